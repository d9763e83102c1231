/*
 * Keeps one process-wide provider, built by init around a ComponentViewRegistryImpl and read back
 * through getInstance, which gives each ViewContext its own ComponentViewLocatorImpl over that
 * shared registry.
 */
package com.ibm.wps.services.view;

import com.ibm.portal.engine.ComponentViewLocator;
import com.ibm.portal.engine.ComponentViewLocatorProvider;
import com.ibm.portal.engine.ViewContext;

public class ComponentViewLocatorProviderImpl implements ComponentViewLocatorProvider
{
  private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
	+"5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - " //$NON-NLS-1$
	+"All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
	+"Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
	+" Contract with Example Vendor."; //$NON-NLS-1$   
    
  protected ComponentViewRegistryImpl viewRegistry;

  /**
   * Null until init runs, so getInstance returns null before then; a later init replaces it.
   */
  private static ComponentViewLocatorProviderImpl instance = null;

  protected ComponentViewLocatorProviderImpl(ComponentViewRegistryImpl viewRegistry)
  {
      this.viewRegistry = viewRegistry;
  } 

  public static void init(ComponentViewRegistryImpl viewRegistry)
  {
    instance = new ComponentViewLocatorProviderImpl(viewRegistry);
  }

  public static ComponentViewLocatorProviderImpl getInstance()
  {
      return instance;
  }

  public ComponentViewLocator getLocator(ViewContext ctx)
  {
    // Each call builds a new locator bound to ctx; only the registry is shared between them.
    return new ComponentViewLocatorImpl(ctx,viewRegistry);
  }
}
