// Backend stand-in: a stateful API of StubServer (registered in its handler registry).
package com.sy277.stub;

import com.google.gson.JsonElement;

import java.util.Map;

public interface Handler {
    /**
     * params: the request's query and form parameters; server: data, dataOf(key), state, send(text).
     * Returns the whole answer (a JsonObject, or a JSON string sent as plain text); null = "unknown api".
     */
    JsonElement answer(Map<String, String> params, StubServer server);
}
