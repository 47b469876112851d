// Backend stand-in: api "userinfo", the signed-in user as it is now: the account's user of data "login".
package com.sy277.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class UserInfoHandler implements Handler {
    @Override
    public JsonElement answer(Map<String, String> params, StubServer server) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", "ok");
        answer.add("data", server.dataOf("login").get("user"));
        return answer;
    }
}
