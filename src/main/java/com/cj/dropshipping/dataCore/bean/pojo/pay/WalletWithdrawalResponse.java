/*
 * Wallet withdrawal response that adds no fields to the base response.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletWithdrawalResponse extends BaseNoResultResponse implements Serializable {
}
