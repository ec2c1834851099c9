/*
 * Banner placement types; HOME is the only one defined.
 */
package com.telrador.service.enums;

public enum BannerType {
    HOME
}
