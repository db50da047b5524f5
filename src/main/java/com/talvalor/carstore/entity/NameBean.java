package com.talvalor.carstore.entity;

/**
 * The name a web page hands back through the bridge's callback, posted on the RxBus.
 */
public class NameBean {
    private String name;

    public NameBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
