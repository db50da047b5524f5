package com.talvalor.carstore.entity;

/**
 * One address read back for editing (GetAreaApi); the same fields as a listed address.
 */
public class AddressItem extends AddressBean.DataBean {
}
