package com.telrador.service.dto.recharge;

/**
 * Detail class named by PayInfoType for the Alipay (and GW_WX) channels; nothing reads it.
 */
public class SDPayInfo {
}
