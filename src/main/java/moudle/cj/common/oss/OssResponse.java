/*
 * Carries an upload-credential reply: getData gives the DataDTO holding the access key id, key
 * secret, security token, endpoint, bucket and domain, plus the list of object paths. Every
 * DataDTO field except filePaths also has a setter, so callers can change the credentials after
 * the reply is read, while data itself can only be filled from outside by reflection.
 */
package moudle.cj.common.oss;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Temporary OSS credentials for an upload and the object paths to upload to.
 */
public class OssResponse extends BaseNoResultResponse {
    /**
     * No default is set here, so getData returns null until the field is filled, and callers have
     * to check for it.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Nothing in this class ties the list's size to anything else, so a caller that pairs
         * paths with files by position must check the count itself.
         */
        private List<String> filePaths;
        private String accessKeyId;
        private String accessKeySecret;
        private String endpoint;
        private String bucket;
        private String securityToken;
        private String domain;

        public List<String> getFilePaths() {
            return filePaths;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }
    }
}
