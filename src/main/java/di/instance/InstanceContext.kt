package di.instance

/**
 * Instance creation context - allow to access current call scope
 */
class InstanceContext(
    koin: org.koin.core.Koin,
    val scope: org.koin.core.scope.Scope,
    val parametersProvider: (() -> org.koin.core.parameter.ParametersHolder)? = null
) {

    /**
     * Parameters for instance creation
     */
    val parameters = parametersProvider?.invoke() ?: org.koin.core.parameter.ParametersHolder()
}
