package com.ibm.wps.command.propertybroker;

import java.util.Locale;

/**
 * This interface handles convenience interface for all kind of EJB specific values
 * that need to be localized.
 * Implement this interface in this PB package for UI language values or 
 * use the LocalizedStub.
 */
public interface LocalizedSettings
{
  /** Supports locale of this object
    * 
    * @return   locale of this object as java.util.Locale
    */
  public Locale getLocale();
  
  /** Supports UI specific description value.
    * 
    * @return   translated UI description as String object
    */
  public String getDescription();
  
  /** Supports UI specific title value.
    * 
    * @return   translated UI title as String object
    */
  public String getTitle();
}
