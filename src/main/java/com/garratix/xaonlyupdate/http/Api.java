/*
 * Update-server endpoints, each built from baseUrl once at class load, so later baseUrl changes
 * don't reach them.
 */
package com.garratix.xaonlyupdate.http;

public class Api {

    public static  String baseUrl = "https://update-server.example/api/update/";

    /**
     * 检测更新
     */
    public static  String checkUpdate = baseUrl + "checkUpdate";

    /**
     * 获取下载地址
     */
    public static  String getDownloadUrl = baseUrl + "getDownloadUrl";

}
