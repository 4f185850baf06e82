package alsarix.admin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import alsarix.admin.network.StableDto
import alsarix.admin.network.StablesApi
import alsarix.admin.session.SessionStore

/**
 * Restores the remembered stable. Only fetches when we hold a token + saved id
 * but the cached stable doesn't match it. A failed fetch leaves the remembered
 * stable in place and records the error; the saved selection is only cleared
 * once a successful fetch doesn't contain it.
 */
internal suspend fun syncSelectedStable(
    token: State<String?>,
    selectedStableId: State<String?>,
    selectedStable: MutableState<StableDto?>,
    stablesApi: StablesApi,
    session: SessionStore,
    stableLoadError: MutableState<String?>,
) {
    // A null cached stable counts as a mismatch, so it triggers a fetch.
    val needsRestore = token.value != null
        && selectedStableId.value != null
        && selectedStable.value?.id != selectedStableId.value
    if (!needsRestore) {
        // A cleared selection also drops the cached stable; a missing token leaves it.
        if (selectedStableId.value == null) selectedStable.value = null
        return
    }
    // Success never resets stableLoadError, so an earlier message stays.
    runCatching { stablesApi.listAllAsActingUser() }
        .onSuccess { stables ->
            stables.firstOrNull { it.id == selectedStableId.value }
                ?.let { selectedStable.value = it }
                ?: session.clearSelectedStable()
        }
        .onFailure { stableLoadError.value = it.message }
}
