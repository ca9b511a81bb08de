package livedata

import androidx.lifecycle.MutableLiveData

/** The view models' live data. */
open class MutableLiveData2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}

/** Live data of a task's state (the library's convert results, the tab states). */
class ConvertStateLiveData<T> : MutableLiveData2<T>()
