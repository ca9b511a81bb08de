// Stand-in for Google Play services Tasks (not served): a result that completes once, on the
// main thread, and hands itself to its completion listeners.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private Exception exception;
    private T result;

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) listener.onComplete(this);
        else listeners.add(listener);
        return this;
    }

    /** Completes the task from any thread; listeners run on the main thread. */
    public void complete(T value, Exception error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            result = value;
            exception = error;
            complete = true;
            for (OnCompleteListener<T> l : listeners) l.onComplete(this);
            listeners.clear();
        });
    }
}
