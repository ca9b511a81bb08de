/*
 * Declares the hooks a binding-based screen implements: inflating its view binding from an
 * inflater and container, plus setup, observe and release.
 */
package ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public interface BindingDelegate<T extends ViewBinding> {
    public T inflate(LayoutInflater inflater, ViewGroup container);

    public void observe();

    public void release();

    public void setup();
}
