package app.base;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A screen that can open media: starts activities, and starts them for a result handed to a
 * callback (BaseActivity does it itself, BaseFragment through its activity).
 */
public interface MediaHost {
    void startActivityForResultWithCallback(Intent intent, int requestCode,
            Function2<? super Integer, ? super Intent, Unit> onResult, Function1<? super Integer, Unit> onFailure);

    Context getActivityContext();

    void startActivity(Intent intent);
}
