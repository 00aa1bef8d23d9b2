package com.huawei.hmssample;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for Huawei's sign-in sample ID token parser. It decodes the token's payload, but can't check
 * Huawei's signature on it: the keys are on Huawei's server, which this stand-in does not reach.
 */
public class IDTokenParser {
    public void verify(String idToken, ICallBack callBack) {
        String[] parts = idToken.split("\\.");
        String json;
        try {
            if (parts.length != 3) {
                throw new IllegalArgumentException("not a token of three parts");
            }
            json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            new JSONObject(json);
        } catch (IllegalArgumentException | JSONException e) {
            callBack.onFailed();
            return;
        }
        callBack.onSuccess(json);
    }
}
