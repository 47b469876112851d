// Backend stand-in: active648_card, the 648 page's card claim by cardid, once each.
package com.sy277.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Active648CardHandler implements Handler {
    @Override
    public JsonElement answer(Map<String, String> params, StubServer server) {
        boolean first = server.state.putIfAbsent("active648_card " + params.get("cardid"), true) == null;
        JsonObject answer = new JsonObject();
        answer.addProperty("state", first ? "ok" : "error");
        answer.addProperty("msg", first ? "领取成功" : "已领取");
        return answer;
    }
}
