// A plain stand-in for the Paper server, which no registry serves.
package org.bukkit.scheduler

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.bukkit.plugin.java.JavaPlugin

abstract class BukkitRunnable : Runnable {
    /**
     * Rescheduling overwrites this; Bukkit refuses a second scheduling.
     */
    private lateinit var task: ScheduledFuture<*>

    // A tick is 50 ms.
    fun runTaskTimer(plugin: JavaPlugin, delay: Long, period: Long) =
        plugin.server.scheduler.scheduleAtFixedRate(this, delay * 50, period * 50, TimeUnit.MILLISECONDS)
            .also { task = it }

    fun cancel() {
        task.cancel(false)
    }
}
