package alsarix.admin

import androidx.compose.runtime.MutableState
import alsarix.admin.update.UpdateChecker
import alsarix.admin.update.UpdateInfo
import alsarix.admin.update.notifyUpdateAvailable

/**
 * Checks for a newer version; if one is found, surfaces the in-app banner and
 * a system notification. `runCatching` swallows failures, so the banner
 * simply doesn't appear.
 */
internal suspend fun refreshPendingUpdate(
    updateChecker: UpdateChecker,
    pendingUpdate: MutableState<UpdateInfo?>,
) {
    runCatching {
        // Null keeps any earlier banner; state is set before notifying, so a failed notification
        // still leaves the banner.
        updateChecker.check()
            ?.also { pendingUpdate.value = it }
            ?.also { notifyUpdateAvailable(it) }
    }
}
