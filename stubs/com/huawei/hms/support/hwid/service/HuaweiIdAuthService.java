package com.huawei.hms.support.hwid.service;

/** Stand-in for Huawei's HUAWEI ID service (HMS Account Kit), here only as a field type; it does not reach Huawei's services. */
public interface HuaweiIdAuthService {
}
