/*
 * Response whose data object carries one registerSourceFlag; getData returns null unless data was
 * filled in, since nothing here assigns it.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class AddUserSourceResponse extends BaseNoResultResponse implements Serializable {
    private AddUserSourceResponse.DataBean data;

    public AddUserSourceResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private boolean registerSourceFlag;

        public boolean isRegisterSourceFlag() {
            return registerSourceFlag;
        }
    }
}
