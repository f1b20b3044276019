/*
 * Runs a pre-login and a login through the shared SdkManager, turning result JSON into
 * AuthListener callbacks chosen by resultCode. preLogin wraps a ResultCallback in a TaskRequest
 * tagged with SDKRequestCode 8000 and runs a PreLoginTask. login first copies a UiConfig into an
 * AuthPageConfig.Builder. It then stores the built page config and an event listener on the
 * SdkManager, and runs a LoginTask tagged -1. Both methods overwrite sdkManager and login also
 * overwrites config, so the single instance from getInstance keeps the last call's values.
 */
package rich;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.regex.Pattern;

import org.json.JSONObject;

import t4.AuthListener;
import u4.UiConfig;
import v4.AuthLog;
import v4.AuthResult;
import v4.AuthType;
import x8.ActionListener;
import x8.CheckListener;
import x8.EventListener;
import x8.PopupCallback;
import x8.ResultCallback;
import x8.SkuVersionFlags;
import x8.TaskRequest;
import x8.ViewCallback;

public class LoginManager2 {

	/**
	 * Volatile so the double-checked locking in getInstance hands other threads a fully
	 * constructed object.
	 */
	public static volatile LoginManager2 instance;
	/**
	 * Replaced on every preLogin or login call; preLogin passes the context as given, login passes
	 * its application context.
	 */
	public SdkManager sdkManager;
	/**
	 * Holds the builder from the latest login call and stays null until login runs.
	 */
	public AuthPageConfig.Builder config = null;

	public void preLogin(final Context context, final AuthListener listener,
			AuthOptions.AuthParams authParams) {

		// With no listener there is nowhere to report, so no task is started.
		if (listener == null) {
			return;
		}
		sdkManager = SdkManager.getInstance(context);
		String appId = authParams.appId;
		String appKey = authParams.appKey;
		final ResultCallback resultCallback = new ResultCallback() {
			@Override
			public void onResult(int code, JSONObject response) {
				// Every branch passes 2 as the second argument. 103000 hands the whole response as
				// a string to onPreLoginSuccess; 200005 and 200022 get fixed messages; other codes
				// use resultDesc; a null response reports 55552.
				if (response != null) {
					int resultCode = response.optInt("resultCode");
					if (resultCode == 103000) {
						listener.onPreLoginSuccess(response.toString(), 2);
					} else if (resultCode == 200005) { // 用户未授权（READ_PHONE_STATE）
						listener.onPreLoginFailure(AuthResult.create(resultCode,
										"用户未授权（READ_PHONE_STATE）"),
								2);
					} else if (resultCode == 200022) {
						listener.onPreLoginFailure(
								AuthResult.create(resultCode, "无网络"),
								2);
					} else {
						String resultDesc = response.optString("resultDesc");
						listener.onPreLoginFailure(AuthResult.create(resultCode,
										resultDesc),
								2);
					}
				} else {
					listener.onPreLoginFailure(AuthResult.create(55552,
									"移动预登陆接口json为空"),
							2);
				}
			}
		};
		TaskRequest taskRequest = sdkManager.newRequest(resultCallback);
		taskRequest.putParam("SDKRequestCode", 8000);
		// The same TaskRequest fills both request positions, and the callback is also handed
		// straight to the task.
		TaskExecutor.execute(new PreLoginTask(sdkManager, sdkManager.executor,
				taskRequest, taskRequest, appId, appKey, resultCallback));
	}

	public void login(Context context, final AuthListener listener,
			AuthOptions.AuthParams authParams, UiConfig uiConfig) {
		if (listener == null) {
			return;
		}
		if (uiConfig == null) {
			// A missing UiConfig is replaced by a default-built one, so ui below is never null.
			uiConfig = new UiConfig.Builder().build();
		}
		final UiConfig ui = uiConfig;
		sdkManager = SdkManager.getInstance(context.getApplicationContext());
		sdkManager.eventListener = new EventListener() {
			@Override
			public void onEvent(String data, JSONObject jsonObject) {
				// Only logs: event 200087 logs entry to the page, any other event logs that the
				// page was not entered.
				if (data.equals("200087")) {
					AuthLog.i("initSDK", "page in---------------");
				} else {
					AuthLog.i("initSDK", "移动未进入授权页面");
				}
			}
		};
		View myView = ui.getView();
		final SoftReference<View> viewRef = new SoftReference<>(myView);
		AuthPageConfig.Builder builder = new AuthPageConfig.Builder();
		// myView still holds a strong reference, so get() returns that same view here.
		builder.contentView = viewRef.get();
		builder.layoutResId = -1;
		int statusBarColor = ui.getStatusBarColor();
		boolean statusBarDark = ui.isStatusBarDark();
		builder.statusBarColor = statusBarColor;
		builder.statusBarDark = statusBarDark;
		int navTextSize = ui.getNavTextSize();
		boolean navTextBold = ui.isNavTextBold();
		// Nav text size and bold are copied only for sizes above 8; a size of 8 or less leaves
		// both fields as the builder had them.
		if (navTextSize > 8) {
			builder.navTextSize = navTextSize;
			builder.navTextBold = navTextBold;
		}
		builder.navHeight = ui.getNavHeight();
		builder.navPadding = ui.getNavPadding();
		builder.backgroundImage = ui.getBackgroundImage();
		config = builder;
		// Dp and resource margins exclude each other: setting one zeroes the other. If both are
		// not -1, the resource value wins because its check runs second.
		if (ui.getTopMarginDp() != -1) {
			config.logoTopMargin = ui.getTopMarginDp();
			config.logoTopMarginRes = 0;
		}
		if (ui.getTopMarginRes() != -1) {
			config.logoTopMarginRes = ui.getTopMarginRes();
			config.logoTopMargin = 0;
		}
		// getResourceEntryName throws if the logo id is not a valid resource; the config stores
		// the entry name, not the id.
		String logoName = context.getResources().getResourceEntryName(
				ui.getLogoResId());
		config.numberColor = ui.getNumberColor();
		config.numberSize = ui.getNumberSize();
		config.numberTopMargin = ui.getNumberTopMargin();
		config.numberOffset = ui.getNumberOffset();
		config.returnButtonImage = "returnId";
		String privacyText = ui.getPrivacyText();
		// 仅在文本非空白时使用自定义文案
		if (!TextUtils.isEmpty(privacyText)
				&& !Pattern.compile("^\\s*\\n*$").matcher(privacyText).matches()) {
			config.privacyText = privacyText;
			config.useDefaultPrivacyText = false;
		}
		config.privacyColor = ui.getPrivacyColor();
		config.logoName = logoName;
		String customPrivacyText = ui.getPrivacyText();
		int privacyColor = ui.getPrivacyColor();
		int privacyTextSize = ui.getPrivacyTextSize();
		boolean privacyCenter = ui.isPrivacyCenter();
		if (!TextUtils.isEmpty(customPrivacyText)
				&& !Pattern.compile("^\\s*\\n*$").matcher(customPrivacyText).matches()) {
			config.privacyText = customPrivacyText;
			config.useDefaultPrivacyText = false;
		}
		config.privacyColor = privacyColor;
		// Size and centering apply whether or not custom privacy text was set.
		config.privacyTextSize = privacyTextSize;
		config.privacyCenter = privacyCenter;
		// Same exclusive rule as the logo margins: a resource margin other than -1 overrides the
		// dp margin.
		if (ui.getBtnTopMarginDp() != -1) {
			config.loginBtnTopMargin = ui.getBtnTopMarginDp();
			config.loginBtnTopMarginRes = 0;
		}
		if (ui.getBtnTopMarginRes() != -1) {
			config.loginBtnTopMarginRes = ui.getBtnTopMarginRes();
			config.loginBtnTopMargin = 0;
		}
		config.loadingVisible = true;
		config.checkListener = new CheckListener() {
			@Override
			public void onCheck(boolean checked) {
				ui.notifyCheck();
			}
		};
		config.sloganMarginTop = ui.getSloganMarginTop();
		config.sloganMarginBottom = ui.getSloganMarginBottom();
		config.sloganMarginLeft = ui.getSloganMarginLeft();
		config.sloganMarginRight = ui.getSloganMarginRight();
		config.versionFlags = new SkuVersionFlags() {
		};
		config.viewCallback = new ViewCallback() {
		};
		int checkWidth = ui.getCheckWidth();
		int checkHeight = ui.getCheckHeight();
		// Checkbox images are given by drawable name, as returnButtonImage is above.
		config.checkedImage = "umcsdk_check_image";
		config.uncheckedImage = "umcsdk_uncheck_image";
		config.checkBoxWidth = checkWidth;
		config.checkBoxHeight = checkHeight;
		config.checkBoxVisible = ui.isCheckboxVisible();
		config.checkBoxDefault = ui.isCheckboxDefault();
		// Assigned after the earlier checkListener, so only this one stays on the builder and
		// checkbox changes reach listener.onCheckChanged.
		config.checkListener = new CheckListener() {//一键登录页面
			@Override
			public void onCheck(boolean checked) {
				listener.onCheckChanged(checked);
			}
		};

		// Types compare case-insensitively. Full screen takes the UiConfig popup config; shake and
		// popup both route actions to listener.onAction, shake also setting an animation; any
		// other type sets none of these.
		if (ui.getAuthType().equalsIgnoreCase(AuthType.FULL_SCREEN)) {
			config.setPopupConfig(ui.getPopupConfig());
		} else if (ui.getAuthType().equalsIgnoreCase(AuthType.SHAKE)) {
			//设置默认摇一摇动画
			config.shakeAnim = "umcsdk_anim_shake";
			// 设置摇一摇登录的监听
			config.actionListener = new ActionListener() {
				@Override
				public void onAction(Context context, JSONObject json) {
					listener.onAction(context, json);
				}
			};
		}
		else if (ui.getAuthType().equalsIgnoreCase(AuthType.POPUP)) {
			config.popupCallback = new PopupCallback() {
			};
			config.actionListener = new ActionListener() {
				@Override
				public void onAction(Context context, JSONObject json) {
					listener.onAction(context, json);
				}
			};
		}

		// The builder returned by setDialog receives the remaining dialog settings;
		// dialogCancelable is always false.
		AuthPageConfig.Builder dialogConfig = config.setDialog(ui.getDialogX(),
				ui.getDialogY(),
				ui.getDialogWidth(),
				ui.getDialogHeight(),
				ui.getDialogGravity(),
				null,
				null,
				ui.getDialogBackground(),
				ui.getDialogBackgroundAlpha());
		int dialogLeft = ui.getDialogLeft();
		int dialogTop = ui.getDialogTop();
		int dialogBottom = ui.getDialogBottom();
		boolean dialogFullScreen = ui.isDialogFullScreen();
		dialogConfig.dialogLeft = dialogLeft;
		dialogConfig.dialogTop = dialogTop;
		dialogConfig.dialogBottom = dialogBottom;
		dialogConfig.dialogFullScreen = dialogFullScreen;
		dialogConfig.dialogCancelable = false;
		int dialogMargin = ui.getDialogMargin();
		int dialogRadius = ui.getDialogRadius();
		dialogConfig.dialogMargin = dialogMargin;
		dialogConfig.dialogRadius = dialogRadius;
		int dialogBtnWidth = ui.getDialogBtnWidth();
		int dialogBtnHeight = ui.getDialogBtnHeight();
		dialogConfig.dialogBtnWidth = dialogBtnWidth;
		dialogConfig.dialogBtnHeight = dialogBtnHeight;
		dialogConfig.dialogOverlay = ui.isDialogOverlay();

		// Same exclusive rule for dialog offsets: bottom wins when both differ from -1.
		if (ui.getDialogOffsetTop() != -1) {
			config.dialogOffsetTop = ui.getDialogOffsetTop();
			config.dialogOffsetBottom = 0;
		}
		if (ui.getDialogOffsetBottom() != -1) {
			config.dialogOffsetBottom = ui.getDialogOffsetBottom();
			config.dialogOffsetTop = 0;
		}
		// Prefix and suffix are set only as a pair; if either is empty, neither is copied.
		if (!TextUtils.isEmpty(ui.getPrefixText())
				&& !TextUtils.isEmpty(ui.getSuffixText())) {
			String prefixText = ui.getPrefixText();
			String suffixText = ui.getSuffixText();
			config.prefixText = prefixText;
			config.suffixText = suffixText;
		}
		// Protocol name and URL likewise need both to be non-empty.
		if (!TextUtils.isEmpty(ui.getProtocolName())
				&& !TextUtils.isEmpty(ui.getProtocolUrl())) {
			String protocolUrl = ui.getProtocolUrl();
			config.protocolName = ui.getProtocolName();
			config.protocolUrl = protocolUrl;
		}
		// The slogan sits at 0,0 unless a custom logo is set; then slogan and logo positions, logo
		// height and margin come from ui.
		config.sloganX = 0;
		config.sloganY = 0;
		config.sloganColor = ui.getSloganColor();
		if (ui.hasCustomLogo()) {
			config.sloganX = ui.getSloganX();
			config.sloganY = ui.getSloganY();
			config.logoX = ui.getLogoX();
			config.logoY = ui.getLogoY();
			config.sloganColor = ui.getSloganColor();
			config.logoHeight = ui.getLogoHeight();
			config.logoMargin = ui.getLogoMargin();
		}
		config.popupAnim = ui.getPopupAnim();
		config.loadingVisible = true;

		final SoftReference<AuthPageConfig> conRef = new SoftReference<>(config.build());
		// The built config is read back through the soft reference at once and kept strongly on
		// sdkManager.pageConfig.
		sdkManager.pageConfig = conRef.get();
		String appId = authParams.appId;
		String appKey = authParams.appKey;
		final ResultCallback resultCallback = new ResultCallback() {

			@Override
			public void onResult(int code, JSONObject response) {
				AuthLog.d(response.toString());
				int resultCode = response.optInt("resultCode");
				// 103000 passes the response string to onLoginSuccess, 200020 triggers no callback
				// at all, and any other code reports resultDesc to onLoginFailure; both calls pass
				// 2.
				if (resultCode == 103000) {
					listener.onLoginSuccess(response.toString(), 2);
				} else if (resultCode == 200020) {
					// 200020 不回调
				} else {
					String resultDesc = response.optString("resultDesc");
					listener.onLoginFailure(AuthResult.create(resultCode,
									resultDesc),
							2);
				}
			}
		};
		TaskRequest taskRequest = sdkManager.newRequest(resultCallback);
		// -1 here versus 8000 in preLogin is the only request parameter that differs between the
		// two flows.
		taskRequest.putParam("SDKRequestCode", -1);
		TaskExecutor.execute(new LoginTask(sdkManager, sdkManager.executor,
				taskRequest, taskRequest, appId, appKey, resultCallback));
	}

	public static LoginManager2 getInstance() {
		// The outer check skips locking once the instance exists; the inner check stops two
		// threads that both saw null from creating two instances.
		if (instance == null) {
			synchronized (LoginManager2.class) {
				if (instance == null) {
					instance = new LoginManager2();
				}
			}
		}
		return instance;
	}
}
