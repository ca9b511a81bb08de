/*
 * Hands every get call straight to create, keeping no instance of its own between calls.
 */
package di.instance

/**
 * Factory pattern - new instance factory
 */
class FactoryInstance<T>(

    koin: sd.a_2,
    beanDefinition: vd.a_2<T>


) : InstanceFactory<T>(

    koin,
    beanDefinition

) {

    override fun get(context: InstanceContext): T {
        return create(context)
    }
}
