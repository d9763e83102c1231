package com.ibm.wps.portlets.clipper.runtime;

/**
 * Implementations are created by class name, so they need a public no-argument constructor.
 */
public interface PostProduction {

  // Takes input string and returns it with the desired modifications.
  public String update( String in );

}
