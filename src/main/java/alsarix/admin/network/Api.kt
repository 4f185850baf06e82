/*
 * Retrofit interfaces and the Gson-mapped bodies they exchange; each path is resolved against the
 * base URL set in main.
 */
package alsarix.admin.network

import retrofit2.http.*

data class StableDto(val id: String, val canManageRegistry: Boolean, val canManageGroups: Boolean)

interface StablesApi {
    @GET("stables") suspend fun listAllAsActingUser(): List<StableDto>
}

data class DeviceRegistration(val pushToken: String)

interface DeviceApi {
    @POST("devices") suspend fun register(@Body registration: DeviceRegistration)
}
