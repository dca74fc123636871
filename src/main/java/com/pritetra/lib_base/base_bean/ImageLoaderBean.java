/*
 * Carries the options for one image load: circle or rounded-corner cropping, resize target,
 * scaling, memory caching, placeholder and error images, and local-file or square-avatar modes. A
 * bean can be made only through the nested Builder. The Builder starts from the same defaults as
 * the fields here and copies every value into the bean when build is called. The bean stays
 * mutable afterwards through its setters, so every holder of a shared instance sees any later
 * change.
 */
package com.pritetra.lib_base.base_bean;

/**
 * 描述:图片加载配制参数实体类
 */
public class ImageLoaderBean {
    private boolean isCircle = false;//是否圆形头像(默认为否)
    private boolean isRoundCorner = false;//是否圆角(默认为否)
    /**
     * The corner radius is meant to be one over this value, so the default 5 gives one fifth.
     */
    private int roundCornerRadiusCompression = 5;//圆角切图，圆角大小是**分之一(默认为5)
    private boolean isNoMemoryCache = false;//是否不加入内存的缓存(默认为否)
    /**
     * Both resize sizes default to 0 unless a builder sets them.
     */
    private int resizeW = 0;//图片加载尺寸宽度
    private int resizeH = 0;//图片加载尺寸长度
    private boolean isFit = true;//是否等比例拉伸
    private boolean isPlaceHolder = true;//是否等待过程中显示占位图片
    private boolean isCompress = false;//是否压缩
    private boolean isLocialFile = false;//是否获取的是本地文件
    private boolean isSquareAvatar = false;//是否加载等比例方形头像
    /**
     * Both resource ids default to -1, which no Android resource id uses, so a reader can tell
     * that none was chosen; isPlaceHolder is a separate switch from placeHolderResId.
     */
    private int placeHolderResId = -1;//等待时候加载的占位图片
    private int errorResId = -1;//错误时候加载的占位图片

    /**
     * Private, so the Builder is the only way to create a bean; the field initializers above are
     * always overwritten here by the thirteen values the Builder holds.
     */
    private ImageLoaderBean(Builder builder) {
        this.isCircle = builder.isCircle;
        this.isRoundCorner = builder.isRoundCorner;
        this.roundCornerRadiusCompression = builder.roundCornerRadiusCompression;
        this.isFit = builder.isFit;
        this.isNoMemoryCache = builder.isNoMemoryCache;
        this.resizeW = builder.resizeW;
        this.resizeH = builder.resizeH;
        this.isPlaceHolder = builder.isPlaceHolder;
        this.isCompress = builder.isCompress;
        this.isLocialFile = builder.isLocialFile;
        this.isSquareAvatar = builder.isSquareAvatar;
        this.placeHolderResId = builder.placeHolderResId;
        this.errorResId = builder.errorResId;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public void setCircle(boolean circle) {
        this.isCircle = circle;
    }

    public boolean isRoundCorner() {
        return isRoundCorner;
    }

    public void setRoundCorner(boolean roundCorner) {
        this.isRoundCorner = roundCorner;
    }

    public int getRoundCornerRadiusCompression() {
        return roundCornerRadiusCompression;
    }

    public void setRoundCornerRadiusCompression(int roundCornerRadiusCompression) {
        this.roundCornerRadiusCompression = roundCornerRadiusCompression;
    }

    public boolean isFit() {
        return isFit;
    }

    public void setFit(boolean fit) {
        this.isFit = fit;
    }

    public boolean isNoMemoryCache() {
        return isNoMemoryCache;
    }

    public void setNoMemoryCache(boolean noMemoryCache) {
        isNoMemoryCache = noMemoryCache;
    }

    public int getResizeW() {
        return resizeW;
    }

    public void setResizeW(int resizeW) {
        this.resizeW = resizeW;
    }

    public int getResizeH() {
        return resizeH;
    }

    public void setResizeH(int resizeH) {
        this.resizeH = resizeH;
    }

    public boolean isPlaceHolder() {
        return isPlaceHolder;
    }

    public void setPlaceHolder(boolean placeHolder) {
        isPlaceHolder = placeHolder;
    }

    public boolean isCompress() {
        return isCompress;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    public boolean isLocialFile() {
        return isLocialFile;
    }

    public void setLocialFile(boolean locialFile) {
        isLocialFile = locialFile;
    }

    public boolean isSquareAvatar() {
        return isSquareAvatar;
    }

    public void setSquareAvatar(boolean squareAvatar) {
        isSquareAvatar = squareAvatar;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public void setPlaceHolderResId(int placeHolderResId) {
        this.placeHolderResId = placeHolderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    /**
     * Fluent builder: each method stores one option and returns this so calls chain, e.g. new
     * Builder().isCircle(true).resizeW(100).resizeH(100).build(), and any option never set keeps
     * the default listed below.
     */
    public static class Builder {
        private boolean isCircle = false;//是否圆形头像(默认为否)
        private boolean isRoundCorner = false;//是否圆角(默认为否)
        private int roundCornerRadiusCompression = 5;//圆角切图，圆角大小是**分之一(默认为5)
        private boolean isFit = true;//是否等比例拉伸
        private boolean isNoMemoryCache = false;//是否不加入内存的缓存
        private int resizeW = 0;//图片加载尺寸宽度
        private int resizeH = 0;//图片加载尺寸长度
        private boolean isPlaceHolder = true;//是否等待过程中显示占位图片
        private boolean isCompress = false;//是否压缩
        private boolean isLocialFile = false;//是否获取的是本地文件
        private boolean isSquareAvatar = false;//是否加载等比例方形头像
        private int placeHolderResId = -1;//等待时候加载的占位图片
        private int errorResId = -1;//错误时候加载的占位图片

        public Builder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        public Builder isRoundCorner(boolean isRoundCorner) {
            this.isRoundCorner = isRoundCorner;
            return this;
        }

        /**
         * Stored as given with no range check, so 0 or a negative value passes into the bean
         * unchanged.
         */
        public Builder roundCornerRadiusCompression(int roundCornerRadiusCompression) {
            this.roundCornerRadiusCompression = roundCornerRadiusCompression;
            return this;
        }

        public Builder isFit(boolean isFit) {
            this.isFit = isFit;
            return this;
        }

        public Builder isNoMemoryCache(boolean isNoMemoryCache) {
            this.isNoMemoryCache = isNoMemoryCache;
            return this;
        }

        public Builder resizeW(int resizeW) {
            this.resizeW = resizeW;
            return this;
        }

        public Builder resizeH(int resizeH) {
            this.resizeH = resizeH;
            return this;
        }

        public Builder isPlaceHolder(boolean isPlaceHolder) {
            this.isPlaceHolder = isPlaceHolder;
            return this;
        }

        public Builder isCompress(boolean isCompress) {
            this.isCompress = isCompress;
            return this;
        }

        public Builder isLocialFile(boolean isLocialFile) {
            this.isLocialFile = isLocialFile;
            return this;
        }

        public Builder isSquareAvatar(boolean isSquareAvatar) {
            this.isSquareAvatar = isSquareAvatar;
            return this;
        }

        public Builder placeHolderResId(int placeHolderResId) {
            this.placeHolderResId = placeHolderResId;
            return this;
        }

        public Builder errorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }
        /**
         * Each call makes a new bean from the Builder's current values, so one Builder can produce
         * several beans and later Builder changes do not reach beans already built.
         */
        public ImageLoaderBean build() {
            return new ImageLoaderBean(this);
        }
    }
}
