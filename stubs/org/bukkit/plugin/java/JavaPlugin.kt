// A plain stand-in for the Paper server, which no registry serves.
package org.bukkit.plugin.java

import java.io.File
import java.nio.file.Files
import java.util.logging.Logger
import org.bukkit.Bukkit
import org.yaml.snakeyaml.Yaml

open class JavaPlugin {
    val server get() = Bukkit.server
    val logger: Logger = Logger.getLogger(javaClass.simpleName)
    /**
     * The folder is named by class, not by the plugin.yml name as in Bukkit.
     */
    private val configFile get() = File(server.pluginsFolder, "${javaClass.simpleName}/config.yml")
    val config by lazy { FileConfiguration(Yaml().load(configFile.readText())) }

    fun saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.parentFile.mkdirs()
            Files.copy(javaClass.getResourceAsStream("/config.yml")!!, configFile.toPath())
        }
    }

    open fun onEnable() {}

    open fun onDisable() {}
}

class FileConfiguration(private val values: Map<String, Any>) {
    // A missing key reads as 0, as on the real server.
    fun getInt(path: String) = values[path] as? Int ?: 0
}
