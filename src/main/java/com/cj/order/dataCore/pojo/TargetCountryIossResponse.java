package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Carries a single flag, configBoolean, inside data, plus a success check.
 */
public class TargetCountryIossResponse extends BaseNoResultResponse implements Serializable {
    private TargetCountryIossResponse.DataBean data;

    public TargetCountryIossResponse.DataBean getData() {
        return data;
    }

    /**
     * isSuccess only forwards to the inherited bResultSuccess, so the two always give the same
     * answer.
     */
    public boolean isSuccess() {
        return bResultSuccess();
    }

    /**
     * configBoolean is false until set, so an unset value cannot be told apart from false.
     */
    public static class DataBean implements Serializable {
        private boolean configBoolean;

        public boolean isConfigBoolean() {
            return configBoolean;
        }
    }
}
