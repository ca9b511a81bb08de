/*
 * Lets code in package common use livedata.MutableLiveData2 under the same name.
 */
package common

typealias MutableLiveData2<T> = livedata.MutableLiveData2<T>
