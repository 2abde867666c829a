package backend;

import static backend.BackendServer.OK;
import static backend.BackendServer.WRONG;
import static backend.BackendServer.records;
import static backend.BackendServer.reply;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * The backend stand-in's wallet endpoints: bank cards, cash out, the deposit and its payment, and
 * an order's part payments. A worker's cards are kept under "Cards".
 */
final class WalletEndpoints {
    private WalletEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("bank/list", r -> records(s.data.getJSONArray("banks")));
        s.onAuth("master/bank/list", r -> records(cards(r.worker)));
        s.onAuth("master/bank/binding", r -> {
            String account = r.get("Account");
            if (empty(r.get("Bank")) || empty(r.get("Branch")) || account == null || !account.matches("\\d{12,19}")) {
                return reply(WRONG);
            }
            cards(r.worker).add(new JSONObject(true).fluentPut("Id", ++s.lastId).fluentPut("Bank", r.get("Bank"))
                    .fluentPut("Branch", r.get("Branch")).fluentPut("Account", account));
            return reply(OK);
        });
        s.onAuth("master/bank/cash", r -> {
            BigDecimal amount = money(r.get("Amount"));
            BigDecimal balance = r.worker.getBigDecimal("Balance");
            int bonus = r.get("Bonus") == null ? 0 : Integer.parseInt(r.get("Bonus"));
            if (amount == null || amount.signum() <= 0 || amount.compareTo(balance) > 0 || !hasCard(r.worker, r.get("Account"))
                    || bonus < 0 || bonus > r.worker.getIntValue("Bonuspoint")) {
                return reply(WRONG);
            }
            r.worker.put("Balance", balance.subtract(amount));
            r.worker.put("Bonuspoint", r.worker.getIntValue("Bonuspoint") - bonus);
            return reply(OK);
        });

        s.onAuth("guarantee/paybybalance", r -> {
            BigDecimal fee = money(r.get("Fee"));
            BigDecimal balance = r.worker.getBigDecimal("Balance");
            if (fee == null || fee.signum() <= 0 || fee.compareTo(balance) > 0 || r.worker.getIntValue("Paidguarantee") == 1) {
                return reply(WRONG);
            }
            r.worker.put("Balance", balance.subtract(fee));
            r.worker.fluentPut("Guarantee", fee.toPlainString()).put("Paidguarantee", 1);
            return reply(OK);
        });
        // The order string has no sign or sign_type field, unlike a real Alipay app-pay order
        // string, which the merchant signs with its private key.
        s.onAuth("guarantee/aligetparam", r -> money(r.get("Fee")) == null ? reply(WRONG)
                : reply(OK).fluentPut("Payparam", "app_id=worker&method=alipay.trade.app.pay&out_trade_no=" + (++s.lastId)
                + "&total_amount=" + r.get("Fee") + "&subject=" + r.worker.getString("Mobileno")));
        // These fields lack the package field, and the sign is only a hash of the prepay id, not a
        // signature over the fields with the merchant key as WeChat Pay requires, so they cannot
        // start a real WeChat payment.
        s.onAuth("guarantee/webchatgetparam", r -> money(r.get("Fee")) == null ? reply(WRONG)
                : reply(OK).fluentPut("Payparam", new JSONObject(true).fluentPut("appid", "YOUR_WECHAT_APP_ID")
                .fluentPut("partnerid", "worker").fluentPut("prepayid", "wx" + (++s.lastId))
                .fluentPut("noncestr", Integer.toHexString(s.lastId * 7919)).fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .fluentPut("sign", Integer.toHexString(("wx" + s.lastId).hashCode()))));
        s.onAuth("guarantee/return", r -> {
            if (r.worker.getIntValue("Paidguarantee") != 1 || !hasCard(r.worker, r.get("Account"))) {
                return reply(WRONG);
            }
            r.worker.fluentPut("Guarantee", "0").put("Paidguarantee", 0);
            return reply(OK);
        });

        s.onAuth("order/getorderpartialpay", r -> {
            JSONArray pays = new JSONArray();
            for (Object pay : s.data.getJSONArray("partialpays")) {
                if (((JSONObject) pay).getString("Orderno").equals(r.get("Orderno"))) {
                    pays.add(pay);
                }
            }
            return records(pays);
        });
    }

    private static JSONArray cards(JSONObject worker) {
        if (worker.getJSONArray("Cards") == null) {
            worker.put("Cards", new JSONArray());
        }
        return worker.getJSONArray("Cards");
    }

    private static boolean hasCard(JSONObject worker, String account) {
        for (Object card : cards(worker)) {
            if (((JSONObject) card).getString("Account").equals(account)) {
                return true;
            }
        }
        return false;
    }

    private static BigDecimal money(String value) {
        try {
            return value == null ? null : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
