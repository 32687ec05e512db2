/*
 * Presenter for a single wallet transaction's details, implementing the contract's lookup by
 * transaction id.
 */
package com.cj.dropshipping.general.mvp.presenter.wallet;

import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;

public class WalletTransactionDetailAppPresenter extends WalletContract.AbsWalletTransactionDetailAppPresenter {

    @Override
    public void getWalletTransactionDeatilById(String id) {
    }
}
