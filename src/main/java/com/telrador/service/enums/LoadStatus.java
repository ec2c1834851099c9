package com.telrador.service.enums;

/**
 * Load state of a banner image (LottImage.trLoadStatus).
 */
public enum LoadStatus {
    /**
     * If ordinal() is stored or compared, new states must go at the end.
     */
    UNLOADED,
    LOADED
}
