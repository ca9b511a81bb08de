package app.twitter

import a0.p_2
import app.repository.DownloadRepository
import b4.v1_2
import com.google.android.gms.internal.measurement.n6_2
import com.dorvetor.freedownloadvideo.ui.twitter.TwitterViewModel

object TwitterModule {
    // Registers the repository as a single instance and TwitterViewModel as a view model factory.
    private val Definition: (yd.a_2) -> Unit = { definitionModule ->
        val repositoryOptions = definitionModule.a(false)
        val scopeQualifier = definitionModule.a
        val repositoryDefinition = vd.a_2(
            scopeQualifier,
            DownloadRepository::class,
            null,
            TwitterRepositoryFactory,
            vd.c_2.Single,
            emptyList(),
            repositoryOptions,
        )
        val definitions = definitionModule.c
        n6_2.a(definitions, repositoryDefinition)

        val viewModelOptions = definitionModule.a(false)
        val viewModelDefinition = vd.a_2(
            scopeQualifier,
            TwitterViewModel::class,
            null,
            TwitterViewModelFactory,
            vd.c_2.Factory,
            emptyList(),
            viewModelOptions,
        )
        n6_2.a(definitions, viewModelDefinition)
        v1_2.o(viewModelDefinition)
    }

    /**
     * Built when TwitterModule is first accessed. Definition must stay declared above this line,
     * because object properties initialize in order and it would still be null here otherwise.
     */
    val module: yd.a_2 = p_2.e(this.Definition)
}
