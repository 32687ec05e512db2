package com.cj.dropshipping.dataCore.bean.pojo.product.supplier;

import java.io.Serializable;

public class SupportHistoryMessageBean implements Serializable {
}
