/*
 * Reads a response whose body is the base class's status envelope plus one integer data field.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WhatsAppMaxResponse extends BaseNoResultResponse implements Serializable {
    private int data;

    public int getData() {
        return data;
    }
}
