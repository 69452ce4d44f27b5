/*
 * Requests ads for a fixed ad unit and, when i0 finds a stored reward, opens ToInputActivity from
 * its host. The constructor calls loadAd at once. loadAd gets rewardedAd from u42 on first use,
 * passes this object to its b method, and calls sendAdRequest whenever a() returns false. The c_2
 * methods share state through pendingReward, retryCount and isShowing: u0 records a reward, t0
 * resets retries, and i0 and d0 both end in onAdDismissed, which reloads until retryCount reaches
 * maxRetries.
 */
package app.core.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;

import app.core.task.TaskExecutor;
import app.dialog.ProgressDialogFragment;

import c.d.b.c.a.t.b_2;
import c.d.b.c.a.t.c_2;
import c.d.b.c.b.l.AppUtils;
import c.d.b.c.f.a.df;
import c.d.b.c.f.a.ef;
import c.d.b.c.f.a.gf;
import c.d.b.c.f.a.n42;
import c.d.b.c.f.a.u12;
import c.d.b.c.f.a.u42;
import c.d.b.c.f.a.v12;
import c.d.b.c.f.a.we;

import com.google.android.gms.ads.AdRequest;
import com.jaltenix.fontkit.MainActivity;
import com.jaltenix.fontkit.ToInputActivity;
import com.jaltenix.fontkit.foundation.app.AppApplication;

public class RewardedAdLoader implements c_2 {
    public interface AdDismissListener {
    }
    public String adUnitId;
    public b_2 rewardedAd;
    /**
     * Caps consecutive d0 failures that still trigger a reload; only t0 resets the count.
     */
    public int maxRetries = 3;
    public int retryCount;
    public ProgressDialogFragment progressDialog;
    /**
     * t0 calls c() on the ad and dismisses progressDialog only while this is set; onAdDismissed
     * clears it.
     */
    public boolean isShowing;
    public RewardedAdLoader() {
        adUnitId = "ca-app-pub-0000000000000000/0000000000";
        loadAd();
    }

    public df pendingReward;
    public AdDismissListener host;
    public void loadAd() {
        if(rewardedAd==null){
            AppApplication context = AppApplication.instance;
            rewardedAd = u42.b().a(context);
            ((gf) rewardedAd).b(this);
            if(!((gf) rewardedAd).a()){
                sendAdRequest();
            }
        }else{
            ((gf) rewardedAd).b(this);
            // When rewardedAd already exists, the a() check and the request are handed to
            // TaskExecutor's executor rather than run inline.
            TaskExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if(rewardedAd==null){
                        AppApplication context = AppApplication.instance;
                        rewardedAd = u42.b().a(context);
                    }
                    ((gf) rewardedAd).b(RewardedAdLoader.this);
                    if(!((gf) rewardedAd).a()){
                        sendAdRequest();
                    }
                }
            });
        }
    }


    /**
     * Clearing pendingReward first means a reward stored by u0 before this request cannot make a
     * later i0 report one.
     */
    public final void sendAdRequest() {
        // Clear the pending reward and request a new ad.
        pendingReward = null;
        AdRequest adRequest = new AdRequest.Builder().build();
        gf rewardedAdImpl = (gf) rewardedAd;
        n42 requestParcel = adRequest.a;
        // The request is sent under the ad's c_4 lock and only if its field a is set; otherwise
        // the method returns without sending.
        synchronized (rewardedAdImpl.c_4) {
            if (rewardedAdImpl.a != null) {
                try {
                    we adService = rewardedAdImpl.a;
                    u12 request = v12.a(rewardedAdImpl.b, requestParcel);
                    adService.F4(new ef(request, adUnitId));
                } catch (RemoteException ex) {
                    AppUtils.logAdsWarning("#007 Could not call remote method.", ex);
                }
            }
        }
    }

    @Override
    public void u0(df reward) {
        pendingReward = reward;
    }

    @Override
    public void t0() {
        retryCount = 0;
        if(isShowing){
            ((gf)rewardedAd).c();
            progressDialog.dismissSafely();
        }
    }

    @Override
    public void i0() {
        // A non-null pendingReward, stored by u0 since the last sendAdRequest, counts as a
        // received reward.
        onAdDismissed(pendingReward != null);
    }

    @Override
    public void d0(int error) {
        retryCount++;
        onAdDismissed(false);
    }



    public final void onAdDismissed(boolean received) {
        if (progressDialog != null) {
            progressDialog.dismissSafely();
        }
        isShowing = false;
        // Example: with maxRetries 3, a retryCount of 0, 1 or 2 triggers loadAd; after the third
        // d0 it is 3 and no reload happens.
        if (retryCount < maxRetries) {
            loadAd();
        }
        if (host != null) {
            // host must be a MainActivity or this cast throws ClassCastException; with no host,
            // nothing is opened.
            Activity activity = (MainActivity) host;
            if (received) {
                activity.startActivity(new Intent(activity, ToInputActivity.class));
            }
        }
    }

    @Override
    public void C() {
    }

    @Override
    public void E() {

    }

    @Override
    public void m0() {

    }

    @Override
    public void o0() {

    }
}
