/*
 * Lists five backpressure modes; only the constant names are defined here.
 */
package unnamed;

public enum BackpressureStrategy
{
  MISSING, 
  ERROR, 
  BUFFER, 
  DROP, 
  LATEST;
}
