package ph.mivotra.ftw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;

import java.util.ArrayList;
import java.util.List;

import ph.mivotra.ftw.listeners.SubscribeListener;

public class InAppBilling {
    // Debug tag, for logging
    private static final String TAG = InAppBilling.class.getSimpleName();
    // Does the user have the premium upgrade?
    public static boolean mSubscribed = false;
    private static final boolean DEBUG = false;
    public static final String SKU_BECOME_1MONTH_EXPERT = "1month150expert";
    public static final String SKU_BECOME_3MONTH_EXPERT = "1month150expert";
    private static final String IN_APP_BILLING_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    private static Context mContext;
    // The helper object
    private static IabHelper mHelper;
    // (arbitrary) request code for the purchase flow
    public static final int RC_REQUEST = 10001;
    private static SubscribeListener listener;
    // Listener that's called when we finish querying the items and subscriptions we own
    static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }
            Purchase mBecomeExpertSubscription = inventory.getPurchase(InAppBilling.SKU_BECOME_1MONTH_EXPERT);
            mSubscribed = (mBecomeExpertSubscription != null && verifyDeveloperPayload(mBecomeExpertSubscription));
            Log.d(TAG, "User is " + (mSubscribed ? "PURCHASED" : "NOT PURCHASED"));
            listener.onReceiveSubscribeResult(mSubscribed);
        }
    };

    public static void initConfiguration(Context context) {
        mContext = context;
        listener = (SubscribeListener) context;
        String base64EncodedPublicKey = IN_APP_BILLING_KEY;
        mHelper = new IabHelper(mContext, base64EncodedPublicKey);
        mHelper.enableDebugLogging(DEBUG);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }
                List<String> additionalSkuList = new ArrayList<String>();
                additionalSkuList.add(SKU_BECOME_1MONTH_EXPERT);
                additionalSkuList.add(SKU_BECOME_3MONTH_EXPERT);
                mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
            }
        });
    }

    /**
     * Verifies the developer payload of a purchase.
     */
    static boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        // The payload must match this device's id
        return !TextUtils.isEmpty(payload) && payload.equalsIgnoreCase(getUDID());
    }

    // Callback for when a purchase is finished
    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // Is it a failure?
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            if (purchase.getSku().equals(SKU_BECOME_1MONTH_EXPERT)) {
                Log.d(TAG, "Purchase lets you become to pro-member . Congratulating user.");
                alert("Thank you for becoming to pro-member!");
                mSubscribed = true;
                listener.onReceiveSubscribeResult(mSubscribed);
            }
        }
    };

    public static void release() {
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public static void subscribeExpert(String identifier) {
        // launch the purchase UI flow, using the device id as payload
        String payload = getUDID();
        mHelper.launchPurchaseFlow((Activity) mContext, identifier, RC_REQUEST, mPurchaseFinishedListener, payload);
    }

    // Errors are not reported to the user
    static void complain(String message) {
    }

    static void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    // Uses the device's ANDROID_ID to identify the user
    static String getUDID() {
        return Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
