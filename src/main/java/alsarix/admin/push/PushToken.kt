package alsarix.admin.push

import alsarix.admin.network.*

suspend fun registerPushToken(deviceApi: DeviceApi) = deviceApi.register(DeviceRegistration(PushService.token))
