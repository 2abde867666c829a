package backend;

import static backend.BackendServer.NOT_LOGGED_IN;
import static backend.BackendServer.OK;
import static backend.BackendServer.WRONG;
import static backend.BackendServer.reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * The backend stand-in's endpoints for the start and the main screen: push device registration,
 * the certification status, the avatar upload, and WeChat login with binding a phone. WeChat's
 * own server is stood in for too: a login code's user has the openid "oWx" + code. Bound openids
 * are kept in "wxbindings", registered devices in "devices"; a new worker starts from "newworker".
 */
final class MainEndpoints {
    private MainEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("push/setdevice", r -> {
            if (r.get("Registrationid") == null || r.get("Registrationid").isEmpty()) {
                return reply(WRONG);
            }
            JSONArray devices = s.data.getJSONArray("devices");
            devices.removeIf(d -> ((JSONObject) d).getString("Registrationid").equals(r.get("Registrationid")));
            String mobile = r.get("Token") != null && r.get("Token").equals(s.tokens.get(r.get("Mobileno"))) ? r.get("Mobileno") : "";
            devices.add(new JSONObject(true).fluentPut("Registrationid", r.get("Registrationid")).fluentPut("Uid", r.get("Uid"))
                    .fluentPut("Brand", r.get("Brand")).fluentPut("Sysversion", r.get("Sysversion")).fluentPut("Mobileno", mobile));
            return reply(OK);
        });
        s.onAuth("masterreg/getstatus", r -> reply(OK).fluentPut("Certify", r.worker.getIntValue("Certify"))
                .fluentPut("Completedata", r.worker.getIntValue("Completedata")));
        s.onAuth("user/uploadimage", r -> {
            byte[] file = r.files.get("File");
            if (file == null || file.length == 0) {
                return reply(WRONG);
            }
            String url = "upload/" + (++s.lastId) + ".jpg";
            s.files.put(url, file);
            r.worker.put("Headimage", url);
            return reply(OK).fluentPut("url", url);
        });

        s.on("thirdparty/login", r -> {
            if (r.get("Code") == null || r.get("Code").isEmpty()) {
                return reply(WRONG);
            }
            String openid = "oWx" + r.get("Code");
            String token = UUID.randomUUID().toString();
            String mobile = s.data.getJSONObject("wxbindings").getString(openid);
            s.tokens.put(mobile == null ? openid : mobile, token);
            return reply(OK).fluentPut("Done", mobile == null ? 0 : 1).fluentPut("Openid", openid)
                    .fluentPut("Phone", mobile == null ? "" : mobile).fluentPut("Token", token);
        });
        s.on("thirdparty/sendsms", r -> s.workers.containsKey(r.get("Phone")) ? reply(12) : AccountEndpoints.sendCode(s, r.get("Phone")));
        s.on("thirdparty/completeinfo2", r -> {
            String openid = r.get("Openid"), phone = r.get("Phone");
            if (openid == null || r.get("Token") == null || !r.get("Token").equals(s.tokens.get(openid))) {
                return reply(NOT_LOGGED_IN);
            }
            if (s.workers.containsKey(phone)) {
                return reply(12);
            }
            if (!AccountEndpoints.checkCode(s, phone, r.get("Identificationcode"))) {
                return reply(16);
            }
            JSONObject worker = (JSONObject) s.data.getJSONObject("newworker").clone();
            worker.fluentPut("Id", ++s.lastId).fluentPut("Mobileno", phone).put("Passwd", UUID.randomUUID().toString());
            s.workers.put(phone, worker);
            s.data.getJSONObject("wxbindings").put(openid, phone);
            s.tokens.remove(openid);
            String token = UUID.randomUUID().toString();
            s.tokens.put(phone, token);
            return reply(OK).fluentPut("Token", token);
        });
    }
}
