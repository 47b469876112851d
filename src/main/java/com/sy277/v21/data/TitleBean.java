package com.sy277.v21.data;

/** One header tab of the main screen: id picks its page, sliderId/url what that page shows. */
public class TitleBean {
    private final String title;
    private final boolean isSlider;
    private final int id;
    private final int sliderId;
    private final String url;

    public TitleBean(String title, boolean isSlider, int id, int sliderId, String url) {
        this.title = title;
        this.isSlider = isSlider;
        this.id = id;
        this.sliderId = sliderId;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSlider() {
        return isSlider;
    }

    public int getId() {
        return id;
    }

    public int getSliderId() {
        return sliderId;
    }

    public String getUrl() {
        return url;
    }
}
