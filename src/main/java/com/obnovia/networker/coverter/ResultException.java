package com.obnovia.networker.coverter;

/**
 * Thrown by the converter when the server answers with a code other than SUCCESS_CODE. Carries
 * the server's code and message.
 */
public class ResultException extends RuntimeException {

    private final String code;

    public ResultException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
