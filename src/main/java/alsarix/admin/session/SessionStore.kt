/*
 * Loads every session value from the properties file once, when the store is built.
 */
package alsarix.admin.session

import androidx.compose.runtime.mutableStateOf
import java.io.File
import java.util.Properties

/** The session that sign-in saved in a `.properties` file. */
class SessionStore(private val file: File) {
    /**
     * Reading throws when the file does not exist.
     */
    private val saved = Properties().apply { file.reader().use(::load) }
    val backendUrl = saved.getProperty("backendUrl")
    val token = mutableStateOf(saved.getProperty("token"))
    /**
     * Only "true", in any case, gives true; a missing key gives false.
     */
    val isSuperAdmin = saved.getProperty("isSuperAdmin").toBoolean()
    val actingAsId = mutableStateOf(saved.getProperty("actingAsId"))
    val selectedStableId = mutableStateOf(saved.getProperty("selectedStableId"))
    val openedFromAllStables = mutableStateOf(saved.getProperty("openedFromAllStables").toBoolean())

    fun clearSelectedStable() {
        saved.remove("selectedStableId")
        // The file is rewritten before the state is cleared.
        file.writer().use { saved.store(it, null) }
        selectedStableId.value = null
    }
}
