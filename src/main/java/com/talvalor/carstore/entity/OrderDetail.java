/*
 * Data holder for a placed order. It inherits the user, address, car, the three prices and the
 * points from PreOrderBean. It adds the rent period and a pay status for each price part, and a
 * caller checks each of the three status fields separately.
 */
package com.talvalor.carstore.entity;

/**
 * An order with its three parts: deposit (d), rent per day (z) and guarantee (y); a pay status
 * of 0 means that part is unpaid.
 */
public class OrderDetail extends PreOrderBean {
    private String start_time;
    private String end_time;
    /**
     * Held as given by the reply; start_time and end_time stay text and are not parsed here.
     */
    private int interval;
    /**
     * Each status pairs with the inherited price of the same letter; for example, d_pay_status
     * goes with getD_price().
     */
    private int d_pay_status;
    private int z_pay_status;
    private int y_pay_status;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getD_pay_status() {
        return d_pay_status;
    }

    public void setD_pay_status(int d_pay_status) {
        this.d_pay_status = d_pay_status;
    }

    public int getZ_pay_status() {
        return z_pay_status;
    }

    public void setZ_pay_status(int z_pay_status) {
        this.z_pay_status = z_pay_status;
    }

    public int getY_pay_status() {
        return y_pay_status;
    }

    public void setY_pay_status(int y_pay_status) {
        this.y_pay_status = y_pay_status;
    }
}
