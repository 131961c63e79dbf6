/*
 * Holds shared string codes and one date formatter as public static finals: response codes,
 * transaction codes, status letters, locale tags, separators and a currency label. The model beans
 * in this package use DATE_FORMAT to turn Date values into and out of their yyyyMMdd strings, so
 * every caller shares one formatter instance.
 */
package com.cyrotia.online.constant;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonConstant {
    
    public static final String CREATED_BY_OFFLINE = "OFFLINE_";
    public static final String REQUESTER_ONLINE = "ONLINE";    
    
    /**
     * Response codes are five-character strings compared as text, so leading zeros, as in
     * RESPONSE_CODE_RECORD_NOT_FOUND, are part of the value.
     */
    public static final String RESPONSE_CODE_SUCCESS = "00000";
    public static final String RESPONSE_CODE_UNAUTHORIZE = "10112";
    public static final String RESPONSE_CODE_DUPLICATE = "10127";
    public static final String RESPONSE_CODE_SYSTEM_ERROR = "10106";
    public static final String RESPONSE_CODE_OBJECT_REQUIRED = "10100";
    public static final String RESPONSE_CODE_INVALID_OBJECT_FORMAT = "10117";
    public static final String RESPONSE_CODE_INVALID_VOUCHER = "10119";
    public static final String RESPONSE_CODE_RECORD_NOT_FOUND = "01000";
    public static final String RESPONSE_CODE_FAIL_LOCK = "10130";
    public static final String RESPONSE_CODE_TRANSACTION_LOCKED = "10131";
    public static final String RESPONSE_CODE_POINT_INSUFFICIENT = "10300";
    public static final String RESPONSE_CODE_VOUCHER_EXIST = "10350";
    public static final String RESPONSE_CODE_VOUCHER_NOT_EXIST = "10351";
    
    //Transaction Code
    public static final String TRANSACTION_CODE_SALES = "1000";
    public static final String TRANSACTION_CODE_RETURN = "1800";
    public static final String TRANSACTION_CODE_UPWARD_ADJUSTMENT = "2310";
    public static final String TRANSACTION_CODE_DOWNWARD_ADJUSTMENT = "2315";
    
    //Response Message
    public static final String RESPONSE_MESSAGE_UNAUTHORIZE = "UNAUTHORIZE.";
    
    //Common Status
    public static final String COMMON_STATUS_FAIL = "F";
    
    //Common Message
    public static final String COMMON_MESSAGE_SEPERATOR = "&";
    
    //Locale
    public static final String LOCALE_EN_US = "en_US";
    public static final String LOCALE_ZH_CN = "zh_CN";
    public static final String LOCALE_ZH_TW = "zh_TW";
    
    //Send Email Status
    public static final String SEND_EMAIL_STATUS_PENDING = "P";    
    public static final String HASH_SEPERATOR = "^";
    
    //Currency
    public static final String CURRENCY_RMB = "RMB";
    
    //Voucher Status
    public static final String VOUCHER_STATUS_ACTIVE = "A";
    public static final String VOUCHER_STATUS_UTILIZED = "U";
    public static final String VOUCHER_STATUS_NOT_EXIST = "X";
    public static final String VOUCHER_STATUS_EXPIRED = "E";
    /**
     * Shares the letter "P" with SEND_EMAIL_STATUS_PENDING and BY_PASS_ALLOW_NEGATIVE, so a bare
     * status string cannot tell these apart; compare it only against the constant for the field in
     * hand.
     */
    public static final String VOUCHER_STATUS_LOCK = "P";
    
    //Date Format, shared by all threads, so format and parse take turns on it
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd") {
        // DateFormat.format(Date), which the beans call, hands off to this three-argument method,
        // so the lock on the formatter instance covers those one-argument calls too.
        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }

        // DateFormat.parse(String) goes through this method and throws ParseException when it
        // returns null for text that does not match the yyyyMMdd pattern.
        @Override
        public synchronized Date parse(String text, ParsePosition pos) {
            return super.parse(text, pos);
        }
    };

    public static final String BY_PASS_ALLOW_NEGATIVE = "P";
    
    
}
