package backend;

import static backend.BackendServer.NOT_LOGGED_IN;
import static backend.BackendServer.OK;
import static backend.BackendServer.WRONG;
import static backend.BackendServer.records;
import static backend.BackendServer.reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

/**
 * The backend stand-in's account endpoints: log in, sign up with an SMS code, passwords,
 * certification, the worker's profile, uploads, and the lists the profile picks from.
 */
final class AccountEndpoints {
    /** Codes a phone may be sent before the daily limit (14). */
    static final int SMS_PER_DAY = 5;

    private AccountEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("login", r -> {
            JSONObject worker = s.workers.get(r.get("Mobileno"));
            if (worker == null || !worker.getString("Passwd").equals(r.get("Passwd"))) {
                return reply(WRONG);
            }
            String token = UUID.randomUUID().toString();
            s.tokens.put(r.get("Mobileno"), token);
            return reply(OK).fluentPut("Mobileno", r.get("Mobileno")).fluentPut("Token", token);
        });
        s.onAuth("master/user/info", r -> {
            JSONObject info = reply(OK);
            info.putAll(r.worker);
            info.remove("Passwd");
            info.remove("Cards");
            return info;
        });
        s.onAuth("logout", r -> {
            s.tokens.remove(r.get("Mobileno"));
            return reply(OK);
        });

        s.on("masterreg/init", r -> s.workers.containsKey(r.get("phone")) ? reply(12) : sendCode(s, r.get("phone")));
        s.on("masterreg/request", r -> {
            String phone = r.get("phone");
            if (s.workers.containsKey(phone)) {
                return reply(12);
            }
            if (phone == null || !phone.matches("1\\d{10}") || r.get("password") == null) {
                return reply(WRONG);
            }
            if (!checkCode(s, phone, r.get("identificationcode"))) {
                return reply(16);
            }
            JSONObject worker = new JSONObject(true).fluentPut("Id", ++s.lastId).fluentPut("Mobileno", phone).fluentPut("Passwd", r.get("password"))
                    .fluentPut("Name", r.get("name") == null ? "" : r.get("name")).fluentPut("Headimage", "")
                    .fluentPut("Audited", 0).fluentPut("Paidguarantee", 0).fluentPut("OrderAmount", 0).fluentPut("OverallScore", 0)
                    .fluentPut("GoodAppearance", 0).fluentPut("GoodPunctual", 0).fluentPut("GoodService", 0).fluentPut("GoodQuality", 0)
                    .fluentPut("Balance", 0).fluentPut("Bonuspoint", 0).fluentPut("Guarantee", "0").fluentPut("Certify", 0).fluentPut("Completedata", 0);
            copy(r, worker, "idcard", "Idcard", "tos", "Tos", "address", "Address", "idcardimage", "Idcardimage",
                    "certificateimage", "Certificateimage", "headimageid", "Headimageid");
            if (r.get("region") != null && !"0".equals(r.get("region"))) {
                worker.put("Regionid", r.get("region"));
            }
            if (r.get("headimageid") != null) {
                worker.put("Headimage", "upload/" + r.get("headimageid") + ".jpg");
            }
            s.workers.put(phone, worker);
            return reply(OK);
        });
        s.on("register/forgetinit", r -> s.workers.containsKey(r.get("Mobileno")) ? sendCode(s, r.get("Mobileno")) : reply(WRONG));
        s.on("register/forgetrequest", r -> {
            JSONObject worker = s.workers.get(r.get("Mobileno"));
            if (worker == null || r.get("Passwd") == null) {
                return reply(WRONG);
            }
            if (!checkCode(s, r.get("Mobileno"), r.get("Identificationcode"))) {
                return reply(16);
            }
            worker.put("Passwd", r.get("Passwd"));
            s.tokens.remove(r.get("Mobileno"));
            return reply(OK);
        });
        s.onAuth("user/changepasswd", r -> {
            if (!r.worker.getString("Passwd").equals(r.get("OldPasswd")) || r.get("NewPasswd") == null) {
                return reply(WRONG);
            }
            r.worker.put("Passwd", r.get("NewPasswd"));
            return reply(OK);
        });

        s.on("image/upload", r -> {
            byte[] file = r.files.get("File");
            if (file == null || file.length == 0) {
                return reply(WRONG).fluentPut("Status", WRONG);
            }
            int id = ++s.lastId;
            String url = "upload/" + id + ".jpg";
            s.files.put(url, file);
            return reply(OK).fluentPut("Status", OK).fluentPut("Id", id).fluentPut("Url", url);
        });

        s.onAuth("masterreg/certify", r -> {
            if (empty(r.get("name")) || empty(r.get("idcard")) || empty(r.get("idcardimage"))) {
                return reply(WRONG);
            }
            r.worker.fluentPut("Name", r.get("name")).fluentPut("Idcard", r.get("idcard"))
                    .fluentPut("Idcardimage", r.get("idcardimage")).fluentPut("Certify", 1).put("Audited", 2);
            return reply(OK);
        });
        s.onAuth("masterreg/getdata", r -> reply(OK).fluentPut("records", profile(s, r.worker)));
        s.onAuth("masterreg/filldata", r -> {
            copy(r, r.worker, "Tos", "Tos", "regionid", "Regionid", "Address", "Address", "Certificateimage", "Certificateimage",
                    "Sex", "Sex", "Leader", "Leader", "Workinglife", "Workinglife", "Leaderrank", "Leaderrank", "Channel", "Channel",
                    "Achivement", "Achivement", "Otherplatform", "Otherplatform", "Skill", "Skill");
            r.worker.fluentPut("Completedata", 1).put("Audited", 2);
            return reply(OK);
        });

        s.on("tos/all", r -> records(s.data.getJSONArray("tos")));
        s.on("masterreg/getworkinglife", r -> records(s.data.getJSONArray("workinglife")));
        s.on("masterreg/getleaderrank", r -> records(s.data.getJSONArray("leaderrank")));
        s.on("masterreg/getchannel", r -> records(s.data.getJSONArray("channel")));
        s.on("region/province", r -> records(s.data.getJSONArray("provinces")));
        s.on("region/city", r -> {
            JSONArray cities = new JSONArray();
            for (Object city : s.data.getJSONArray("cities")) {
                if (((JSONObject) city).getString("Provinceid").equals(r.get("Provinceid"))) {
                    cities.add(city);
                }
            }
            return records(cities);
        });
    }

    static JSONObject sendCode(BackendServer s, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return reply(WRONG);
        }
        int sent = s.smsCount.getOrDefault(phone, 0);
        if (sent >= SMS_PER_DAY) {
            return reply(14);
        }
        s.smsCount.put(phone, sent + 1);
        s.codes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
        return reply(OK);
    }

    /** A code is good once: the one last sent to the phone. */
    static boolean checkCode(BackendServer s, String phone, String code) {
        return code != null && code.equals(s.codes.get(phone)) && s.codes.remove(phone) != null;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Copies request values to the worker, in pairs of request key and stored key. */
    private static void copy(BackendServer.Request r, JSONObject worker, String... keys) {
        for (int i = 0; i < keys.length; i += 2) {
            if (r.get(keys[i]) != null) {
                worker.put(keys[i + 1], r.get(keys[i]));
            }
        }
    }

    /** The stored profile with the names of the chosen trades, city, years, rank and channel. */
    private static JSONObject profile(BackendServer s, JSONObject w) {
        JSONObject p = new JSONObject(true);
        for (String key : new String[]{"Name", "Idcard", "Address", "Achivement", "Otherplatform", "Skill", "Certificateimage"}) {
            p.put(key, w.getString(key) == null ? "" : w.getString(key));
        }
        for (String key : new String[]{"Sex", "Leader", "Leaderrank", "Workinglife", "Channel", "Certify", "Completedata"}) {
            p.put(key, w.getIntValue(key));
        }
        p.put("Phone", w.getString("Mobileno"));
        String tos = w.getString("Tos") == null ? "" : w.getString("Tos");
        p.put("Tos", tos.isEmpty() || tos.endsWith(",") ? tos : tos + ",");
        JSONArray toslist = new JSONArray();
        for (String id : tos.split(",")) {
            String title = name(s.data.getJSONArray("tos"), "Id", id, "Title");
            if (title != null) {
                toslist.add(title);
            }
        }
        p.put("Toslist", toslist);
        String regionid = w.getString("Regionid");
        p.put("Regionid", regionid == null ? "" : regionid);
        p.put("City", regionid == null ? "" : name(s.data.getJSONArray("cities"), "Regionid", regionid, "Region"));
        p.put("Workinglifename", name(s.data.getJSONArray("workinglife"), "Id", w.getString("Workinglife"), "Type"));
        p.put("Leaderrankname", name(s.data.getJSONArray("leaderrank"), "Id", w.getString("Leaderrank"), "Type"));
        p.put("Channelname", name(s.data.getJSONArray("channel"), "Id", w.getString("Channel"), "Type"));
        JSONArray images = new JSONArray();
        for (String id : p.getString("Certificateimage").split(",")) {
            if (!id.isEmpty()) {
                images.add("upload/" + id + ".jpg");
            }
        }
        p.put("Certificateimagelist", images);
        return p;
    }

    /** The nameKey of the entry in list whose idKey equals id, or null. */
    private static String name(JSONArray list, String idKey, String id, String nameKey) {
        for (Object o : list) {
            if (((JSONObject) o).getString(idKey).equals(id)) {
                return ((JSONObject) o).getString(nameKey);
            }
        }
        return null;
    }
}
