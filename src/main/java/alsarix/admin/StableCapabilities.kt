/*
 * Sets the registry and group capability flags from the operator's stable list; a super admin gets
 * both true, while a missing token or failed fetch leaves both flags unchanged.
 */
package alsarix.admin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import alsarix.admin.network.StablesApi

internal suspend fun refreshStableCapabilities(
    token: State<String?>,
    stablesApi: StablesApi,
    isSuperAdmin: Boolean,
    hasAnyRegistry: MutableState<Boolean>,
    hasAnyGroups: MutableState<Boolean>,
) {
    if (token.value == null) return
    runCatching { stablesApi.listAllAsActingUser() }
        .onSuccess { list ->
            hasAnyRegistry.value = isSuperAdmin || list.any { it.canManageRegistry }
            // If only one stable has canManageGroups, a non-super-admin gets groups true and
            // registry false.
            hasAnyGroups.value = isSuperAdmin || list.any { it.canManageGroups }
        }
}
