package com.telrador.service.dto;

/**
 * Reply envelope of the banner/notice host: {code, message, result}, as ResultModel.
 */
public class BannerResultModel {

    public String code;
    private String message;
    private Object result;

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BannerResultModel{code='" + code + "', message='" + message + "', result=" + result + "}";
    }
}
