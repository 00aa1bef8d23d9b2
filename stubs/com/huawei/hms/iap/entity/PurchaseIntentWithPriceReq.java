package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Huawei's priced purchase request (HMS In-App Purchases); it does not reach Huawei's billing service. */
public class PurchaseIntentWithPriceReq {
    /**
     * Each setter writes its value into this JSON under its own key, and toOrder serializes it,
     * whereas Huawei's request keeps plain fields and has no toOrder.
     */
    private final JSONObject order = new JSONObject();

    private void put(String key, Object value) {
        try {
            order.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setCurrency(String currency) {
        put("currency", currency);
    }

    public void setDeveloperPayload(String developerPayload) {
        put("developerPayload", developerPayload);
    }

    public void setPriceType(int priceType) {
        put("priceType", priceType);
    }

    public void setSdkChannel(String sdkChannel) {
        put("sdkChannel", sdkChannel);
    }

    public void setProductName(String productName) {
        put("productName", productName);
    }

    public void setAmount(String amount) {
        put("amount", amount);
    }

    public void setProductId(String productId) {
        put("productId", productId);
    }

    public void setServiceCatalog(String serviceCatalog) {
        put("serviceCatalog", serviceCatalog);
    }

    public void setCountry(String country) {
        put("country", country);
    }

    public String getProductId() {
        return order.optString("productId");
    }

    /** The order JSON made from this request. */
    public String toOrder() {
        return order.toString();
    }
}
