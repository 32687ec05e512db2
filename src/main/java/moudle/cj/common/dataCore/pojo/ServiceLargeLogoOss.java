/*
 * Holds one public map from string keys to string values, exposed both directly and through
 * accessors; it is null until set.
 */
package moudle.cj.common.dataCore.pojo;

import java.util.HashMap;

public class ServiceLargeLogoOss {
    public HashMap<String, String> platformServiceLarge;

    public HashMap<String, String> getPlatformServiceLarge() {
        return platformServiceLarge;
    }

    public void setPlatformServiceLarge(HashMap<String, String> platformServiceLarge) {
        this.platformServiceLarge = platformServiceLarge;
    }
}
