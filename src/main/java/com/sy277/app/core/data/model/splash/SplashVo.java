/*
 * Groups splash-time models. The outer class pairs the splash answer with InitDataVo, while
 * AppStyleVo has no fields and only namespaces the style holders.
 */
package com.sy277.app.core.data.model.splash;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.InitDataVo;

/**
 * What the splash screen gets at start: the splash answer and the app's init data.
 */
public class SplashVo {
    public SplashBeanVo splashBeanVo;
    public InitDataVo appInit;

    /**
     * Adds nothing to BaseVo, so only state and msg are read for it.
     */
    public static class SplashBeanVo extends BaseVo {
    }

    /** The server's look of the home header and the bottom bar. */
    public static class AppStyleVo {
        /**
         * Both parts are null when the answer leaves them out.
         */
        public static class DataBean {
            public HeaderInfo header_info;
            public BottomInfo bottom_info;
        }

        public static class HeaderInfo {
            public String header_bg;
            public String news_bg;
            public String xz_bg;
            public String selected_color;
            public String default_color;

            /**
             * Only xz_bg has a getter; the other header values are read as public fields.
             */
            public String getXz_bg() {
                return xz_bg;
            }
        }

        public static class BottomInfo {
            /**
             * Colours and icons come in default/selected pairs per button, and center_button has
             * its own pair.
             */
            public String button_default_color;
            public String button_selected_color;
            public String index_button_default_icon;
            public String index_button_selected_icon;
            public String server_button_default_icon;
            public String server_button_selected_icon;
            public String center_button_icon;
            public String center_button_selected_icon;
            public String type_button_default_icon;
            public String type_button_selected_icon;
            public String service_button_default_icon;
            public String service_button_selected_icon;
        }
    }
}
