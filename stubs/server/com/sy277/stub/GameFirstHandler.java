// Backend stand-in: gamelist_first, paged. The data file holds every group; a page is the slice of
// `pagecount` games at `page`, regrouped under their labels (a group split over two pages repeats its label).
package com.sy277.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class GameFirstHandler implements Handler {
    @Override
    public JsonElement answer(Map<String, String> params, StubServer server) {
        JsonObject all = server.dataOf("gamelist_first");
        // A failed answer (state other than "ok") carries no games.
        if (!"ok".equals(all.get("state").getAsString())) {
            all.remove("data");
            return all;
        }
        int count = Integer.parseInt(params.getOrDefault("pagecount", "12"));
        int from = (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * count;
        JsonArray page = new JsonArray();
        int i = 0;
        for (JsonElement g : all.getAsJsonArray("data")) {
            JsonObject group = null;
            for (JsonElement game : g.getAsJsonObject().getAsJsonArray("list")) {
                if (i >= from && i < from + count) {
                    if (group == null) {
                        group = new JsonObject();
                        group.add("time_lable", g.getAsJsonObject().get("time_lable"));
                        group.add("list", new JsonArray());
                        page.add(group);
                    }
                    group.getAsJsonArray("list").add(game);
                }
                i++;
            }
        }
        all.add("data", page);
        return all;
    }
}
