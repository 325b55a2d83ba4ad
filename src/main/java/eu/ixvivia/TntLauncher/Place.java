/*
 * Turns TNT placed on a configured block into a projectile thrown the way the placing player
 * looks. The handler checks permission, material and the block below against the "id:data"
 * setting, captures the look vector at once, and schedules a task two ticks later that finds
 * primed TNT in the placed block's space, pushes it, and can remove the block below.
 */
package eu.ixvivia.TntLauncher;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.util.Vector;

public final class Place
  implements Listener
{
  public TL plugin;
  
  public Place(TL instance) {
    this.plugin = instance;
  }
  
  @EventHandler(ignoreCancelled = true)
  public void tntPlace(BlockPlaceEvent e)
  {
    final Player p = e.getPlayer();
    final Block b = e.getBlock();
    Location l = b.getLocation().subtract(0.0D, 1.0D, 0.0D);
    final Block under = l.getBlock();
    
    if (p.hasPermission("tnt.launch"))
    if (b.getType() == Material.TNT)
      if (under.getTypeId() == Integer.parseInt(plugin.getConfig().getString("block-under-tnt").split(":")[0]))
        if (under.getData() == Integer.parseInt(plugin.getConfig().getString("block-under-tnt").split(":")[1]))
          if (plugin.getConfig().getBoolean("redstone-needed"))
          {
	  if (!under.isBlockPowered())
	    return;
	  // Horizontal parts are doubled (times 10, over 5); vertical is look Y times 10 plus
	  // height-multiplier over 1.5, so looking level with the default 4.0 gives about 2.67.
	  final double directionX = p.getLocation().getDirection().getX() * 10.0D / 5.0D;
	  final double directionY = p.getLocation().getDirection().getY() * 10.0D + plugin.getConfig().getDouble("height-multiplier") / 1.5D;
	  final double directionZ = p.getLocation().getDirection().getZ() * 10.0D / 5.0D;
	  // No TNT is spawned on this path, so the two-tick task only moves primed TNT already
	  // occupying the placed block's space.
	  Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
	    public void run() {
	      for (Entity ent : p.getWorld().getEntities()) {
		  if ((ent instanceof TNTPrimed))
		    if (ent.getLocation().getBlock().getLocation().equals(b.getLocation())) {
		      ent.setVelocity(new Vector(directionX, directionY, directionZ));
		      if (plugin.getConfig().getBoolean("destroy-block")) {
		      under.getWorld().playEffect(under.getLocation(), Effect.STEP_SOUND, under.getTypeId());
		      under.setType(Material.AIR);
		      }
		    }
	      }
	    }
	  }
	    , 2L);
        }
	else {
	  final double directionX = p.getLocation().getDirection().getX() * 10.0D / 5.0D;
	  final double directionY = p.getLocation().getDirection().getY() * 10.0D + plugin.getConfig().getDouble("height-multiplier") / 1.5D;
	  final double directionZ = p.getLocation().getDirection().getZ() * 10.0D / 5.0D;
	  // The placed block is cleared and a primed TNT spawned at its horizontal center, in the same
	  // block space the task later matches.
	  b.setType(Material.AIR);
	  b.getWorld().spawnEntity(new Location(b.getWorld(), b.getLocation().getX() + 0.5D, b.getLocation().getY(), b.getLocation().getZ() + 0.5D), EntityType.PRIMED_TNT);
	  Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
	    public void run() {
	      for (Entity ent : p.getWorld().getEntities()) {
		if ((ent instanceof TNTPrimed))
		  if (ent.getLocation().getBlock().getLocation().equals(b.getLocation())) {
		    ent.setVelocity(new Vector(directionX, directionY, directionZ));
		    if (plugin.getConfig().getBoolean("destroy-block")) {
		      under.getWorld().playEffect(under.getLocation(), Effect.STEP_SOUND, under.getTypeId());
		      under.setType(Material.AIR);
		    }
		  }
	      }
	    }
	  }
	    , 2L);
      }
  }
  
}
