package com.talvalor.viewlibrary.picktime.bean;

/**
 * What a time dialog asks for; TYPE_YMDHM is year-month-day hour:minute.
 */
public enum DateType {
    TYPE_YMDHM
}
