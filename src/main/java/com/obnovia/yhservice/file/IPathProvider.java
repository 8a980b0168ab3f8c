package com.obnovia.yhservice.file;

/**
 * 路径管理
 */
public interface IPathProvider {

    /**
     * Interface fields are implicitly public static final. This is a fixed path on primary
     * external storage, not one queried from the platform at runtime.
     */
    String rootPath="/storage/emulated/0/com.obnovia.yhservice";
    /**
     * 获取项目根目录
     * @return
     */
    String getRootPath();

    String getCacheRoot();

    String getImagePath();

    /**
     * 创建一个image文件夹下的文件地址
     * @param fileName
     * @return 文件地址
     */
    String getImageTempFilePath(String fileName);
    
    /**
     * 获取图片缓存文件夹
     * @return
     */
    String getImageCachePath();
    /**
     * 获取图片上传临时文件夹
     * @return
     */
    String getImageTempPath();

    String[] getCacheList();

    String getPPTUploadFilePath(String fileName);
    /**
     * PPT上传文件目录
     * @return
     */
    String getPPTUploadPath();

    String getAudioFilePath(String fileName);
    /**
     * 音频文件夹
     * @return
     */
    String getAudioPath();
}
