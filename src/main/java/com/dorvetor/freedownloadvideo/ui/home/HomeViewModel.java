/*
 * ViewModel for the home screen that checks once, when it is built, whether the stored email still
 * needs registering and, if so, launches a coroutine to do it; resultData is the live value that
 * observers of this model read.
 */
package com.dorvetor.freedownloadvideo.ui.home;

import app.home.coroutines.RegisterEmailCoroutine;

import app.media.MediaLibraryItem;

import com.dorvetor.freedownloadvideo.ui.base.BaseViewModel;

import livedata.MutableLiveData2;

import data.resource.ResourceData;

import app.util.CoroutineLauncher;

import app.settings.AppSettings;

import app.settings.LanguagePreferences;

public final class HomeViewModel extends BaseViewModel {

    public final MutableLiveData2<ResourceData<MediaLibraryItem>> resultData = new MutableLiveData2<>();

    public HomeViewModel() {
        LanguagePreferences preferences = LanguagePreferences.Holder.getInstance();
        // A missing key reads as TRUE, so a fresh install counts as already registered and
        // launches nothing.
        boolean isRegisterEmail = (Boolean) preferences.get(Boolean.TRUE, boolean.class, "KEY_IS_REGISTER_EMAIL");
        // Both conditions must hold: the flag is false and a non-empty email is stored.
        if (!isRegisterEmail && AppSettings.getEmail().length() > 0) {
            CoroutineLauncher.launch(new RegisterEmailCoroutine(null));
        }
    }
}
