/*
 * On start the application stores itself in instance and then reads the JVM system property
 * "lottery.server". When that property is set, useServer passes each static base URL of the HTTP
 * helpers through rebase. When it is absent or empty, every URL keeps its built-in value.
 */
package com.telrador.lotterynews;

import android.app.Application;

import com.garratix.xaonlyupdate.http.Api;
import com.telrador.lotterynews.newhttp.HeadUrl;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.util.http.TBZHttpUtil;
import com.telrador.service.http.HttpUrl;
import com.telrador.service.http.NoticeBannerHttpUtil;

public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before anything else runs, so static helpers such as
        // GarratixCommFun.getVersionCode get a context instead of falling back to 0.
        instance = this;
        useServer(System.getProperty("lottery.server"));
    }

    /** The setting {@code lottery.server} (scheme://host:port) points every server the app names at one place; paths stay. */
    private static void useServer(String server) {
        if (server == null || server.isEmpty()) {
            return;
        }
        HttpUrl.HEADURL = rebase(HttpUrl.HEADURL, server);
        NoticeBannerHttpUtil.BANNERHEADURL = rebase(NoticeBannerHttpUtil.BANNERHEADURL, server);
        TBZHttpUtil.HEADURL = rebase(TBZHttpUtil.HEADURL, server);
        WSUtil.LEAGUE_URL = rebase(WSUtil.LEAGUE_URL, server);
        HeadUrl.HEADURL = rebase(HeadUrl.HEADURL, server);
        Api.baseUrl = rebase(Api.baseUrl, server);
        Api.checkUpdate = rebase(Api.checkUpdate, server);
        Api.getDownloadUrl = rebase(Api.getDownloadUrl, server);
    }

    static String rebase(String url, String server) {
        int start = url.indexOf("://") + 3;
        int path = url.indexOf('/', start);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
