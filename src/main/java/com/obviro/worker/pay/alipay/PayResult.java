package com.obviro.worker.pay.alipay;

/**
 * Alipay's answer to a payment, read from its "resultStatus={..};memo={..};result={..}" text.
 * "9000" is paid, "8000" is waiting for confirmation.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * Splits the text on ";" and keeps the values of the resultStatus and result parts; other
     * parts such as memo are skipped, and null text leaves both fields null.
     */
    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // This test must come first: "resultStatus" also starts with "result" and would
            // otherwise be read as the result.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            }
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        // The value runs from just after "key={" to the last "}" in the part, so braces inside it
        // are kept. Example: "result={ok}" gives "ok".
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
