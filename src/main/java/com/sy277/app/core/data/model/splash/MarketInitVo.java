/*
 * BaseVo status plus data with a status flag and index_module, a list of strings.
 */
package com.sy277.app.core.data.model.splash;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

public class MarketInitVo extends BaseVo {
    public DataBean data;

    public static class DataBean {
        /** 0 = in review (audit screen), 1 = released. */
        public int status;
        public List<String> index_module;
    }
}
