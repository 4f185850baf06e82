package alsarix.admin

import alsarix.admin.push.PushService
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

class MainTest {
    private val session = File.createTempFile("session", ".properties")

    private fun start(saved: String): String {
        session.writeText("backendUrl=http://127.0.0.1:3999/\ntoken=t\n$saved")
        val out = ByteArrayOutputStream()
        System.setOut(PrintStream(out))
        runBlocking { main(arrayOf(session.path)) }
        // Joins the lines with '|' so the whole output compares as one string.
        return out.toString().trim().replace('\n', '|')
    }

    @Test fun startRestoresStableAndRunsEveryJob() {
        // openedFromAllStables is saved as true without actingAsId, yet it is expected to print
        // false.
        assertEquals("Stable: s1|Registry: true, groups: false|Acting as: null, opened from all: false|" +
            "Version 1.1 is available", start("selectedStableId=s1\nopenedFromAllStables=true"))
        // The backend's /devices response is expected to contain this run's token.
        assertTrue(PushService.token in URL("http://127.0.0.1:3999/devices").readText())
    }

    @Test fun goneStableIsForgottenAndSuperAdminHasBothFlags() {
        assertTrue(start("selectedStableId=gone\nisSuperAdmin=true").startsWith("Stable: null|Registry: true, groups: true"))
        // The stable that fails to load must also be removed from the saved file.
        assertTrue("selectedStableId" !in session.readText())
    }
}
