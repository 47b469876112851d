/*
 * Holds the signed-in user's data in one process-wide instance, where a non-null userInfo means
 * logged in. login stores the user and posts the refresh-user event carrying that user; logout
 * only clears the field and posts no event.
 */
package com.sy277.app.model;

import android.text.TextUtils;

import com.mvvm.event.LiveBus;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.user.UserInfoVo;

/**
 * The signed-in user, held for the whole app.
 */
public class UserInfoModel {
    private static final UserInfoModel INSTANCE = new UserInfoModel();
    private UserInfoVo.DataBean userInfo;

    public static UserInfoModel getInstance() {
        return INSTANCE;
    }

    public boolean isLogined() {
        return userInfo != null;
    }

    public UserInfoVo.DataBean getUserInfo() {
        return userInfo;
    }

    public boolean hasRealNameCertificate() {
        // Passes only when someone is logged in and idcard is neither null nor empty; logged out
        // it always gives false.
        return userInfo != null && !TextUtils.isEmpty(userInfo.idcard);
    }

    /** Holds the user and tells every listener of the user-refresh event. */
    public void login(UserInfoVo.DataBean user) {
        userInfo = user;
        LiveBus.getDefault().postEvent(Constants.EVENT_KEY_REFRESH_USERINFO_DATA, user);
    }

    public void logout() {
        userInfo = null;
    }
}
