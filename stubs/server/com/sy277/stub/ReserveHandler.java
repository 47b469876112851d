// Backend stand-in: reserve (a game's reservation, toggled per gameid). A game starts reserved when the
// data files list it with status 1; the answer is the data's "reserve_ok" (op reserve, with its coupon) or
// "reserve_cancel" (op cancel), and only an "ok" answer changes the state.
package com.sy277.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ReserveHandler implements Handler {
    @Override
    public JsonElement answer(Map<String, String> params, StubServer server) {
        String key = "reserve:" + params.get("gameid");
        Object was = server.state.get(key);
        boolean reserved = was != null ? (Boolean) was : status(server.data, params.get("gameid")) == 1;
        JsonObject answer = server.dataOf(reserved ? "reserve_cancel" : "reserve_ok");
        if ("ok".equals(answer.get("state").getAsString())) server.state.put(key, !reserved);
        return answer;
    }

    /** The status of the first listing of the game in e, or -1. */
    private static int status(JsonElement e, String gameid) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                int s = status(x, gameid);
                if (s >= 0) return s;
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("gameid") && o.has("status") && o.get("gameid").getAsString().equals(gameid)) return o.get("status").getAsInt();
            for (Map.Entry<String, JsonElement> x : o.entrySet()) {
                int s = status(x.getValue(), gameid);
                if (s >= 0) return s;
            }
        }
        return -1;
    }
}
