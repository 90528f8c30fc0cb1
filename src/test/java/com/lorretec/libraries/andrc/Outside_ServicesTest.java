/*
 * Drives the ad, sharing and in-app billing wrappers under Robolectric, advancing the main looper
 * by hand so that asynchronous loads and callbacks finish at known points in each test. The
 * @Before method gives every test a fresh activity whose content root holds the banner views, and
 * empties the static share records so that counts start at zero. RUN_UNTIL polls the results of
 * background billing work, which are written into an EditText, until a condition holds or the
 * polling gives up.
 */
package com.lorretec.libraries.andrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.vending.billing.Billing_Service_Stand_In;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class Outside_ServicesTest {

    Activity ACTIVITY;
    /**
     * Banner views are added under this root, so an ID handed to the ad wrapper names a view
     * inside the activity.
     */
    LinearLayout ROOT;

    @Before
    public void ACTIVITY() {
        ACTIVITY = Robolectric.buildActivity(Activity.class).setup().get();
        ROOT = new LinearLayout(ACTIVITY);
        ACTIVITY.setContentView(ROOT);
        // SHARED and SHOWN are static lists that would otherwise carry entries over from earlier
        // tests; the size checks at the end of the sharing test rely on them starting empty.
        ShareApi.SHARED.clear();
        ShareDialog.SHOWN.clear();
    }

    /**
     * Up to 300 rounds, each moving the main looper 20 ms of simulated time and sleeping 5 ms of
     * real time so background threads can post their results; the final assertion fails the test
     * if the condition never held.
     */
    static void RUN_UNTIL(BooleanSupplier DONE) throws InterruptedException {
        for (int i = 0; i < 300 && !DONE.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue("not reached", DONE.getAsBoolean());
    }

    /**
     * Returns the ID it was given so a call can create the banner and pass its ID in a single
     * expression.
     */
    int BANNER(int ID) {
        AdView BANNER = new AdView(ACTIVITY);
        BANNER.setId(ID);
        ROOT.addView(BANNER);
        return ID;
    }

    @Test
    public void R12_BANNERS_INTERSTITIAL_AND_REWARDED_ADS() throws Exception {
        AndroidReferenceControl_Admob ADS = new AndroidReferenceControl_Admob();
        // Slots are handed out in order 0, 1, 2; a layout ID already loaded, or a fourth banner
        // once all three slots are taken, yields -1.
        assertEquals(0, ADS.ADMOB_BANNER_INITIALIZE(ACTIVITY, BANNER(101)));
        assertEquals("the same layout is not loaded twice", -1, ADS.ADMOB_BANNER_INITIALIZE(ACTIVITY, 101));
        assertEquals(1, ADS.ADMOB_BANNER_INITIALIZE(ACTIVITY, BANNER(102)));
        assertEquals(2, ADS.ADMOB_BANNER_INITIALIZE(ACTIVITY, BANNER(103)));
        assertEquals("no free banner slot", -1, ADS.ADMOB_BANNER_INITIALIZE(ACTIVITY, BANNER(104)));
        // A banner counts as loaded only after the main looper has run the load's callback.
        assertFalse(ADS.ADMOB_BANNER_IS_LOADED(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ADS.ADMOB_BANNER_IS_LOADED(0));
        assertTrue(ADS.ADMOB_BANNER_IS_LOADED(2));

        ADS.ADMOB_INTERSTITIAL_ADS_INITIALIZE(ACTIVITY, "interstitial-unit");
        assertFalse(ADS.ADMOB_INTERSTITIAL_ADS_IS_READY());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ADS.ADMOB_INTERSTITIAL_ADS_IS_READY());
        // A ready interstitial is shown once; a second show right away returns false because
        // nothing new has loaded yet.
        assertTrue(ADS.ADMOB_INTERSTITIAL_ADS_SHOW());
        assertFalse("shown once", ADS.ADMOB_INTERSTITIAL_ADS_SHOW());
        shadowOf(Looper.getMainLooper()).idle();
        // After the shown ad is closed, idling the looper completes a fresh load, so the wrapper
        // is ready again.
        assertTrue("closing it requests the next one", ADS.ADMOB_INTERSTITIAL_ADS_IS_READY());

        ADS.ADMOB_INITIALIZE_REWARDED_ADS(ACTIVITY);
        ADS.ADMOB_PAUSE();
        ADS.ADMOB_RESUME();
        // Destroy clears the interstitial and frees every banner slot, so the next banner gets
        // slot 0 again.
        ADS.ADMOB_DESTROY();
        assertFalse(ADS.ADMOB_INTERSTITIAL_ADS_IS_READY());
        assertEquals("destroyed banners free their slots", 0, ADS.ADMOB_BANNER_INITIALIZE(ACTIVITY, BANNER(105)));
    }

    @Test
    public void R13_SHARING_THROUGH_THE_DIALOG_OR_THE_API() {
        AndroidReferenceControl_Facebook FACEBOOK = new AndroidReferenceControl_Facebook();
        // Sharing is not ready until the SDK has been initialized with an activity.
        assertFalse(FACEBOOK.REF_IS_READY());
        FACEBOOK.REF_INITIALIZE_SDK(ACTIVITY);
        assertTrue(FACEBOOK.REF_IS_READY());
        FACEBOOK.REF_SHARE_LINK(ACTIVITY, "http://127.0.0.1/post");
        // A link share goes through the share dialog, whose content carries the URL unchanged.
        assertEquals("http://127.0.0.1/post", ((ShareLinkContent) ShareDialog.SHOWN.get(0)).getContentUrl().toString());

        Bitmap PICTURE = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        FACEBOOK.REF_SHARE_IMAGE(ACTIVITY, PICTURE);
        // With no Facebook app present, an image share is posted through the share API with the
        // same bitmap object.
        assertEquals("no Facebook app: the share API", PICTURE, ((SharePhotoContent) ShareApi.SHARED.get(0)).getPhotos().get(0).getBitmap());

        // An empty link and a null image are both ignored, so each record keeps exactly one entry.
        FACEBOOK.REF_SHARE_LINK(ACTIVITY, "");
        FACEBOOK.REF_SHARE_IMAGE(ACTIVITY, null);
        assertEquals(1, ShareDialog.SHOWN.size());
        assertEquals(1, ShareApi.SHARED.size());
    }

    @Test
    public void R14_BILLING_UNPAID_UNTIL_A_RECORDED_PURCHASE_IS_CONSUMED() throws Exception {
        AndroidReferenceControl_Google_In_App_Billing BILLING = new AndroidReferenceControl_Google_In_App_Billing();
        Billing_Service_Stand_In STORE = new Billing_Service_Stand_In(ACTIVITY, true);
        // Support holds only for a service that reports billing as available; a service that
        // reports it off, or no service at all, gives false.
        assertTrue(BILLING.IAB_IS_SUPPORTED_NON_ASYNC(ACTIVITY, STORE));
        assertFalse(BILLING.IAB_IS_SUPPORTED_NON_ASYNC(ACTIVITY, new Billing_Service_Stand_In(ACTIVITY, false)));
        assertFalse(BILLING.IAB_IS_SUPPORTED_NON_ASYNC(ACTIVITY, null));
        assertNull("no purchase while billing is off", BILLING.IAB_PURCHASE_PRODUCT(ACTIVITY, new Billing_Service_Stand_In(ACTIVITY, false), "remove_ads", "session-1"));

        EditText OUTPUT = new EditText(ACTIVITY);
        // Product details arrive on a background task and are written into OUTPUT as tagged text,
        // so the test waits for the PRODUCT_ID tag before checking price and title.
        BILLING.IAB_PRODUCT_INFO_ASYNC_TASK_EXECUTE(ACTIVITY, STORE, OUTPUT, false, "remove_ads");
        RUN_UNTIL(() -> OUTPUT.getText().toString().contains("PRODUCT_ID"));
        assertTrue(OUTPUT.getText().toString().contains("<PRODUCT_PRICE>$1.99</PRODUCT_PRICE>"));
        assertTrue(OUTPUT.getText().toString().contains("<PRODUCT_TITLE>Remove ads</PRODUCT_TITLE>"));

        // A purchase request on a working service returns the PendingIntent that would start the
        // store's buy screen.
        PendingIntent BUY = BILLING.IAB_PURCHASE_PRODUCT(ACTIVITY, STORE, "remove_ads", "session-1");
        assertNotNull(BUY);

        // OUTPUT is set to a marker first so the wait can tell when the task has written its
        // result, even when that result is empty.
        OUTPUT.setText("waiting");
        BILLING.IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE(ACTIVITY, STORE, OUTPUT, false);
        RUN_UNTIL(() -> !OUTPUT.getText().toString().equals("waiting"));
        assertEquals("unpaid: nothing owned", "", OUTPUT.getText().toString());

        // The test records the purchase on the service itself and builds the result intent the buy
        // screen would return: response code 0, the purchase JSON and a signature.
        String PURCHASE = STORE.RECORD_PURCHASE("remove_ads", "session-1");
        Intent RESULT = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", PURCHASE).putExtra("INAPP_DATA_SIGNATURE", "signed");
        String READ = BILLING.IAB_READ_PUCHASE_PRODUCT_RESPONSE(ACTIVITY, STORE, OUTPUT, false, Activity.RESULT_OK, RESULT);
        assertTrue(READ.contains("<PRODUCT_ID>remove_ads</PRODUCT_ID>"));
        assertTrue(READ.contains("<DEVELOPER_PAYLOAD>session-1</DEVELOPER_PAYLOAD>"));
        // A result code of 0 (Activity.RESULT_CANCELED) is reported as an error, whatever the
        // intent holds.
        assertEquals("<ERROR>Request Unsuccessful</ERROR>", BILLING.IAB_READ_PUCHASE_PRODUCT_RESPONSE(ACTIVITY, STORE, OUTPUT, false, 0, RESULT));

        OUTPUT.setText("");
        BILLING.IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE(ACTIVITY, STORE, OUTPUT, false);
        RUN_UNTIL(() -> OUTPUT.getText().toString().contains("remove_ads"));
        // Pulls the purchaseToken value out of the purchase JSON; for {"purchaseToken":"abc",...}
        // the match leaves abc.
        String TOKEN = PURCHASE.replaceAll(".*\"purchaseToken\":\"([^\"]*)\".*", "$1");

        OUTPUT.setText("");
        BILLING.IAB_CONSUME_PRODUCT_ASYNC_TASK_EXECUTE(ACTIVITY, STORE, OUTPUT, false, TOKEN);
        RUN_UNTIL(() -> OUTPUT.getText().length() > 0);
        // A successful consume writes TRUE into OUTPUT.
        assertEquals("TRUE", OUTPUT.getText().toString());
        OUTPUT.setText("waiting");
        BILLING.IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE(ACTIVITY, STORE, OUTPUT, false);
        RUN_UNTIL(() -> !OUTPUT.getText().toString().equals("waiting"));
        // After consuming, the purchase record no longer lists the product, so the check writes an
        // empty string again.
        assertEquals("consumed", "", OUTPUT.getText().toString());

        OUTPUT.setText("");
        BILLING.IAB_CONSUME_PRODUCT_ASYNC_TASK_EXECUTE(ACTIVITY, STORE, OUTPUT, false, TOKEN);
        RUN_UNTIL(() -> OUTPUT.getText().length() > 0);
        // Consuming the same token a second time reports the service's item-not-owned response
        // code inside an ERROR tag.
        assertEquals("a token no longer owned", "<ERROR>RESPONSE_CODE: " + Billing_Service_Stand_In.RESULT_ITEM_NOT_OWNED + "</ERROR>", OUTPUT.getText().toString());
    }
}
