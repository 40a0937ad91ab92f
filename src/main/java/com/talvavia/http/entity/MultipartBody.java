/*
 * Builds a multipart/form-data body from text fields and FormFile parts. The random boundary is
 * fixed at construction and also built into the media type, so the header and the body use the
 * same boundary. getOutData assembles the whole body in memory: first every text part, then the
 * byte range of each file that can be uploaded, then the closing delimiter. Any write failure
 * throws instead of returning partial bytes.
 */
package com.talvavia.http.entity;

import com.talvavia.http.MediaType;
import com.talvavia.http.utils.LogHelper;
import com.talvavia.http.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * MultipartBody用户传参用,表单提交方式,multipart/form-data;boundary=+boundary
 */
public class MultipartBody extends RequestBody {
    /**
     * 换行
     */
    private final String RN = "\r\n";
    /**
     * 两个-
     */
    private final String twoHyphens = "--";
    /**
     * 分隔符
     */
    private String boundary;
    /**
     * body 文本参数
     */
    private Map<String, Object> params;
    /**
     * 文件参数
     */
    private List<FormFile> files;


    /**
     * The boundary must be created before the media type, because the media type string contains
     * it.
     */
    public MultipartBody() {
        boundary = makeBoundary();
        this.mediaType = MediaType.parse("multipart/form-data;boundary=" + boundary);
        params = new HashMap<>();
        files = new ArrayList<>();
    }

    /**
     * 属性键值对媒体类型
     *
     * @return
     */
    @Override
    public MediaType mediaType() {
        return mediaType;
    }

    /**
     * 获取间隔符
     *
     * @return
     */
    public String getBoundary() {
        return this.boundary;
    }

    /**
     * 添加参数 key = value 形式 type:multipart/form-data;boundary + boundary
     *
     * @param key
     * @param value
     * @return
     */
    public MultipartBody addParam(String key, String value) {
        // Same key rules as FormBody: an empty key is ignored and a repeated key replaces the old
        // value.
        if (!StringUtils.isEmpty(key)) {
            params.put(key, value);
        }
        return this;
    }

    public MultipartBody addParam(String key, int value) {
        if (!StringUtils.isEmpty(key)) {
            params.put(key, value);
        }
        return this;
    }

    public MultipartBody addParam(String key, long value) {
        if (!StringUtils.isEmpty(key)) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * 添加文件,type:multipart/form-data;boundary + boundary
     *
     * @param formFile
     * @return
     */
    public MultipartBody addFile(FormFile formFile) {
        // A null or nonexistent file is ignored. A file with the same absolute path as an earlier
        // entry replaces it, and the new entry goes to the end of the list. The break right after
        // remove stops the loop from indexing past the now shorter list.
        if (formFile != null && formFile.exists()) {
            int len = files.size();
            FormFile tFormFile = null;
            for (int index = 0; index < len; index++) {
                tFormFile = files.get(index);
                if (tFormFile.getPath().equals(formFile.getPath())) {
                    files.remove(tFormFile);
                    break;
                }
            }
            files.add(formFile);
        }
        return this;
    }

    /**
     * 获取文件列表
     *
     * @return
     */
    public List<FormFile> getFiles() {
        return files;
    }

    /**
     * 获取参数
     *
     * @return
     */
    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * 创建boundary
     *
     * @return
     */
    private String makeBoundary() {
        // The boundary is this prefix plus 20 characters drawn from a 36-character set. Each
        // letter is uppercased with a one-in-two chance; digits are unaffected by toUpperCase.
        StringBuilder boundarySb = new StringBuilder("---androidboundary_");
        char[] chars = new char[]{
                'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p',
                'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l',
                'z', 'x', 'c', 'v', 'b', 'n', 'm',
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
        };
        Random random = new Random();
        String c = "";
        for (int i = 0; i < 20; i++) {
            c = String.valueOf(chars[random.nextInt(chars.length)]);
            if (random.nextInt(2) == 0) {
                c = c.toUpperCase();
            }
            boundarySb.append(c);
        }
        return boundarySb.toString();
    }

    /**
     * 获取输出流
     *
     * @return
     */
    @Override
    public byte[] getOutData() {

        Map<String, Object> params = getParams();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Each text part is written as "--boundary\r\n", a Content-Disposition line, a blank
            // line, the value, and CRLF. String.valueOf writes a null value as "null".
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                baos.write((twoHyphens + boundary + RN).getBytes(charsetName));
                baos.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + RN + RN).getBytes(charsetName));
                baos.write(String.valueOf(entry.getValue()).getBytes(charsetName));
                baos.write(RN.getBytes(charsetName));
                LogHelper.log_e(TAG, entry.getKey() + " : " + entry.getValue());
            }
            List<FormFile> files = getFiles();
            FormFile formFile = null;
            for (int i = 0; i < files.size(); i++) {
                formFile = files.get(i);
                // Files that fail these checks are skipped. canUpload also adjusts len, so it must
                // run before getLen is read below.
                if (!formFile.exists() || !formFile.canUpload()) {
                    continue;
                }
                baos.write((twoHyphens + boundary + RN).getBytes(charsetName));
                baos.write(("Content-Disposition: form-data; name=\"" + formFile.getInputName() + "\";" + "filename=\"" + formFile.getFileName() + "\"" + RN).getBytes(charsetName));
                baos.write(RN.getBytes(charsetName));
                RandomAccessFile rafile = new RandomAccessFile(formFile.getFile().getAbsolutePath(), "r");
                try {
                    // After seeking to start, each read takes at most 1024 bytes or the bytes
                    // still left, and the loop ends at zero remaining or end of file. A len of
                    // 2500, for example, reads 1024, 1024, then 452 bytes.
                    rafile.seek(formFile.getStart());
                    int i_read = 0;
                    long left = formFile.getLen();
                    byte[] buffer = new byte[1024];
                    while (left > 0 && (i_read = rafile.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                        baos.write(buffer, 0, i_read);
                        left -= i_read;
                    }
                    baos.write(RN.getBytes(charsetName));
                } finally {
                    // The file is closed in finally, even when a read or write throws.
                    rafile.close();
                }
            }
            // The closing delimiter "--boundary--\r\n" ends the body after all parts.
            baos.write((twoHyphens + boundary + twoHyphens + RN).getBytes(charsetName));
        } catch (Exception e) {
            // A part that cannot be written fails the whole body, so no truncated body is sent.
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        return baos.toByteArray();

    }

}
