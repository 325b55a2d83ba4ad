// Bukkit stand-in: a direction or velocity.
package org.bukkit.util

class Vector(val x: Double, val y: Double, val z: Double) {
  override fun toString() = "$x,$y,$z"
}
