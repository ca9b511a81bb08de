/*
 * Registers one root-scope definition that returns the application as Context, then widens that
 * same definition so it also answers requests for Application. The class is a function over a
 * DefinitionContext, so all the work happens when it is invoked. Application is added as a
 * secondary type only after the definition has been passed to n6_2.a.
 */
package di

import android.app.Application
import android.content.Context
import com.google.android.gms.internal.measurement.n6_2
import com.dorvetor.freedownloadvideo.MyApplication
import di.module.DefinitionContext
import di.parameter.DefinitionParameters
import di.registry.BeanDefinition
import di.registry.Kind
import di.scope.Scope

/**
 * Registers the application as the single [Context] definition,
 * also bound as [Application].
 */
class ContextModule(
  application: MyApplication
) : (DefinitionContext) -> Unit {

  private val context: Context = application

  override fun invoke(module: DefinitionContext) {
    // The lambda ignores its scope and parameters and returns the captured application each time,
    // so every lookup yields that same instance.
    val definition: Scope.(DefinitionParameters) -> Context = { context }
    val options = module.makeOptions(false)
    val beanDefinition = BeanDefinition(
      module.rootScope,
      Context::class,
      null,
      definition,
      Kind.Single,
      emptyList(),
      options
    )
    n6_2.a(module.definitions, beanDefinition)

    // The same definition also answers requests for Application
    beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + Application::class
  }
}
