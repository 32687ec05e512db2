/*
 * Builds a bottom-anchored action sheet of store-management options for one authorized store and
 * reports the chosen action to a listener. The constructor inflates the layout and looks up every
 * row view. setAuthShopInfo then shows, hides, relabels and rewires those rows from the store's
 * type, its status from StoreDataManager, its POD number and its inventory-sync flag. It should
 * therefore run before showLabelsBottomDialog. Every action row dismisses the sheet first and then
 * calls the listener if one is set, so the listener can be set or replaced at any time before a
 * click.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;

import java.util.Locale;

import moudle.cj.common.Constants;

public class AuthStoreBottomSelectDialog {

    private Context context;

    private Dialog bottomDialog;

    private View contentView;

    /**
     * Store the rows were last configured for. The logistics row's click handler reads this field
     * at click time, so it always acts on the most recent store passed in.
     */
    private AuthorizationShopBean.ResultBean.RootBean authShopInfo;

    private TextView podView;
    private View podLineView;

    private TextView authView;

    private TextView reAuthView;
    private View reAuthLineView;

    private TextView enableInventorySyncView;
    private View enableInventorySyncLineView;

    private TextView logisticsView;
    private View logisticsLineView;

    /**
     * Optional receiver of the row actions. Each handler checks it for null, so clicks with no
     * listener only close the sheet.
     */
    private OnShopItemClickListener onShopItemClickListener;


    public static AuthStoreBottomSelectDialog newInstance(Context context) {
        return new AuthStoreBottomSelectDialog(context);
    }

    /**
     * Private, so instances come only from newInstance. The whole view tree is built here, which
     * means every row view exists before any setter runs.
     */
    private AuthStoreBottomSelectDialog(Context context) {
        this.context = context;
        initBottomDialog();
    }

    public void setOnShopItemClickListener(OnShopItemClickListener onShopItemClickListener) {
        this.onShopItemClickListener = onShopItemClickListener;
    }

    public AuthorizationShopBean.ResultBean.RootBean getAuthShopInfo() {
        return authShopInfo;
    }

    /**
     * Same as the two-argument form with showLogistics false, so the logistics row is always
     * hidden on this path.
     */
    public void setAuthShopInfo(AuthorizationShopBean.ResultBean.RootBean authShopInfo) {
        setAuthShopInfo(authShopInfo, false);
    }

    /**
     * Reconfigures every row in place, so reusing one dialog for another store overwrites the
     * previous state. Example: type "Shopify", status "AUTH_SHOPIFY_ACTIVATED", empty
     * individuation number and syncInventory 0 give a visible re-authorize row (when
     * ALL_STORE_TYPE is null), a "deactivate" button, an "add POD" row, and an "enable inventory
     * sync" row if bAuthed is true.
     */
    public void setAuthShopInfo(AuthorizationShopBean.ResultBean.RootBean authShopInfo, boolean showLogistics) {
        this.authShopInfo = authShopInfo;

        // The type is lower-cased with Locale.ROOT, so a mixed-case value such as "Shopify" still
        // matches. The logistics row is shown only when the caller asked for it and the store is a
        // Shopify store.
        if (logisticsView != null && logisticsLineView != null && authShopInfo != null) {
            logisticsLineView.setVisibility(showLogistics && TextUtils.equals("shopify", authShopInfo.getType().toLowerCase(Locale.ROOT)) ? View.VISIBLE : View.GONE);
            logisticsView.setVisibility(showLogistics && TextUtils.equals("shopify", authShopInfo.getType().toLowerCase(Locale.ROOT)) ? View.VISIBLE : View.GONE);
        }

        // The re-authorize row starts hidden on every call, so a row left visible for an earlier
        // store disappears unless the activated branch below shows it again.
        reAuthView.setVisibility(View.GONE);
        reAuthLineView.setVisibility(View.GONE);

        if (podView != null && authView != null && podLineView != null) {
            // The switch has no default. For any other status the POD and auth rows keep whatever
            // text, visibility and listener an earlier call gave them.
            switch (StoreDataManager.getAuthStatus(authShopInfo)) {
                case "AUTH_OTHER_STATUS_ACTIVATED":
                case "AUTH_SHOPIFY_ACTIVATED":
                    if (reAuthView != null && reAuthLineView != null) {
                        //Lazada/shopee 不支持 重新授权
                        if (Constants.ALL_STORE_TYPE == null) {
                            if (!TextUtils.equals(authShopInfo.getType().toLowerCase(Locale.ROOT), "lazada")
                                    && !TextUtils.equals(authShopInfo.getType().toLowerCase(Locale.ROOT), "shopee")) {
                                reAuthView.setVisibility(View.VISIBLE);
                                reAuthLineView.setVisibility(View.VISIBLE);

                                reAuthView.setOnClickListener(v -> {
                                    hideDialog();
                                    if (onShopItemClickListener != null) {
                                        onShopItemClickListener.goReAuthorization(authShopInfo);
                                    }
                                });

                            }
                        } else if (Constants.ALL_STORE_TYPE_LOWER.contains(authShopInfo.getType().toLowerCase(Locale.ROOT))) {
                            reAuthView.setVisibility(View.VISIBLE);
                            reAuthLineView.setVisibility(View.VISIBLE);

                            reAuthView.setOnClickListener(v -> {
                                hideDialog();
                                if (onShopItemClickListener != null) {
                                    onShopItemClickListener.goReAuthorization(authShopInfo);
                                }
                            });
                        }
                    }

                    // Both activated statuses reach this point, but only a Shopify activation
                    // shows the POD row. Other types still get its text and listener set below,
                    // while the row stays hidden.
                    if (TextUtils.equals(StoreDataManager.getAuthStatus(authShopInfo), "AUTH_SHOPIFY_ACTIVATED")) {
                        podView.setVisibility(View.VISIBLE);
                        podLineView.setVisibility(View.VISIBLE);
                    } else {
                        podView.setVisibility(View.GONE);
                        podLineView.setVisibility(View.GONE);
                    }

                    // For an active store the main button always offers deactivation. The selected
                    // state gives it the highlighted look used for this case.
                    authView.setText(context.getString(R.string.label_deactivate));
                    authView.setOnClickListener(v -> {
                        hideDialog();
                        if (onShopItemClickListener != null) {
                            onShopItemClickListener.goDeActivated(authShopInfo);
                        }
                    });
                    authView.setSelected(true);

                    // A non-empty individuation number is treated as POD already enabled, so the
                    // row offers removal. A null or empty value offers to add POD.
                    if (!TextUtils.isEmpty(authShopInfo.getIndividuationNum())) {
                        podView.setText(context.getString(R.string.label_remove_pod_feature));
                        podView.setSelected(true);
                        podView.setOnClickListener(v -> {
                            hideDialog();
                            if (onShopItemClickListener != null) {
                                onShopItemClickListener.goRemovePOD(authShopInfo);
                            }
                        });
                    } else {
                        podView.setText(context.getString(R.string.label_add_pod_feature));
                        podView.setSelected(false);
                        podView.setOnClickListener(v -> {
                            hideDialog();
                            if (onShopItemClickListener != null) {
                                onShopItemClickListener.goAddPOD(authShopInfo);
                            }
                        });
                    }
                    break;

                case "AUTH_OTHER_UN_ACTIVATED":
                case "AUTH_SHOPIFY_UN_ACTIVATED":
                    podView.setVisibility(View.GONE);
                    podLineView.setVisibility(View.GONE);

                    // The reauthorize label and unselected state are set first. The branch below
                    // then replaces the label with "activate" whenever bAuthed reports the store
                    // as authorized.
                    authView.setText(context.getString(R.string.label_reauthorize));
                    authView.setSelected(false);
                    if (StoreDataManager.bAuthed(authShopInfo)) {
                        authView.setText(context.getString(R.string.label_activate));
                        authView.setOnClickListener(v -> {
                            hideDialog();
                            if (onShopItemClickListener != null) {
                                onShopItemClickListener.goActivated(authShopInfo);
                            }
                        });
                    } else {
                        authView.setText(context.getString(R.string.label_reauthorize));
                        authView.setOnClickListener(v -> {
                            hideDialog();
                            if (onShopItemClickListener != null) {
                                onShopItemClickListener.goReAuthorization(authShopInfo);
                            }
                        });
                    }
                    break;
            }
        }

        // Inventory sync starts hidden and is shown again only for authorized shopify, lazada or
        // shopee stores.
        enableInventorySyncLineView.setVisibility(View.GONE);
        enableInventorySyncView.setVisibility(View.GONE);

        if (enableInventorySyncLineView != null && enableInventorySyncView != null
                && StoreDataManager.bAuthed(authShopInfo)
                && ("shopify".equals(authShopInfo.getType().toLowerCase(Locale.ROOT))
                || "lazada".equals(authShopInfo.getType().toLowerCase(Locale.ROOT))
                || "shopee".equals(authShopInfo.getType().toLowerCase(Locale.ROOT)))) {

            enableInventorySyncLineView.setVisibility(View.VISIBLE);
            enableInventorySyncView.setVisibility(View.VISIBLE);

            // A syncInventory of 0 means sync is off, so the row offers to turn it on. Any other
            // value, including negative ones, offers to turn it off.
            if (authShopInfo.getSyncInventory() == 0) {
                enableInventorySyncView.setText(context.getString(R.string.label_enable_inventory_sync));
                enableInventorySyncView.setOnClickListener(v -> {
                    hideDialog();
                    if (onShopItemClickListener != null) {
                        onShopItemClickListener.openSyncInventory(authShopInfo);
                    }
                });
            } else {
                enableInventorySyncView.setText(context.getString(R.string.label_disable_inventory_sync));
                enableInventorySyncView.setOnClickListener(v -> {
                    hideDialog();
                    if (onShopItemClickListener != null) {
                        onShopItemClickListener.closeSyncInventory(authShopInfo);
                    }
                });
            }
        }

    }


    /**
     * Creates the dialog, sizes it to the full screen width, pins it to the bottom with a slide-up
     * animation, and caches each row view for setAuthShopInfo.
     */
    private void initBottomDialog() {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_auth_store_bottom_select_dialog, null);
        bottomDialog.setContentView(contentView);
        // Layout params are read only after setContentView has attached the view, because
        // inflating with a null parent leaves the view without params.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);

        // The close button only dismisses the sheet and never calls the listener.
        contentView.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null && bottomDialog.isShowing())
                    bottomDialog.dismiss();
            }
        });

        podView = contentView.findViewById(R.id.podView);

        authView = contentView.findViewById(R.id.authView);

        reAuthView = contentView.findViewById(R.id.reAuthView);
        reAuthLineView = contentView.findViewById(R.id.reAuthLineView);

        podLineView = contentView.findViewById(R.id.podLineView);

        enableInventorySyncView = contentView.findViewById(R.id.enableInventorySyncView);
        enableInventorySyncLineView = contentView.findViewById(R.id.enableInventorySyncLineView);

        logisticsLineView = contentView.findViewById(R.id.logisticsLineView);

        logisticsView = contentView.findViewById(R.id.logisticsView);
        // The handler is set once here, not in setAuthShopInfo, so it depends on the authShopInfo
        // field being current when the row is clicked.
        logisticsView.setOnClickListener(v -> {
            hideDialog();
            if (onShopItemClickListener != null) {
                onShopItemClickListener.goShopifyUserLogisticsMapping(authShopInfo);
            }
        });
    }

    private void hideDialog() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    public void showLabelsBottomDialog() {
        if (bottomDialog != null) {
            bottomDialog.show();
        }
    }

    public interface OnShopItemClickListener {
        void goShopifyUserLogisticsMapping(AuthorizationShopBean.ResultBean.RootBean authShopInfo);

        void openSyncInventory(AuthorizationShopBean.ResultBean.RootBean authShopInfo);

        void closeSyncInventory(AuthorizationShopBean.ResultBean.RootBean authShopInfo);

        void goActivated(AuthorizationShopBean.ResultBean.RootBean authShopInfo);

        void goDeActivated(AuthorizationShopBean.ResultBean.RootBean authShopInfo);

        void goReAuthorization(AuthorizationShopBean.ResultBean.RootBean authShopInfo);

        void goAddPOD(AuthorizationShopBean.ResultBean.RootBean authShopInfo);

        void goRemovePOD(AuthorizationShopBean.ResultBean.RootBean authShopInfo);
    }

}
