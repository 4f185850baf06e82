/*
 * Fetches the latest release and shows a tray notice for one.
 */
package alsarix.admin.update

import java.awt.*
import javax.imageio.ImageIO
import retrofit2.http.GET

data class UpdateInfo(val versionCode: Long, val versionName: String)

interface UpdateApi {
    @GET("app/latest") suspend fun latest(): UpdateInfo
}

/** The latest release, only when it is newer than the installed one. */
class UpdateChecker(private val api: UpdateApi, private val installedVersionCode: Long) {
    /**
     * Only a strictly newer release passes: with installed 1, a latest of 1 gives null and a
     * latest of 2 gives the info.
     */
    suspend fun check() = api.latest().takeIf { it.versionCode > installedVersionCode }
}

fun notifyUpdateAvailable(info: UpdateInfo) {
    // The icon comes from the classpath resource /update.png, which must exist.
    val icon = TrayIcon(ImageIO.read(UpdateInfo::class.java.getResource("/update.png")))
    SystemTray.getSystemTray().add(icon)
    icon.displayMessage("Update available", "Version ${info.versionName} is available", TrayIcon.MessageType.INFO)
}
