package com.ibm.portal.engine.finder;

import java.util.Collection;

/**
 * Callback interface that is used to register views with a view registry. 
 */
public interface ComponentViewProvider {

  /**
   * A callback: the provider pushes its views into the given registry. extendedRegistry is
   * optional and is a raw Collection, so implementations must accept null and check element types
   * themselves.
   */
  String COPYRIGHT =
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and "
    + "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights "
    + "reserved. US Government Users Restricted Rights - Use, "
    + "duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Acme Portal Works.";


  /**
   * Register all default page views with the given registry. The optional second
   * argument can be used to provide an application-wide registry of default views.
   * 
   * @param target The view registry to initialize.
   * @param extendedRegistry Optional extended registry instance that is used as source for default views
   * @throws Exception in case registration failed
   */
  public void registerViews(ComponentViewRegistry target, Collection extendedRegistry) throws Exception;

}
