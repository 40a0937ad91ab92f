/*
 * Describes one file part for a multipart upload: the file, its form field name, its media type
 * and a byte window (start, len) inside the file for resumed uploads. The full constructor clamps
 * the window to the file length at construction time. canUpload checks and trims the window again
 * against the current length before MultipartBody reads that range. The setters store values as
 * given, with no clamping.
 */
package com.talvavia.http.entity;

import com.talvavia.http.MediaType;
import com.talvavia.http.common.HttpContentType;

import java.io.File;

/**
 * 表单提交Post时使用的File类
 */
public class FormFile {
    /**
     * 上传的文件
     */
    private File file;
    /**
     * 文件的别名，必填项
     */
    private String inputName;
    /**
     * 文件的起始指针，作用于断点续传
     */
    private long start;
    /**
     * 总共需要上传的字节数
     */
    private long len;
    /**
     * 文件的媒体类型
     */
    private MediaType mediaType;
    /**
     * 文件名
     */
    private String fileName;

    /**
     * Clamping works like this. A negative start becomes 0 and a start past the end becomes the
     * length. A negative len becomes 0, and len is then cut so that start + len stays within the
     * length. For example, a 100-byte file with start 80 and len 50 ends as start 80, len 20. A
     * null file gives maxLen 0, so both values end at 0.
     */
    public FormFile(File file, String inputName, MediaType mediaType, long start, long len) {
        this.file = file;
        this.inputName = inputName;
        this.fileName = file == null ? null : file.getName();
        // With no media type given, one is derived from HttpContentType for the file, with
        // ";charset=utf-8" appended.
        this.mediaType = mediaType == null ? MediaType.parse(HttpContentType.getContentType(file) + ";charset=utf-8") : mediaType;
        long maxLen = file == null ? 0 : file.length();
        /**
         * 起始位为maxLen，将不有效
         */
        this.start = start;
        this.start = this.start < 0 ? 0 : start;
        this.start = this.start > maxLen ?  maxLen : this.start;
        this.len = len;
        this.len = this.len >= 0 ? this.len : 0;
        this.len = this.start + this.len > maxLen ? maxLen - this.start : this.len;
    }

    /**
     * @param file
     * @param inputName
     * @param mediaType 文件类型，若为null，会默认使用对应{HttpContentType}类型
     */
    public FormFile(File file, String inputName, MediaType mediaType) {
        // Covers the whole file: start 0 and len equal to the file's current length, or 0 for a
        // null file.
        this(file, inputName, mediaType, 0, file == null ? 0 : file.length());
    }

    /**
     * 是否可以上传
     *
     * @return
     */
    public boolean canUpload() {
        // Rejects a missing file and any start at or past the end, so an empty file never uploads.
        // It also changes len: len is raised to at least 1 and cut to the bytes left. For a
        // 100-byte file, start 99 with len 0 gives len 1, and start 90 with len 30 gives len 10.
        if (!exists()) {
            return false;
        }
        if (start < 0 || start >= file.length()) {
            return false;
        }
        len = len < 1 ? 1 : len;
        len = start + len > file.length() ? file.length() - start : len;
        return true;
    }

    public boolean exists() {
        if (file == null) return false;
        return file.exists();
    }

    /**
     * 返回文件的绝对路径
     *
     * @return
     */
    public String getPath() {
        // A null file yields an empty path. MultipartBody compares these paths to find duplicate
        // files.
        return file == null ? "" : file.getAbsolutePath();
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getInputName() {
        return inputName;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getLen() {
        return len;
    }

    public void setLen(long len) {
        this.len = len;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getFileName() {
        return fileName;
    }
}
