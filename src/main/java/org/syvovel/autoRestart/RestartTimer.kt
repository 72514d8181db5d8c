/*
 * Per-second restart countdown: on each run, if the remaining seconds match a notice point, every
 * online player gets a chat message and a sound. At zero or below, it cancels itself and restarts
 * the server.
 */
package org.syvovel.autoRestart

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.Bukkit
import org.bukkit.Sound
import org.bukkit.scheduler.BukkitRunnable

class RestartTimer(
    var timeLeft: Int
) : BukkitRunnable() {
    // Seconds remaining at which players are notified
    val messageTime: List<Int> = listOf(60, 30, 10, 5, 4, 3, 2, 1)
    override fun run() {
        // Only exact matches are announced, so a countdown started at 45 warns first at 30.
        if (timeLeft in messageTime) {
            for (player in Bukkit.getOnlinePlayers()) {
                val message = Component.text("服务器将在 ")
                    .append(Component.text(timeLeft.toString(), NamedTextColor.GREEN))
                    .append(Component.text(" 秒后重启"))
                player.sendMessage(message)
                player.playSound(player, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1f, 1f)
            }
        }
        // With timeLeft 3, runs announce 3, 2 and 1, and the fourth run sees 0 and restarts.
        if (timeLeft <= 0) {
            cancel()
            Bukkit.restart()
        }
        // The decrement comes after the checks, so the first run uses the starting value.
        timeLeft--
    }
}
