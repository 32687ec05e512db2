package com.cj.dropshipping.dataCore.bean.pojo.pay;

/**
 * A preset top-up amount on the wallet's charge screen, and whether it is chosen.
 */
public class WalletChargeTemplateMoney {
    private final int money;
    private boolean isSel;

    public WalletChargeTemplateMoney(int money) {
        this.money = money;
    }

    public int getMoney() {
        return money;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
