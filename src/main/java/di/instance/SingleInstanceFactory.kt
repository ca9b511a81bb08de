/*
 * Keeps the first instance built and returns it on later get calls; locking on this factory lets
 * only one thread create at a time.
 */
package di.instance

/**
 * Factory pattern - Singleton instance factory
 */
class SingleInstanceFactory<T>(

    koin: sd.a_2,
    beanDefinition: vd.a_2<T>


) : InstanceFactory<T>(

     koin,
     beanDefinition

) {

    @JvmField
    var instance: T? = null

    override fun create(context: InstanceContext) =
            synchronized(this) {
                // A cached value short-circuits create, so nothing is built twice.
                instance ?: super.create(context)
            }

    override fun get(context: InstanceContext): T {
        synchronized(this) {
            if (instance == null) {
                instance = create(context)
            }
        }
        return instance ?: error("Single instance created couldn't return value")
    }
}
