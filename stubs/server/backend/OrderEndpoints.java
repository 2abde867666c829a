package backend;

import static backend.BackendServer.OK;
import static backend.BackendServer.WRONG;
import static backend.BackendServer.records;
import static backend.BackendServer.reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The backend stand-in's order endpoints. An order goes through eight steps (STEPS); "Done" counts
 * the finished ones and "Times" holds when each finished; a cancelled order ends with "已取消" after
 * its finished steps. The worker acts on steps 1, 2, 4, 5 and 7; the customer's steps 3 (accept the
 * price) and 6 (pay) are taken as done with the step before. Also feedback.
 */
final class OrderEndpoints {
    static final String[] STEPS = {"用户下单", "师傅接单", "师傅报价", "用户确认报价", "开始施工", "施工完成", "用户付款", "确认收款"};

    private OrderEndpoints() {
    }

    static void register(BackendServer s) {
        s.onAuth("order/page", r -> {
            int page = Integer.parseInt(r.get("Pagenum")), size = Integer.parseInt(r.get("Recperpage"));
            boolean mine = "1".equals(r.get("Reqtype"));
            JSONArray list = new JSONArray();
            for (Object o : s.data.getJSONArray("orders")) {
                JSONObject order = (JSONObject) o;
                if (mine ? r.worker.getString("Mobileno").equals(order.getString("Master")) : order.getString("Master") == null) {
                    list.add(new JSONObject(true).fluentPut("Orderid", order.getIntValue("Orderid")).fluentPut("Orderno", order.getString("Orderno"))
                            .fluentPut("Fixtype", order.getString("Fixtype")).fluentPut("City", order.getString("City"))
                            .fluentPut("Region", order.getString("Region")).fluentPut("Img", order.getJSONArray("ImageList").getString(0))
                            .fluentPut("Ordertime", order.getString("OrderTime")).fluentPut("Isrequested", mine ? 0 : 1)
                            .fluentPut("Status", STEPS[Math.max(0, order.getIntValue("Done") - 1)]));
                }
            }
            int from = Math.min(list.size(), (page - 1) * size);
            return records(new JSONArray(list.subList(from, Math.min(list.size(), from + size))));
        });
        s.onAuth("order/status", r -> {
            JSONObject order = order(s, r);
            if (order == null || (order.getString("Master") != null && !order.getString("Master").equals(r.worker.getString("Mobileno")))) {
                return reply(WRONG).fluentPut("Status", WRONG);
            }
            JSONObject reply = reply(OK).fluentPut("Status", OK);
            reply.putAll(order);
            reply.remove("Master");
            reply.put("Masterid", order.getString("Master") == null ? 0 : r.worker.getIntValue("Id"));
            JSONArray steps = new JSONArray();
            int done = order.getIntValue("Done");
            for (int i = 0; i < STEPS.length; i++) {
                steps.add(new JSONObject(true).fluentPut("Id", i + 1).fluentPut("Index", i).fluentPut("Introduction", STEPS[i])
                        .fluentPut("FinishTime", i < done ? order.getJSONArray("Times").getString(i) : "")
                        .fluentPut("Next", i == done && order.getString("Master") != null && i != 3 && i != 6 ? 1 : 0));
            }
            if (order.getString("Cancelled") != null) {
                steps = new JSONArray(steps.subList(0, done));
                steps.add(new JSONObject(true).fluentPut("Id", done + 1).fluentPut("Index", done).fluentPut("Introduction", "已取消")
                        .fluentPut("FinishTime", order.getString("Cancelled")).fluentPut("Next", 0));
            }
            reply.put("records", steps);
            return reply;
        });
        s.onAuth("master/order/request", r -> {
            JSONObject order = order(s, r);
            if (order == null || order.getString("Master") != null) {
                return reply(WRONG);
            }
            order.put("Master", r.worker.getString("Mobileno"));
            return reply(OK);
        });
        s.onAuth("master/order/confirm", r -> step(r, order(s, r), 1));
        s.onAuth("master/order/pricing", r -> {
            JSONObject order = order(s, r);
            JSONObject reply = step(r, order, 2);
            if (reply.getIntValue("status") == OK) {
                order.put("Masterprice", Float.parseFloat(r.get("Price")));
                order.put("Masterreason", r.get("Reason"));
                order.put("Masterimage", r.get("Image"));
                finish(order);
            }
            return reply;
        });
        s.onAuth("order/startconstruction", r -> {
            JSONObject order = order(s, r);
            // Starts the work at step 4; more notes and photos are taken until it is finished.
            JSONObject reply = order != null && order.getIntValue("Done") == 5 && r.worker.getString("Mobileno").equals(order.getString("Master"))
                    ? reply(OK) : step(r, order, 4);
            if (reply.getIntValue("status") == OK) {
                order.put("Feeback", r.get("Feedback"));
                order.put("Siteimage", r.get("Imageid"));
            }
            return reply;
        });
        s.onAuth("master/order/finishconstruction", r -> {
            JSONObject order = order(s, r);
            JSONObject reply = step(r, order, 5);
            if (reply.getIntValue("status") == OK) {
                finish(order);
            }
            return reply;
        });
        s.onAuth("master/order/confirmpaid", r -> step(r, order(s, r), 7));

        s.on("feedback/getfeedbacktype", r -> records(s.data.getJSONArray("feedbacktypes")));
        s.on("feedback", r -> {
            if (!s.workers.containsKey(r.get("Mobileno")) || r.get("Feedback") == null || r.get("Feedback").isEmpty()) {
                return reply(WRONG);
            }
            s.data.getJSONArray("feedbacks").add(new JSONObject(true).fluentPut("Mobileno", r.get("Mobileno"))
                    .fluentPut("Feedback", r.get("Feedback")).fluentPut("Type", r.get("feedbacktype")).fluentPut("Imageid", r.get("imageid")));
            return reply(OK);
        });
    }

    /** The order the request names by Orderid (and Orderno, when sent), or null. */
    private static JSONObject order(BackendServer s, BackendServer.Request r) {
        for (Object o : s.data.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("Orderid").equals(r.get("Orderid")) && (r.get("Orderno") == null || order.getString("Orderno").equals(r.get("Orderno")))) {
                return order;
            }
        }
        return null;
    }

    /** Finishes the step when it is this worker's order and the step is the next one. */
    private static JSONObject step(BackendServer.Request r, JSONObject order, int step) {
        if (order == null || !r.worker.getString("Mobileno").equals(order.getString("Master")) || order.getIntValue("Done") != step) {
            return reply(WRONG);
        }
        finish(order);
        return reply(OK);
    }

    private static void finish(JSONObject order) {
        order.getJSONArray("Times").add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("Done", order.getJSONArray("Times").size());
    }
}
