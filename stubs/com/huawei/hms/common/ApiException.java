package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

/** Stand-in for Huawei's HMS API error (HMS Core SDK); it does not reach Huawei's services. */
public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super("HMS status " + status.getStatusCode());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
