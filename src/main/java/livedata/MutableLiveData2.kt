package livedata

import androidx.lifecycle.MutableLiveData

/** The app's LiveData holder: set on the main thread, postValue from any other. */
open class MutableLiveData2<T> : MutableLiveData<T>()
