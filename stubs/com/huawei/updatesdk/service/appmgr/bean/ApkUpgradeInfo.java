package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/** Stand-in for Huawei's update info (AppGallery update SDK): the newer version in the store. It does not reach the store. */
public class ApkUpgradeInfo implements Serializable {
    private final String version_;

    public ApkUpgradeInfo(String version) {
        this.version_ = version;
    }

    public String getVersion_() {
        return version_;
    }

    @Override
    public String toString() {
        return "ApkUpgradeInfo{version_=" + version_ + "}";
    }
}
