package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

/** Stand-in for Huawei's purchase intent result (HMS In-App Purchases); it does not reach Huawei's billing service. */
public class PurchaseIntentResult {
    private final int returnCode;
    private final Status status;
    private final String paymentData;
    private final String paymentSignature;

    public PurchaseIntentResult(int returnCode, Status status, String paymentData, String paymentSignature) {
        this.returnCode = returnCode;
        this.status = status;
        this.paymentData = paymentData;
        this.paymentSignature = paymentSignature;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public Status getStatus() {
        return status;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public String getPaymentSignature() {
        return paymentSignature;
    }
}
