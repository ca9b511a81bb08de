/*
 * Screen that shows the language-selection fragment inside the shared fragment-hosting activity.
 */
package com.dorvetor.freedownloadvideo.ui.language;

import androidx.fragment.app.Fragment;

import language.LanguageFragment;

import ui.activity.FragmentWrapperActivity;

public final class LanguageAct extends FragmentWrapperActivity {

    @Override
    public final Fragment createFragment() {
        // Each call hands the wrapper a new fragment.
        return new LanguageFragment();
    }
}
