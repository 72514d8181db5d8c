// A plain stand-in for the Paper server, which no registry serves.
package org.bukkit.command

import net.kyori.adventure.text.Component

class Command(val usage: String) {
    /**
     * Unset, this throws, whereas Bukkit falls back to the owning plugin.
     */
    lateinit var executor: CommandExecutor
        private set

    fun setExecutor(executor: CommandExecutor) {
        this.executor = executor
    }
}

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean
}

interface CommandSender {
    fun sendMessage(message: Component)
}
