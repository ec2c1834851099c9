package com.telrador.service.dto.recharge;

/**
 * Detail class named by PayInfoType for the WeChat channels; nothing reads it.
 */
public class BoingPayInfo {
}
