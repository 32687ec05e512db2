/*
 * Shows a post-registration screen that greets the user with the email and name from the launch
 * intent, builds a three-question survey, submits the answers, or lets the user skip to the main
 * screen. The presenter drives it through the view callbacks. reload asks for platform data.
 * addERPTag asks for the category list, which showAllItem turns into survey rows. timeDown updates
 * the skip countdown, and showSuccess leaves after a submit. Scroll events share bHide, timeMillis
 * and the handler runnable to decide when the floating survey prompt shows. Once the header
 * collapses, that scroll logic stops for the rest of the activity's life.
 */
package com.cj.accountmoudle.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.SurveyAdapt;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.SubscribeCategoryResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.SurveyBean;
import com.cj.accountmoudle.dataCore.bean.pojo.SurveyCommitRequest;
import com.cj.accountmoudle.ui.mvp.contract.SurveyContract;
import com.cj.accountmoudle.ui.mvp.presnter.SurveyPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

public class SurveyActivity extends BaseWithErrorViewActivity<SurveyPresenter> implements SurveyContract.View {
	private SurveyAdapt adapt;
	private TextView skip;
	private TextView skip_top;
	private View skip_bottom;
	/**
	 * Fixed labels for question 1; each becomes one unselected option, and its name is sent back
	 * as a platform on submit.
	 */
	private final String[] functionArray = new String[]{"Shopify", "Temu", "TikTok Shop US", "TikTok Shop US Cross",
			"TikTok Shop", "WooCommerce", "Mercado", "ShopLazza", "eBay", "AliExpress", "Lazada", "Shopee",
			"Nuvemshop", "Etsy", "AllValue", "Shipstation", "MabangERP", "Others", "I don't have any online store yet"};
	/**
	 * Labels for question 2, sent back as they are as order-number answers.
	 */
	private final String[] orderArray = new String[]{"1-5 (per day)", "6-50 (per day)", "51-200 (per day)",
			"201-1000 (per day)", "more than 1000"};
	private NestedScrollView nestedScrollView;
	private LinearLayout top;
	/**
	 * Reused buffer for the window position of the top view; index 1 is the y coordinate compared
	 * with 76 in the scroll listener.
	 */
	private int[] topLocation = new int[2];
	/**
	 * Set once the header has collapsed and never reset, so afterwards the scroll listener returns
	 * at once and the runnable no longer shows the prompt.
	 */
	private boolean bHide;
	private View header;
	private View ll_header;
	private ImageView surveyGo;
	private AnimatorSet chargeGoAnimator;
	private final Handler mHandler = new Handler();
	/**
	 * Time of the latest scroll event, read by runnable to tell whether scrolling has been idle
	 * for longer than TIME_LONG.
	 */
	private long timeMillis;
	private final long TIME_LONG = 600;
	/**
	 * Shows the prompt once scrolling pauses: if the last scroll was more than 600 ms ago it shows
	 * surveyGo (unless collapsed), otherwise it re-posts itself. Example: a scroll at t=0 posts it
	 * for t≈600, where the gap is not above 600, so it retries and shows the prompt at t≈1200.
	 */
	private final Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if ((System.currentTimeMillis() - timeMillis) > TIME_LONG) {
				if (!bHide) {
					surveyGo.setVisibility(View.VISIBLE);
				}
			} else {
				mHandler.postDelayed(this, TIME_LONG);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		// Goes full screen and pads the content bottom by the navigation bar height, passed
		// through dip2px, before returning the layout to use.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight
				(this)));
		return R.layout.activity_register_success;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending runnable and stops the endlessly repeating animator, so neither
		// touches surveyGo after destroy.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		if (chargeGoAnimator != null) {
			chargeGoAnimator.cancel();
		}
	}

	@Override
	protected void initEventAndData() {
		// Views must be found before listeners are attached and before the animation, which needs
		// surveyGo; the presenter calls then start the data load and the skip countdown.
		super.initEventAndData();
		initView();
		initLister();
		startChargeGoAnimation();
		reload();
		mPresenter.startTimeDown();
		mPresenter.saveOrUpdateAppClient();
	}

	private void initLister() {
		nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int
					oldScrollY) {
				// Once collapsed, scrolling no longer changes the prompt.
				if (bHide) {
					return;
				}
				// Restarts the idle timer on each scroll, so the runnable only shows the prompt
				// after scrolling stops.
				mHandler.removeCallbacks(runnable);
				mHandler.postDelayed(runnable, TIME_LONG);
				timeMillis = System.currentTimeMillis();
				top.getLocationInWindow(topLocation);
				// Scrolling up shows the prompt at once; scrolling down hides it until the idle
				// runnable shows it again.
				if (oldScrollY > scrollY) {//监听上滚动
					surveyGo.setVisibility(View.VISIBLE);
				} else {
					surveyGo.setVisibility(View.INVISIBLE);
				}
				// When the top view has moved above y=76 px in the window, the header collapses
				// for good. The header goes, the bottom skip link appears, the header strip turns
				// white, the scroll resets to 0 and the prompt animation stops.
				if (topLocation[1] < 76) {
					bHide = true;
					header.setVisibility(View.GONE);
					skip_bottom.setVisibility(View.VISIBLE);
					ll_header.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
					nestedScrollView.scrollTo(0, 0);
					if (chargeGoAnimator != null && surveyGo != null) {
						chargeGoAnimator.cancel();
					}
				}
			}
		});
		// skip_bottom is only looked up here, after the scroll listener is set; the listener reads
		// it only when a scroll fires.
		skip_bottom = findViewById(R.id.skip_bottom);
		skip_bottom.setOnClickListener(this::goMain);
		skip_top.setOnClickListener(this::goMain);
		findViewById(R.id.btnSubmit).setOnClickListener(this::onSubmit);
	}

	/**
	 * Builds the request from the adapter rows by type. Type 1 gives platforms, type 2 gives order
	 * numbers, and type 3 gives category ids, with their names as markets. A row with nothing
	 * selected shows a toast and aborts the whole submit. Rows of other types are ignored, and an
	 * empty adapter returns without a message.
	 */
	private void onSubmit(View v) {
		List<SurveyBean> data = adapt.getData();
		if (CommonUtils.listIsEmpty(data)) {
			return;
		}
		SurveyCommitRequest surveyCommitRequest = new SurveyCommitRequest();
		SurveyCommitRequest.DataBean intentionSurveyDTO = new SurveyCommitRequest.DataBean();
		surveyCommitRequest.setUserId(UserDataManager.instance().getUserInfo().getId());
		for (SurveyBean surveyBean : data) {
			switch (surveyBean.getType()) {
				case 1:
					List<SurveyBean.SurveyBeanSon> options1 = surveyBean.getOptions();
					List<String> stringList1 = new ArrayList<>();
					for (SurveyBean.SurveyBeanSon son : options1) {
						if (son.isbSelect()) {
							stringList1.add(son.getName());
						}
					}
					if (CommonUtils.listIsEmpty(stringList1)) {
						ToastHelper.normal("Please complete the survey");
						return;
					}
					intentionSurveyDTO.setPlatforms(stringList1);
					break;
				case 2:
					List<SurveyBean.SurveyBeanSon> options2 = surveyBean.getOptions();
					List<String> stringList2 = new ArrayList<>();
					for (SurveyBean.SurveyBeanSon son : options2) {
						if (son.isbSelect()) {
							stringList2.add(son.getName());
						}
					}
					if (CommonUtils.listIsEmpty(stringList2)) {
						ToastHelper.normal("Please complete the survey");
						return;
					}
					intentionSurveyDTO.setOrderNumber(stringList2);
					break;
				case 3:
					List<SurveyBean.SurveyBeanSon> options3 = surveyBean.getOptions();
					List<String> stringList3 = new ArrayList<>();
					List<String> categoryIds = new ArrayList<>();
					for (SurveyBean.SurveyBeanSon son : options3) {
						if (son.isbSelect()) {
							stringList3.add(son.getName());
							categoryIds.add(son.getId());
						}
					}
					// Checks ids rather than names; both lists grow together, so they are empty
					// together.
					if (CommonUtils.listIsEmpty(categoryIds)) {
						ToastHelper.normal("Please complete the survey");
						return;
					}
					intentionSurveyDTO.setCategoryIds(categoryIds);
					intentionSurveyDTO.setMarkets(stringList3);
					break;

			}
		}
		surveyCommitRequest.setUserIntentionSurveyDTO(intentionSurveyDTO);
		mPresenter.addIntentionSurvey(surveyCommitRequest);
	}

	/**
	 * Reads the email and name extras written by startActivityInstance, and starts the adapter
	 * empty until showAllItem fills it.
	 */
	private void initView() {
		String email = getIntent().getStringExtra(START_ACTIVITY_INTENT);
		String userName = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
		TextView userNameView = findViewById(R.id.userName);
		TextView emailLabelView = findViewById(R.id.emailLabelView);
		userNameView.setText(userName);
		emailLabelView.setText(email);

		adapt = new SurveyAdapt(new ArrayList<>());
		RecyclerView surveyList = findViewById(R.id.surveyList);
		surveyList.setLayoutManager(new LinearLayoutManager(this));
		adapt.bindToRecyclerView(surveyList);
		skip = findViewById(R.id.skip);
		skip_top = findViewById(R.id.skip_top);
		nestedScrollView = findViewById(R.id.nestedScrollView);
		top = findViewById(R.id.top);
		header = findViewById(R.id.header);
		ll_header = findViewById(R.id.ll_header);
		surveyGo = findViewById(R.id.surveyGo);
	}

	/**
	 * 启动Do Survey充能动画
	 */
	private void startChargeGoAnimation() {
		// The animator is built only on the first call, so later calls restart the same set
		// instead of stacking new ones. All three parts run 1200 ms, repeat forever and start
		// together: the scale rises to 1.18 and back to 1.0 while the view drops up to 24 px and
		// returns.
		if (null == chargeGoAnimator && null != surveyGo) {
			ObjectAnimator animator_scaleX = ObjectAnimator.ofFloat(surveyGo, "scaleX", 1.0f, 1.1f,
					1.13f, 1.18f, 1.12f, 1.0f).setDuration(1200);
			ObjectAnimator animator_scaleY = ObjectAnimator.ofFloat(surveyGo, "scaleY", 1.0f, 1.1f,
					1.13f, 1.18f, 1.12f, 1.0f).setDuration(1200);
			ObjectAnimator animator_translationY = ObjectAnimator.ofFloat(surveyGo, "translationY", 1.0f, 6.0f,
					12.0f, 24.0f, 18.0f, 6.0f, 1.0f).setDuration(1200);
			animator_scaleX.setRepeatCount(ObjectAnimator.INFINITE);
			animator_scaleY.setRepeatCount(ObjectAnimator.INFINITE);
			animator_translationY.setRepeatCount(ObjectAnimator.INFINITE);

			chargeGoAnimator = new AnimatorSet();
			chargeGoAnimator.play(animator_scaleX).with(animator_scaleY).with(animator_translationY);
		}

		if (null != chargeGoAnimator && null != surveyGo) {
			chargeGoAnimator.start();
		}
	}

	/**
	 * Opens the main screen through ARouter with intent value 0 and closes this one; both skip
	 * links use it.
	 */
	private void goMain(View v) {
		ARouter.getInstance().build("/app/main/MainActivity")
				.withInt(BaseCenterActivity.START_ACTIVITY_INTENT, 0)
				.navigation();
		finish();
	}

	@Override
	public void reload() {
		mPresenter.queryPlatformAuthor();
	}

	/**
	 * Launches this screen with the email and user name that initView shows.
	 */
	public static void startActivityInstance(Context context, String email, String userName) {
		context.startActivity(new Intent(context, SurveyActivity.class)
				.putExtra(START_ACTIVITY_INTENT, email)
				.putExtra(START_ACTIVITY_INTENT_BUNDLE, userName));
	}

	@Override
	public void showAllItem(List<SubscribeCategoryResponse.DataBean> dataBeanList) {
		// An empty category list leaves the survey as it is. Otherwise, categories without
		// name-language entries are removed from the caller's list in place. Then three rows are
		// built: question 1 from functionArray, question 2 from orderArray, and question 3 from
		// the remaining categories, using each one's name and dsp id.
		if (!CommonUtils.listIsEmpty(dataBeanList)) {
			Iterator<SubscribeCategoryResponse.DataBean> iterator = dataBeanList.iterator();
			while (iterator.hasNext()) {
				SubscribeCategoryResponse.DataBean next = iterator.next();
				if (CommonUtils.listIsEmpty(next.getNameLanguageJson())) {
					iterator.remove();
				}
			}
			List<SurveyBean> data = new ArrayList<>();
			SurveyBean surveyBean1 = new SurveyBean();
			surveyBean1.setType(1);
			surveyBean1.setTitle("1. Which platform are you running your store now?");
			List<SurveyBean.SurveyBeanSon> options1 = new ArrayList<>();
			for (String s : functionArray) {
				SurveyBean.SurveyBeanSon option = new SurveyBean.SurveyBeanSon();
				option.setName(s);
				options1.add(option);
			}
			surveyBean1.setOptions(options1);
			data.add(surveyBean1);

			SurveyBean surveyBean2 = new SurveyBean();
			surveyBean2.setType(2);
			surveyBean2.setTitle("2. How many orders do you need to process per day?");
			List<SurveyBean.SurveyBeanSon> options2 = new ArrayList<>();
			for (String s : orderArray) {
				SurveyBean.SurveyBeanSon option = new SurveyBean.SurveyBeanSon();
				option.setName(s);
				options2.add(option);
			}
			surveyBean2.setOptions(options2);
			data.add(surveyBean2);

			SurveyBean surveyBean3 = new SurveyBean();
			surveyBean3.setType(3);
			surveyBean3.setTitle("3. What categories are you marketing?");
			List<SurveyBean.SurveyBeanSon> options3 = new ArrayList<>();
			for (SubscribeCategoryResponse.DataBean dataBean : dataBeanList) {
				SurveyBean.SurveyBeanSon option = new SurveyBean.SurveyBeanSon();
				option.setName(dataBean.getCategoryName());
				option.setId(dataBean.getDspId());
				options3.add(option);
			}
			surveyBean3.setOptions(options3);
			data.add(surveyBean3);
			adapt.setNewData(data);
		}
	}

	@Override
	public void timeDown(Long aLong) {
		// Example: 5 gives "After 5S you can skip to the home page"; at 0 this text hides and the
		// top skip link appears.
		skip.setText(String.format("After %sS you can skip to the home page", aLong));
		if (aLong == 0) {
			skip.setVisibility(View.GONE);
			skip_top.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void addERPTag() {
		mPresenter.queryAllOneLeverCategoryList();
	}

	@Override
	public void showSuccess() {
		ToastHelper.normal("Submitted Successfully");
		ARouter.getInstance().build("/app/main/MainActivity")
				.withInt(BaseCenterActivity.START_ACTIVITY_INTENT, 0)
				.navigation();
		finish();
	}

	@Override
	public void onBackPressed() {
		// Opens the main screen, then lets the default back handling finish this one.
		ARouter.getInstance().build("/app/main/MainActivity")
				.withInt(BaseCenterActivity.START_ACTIVITY_INTENT, 0)
				.navigation();
		super.onBackPressed();
	}
}
