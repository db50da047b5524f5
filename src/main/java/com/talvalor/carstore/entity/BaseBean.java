/*
 * Generic envelope for every server reply. Subclasses fix T: AddressBean, for example, sets it to
 * a list of addresses, so getData returns data already typed.
 */
package com.talvalor.carstore.entity;

/**
 * Common server reply: {"code":"200","message":"...","data":T}; code "200" means success.
 */
public class BaseBean<T> {
    /**
     * Kept as a string, so callers compare it with "200" rather than with a number.
     */
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
