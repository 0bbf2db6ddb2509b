/*
 * Holds a login popup push response: code, message, popStatus and a nested DataBean describing one
 * popup's content, link, close flag, type and frequency. Every field is private, with a getter and
 * setter pair, and is 0 or null when constructed directly. ResultCode.loginPopup fills these
 * fields from JSON, applying its own defaults.
 */
package com.game.sdk.domain;

public class PushBean {


    private int code;
    private DataBean data;
    private String message;
    private int popStatus;//0表示没有推送 1有推送内容

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPopStatus() {
        return popStatus;
    }

    public void setPopStatus(int popStatus) {
        this.popStatus = popStatus;
    }

    /**
     * Popup payload; ResultCode.loginPopup always attaches one, even when the response has no data
     * object, so that path never leaves getData() null.
     */
    public static class DataBean {


        /**
         * Flags and kinds are ints, not booleans; loginPopup defaults closeable, id, popType,
         * pushFrequency and linkType to 0.
         */
        private int closeable;
        private int id;
        private String icon;
        private String linkUrl;
        private String popContent;
        private String popImg;
        private String popTitle;
        private int popType;
        private int pushFrequency;
        private int linkType;

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public int getCloseable() {
            return closeable;
        }

        public void setCloseable(int closeable) {
            this.closeable = closeable;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getPopContent() {
            return popContent;
        }

        public void setPopContent(String popContent) {
            this.popContent = popContent;
        }

        public String getPopImg() {
            return popImg;
        }

        public void setPopImg(String popImg) {
            this.popImg = popImg;
        }

        public String getPopTitle() {
            return popTitle;
        }

        public void setPopTitle(String popTitle) {
            this.popTitle = popTitle;
        }

        public int getPopType() {
            return popType;
        }

        public void setPopType(int popType) {
            this.popType = popType;
        }

        public int getPushFrequency() {
            return pushFrequency;
        }

        public void setPushFrequency(int pushFrequency) {
            this.pushFrequency = pushFrequency;
        }

        /**
         * Lists every field except linkType.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "closeable=" + closeable +
                    ", id=" + id +
                    ", icon='" + icon + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", popContent='" + popContent + '\'' +
                    ", popImg='" + popImg + '\'' +
                    ", popTitle='" + popTitle + '\'' +
                    ", popType=" + popType +
                    ", pushFrequency=" + pushFrequency +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Embeds data through DataBean.toString, or prints null when data is unset.
        return "PushBean{" +
                "code=" + code +
                ", data=" + data +
                ", message='" + message + '\'' +
                ", popStatus=" + popStatus +
                '}';
    }
}
