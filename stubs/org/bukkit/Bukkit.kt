// A plain stand-in for the Paper server, which no registry serves, with a console.
package org.bukkit

import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

object Bukkit {
    lateinit var server: Server

    fun getOnlinePlayers() = server.onlinePlayers

    /**
     * This stub only shuts down the scheduler, so awaitTermination returns; Paper's Bukkit.restart
     * stops the server and starts it again.
     */
    fun restart() = server.scheduler.shutdown()
}

enum class Sound { ENTITY_EXPERIENCE_ORB_PICKUP }

interface Player : CommandSender {
    fun playSound(entity: Player, sound: Sound, volume: Float, pitch: Float)
}

class ConsolePlayer(private val hear: (String) -> Unit = ::println) : Player {
    override fun sendMessage(message: Component) = hear(PlainTextComponentSerializer.plainText().serialize(message))

    override fun playSound(entity: Player, sound: Sound, volume: Float, pitch: Float) = hear(sound.name)
}

class Server(val pluginsFolder: File, val onlinePlayers: List<Player>) {
    // The main thread, for plugin code, commands and tasks
    val scheduler = Executors.newSingleThreadScheduledExecutor()
    private val description: Map<String, Any> = Yaml().load(javaClass.getResourceAsStream("/plugin.yml"))
    private val commands = (description["commands"] as Map<String, Map<String, String>>)
        .mapValues { Command(it.value["usage"]!!) }

    fun getPluginCommand(name: String) = commands[name]

    fun enable() {
        Bukkit.server = this
        scheduler.execute {
            (Class.forName(description["main"] as String).getConstructor().newInstance() as JavaPlugin).onEnable()
        }
    }

    /**
     * This stub queues the line and returns nothing, unlike Bukkit, whose dispatchCommand runs at
     * once and returns a Boolean.
     */
    fun dispatchCommand(sender: CommandSender, line: String) = scheduler.execute {
        val words = line.split(" ")
        val command = commands[words[0]] ?: return@execute
        if (!command.executor.onCommand(sender, command, words[0], words.drop(1).toTypedArray())) {
            sender.sendMessage(Component.text(command.usage.replace("<command>", words[0])))
        }
    }
}

fun main() {
    val console = ConsolePlayer()
    val server = Server(File("plugins"), listOf(console))
    server.enable()
    thread(isDaemon = true) { generateSequence(::readLine).forEach { server.dispatchCommand(console, it) } }
    server.scheduler.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS)
    println("The server restarts")
}
