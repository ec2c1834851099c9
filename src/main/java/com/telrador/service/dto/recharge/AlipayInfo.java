package com.telrador.service.dto.recharge;

/**
 * Detail class named by PayInfoType for the UnionPay / 云闪付 channels; nothing reads it.
 */
public class AlipayInfo {
}
