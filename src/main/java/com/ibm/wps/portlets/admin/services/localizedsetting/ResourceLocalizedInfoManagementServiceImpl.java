/*
 * Implements the class-name lookup by reading it from the Properties passed to init, keyed by the
 * resource type string. The Properties are kept in a static field, so init must run before lookups
 * return anything. After destroy, lookups return null again. The ResourceType overload delegates
 * to the String overload through toString, and a null type returns null.
 */
package com.ibm.wps.portlets.admin.services.localizedsetting;

import com.ibm.portal.ResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletContext;

public class ResourceLocalizedInfoManagementServiceImpl extends ResourceLocalizedInfoManagementService
{
  private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and " +
    "5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  static Class resourceLocalizedInfoManagementServiceImplClass;

  static private final Logger logger = LogManager.getLogManager()
    .getLogger((resourceLocalizedInfoManagementServiceImplClass == null) ? (resourceLocalizedInfoManagementServiceImplClass = 
			loadClass( "com.ibm.wps.portlets.admin.services.localizedsetting.ResourceLocalizedInfoManagementServiceImpl" )) : resourceLocalizedInfoManagementServiceImplClass );  
    
  /**
   * Static, so it is shared by every instance; it is null before init and after destroy.
   */
  private static Properties classMapping = null;

  public String getResourceLocalizedInfoClassName( String resourcetype )
  {
    String ret = null;
    if (classMapping != null)
    {
      // Returns whatever getString gives for that key, so the caller receives the properties'
      // answer for an unlisted type unchanged.
      ret = classMapping.getString(resourcetype);
    }
    return ret;
  }

  public String getResourceLocalizedInfoClassName(ResourceType resourcetype)
  {
    if (resourcetype!=null)
    {
      return getResourceLocalizedInfoClassName(resourcetype.toString());
    }
    return null;
  }


  public void init(ServletContext aContext, Properties aProperties)
    throws Exception
  {
    if ( logger.isLogging(111) )
    {
      logger.entry( 111, "init" );
    }
    classMapping = aProperties;
    if ( logger.isLogging(111) )
    {
      logger.exit( 111, "init" );
    }
  }

  public void destroy()
  {
    classMapping = null;
  }


  /**
   * Loads by name in the same way as ResourceLocalizedInfoManagement, for use in the static logger
   * initializer above.
   */
  static Class loadClass( String className )
      {
        try
          {
            return Class.forName(className);
          }
        catch  (ClassNotFoundException e)
          {
            throw new NoClassDefFoundError(e.getMessage());
          }
      }
}
