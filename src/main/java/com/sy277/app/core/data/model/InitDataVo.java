/*
 * Models the startup configuration payload. InitDataVo extends BaseVo and holds a single DataBean.
 * The DataBean groups integer switches with a theme object borrowed from the splash model and a
 * MenuExtend, whose list holds MenuItem entries. Every field is public, so callers can read and
 * assign it directly as well as through the accessors. Apart from storing and returning values, no
 * type here does any work.
 */
package com.sy277.app.core.data.model;

import com.sy277.app.core.data.model.splash.SplashVo;

import java.util.List;

/**
 * Has no setter for data, so it is filled by assigning the public field; getData returns whatever
 * was assigned, or null if nothing was.
 */
public class InitDataVo extends BaseVo {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each int switch here defaults to 0 when never assigned, so an absent is_cn_ip reads as the
     * non-CN case and an absent home_gray_mode or video_open reads as 0.
     */
    public static class DataBean {
        public MenuExtend menu_extend;
        /**
         * Typed as the splash model's nested DataBean, so any change to that class changes the
         * shape of this theme too.
         */
        public SplashVo.AppStyleVo.DataBean theme;
        public int invite_type;
        public int wx_control;
        public int home_gray_mode;
        public int video_open;
        public int unlogin_download_open;
        public int is_cn_ip;

        public MenuExtend getMenu_extend() {
            return menu_extend;
        }

        public void setMenu_extend(MenuExtend menu_extend) {
            this.menu_extend = menu_extend;
        }

        public SplashVo.AppStyleVo.DataBean getTheme() {
            return theme;
        }

        public int getInvite_type() {
            return invite_type;
        }

        public int getWx_control() {
            return wx_control;
        }

        @SuppressWarnings("unused")
        public int getIs_cn_ip() {//请求IP类型，用于区分CN和非CN数据区分-0=非CN(香港/海外等)-1=CN(中国境内)
            return is_cn_ip;
        }

        public void setIs_cn_ip(int is_cn_ip) {
            this.is_cn_ip = is_cn_ip;
        }

        public void setTheme(SplashVo.AppStyleVo.DataBean theme) {
            this.theme = theme;
        }

        public void setInvite_type(int invite_type) {
            this.invite_type = invite_type;
        }

        public void setWx_control(int wx_control) {
            this.wx_control = wx_control;
        }

        //是否App首页默认变灰
        @SuppressWarnings("unused")
        public int getHome_gray_mode() {
            return home_gray_mode;
        }

        public void setHome_gray_mode(int home_gray_mode) {//是否App首页默认变灰
            this.home_gray_mode = home_gray_mode;
        }

        public int getVideo_open() {
            return video_open;
        }

        public void setVideo_open(int video_open) {
            this.video_open = video_open;
        }

        //未登录时允许下载
        public int getUnlogin_download_open() {
            return unlogin_download_open;
        }

        public void setUnlogin_download_open(int unlogin_download_open) {
            this.unlogin_download_open = unlogin_download_open;
        }
    }

    @SuppressWarnings("unused")
    public static class MenuExtend {
        /**
         * Stays null until set; getList hands back this same list object, so a caller that edits
         * it edits the stored list.
         */
        public List<MenuItem> list;

        public List<MenuItem> getList() {
            return list;
        }

        public void setList(List<MenuItem> list) {
            this.list = list;
        }
    }

    /**
     * Each int field in a MenuItem made with the no-arg constructor starts at 0. That makes such
     * an entry type 0, the URL case that needs the token, and client_type 0, shown on both
     * platforms.
     */
    public static class MenuItem {
        public String pic;
        public String title;
        public int extend_id;//游戏分类id
        public int slider_id;//Banner id
        /**
         * Holds a string that only the caller interprets; this class never inspects or checks it.
         */
        public String jump_target;
        public String page_type;
        public int type;//0=官网URL(需要拼接token取值再跳转) 1=App内页面(直接跳转)
        public int client_type;//端口类型：0=均有  1=iOS  2=Android

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getExtend_id() {
            return extend_id;
        }

        public void setExtend_id(int extend_id) {
            this.extend_id = extend_id;
        }

        public int getSlider_id() {
            return slider_id;
        }

        public void setSlider_id(int slider_id) {
            this.slider_id = slider_id;
        }

        public String getJump_target() {
            return jump_target;
        }

        public void setJump_target(String jump_target) {
            this.jump_target = jump_target;
        }

        public String getPage_type() {
            return page_type;
        }

        public void setPage_type(String page_type) {
            this.page_type = page_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getClient_type() {
            return client_type;
        }

        public void setClient_type(int client_type) {
            this.client_type = client_type;
        }

        /**
         * Leaves every String null and every int 0, so each field must be assigned afterwards for
         * the entry to carry data.
         */
        public MenuItem() {
        }

        /**
         * The parameter order differs from the field order: title comes before pic, and type comes
         * before extend_id and slider_id. For example, new MenuItem("A", "p.png", ...) sets title
         * to "A" and pic to "p.png". Arguments swapped by type match still compile, so they are
         * not caught.
         */
        public MenuItem(String title, String pic, String jump_target, String page_type, int type, int extend_id, int slider_id, int client_type) {
            this.title = title;
            this.pic = pic;
            this.jump_target = jump_target;
            this.page_type = page_type;
            this.type = type;
            this.extend_id = extend_id;
            this.slider_id = slider_id;
            this.client_type = client_type;
        }
    }
}
