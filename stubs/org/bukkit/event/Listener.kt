// Bukkit stand-in: listeners and the mark of their handlers.
package org.bukkit.event

interface Listener

annotation class EventHandler(val ignoreCancelled: Boolean = false)
