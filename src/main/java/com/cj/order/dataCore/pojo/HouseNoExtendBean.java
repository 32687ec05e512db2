package com.cj.order.dataCore.pojo;

import java.io.Serializable;

public class HouseNoExtendBean implements Serializable {
}
