// Bukkit stand-in: a player placed a block.
package org.bukkit.event.block

import org.bukkit.block.Block
import org.bukkit.entity.Player

class BlockPlaceEvent(val block: Block, val player: Player)
