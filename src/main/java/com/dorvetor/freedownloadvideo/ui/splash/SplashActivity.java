/*
 * Splash screen. onCreate makes the system bars transparent, turns on all three app-wide ad
 * switches and launches a coroutine that checks the network. That coroutine is given callbacks
 * tied to this activity. initMobileAds starts the ads SDK only once per process and picks a thread
 * for the work. navigateNext moves on exactly once, to the first-run screen or to home. Back
 * presses are ignored while the splash is shown.
 */
package com.dorvetor.freedownloadvideo.ui.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import adsclient.AdsFlags;
import adsclient.AdsInitManager;
import adsclient.InitCompleteListener;
import adsclient.InitOnBackgroundTask;
import adsclient.InitOnExecutorTask;
import adsclient.RequestConfigParcel;

import adsconfig.RequestConfig;

import app.ads.OpenAppAd;

import app.databinding.FrameContainerBinding;

import app.image.InternetCheckCoroutine;

import com.google.android.gms.internal.ads.my;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.o80;
import com.google.android.gms.internal.ads.z80;
import com.google.android.gms.internal.ads.zm;
import com.google.android.gms.internal.ads.zo;
import com.dorvetor.freedownloadvideo.MyApplication;
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity;

import app.util.CoroutineLauncher;

import app.settings.LanguagePreferences;

import splash.AppDataSource;
import splash.InitListener;
import splash.OnResultRunnable;

import ui.activity.BaseBindingActivity;

public final class SplashActivity extends BaseBindingActivity {

    public final OpenAppAd initHelper = new OpenAppAd();
    /**
     * Set by navigateNext so that only its first call starts a new screen.
     */
    public boolean started = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SplashViewModel viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        super.onCreate(savedInstanceState);
        // Android applies setStatusBarColor only while system-bar backgrounds are drawn and the
        // status bar is not translucent, so these two flags must change before the color is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // All three ad switches are turned on each time the splash is created.
        MyApplication.isAdsEnabled = true;
        MyApplication.isOpenAdEnabled = true;
        MyApplication.isInterAdEnabled = true;
        // The result runnable and the data source both hold this activity; the network check runs
        // only after the window has been set up.
        OnResultRunnable resultRunnable = new OnResultRunnable(this);
        AppDataSource dataSource = new AppDataSource(this);
        CoroutineLauncher.launch(new InternetCheckCoroutine(resultRunnable, dataSource));
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(com.dorvetor.freedownloadvideo.R.layout.activity_splash, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FrameContainerBinding((FrameLayout) view);
    }


    /**
     * Starts the ads SDK. Under one lock it checks and sets the initializing state, so only the
     * first caller goes on; any later caller just adds its listener, or gets the status at once if
     * start-up is done. The first caller then sets up the client under a second lock, sends the
     * request configuration, and runs the start-up on a background executor, another executor or
     * the calling thread.
     */
    public final void initMobileAds() {
        InitListener initListener = new InitListener();
        AdsInitManager manager = AdsInitManager.getInstance();
        Object lock = manager.lock;
        // Checking and setting the state under this one lock stops two callers from both starting
        // the SDK.
        synchronized (lock) {
            if (manager.initializing) {
                manager.listeners.add(initListener);
                return;
            }
            if (manager.initialized) {
                // Start-up is already done, so the listener runs right away on this thread with
                // the current status.
                initListener.onInitialized(manager.getStatus());
                return;
            }
            manager.initializing = true;
            manager.listeners.add(initListener);
        }
        synchronized (manager.settingLock) {
            try {
                // keeps the RemoteException handler reachable for the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                manager.ensureClient(this);
                manager.client.setInitCallback(new InitCompleteListener(manager));
                manager.client.setAdapterCreator(new my());
                RequestConfig config = manager.requestConfig;
                // A value of -1 in both tags means no custom configuration, so nothing is sent;
                // for example firstTag 1 with secondTag -1 is sent.
                if (config.firstTag != -1 || config.secondTag != -1) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        manager.client.setRequestConfigParcel(new RequestConfigParcel(config));
                    } catch (RemoteException e) {
                        // A failure here is only logged, and the rest of the client setup goes on.
                        z80.e("Unable to set request configuration parcel.", e);
                    }
                }
            } catch (RemoteException e) {
                // Even if client setup fails, the code still goes on to schedule the start-up
                // below.
                z80.h("MobileAdsSettingManager initialization failed", e);
            }
            nn.a(this);
            // The labelled block lets the background-thread branch skip the other choices with a
            // break.
            schedule: {
                // When both the first switch and the stored setting read true, start-up goes to a
                // background executor.
                if ((Boolean) zo.a.d()) {
                    zm w9 = nn.w9;
                    if ((Boolean) AdsFlags.instance.store.read(w9)) {
                        z80.b("Initializing on bg thread");
                        o80.a.execute(new InitOnBackgroundTask(manager, this, null));
                        break schedule;
                    }
                }
                // Otherwise the second switch decides. With the stored setting also true, start-up
                // goes to another executor; if not, it runs on this thread.
                if ((Boolean) zo.b.d()) {
                    zm w9 = nn.w9;
                    if ((Boolean) AdsFlags.instance.store.read(w9)) {
                        o80.b.execute(new InitOnExecutorTask(manager, this, null));
                    } else {
                        z80.b("Initializing on calling thread");
                        manager.initializeOnCallingThread(this);
                    }
                } else {
                    z80.b("Initializing on calling thread");
                    manager.initializeOnCallingThread(this);
                }
            }
        }
    }

    /**
     * Leaving out the call to super means the back key does nothing here.
     */
    @Override
    public final void onBackPressed() {
        // Avoid back pressed while showing splash
    }

    /**
     * Guarded by started, so repeated calls from the network check or from ad callbacks start only
     * one screen. A missing KEY_FIRST_LANGUAGE reads as TRUE and opens the first-run screen.
     * Otherwise home opens in a new, cleared task. In both cases the splash then finishes.
     */
    public static final void navigateNext(SplashActivity activity) {
        if(!activity.started) {
            activity.started = true;
            LanguagePreferences preferences = LanguagePreferences.Holder.getInstance();
            if ((Boolean) preferences.get(Boolean.TRUE, boolean.class, "KEY_FIRST_LANGUAGE")) {
                activity.startActivity(new Intent(activity, FirstActivity.class));
            } else {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
            activity.finishAfterTransition();
        }
    }
}
