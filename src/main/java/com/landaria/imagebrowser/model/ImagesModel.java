/*
 * Holds the ordered ImageBean entries an ImageBrowser pages through, one page per entry. The
 * browser loads each page from the entry's currentUrl and rewrites that field in
 * updateShowImageUrl, so changes made while browsing show up in the list the caller passed in.
 */
package com.landaria.imagebrowser.model;

import java.util.ArrayList;

/**
 * The images a browser shows, in order.
 */
public class ImagesModel {

    /**
     * setImageList replaces this reference without copying; the browser indexes it by page
     * position.
     */
    private ArrayList<ImageBean> imageList = new ArrayList<>();

    public ArrayList<ImageBean> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageBean> imageList) {
        this.imageList = imageList;
    }

    /**
     * One image: the URL shown now (currentUrl) and the small and big (original) versions.
     */
    public static class ImageBean {
        private String id;
        private String bigUrl;
        private String smallUrl;
        /**
         * The URL that is actually loaded; it changes only through setCurrentUrl, never from
         * smallUrl or bigUrl here.
         */
        private String currentUrl;
        private boolean originImage;
        private String clienFileId;
        private String identityKey;
        private String fileName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBigUrl() {
            return bigUrl;
        }

        public void setBigUrl(String bigUrl) {
            this.bigUrl = bigUrl;
        }

        public void setSmallUrl(String smallUrl) {
            this.smallUrl = smallUrl;
        }

        public String getCurrentUrl() {
            return currentUrl;
        }

        public void setCurrentUrl(String currentUrl) {
            this.currentUrl = currentUrl;
        }

        public boolean isOriginImage() {
            return originImage;
        }

        public void setOriginImage(boolean originImage) {
            this.originImage = originImage;
        }

        public String getClienFileId() {
            return clienFileId;
        }

        public String getIdentityKey() {
            return identityKey;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
