package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;

public class MFCBindCodePojo implements Serializable {
}
