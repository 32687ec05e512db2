/*
 * Groups three version records under the fields go, hu and sa, each a DTO holding a url, a long
 * sts and a version string.
 */
package com.cj.dropshipping.dataCore.bean.pojo.usual;

public class CurrentVersionBean {
    public DTO go;
    public DTO hu;
    public DTO sa;

    public DTO getGo() {
        return go;
    }

    public void setGo(DTO go) {
        this.go = go;
    }

    public DTO getHu() {
        return hu;
    }

    public void setHu(DTO hu) {
        this.hu = hu;
    }

    public DTO getSa() {
        return sa;
    }

    public void setSa(DTO sa) {
        this.sa = sa;
    }


    /**
     * Shared record type for all three fields; version is a String, so comparing two versions as
     * strings compares characters, and "10" sorts before "9".
     */
    public static class DTO {
        public String url;
        /**
         * Kept as a long, so a value beyond int range fits without overflow.
         */
        public long sts;
        public String version;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getSts() {
            return sts;
        }

        public void setSts(long sts) {
            this.sts = sts;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

    }
}
