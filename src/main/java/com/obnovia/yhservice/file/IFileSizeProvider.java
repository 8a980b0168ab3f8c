package com.obnovia.yhservice.file;

import java.text.DecimalFormat;

public interface IFileSizeProvider {

    /**
     * 获取文件大小信息(M,K)
     * @param path
     * @return
     */
    String getSizeStr(String path);

    /**
     * Same as getSizeStr, except the caller's DecimalFormat chooses how the number is written.
     */
    String getSizeByFormat(String path,DecimalFormat df);
    /**
     * 获取文件大小信息(字节)
     * @param path
     * @return
     */
    long getSize(String path);

    /**
     * 获取全部缓存大小
     * @param filePath
     * @return
     */
    String getCacheSize(Long... filePath);
}
