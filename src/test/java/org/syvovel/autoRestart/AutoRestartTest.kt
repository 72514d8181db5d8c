/*
 * Drives the plugin through the stub server: each test enables it, types console lines, then waits
 * up to ten seconds for the single scheduler thread to terminate. The thread ends when the plugin
 * restarts the server or, when no restart is due, after a shutdown queued behind the lines. Every
 * message the console player hears, as plain text, and every sound name is collected in heard.
 */
package org.syvovel.autoRestart

import java.util.concurrent.TimeUnit
import kotlin.io.path.createTempDirectory
import kotlin.math.abs
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import org.bukkit.ConsolePlayer
import org.bukkit.Server

class AutoRestartTest {
    private val heard = mutableListOf<String>()
    private val player = ConsolePlayer { heard += it }
    private val server = Server(createTempDirectory().toFile(), listOf(player))

    // Types the lines, then waits for the restart, or for the lines alone where none is due.
    private fun run(vararg lines: String, restart: Boolean = true) {
        server.enable()
        lines.forEach { server.dispatchCommand(player, it) }
        // One thread runs tasks in order, so this shutdown runs only after every dispatched line
        // has been handled.
        if (!restart) server.scheduler.execute(server.scheduler::shutdown)
        assertTrue(server.scheduler.awaitTermination(10, TimeUnit.SECONDS))
    }

    @Test
    fun countdownNotifiesThenRestarts() {
        run("autorestart 2")
        val sound = "ENTITY_EXPERIENCE_ORB_PICKUP"
        assertEquals(listOf("服务器将在 2 秒后重启", sound, "服务器将在 1 秒后重启", sound), heard)
    }

    @Test
    fun checkAnswersMemoryAndOtherArgumentsTheUsage() {
        run("autorestart check", "autorestart", "autorestart soon", restart = false)
        // The 256 margin allows memory to change between the plugin's reading and this one.
        assertTrue(abs(heard[0].toInt() - getMemory()) < 256)
        assertEquals(List(2) { "/autorestart <seconds>|check" }, heard.drop(1))
    }

    @Test
    fun lowMemoryRestartsUnasked() {
        server.pluginsFolder.resolve("AutoRestart").mkdirs()
        server.pluginsFolder.resolve("AutoRestart/config.yml")
            .writeText("minAvailableMemory: 2147483647\ntimeLeft: 0\n")
        run()
    }
}
