/*
 * Supports adding a tracking number for a service product that is sent to a warehouse. initData
 * loads the warehouse list and the product's batch info in parallel, and each is cached in a
 * field. addTrackingNo later copies the product fields, the cached batch info and the chosen fee
 * items into the request, then posts it as JSON. getWarehouseFeesById gives the view the fee
 * items, the free storage days and the overtime rate. The two getters expose the cached warehouse
 * list as labels or items.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.services.AddTrackingNumInfo;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.GetServiceProductBatchResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.MineServiceProductResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.WarehouseFeeResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFConfirmAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.LabelString;
import moudle.cj.common.utils.RxUtils;

public class AddTrackingNumPresenter extends ServiceProductContract.AbsAddTrackingNumPresenter {


    /**
     * Filtered warehouse list cached from the first successful load. It is null or empty until
     * then, so both getters return empty lists before that.
     */
    private List<OrderZFConfirmAppPresenter.StorageItem> storageItemList;
    /**
     * Batch number and URL from getBatchNoInfo. It is null before the reply arrives or after an
     * error.
     */
    private GetServiceProductBatchResponse batchResponse;

    @Override
    public void addTrackingNo(AddTrackingNumInfo addTrackingNumInfo, MineServiceProductResponse.ResultBean.DPPointListBean pointListBean, List<WarehouseFeeResponse.ResultBean.MoneyListBean> moneyListBeans) {

        // With no product or no info object, nothing is sent and no loading indicator is shown.
        if (pointListBean != null && addTrackingNumInfo != null) {
            mView.showLoading();

            addTrackingNumInfo.setDbProductId(pointListBean.getDbProductId());
            addTrackingNumInfo.setDbProductName(pointListBean.getDbProductName());
            addTrackingNumInfo.setDbProductNameen(pointListBean.getDbProductNameen());
            addTrackingNumInfo.setDbServeProductId(pointListBean.getId());
            addTrackingNumInfo.setDbSku(pointListBean.getDbSku());
            addTrackingNumInfo.setDbImages(pointListBean.getDbImage());
            // If the batch reply has not arrived yet, or it failed, the batch number and URL are
            // sent as empty strings.
            addTrackingNumInfo.setBatchNumber(batchResponse != null ? batchResponse.getBatchNumber() : "");
            addTrackingNumInfo.setBatchUrl(batchResponse != null ? batchResponse.getBatchUrl() : "");
            addTrackingNumInfo.setStatus(1);
            addTrackingNumInfo.setIsDownload(1);
            // Each fee item becomes its server id plus "1" if the user accepted it or "0" if not.
            // For example, two items with only the first selected become ("1") and ("0").
            List<AddTrackingNumInfo.MoneylistBean> moneylistBeanList = new ArrayList<>(moneyListBeans.size());
            for (WarehouseFeeResponse.ResultBean.MoneyListBean moneyListBean : moneyListBeans) {
                moneylistBeanList.add(new AddTrackingNumInfo.MoneylistBean(moneyListBean.getServerMoneyId(), String.valueOf(moneyListBean.isbSelAccept() ? 1 : 0)));
            }
            addTrackingNumInfo.setMoneylist(moneylistBeanList);

            // The whole filled-in info object is serialised with Gson and sent as the request
            // body.
            addSubscribe(getModel().addTrackingNumber(new Gson().toJson(addTrackingNumInfo))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                        @Override
                        public void onNext(BaseNoResultResponse response) {
                            super.onNext(response);
                            if (response.bResponseSuccess()) {
                                mView.showSuccAddTrackingNum();
                            } else {
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    toastErrorMsg(response.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        }

    }

    @Override
    public void initData(String dbProductNameen) {
        // Loads and caches the warehouse list without pushing it to the view. A later call with
        // bCallback set can then show it straight away.
        getStorageItemListData(false);
        getBatchNoInfo(dbProductNameen);
    }

    @Override
    public void getWarehouseFeesById(String productId, int storageId) {
        mView.showLoading();
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("dbProductId", productId).addParam("storeType", String.valueOf(storageId));
        addSubscribe(getModel().getWarehouseFeesByStoreId(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WarehouseFeeResponse>(mView) {
                    @Override
                    public void onNext(WarehouseFeeResponse warehouseFeeResponse) {
                        super.onNext(warehouseFeeResponse);
                        mView.hideLoading();
                        if (warehouseFeeResponse.bResponseSuccess() && warehouseFeeResponse.getResult() != null) {
                            // Free storage days are taken from the first retention entry only. An
                            // empty or null retention list gives 0 days.
                            int freeTime = CommonUtils.listIsEmpty(warehouseFeeResponse.getResult().getRetentionList()) ? 0 : warehouseFeeResponse.getResult().getRetentionList().get(0).getDays();
                            double overTime = 0;
                            // The first fee item whose English name contains "Overtime"
                            // (case-sensitive) sets the overtime rate. If no item matches, the
                            // rate stays 0.
                            for (WarehouseFeeResponse.ResultBean.MoneyListBean moneyListBean : warehouseFeeResponse.getResult().getMoneyList()) {
                                if (moneyListBean.getItemNameen().contains("Overtime")) {
                                    overTime = moneyListBean.getMoneys();
                                    break;
                                }
                            }
                            mView.showWarehouseFees(warehouseFeeResponse.getResult().getMoneyList(), freeTime, overTime);
                        } else {
                            if (!TextUtils.isEmpty(warehouseFeeResponse.getMessage())) {
                                toastErrorMsg(warehouseFeeResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getBatchNoInfo(String productNameen) {
        StringKeyValueHashMap getServiceProductBatchParam = new StringKeyValueHashMap();
        getServiceProductBatchParam.addParam("dbProductNameen", productNameen);
        addSubscribe(getModel().getServiceProductBatchInfoResponse(getServiceProductBatchParam)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetServiceProductBatchResponse>(mView) {
                    @Override
                    public void onNext(GetServiceProductBatchResponse getServiceProductBatchResponse) {
                        super.onNext(getServiceProductBatchResponse);
                        // Cached so that a later addTrackingNo can read the batch number and URL.
                        // Nothing is shown to the view here.
                        batchResponse = getServiceProductBatchResponse;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        batchResponse = null;
                    }
                }));
    }

    /**
     * Loads warehouses only while the cache is empty. When bCallback is true the view gets the
     * list, either from the cache at once or after the load completes.
     */
    public void getStorageItemListData(boolean bCallback) {
        if (CommonUtils.listIsEmpty(storageItemList)) {
            // Warehouses whose lower-cased names contain any of the listed place names are
            // dropped. "TH" is matched against the original name, so it is case-sensitive. The
            // remaining items are collected into one list.
            this.addSubscribe(OrderZFConfirmAppPresenter.getWareshouseData(getModel())
                    .flatMapIterable(list -> list)
                    .filter(item ->
                            !item.getName().toLowerCase(Locale.ROOT).contains("ShenZhen".toLowerCase(Locale.ROOT))
                                    && !item.getName().toLowerCase(Locale.ROOT).contains("Shen Zhen".toLowerCase(Locale.ROOT))
                                    && !item.getName().toLowerCase(Locale.ROOT).contains("Frankfurt".toLowerCase(Locale.ROOT))
                                    && !item.getName().toLowerCase(Locale.ROOT).contains("Germany".toLowerCase(Locale.ROOT))
                                    && !item.getName().toLowerCase(Locale.ROOT).contains("Indonesia".toLowerCase(Locale.ROOT))
                                    && !item.getName().toLowerCase(Locale.ROOT).contains("Thailand".toLowerCase(Locale.ROOT))
                                    && !item.getName().toLowerCase(Locale.ROOT).contains("Jakarta".toLowerCase(Locale.ROOT))
                                    && !item.getName().contains("TH"))
                    .toList()
                    .toObservable()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<List<OrderZFConfirmAppPresenter.StorageItem>>(mView) {

                        @Override
                        public void onNext(List<OrderZFConfirmAppPresenter.StorageItem> storageItems) {
                            super.onNext(storageItems);
                            // Every later call reuses this cached list and does not request it
                            // again.
                            storageItemList = storageItems;
                            if (bCallback) {
                                mView.showWarehouseDataList(storageItemList);
                            }
                        }
                    }));
        } else if (bCallback) {
            mView.showWarehouseDataList(storageItemList);
        }
    }

    @Override
    public List<LabelString> getWarehouseLabelList() {
        List<LabelString> ts = new ArrayList<>();
        if (!CommonUtils.listIsEmpty(storageItemList)) {
            for (OrderZFConfirmAppPresenter.StorageItem item : storageItemList) {
                ts.add(new LabelString(item.getName(), false));
            }
        }
        return ts;
    }

    @Override
    public List<OrderZFConfirmAppPresenter.StorageItem> getStorageItemList() {
        // Returns the cached list itself when present, or a new empty list while nothing is
        // cached.
        return storageItemList == null ? new ArrayList<>() : storageItemList;
    }
}
