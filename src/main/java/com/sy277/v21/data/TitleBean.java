/*
 * Immutable holder of a main-screen tab's ids and url. JPGameListFragment.newInstance passes its
 * sliderId on as the slider_id argument.
 */
package com.sy277.v21.data;

/** One header tab of the main screen: id picks its page, sliderId/url what that page shows. */
public class TitleBean {
    public final int id;
    public final int sliderId;
    public final String url;

    public TitleBean(String title, boolean isSlider, int id, int sliderId, String url) {
        this.id = id;
        this.sliderId = sliderId;
        this.url = url;
    }
}
