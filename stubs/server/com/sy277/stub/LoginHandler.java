// Backend stand-in: api "login". Data key "login" holds the account {"password", "user"}; the right user
// name and password get {"state":"ok","data":user}, anything else a refusal with its msg.
package com.sy277.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class LoginHandler implements Handler {
    @Override
    public JsonElement answer(Map<String, String> params, StubServer server) {
        JsonObject account = server.dataOf("login");
        JsonObject user = account.getAsJsonObject("user");
        JsonObject answer = new JsonObject();
        if (user.get("username").getAsString().equals(params.get("username"))
                && account.get("password").getAsString().equals(params.get("password"))) {
            answer.addProperty("state", "ok");
            answer.add("data", user);
        } else {
            answer.addProperty("state", "error");
            answer.addProperty("msg", "用户名或密码错误");
        }
        return answer;
    }
}
