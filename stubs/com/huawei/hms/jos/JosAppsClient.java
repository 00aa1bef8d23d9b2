package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

/** Stand-in for Huawei's game init client (HMS Game Service); it does not reach Huawei's services. */
public class JosAppsClient {
    /** Why init fails: null, so init succeeds, unless a test's own call sets it. */
    public static Exception initFailure;

    public Task<Void> init(AppParams params) {
        return initFailure == null ? Task.forResult(null) : Task.forException(initFailure);
    }
}
