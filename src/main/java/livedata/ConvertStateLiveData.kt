package livedata

/** A LiveData of state changes (a tab loaded, a list of rows, a result). */
class ConvertStateLiveData<T> : MutableLiveData2<T>()
