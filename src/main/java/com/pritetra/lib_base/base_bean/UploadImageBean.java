/*
 * Upload reply; it is not a BaseBean. The file address is read as getBody().getFileurl().
 */
package com.pritetra.lib_base.base_bean;

/**
 * 描述:图片上传返回的实体类 {"body":{"fileurl":...}}
 */
public class UploadImageBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String fileurl;

        public String getFileurl() {
            return fileurl;
        }
    }
}
