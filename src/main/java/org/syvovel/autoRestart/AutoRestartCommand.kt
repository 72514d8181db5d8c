/*
 * Handles the autorestart command. "check" (any case) replies with the available memory in MB. An
 * integer argument starts a restart countdown of that many seconds. A missing or non-numeric
 * argument returns false, so the server shows the usage.
 */
package org.syvovel.autoRestart

import net.kyori.adventure.text.Component
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.plugin.java.JavaPlugin

object AutoRestartCommand : CommandExecutor {
    lateinit var plugin: JavaPlugin

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        if (args.isEmpty()) {
            return false
        }
        if (args[0].equals("check", true)) {
            sender.sendMessage(Component.text(getMemory()))
            return true
        }
        // A zero or negative number is accepted, and RestartTimer then restarts on its first run.
        val seconds = args[0].toIntOrNull()
        return if (seconds == null) {
            false
        } else {
            RestartTimer(seconds)
                .runTaskTimer(plugin, 0, 20)
            true
        }
    }
}
