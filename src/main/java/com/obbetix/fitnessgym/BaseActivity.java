/*
 * Shared base activity for the app's screens. It places banner ads in a caller-given container,
 * choosing at random between an AppBrainBanner and the AdView SDK; when the SDK reports an error,
 * the listener retries into the same container with an AppBrainBanner. It wires header and
 * action-bar buttons to overridable hooks, shows and hides views with fade animations followed by
 * a delayed visibility change, and saves ApplicationModel to a private file and reads it back. It
 * also builds intents for the market, sharing, email and the browser. Helpers that look up views
 * by id only work after the subclass has set its layout.
 */
package com.obbetix.fitnessgym;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrainBanner;
import com.velbevan.ribbonmenu.iRibbonMenuCallback;
import com.obbetix.fitnessgym.model.ApplicationModel;
import com.obbetix.fitnessgym.model.SerializedObject;
import com.obbetix.fitnessgym.observer.IAppStateChangeCallback;
import com.obbetix.fitnessgym.utils.Logcat;
import com.obbetix.fitnessgym.utils.PackageManagerHelper;
import com.obbetix.fitnessgym.utils.UsageTracker;
import com.wrumnxrigp.bpcxohxxme228174.AdConfig;
import com.wrumnxrigp.bpcxohxxme228174.AdListener;
import com.wrumnxrigp.bpcxohxxme228174.AdView;
import com.wrumnxrigp.bpcxohxxme228174.Main;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Random;

/**
 * Ribbon-menu and app-state callbacks get empty defaults here, so subclasses override only the
 * ones they need.
 */
public class BaseActivity extends Activity implements iRibbonMenuCallback, IAppStateChangeCallback{

	public static final String EXTRA_DATA = "EXTRA_DATA";
	public static final String EXTRA_TITLE = "EXTRA_TITLE";
	public static final String EXTRA_BOOLEAN = "EXTRA_BOOLEAN";
	public static final String EXTRA_INDEX = "EXTRA_INDEX";

	private static final String TAG = "BaseActivity";
	/**
	 * Package names in the form that checkFitnessApp and searchMarket take as their argument.
	 */
	public static final String PACKAGE_PUSHUPS = "com.example.fitnesspushups";
	public static final String PACKAGE_SITUPS = "com.example.fitnesssitups";
	public static final String PACKAGE_SQUATS = "com.example.fitnesssquats";
	public static final String PACKAGE_PULLUPS = "com.example.fitnesspullups";
	public static final String PACKAGE_PREGNANCY = "com.example.pregnancyassistant";

	public static final int ACTIVITY_MAIN = 1;
	public static final int ACTIVITY_TRAINING = 2;
	public static final int ACTIVITY_INITIAL_SETUP = 3;

	/**
	 * Dialog ids go to showYesNoDialog and come back in onDialogYesPressed and onDialogNoPressed,
	 * so one subclass can tell several dialogs apart.
	 */
	public static final int DIALOG_RATE_APP = 1;
	public static final int DIALOG_EXIT_TRAINING = 2;
	public static final int DIALOG_BILLING_NOT_SUPPORTED = 3;
	public static final int DIALOG_USER_AGREEMENT = 4;

	/**
	 * Sunday is 1 and Saturday is 7, the same numbering java.util.Calendar uses for DAY_OF_WEEK.
	 */
	public static final int DAY_SUNDAY = 1;
	public static final int DAY_MONDAY = 2;
	public static final int DAY_TUESDAY = 3;
	public static final int DAY_WEDNESDAY = 4;
	public static final int DAY_THURSDAY = 5;
	public static final int DAY_FRIDAY = 6;
	public static final int DAY_SATURDAY = 7;

	/**
	 * isAppPushups and its siblings compare these ids with the parsed app_id resource; none of
	 * them is 0, the value used when parsing fails.
	 */
	public static final int APP_ID_PUSHUPS = 1;
	public static final int APP_ID_SITUPS = 2;
	public static final int APP_ID_SQUATS = 3;
	public static final int APP_ID_PULLUPS = 4;

    /**
     * Holds only the latest dialog from showProgressDialog; dismissProgressDialog closes whatever
     * this field refers to.
     */
    private ProgressDialog mProgressDialog;
    /**
     * getMainAirpush creates this lazily, but requestAirpush360 and requestAirpushSmartwall
     * replace it with a fresh instance on each call.
     */
    private Main mMainAirpush;

    /**
     * 2 × 60 × 1000 = 120 000 ms, which is two minutes.
     */
    private static final long ELAPSED_TIME_INTERESTIAL = 2 * 60 * 1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Empty by default; subclasses override it to react to ribbon menu item clicks.
	 */
	@Override
	public void RibbonMenuItemClick(int itemId) {}

	/**
	 * Override this method if the class want to receive notifications 
	 * of changes in the premium status of this application. 
	 */
	@Override
	public void onPremiumStatusChanged(){}

    /**
     * The last container passed to requestAd; onAdError reuses it so the retry lands in the same
     * place.
     */
    private ViewGroup mAdContainer;

    /**
     * Registered on each AdView in requestAd and globally in setupAirpush; apart from onAdError,
     * each callback only logs at error level.
     */
    AdListener mAirpushListener = new AdListener() {
        public void onCloseListener() {
            Logcat.LogError(TAG, "onCloseListener");
        }

        // The retry is posted with runOnUiThread because requestAd removes and adds views, which
        // Android allows only on the UI thread.
        public void onAdError(String reason) {
            Logcat.LogError(TAG, "onAdError(): " + reason);
            //try next ad
            runOnUiThread(new Runnable() {

				@Override
				public void run() {
		            // Passing true forces an AppBrainBanner, so the retry cannot create another
		            // AdView and come back through this error path.
		            requestAd(mAdContainer, true);
				}
			});
        }

        public void onAdClosed() {
            Logcat.LogError(TAG, "onAdClosed()");
        }

        public void noAdListener() {
            Logcat.LogError(TAG, "noAdListener()");
        }

        public void onAdLoadingListener() {
            Logcat.LogError(TAG, "onAdLoadingListener()");
        }

        public void onAdLoadedListener() {
            Logcat.LogError(TAG, "onAdLoadedListener()");
        }

        public void onAdExpandedListner() {
            Logcat.LogError(TAG, "onAdExpandedListner()");
        }

        public void onAdClickedListener() {
            Logcat.LogError(TAG, "onAdClickedListener()");
        }

        public void onAdCached(AdConfig.AdType adType) {
            Logcat.LogError(TAG, "onAdCached()");
        }

        public void onAdShowing() {
            Logcat.LogError(TAG, "onAdShowing()");
        }

        public void onIntegrationError(String error) {
            Logcat.LogError(TAG, "onIntegrationError");
        }
    };

    /**
     * Clears the container before adding, so it holds only one banner at a time. A null container
     * returns early and leaves mAdContainer as it was.
     */
    public void requestAd(ViewGroup adContainer, boolean requestAppBrain){
    	Logcat.LogInfo(TAG, "requestAd:appBrain " + requestAppBrain);
    	if (adContainer == null){
    		Logcat.LogError(TAG, "parent is NULL");
    		return;
    	}
    	
    	mAdContainer = adContainer;
    	mAdContainer.removeAllViews();
    	// With requestAppBrain false, the choice is left to shouldShowAppBrain, which returns true
    	// for 3 of its 10 outcomes, so an AdView is shown about 70% of the time.
    	if (requestAppBrain || shouldShowAppBrain()){

            AppBrainBanner banner = new AppBrainBanner(this);
            mAdContainer.addView(banner);
            banner.requestAd();
    	}else{
	        // The listener is attached before loadAd, so load errors reach onAdError and trigger
	        // the AppBrain retry.
	        AdView av = new AdView(this);
	        av.setBannerType("inappad");
	        av.setBannerAnimation("fade");
	        av.showMRinInApp(false);
	        av.setNewAdListener(mAirpushListener);
	        av.loadAd();

	        mAdContainer.addView(av);
    	}
    }
    
    /**
     * nextInt(10) + 1 gives 1 to 10; only 4, 6 and 7 return true, which is about a 30% chance.
     */
    public boolean shouldShowAppBrain(){
    	Random rand = new Random();
    	int randomNum = rand.nextInt(10) + 1;
    	return (randomNum == 4 || randomNum == 6 || randomNum == 7);
    }
    
    private Main getMainAirpush(){
    	if (mMainAirpush == null){
    		mMainAirpush = new Main(this);
    	}
    	return mMainAirpush;
    }

	/**
	 * A resource value that does not parse as an integer leaves intValue at 0; the stack trace is
	 * printed and configuration goes on with that id.
	 */
	public void setupAirpush(){
		String appID = getString(R.string.airpush_app_id);
		int intValue = 0;
		try{
			intValue = Integer.parseInt(appID);
		}catch (Exception ex){
			ex.printStackTrace();
			// Still applies
		}
		AdConfig.setAppId(intValue);
	    AdConfig.setApiKey("YOUR_API_KEY");
	    AdConfig.setAdListener(mAirpushListener);
	    AdConfig.setCachingEnabled(true);
	    AdConfig.setPlacementId(0);
	}
	
	/**
	 * Always builds a new Main rather than reusing the one from getMainAirpush.
	 */
	public void requestAirpush360() {
        mMainAirpush = new Main(this);
        mMainAirpush.start360BannerAd(this);
	}
	
	/**
	 * Reuses the lazily created instance and starts a smartwall interstitial request.
	 */
	public void requestAirpushCacheSmartWall(){
		mMainAirpush = getMainAirpush();
		mMainAirpush.startInterstitialAd(AdConfig.AdType.smartwall);
	}

	/**
	 * Builds a new Main before showing a cached smartwall; any exception from showCachedAd passes
	 * to the caller through the throws clause.
	 */
	public void requestAirpushSmartwall() throws Exception {
		mMainAirpush = new Main(this);
		mMainAirpush.showCachedAd(AdConfig.AdType.smartwall);
	}

    /**
     * Compares raw pixels, not dp: both sides must be at least 728. For example, 800×1280
     * qualifies, while 480×800 fails because its width is below 728.
     */
    public static boolean isTablet(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels >= 728 && dm.widthPixels >= 728;
	}

	/**
	 * Adds entries to the caller's table and returns that same table: 728×90 on tablets, otherwise
	 * 480×60.
	 */
	public static Hashtable<String, String> setAdSize(Hashtable<String, String> metaData, Context context) {
		if (isTablet(context)) {
			metaData.put("width", "728");
			metaData.put("height", "90");
		} else {
			metaData.put("width", "480");
			metaData.put("height", "60");
		}
		return metaData;
	}
	
	/**
	 * Returns a new table with fixed targeting entries; pass it to setAdSize to add the width and
	 * height.
	 */
	public static Hashtable<String, String> createMetaData(){
		Hashtable<String, String> metaData = new Hashtable<String, String>();
		metaData.put("marital", "single");
		metaData.put("orientation", "straight");
		metaData.put("keywords", "fitness");
		return metaData;
	}

	/**
	 * Only logs; no interstitial is shown by this base implementation.
	 */
	public void showInterestialAd() {
		Logcat.LogInfo(TAG, "showInterestialAd");
	}

	/**
	 * Hook that returns false by default; a subclass returns true when it has handled the back
	 * press itself.
	 */
	public boolean onBackPressComsumed() {
		return false;
	}
	
	/**
	 * nextInt(10) gives 0 to 9, and only 3, 5 and 9 return true, so the chance is 3 in 10.
	 */
	private boolean shouldDisplayAppBrainBanner(){
		Random rnd = new Random();
		int rndValue = rnd.nextInt(10);
		Logcat.Log(TAG, "Random Number: " + rndValue);
		if (rndValue == 3 || rndValue == 5 || rndValue == 9){
			return true;
		}
		
		return false;
	}
	
	public void initialiseAppFlood(){
		// Nothing
	}
	
	private void showMobfoxInterestial(){
	}
	public void showAppFloodAdInterestial(){
		// Nothing
	}

	public void showAppFloodAdMoreGames(){
		// Nothing
	}

	public void showAppFloodAdList(){
		// Nothing
	}
	
	public void showAppFloodAdList(int pageId){
		// Nothing
	}

	/**
	 * requestWindowFeature must run before setContentView, otherwise Android throws at runtime, so
	 * call this early in the subclass's onCreate.
	 */
	protected void disableTitleBar(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Loads a new Typeface from the asset on each call.
	 */
	public Typeface getTypeface(){
		return Typeface.createFromAsset(getAssets(), "lamebrai.ttf");
	}

	/**
	 * A layout without the top bar text is ignored, so screens without a header can still call
	 * this.
	 */
	public void setMainHeaderText(String header){
		TextView headerText = (TextView) findViewById(R.id.top_bar_txt);
		if (headerText != null){
			headerText.setText(header);
		}
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden bar gives up its space in the layout.
	 */
	public void showHeaderProgress(boolean visible){
		ProgressBar progress = (ProgressBar) findViewById(R.id.header_progress);
		if (progress != null){
			if (visible){
				progress.setVisibility(View.VISIBLE);
			}else{
				progress.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Passing -1 for a slot leaves it untouched: no image, no visibility change and no click
	 * listener. The image and holder are looked up separately, so a missing view skips only its
	 * own step.
	 */
	public void setupActionBar(int action1Id, int action2Id, int action3Id) {
		RelativeLayout action1Holder = (RelativeLayout) findViewById(R.id.action_1_holder);
		RelativeLayout action2Holder = (RelativeLayout) findViewById(R.id.action_2_holder);
		RelativeLayout action3Holder = (RelativeLayout) findViewById(R.id.action_3_holder);

		if (action1Id != -1) {
			ImageView actionImage = (ImageView) findViewById(R.id.action_image_1);
			if (actionImage != null) {
				actionImage.setImageResource(action1Id);
			}
			if (action1Holder != null) {
				action1Holder.setVisibility(View.VISIBLE);
				action1Holder.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// BaseActivity.this is needed inside the anonymous listener so the
								// overridable hook runs on the activity.
								BaseActivity.this.onAction1Pressed();
							}
				});
			}
		}

		if (action2Id != -1) {
			ImageView actionImage = (ImageView) findViewById(R.id.action_image_2);
			if (actionImage != null) {
				actionImage.setImageResource(action2Id);
			}
			if (action2Holder != null) {
				action2Holder.setVisibility(View.VISIBLE);
				action2Holder.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BaseActivity.this.onAction2Pressed();
					}
				});
			}
		}

		if (action3Id != -1) {
			ImageView actionImage = (ImageView) findViewById(R.id.action_image_3);
			if (actionImage != null) {
				actionImage.setImageResource(action3Id);
			}
			if (action3Holder != null) {
				action3Holder.setVisibility(View.VISIBLE);
				action3Holder.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BaseActivity.this.onAction3Pressed();
					}
				});
			}
		}
	}

	/**
	 * Empty hooks that subclasses override to handle taps on action slots 1 to 3.
	 */
	protected void onAction1Pressed(){}
	protected void onAction2Pressed(){}
	protected void onAction3Pressed(){}
	
	/**
	 * Delegates to showHome, which is empty unless a subclass overrides it.
	 */
	protected void onActionHomePressed(){
		showHome();
	}
	
	protected void showHome(){
	}
	
	public static int convertDpToPx(float density, int dp){
		// Multiplies by density and rounds half up, so 10 dp at density 1.5 gives 15 px.
		return (int) (dp * density + 0.5);
	}

	/**
	 * Parses the app_id string resource; if it is not numeric, the value stays 0 and all four
	 * isApp checks return false. For example, app_id "3" makes only isAppSquats return true.
	 */
	public static boolean isAppPushups(Context context) {
		String appID = context.getString(R.string.app_id);
		int intValue = 0;
		try{
			intValue = Integer.parseInt(appID);
		}catch (Exception ex){
			ex.printStackTrace();
			// Still applies
		}
		return intValue == APP_ID_PUSHUPS;
	}

	public static boolean isAppSitups(Context context) {
		String appID = context.getString(R.string.app_id);
		int intValue = 0;
		try{
			intValue = Integer.parseInt(appID);
		}catch (Exception ex){
			ex.printStackTrace();
			// Still applies
		}
		return intValue == APP_ID_SITUPS;
	}

	public static boolean isAppSquats(Context context) {
		String appID = context.getString(R.string.app_id);
		int intValue = 0;
		try{
			intValue = Integer.parseInt(appID);
		}catch (Exception ex){
			ex.printStackTrace();
			// Still applies
		}
		return intValue == APP_ID_SQUATS;
	}
	
	public static boolean isAppPullups(Context context) {
		String appID = context.getString(R.string.app_id);
		int intValue = 0;
		try{
			intValue = Integer.parseInt(appID);
		}catch (Exception ex){
			ex.printStackTrace();
			// Still applies
		}
		return intValue == APP_ID_PULLUPS;
	}
	
	/**
	 * Shows the header button and, on click, opens the publisher search in the market and records
	 * a tracking event.
	 */
	public void showActionMoreApps(){
		LinearLayout moreAppsBtn = (LinearLayout) findViewById(R.id.header_more_apps_btn);
		if (moreAppsBtn != null){
			moreAppsBtn.setVisibility(View.VISIBLE);
			moreAppsBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					searchMoreApps();
					UsageTracker.getInstance(BaseActivity.this).trackEvent("Header", "Click", "Search More Apps", 0);
				}
			});
		}
	}
	
	public void showActionGames(){
		LinearLayout gamesBtn = (LinearLayout) findViewById(R.id.header_games_btn);
		if (gamesBtn != null){
			gamesBtn.setVisibility(View.VISIBLE);
			gamesBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// showAppFloodAdMoreGames is empty in this class, so unless a subclass
					// overrides it, the click only records the event.
					showAppFloodAdMoreGames();
					UsageTracker.getInstance(BaseActivity.this).trackEvent("Header", "Click", "Games", 0);
				}
			});
		}
	}

	public void showActionChat(){
		LinearLayout chatBtn = (LinearLayout) findViewById(R.id.header_chat_btn);
		if (chatBtn != null){
			chatBtn.setVisibility(View.VISIBLE);
			chatBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The chat button only records a tracking event.
					UsageTracker.getInstance(BaseActivity.this).trackEvent("Header", "Click", "Chat", 0);
				}
			});
		}
	}

	public void showActionShare(){
		LinearLayout shareBtn = (LinearLayout) findViewById(R.id.header_share_btn);
		if (shareBtn != null){
			shareBtn.setVisibility(View.VISIBLE);
			shareBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Share runs the same hook as action slot 1, so a subclass that handles
					// onAction1Pressed also handles the share button.
					BaseActivity.this.onAction1Pressed();
					UsageTracker.getInstance(BaseActivity.this).trackEvent("Header", "Click", "Share", 0);
				}
			});
		}
	}

	/**
	 * Extras are optional; a null bundle starts the activity with no extras.
	 */
	public void showActivity(Class<?> targetClass, Bundle activityExtras){
		Intent i = new Intent(this, targetClass);
		if (activityExtras != null){
			i.putExtras(activityExtras);
		}
		startActivity(i);
	}

	public void showActivityForResult(Class<?> targetClass, int requestCode, Bundle activityExtras){
		Intent i = new Intent(this, targetClass);
		if (activityExtras != null){
			i.putExtras(activityExtras);
		}
		startActivityForResult(i, requestCode);
	}
	
	/**
	 * Name of the file in the app's private storage that saveApplicationModel writes and
	 * getSavedApplicationModel reads.
	 */
	public static final String FILE_APPLICATION_MODEL = "ApplicationModel";

	/**
	 * Every failure is printed and then swallowed, so the caller cannot tell whether the model was
	 * saved.
	 */
	public static void saveApplicationModel(Context context, ApplicationModel model){
		try{
	       // The private mode overwrites any earlier file.
	       FileOutputStream fos = context.openFileOutput(FILE_APPLICATION_MODEL, Context.MODE_PRIVATE);
	       model.write(fos);
	       Logcat.Log(TAG, "ApplicationModel written");
		}catch (FileNotFoundException ex){
			ex.printStackTrace();
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Never returns null. A missing file, as on first run, quietly gives a default model; a failed
	 * read or cast prints the trace and also gives a default model.
	 */
	public static ApplicationModel getSavedApplicationModel(Context context){
		ApplicationModel model;

		try {
		    FileInputStream fis = context.openFileInput(FILE_APPLICATION_MODEL);
		    model = (ApplicationModel) SerializedObject.read(fis); 
		} catch (FileNotFoundException e) {
			model = new ApplicationModel();
		} catch (Exception e) {
			e.printStackTrace();
			model = new ApplicationModel();
		}
		return model;
	}

	/**
	 * Reads and deserializes the saved file on every call rather than caching the model.
	 */
	public static boolean isUserPremium(Context context){
		ApplicationModel userModel = getSavedApplicationModel(context);
		return userModel.isUserPremium();
	}

	/**
	 * Tries to launch the installed app first and opens its market page only when that fails.
	 */
	public void checkFitnessApp(String packageName) {
		boolean success = showFitnessApp(packageName);
		if (!success){
			searchMarket(packageName);
		}
	}
	
	/**
	 * Returns false when there is no launch intent or no activity can handle it, and the caller
	 * then falls back to the market.
	 */
	private boolean showFitnessApp(String packageName){
		boolean success = false;
		
		Intent intent = PackageManagerHelper.getAppIntent(this, packageName);
		if (intent != null) {
			try {
				startActivity(intent);
				success = true;
			} catch (ActivityNotFoundException e) {
			}
		}
		
		return success;
	}
	
	/**
	 * A null view is ignored, as in the fade helpers below.
	 */
	public void shakeView(View v){
		if (v != null){
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
			v.startAnimation(animation);
		}
	}

	public void fadeOutView(View v) {
		if (v != null) {
			Animation animation = AnimationUtils.loadAnimation(
					this, R.anim.fade_out);
			v.startAnimation(animation);
		}
	}
	
	public void fadeInView(View v) {
		if (v != null) {
			Animation animation = AnimationUtils.loadAnimation(
					this, R.anim.fade_in);
			v.startAnimation(animation);
		}
	}
	
	public void showViewById(int id){
		View parent = findViewById(id);
		if (parent != null){
			parent.setVisibility(View.VISIBLE);
		}
	}

	public void hideViewById(int id){
		View parent = findViewById(id);
		if (parent != null){
			parent.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The fade starts at once and the visibility change follows 500 ms later. new Handler() binds
	 * to the calling thread's Looper, so call this from the UI thread.
	 */
	public void showViewById(int id, boolean animated){
		final View parent = findViewById(id);
		if (parent != null){
			if (animated){
				this.fadeInView(parent);
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						parent.setVisibility(View.VISIBLE);
					}
				}, 500);
			}else{
				parent.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Waits 500 ms before setting GONE, which gives the fade-out time to run before the view
	 * leaves the layout.
	 */
	public void hideViewById(int id, boolean animated){
		final View parent = findViewById(id);
		if (parent != null){
			if (animated){
				this.fadeOutView(parent);
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						parent.setVisibility(View.GONE);
					}
				}, 500);
			}else{
				parent.setVisibility(View.GONE);
			}
		}
	}

	public void showViewById(final View child, boolean animated){
		if (child != null){
			if (animated){
				this.fadeInView(child);
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						child.setVisibility(View.VISIBLE);
					}
				}, 500);
			}else{
				child.setVisibility(View.VISIBLE);
			}			
		}
	}

	/**
	 * Unlike the id-based overload, which uses GONE, this version sets INVISIBLE, so the view
	 * keeps its space in the layout.
	 */
	public void hideViewById(final View child, boolean animated){
		if (child != null){
			if (animated){
				this.fadeOutView(child);
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						child.setVisibility(View.INVISIBLE);
					}
				}, 500);
			}else{
				child.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * duration takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 */
	public void showToastMessage(String message, int duration){
		Toast.makeText(this, message, duration).show();
	}

	/**
	 * If no app handles ACTION_SEND, the exception is printed and nothing is shown to the user.
	 */
	public void sendEmail(String emailRecipient, String subject, String text) {
		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { emailRecipient });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		try {
			startActivity(emailIntent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Searches market for the specific application
	 */
	public void searchMarket(String appPackage) {
		Uri uri = null;
		String url = "market://details?id=" + appPackage;
		try {
			uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The shared text is the body, a blank line, then a web market link built from this app's own
	 * package name; the user picks the target app from a chooser.
	 */
	public void shareApp() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(
				Intent.EXTRA_TEXT,
				getResources().getString(R.string.share_up_body)
						+ "\n"
						+ "\n"
						+ "https://market.android.com/details?id="
						+ getPackageName());
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_up_title));
		sendIntent.setType("text/plain");
		try {
			startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_by)));
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, "Can't share", Toast.LENGTH_SHORT).show();
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same flow as shareApp, but the text comes only from resources, with no market link added.
	 */
	public void sharePregnancyApp(){
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_pregnancy_body));
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_pregnancy_title));
		sendIntent.setType("text/plain");
		try {
			startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_by)));
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, "Can't share", Toast.LENGTH_SHORT).show();
			ex.printStackTrace();
		}		
	}

	/**
	 * dialogId is passed back unchanged to the yes or no hook. A tap outside does not close the
	 * dialog, and the back key counts as "no".
	 */
	protected void showYesNoDialog(final int dialogId, String title, String message,
			String yesBtn, String noBtn) {
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle(title);
		alert.setMessage(message);
		alert.setCanceledOnTouchOutside(false);
		alert.setButton(AlertDialog.BUTTON_POSITIVE, yesBtn,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						onDialogYesPressed(dialogId);
					}
				});
		alert.setButton(AlertDialog.BUTTON_NEGATIVE, noBtn, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				onDialogNoPressed(dialogId);
			}
		});
		alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					onDialogNoPressed(dialogId);
					// Returning true consumes the back key, so it only triggers the "no" path and
					// does not also reach the activity.
					return true;
				}
				return false;
			}
		});

		alert.show();
	}

	protected void onDialogYesPressed(int dialogId) {
	}

	protected void onDialogNoPressed(int dialogId) {
	}
	
	/**
	 * Zero-pads to two digits: 7 gives "07" and 12 gives "12"; any value below 10, including -3,
	 * gets a leading "0", so -3 gives "0-3".
	 */
	public static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

	/**
	 * A null url does nothing; a URL no app can open is printed and swallowed.
	 */
	public void launchBrowser(String url) {
		Uri uri = null;
		if (url != null) {
			try {
				uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(uri);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void searchMoreApps(){
		Uri uri = null;
		try {
			String publisher = getString(R.string.app_publisher);
			String url = "market://search?q=pub:\"" + publisher + "\"";
			uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Empty title; the last two arguments make the dialog indeterminate and cancelable by the
     * user.
     */
    public void showProgressDialog(String message) {
        mProgressDialog = ProgressDialog.show(this, "", message, true, true);
    }

    /**
     * Does nothing if no dialog has been shown yet. The reference is kept after dismissing, so a
     * later call dismisses the same dialog again.
     */
    public void dismissProgressDialog(){
    	if (mProgressDialog != null){
    		mProgressDialog.dismiss();
    	}
    }
}
