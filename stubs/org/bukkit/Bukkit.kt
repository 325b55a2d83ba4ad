// Bukkit stand-in: the server, its world, plugin manager and scheduler, and the start.
package org.bukkit

import java.io.File
import java.util.Properties
import kotlin.math.floor
import org.bukkit.block.Block
import org.bukkit.entity.*
import org.bukkit.event.*
import org.bukkit.event.block.BlockPlaceEvent
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.util.Vector

object Bukkit {
  var plugins = File("plugins")
  val entities = mutableListOf<Entity>()
  val blocks = HashMap<Location, Block>()
  val listeners = mutableListOf<Listener>()
  val tasks = mutableListOf<Runnable>()

  @JvmStatic fun getScheduler() = this
  fun getPluginManager() = this
  fun registerEvents(listener: Listener, plugin: JavaPlugin) = listeners.add(listener)
  /**
   * The delay is ignored: tasks run only once play has sent the event, not after ticks as in
   * Bukkit.
   */
  fun scheduleSyncDelayedTask(plugin: JavaPlugin, task: Runnable, delay: Long) = tasks.add(task)
  fun getBlockAt(x: Double, y: Double, z: Double) = Location(this, x, y, z).let { blocks.getOrPut(it) { Block(it) } }
  /**
   * Ignores the type and always spawns TNTPrimed, unlike Bukkit.
   */
  fun spawnEntity(location: Location, type: EntityType) = entities.add(TNTPrimed(location))
  /**
   * Prints the effect instead of showing it to players.
   */
  fun playEffect(location: Location, effect: Effect, data: Int) = println("$effect $data")

  fun play(vararg args: String): String {
    entities.clear(); blocks.clear(); listeners.clear(); tasks.clear()
    val yml = Properties().also { it.load(javaClass.getResourceAsStream("/plugin.yml")) }
    val plugin = Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance() as JavaPlugin
    plugin.dataFolder = File(plugins, yml.getProperty("name"))
    plugin.onEnable()
    val under = getBlockAt(0.0, 63.0, 0.0).apply { type = Material.valueOf(args[0]); data = args[1].toByte(); isBlockPowered = args[2] == "powered" }
    val tnt = getBlockAt(0.0, 64.0, 0.0).apply { type = Material.TNT }
    val (x, y, z) = args[3].split(",").map { it.toDouble() }
    val player = Player(Location(this, 0.0, 64.0, -3.0).apply { direction = Vector(x, y, z) }, args[4])
    val cancelled = args.getOrNull(5) == "cancelled"
    for (listener in listeners) for (method in listener.javaClass.methods)
      method.getAnnotation(EventHandler::class.java)?.let { if (!cancelled || !it.ignoreCancelled) method.invoke(listener, BlockPlaceEvent(tnt, player)) }
    if (cancelled) tnt.type = Material.AIR
    if (tnt.type == Material.TNT && under.isBlockPowered) {
      tnt.type = Material.AIR
      spawnEntity(Location(this, 0.5, 64.0, 0.5), EntityType.PRIMED_TNT)
    }
    tasks.forEach { it.run() }
    return "TNT block ${tnt.type}, under it ${under.type}, lit TNT $entities"
  }

  @JvmStatic fun main(args: Array<String>) = println(play(*args))
}

enum class Effect { STEP_SOUND }

enum class Material(val id: Int) { AIR(0), STONE(1), TNT(46), OBSIDIAN(49) }

data class Location(val world: Bukkit?, val x: Double, val y: Double, val z: Double) {
  var direction: Vector? = null
  fun getBlock() = Bukkit.getBlockAt(floor(x), floor(y), floor(z))
  fun subtract(x: Double, y: Double, z: Double) = Location(world, this.x - x, this.y - y, this.z - z)
  override fun toString() = "$x,$y,$z"
}
