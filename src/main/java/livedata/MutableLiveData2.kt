package livedata

import androidx.lifecycle.MutableLiveData

/** The view models' live data. */
open class MutableLiveData2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
