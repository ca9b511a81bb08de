package livedata

import androidx.lifecycle.MutableLiveData

/** The app's LiveData holder; postValue from any thread, observe on the main thread. */
open class MutableLiveData2<T> : MutableLiveData<T>()
