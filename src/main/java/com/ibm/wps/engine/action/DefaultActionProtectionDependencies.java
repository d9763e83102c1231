/*
 * Provides the services that the action protection home needs. The object pool factory, config
 * service and authentication service are obtained once in the constructor, and any failure there
 * ends construction with a checked exception. The JNDI homes are looked up only on their first
 * request and then cached in fields. A lookup failure is rethrown as an unchecked
 * RuntimeException. The getters for the POC service home and the state manager home are
 * synchronized on the instance; the identification and Puma getters are not.
 */
package com.ibm.wps.engine.action;

import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.service.ObjectPoolService;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.portal.um.PumaHome;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class DefaultActionProtectionDependencies implements ActionProtectionServiceHomeImpl.Dependencies
{
  // This is the JNDI name of the poc service
  private static final String POC_SERVICE_JNDI_NAME = "portal:service/resolver/PocService";
  
  protected static final String COPYRIGHT
    = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Assigned once in the constructor through Platform.createInstance, which receives an extension
   * point id, a default implementation class name and the attribute name "class".
   */
  private final ExtendedAuthenticationService authService;

  /**
   * A new factory obtained from the ObjectPoolService when this object is built, not a shared one
   * fetched on each call.
   */
  private final ObjectPoolFactory poolFactory;

  private final ConfigService configService;

  /**
   * Lazy caches that stay null until the first successful lookup; a failed lookup leaves them
   * null, so a later call tries again.
   */
  private StateManagerHome stateManagerHome;
  private PocServiceHome pocServiceHome;
  private PumaHome pumaHome;
  private Identification identification; 
  
  public DefaultActionProtectionDependencies()
     throws IOException, NamingException
  {
	  poolFactory = ( (ObjectPoolService)
        ServiceManager.getService( ObjectPoolService.class ) ).newObjectPoolFactory();
	  configService = (ConfigService)
        ServiceManager.getService( ConfigService.class, true );
	  authService = (ExtendedAuthenticationService) Platform.createInstance("com.ibm.portal.auth.extensions.AuthenticationServiceExtension", 
			  "com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl", 
			  "class");
  }

  public ExtendedAuthenticationService getAuthenticationService() {
    return authService;
  }

  public ObjectPoolFactory getObjectPoolFactory() {
    return poolFactory;
  }

  public ConfigService getConfigService() {
    return configService;
  }


  public synchronized PocServiceHome getPocServiceHome()
  {
    // Because the method is synchronized, concurrent first callers perform a single lookup, and
    // later callers get the cached home without using JNDI.
    if( pocServiceHome == null )
        try
        {
          pocServiceHome  = (PocServiceHome)new InitialContext().lookup(
              POC_SERVICE_JNDI_NAME );
        }
        catch( NamingException e )
        {
          // Wrapping the NamingException lets the getter keep the interface signature without a
          // checked exception; the cause stays attached.
          throw new RuntimeException( "PortalPocServiceHome not available.", e );
        }

    return pocServiceHome;
  }

    public synchronized StateManagerHome getStateManagerHome() {
        if (stateManagerHome == null)
            try {
                stateManagerHome = (StateManagerHome) new InitialContext().lookup("portalservice/com.ibm.portal.state.StateManager");
            } catch (NamingException e) {
                throw new RuntimeException("StateManagerHome not available.", e);
            }
        return stateManagerHome;
    }

    /**
     * Not synchronized, so concurrent first calls can each run the lookup, and the reference
     * assigned last is the one kept.
     */
    public Identification getIdentificationService(){
        if (identification == null)
             try
             {
               identification = (Identification) new InitialContext().lookup( "portal:service/Identification" );
             }
             catch( NamingException e )
             {
              throw new RuntimeException( "PortalPocServiceHome not available.", e );
             }
         return identification;    	
    }
    
    public PumaHome getPumaHome(){
    	// Follows the same unsynchronized lazy lookup and retry-on-failure pattern as
    	// getIdentificationService.
    	if (pumaHome==null){
    	  try{
    		  pumaHome = (PumaHome) new InitialContext().lookup("portal:service/usermanagement/Puma");
    	  } catch (NamingException e){
    		  throw new RuntimeException("PumaHome not available.", e);
    	  } 
    	}
    	return pumaHome;
    }
}
