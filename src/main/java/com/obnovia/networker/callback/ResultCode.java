/*
 * String status codes: "200" for success, and negative values for network failure, not logged in,
 * and system error.
 */
package com.obnovia.networker.callback;

public class ResultCode {

    public static String SUCCESS_CODE = "200";
    public static String NET_WORK_FAILED = "-1";
    public static String UN_LOGIN_CODE = "-5";
    public static String SYS_ERROR_CODE = "-8";

}
