package di.instance

/**
 * Instance creation context - allow to access current call scope
 */
class InstanceContext(
    koin: sd.a_2,
    val scope: ce.b_2,
    val parametersProvider: (() -> zd.a_2)? = null
) {

    /**
     * Parameters for instance creation
     */
    val parameters = parametersProvider?.invoke() ?: zd.a_2()
}
