/*
 * Robolectric tests cover licence and subscription flows. A free account sees the Pro offer when
 * creating a project group. With a billing service connected, the trial is offered once at the
 * app's start. An owned purchase is sent to the fake server for verification and refused. Without
 * any billing service no trial appears and it stays due. Store is an in-process stub of the in-app
 * billing AIDL interface. installStore binds it to the billing intent through the shadow
 * application and then constructs SubscriptionManager, so it must run before the app queries
 * products. idleFor advances the main looper's clock, giving delayed work time to run.
 */
package com.quadaro.meistertask.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.JsonObject;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meisterkit.subscriptions.SubscribeActivity;
import com.quadaro.meisterkit.subscriptions.SubscriptionManager2;
import com.quadaro.meisterkit.subscriptions.TrialFragment;

import org.junit.Rule;
import static com.quadaro.meistertask.LoggedInApp.waitFor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.DebouncedClickListener;
import app.util.LoginManager;

/** Licence state, upgrade offers, the trial, purchases and their verification, behind their gates. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void freeAccountGetsTheProOfferWhenCreatingAProjectGroup() throws Exception {
    Activity offer = openProjectGroupOffer();

    // The project-group choice leads to the subscribe screen and not a creation form.
    assertTrue(offer instanceof SubscribeActivity);
    assertNotNull(LoggedInApp.findText(offer.getWindow().getDecorView(), "Upgrade now"));
    assertNotNull(LoggedInApp.findText(offer.getWindow().getDecorView(), "Group projects in folders."));
    // The screen forwards to the web store; the store's own buttons are not shown with it.
    assertNotNull(LoggedInApp.findText(offer.getWindow().getDecorView(), "You can also subscribe at example.com/pay"));
    // No store is installed in this test, so the in-store price option must be absent.
    assertNull(LoggedInApp.findText(offer.getWindow().getDecorView(), "Pay monthly"));
  }

  @Test
  public void trialIsOfferedOnceAtTheStartWithItsWebAlternative() throws Exception {
    // The store goes in before startApp, and the wait for products ensures the trial decision at
    // start sees a loaded catalogue.
    installStore();
    waitFor(() -> !SubscriptionManager2.current.getStoreCoordinator().getProducts().isEmpty());

    Activity dashboard = app.startApp();
    // The trial screen is started asynchronously after the dashboard, so the test polls for the
    // next started activity.
    waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
    FragmentActivity trial = (FragmentActivity) app.startNext(dashboard);
    assertTrue(trial.getSupportFragmentManager().getFragments().get(0) instanceof TrialFragment);
    assertNotNull(LoggedInApp.findText(trial.getWindow().getDecorView(), "Try free for 7 days"));
    LoggedInApp.findText(trial.getWindow().getDecorView(), "You can also subscribe at example.com/pay").performClick();
    assertEquals("https://example.com/pay", shadowOf(trial).getNextStartedActivity().getDataString());

    // After 2 seconds of idling, a second start launches nothing, because the trial was already
    // shown once.
    Activity again = app.startApp();
    idleFor(2000);
    assertNull(shadowOf(again).peekNextStartedActivity());
  }

  @Test
  public void ownedPurchaseIsVerifiedWithTheServerWhichRefusesIt() throws Exception {
    Store store = new Store();
    // With oneTimeSupported set, isBillingSupported returns 0 for every type, not only for "subs".
    store.oneTimeSupported = true;
    store.owned.add(purchase("com.quadaro.meistertask.pro.yearly", "token-7"));
    installStore(store);

    // Verification posts a form with subscription_id, token and package_name, taken from the owned
    // purchase JSON and the app's package.
    waitFor(() -> app.server.purchaseVerifications().size() == 1);
    JsonObject form = app.server.purchaseVerifications().get(0);
    assertEquals("com.quadaro.meistertask.pro.yearly", form.get("subscription_id").getAsString());
    assertEquals("token-7", form.get("token").getAsString());
    assertEquals(app.app.getPackageName(), form.get("package_name").getAsString());
    idleFor(500);
    // After the refusal the account is still not Pro and the product list is empty.
    assertFalse(LoginManager.isPro());
    assertTrue(SubscriptionManager2.current.getStoreCoordinator().getProducts().isEmpty());
  }

  @Test
  public void withoutAStoreNoTrialIsShownAndItStaysDue() throws Exception {
    Activity dashboard = app.startApp();
    // Waiting for the plan ensures the licence state is known before the test checks that no trial
    // was started.
    waitFor(() -> LoginManager.getPlan() != null);
    idleFor(1000);

    assertNull(shadowOf(dashboard).peekNextStartedActivity());
    // The trial remains due, so it would still be offered once a store connects.
    assertTrue(SubscriptionManager.Companion.shouldPresentTrial(app.app));
  }

  // ---------------------------------------------------------------------------------------------

  /** The test's own Play Store: subscriptions supported, the app's products on sale, {@link #owned} owned. */
  static class Store extends IInAppBillingService.Stub {
    /**
     * oneTimeSupported widens billing support to all types, owned holds purchase JSON strings, and
     * bought is volatile so that a write from whichever thread calls getBuyIntent is visible to
     * others.
     */
    boolean oneTimeSupported;
    final List<String> owned = new ArrayList<>();
    volatile String bought;

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
      // For example, type "inapp" returns 3 while oneTimeSupported is false and returns 0 once it
      // is true; "subs" always returns 0.
      return type.equals("subs") || oneTimeSupported ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
      ArrayList<String> details = new ArrayList<>();
      // Every requested SKU gets one detail entry, typed subs, priced 4.99 EUR, which is 4990000
      // micros (4.99 × 1,000,000).
      for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
        details.add("{\"productId\":\"" + sku + "\",\"type\":\"subs\",\"price\":\"4.99\",\"price_amount_micros\":4990000,"
            + "\"price_currency_code\":\"EUR\",\"title\":\"Pro\",\"description\":\"Pro\"}");
      }
      Bundle bundle = new Bundle();
      bundle.putStringArrayList("DETAILS_LIST", details);
      return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
      // The purchase is recorded with token "token-1" before the intent is returned, so a later
      // getPurchases already lists it.
      bought = purchase(sku, "token-1");
      owned.add(bought);
      Bundle bundle = new Bundle();
      bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(
          org.robolectric.RuntimeEnvironment.getApplication(), 0, new Intent("com.android.vending.BUY"), PendingIntent.FLAG_IMMUTABLE));
      return bundle;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
        String type, String developerPayload) {
      // A replacement is handled like a fresh purchase of the new SKU, and the old SKUs are
      // ignored.
      return getBuyIntent(apiVersion, packageName, newSku, type, developerPayload);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
      ArrayList<String> skus = new ArrayList<>();
      ArrayList<String> signatures = new ArrayList<>();
      for (String purchase : owned) {
        // One placeholder SKU and signature is added per owned entry, which keeps all three lists
        // the same length as the data list.
        skus.add("sku");
        signatures.add("signature");
      }
      Bundle bundle = new Bundle();
      bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
      // The data list is a copy, so later additions to owned don't change a bundle already
      // returned.
      bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned));
      bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
      return bundle;
    }
  }

  private static String purchase(String sku, String token) {
    // purchaseState 0 and the given token are the fields the verification form later carries.
    return "{\"orderId\":\"GPA.1\",\"packageName\":\"com.quadaro.meistertask\",\"productId\":\"" + sku + "\","
        + "\"purchaseTime\":1000,\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"autoRenewing\":true}";
  }

  private Store installStore() {
    return installStore(new Store());
  }

  /** Puts the store on the device and connects the app to it as the app's start does. */
  private Store installStore(Store store) {
    // Any bindService call for the billing action, scoped to the vending package, receives this
    // Store stub as its binder.
    shadowOf(app.app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
        new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store);
    new SubscriptionManager(app.app);
    return store;
  }

  /** Dashboard, swipe to the projects, the create button, "New project group". */
  private Activity openProjectGroupOffer() throws Exception {
    FragmentActivity dashboard = (FragmentActivity) app.startApp();
    waitFor(() -> LoginManager.getPlan() != null);
    ((androidx.viewpager.widget.ViewPager) dashboard.findViewById(R.id.viewPagerProjects)).setCurrentItem(1);
    idleFor(100);
    DebouncedClickListener.Companion.setEnabled(true);
    dashboard.findViewById(R.id.fab).performClick();
    idleFor(100);
    android.widget.ListView choices = ((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment)
        dashboard.getSupportFragmentManager().findFragmentByTag("project")).getDialog()).getListView();
    // The dialog is found by its tag "project", and its second item must be the group choice
    // before the test clicks it.
    assertEquals("New project group", choices.getAdapter().getItem(1).toString());
    // The item click passes no view, with position 1 and id 1.
    choices.performItemClick(null, 1, 1);
    return app.startNext(dashboard);
  }

  private static void idleFor(long millis) {
    // The main looper's clock moves forward by the given milliseconds, and tasks that fall due
    // within that time run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }
}
