/*
 * Plugin entry point: it saves the default config, starts the memory watchdog from the two config
 * values, and registers the autorestart command.
 */
package org.syvovel.autoRestart

import org.bukkit.plugin.java.JavaPlugin

class AutoRestart : JavaPlugin() {
    override fun onEnable() {
        saveDefaultConfig()
        // Checks available memory every 1200 ticks (one minute)
        AutoRestartTimer(
            this,
            config.getInt("minAvailableMemory"),
            config.getInt("timeLeft")
        ).runTaskTimer(this, 0, 1200)
        // This must be set before the command can run, because the command reads this lateinit
        // field when it schedules a countdown.
        AutoRestartCommand.plugin = this
        server.getPluginCommand("autorestart")!!.setExecutor(AutoRestartCommand)
    }

    override fun onDisable() {

    }
}
