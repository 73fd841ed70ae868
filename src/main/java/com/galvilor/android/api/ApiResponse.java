package com.galvilor.android.api;

import com.galvilor.android.app.AppConstants;

/**
 * One reply of the backend: code, message and the JSON text of its "data".
 */
public class ApiResponse {
    private String code;
    private String message;
    private String data;

    public ApiResponse() {
    }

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return AppConstants.ResponseCode.SUCCESS.equals(code);
    }
}
