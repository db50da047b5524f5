/*
 * Holds one payment record and lets it travel between screens as a Parcelable. The Parcel
 * constructor and writeToParcel list the eight fields in the same order: data, type, ordername,
 * ordernum, create_time, price, stutic, way. The two ints use readInt and writeInt, and the other
 * six fields are strings. CREATOR is the hook the platform uses to rebuild records and arrays of
 * them.
 */
package com.talvalor.carstore.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment record (PayListApi): data is its date, type its kind (1-4), stutic 1 means paid.
 */
public class PayDetailBean implements Parcelable {
    /**
     * Text, kept apart from create_time.
     */
    private String data;
    /**
     * Values outside 1-4 are not checked here.
     */
    private int type;
    private String ordername;
    private String ordernum;
    private String create_time;
    private String price;
    /**
     * Any value other than 1, including the int default 0, reads as not paid.
     */
    private int stutic;
    private String way;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStutic() {
        return stutic;
    }

    public void setStutic(int stutic) {
        this.stutic = stutic;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public PayDetailBean() {
    }

    /**
     * Reads in writeToParcel's order. Swapping two string reads would silently swap their values,
     * and an int/string mismatch would shift every later field.
     */
    protected PayDetailBean(Parcel in) {
        data = in.readString();
        type = in.readInt();
        ordername = in.readString();
        ordernum = in.readString();
        create_time = in.readString();
        price = in.readString();
        stutic = in.readInt();
        way = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; change both together.
        dest.writeString(data);
        dest.writeInt(type);
        dest.writeString(ordername);
        dest.writeString(ordernum);
        dest.writeString(create_time);
        dest.writeString(price);
        dest.writeInt(stutic);
        dest.writeString(way);
    }

    @Override
    public int describeContents() {
        // 0, because no file descriptors are inside.
        return 0;
    }

    /**
     * Must be public static final and named CREATOR, or the platform cannot find it when it
     * unparcels.
     */
    public static final Creator<PayDetailBean> CREATOR = new Creator<PayDetailBean>() {
        @Override
        public PayDetailBean createFromParcel(Parcel in) {
            return new PayDetailBean(in);
        }

        @Override
        public PayDetailBean[] newArray(int size) {
            return new PayDetailBean[size];
        }
    };
}
