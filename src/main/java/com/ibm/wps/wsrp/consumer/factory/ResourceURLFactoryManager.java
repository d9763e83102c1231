package com.ibm.wps.wsrp.consumer.factory;

import com.ibm.wps.services.config.Config;
import com.ibm.wps.wsrp.consumer.security.WSRPResourceURLFilterFactory;

/**
 * If the configuration contains a value for wsrp.resource.url.filter.factory, then use that as
 * the class name for the factory, create an instance of that object, and use it to
 * filter the URL.
 * 
 *
 */
public class ResourceURLFactoryManager {

  // Copyright
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, " +
    "5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - " +
    "All Rights reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

  private static final String FACTORY_IMPL = "wsrp.resource.url.filter.factory";

  private static WSRPResourceURLFilterFactory cached = null;
  
  public static WSRPResourceURLFilterFactory getResourceURLFilterFactory() {
    // The configuration is read only on the first call. Later calls return the cached factory and
    // never read the key again.
    if ( cached == null )
    {
      String impl = Config.getParameters().getString(FACTORY_IMPL);

      if ( impl != null )
      {
        try
        { // Try to use the implementation class
          // The named class needs a public no-argument constructor and must implement
          // WSRPResourceURLFilterFactory. Any failure, including an unknown class or a failed
          // cast, is printed and leaves cached null for the fallback below.
          Class implClass = Class.forName(impl);
          cached = (WSRPResourceURLFilterFactory)implClass.newInstance();
        }
        catch(Exception e)
        { e.printStackTrace( System.err ); } // Report and fall back to the default impl
      }

      if( cached == null ) // Use the default implementation
        cached = new UrlFilterFactoryImpl();
    }
    return cached;
  }
}
