/*
 * Reads the saved session, runs four startup jobs at once against the backend with the stored
 * bearer token, then prints the resulting state.
 */
package alsarix.admin

import alsarix.admin.network.StableDto
import alsarix.admin.session.SessionStore
import alsarix.admin.update.*
import androidx.compose.runtime.mutableStateOf
import java.io.File
import kotlinx.coroutines.*
import okhttp3.OkHttpClient
import retrofit2.*
import retrofit2.converter.gson.GsonConverterFactory

/**
 * UpdateChecker reports a release only when its versionCode is above this one, so only 2 or
 * higher.
 */
const val VERSION_CODE = 1L

/** Starts on the saved session file named by `args[0]` and prints the state. */
suspend fun main(args: Array<String>) {
    val session = SessionStore(File(args[0]))
    val selectedStable = mutableStateOf<StableDto?>(null)
    val stableLoadError = mutableStateOf<String?>(null)
    val hasAnyRegistry = mutableStateOf(false)
    val hasAnyGroups = mutableStateOf(false)
    val pendingUpdate = mutableStateOf<UpdateInfo?>(null)
    clearOpenedFromAllStablesWithoutActingAs(session.actingAsId, session.openedFromAllStables)
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request().newBuilder()
        // The token is read on every request, so a later change applies to later calls, and while
        // it is null no Authorization header is sent.
        session.token.value?.let { request.header("Authorization", "Bearer $it") }
        chain.proceed(request.build())
    }.build()
    // Without a saved backendUrl, main prints a message and returns before any request is made.
    val retrofit = Retrofit.Builder().baseUrl(session.backendUrl ?: return println("No backend URL"))
        .client(client).addConverterFactory(GsonConverterFactory.create()).build()
    // coroutineScope returns only after all four children finish, so the prints below see their
    // results; if one child fails, the others are cancelled and the failure is rethrown.
    coroutineScope {
        launch { registerPushTokenIfSignedIn(retrofit.create(), session.token) }
        launch { refreshStableCapabilities(session.token, retrofit.create(), session.isSuperAdmin, hasAnyRegistry, hasAnyGroups) }
        launch { syncSelectedStable(session.token, session.selectedStableId, selectedStable, retrofit.create(), session, stableLoadError) }
        launch { refreshPendingUpdate(UpdateChecker(retrofit.create(), VERSION_CODE), pendingUpdate) }
    }
    println(stableLoadError.value?.let { "Load error: $it" } ?: "Stable: ${selectedStable.value?.id}")
    println("Registry: ${hasAnyRegistry.value}, groups: ${hasAnyGroups.value}")
    println("Acting as: ${session.actingAsId.value}, opened from all: ${session.openedFromAllStables.value}")
    pendingUpdate.value?.let { println("Version ${it.versionName} is available") }
}
