/*
 * Runs one chat feedback screen that handles four modes: rating an agent, complaining about an
 * agent, complaining about the AI assistant, and making a suggestion. The intent's type string
 * picks which widgets show, and the intent supplies either a member list or a group id whose
 * members the presenter loads into showGroupMember. checkInput is the single gate: it recolours
 * the submit button on each text or selection change, and onSubmit uses it again before calling
 * the presenter. An unsent comment can be saved to SPHelper on back and is restored the next time
 * the screen opens.
 */
package com.cj.dropshipping.general.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ChatAIChangeEvent;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.chat.ChatRattingContract;
import com.cj.dropshipping.general.mvp.presenter.chat.ChatRattingAppPresenter;
import com.cj.dropshipping.general.service.IM.param.MemberParam;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.dialog.LabelsBottomDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public class ChatRatingActivity extends BaseActivity<ChatRattingAppPresenter> implements ChatRattingContract.View {
    /**
     * Mode values passed under START_ACTIVITY_INTENT_TYPE; initViewByType, checkInput and onSubmit
     * all switch on them.
     */
    public static final String CHAT_RATTING_TYPE_RATING = "CHAT_RATTING_TYPE_RATING";
    public static final String CHAT_RATTING_TYPE_COMPLAIN = "CHAT_RATTING_TYPE_COMPLAIN";
    public static final String CHAT_RATTING_TYPE_COMPLAIN_AI = "CHAT_RATTING_TYPE_COMPLAIN_AI";
    public static final String CHAT_RATTING_TYPE_SUGGESTION = "CHAT_RATTING_TYPE_SUGGESTION";
    public static final String START_ACTIVITY_INTENT_TYPE = "START_ACTIVITY_INTENT_TYPE";
    public static final String START_ACTIVITY_INTENT_USER_NAME = "START_ACTIVITY_INTENT_USER_NAME";


    public static final String START_ACTIVITY_INTENT_MEMBER_LIST = "START_ACTIVITY_INTENT_MEMBER_LIST";
    public static final String START_ACTIVITY_INTENT_MEMBER_GROUP_ID = "START_ACTIVITY_INTENT_MEMBER_GROUP_ID";


    TextView titleView;
    TextView submitView;
    LinearLayout ratingLayout;
    View rattingEditSuggestView;

    TextView selectNameView;
    TextView selectComplainTypeView;
    LinearLayout complainTypeLayout;

    EditText inputView;
    RatingBar ratingBarView;

    View aiMoreView;
    /**
     * Set only in the AI complaint mode, where onSelectCustomer returns at once because the target
     * is fixed to NAME_AI.
     */
    private boolean isComplainAI;

    private OptionsPickerView complainPickView;

    private NormalRemindDialog backDialog;

    /**
     * Raw members from the intent bundle or the presenter; memberString holds the filtered,
     * de-duplicated login names shown in the picker.
     */
    private List<MemberParam> memberList;
    private List<String> memberString;
    /**
     * Chosen target; checkInput requires it to be non-empty before submit is enabled.
     */
    private String selectName;
    private LabelsBottomDialog onSelectCountryDialog;

    public static final String NAME_AI = "Alex";

    private String type;

    private List<String> complainList;

    private String userName;
    private String groupId;

    @Override
    protected int getLayoutId() {
        // Pads the content bottom by the navigation bar height before the layout id is handed
        // back, so the submit button is not hidden behind the system bar.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_chat_rating;
    }

    @Override
    protected void initEventAndData () {
        inputView = findViewById(R.id.inputView);
        ratingLayout = findViewById(R.id.ratingLayout);
        rattingEditSuggestView = findViewById(R.id.rattingEditSuggestView);

        titleView = findViewById(R.id.titleView);
        selectNameView = findViewById(R.id.selectNameView);
        submitView = findViewById(R.id.submitView);

        ratingBarView = findViewById(R.id.ratingBarView);
        complainTypeLayout = findViewById(R.id.complainTypeLayout);
        selectComplainTypeView = findViewById(R.id.selectComplainTypeView);
        aiMoreView = findViewById(R.id.aiMoreView);

        findViewById(R.id.selectCustomerLayout).setOnClickListener(v -> onSelectCustomer());
        findViewById(R.id.complainTypeLayout).setOnClickListener(v -> onSelectComplainTypeClick());
        findViewById(R.id.backView).setOnClickListener(v -> onBack());
        // Submit goes through onNoDoubleClick rather than a plain click listener, so it only
        // reaches onSubmit through that wrapper.
        findViewById(R.id.submitView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSubmit();
            }
        });

        type = getIntent().getStringExtra(START_ACTIVITY_INTENT_TYPE);
        userName = getIntent().getStringExtra(START_ACTIVITY_INTENT_USER_NAME);
        // Without a user name nothing can be submitted, so the screen closes before any mode setup
        // or member loading happens.
        if(TextUtils.isEmpty(userName)) {
            ChatRatingActivity.this.finish();
            ToastHelper.warningWithicon(getString(R.string.toast_unable_to_find_the_user));
            return;
        }
        // Must run before the group branch below, because it fills complainList and sets the tag
        // that checkInput and the pickers read.
        initViewByType();

        backDialog = new NormalRemindDialog(this).initDialog("");

        groupId = getIntent().getStringExtra(START_ACTIVITY_INTENT_MEMBER_GROUP_ID);
        // The group id takes priority: members arrive later through showGroupMember, and the
        // intent bundle is never read on this path.
        if(!TextUtils.isEmpty(groupId)) {
            mPresenter.getGroupMember(groupId);
            return;
        }

        memberList = getIntent()
                .getBundleExtra(START_ACTIVITY_INTENT_BUNDLE)
                .getParcelableArrayList(START_ACTIVITY_INTENT_MEMBER_LIST);
        memberString = new ArrayList<>();
        initMemberViews();
    }

    private void initMemberViews() {
        // For each member, the loop keeps it only if its customer type is 4, its isAdmin value is
        // not 2, and its login name is not already listed. For example, [A(type 4), B(type 4,
        // isAdmin 2), A(type 4)] yields ["A"].
        if(CommonUtils.listIsEmpty(memberList)) return;
        for(int i = 0; i<memberList.size(); i++) {
            if(memberList.get(i).getCustomerType() != 4
                    || memberList.get(i).getIsAdmin() == 2
                    || memberString.contains(memberList.get(i).getLoginName())){
                continue;
            }
            memberString.add(memberList.get(i).getLoginName());
        }
    }

    private void initViewByType() {
        String title = null;
        // Both rating widgets start hidden and only the rating case turns them back on; the other
        // layouts keep their layout-file visibility unless a case changes them.
        ratingLayout.setVisibility(View.GONE);
        rattingEditSuggestView.setVisibility(View.GONE);

        switch (type) {
            case CHAT_RATTING_TYPE_RATING:
                title = getString(R.string.title_rating);
                ratingLayout.setVisibility(View.VISIBLE);
                rattingEditSuggestView.setVisibility(View.VISIBLE);
                inputView.setHint(getString(R.string.hint_please_input_your_valuable_comments));
                break;
            case CHAT_RATTING_TYPE_COMPLAIN_AI:
            case CHAT_RATTING_TYPE_COMPLAIN:
                title = getString(R.string.title_complain);
                complainList = Arrays.asList(getResources().getStringArray(R.array.chatComplainTypeArray));
                complainTypeLayout.setVisibility(View.VISIBLE);
                // Complaint modes hide the text box until the last complaint type, matched against
                // R.string.label_chat_complain_9, is picked in the picker.
                inputView.setVisibility(View.GONE);
                inputView.setHint(getString(R.string.hint_please_input_your_complain));
                break;
            case CHAT_RATTING_TYPE_SUGGESTION:
                title = getString(R.string.title_suggestion);
                inputView.setHint(getString(R.string.hint_please_input_your_suggestion));
                break;
        }

        if(TextUtils.equals(CHAT_RATTING_TYPE_COMPLAIN_AI, type)) {
            aiMoreView.setVisibility(View.INVISIBLE);
            isComplainAI = true;
            selectName = NAME_AI;
            selectNameView.setText(NAME_AI);
            // Tag 0 preselects the first complaint type, so with selectName already NAME_AI,
            // checkInput can enable submit without any picker interaction unless that entry is the
            // label_chat_complain_9 one.
            selectComplainTypeView.setTag(0);
        }

        titleView.setText(title);

        // Adding the watcher before restoring the saved draft means the setText below fires
        // checkInput, so the button colour reflects the restored text.
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged (CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged (Editable editable) {
                checkInput();
            }
        });

        String coment =  SPHelper.getSpHelper().getLastInputRatingComment();
        if(!TextUtils.isEmpty(coment)) {
            inputView.setText(coment);
        }
    }

    /**
     * Returns true and sets the bright background when submittable, otherwise sets the light
     * background and returns false.
     */
    private boolean checkInput() {
        if(TextUtils.equals(type, CHAT_RATTING_TYPE_COMPLAIN)
                || TextUtils.equals(type, CHAT_RATTING_TYPE_COMPLAIN_AI)){
            if(selectComplainTypeView != null) {
                boolean isOtherType = false;
                // The tag holds the picked index into complainList; anything other than an Integer
                // is treated as -1, meaning no type picked.
                int index = selectComplainTypeView.getTag() instanceof Integer ?
                        (int)selectComplainTypeView.getTag() : -1;
                if(index >= 0) {
                    isOtherType = TextUtils.equals(complainList.get(index), getString(R.string.label_chat_complain_9));
                }
                // a chosen preset complaint type needs no typed text
                if(index >= 0 && !isOtherType) {
                    if(!TextUtils.isEmpty(selectName)) {
                        submitView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x45);
                        return true;
                    }else {
                        submitView.setBackgroundResource(R.drawable.bg_rectangle_solid_light_orange_corners_x45);
                        return false;
                    }
                }
            }
        }

        // Reached in rating and suggestion modes, in complaint modes when no type is picked, and
        // when the label_chat_complain_9 type is picked. Trimmed text plus a chosen name is then
        // required, so "   " with a name still leaves submit disabled.
        String content = inputView.getText().toString().trim();
        if(!TextUtils.isEmpty(content)
                && !TextUtils.isEmpty(selectName)) {
            submitView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x45);
            return true;
        }else {
            submitView.setBackgroundResource(R.drawable.bg_rectangle_solid_light_orange_corners_x45);
            return false;
        }
    }

    public void onSelectCustomer() {
        if(isComplainAI) return;
        // With no names yet, a group-based screen retries the fetch and a list-based screen
        // closes, because there is nobody to pick.
        if(CommonUtils.listIsEmpty(memberString)) {
            if(!TextUtils.isEmpty(groupId)) {
                mPresenter.getGroupMember(groupId);
                return;
            }
            finish();
            return;
        }

        // The dialog is built once from the names present on first open; arr is the array the
        // position callback indexes into.
        if(onSelectCountryDialog == null) {
            String[] arr = new String[memberString.size()];
            onSelectCountryDialog = LabelsBottomDialog.newInstance(this);
            onSelectCountryDialog.setContentLabels(LabelsBottomDialog.getLabelStringListFromArray(memberString.toArray(arr),""),
                    position -> {
                        selectName = arr[position];
                        selectNameView.setText(selectName);
                        checkInput();
                    }
            );
        }
        onSelectCountryDialog.showLabelsBottomDialog();
    }

    public void onSelectComplainTypeClick() {
        if(complainPickView == null) {
            complainPickView = ViewUtils.getCustomPickerView(ChatRatingActivity.this,
                    (ViewGroup) findViewById(R.id.normalContentView),
                    (options1, options2, options3, v) -> {
                        // Ignores callbacks whose index falls outside complainList, including when
                        // it is null outside complaint modes.
                        if (complainList == null || options1 >= complainList.size()) {
                            return;
                        }
                        selectComplainTypeView.setTag(options1);
                        String text = complainList.get(options1);
                        selectComplainTypeView.setText(TextUtils.isEmpty(text) ? "" : text);

                        boolean isOtherType = TextUtils.equals(getString(R.string.label_chat_complain_9), text);
                        if (isOtherType) {
                            // Picking the label_chat_complain_9 type clears any earlier text and
                            // shows the box; any other type hides it, and the type text itself
                            // becomes the content.
                            inputView.getEditableText().clear();
                            inputView.setVisibility(View.VISIBLE);
                        } else {
                            inputView.setVisibility(View.GONE);
                        }

                        checkInput();
                    });
            complainPickView.setPicker(complainList);
        }

        // Reopens the picker on the last choice, or on the first entry when nothing is tagged.
        int index = selectComplainTypeView.getTag() instanceof Integer ?
                (int)selectComplainTypeView.getTag() : 0;
        complainPickView.setSelectOptions(index);
        complainPickView.show();
    }
    public void onBack() {
        // Only non-blank text prompts a dialog. Save stores the trimmed text as the draft, and not
        // saving clears any stored draft; both choices then close the screen.
        if(!TextUtils.isEmpty(inputView.getText().toString().trim())) {
            backDialog.setTileAndContent(getString(R.string.title_you_havent_submitted_yet),getString(R.string.label_do_you_want_to_save_the_content))
                    .setClickButtonLabel(getString(R.string.label_not_save),getString(R.string.label_save))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick () {
                            String text = inputView.getText().toString().trim();
                            SPHelper.getSpHelper().saveLastInputRatingComment(text);
                            ChatRatingActivity.this.finish();
                        }

                        @Override
                        public void onCancelClick () {
                            SPHelper.getSpHelper().saveLastInputRatingComment("");
                            ChatRatingActivity.this.finish();
                        }
                    })
                    .show();
        }else {
            finish();
        }
    }

    /**
     * Does nothing for an empty type. It launches with the member list in a nested bundle, which
     * initEventAndData reads when no group id is present.
     */
    public static void startActivity(Activity activity, String chatRattingTypeRating, ArrayList<MemberParam> memberParams, String userName) {
        if(TextUtils.isEmpty(chatRattingTypeRating)) return;
        Intent intent = new Intent(activity,ChatRatingActivity.class)
                .putExtra(START_ACTIVITY_INTENT_TYPE,chatRattingTypeRating);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(START_ACTIVITY_INTENT_MEMBER_LIST,memberParams);
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE,bundle);
        intent.putExtra(START_ACTIVITY_INTENT_USER_NAME, userName);

        activity.startActivity(intent);
    }

    /**
     * The group-id variant adds an empty bundle alongside the group id; initEventAndData returns
     * on the group id before it would read that bundle.
     */
    public static void startActivityNew(Activity activity, String chatRattingTypeRating, String groupId, String userName) {
        if(TextUtils.isEmpty(chatRattingTypeRating)) return;
        Intent intent = new Intent(activity,ChatRatingActivity.class)
                .putExtra(START_ACTIVITY_INTENT_TYPE,chatRattingTypeRating);

        Bundle bundle = new Bundle();
        intent.putExtra(START_ACTIVITY_INTENT_MEMBER_GROUP_ID, groupId);
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE,bundle);
        intent.putExtra(START_ACTIVITY_INTENT_USER_NAME, userName);

        activity.startActivity(intent);
    }

    public void onSubmit() {
        // Recomputing checkInput here repeats the enable check, so a tap while the button looks
        // disabled sends nothing.
        if(checkInput()) {
            String inputText = inputView.getText()!= null? inputView.getText().toString().trim(): "";
            if(CHAT_RATTING_TYPE_RATING.equals(type)) {
                // The rating is truncated to an int before becoming a string, so 3.5 stars is sent
                // as "3".
                mPresenter.getEmpByOnLine(userName, selectName, (int) ratingBarView.getRating()+"", inputText);
            }else if(CHAT_RATTING_TYPE_COMPLAIN.equals(type)
                    || CHAT_RATTING_TYPE_COMPLAIN_AI.equals(type)) {
                int index = selectComplainTypeView.getTag() instanceof Integer ?
                        (int)selectComplainTypeView.getTag() : -1;
                // A picked preset type is sent as the complaint text; with no type or with
                // label_chat_complain_9, the typed text is sent instead.
                String contactText = index >= 0 && !TextUtils.equals(complainList.get(index), getString(R.string.label_chat_complain_9))?
                        complainList.get(index) : inputText;

                // Complaints and suggestions share postChatSuggest and differ only in the fixed
                // category string passed last.
                mPresenter.postChatSuggest(userName, selectName, contactText, "投诉");
            }else {
                if(CHAT_RATTING_TYPE_SUGGESTION.equals(type)) {
                    mPresenter.postChatSuggest(userName, selectName, inputText, "建议");
                }
            }
        }
    }

    @Override
    public void showPostSucceedView() {
        ToastHelper.warningWithicon(getString(R.string.suggest_upload_succeed));
        // A successful post discards the saved draft so it is not restored next time.
        SPHelper.getSpHelper().saveLastInputRatingComment("");
        if(CHAT_RATTING_TYPE_COMPLAIN_AI.equals(type)) {
            // Posted as a sticky event, so a subscriber that registers after this screen closes
            // still receives it.
            EventBus.getDefault().postSticky(new ChatAIChangeEvent());
        }
        finish();
    }

    @Override
    public void showGroupMember(List<MemberParam> memberParams) {
        // Replaces the list and rebuilds the names from scratch, so repeated fetches from
        // onSelectCustomer do not stack duplicates.
        memberList = memberParams;
        memberString = new ArrayList<>();
        initMemberViews();
    }
}
