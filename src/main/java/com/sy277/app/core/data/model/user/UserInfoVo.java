/*
 * The server's user answer to api login and api userinfo; its data is what UserInfoModel.login
 * receives.
 */
package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseVo;

public class UserInfoVo extends BaseVo {
    /**
     * May be null; both callers skip the login when it is.
     */
    public DataBean data;

    public static class DataBean {
        public int uid;
        public String username;
        public String token;
        public String tgid;
        public String user_nickname;
        public String user_icon;
        /** Balance, shown as text. */
        public String pingtaibi;
        public int vip_level;
        /** Empty until the real-name check is done. */
        public String idcard;
    }
}
