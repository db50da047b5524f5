package com.talvalor.carstore.entity;

/**
 * A car the user saved (favourites): the same fields as a new car of the home page.
 */
public class CollectionBean extends HotNewBean {
}
