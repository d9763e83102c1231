package com.ibm.portal.engine;

/**
 * Provider for ComponentView locators according to the view
 * proper URI assigned to a page.
 */
public interface ComponentViewLocatorProvider {

  /**
   * getLocator never returns null, but the locator it hands back may still find no view, so a null
   * check is needed one level down.
   */
  String COPYRIGHT =
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and "
    + "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights "
    + "reserved. US Government Users Restricted Rights - Use, "
    + "duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Acme Portal Works.";


  /**
   * Return a locator for component views that corresponds to the {@link ViewContext view context} 
   * given.
   *  
   * @param context The view context in this locator would be used
   * @return The desired locator instance; never <code>null</code>.
   */
  public ComponentViewLocator getLocator(ViewContext context);

}
