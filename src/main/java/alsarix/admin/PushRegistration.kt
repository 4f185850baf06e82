package alsarix.admin

import androidx.compose.runtime.State
import alsarix.admin.network.DeviceApi
import alsarix.admin.push.registerPushToken

/**
 * Registers the push token with the backend, but only if the operator
 * is signed in.
 */
internal suspend fun registerPushTokenIfSignedIn(
    deviceApi: DeviceApi,
    token: State<String?>,
) {
    // Only nullness is checked; any exception from registration reaches the caller uncaught.
    if (token.value != null) registerPushToken(deviceApi)
}
