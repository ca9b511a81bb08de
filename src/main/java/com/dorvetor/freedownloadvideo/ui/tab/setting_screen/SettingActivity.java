/*
 * Settings screen that places the settings fragment inside the shared fragment-hosting activity.
 */
package com.dorvetor.freedownloadvideo.ui.tab.setting_screen;

import androidx.fragment.app.Fragment;

import settings.SettingFragment;

import ui.activity.FragmentWrapperActivity;

public final class SettingActivity extends FragmentWrapperActivity {

    @Override
    public final Fragment createFragment() {
        return new SettingFragment();
    }
}
