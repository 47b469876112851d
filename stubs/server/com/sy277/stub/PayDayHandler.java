// Backend stand-in: api "payment_days_ptb", the pay-day claim. While store_pay_data's payment_days_ptb_mount is
// above 0 it answers ok and sets it to 0; then a refusal.
package com.sy277.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class PayDayHandler implements Handler {
    @Override
    public JsonElement answer(Map<String, String> params, StubServer server) {
        JsonObject answer = new JsonObject();
        JsonObject store = server.data.getAsJsonObject("store_pay_data").getAsJsonObject("data");
        boolean open = store.get("payment_days_ptb_mount").getAsFloat() > 0;
        answer.addProperty("state", open ? "ok" : "error");
        answer.addProperty("msg", open ? "领取成功" : "已领取");
        if (open) store.addProperty("payment_days_ptb_mount", 0);
        return answer;
    }
}
