// Stand-in for the platform's push service: one random token per run.
package alsarix.admin.push

object PushService {
    val token = java.util.UUID.randomUUID().toString()
}
