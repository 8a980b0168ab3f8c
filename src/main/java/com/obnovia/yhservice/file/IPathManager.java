package com.obnovia.yhservice.file;

import java.io.File;

public interface IPathManager {

    /**
     * 创建路径
     * @param path
     */
    void createFiles(String... path);
    /**
     * 判断文件是否存在，不存在则自动创建
     * @param fileName
     * @return
     */
    File createFile(String fileName);

    /**
     * Same as createFile(String), with a flag that says whether missing parent directories are
     * created.
     */
    File createFile(String fileName, boolean IsCreateFileDirIfNotExists);
    /**
     * 判断文件是否存在
     * @param fileName
     * @param IsCreateFileDirIfNotExists
     * @return
     */
    boolean isExists(String fileName, boolean IsCreateFileDirIfNotExists);

    boolean isExists(String fileName);

    /**
     * 删除文件
     * @param fileName
     * @return
     */
    boolean deleteFile(String fileName);
    /**
     * The flag chooses whether entries below the path are deleted as well.
     */
    boolean deleteFile(String fileName, boolean isDeleteSubFile);

}
