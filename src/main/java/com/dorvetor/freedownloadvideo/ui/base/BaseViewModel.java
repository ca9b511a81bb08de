/*
 * Common abstract parent that the app's ViewModels extend; it adds no members of its own.
 */
package com.dorvetor.freedownloadvideo.ui.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
