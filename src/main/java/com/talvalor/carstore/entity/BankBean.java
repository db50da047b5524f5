/*
 * Holds one bound bank card and lets it travel between screens as a Parcelable. writeToParcel and
 * the Parcel constructor write and read the four fields in the same order: id, bank_name,
 * bank_type, bank_number. CREATOR is what the platform calls to rebuild the object on the
 * receiving side.
 */
package com.talvalor.carstore.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bound bank card (BankListApi); passed between screens as a Parcelable.
 */
public class BankBean implements Parcelable {
    private int id;
    private String bank_name;
    private String bank_type;
    private String bank_number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_type() {
        return bank_type;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public BankBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same place in both, or every later field is read wrongly.
     */
    protected BankBean(Parcel in) {
        id = in.readInt();
        bank_name = in.readString();
        bank_type = in.readString();
        bank_number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(bank_name);
        dest.writeString(bank_type);
        dest.writeString(bank_number);
    }

    @Override
    public int describeContents() {
        // No file descriptors are inside, so 0.
        return 0;
    }

    /**
     * Must be public static final and named CREATOR, or the platform cannot find it when it
     * unparcels.
     */
    public static final Creator<BankBean> CREATOR = new Creator<BankBean>() {
        @Override
        public BankBean createFromParcel(Parcel in) {
            return new BankBean(in);
        }

        @Override
        public BankBean[] newArray(int size) {
            return new BankBean[size];
        }
    };
}
