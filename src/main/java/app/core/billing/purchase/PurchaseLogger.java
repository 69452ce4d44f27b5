/*
 * Runs when the SKU-details task completes and reports the purchase in three ways: an analytics
 * event with price and currency, a START_TRIAL event with transaction id and description, and a
 * revenue entry.
 */
package app.core.billing.purchase;

import android.os.Bundle;

import app.core.task.Task;

import c.d.b.c.b.l.AppUtils;

import com.jaltenix.fontkit.foundation.app.AppApplication;

// Log the trial start event with the purchase and SKU details.
public final class PurchaseLogger implements Task.OnCompleteListener<c.a.a.a.j> {
  public final c.a.a.a.h purchase;

  public PurchaseLogger(c.a.a.a.h purchase) {
    this.purchase = purchase;
  }

  @Override
  public void onComplete(Task<c.a.a.a.j> task) {
    // Requires a completed task with a non-null result, since skuDetails is read without a check.
    c.a.a.a.j skuDetails = task.result;
    Bundle params = new Bundle();
    params.putString("fb_order_id", purchase.a());
    params.putString("fb_currency", skuDetails.b.optString("price_currency_code"));
    // Micros are divided by one million, so 4990000 becomes 4.99.
    double price = skuDetails.b.optLong("price_amount_micros") / 1000000.0d;
    AnalyticsInit.analyticsLogger.a.f("StartTrial", price, params,false,c.c.g0.a0.a_2.b());
    AppApplication app = AppApplication.instance;

    d.a.b.p0.c_2 event = new d.a.b.p0.c_2(d.a.b.p0.a_2.START_TRIAL);
    String transactionId = purchase.a();
    event.b(d.a.b.o.TransactionID.b, transactionId);
    String productName= skuDetails.b.optString("description");
    event.b(d.a.b.o.Description.b,productName);
    event.a("registrationID","12345");

    event.c(app);

    try {
      // original_price is used when present, otherwise price. A parse failure or an unrecognised
      // currency code lands in the catch, so only the revenue entry is skipped.
      double dPrice =  AppUtils.parsePrice(skuDetails.b.has("original_price") ? skuDetails.b.optString("original_price") : skuDetails.b.optString("price"));
      d.a.b.p0.e currency = d.a.b.p0.e.valueOf( skuDetails.b.optString("price_currency_code"));
      AppUtils.logPurchaseRevenue(app, dPrice ,skuDetails.a(),currency );
    }catch (Exception ex){
      ex.printStackTrace();
    }

  }
}
