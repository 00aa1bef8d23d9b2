package com.example.iapdemo.common;

/** Stand-in for Huawei's IAP sample product item (iapdemo), here only as a field type. */
public class ProductItem {
}
