package com.telrador.lotterynews.util.http;

/**
 * Reply envelope of the lottery-data server: code (success ends with "200"), message, and result
 * (DES ciphertext until TBZHttpUtil decodes it in place).
 */
public class HttpResultModel {
    /**
     * Success means a code that ends with "200", not one equal to it.
     */
    private String code;
    private String message;
    /**
     * Ciphertext and plain text share this field, so its meaning depends on whether decoding has
     * happened yet.
     */
    private String result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
