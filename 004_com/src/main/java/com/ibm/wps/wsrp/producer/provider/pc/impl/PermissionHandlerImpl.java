package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.Parameters;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.PermissionHandler;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;

/**
 *	WSRP Security related utility methods
 */
public class PermissionHandlerImpl implements PermissionHandler {
	
	private boolean ACEnabled ;
	private static PermissionHandler permissionHandler =null;

        /**
         * The class is looked up by name and cached in permissionHandlerImplClass. That field has
         * no initializer, so static initialization does not reset it afterwards.
         */
        private static final Logger logger = LogManager.getLogManager().getLogger(PermissionHandlerImpl.permissionHandlerImplClass==null? 
                                                        (PermissionHandlerImpl.permissionHandlerImplClass=classForName("com.ibm.wps.wsrp.producer.provider.pc.impl.PermissionHandlerImpl")): 
							PermissionHandlerImpl.permissionHandlerImplClass);

        /**
         * Trace flags are read once at class load; later log level changes do not affect them.
         */
        private static boolean trace_high = logger.isLogging(112);
        private static boolean trace_medium = logger.isLogging(111);
	private static boolean trace_low = logger.isLogging(110);

        private static final String CONSTRUCTOR = "Constructor";
        private static final String INIT        = "init";
        private static final String HAS_MODE_PERMISSION = "hasModePermission";
	static Class permissionHandlerImplClass,configServiceClass;
	
    /**
     * Returns the Singleton instance of the class
     * @return PermissionHandlerImpl instance
     */
    public static PermissionHandler create(){
        if (permissionHandler == null){
            permissionHandler =  new PermissionHandlerImpl();
        }
        return permissionHandler;
    }
	
	/**
	 * Constructor is private to prevent instantiation 
	 */
	private PermissionHandlerImpl(){
            if (trace_high)logger.entry(112,CONSTRUCTOR);
            // ACEnabled is decided once here. As this is a singleton, configuration changes are
            // not picked up later.
            init();
            if (trace_high)
                logger.exit(112,CONSTRUCTOR);
	}
	
	/**
	 * Initializing the ACEnabled property based on the configuration 
	 * setting. This property is checked every time a permission is to be checked
	 * for a portlet base on the specified user object and portletDefinitionOID
	 */
	private void init(){
            if (trace_high)logger.entry(112,INIT);

            // Defaults to disabled, so a missing ConfigService or a missing parameter leaves
            // security off.
            ACEnabled = false;

            //	 Retrieve value of configuration parameter (wsrp.security.enabled)
            ConfigService configService = (ConfigService)ServiceManager.
							    getService(configServiceClass==null?configServiceClass=classForName("com.ibm.wps.services.config.ConfigService"):
							    configServiceClass);
            if (configService != null) {
	    	Parameters params = configService.getParameters();
		
		String wsrpSecurity = params.getString("wsrp.security.enabled");
                if (wsrpSecurity != null){
	    	    // Only "true", in any letter case, enables security; every other value disables
	    	    // it.
	    	    if (wsrpSecurity.equalsIgnoreCase(Boolean.TRUE.toString())){
	                logger.text(112, INIT, "WSRP security is ENABLED.");
	    	        ACEnabled = true;
	    	    } else {
	                logger.text(112,INIT, "WSRP security is DISABLED.");
	    	    }
	    	} else {
	            logger.text(112,INIT, "WSRP security was not specified.");
	    	}
	    }
	    
            if (trace_high)logger.exit(112,INIT);
	}
	/**
	 * Check whether or not the specified user has the permission to use
	 * the specified mode of the portlet corresponding to the specified portlet
	 * definition 
	 * @param pWin PortletWindow object of the portlet
	 * @param user User object
	 * @param WSRPMode The mode of the portlet
	 * @return true if the user may use the mode
	 * @throws WSRPException
	 */
	public boolean hasModePermission(PortletWindow pWin, 
                                         User user, 
                                         String WSRPMode) throws WSRPException
	{
            if (trace_high)logger.entry(112,HAS_MODE_PERMISSION);

            //  Retrieve access control manager service
            AccessControl ac = ACManager.getAccessControl();

            boolean permission = false;
            PermissionCollection pc = null;
            // With security disabled, every mode is permitted, whatever the user or portlet.
            if (this.ACEnabled){
                // Get the portlet definition id
                ObjectID portletDefinitionOID = (ObjectID) pWin.getPortletEntity().getPortletDefinition().getId();
                try {
                    //  Get Principal Object
                    ACPrincipal principal = ac.createPrincipal(user);

                    // View, help and preview need view-information permission; edit and configure
                    // need edit permission. Any other mode leaves pc null, so access is denied.
                    // Mode names are compared case-sensitively, and a null mode throws
                    // NullPointerException.
                    if (WSRPMode.equals("wsrp:view")
                                   || WSRPMode.equals("wsrp:help")
                                   || WSRPMode.equals("wsrp:preview")) {
	                pc = ac.getPortletDefinitionPermissionFactory().getViewPortletDefinitionInformationPermissions(portletDefinitionOID); 
		    }else if(WSRPMode.equals("wsrp:edit")
                                || WSRPMode.equals("urn:javax:portlet:mode:custom:configure")){
                        pc = ac.getPortletDefinitionPermissionFactory().getEditPortletDefinitionPermissions(portletDefinitionOID);
		    } 
            	    if(pc != null)
	    	        permission = ac.hasPermission(principal,pc);
    	        }catch (AuthorizationDataException e) {
        	    logger.message(100,
                                   HAS_MODE_PERMISSION,
                                   ProviderMessages.ACCESS_CONTROL_OPERATION_FAILURE,
                                   new Object[]{user},e);
                }
            }else{
                permission = true;
            } 
                    
            if (trace_high)logger.exit(112,HAS_MODE_PERMISSION);
            return permission;
	}
	
	 /**
	  * Loads the class with the given name
	  */
         static Class classForName(String className) {
             try {
                 return Class.forName(className);
             }catch ( ClassNotFoundException e) {
                 throw new NoClassDefFoundError(e.getMessage());
             }
         }
}
