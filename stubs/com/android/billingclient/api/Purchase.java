// Stand-in for Google Play Billing's Purchase (com.android.billingclient.api), which no registry here serves; written from this project's callers.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as Play gives it: its JSON text and the signature over that text. The fields are read from the
 * JSON as the real library reads them: "productId", "purchaseToken", "acknowledged", and "purchaseState"
 * (JSON 0 = purchased, 4 = pending), which getPurchaseState maps to PurchaseState.
 */
public class Purchase {
	public static final class PurchaseState {
		public static final int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2;
	}

	private final String originalJson, signature, sku, purchaseToken;
	private final int purchaseState;
	private final boolean acknowledged;

	public Purchase(String originalJson, String signature) throws JSONException {
		JSONObject o = new JSONObject(originalJson);
		this.originalJson = originalJson;
		this.signature = signature;
		sku = o.optString("productId");
		purchaseToken = o.optString("purchaseToken", o.optString("token"));
		int state = o.optInt("purchaseState", 1);
		// Every JSON state but 0 and 4, and a missing field, gives UNSPECIFIED_STATE here, unlike
		// Play Billing, which maps every value but 4 to PURCHASED.
		purchaseState = state == 0 ? PurchaseState.PURCHASED : state == 4 ? PurchaseState.PENDING : PurchaseState.UNSPECIFIED_STATE;
		acknowledged = o.optBoolean("acknowledged", true);
	}

	public String getOriginalJson() { return originalJson; }
	public String getSignature() { return signature; }
	public String getSku() { return sku; }
	public String getPurchaseToken() { return purchaseToken; }
	public int getPurchaseState() { return purchaseState; }
	public boolean isAcknowledged() { return acknowledged; }
}
