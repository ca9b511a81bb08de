/*
 * Private-library screen; the shared wrapper activity shows a new PrivateLibraryFragment each time
 * it asks for one.
 */
package com.dorvetor.freedownloadvideo.ui.wraplibrary.privatelibrary;

import app.syvario.fragment.PrivateLibraryFragment;

import androidx.fragment.app.Fragment;

import ui.activity.FragmentWrapperActivity;

public final class PrivateActivity extends FragmentWrapperActivity {
    @Override
    public final Fragment createFragment() {
        return new PrivateLibraryFragment();
    }
}
