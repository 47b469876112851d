/*
 * Builds API addresses by appending the map's "api" value to HTTP_URL as a query parameter; an
 * absent key yields "api=null".
 */
package com.sy277.app.config;

import java.util.Map;

public class URL {
    public static final String HTTP_URL = "https://api.sy277.example/index.php/App/index";

    /** The request address of an app API: its name rides in the query as well as in the form. */
    public static String getHttpRequestApi(Map<String, String> map) {
        return HTTP_URL + "?api=" + map.get("api");
    }
}
