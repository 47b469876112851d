// Backend stand-in: api "pay" (an order). The answer is data "pay_<paytype>" ("pay_<paytype>_h5" when the
// pay way of that type is h5), else "pay_url" (a pay page).
package com.sy277.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class PayHandler implements Handler {
    @Override
    public JsonElement answer(Map<String, String> params, StubServer server) {
        String type = params.get("paytype");
        String way = "3".equals(type) ? params.get("wx_pay_type") : "2".equals(type) ? params.get("ali_pay_type") : "";
        JsonObject answer = server.dataOf("pay_" + type + ("h5".equals(way) ? "_h5" : ""));
        return answer != null ? answer : server.dataOf("pay_url");
    }
}
