// Backend stand-in: the Plus centre's claims (get_vip_ptb coupons by typeid, VipActivity/getPtb daily reward), once each.
package com.sy277.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class PlusHandler implements Handler {
    @Override
    public JsonElement answer(Map<String, String> params, StubServer server) {
        String key = params.containsKey("api") ? "get_vip_ptb:" + params.get("typeid") : "getPtb:" + params.get("uid");
        JsonObject answer = new JsonObject();
        if (server.state.putIfAbsent("plus " + key, true) != null) {
            answer.addProperty("state", "error");
            answer.addProperty("msg", "已领取");
        } else {
            answer.addProperty("state", "ok");
            answer.addProperty("msg", "领取成功");
            if (key.startsWith("getPtb")) server.data.getAsJsonObject("VipActivity/init").addProperty("total", "0.00");
            else server.data.getAsJsonObject("user_vip_center_v2").getAsJsonObject("data").addProperty("get_ptb", 1);
        }
        return answer;
    }
}
