/*
 * Static helpers that find, create and discard ResourceLocalizedInfo objects that AdminContextUtil
 * stores under a scope id and a numeric scope, and that route portlet actions to them. Lookups go
 * through AdminContextUtil.getObject. When creation is requested, the class name registered for a
 * resource type is read from ResourceLocalizedInfoManagement, instantiated by reflection and
 * stored back with setObject, so later lookups with the same scope id and scope return that
 * instance. handleEvent reads the scope id and scope from request parameters, fetches the stored
 * instance, and hands the action to it. Only the retrieve action may first create the instance,
 * using the resource_oid parameter. The overloads that take a PortletContext save it as the
 * "portletContext" request attribute, which is where the dispatching code reads it back.
 */
package com.ibm.wps.portlets.admin.localizedsetting;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.services.localizedsetting.ResourceLocalizedInfoManagement;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class ResourceLocalizedInfoManager {
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with Example Corp.";

    private static Logger logger = 
    	LogManager.getLogManager().getLogger(ResourceLocalizedInfoManager.class);

    public static ResourceLocalizedInfo getResourceLocalizedInfo(
    	    PortletRequest request, PortletContext portletContext, String scopeid, int scope){
    	
    	// Create is false here, so a missing object yields null and never a new instance.
    	return getResourceLocalizedInfo(request, portletContext, scopeid, scope, null, false);
    }

	public static ResourceLocalizedInfo getResourceLocalizedInfo(PortletRequest request){
		
		// Uses the default scope id, scope 0 and no portlet context; handleEvent also maps the
		// session scope to 0.
		return getResourceLocalizedInfo(request, null, "localizedinfo_default_scopeid", 0);
	}
    
    public static ResourceLocalizedInfo getResourceLocalizedInfo(
    	    PortletRequest request, PortletContext portletContext, String scopeid, int scope,
    	    String resourcetype, boolean create){
    	
        if(logger.isLogging(112))
		    logger.text(112, "getResourceLocalizedInfo", 
		    	"Start getting resourceLocalizedInfo");
		    
		// When creation is requested, a null type leaves no class to look up, so the method
		// returns null before touching the store.
		if(create && resourcetype==null){
        	if(logger.isLogging(112))
			    logger.text(112, "getResourceLocalizedInfo", 
			    	"Resource type should not be null");        		
			return null;
		}
        
        Object aResourceLocalizedInfo = null;
        try {
            aResourceLocalizedInfo = AdminContextUtil.getObject(request, 
														        portletContext, 
														        scopeid, 
														        scope);
												 
			// A stored object of another type counts as absent, and control falls through to
			// creation or null.
			if(aResourceLocalizedInfo!=null && 
			   aResourceLocalizedInfo instanceof ResourceLocalizedInfo){
				return (ResourceLocalizedInfo)aResourceLocalizedInfo;
			}        	

		} catch (Exception ex) {
			// A lookup failure is only logged, so creation can still be tried below.
			if(logger.isLogging(112))
				logger.text(112, "getResourceLocalizedInfo", 
					"getObject throws exception", ex);
		}
		
		//need to create ResourceLocalizedInfo? return it directly
		if(create){
			try{
		        // The arguments follow the String overload's order of type, scope, scope id, so
		        // the new instance is stored under the same key that was just searched.
		        return createResourceLocalizedInfo(request, portletContext, resourcetype, 
    	    		scope, scopeid);
    	    }catch(Exception ex){
	    		// A failed creation is logged and ends in null, so callers see the same result as
	    		// a missing object.
	    		if(logger.isLogging(112))
					logger.text(112, "getResourceLocalizedInfo", 
						"create Object throws exception", ex);
    	    }    		
		}
		return null;
    }
    
    public static ResourceLocalizedInfo getResourceLocalizedInfo(
   			PortletRequest request, String resourcetype, boolean create){
    	
		if(create && resourcetype==null){
        	if(logger.isLogging(112))
			    logger.text(112, "getResourceLocalizedInfo", 
			    	"Resource type should not be null");        		
			return null;
		}    	
    	
    	// Same default key as the one-argument lookup: default scope id, scope 0, no context.
    	return getResourceLocalizedInfo(request, null, 
			   "localizedinfo_default_scopeid",
			   0, resourcetype, create);
    }   
    
    /**
     * Loads the named class by reflection and needs a public no-argument constructor; the instance
     * is stored before it is returned, and every failure surfaces as
     * ResourceLocalizedInfoException.
     */
    public static ResourceLocalizedInfo createResourceLocalizedInfo(String scopeid, 
		int scope, String resourceLocalizedInfoClass, PortletRequest request, 
		PortletContext portletContext)throws ResourceLocalizedInfoException{
    	
	   	ResourceLocalizedInfo aResourceLocalizedInfo = null;
	   	
	   	if(logger.isLogging(112))
			logger.entry(112, "createResourceLocalizedInfo", 
					resourceLocalizedInfoClass);
	
		// Only scopes 0 and 2 are accepted; for example, scope 1 throws here before any class is
		// loaded.
		if(2 != scope 
				&& 0 != scope){
			if(logger.isLogging(110))
				logger.text(110, "createResourceLocalizedInfo", 
					"Scope: "+scope+" is not valid");
					
			throw new ResourceLocalizedInfoException(
				AdminMessages.localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0);
		}
		
	    boolean isOk=false;
	    try{
	        Class resourceLocalizedInfo = 
	        	Class.forName(resourceLocalizedInfoClass);
	
			aResourceLocalizedInfo = 
				(ResourceLocalizedInfo)resourceLocalizedInfo.newInstance();
	
			// Stored before returning, so a later getResourceLocalizedInfo with the same scope id
			// and scope finds this instance.
			AdminContextUtil.setObject(request, portletContext, scopeid, 
				scope, aResourceLocalizedInfo);		
			
			return aResourceLocalizedInfo;
	    }catch(Exception ex){
	    	// A missing class, a missing constructor, a failed cast to ResourceLocalizedInfo or a
	    	// storage error are all wrapped with the same message and keep the cause.
	    	throw new ResourceLocalizedInfoException(
		        AdminMessages.localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0,
		        new Object[0], ex);
        }
    }
    
    public static ResourceLocalizedInfo createResourceLocalizedInfo(PortletRequest request, 
			ResourceType resourceType) throws ResourceLocalizedInfoException{
		
		if(logger.isLogging(112))
			logger.entry(112, "createResourceLocalizedInfo", resourceType);			
    	
    	// The string form of the type is the key in the class-name registry; the default scope id,
    	// scope 0 and no context are used.
    	return createResourceLocalizedInfo(request, null, resourceType.toString(), 0,
    		"localizedinfo_default_scopeid");
    }   
    
    public static ResourceLocalizedInfo createResourceLocalizedInfo(PortletRequest request, 
			String resourceType) throws ResourceLocalizedInfoException{
		
		if(logger.isLogging(112))
			logger.entry(112, "createResourceLocalizedInfo", resourceType);			
    	
    	return createResourceLocalizedInfo(request, null, resourceType, 0,
    		"localizedinfo_default_scopeid");
    }   
    
    public static ResourceLocalizedInfo createResourceLocalizedInfo(PortletRequest request,
    	PortletContext portletContext, ResourceType resourceType, int scope, String scopeId) 
    	throws ResourceLocalizedInfoException{

		// A null type returns null without error, before toString would be called.
		if(resourceType==null) return null;
    	
    	return createResourceLocalizedInfo(request, portletContext, resourceType.toString(), scope,
    		scopeId);
    }
    
    public static ResourceLocalizedInfo createResourceLocalizedInfo(PortletRequest request,
    	PortletContext portletContext, String resourceType, int scope, String scopeId) 
    	throws ResourceLocalizedInfoException{
    		
		if(resourceType==null) return null;

		
		//Get the class name registered for the resource type.
		String className = 
			ResourceLocalizedInfoManagement.getResourceLocalizedInfoClassName(resourceType);

		// A type with no registered class is logged and returns null instead of throwing.
		if(className!=null){
			return createResourceLocalizedInfo(scopeId, scope, className, request, portletContext); 
		}
		
		if(logger.isLogging(111))
			logger.text(111, "createResourceLocalizedInfo", 
				"Class name for resourcetype " + resourceType + " can not be found.");		  			
		return null;
    }    

    public static void removeResourceLocalizedInfo(PortletRequest request, 
    	    PortletContext portletContext, String scopeid, int scope){
        if(logger.isLogging(112))
		    logger.entry(112, "removeResourceLocalizedInfo", 
		    	"Remove resourceLocalizedInfo");
		    
        try {
        	// The instance is looked up first so that reset can run on it with this request before
        	// it is removed from the store.
        	ResourceLocalizedInfo aInfo = getResourceLocalizedInfo(request, portletContext, 
        		scopeid, scope);
        	
        	if(aInfo !=null) {
        		aInfo.reset(request);
        	}
            // Removal runs even when no instance was found.
            AdminContextUtil.removeObject(request, portletContext, scopeid, scope);

		} catch (Exception ex) {
			// Every failure is only logged, so this method never throws.
			if(logger.isLogging(112))
				logger.text(112, "removeResourceLocalizedInfo", 
					"remove Object throws exception", ex);
		}       
    }

    public static void removeResourceLocalizedInfo(PortletRequest request){
        if(logger.isLogging(112))
		    logger.entry(112, "removeResourceLocalizedInfo", 
		    	"Remove resourceLocalizedInfo");
    	
    	removeResourceLocalizedInfo(request, null, 
   			   "localizedinfo_default_scopeid",
			   0);
    }
    
    /**
     * Returns true only when the submitType parameter equals "cancel" exactly, with matching case;
     * a missing parameter gives false.
     */
    public static boolean isCancelAction(PortletRequest request){
		String submitType = request.getParameter("submitType");
		
		if(submitType!=null && 
		   submitType.equals("cancel")){
			   return true;
		}
		return false;
	}
	
    public static boolean canHandleEvent(ActionEvent anEvent){
        if(logger.isLogging(112))
		    logger.text(112, "canHandleEvent", 
		    	"Start in canHandleEvent method");
		    
		String actionString = anEvent.getActionString();
		if(actionString==null) return false;
		
		// The action string must exactly equal one of these six strings; any other string gives
		// false.
		if("edit_localized_info_action".equals(actionString) || 
		   "store_localized_settings_action".equals(actionString) ||
		   "udpate_localized_settings_action".equals(actionString)||
		   "delete_localized_info_action".equals(actionString)||
		   "retrieve_localized_settings_action".equals(actionString)||
		   "update_localized_info_action".equals(actionString))
		    return true;
		    
		return false;
    }
    
    public static boolean handleEvent(ActionEvent anEvent, PortletContext context) 
    	throws ResourceLocalizedInfoException{
    	
   		PortletRequest request = anEvent.getRequest();
   		
   		// Stored as a request attribute because the two-argument handleEvent reads the context
   		// from "portletContext" rather than taking it as a parameter.
   		request.setAttribute("portletContext", context);
   		
    	return ResourceLocalizedInfoManager.handleEvent(anEvent);
    }
    
    public static boolean handleEvent(PortletRequest request, String actionString, PortletContext context) 
    	throws ResourceLocalizedInfoException{
    	
   		request.setAttribute("portletContext", context);
   		
    	return ResourceLocalizedInfoManager.handleEvent(request, actionString);
    }
    
    public static boolean handleEvent(ActionEvent anEvent) 
    	throws ResourceLocalizedInfoException{

		if(logger.isLogging(112))
			logger.text(112, "handleEvent", "Start handling event");
		    
		return handleEvent(anEvent.getRequest(), anEvent.getActionString());
	} 

    public static boolean handleEvent(PortletRequest request, String anAction) 
    	throws ResourceLocalizedInfoException{

		if(logger.isLogging(112))
			logger.text(112, "handleEvent", "Start handling event");

		try{
			ResourceLocalizedInfo aInfo = null;
						
			int scope = -1;		
			String scopeid = request.getParameter("scopeid");
			String scopeString = request.getParameter("scope");

			
			if(scopeid==null){
				scopeid = "localizedinfo_default_scopeid";
			}
			// Only the exact value "CACHE" selects scope 2. A missing value or any other value,
			// such as "cache", selects 0 and sets the "SESSION" label used in the error message.
			if(scopeString!=null && scopeString.equals("CACHE")){
				scope=2;
			}else{
				scope=0;
				scopeString = "SESSION";
			}
			
			// The context is whatever the "portletContext" attribute holds; it is null if no
			// context-taking overload set it.
			aInfo = getResourceLocalizedInfo(request, (PortletContext) request.getAttribute("portletContext"), scopeid, scope);

			// Only the retrieve action may create an instance; every other action needs one that
			// is already stored.
			if("retrieve_localized_settings_action".equals(anAction) && aInfo==null){
					
				String oidString = request.getParameter("resource_oid");
																
				// Without a resource_oid parameter nothing is created, and the check below throws.
				if(oidString !=null){
					ObjectID oid = AdminPortletUtils.getObjectIDFromString(oidString);
					
					if(oid==null){
						throw new ResourceLocalizedInfoException(
							AdminMessages.localizedsettings_RESOURCE_OID_NOT_FOUND_0);
					}	
					// The resource type comes from the parsed OID, and the new instance is stored
					// under the same scope id and scope that were searched.
					aInfo = createResourceLocalizedInfo(request, (PortletContext) request.getAttribute("portletContext"), oid.getResourceType(), scope, scopeid);					
				}					
			}
			if(aInfo==null){	
				// The message arguments are the scope label and the scope id, for example
				// {"SESSION", "localizedinfo_default_scopeid"} when neither parameter was sent.
				throw new ResourceLocalizedInfoException(
					AdminMessages.localizedsettings_LOCALIZER_NOT_FOUND_2,
					new Object[]{scopeString, scopeid});	
			}			
			if(logger.isLogging(112))
				logger.text(112, "handleEvent", 
					"found the ResourceLocalizedInfo instance");

			return aInfo.handleEvent(anAction, request);
			
		}catch(ResourceLocalizedInfoException se){
			// This is logged without the level check the other log calls use, then rethrown; other
			// exception types are not caught here.
			logger.text(100, "handleEvent",
				se.getMessage(), se); 
			throw se;
		}			
	}
 
}
