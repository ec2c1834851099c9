package com.telrador.service.dto;

/**
 * Reply envelope of the main API: {code, message, result}. code "0000" means success; result is
 * kept untyped and parsed again into the caller's type by HttpUtil.
 */
public class ResultModel {

    /**
     * Unlike the other fields this one is public, so callers and subclasses read it without a
     * getter.
     */
    public String code;
    private String message;
    private Object result;

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }
}
