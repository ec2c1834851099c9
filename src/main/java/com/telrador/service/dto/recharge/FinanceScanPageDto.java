package com.telrador.service.dto.recharge;

/**
 * Scan-to-pay page of a SCANNING recharge (JSON text in RechargeDto.result).
 */
public class FinanceScanPageDto {

    private String payUrl;
    /**
     * The JSON key is the field name qRCode, so renaming the field stops it being filled.
     */
    private String qRCode;

    public String getPayUrl() {
        return payUrl;
    }

    public String getqRCode() {
        return qRCode;
    }
}
