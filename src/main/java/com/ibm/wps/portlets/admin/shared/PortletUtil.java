package com.ibm.wps.portlets.admin.shared;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.ActionFactory;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.WSRPProducerPermissionFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.LocaleSettingsBean;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.QueryPortletCommand;
import com.ibm.wps.command.portlets.SetPortletLocaleCommand;
import com.ibm.wps.command.wsrp.consumer.QueryPortletsAvailableCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.localizer.Localizer;

import java.io.IOException;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The class contains static methods to aid in finding details about portlets
 * specific to the PortletAdmin portlets.
 */
public class PortletUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(PortletUtil.class);

    
    /**
     * This method locates PortletStub and then invokes the method determineTitle of PortletStub.
     * If it doesn't find any, then returns null.
     * @param request Request
     * @param aPortletOid the id of target portlet
     * @return title of portlet. Null if the stub does not exist
     */
    public static String getPortletTitle(PortletRequest request, ObjectID aPortletOid)
    	throws CommandException {
    	if (logger.isLogging(111))
    		logger.entry(111, "getPortletDisplayname");

   		String portletTitle = null;
    	
    	// When the query finds no stub, this returns null instead of throwing. A CommandException
    	// from the query still propagates.
    	PortletStub aStub = getPortletStub(request, aPortletOid);
    	
    	if (aStub != null) {
    		// The title is resolved for the locale of the request.
    		portletTitle = aStub.determineTitle(request.getLocale());
    	}

    	if (logger.isLogging(111))
    		logger.exit(111, "getPortletDisplayname");
    		
    	return portletTitle;
    }

    /**
     * Returns the specific PortletStub for the given ObjectID.
     */
    public static PortletStub getPortletStub(PortletRequest request, ObjectID aPortletOid)
						    	throws CommandException {
    	if (logger.isLogging(111))
    		logger.entry(111, "getPortletStub");
    	
 		QueryPortletCommand qpc = new QueryPortletCommand();
   
    	qpc.setPortletKey(ObjectKey.getObjectKey(aPortletOid));
    	// The query is run on behalf of the user from the request's admin context.
    	qpc.setUser(AdminContextUtil.getUser(request));
    
   		qpc.execute();
    	
    	// This may be null when no portlet matches. getPortletTitle checks for that, but
    	// isStandardPortlet does not.
    	PortletStub aStub = qpc.getPortletStub();
    	
    	if (logger.isLogging(111))
    		logger.exit(111, "getPortletStub");
    	
    	return aStub;
    }
    
    /**
     * Runs CheckAvailability for the ObjectID passed in.
     * @param aPortletOid
     */
    public static ListModel getCheckStatusResults(PortletRequest request, ObjectID aPortletOid,
    	Collection collection)
    	throws CommandException {
    	if (logger.isLogging(111))
    		logger.entry(111, "getCheckStatusResults");
    	
    	QueryPortletsAvailableCommand queryportletsavailablecommand = 
    		new QueryPortletsAvailableCommand();
   		
   		// Availability is requested for every entry in collection plus aPortletOid. setPortlets
   		// runs before addPortlet is called.
   		queryportletsavailablecommand.setPortlets(collection);
   		queryportletsavailablecommand.addPortlet(aPortletOid);
   		queryportletsavailablecommand.setUser(AdminContextUtil.getUser(request));
   		queryportletsavailablecommand.execute();
   		ListModel listmodel = queryportletsavailablecommand.getAvailability();
   
   		if (logger.isLogging(111))
   			logger.exit(111, "getCheckStatusResults");
   			
    	return listmodel;
	}
	
	/**
	 * Returns if the portlet is a standard or a consumed portlet
	 * @param request 
	 * @param aPortletOid
	 * @return boolean true if it is a standard portlet
	 * 		   false if the portlet is consumed
	 */	
	
	public static boolean isStandardPortlet(PortletRequest request,
	ObjectID aPortletOid)
	throws CommandException, IOException
	{
		if(logger.isLogging(111))
			logger.entry(111, "isStandardPortlet",aPortletOid);
			
		// The portlet must exist: if getPortletStub returns null, this line throws a
		// NullPointerException.
		boolean rc = getPortletStub(request,aPortletOid).isStandard();
		
		if(logger.isLogging(111))
			logger.exit(111,"isStandardPortlet",rc);
		
		return rc;
	}

    public static String getTitle(PortletStub stub, Locale locale) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getTitle");
		}
        // Non-concrete stubs are never asked for a title. Their object key string is returned
        // instead, and the exit trace is skipped.
        if (!stub.isConcrete()) {
			return ObjectKey.getObjectKey(stub.getObjectID()).toString();
		}
        String title = null;
        {
            title = stub.determineTitle(locale);
            // This falls back to the object key string, so a concrete stub with no title for this
            // locale still shows its key.
            if (title == null) {
                title = ObjectKey.getObjectKey(stub.getObjectID()).toString();
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getTitle");
		}
        return title;
    }
    
    /**
     * @return PortletDefinitionPermissionFactory
     */
    
    public static PortletDefinitionPermissionFactory getPortletDefinitionPermissionFactory()
    {
    	if (logger.isLogging(111))
    		logger.entry(111, "getPortletDefinitionPermissionFactory");
       
    	// The factory is fetched from the AccessControl service on every call. Nothing is cached
    	// in this class.
    	AccessControl ac = ACManager.getAccessControl();

    	PortletDefinitionPermissionFactory pdpf = ac.getPortletDefinitionPermissionFactory();
    	
    	if (logger.isLogging(111))
    		logger.exit(111, "getPortletDefinitionPermissionFactory");
    	
    	return pdpf;
    }
    
    
    public static WSRPProducerPermissionFactory getWSRPProdcuerPermissionFactory()
    {
    	if (logger.isLogging(111))
    		logger.entry(111, "getWSRPProdcuerPermissionFactory");
       
    	AccessControl ac = ACManager.getAccessControl();

    	WSRPProducerPermissionFactory wppf = ac.getWSRPProdcuerPermissionFactory();
    	
    	if (logger.isLogging(111))
    		logger.exit(111, "getWSRPProdcuerPermissionFactory");
    	
    	return wppf;
    }

    
    /**
     * Checks to see if the user has permission to perform an action
     * 
     * @param pc
     * 
     * @return boolean hasPermission Permission
     */
    public static boolean hasPermission(PortletRequest request, PermissionCollection pc)
    {
    	if (logger.isLogging(111))
    		logger.entry(111, "hasPermission");
    
		boolean isOk = false;
		AccessControl ac = ACManager.getAccessControl();
		try	{
			// The principal is built from the request's admin-context user. An
			// AuthorizationDataException is logged and treated as a denial, so callers get false
			// instead of an exception.
			isOk = ac.hasPermission(ac.createPrincipal(
				AdminContextUtil.getUser(request)), pc);
		}catch(AuthorizationDataException ae){
			if (logger.isLogging(111))
				logger.text(111, "hasPermission", "AuthorizationDataException", ae);
			isOk = false;
		}
		
		if (logger.isLogging(111))
    		logger.exit(111, "hasPermission", isOk);
		
        return isOk;
    }    
    
    /**
     * Function checks to see if the user has permission to delete the selected object
     * @return boolean canDelete Permission
     */
    public static boolean hasDeletePortletPermission(PortletRequest request, 
                                                                                ObjectID pid)
    {
    	if (logger.isLogging(111))
    		logger.entry(111, "hasDeletePortletPermission");
       
    	// This check, like the other has...Permission helpers, inherits hasPermission's rule that
    	// authorization data errors yield false.
    	PortletDefinitionPermissionFactory pdpf = getPortletDefinitionPermissionFactory();
    	
    	return hasPermission(request, pdpf.getDeletePortletDefinitionPermissions(pid));
    }

	/**
	 * Function to check if the user has permission to copy.
	 * @return boolean hasDuplicatePortletPermission
	 */
	public static boolean hasCopyPortletPermission(PortletRequest request, 
									ObjectID pid, ObjectID portletAppId)    	
	{
		if (logger.isLogging(111))
			logger.entry(111, "hasCopyPortletPermission");
		
		PortletDefinitionPermissionFactory pdpf = getPortletDefinitionPermissionFactory();
		
		// Copying checks the duplicate permission against both the source portlet and the portlet
		// application id.
		return hasPermission(request, pdpf.getDuplicatePortletDefinitionPermissions(pid, portletAppId));
	}

    
    /**
     * Function checks to see if the user has permission to edit the object
     * @return boolean hasEditPortletPermission
     */
    public static boolean hasEditPortletPermission(PortletRequest request, 
                                                                           ObjectID pid)
    {
    	if (logger.isLogging(111))
    		logger.entry(111, "hasEditPortletPermission");
       
    	PortletDefinitionPermissionFactory pdpf = getPortletDefinitionPermissionFactory();
    	
    	return hasPermission(request, pdpf.getEditPortletDefinitionPermissions(pid));
    }

    
    /**
     * Function checks to see if the user has permission to set permissions on the object
     * @return boolean hasSetPermissionPortletPermission
     */
    public static boolean hasSetPermissionPortletPermission(PortletRequest request, 
                                                                                       ObjectID pid)
    {
    		if (logger.isLogging(111))
    			logger.entry(111, "hasSetPermissionPortletPermission");
       
    		PortletDefinitionPermissionFactory pdpf = getPortletDefinitionPermissionFactory();
    	
   		return hasPermission(request, pdpf.getChangeAccessRightsPermissions(pid));
    }
    

    /**
     * Checks to see if the user has permission to provide the portlet as a web service
     * 
     * @return boolean hasProvidePortletPermission
     */
    public static boolean hasProvidePortletPermission(PortletRequest request, 
                                                                                       ObjectID pid)
    {
    		if (logger.isLogging(111))
    			logger.entry(111, "hasProvidePortletPermission");
       
    		// The provide and withdraw checks use the WSRP producer factory, not the portlet
    		// definition factory.
    		WSRPProducerPermissionFactory wppf = getWSRPProdcuerPermissionFactory();
    	
   		return hasPermission(request, wppf.getProvidePortletAsWebServicePermissions(pid));
    }
    
    /**
     * Checks to see if the user has permission to withdraw a provided portlet
     * 
     * @return boolean hasUnprovidePortletPermission
     */
    public static boolean hasUnprovidePortletPermission(PortletRequest request, 
                                                                                              ObjectID pid)
    {
    		if (logger.isLogging(111))
    			logger.entry(111, "hasUnprovidePortletPermission");
       
    		WSRPProducerPermissionFactory wppf = getWSRPProdcuerPermissionFactory();
    	
   		return hasPermission(request, wppf.getUnprovideProvidedPortletPermissions(pid));
    }

     
    /**
     * Returns the serialized display resource action set of the AC service.
     * takes no arguments.
     * @return the serialized action set, or an empty string if serialization fails
     */
    public static String getViewActionSet()    {
    	
    	if (logger.isLogging(111)) {
    		logger.entry(111, "getViewActionSet");
    	}
  		ActionFactory af=ACManager.getAccessControl().getActionFactory();
  	  	ActionSet as=af.getDisplayResourceActions();
		 // The result stays "" if serialize throws NumberFormatException, so callers get an empty
		 // string instead of an exception. Other exceptions propagate.
		 String result = "";  	  	
		 try{
				if (logger.isLogging(111)){
			 	logger.exit(111, "getViewActionSet");
				}
		 		result =  as.serialize();
		 }
		 catch (NumberFormatException nfe){
			if (logger.isLogging(111))
				{
					logger.text(111, "getViewActionSet", "A NumberFormatException is caught.", nfe);
					logger.exit(111, "getViewActionSet");
				}
		 }
 	 	return result;
	}

    /**
     * @return boolean hasDeletePortletSettingsPermission
     */
    public static boolean hasDeletePortletSettingsPermission(PortletRequest request, ObjectID portletId)
    {
    	if(logger.isLogging(111))
    		logger.entry(111, "hasDeletePortletSettingsPermission");
       	
    	PortletDefinitionPermissionFactory ppf = getPortletDefinitionPermissionFactory();
    	
    	return hasPermission(request, ppf.getDeletePortletDefinitionSettingPermissions(portletId));
    }

    /**
     * @return boolean hasAddPortletSettingsPermission
     */
    public static boolean hasAddPortletSettingsPermission(PortletRequest request, ObjectID portletId)
    {
    	if(logger.isLogging(111))
    		logger.entry(111, "hasAddPortletSettingsPermission");
      
    	PortletDefinitionPermissionFactory ppf = getPortletDefinitionPermissionFactory();
    	
    	return hasPermission(request, ppf.getSetPortletDefinitionSettingPermissions(portletId));
    }

    /**
     * @return boolean hasGetPortletSettingsPermission
     */
    public static boolean hasGetPortletSettingsPermission(PortletRequest request, ObjectID portletId)
    {
    	if(logger.isLogging(111))
    		logger.entry(111, "hasGetPortletSettingsPermission");
    		
    	PortletDefinitionPermissionFactory ppf = getPortletDefinitionPermissionFactory();
    	
    	// Reading settings is gated by the same edit permission that hasEditPortletPermission
    	// checks.
    	return hasPermission(request, ppf.getEditPortletDefinitionPermissions(portletId));
    }

    /**
     * @return boolean hasAddPortletLocalePermission
     */
    public static boolean hasAddPortletLocalePermission(PortletRequest request,ObjectID portletId)
    {
    	if(logger.isLogging(111))
    		logger.entry(111, "hasAddPortletLocalePermission");
       
    	PortletDefinitionPermissionFactory ppf = getPortletDefinitionPermissionFactory();
    	
    	return hasPermission(request, ppf.getAddPortletDefinitionLocalePermissions(portletId));
    }

    /**
     * @return boolean hasDeletePortletLocalePermission
     */
    public static boolean hasDeletePortletLocalePermission(PortletRequest request, ObjectID portletId)
    {
    	if(logger.isLogging(111))
    		logger.entry(111, "hasDeletePortletLocalePermission");
       
    	PortletDefinitionPermissionFactory ppf = getPortletDefinitionPermissionFactory();
    	
    	return hasPermission(request, ppf.getDeletePortletDefinitionLocalePermissions(portletId));
    }

    /**
     * @return boolean hasSetPortletLocalePermission
     */
    public static boolean hasSetPortletLocalePermission(PortletRequest request, ObjectID portletId)
    {
    	if(logger.isLogging(111))
    		logger.entry(111, "hasSetPortletLocalePermission");
       
    	PortletDefinitionPermissionFactory ppf = getPortletDefinitionPermissionFactory();
    	
    	return hasPermission(request, ppf.getSetPortletDefinitionLocalePermissions(portletId));
    }

    /**
     * @return boolean hasSetDefaultPortletLocalePermission
     */
    public static boolean hasSetDefaultPortletLocalePermission(PortletRequest request, ObjectID portletId)
    {
    	if(logger.isLogging(111))
    		logger.entry(111, "hasSetDefaultPortletLocalePermission");
       
    	PortletDefinitionPermissionFactory ppf = getPortletDefinitionPermissionFactory();
    
    	return hasPermission(request, ppf.getSetPortletDefinitionDefaultLocalePermissions(portletId));
    }
    
    /**
     * @return boolean hasEnableParallelRenderPermission
     */
    public static boolean hasEnableParallelRenderPermission(PortletRequest request, ObjectID portletId)
    {
    	// uses the same permission as setting portlet settings
    	if (hasAddPortletSettingsPermission(request, portletId)) {
            return true;
        }
        return false;
    }

	/**
	 * Function returns boolean value true if the user has the permission to set the cache settings
	 * @return a boolean value 
	 * @param request
	 * @param portletId
	 * **/
	public static boolean hasSetPortletCacheSettingsPermission(PortletRequest request, ObjectID portletId)
	{
		if(logger.isLogging(111))
			logger.entry(111, "hasSetPortletCacheSettingsPermission");
		
		PortletDefinitionPermissionFactory ppf=getPortletDefinitionPermissionFactory();
		
		return hasPermission(request, ppf.getSetPortletCachingeSettingsPermissions(portletId));
		
	}

    /**
     * Saves the given title for the request locale and, if it differs, for the default locale.
     */
    public static void savePortletTitle(PortletStub stub, PortletRequest request, String newTitle)
							    	throws CommandException {
    	if (logger.isLogging(111))
    		logger.entry(111, "saveTitle", newTitle);
    		
    	Map locSettings = null;
        // Both locales and the user are read before any write. One SetPortletLocaleCommand is
        // reused for the default-locale write and then the request-locale write.
        Locale loc = request.getLocale();
        Locale defaultLoc = Localizer.getDefault();
        User user = AdminContextUtil.getUser(request);
		locSettings = stub.getLocaleSettings();
        SetPortletLocaleCommand splc = new SetPortletLocaleCommand();
        splc.setUser(user);
        
		// save default locale
		if (!defaultLoc.equals(loc)) {
			// Locale settings are keyed by Locale. When no entry exists for the default locale, a
			// new bean bound to this stub is created, so the title is stored for that locale as
			// well.
			LocaleSettingsBean deflsbean = (LocaleSettingsBean)locSettings.get(defaultLoc);
			if (deflsbean == null) {
				deflsbean = new LocaleSettingsBean();
				deflsbean.setLocale(defaultLoc);
				deflsbean.setPortletStub(stub);
			}
            deflsbean.setTitle(newTitle);
            splc.setLocaleBean(deflsbean);
            // This runs before the request-locale write. If it throws CommandException, the
            // request locale is left unchanged.
            splc.execute();
        }

    	// handle custom title;	
        LocaleSettingsBean lsbean = (LocaleSettingsBean)locSettings.get(loc);
		// The request locale follows the same lookup-or-create rule. This write always runs,
		// including when the block above was skipped.
		if (lsbean == null) {
			lsbean = new LocaleSettingsBean();
			lsbean.setLocale(loc);
			lsbean.setPortletStub(stub);
		}

        lsbean.setTitle(newTitle);
        splc.setLocaleBean(lsbean);
        splc.execute();
    	
    	if (logger.isLogging(111))
    		logger.exit(111, "saveTitle");
    }
    
}
