package com.huawei.hms.support.hwid.request;

/** Stand-in for Huawei's HUAWEI ID type of the same name (HMS Account Kit), here only as a field type; it does not reach Huawei's services. */
public class HuaweiIdAuthParams {
}
