// Stand-in for the B4A GPBilling library (BillingClientWrapper) over Google Play Billing, which no registry here serves; written from this project's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import com.android.billingclient.api.Purchase;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;

/**
 * A billing client that answers unpaid: it connects, finds no purchases (only those a test added with
 * addTestPurchase), offers no product, and a purchase flow ends with none. Each asynchronous call returns a
 * new sender object and raises its event with that sender on the main thread (BA.handler), so that
 * {@code Wait For (sender) <prefix>_<event>} gets it:
 * {@code _connected(result)}, {@code _purchasesquerycompleted(result, List of Purchase)},
 * {@code _skuquerycompleted(result, empty List)}, {@code _consumecompleted(result)},
 * {@code _acknowledgecompleted(result)}; LaunchBillingFlow ends with {@code _purchasesupdated(result, empty List)}.
 */
public class BillingClientWrapper {
	private static final java.util.List<Purchase> testPurchases = new ArrayList<>();
	private String prefix;

	/** Only a test calls this: QueryPurchases then lists the purchase. Nothing in the app adds any. */
	public static void addTestPurchase(Purchase p) { testPurchases.add(p); }

	public void Initialize(BA ba, String eventPrefix) { prefix = eventPrefix.toLowerCase(); }

	public Object ConnectIfNeeded(BA ba) {
		return raise(ba, "_connected", new BillingResultWrapper(BillingResultWrapper.OK));
	}

	/** The purchases a test added; none otherwise. */
	public Object QueryPurchases(BA ba, String skuType) {
		List l = newList();
		for (Purchase p : testPurchases) l.Add(p);
		return raise(ba, "_purchasesquerycompleted", new BillingResultWrapper(BillingResultWrapper.OK), l);
	}

	/** No product is offered: an empty list. */
	public Object QuerySkuDetails(BA ba, String skuType, List skus) {
		return raise(ba, "_skuquerycompleted", new BillingResultWrapper(BillingResultWrapper.OK), newList());
	}

	/** Nothing can be bought: returns ITEM_UNAVAILABLE and raises _purchasesupdated(that result, empty List). */
	public BillingResultWrapper LaunchBillingFlow(BA ba, SkuDetailsWrapper sku) {
		BillingResultWrapper r = new BillingResultWrapper(BillingResultWrapper.ITEM_UNAVAILABLE);
		raise(ba, "_purchasesupdated", r, newList());
		return r;
	}

	/**
	 * Ignores purchaseToken and developerPayload and always reports OK; the real library sends the
	 * consume request to Google Play.
	 */
	public Object Consume(BA ba, String purchaseToken, String developerPayload) {
		return raise(ba, "_consumecompleted", new BillingResultWrapper(BillingResultWrapper.OK));
	}

	public Object AcknowledgePurchase(BA ba, String purchaseToken, String developerPayload) {
		return raise(ba, "_acknowledgecompleted", new BillingResultWrapper(BillingResultWrapper.OK));
	}

	/**
	 * True only when the purchase's signature (Base64) is a valid SHA1withRSA signature of its original JSON
	 * under the Base64 X.509 RSA public key; any failure (empty or bad key, bad signature) gives false.
	 */
	public boolean VerifyPurchase(PurchaseWrapper purchase, String base64PublicKey) {
		try {
			if (base64PublicKey == null || base64PublicKey.isEmpty()) return false;
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(base64PublicKey)));
			Signature s = Signature.getInstance("SHA1withRSA");
			s.initVerify(key);
			s.update(purchase.getObject().getOriginalJson().getBytes(StandardCharsets.UTF_8));
			return s.verify(Base64.getMimeDecoder().decode(purchase.getObject().getSignature()));
		} catch (Exception e) {
			return false;
		}
	}

	private Object raise(final BA ba, String event, final Object... params) {
		final Object sender = new Object();
		final String name = prefix + event;
		BA.handler.post(() -> ba.raiseEvent(sender, name, params));
		return sender;
	}

	private static List newList() {
		List l = new List();
		l.Initialize();
		return l;
	}

	public static class BillingResultWrapper {
		public static final int OK = 0, ITEM_UNAVAILABLE = 4;
		private final int responseCode;

		public BillingResultWrapper(int responseCode) { this.responseCode = responseCode; }
		public boolean getIsSuccess() { return responseCode == OK; }
	}

	public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
		public String getSku() { return getObject().getSku(); }
		public String getPurchaseToken() { return getObject().getPurchaseToken(); }
		/** Purchase.PurchaseState: 1 purchased, 2 pending, 0 unspecified. */
		public int getPurchaseState() { return getObject().getPurchaseState(); }
		public boolean getIsAcknowledged() { return getObject().isAcknowledged(); }
	}

	/** A product's details; none are ever offered. */
	public static class SkuDetailsWrapper extends AbsObjectWrapper<Object> {
	}
}
