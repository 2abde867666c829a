package backend;

import static backend.BackendServer.OK;
import static backend.BackendServer.WRONG;
import static backend.BackendServer.records;
import static backend.BackendServer.reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The backend stand-in's messages, hot topics, banners, red packets and app version. A message
 * with no "To" goes to every worker. A worker's red-packet chances are kept under "Chances"; each
 * grab wins the next value of "redpacketvalues" in turn.
 */
final class ContentEndpoints {
    private ContentEndpoints() {
    }

    static void register(BackendServer s) {
        s.onAuth("message/stat", r -> {
            int newest = 0, count = 0;
            for (JSONObject message : messages(s, r)) {
                newest = Math.max(newest, message.getIntValue("Timestamp"));
                count++;
            }
            return reply(OK).fluentPut("Unreadtimestamp", newest).fluentPut("Unreadnum", count);
        });
        s.onAuth("message/list", r -> records(messages(s, r)));
        s.onAuth("message/detail", r -> {
            for (Object o : s.data.getJSONArray("messages")) {
                JSONObject message = (JSONObject) o;
                if (message.getString("Id").equals(r.get("Id")) && visible(message, r)) {
                    JSONObject reply = reply(OK);
                    reply.putAll(message);
                    return reply;
                }
            }
            return reply(WRONG);
        });

        s.on("hottopics/category", r -> records(s.data.getJSONArray("categories")));
        s.on("hottopics", r -> {
            int page = Integer.parseInt(r.get("Pagenum")), size = Integer.parseInt(r.get("Recperpage"));
            JSONArray topics = new JSONArray();
            for (Object o : s.data.getJSONArray("topics")) {
                if (((JSONObject) o).getString("Catid").equals(r.get("Catid"))) {
                    topics.add(o);
                }
            }
            int from = Math.min(topics.size(), (page - 1) * size);
            return records(new JSONArray(topics.subList(from, Math.min(topics.size(), from + size))));
        });
        s.on("banner", r -> records(s.data.getJSONObject("banners").getJSONArray(r.get("type"))));

        s.onAuth("redpackage/chance", r -> reply(OK).fluentPut("Chance", chances(r.worker)));
        s.onAuth("redpackage/grad", r -> {
            int chances = chances(r.worker);
            if (chances == 0) {
                return reply(19);
            }
            JSONArray values = s.data.getJSONArray("redpacketvalues");
            int won = r.worker.getIntValue("Grabbed");
            int value = values.getIntValue(won % values.size());
            r.worker.fluentPut("Chances", chances - 1).fluentPut("Grabbed", won + 1)
                    .put("Bonuspoint", r.worker.getIntValue("Bonuspoint") + value);
            return reply(OK).fluentPut("Value", value);
        });
        s.onAuth("redpackage/share", r -> {
            r.worker.put("Chances", chances(r.worker) + 1);
            return reply(OK);
        });

        s.on("version", r -> {
            JSONObject version = s.data.getJSONObject("version");
            return reply(OK).fluentPut("Version", version.getString("Version"))
                    .fluentPut("Download", "http://www.worker-images.example:9090/" + version.getString("Apk"))
                    .fluentPut("Notice", version.getString("Notice"));
        });
    }

    private static boolean visible(JSONObject message, BackendServer.Request r) {
        return message.getString("To") == null || message.getString("To").equals(r.get("Mobileno"));
    }

    /** The messages of the requested type this worker can see, newest first. */
    private static java.util.List<JSONObject> messages(BackendServer s, BackendServer.Request r) {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (Object o : s.data.getJSONArray("messages")) {
            JSONObject message = (JSONObject) o;
            if ((r.get("Messagetype") == null || message.getString("Messagetype").equals(r.get("Messagetype"))) && visible(message, r)) {
                list.add(message);
            }
        }
        list.sort((a, b) -> b.getIntValue("Timestamp") - a.getIntValue("Timestamp"));
        return list;
    }

    private static int chances(JSONObject worker) {
        return worker.containsKey("Chances") ? worker.getIntValue("Chances") : 3;
    }
}
