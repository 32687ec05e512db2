/*
 * Shows an inquiry form for one product. It collects a price range, a quantity range and up to
 * five optional http/https links, checks them as the user types, and submits them through the
 * presenter. initEventAndData binds the views, limits the price fields, and wires the add, delete,
 * text-watcher and focus listeners. Each edit or blur runs checkPriceBig or checkQtyBig to swap a
 * reversed min/max, then checkConfirmStatus to redraw the warnings and the submit button. A
 * global-layout listener works out whether the soft keyboard is showing, and onSubmit builds a
 * parameter map for mPresenter.insertConsultation. showPostSucceedView then notifies React Native
 * and EventBus listeners and offers a dialog leading to a detail screen.
 */
package com.cj.dropshipping.general.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.product.ProductAddPriceContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductAddPricePresenter;
import com.cj.dropshipping.reactNative.activeties.DefaultRNActivity;
import com.cj.dropshipping.reactNative.emitters.RNAppEmitter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.event.InquiryProductEvent;
import moudle.cj.common.helper.MoneyInputFilter;
import moudle.cj.common.ui.dialog.NormalRemindSourcingPriceDialog;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The five link slots share one numbering: inputN is the row container, addLinkInputN its text
 * field, linkWarnN its error text and deleteN its remove icon. Code elsewhere relies on that
 * pairing.
 */
public class ProductAddPriceActivity extends BaseActivity<ProductAddPricePresenter> implements ProductAddPriceContract.View {

    ScrollView scroll_view;
    EditText minPriceInputView;
    EditText maxPriceInputView;
    TextView warn1;
    TextView warn2;
    EditText minCountInputView;
    EditText maxCountInputView;
    TextView warn21;
    TextView warn22;
    /**
     * Whether each row is VISIBLE or GONE is the only record of which link slots are in use;
     * validation and getLinkList skip GONE rows.
     */
    View input1,input2,input3,input4,input5;
    EditText addLinkInput1;
    EditText addLinkInput2;
    EditText addLinkInput3;
    EditText addLinkInput4;
    EditText addLinkInput5;
    /**
     * Hidden once all five link rows are visible, and shown again whenever any row is deleted.
     */
    View add_button;


    /**
     * Read from the launching intent, then sent both as a submit parameter and in the
     * InquiryProductEvent.
     */
    private String productId;
    TextView submitView;
    TextView linkWarn1;
    TextView linkWarn2;
    TextView linkWarn3;
    TextView linkWarn4;
    TextView linkWarn5;

    ImageView delete1;
    ImageView delete2;
    ImageView delete3;
    ImageView delete4;
    ImageView delete5;
    /**
     * warnLayoutN and warnViewN are always toggled opposite to each other, so exactly one of each
     * pair is visible after checkConfirmStatus.
     */
    View warnLayout1;
    View warnLayout2;
    View warnView1;
    View warnView2;
    /**
     * Shown only while the keyboard is judged to be up and none of the four price or quantity
     * fields has focus.
     */
    View bottom_dash;

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this makes the status bar transparent and pads the content
        // bottom by the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_add_price;
    }

    @Override
    protected void initEventAndData() {
        setTitle("Inquiry Application Form");
        // May be null if the activity was started without this extra; startInstanceActivity
        // refuses to launch with a null or empty id.
        productId = getIntent().getStringExtra(START_ACTIVITY_INTENT);

        initViews();
        // One filter instance is shared by both price fields: at most two decimals and a maximum
        // of 99999, as set on MoneyInputFilter. The quantity fields get no filter here.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(2);
        moneyInputFilter.setMaxValue(99999);
        InputFilter[] filters = new InputFilter[]{moneyInputFilter};
        maxPriceInputView.setFilters(filters);
        minPriceInputView.setFilters(filters);

        submitView.setOnClickListener(view -> onSubmit());
        add_button.setOnClickListener(view -> addInputView());
        // Hiding the row removes it from validation and from getLinkList. Clearing the text
        // already fires the link TextWatcher once, and the checks then run again with the row
        // hidden. A slot is now free, so the add button comes back.
        delete1.setOnClickListener(view -> {
            input1.setVisibility(View.GONE);
            linkWarn1.setVisibility(View.GONE);
            addLinkInput1.setText("");
            add_button.setVisibility(View.VISIBLE);
            checkPriceBig();
            checkQtyBig();
            checkConfirmStatus();
        });
        delete2.setOnClickListener(view -> {
            input2.setVisibility(View.GONE);
            linkWarn2.setVisibility(View.GONE);
            addLinkInput2.setText("");
            add_button.setVisibility(View.VISIBLE);
            checkPriceBig();
            checkQtyBig();
            checkConfirmStatus();

        });
        delete3.setOnClickListener(view -> {
            input3.setVisibility(View.GONE);
            linkWarn3.setVisibility(View.GONE);
            addLinkInput3.setText("");
            add_button.setVisibility(View.VISIBLE);
            checkPriceBig();
            checkQtyBig();
            checkConfirmStatus();

        });
        delete4.setOnClickListener(view -> {
            input4.setVisibility(View.GONE);
            linkWarn4.setVisibility(View.GONE);
            addLinkInput4.setText("");
            add_button.setVisibility(View.VISIBLE);
            checkPriceBig();
            checkQtyBig();
            checkConfirmStatus();

        });
        delete5.setOnClickListener(view -> {
            input5.setVisibility(View.GONE);
            linkWarn5.setVisibility(View.GONE);
            addLinkInput5.setText("");
            add_button.setVisibility(View.VISIBLE);
            checkPriceBig();
            checkQtyBig();
            checkConfirmStatus();

        });
        // Only on API 35 and above is the navigation bar height counted; on older versions it
        // stays 0, and the keyboard test compares the visible bottom alone.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            navigationBarHeight = DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this));
        }
        // Must run after initViews, because both listener setups dereference the bound view
        // fields.
        addSoftKeyBoardListenerASWeixin();
        initListener();
    }

    private void initViews() {
        scroll_view = findViewById(R.id.scroll_view);
        minPriceInputView = findViewById(R.id.minPriceInputView);
        maxPriceInputView = findViewById(R.id.maxPriceInputView);
        warn1 = findViewById(R.id.warn1);
        warn2 = findViewById(R.id.warn2);
        minCountInputView = findViewById(R.id.minCountInputView);
        maxCountInputView = findViewById(R.id.maxCountInputView);
        warn21 = findViewById(R.id.warn21);
        warn22 = findViewById(R.id.warn22);
        input1 = findViewById(R.id.input1);
        delete1 = findViewById(R.id.delete1);
        addLinkInput1 = findViewById(R.id.addLinkInput1);
        input2 = findViewById(R.id.input2);
        delete2 = findViewById(R.id.delete2);
        addLinkInput2 = findViewById(R.id.addLinkInput2);
        input3 = findViewById(R.id.input3);
        delete3 = findViewById(R.id.delete3);
        addLinkInput3 = findViewById(R.id.addLinkInput3);
        input4 = findViewById(R.id.input4);
        delete4 = findViewById(R.id.delete4);
        addLinkInput4 = findViewById(R.id.addLinkInput4);
        input5 = findViewById(R.id.input5);
        delete5 = findViewById(R.id.delete5);
        addLinkInput5 = findViewById(R.id.addLinkInput5);
        add_button = findViewById(R.id.add_button);
        submitView = findViewById(R.id.submitView);
        linkWarn1 = findViewById(R.id.linkWarn1);
        linkWarn2 = findViewById(R.id.linkWarn2);
        linkWarn3 = findViewById(R.id.linkWarn3);
        linkWarn4 = findViewById(R.id.linkWarn4);
        linkWarn5 = findViewById(R.id.linkWarn5);
        bottom_dash =  findViewById(R.id.bottom_dash);
        warnLayout1 =  findViewById(R.id.warnLayout1);
        warnLayout2 =  findViewById(R.id.warnLayout2);
        warnView1 =  findViewById(R.id.warnView1);
        warnView2 =  findViewById(R.id.warnView2);

    }

    private void initListener() {
        // One watcher is shared by all five link fields, so any change re-runs every check for the
        // whole form.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkPriceBig();
                checkQtyBig();
                checkConfirmStatus();

            }
        };
        addLinkInput1.addTextChangedListener(textWatcher);
        addLinkInput2.addTextChangedListener(textWatcher);
        addLinkInput3.addTextChangedListener(textWatcher);
        addLinkInput4.addTextChangedListener(textWatcher);
        addLinkInput5.addTextChangedListener(textWatcher);

        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both quantity fields are checked whichever one changed. setText fires this
                // watcher again, but the second pass sees "1" and stops.
                if(minCountInputView.getText().toString().trim().equals("0")){
                    minCountInputView.setText("1");
                }
                if(maxCountInputView.getText().toString().trim().equals("0")){
                    maxCountInputView.setText("1");
                }
                // value is a snapshot taken before the edits below, so both checks test the
                // original text. For example "07" becomes "7", while "0.5" is left alone.
                String value = s.toString();
                // Prevent starting with "0" (except allow "0.xx")
                if (value.startsWith("0") && value.length() > 1 && !value.startsWith("0.")) {
                    s.replace(0, 1, ""); // Remove first "0"
                }
                // Prevent multiple consecutive "0"s
                if (value.matches("0{2,}")) {
                    s.replace(0, s.length(), "0"); // Allow only one "0"
                }
                // Quantities are not swapped on each keystroke; that happens in
                // onFocusChangeListener2 and when the keyboard hides.
                checkPriceBig();//防止 最小3 最大10  当最小改成 12
                checkConfirmStatus();

            }
        };
        minCountInputView.addTextChangedListener(textWatcher2);
        maxCountInputView.addTextChangedListener(textWatcher2);

        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On blur of either price field, an exact "0" in both fields becomes "0.01". Forms
                // such as "0.00" are left as typed and are flagged later by bInputZero.
                if(!hasFocus){//当 min max 为0 变成0.01
                    if(minPriceInputView.getText().toString().trim().equals("0")){
                        minPriceInputView.setText("0.01");
                    }
                    if(maxPriceInputView.getText().toString().trim().equals("0")){
                        maxPriceInputView.setText("0.01");
                    }
                    checkPriceBig();//防止 最小3 最大10  当最小改成 12
                    checkConfirmStatus();
                }
            }
        };
        // The same listener serves both price fields, so leaving either one normalises and
        // reorders both.
        minPriceInputView.setOnFocusChangeListener(onFocusChangeListener);
        maxPriceInputView.setOnFocusChangeListener(onFocusChangeListener);

        View.OnFocusChangeListener onFocusChangeListener2 = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    // Swaps min and max quantity only once focus leaves a quantity field. For
                    // example min 12 and max 10 become min 10 and max 12.
                    checkQtyBig();//防止 最小3 最大10  当最小改成 12
                }
            }
        };
        minCountInputView.setOnFocusChangeListener(onFocusChangeListener2);
        maxCountInputView.setOnFocusChangeListener(onFocusChangeListener2);

    }

    /**
     * Stays 0 below API 35 (see initEventAndData), in pixels once set.
     */
    private int navigationBarHeight;
    private int screenHeight;
    /**
     * Remembers the last inferred keyboard state, so the branches below act only on a change and
     * not on every layout pass.
     */
    private boolean bKeyBoardUp = false;
    private void addSoftKeyBoardListenerASWeixin() {
        // 获取屏幕的高度
        screenHeight = DpPxUtils.getHeith(this);
        //给Activity的decorView设置一个ViewTreeObserver的观察者，
        // 在回调方法onGlobalLayout()里监听Activity的布局变化，设置一个阀值来判断当前键盘是否处于显示状态
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (bottom_dash == null)
                            return;
                        //获取当前界面可视部分
                        //使用Rect来保存当前界面的可视部分（键盘弹起来可用部分减小了）
                        Rect r = new Rect();
                       getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                        //若不可视区域高度大于100，则根据经验值判断为键盘显示-->
                        if (r.bottom + navigationBarHeight < screenHeight - 100) {
                            if (!bKeyBoardUp) {
                                // keyboard probably just became visible
                                bKeyBoardUp = true;
                                //价格或数量输入框有焦点的时候，底部的虚线布局就不要弹起来
                                if(minCountInputView.isFocused() || maxPriceInputView.isFocused()|| minPriceInputView.isFocused() || maxCountInputView.isFocused()){
                                    return;
                                }
                                bottom_dash.setVisibility(View.VISIBLE);
                                //将底部的虚线布局显示的时候，将scroll_view滚到最底部
                                scroll_view.post(new Runnable() {
                                    public void run() {
                                        if(scroll_view==null)return;
                                        int offset =  scroll_view.getChildAt(0).getBottom();
                                        scroll_view.smoothScrollTo(0 , offset);
                                    }
                                });

                            }
                        } else {  //若不可视区域高度小于等于100，则根据经验值判断为键盘隐藏
                            // Keyboard hide is treated like a blur of every field: prices are
                            // normalised, both ranges are reordered and the form is re-validated.
                            if (bKeyBoardUp) {
                                // keyboard probably just became hidden 键盘刚好被隐藏
                                bKeyBoardUp = false;
                                bottom_dash.setVisibility(View.GONE);
                                if(minPriceInputView.getText().toString().trim().equals("0")){//当 min max 为0 变成0.01
                                    minPriceInputView.setText("0.01");
                                }
                                if(maxPriceInputView.getText().toString().trim().equals("0")){
                                    maxPriceInputView.setText("0.01");
                                }
                                checkPriceBig();//防止 最小3 最大10  当最小改成 12
                                checkQtyBig();//防止 最小3 最大10  当最小改成 12
                                checkConfirmStatus();
                            }
                        }
                    }
                });
    }

    /**
     * Reveals the first GONE row in order 1 to 5, so a row deleted from the middle is reused
     * first. For example, with rows 1 to 3 shown and row 2 deleted, the next tap shows row 2
     * again. The new row's warning starts hidden.
     */
    private void addInputView() {
        if(input1.getVisibility() == View.GONE){
            input1.setVisibility(View.VISIBLE);
            linkWarn1.setVisibility(View.GONE);
        }else {
            if(input2.getVisibility() == View.GONE){
                input2.setVisibility(View.VISIBLE);
                linkWarn2.setVisibility(View.GONE);
            }else {
                if(input3.getVisibility() == View.GONE){
                    input3.setVisibility(View.VISIBLE);
                    linkWarn3.setVisibility(View.GONE);
                }else {
                    if(input4.getVisibility() == View.GONE){
                        input4.setVisibility(View.VISIBLE);
                        linkWarn4.setVisibility(View.GONE);
                    }else {
                        if(input5.getVisibility() == View.GONE){
                            input5.setVisibility(View.VISIBLE);
                            linkWarn5.setVisibility(View.GONE);
                        }else {
                            add_button.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }
        // Hides the button as soon as the fifth row becomes visible, rather than waiting for a
        // further tap.
        if(input1.getVisibility() == View.VISIBLE && input2.getVisibility() == View.VISIBLE && input3.getVisibility() == View.VISIBLE && input4.getVisibility() == View.VISIBLE && input5.getVisibility() == View.VISIBLE){
            add_button.setVisibility(View.GONE);
        }

        // Posted so the scroll targets the content bottom after the newly shown row has been laid
        // out.
        scroll_view.post(new Runnable() {
            public void run() {
                if(scroll_view==null)return;
                int offset =  scroll_view.getChildAt(0).getBottom();
                scroll_view.smoothScrollTo(0 , offset);
            }
        });
    }

    /**
     * Swaps the two price texts when min is numerically greater than max. For example min "12" and
     * max "10" become "10" and "12". If either text fails CommonUtils.canParseDouble, such as an
     * empty field, nothing is swapped.
     */
    public void checkPriceBig(){
        if(bInputBig(minPriceInputView.getText().toString(),maxPriceInputView.getText().toString())){
            String min = minPriceInputView.getText().toString();
            String max = maxPriceInputView.getText().toString();
            minPriceInputView.setText(max);
            maxPriceInputView.setText(min);
        }
    }

    /**
     * Same rule for quantities. Because these fields carry textWatcher2, each setText here re-runs
     * checkPriceBig and checkConfirmStatus.
     */
    public void checkQtyBig(){
        if(bInputBig(minCountInputView.getText().toString(),maxCountInputView.getText().toString())){
            String min = minCountInputView.getText().toString();
            String max = maxCountInputView.getText().toString();
            minCountInputView.setText(max);
            maxCountInputView.setText(min);
        }
    }

    private boolean checkConfirmStatus() {
        boolean result = true;
        if(CommonUtils.strIsEmptyOrNullCharacter(minPriceInputView.getText().toString()) || bInputZero(minPriceInputView.getText().toString())){
            result=false;
            warn1.setVisibility(View.VISIBLE);
            minPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_red_conners_x4_input);
        }else {
            result=true;
            warn1.setVisibility(View.INVISIBLE);
            minPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
        }
        if(CommonUtils.strIsEmptyOrNullCharacter(maxPriceInputView.getText().toString())||bInputZero(maxPriceInputView.getText().toString())){
            result=false;
            warn2.setVisibility(View.VISIBLE);
            maxPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_red_conners_x4_input);
        }else {
            warn2.setVisibility(View.INVISIBLE);
            maxPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
        }
        // Reads back the warning visibility set just above, instead of keeping separate flags.
        if(warn1.getVisibility() == View.INVISIBLE && warn2.getVisibility() == View.INVISIBLE){
            warnLayout1.setVisibility(View.GONE);
            warnView1.setVisibility(View.VISIBLE);
        }else {
            warnLayout1.setVisibility(View.VISIBLE);
            warnView1.setVisibility(View.GONE);
        }



        if(CommonUtils.strIsEmptyOrNullCharacter(minCountInputView.getText().toString()) ||bInputZero(minCountInputView.getText().toString())){
            result=false;
            warn21.setVisibility(View.VISIBLE);
            minCountInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_red_conners_x4_input);
        }else {
            warn21.setVisibility(View.INVISIBLE);
            minCountInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
        }
        if(CommonUtils.strIsEmptyOrNullCharacter(maxCountInputView.getText().toString())||bInputZero(maxCountInputView.getText().toString())){
            result=false;
            warn22.setVisibility(View.VISIBLE);
            maxCountInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_red_conners_x4_input);
        }else {
            warn22.setVisibility(View.INVISIBLE);
            maxCountInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
        }
        if(warn21.getVisibility() == View.INVISIBLE &&warn22.getVisibility() == View.INVISIBLE ){
            warnLayout2.setVisibility(View.GONE);
            warnView2.setVisibility(View.VISIBLE);
        }else {
            warnLayout2.setVisibility(View.VISIBLE);
            warnView2.setVisibility(View.GONE);
        }

        // A visible but empty link row is allowed and shows no warning; only non-empty text must
        // pass isHttpOK.
        if(input1.getVisibility() == View.VISIBLE){
            if(TextUtils.isEmpty(addLinkInput1.getText().toString())){
                linkWarn1.setVisibility(View.GONE);
            } else {
                if(isHttpOK(addLinkInput1.getText().toString())){

                    linkWarn1.setVisibility(View.GONE);
                }else {
                    result =false;
                    linkWarn1.setVisibility(View.VISIBLE);
                }
            }
        }
        if(input2.getVisibility() == View.VISIBLE){
            if(TextUtils.isEmpty(addLinkInput2.getText().toString())){
                linkWarn2.setVisibility(View.GONE);
            } else {
                if(isHttpOK(addLinkInput2.getText().toString())){

                    linkWarn2.setVisibility(View.GONE);
                }else {
                    result =false;
                    linkWarn2.setVisibility(View.VISIBLE);
                }
            }
        }

        if(input3.getVisibility() == View.VISIBLE){
            if(TextUtils.isEmpty(addLinkInput3.getText().toString())){
                linkWarn3.setVisibility(View.GONE);
            } else {
                if(isHttpOK(addLinkInput3.getText().toString())){

                    linkWarn3.setVisibility(View.GONE);
                }else {
                    result =false;
                    linkWarn3.setVisibility(View.VISIBLE);
                }
            }

        }

        if(input4.getVisibility() == View.VISIBLE){
            if(TextUtils.isEmpty(addLinkInput4.getText().toString())){
                linkWarn4.setVisibility(View.GONE);
            } else {
                if(isHttpOK(addLinkInput4.getText().toString())){

                    linkWarn4.setVisibility(View.GONE);
                }else {
                    result =false;
                    linkWarn4.setVisibility(View.VISIBLE);
                }
            }

        }

        if(input5.getVisibility() == View.VISIBLE){
            if(TextUtils.isEmpty(addLinkInput5.getText().toString())){
                linkWarn5.setVisibility(View.GONE);
            } else {
                if(isHttpOK(addLinkInput5.getText().toString())){
                    linkWarn5.setVisibility(View.GONE);

                }else {
                    result=false;
                    linkWarn5.setVisibility(View.VISIBLE);
                }
            }
        }

        // The submit button is never disabled; only its background shows whether the form is
        // currently valid.
        submitView.setBackgroundResource(result ? R.drawable.bg_rectangle_gradient_orange_corners_x45 : R.drawable.bg_rectangle_solid_light_orange37_corners_x45);
        return result;
    }

    /**
     * A null id, or one that CommonUtils.strIsEmptyOrNullCharacter reports as empty, silently
     * starts nothing.
     */
    public static void startInstanceActivity(Context context,String productId) {
        if(productId == null||CommonUtils.strIsEmptyOrNullCharacter(productId))return;
        context.startActivity((new Intent(context, ProductAddPriceActivity.class)).putExtra(START_ACTIVITY_INTENT, productId));

    }

    /**
     * Treats "0", "0.0", "0.00" and any text ending in "." as unusable, so "5." is flagged as
     * well. Empty text returns false here because emptiness is checked separately.
     */
    private boolean bInputZero(String content){//0.0 0.00 0.
        if(TextUtils.isEmpty(content)){
            return false;
        }
        return (content.equals("0") || content.equals("0.00") || content.equals("0.0")  || content.endsWith("."));
    }

    /**
     * True only when both texts parse and the first value is strictly larger. For example ("3",
     * "10") gives false and ("12", "10") gives true; equal values never swap.
     */
    private boolean bInputBig(String content1, String content2){
        if(!CommonUtils.canParseDouble(content1) || !CommonUtils.canParseDouble(content2)){
            return false;
        }
        double d1 = Double.parseDouble(content1);
        double d2 = Double.parseDouble(content2);
        return d1 > d2;
    }


    public static boolean isHttpOK(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        if (url.length() < 9) {
            return false;
        }
        return ((url.toLowerCase(Locale.ROOT)).startsWith("http://") || (url.toLowerCase(Locale.ROOT)).startsWith("https://")) ? true : false;
    }

    /**
     * Both ranges are reordered before validation, so the submitted min never exceeds max. If
     * validation fails, the warnings stay on screen and nothing is sent.
     */
    public void onSubmit() {
        checkPriceBig();
        checkQtyBig();
        if (checkConfirmStatus()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("productId", productId);
            params.put("minPrice", this.minPriceInputView.getText().toString().trim());
            params.put("maxPrice", this.maxPriceInputView.getText().toString().trim());
            params.put("minQty", this.minCountInputView.getText().toString().trim());
            params.put("maxQty", this.maxCountInputView.getText().toString().trim());
            // Only visible rows whose text passes isHttpOK are sent; empty rows are dropped rather
            // than rejected.
            params.put("links", this.getLinkList());

            mPresenter.insertConsultation(params);

        }
    }



    @Override
    public void showPostSucceedView(String id) {
        RNAppEmitter.didAddInquiry(true);
        EventBus.getDefault().postSticky(new InquiryProductEvent(productId));
        NormalRemindSourcingPriceDialog.getInstance(this).initDialog(id).setClickListener(new NormalRemindSourcingPriceDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent();
                // Confirm opens the React Native screen at route "/sourcingDetail" with the given
                // id, then closes this form; cancel just closes it.
                intent.setClass(ProductAddPriceActivity.this, DefaultRNActivity.class).putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, "/sourcingDetail");
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancelClick() {
                finish();
            }
        }).show();
    }

    /**
     * Collects links in slot order 1 to 5, trimming each after the prefix check, so the list may
     * be empty and has at most five entries.
     */
    public List<String> getLinkList() {
        List<String> list = new ArrayList<>();
        if(this.input1.getVisibility() == View.VISIBLE && isHttpOK(addLinkInput1.getText().toString())){
            list.add(addLinkInput1.getText().toString().trim());
        }
        if(this.input2.getVisibility() == View.VISIBLE && isHttpOK(addLinkInput2.getText().toString())){
            list.add(addLinkInput2.getText().toString().trim());
        }
        if(this.input3.getVisibility() == View.VISIBLE && isHttpOK(addLinkInput3.getText().toString())){
            list.add(addLinkInput3.getText().toString().trim());
        }
        if(this.input4.getVisibility() == View.VISIBLE && isHttpOK(addLinkInput4.getText().toString())){
            list.add(addLinkInput4.getText().toString().trim());
        }
        if(this.input5.getVisibility() == View.VISIBLE && isHttpOK(addLinkInput5.getText().toString())){
            list.add(addLinkInput5.getText().toString().trim());
        }
        return list;
    }
}
