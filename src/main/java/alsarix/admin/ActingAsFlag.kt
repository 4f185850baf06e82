package alsarix.admin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Forgets the "opened from all stables" flag once the operator has no acting-as
 * stable.
 */
internal fun clearOpenedFromAllStablesWithoutActingAs(
    actingAsId: State<String?>,
    openedFromAllStables: MutableState<Boolean>,
) {
    // One-way: a non-null id never sets the flag back to true.
    if (actingAsId.value == null) openedFromAllStables.value = false
}
