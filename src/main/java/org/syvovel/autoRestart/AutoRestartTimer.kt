/*
 * Memory watchdog: each run reads the available physical memory through OSHI. Once that falls to
 * or below the threshold, it logs the reading, stops itself and hands off to a per-second
 * RestartTimer countdown.
 */
package org.syvovel.autoRestart

import java.util.logging.Level
import oshi.SystemInfo
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitRunnable

class AutoRestartTimer(
    val plugin: JavaPlugin,
    val minAvailableMemory: Int,
    val timeLeft: Int
) : BukkitRunnable() {
    override fun run() {
        val availableMemory: Int = getMemory()
        if (availableMemory <= minAvailableMemory) {
            val message = " $availableMemory / $minAvailableMemory MB"
            plugin.logger.log(Level.INFO, message)
            // Cancelling first means this watchdog starts only one countdown.
            cancel()
            RestartTimer(timeLeft).runTaskTimer(plugin, 0, 20)
        }
    }
}

// Available physical memory in MB
fun getMemory(): Int {
    // 1048576 bytes is one MiB, so 3221225472 bytes gives 3072.
    return (SystemInfo().hardware.memory.available / 1048576).toInt()
}
