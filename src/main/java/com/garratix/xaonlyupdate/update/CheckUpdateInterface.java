/*
 * Host callbacks for web-page interaction and for the update dialog closing.
 */
package com.garratix.xaonlyupdate.update;

public interface CheckUpdateInterface {
    /**
     * web界面交互
     */
    void jumpStation(String station);
    /**
     * 更新弹窗关闭
     */
    void onDismissUpdate();
}
