// Bukkit stand-in: one block of the world.
package org.bukkit.block

import org.bukkit.*

class Block(val location: Location) {
  var type = Material.AIR
  var data: Byte = 0
  var isBlockPowered = false
  val typeId get() = type.id
  fun getWorld() = Bukkit
}
