// Bukkit stand-in: the plugin base class and its config.yml, "key: value" lines.
package org.bukkit.plugin.java

import java.io.File
import java.util.Properties
import org.bukkit.Bukkit

open class JavaPlugin {
  lateinit var dataFolder: File
  private var config: FileConfiguration? = null
  open fun onEnable() {}
  fun getServer() = Bukkit
  fun getConfig() = config ?: reloadConfig()
  fun reloadConfig() = FileConfiguration(File(dataFolder, "config.yml")).also { config = it }
  fun saveConfig() = getConfig().save()
}

class FileConfiguration(val file: File) {
  val defaults = Properties()
  val values = Properties(defaults).apply { if (file.exists()) file.reader().use { load(it) } }
  var head = ""
  var copy = false
  fun options() = this
  fun copyDefaults(on: Boolean) { copy = on }
  fun header(text: String) { head = "# $text\n" }
  fun addDefault(path: String, value: Any) { defaults[path] = "$value" }
  fun getString(path: String) = values.getProperty(path)
  fun getBoolean(path: String) = getString(path).toBoolean()
  /**
   * A missing key throws here, where Bukkit's getDouble gives 0.
   */
  fun getDouble(path: String) = getString(path).toDouble()

  // Writes the defaults too while copyDefaults is on.
  fun save() {
    file.parentFile.mkdirs()
    val keys = if (copy) values.stringPropertyNames() else values.keys
    file.writeText(head + keys.joinToString("") { "$it: ${values.getProperty("$it")}\n" })
  }
}
