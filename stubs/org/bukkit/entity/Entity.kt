// Bukkit stand-in: entities, the lit TNT and the player.
package org.bukkit.entity

import org.bukkit.*
import org.bukkit.util.Vector

open class Entity(val location: Location) {
  var velocity: Vector? = null
  fun getWorld() = Bukkit
  override fun toString() = "$location flying $velocity"
}

class TNTPrimed(location: Location) : Entity(location)

class Player(location: Location, val permission: String) : Entity(location) {
  /**
   * Grants only its one named permission, unlike Bukkit.
   */
  fun hasPermission(name: String) = name == permission
}

enum class EntityType { PRIMED_TNT }
