/*
 * Collects four view interfaces and four presenter base classes for invoice handling, each
 * presenter extending BaseAppPresenter typed to one view: list management, add or edit, preview
 * and a web view. Nested types are implicitly static, so each is implemented separately.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.InvoiceManagerResponse;

import java.io.InputStream;

import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.base.mvp.view.BaseView;

public interface InvoiceContract {
    public interface InvoiceManagementView extends BaseRefreshView{
        /**
         * The delete and set-default callbacks both hand back the affected DataBean rather than
         * just a flag.
         */
        void deleteSucc(InvoiceManagerResponse.DataBean data);
        void defaultSucc(InvoiceManagerResponse.DataBean data);
    }

    public interface InvoiceWebView extends BaseView{
        void showDownloadResult(String filePath);
    }

    public interface AddOrEditInvoiceInfoView extends BaseView{
        void addSucc();
        void editSucc(InvoiceManagerResponse.DataBean data);
    }

    public interface InvoicePreviewView extends BaseView{
        void showInvocePreviewStream(InputStream is);
        void showInvoicePreviewFailed();
    }

    public abstract class AbsInvoiceManagePresenter extends BaseAppPresenter<InvoiceManagementView>{
        public abstract void getListData();
    }

    public abstract class AbsInvoiceInfoPresenter extends BaseAppPresenter<AddOrEditInvoiceInfoView>{
        public abstract void createInvoice(InvoiceManagerResponse.DataBean data);
        /**
         * Takes the target id as its own argument, alongside the new field values in the bean.
         */
        public abstract void updateInvoiceInfo(int id,InvoiceManagerResponse.DataBean data);
    }

    /**
     * This presenter and the next declare no methods of their own.
     */
    public abstract class AbsinvoicePreviewPresenter extends BaseAppPresenter<InvoicePreviewView>{}

    public abstract class AbsInvoiceWebPresenter extends BaseAppPresenter<InvoiceWebView>{}



}
