/*
 * Lists three overflow modes; only the constant names are defined here.
 */
package unnamed;

public enum OverflowStrategy
{
  ERROR, 
  DROP_OLDEST, 
  DROP_LATEST;
}
