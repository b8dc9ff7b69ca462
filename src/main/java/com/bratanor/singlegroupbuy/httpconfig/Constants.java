/*
 * Holds the shared service base address, upload address and WeChat app identifier.
 */
package com.bratanor.singlegroupbuy.httpconfig;

public class Constants {
    public static String IP = "https://api.example/";

    public static String IP1 = "https://api.example/uploads/";

    public static String  WX_APPID= "YOUR_WX_APP_ID";
}
