package com.telrador.service.dto.member;

import java.math.BigDecimal;

/**
 * A third-party order paid with coins (/member/thirdPayment); handed on as JSON to the web page.
 */
public class JzhqOrderDto {

    private String orderNo;
    /**
     * BigDecimal keeps the cost exact when it goes into the JSON, with no binary rounding.
     */
    private BigDecimal cost;
}
