package com.telrador.service.dto;

/**
 * Reply envelope of the banner/notice host: {code, message, result}, the same as ResultModel.
 */
public class BannerResultModel extends ResultModel {

    @Override
    public String toString() {
        // code is read as a field; message and result go through getters because they are private
        // here.
        return "BannerResultModel{code='" + code + "', message='" + getMessage() + "', result=" + getResult() + "}";
    }
}
