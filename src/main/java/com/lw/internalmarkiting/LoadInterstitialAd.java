/*
 * Holds one interstitial ad in static fields, shared by every caller. Call with(context, id)
 * first: it creates the ad from a string-resource unit id and starts loading it, while with()
 * alone creates no ad. Showing reloads the ad afterward and always ends by calling the caller's
 * close callback.
 */
package com.lw.internalmarkiting;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LoadInterstitialAd {
   static  LoadInterstitialAd loadInterstitialAd;
   static InterstitialAd mInterstitialAd ;

   static int id;

    public static LoadInterstitialAd with(){
        if(loadInterstitialAd==null){
            loadInterstitialAd=new LoadInterstitialAd();
        }
        return loadInterstitialAd;
    }

    public static LoadInterstitialAd with(Context context,int id_string){
        // Rebuilds when no ad exists yet, so an earlier with() call without a context still lets
        // the ad be created here.
        if(loadInterstitialAd==null || mInterstitialAd==null){
            loadInterstitialAd=new LoadInterstitialAd(context,id_string);
        }
        return loadInterstitialAd;
    }

    public LoadInterstitialAd(){
        if(loadInterstitialAd==null){
            loadInterstitialAd=this;
        }
    }
    public LoadInterstitialAd(Context context,int id_string){
        // The id is stored even when the ad already exists, but the unit id is applied only when
        // the ad is first created.
        id=id_string;
        if(loadInterstitialAd==null){
            loadInterstitialAd=this;
        }
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(context.getResources().getString(id));
        }
        LoadAds();
    }
    private void LoadAds() {
        // Skipping when the ad is loaded or loading avoids duplicate requests, since this runs on
        // every show attempt and every close.
        if (mInterstitialAd != null && !mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public void showIntestinal( OnAdCloseListener onAdCloseListener){
        if(mInterstitialAd!=null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    // The reload starts before the callback, so the next ad is already fetching
                    // while the app continues.
                    LoadAds();
                    if(onAdCloseListener!=null){
                        onAdCloseListener.onAdClosed();
                    }
                    super.onAdClosed();
                }
            });
        }else{
            // With no ready ad, the callback fires at once, so callers can always continue their
            // flow from it.
            LoadAds();
            if(onAdCloseListener!=null){
                onAdCloseListener.onAdClosed();
            }
        }
    }

}
