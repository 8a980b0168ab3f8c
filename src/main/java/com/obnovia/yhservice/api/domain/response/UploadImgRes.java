/*
 * Serializable holder for an uploaded image's fileName and url. toString prints both fields and
 * shows "null" for any field that is unset.
 */
package com.obnovia.yhservice.api.domain.response;

import java.io.Serializable;

public class UploadImgRes implements Serializable {

    public String fileName;
    public String url;

    @Override
    public String toString() {
        return "UploadImgRes{" +
                "fileName='" + fileName + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
