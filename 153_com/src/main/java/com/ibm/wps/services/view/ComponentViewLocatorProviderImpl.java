/*
 * Keeps one process-wide provider that creates a fresh ComponentViewLocatorImpl for each view
 * context it is given. Every locator it creates shares the registry that was passed to init.
 */
package com.ibm.wps.services.view;

import com.ibm.portal.engine.ComponentViewLocator;
import com.ibm.portal.engine.ComponentViewLocatorProvider;
import com.ibm.portal.engine.ViewContext;

public class ComponentViewLocatorProviderImpl
  implements ComponentViewLocatorProvider
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
		+ "5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

  private static ComponentViewLocatorProviderImpl instance = null;

  protected ComponentViewRegistryImpl viewRegistry;

  protected
  ComponentViewLocatorProviderImpl(ComponentViewRegistryImpl viewRegistry)
  {
    this.viewRegistry = viewRegistry;
  }
  
  public static void init(ComponentViewRegistryImpl viewRegistry) {
    instance = new ComponentViewLocatorProviderImpl(viewRegistry);
  }
  
  /**
   * Returns null until init has been called, and a second call to init replaces the instance.
   */
  public static ComponentViewLocatorProviderImpl getInstance() {
    return instance;
  }
  
  public ComponentViewLocator getLocator(ViewContext ctx)
  {
    // Locators are not reused, so each one keeps only its own view context.
    return new ComponentViewLocatorImpl(ctx,viewRegistry);
  }
}
