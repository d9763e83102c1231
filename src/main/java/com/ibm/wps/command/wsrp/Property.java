package com.ibm.wps.command.wsrp;

/**
 * Generic interface for all kinds of service, user, group, and policy properties.
 *
 */

public interface Property {

  /** Returns the name of this property. */
  public String getName();

  /** Returns the value as string representation of this property. */
  public String getStringValue();

  /** Returns the value of this property according to its type. */
  public Object getValue();

  /** Returns the language tag for this multi-language property. This may be an empty string. */
  public String getLanguage();
  
}
