/*
 * Stand-in for Google Play's in-app billing service (version 3), which cannot be had here: what a
 * caller of AndroidReferenceControl_Google_In_App_Billing binds and hands in. It answers unpaid:
 * nothing is owned unless the caller's own RECORD_PURCHASE says so (a test's call, standing for a
 * purchase made in the Play store). Its products come from its own small catalogue. See README
 * "Stand-ins".
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Billing_Service_Stand_In implements IInAppBillingService {

    public static final int RESULT_OK = 0;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** productId to {title, description, price, price_amount_micros, price_currency_code}. */
    static final Map<String, String[]> CATALOGUE = new LinkedHashMap<>();

    static {
        CATALOGUE.put("remove_ads", new String[]{"Remove ads", "No more banners", "$1.99", "1990000", "USD"});
        CATALOGUE.put("extra_maps", new String[]{"Extra maps", "Offline vicinity maps", "$0.99", "990000", "USD"});
    }

    private final Context CONTEXT;
    private final boolean BILLING_AVAILABLE;
    /** purchaseToken to purchase data (JSON text), for the products owned. */
    private final Map<String, String> OWNED = new LinkedHashMap<>();

    public Billing_Service_Stand_In(Context CONTEXT, boolean BILLING_AVAILABLE) {
        this.CONTEXT = CONTEXT;
        this.BILLING_AVAILABLE = BILLING_AVAILABLE;
    }

    /** The caller's own record of a purchase made in the store; returns its purchase data. */
    public String RECORD_PURCHASE(String PRODUCT_ID, String DEVELOPER_PAYLOAD) {
        String TOKEN = UUID.randomUUID().toString();
        // This purchase data holds only packageName, productId, purchaseState, developerPayload
        // and purchaseToken, with purchaseState as the quoted text "0". Google Play's purchase
        // JSON also has orderId and purchaseTime and gives purchaseState as a number.
        String DATA = "{\"packageName\":\"" + CONTEXT.getPackageName() + "\",\"productId\":\"" + PRODUCT_ID
                + "\",\"purchaseState\":\"0\",\"developerPayload\":\"" + DEVELOPER_PAYLOAD + "\",\"purchaseToken\":\"" + TOKEN + "\"}";
        OWNED.put(TOKEN, DATA);
        return DATA;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return BILLING_AVAILABLE && apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle ANSWER = new Bundle();
        ArrayList<String> DETAILS = new ArrayList<>();
        for (String PRODUCT_ID : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            String[] PRODUCT = CATALOGUE.get(PRODUCT_ID);
            if (PRODUCT != null) {
                DETAILS.add("{\"productId\":\"" + PRODUCT_ID + "\",\"type\":\"" + type + "\",\"price\":\"" + PRODUCT[2]
                        + "\",\"price_amount_micros\":\"" + PRODUCT[3] + "\",\"price_currency_code\":\"" + PRODUCT[4]
                        + "\",\"title\":\"" + PRODUCT[0] + "\",\"description\":\"" + PRODUCT[1] + "\"}");
            }
        }
        ANSWER.putInt("RESPONSE_CODE", isBillingSupported(apiVersion, packageName, type));
        ANSWER.putStringArrayList("DETAILS_LIST", DETAILS);
        return ANSWER;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle ANSWER = new Bundle();
        int CODE = isBillingSupported(apiVersion, packageName, type);
        if (CODE == RESULT_OK && !CATALOGUE.containsKey(sku)) {
            CODE = RESULT_ITEM_UNAVAILABLE;
        }
        for (String DATA : OWNED.values()) {
            if (CODE == RESULT_OK && DATA.contains("\"productId\":\"" + sku + "\"")) {
                CODE = RESULT_ITEM_ALREADY_OWNED;
            }
        }
        ANSWER.putInt("RESPONSE_CODE", CODE);
        if (CODE == RESULT_OK) {
            Intent STORE = new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", sku).putExtra("developerPayload", developerPayload);
            ANSWER.putParcelable("BUY_INTENT", PendingIntent.getActivity(CONTEXT, sku.hashCode(), STORE, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return ANSWER;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle ANSWER = new Bundle();
        ArrayList<String> ITEMS = new ArrayList<>();
        // All owned purchases come back in one answer and continuationToken is ignored, whereas
        // Google Play splits long lists and returns INAPP_CONTINUATION_TOKEN.
        ArrayList<String> DATA = new ArrayList<>(OWNED.values());
        ArrayList<String> SIGNATURES = new ArrayList<>();
        for (String PURCHASE : DATA) {
            ITEMS.add(PURCHASE.replaceAll(".*\"productId\":\"([^\"]*)\".*", "$1"));
            // Each signature here is an empty string, whereas Google Play signs each purchase data
            // string.
            SIGNATURES.add("");
        }
        ANSWER.putInt("RESPONSE_CODE", isBillingSupported(apiVersion, packageName, type));
        ANSWER.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ITEMS);
        ANSWER.putStringArrayList("INAPP_PURCHASE_DATA_LIST", DATA);
        ANSWER.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", SIGNATURES);
        return ANSWER;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return OWNED.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    @Override
    public IBinder asBinder() {
        // Returns null, whereas a bound billing service gives its IBinder.
        return null;
    }
}
