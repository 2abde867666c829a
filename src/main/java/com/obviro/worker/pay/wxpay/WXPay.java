/*
 * Maps the JSON reply's Payparam object onto PayparamBean, whose six string fields can only be
 * read through getters. The reflection-based mapping the description refers to matches fields by
 * name, so each field name must equal its JSON key, including the capital P of Payparam.
 */
package com.obviro.worker.pay.wxpay;

/**
 * The server's WeChat Pay order, read with Gson from guarantee/webchatgetparam: the parameters of
 * the PayReq under "Payparam".
 */
public class WXPay {
    private PayparamBean Payparam;

    public PayparamBean getPayparam() {
        return Payparam;
    }

    /**
     * Static nested, so it can be built without an outer WXPay instance.
     */
    public static class PayparamBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
