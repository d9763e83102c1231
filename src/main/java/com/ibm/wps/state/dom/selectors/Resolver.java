package com.ibm.wps.state.dom.selectors;

/**
 * Declares methods for resolving variables to strings.
 */
public interface Resolver {

 /**
  * Declares a variable.
  * @param aName   the variable's name.
  * @param aValue  the variable's value.
  * @return A resolved element matching the key.
  */
 public Resolver.Element setSubstitute(String aName, String aValue);

 /**
  * Resolved element.
  */
 public interface Element {
  /**
   * @return The element's value.
   */
  public String getString();
 }
}
