// Stand-in for Google Play services Tasks (not served): the completion listener of a Task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
