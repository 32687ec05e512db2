/*
 * Holds a single search text, readable and writable, and nothing else; it is Serializable, so the
 * whole object can be serialized.
 */
package com.cj.dropshipping.dataCore.bean.realm;

import java.io.Serializable;

public class SupplierStoreHistorySearchBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
