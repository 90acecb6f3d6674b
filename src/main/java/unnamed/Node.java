/*
 * Common Serializable type for tree nodes and leaves, each requiring trim.
 */
package unnamed;

import java.io.Serializable;

public abstract interface Node
  extends Serializable
{
  public static final double LOAD_FACTOR = 0.75D;
  
  public abstract void trim();
}
