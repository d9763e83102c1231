/*
 * Answers access-control questions for the property broker. It decides whether the portlet of the
 * current request may create a wire shared by all users or one owned by its own user, and whether
 * a given user may view a page, view a portlet instance, or query a portlet definition. Each check
 * gets a permission collection from a factory of the access control service, turns the user into a
 * principal, and asks the service whether that principal holds those permissions. An
 * AuthorizationDataException is logged and the answer stays false, so any failure to read
 * authorization data denies access.
 */
package com.ibm.wps.pb.utils.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.services.ac.AccessControl;

import org.apache.jetspeed.portlet.PortletRequest;

public class ACUtils {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private final static String PREFIX = "pb-ac-utils";
    private static Logger log = LogManager.getLogManager().getLogger(ACUtils.class);
    
     /**
      * Source and target are both the requesting portlet's definition, instance and page, so the
      * check covers a wire from that portlet to itself. It differs from the personal check only in
      * the wire owner ID.
      */
     public static boolean isAllowedToCreateGlobalWire(PortletRequest request) { 
         ObjectID sourceCpid = PortletUtils.getCpid(request.getPortletSettings()); 
         ObjectID sourcePiid = PortletUtils.getPiid(request); 
         ObjectID targetCpid = sourceCpid; 
         ObjectID targetPiid = sourcePiid; 
         ObjectID sourcePageId = PortletUtils.getPageId(request); 
         ObjectID targetPageId = sourcePageId; 
         User user = getUser(request); 
         // Without a user, the anonymous user's object ID is used, as getPrincipal does.
         ObjectID userId = user == null ? getAnonUserId() : user.getObjectID(); 
         ObjectID wireUserId = getAnonUserId(); 
 
         // Check create wire permission - the wire is owned by the anonymous user
         PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory().getCreateWirePermissions(sourceCpid, sourcePiid, targetCpid, targetPiid, sourcePageId, targetPageId, userId, wireUserId); 
         ACPrincipal principal = getPrincipal(user); 
         // Starting at false means an AuthorizationDataException below leaves the result as
         // denied, not as granted.
         boolean hasPermission = false; 
         try { 
             hasPermission = getAC().hasPermission(principal, perCol); 
         } catch (AuthorizationDataException e) { 
             log.text(100, "isAllowedToCreateGlobalWire", "Exception checking permission.", new Object[]{e}); 
         } 
 
         if (log.isLogging(111)) 
             log.text(111, "isAllowedToCreateGlobalWire", "result: " + hasPermission); 
                         
         return hasPermission; 
     } 
     
    /**
     * Same as the global check except that the wire owner equals the requester: the caller's
     * object ID, or the anonymous user's ID when no user is found. A global and a personal request
     * by a logged-in user can therefore get different answers.
     */
    public static boolean isAllowedToCreatePersonalWire(PortletRequest request) { 
 
        ObjectID sourceCpid = PortletUtils.getCpid(request.getPortletSettings()); 
        ObjectID sourcePiid = PortletUtils.getPiid(request); 
        ObjectID targetCpid = sourceCpid; 
        ObjectID targetPiid = sourcePiid; 
        ObjectID sourcePageId = PortletUtils.getPageId(request); 
        ObjectID targetPageId = sourcePageId; 
        User user = getUser(request); 
        ObjectID userId = user == null ? getAnonUserId() : user.getObjectID(); 
        ObjectID wireUserId = userId; 

        // Check create wire permission - checked at the user level 
        PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory().getCreateWirePermissions(sourceCpid, sourcePiid, targetCpid, targetPiid, sourcePageId, targetPageId, userId, wireUserId); 
        ACPrincipal principal = getPrincipal(user); 
        boolean hasPermission = false; 
        try { 
            hasPermission = getAC().hasPermission(principal, perCol); 
        } catch (AuthorizationDataException e) { 
            log.text(100, "isAllowedToCreatePersonalWire", "Exception checking permission.", new Object[]{e}); 
        } 

        if (log.isLogging(111)) 
            log.text(111, "isAllowedToCreatePersonalWire", "result: " + hasPermission); 
                        
        return hasPermission; 
    }
	
	
	// utility methods
	
	public static ObjectID getAuthUsersId() {
		// Reads the object ID of the group holding every authenticated user from the same access
		// control service that getAC returns.
		return ACManager.getAccessControl().getAllAuthenticatedUserGroup().getObjectID();
	}
	
	public static ObjectID getAnonUserId() {
		return ACManager.getAccessControl().getAnonymousUser().getObjectID();
	}

    /**
     * Reads the user from the RunData bound to this request. The wire checks treat a null result
     * as the anonymous user, so callers should not assume a user is present.
     */
    public static User getUser(PortletRequest request) {
        RunData runData = RunData.from(request);
		return runData.getUser();
    }


    /**
     * A null user maps to the service's anonymous principal, so a request without a login is
     * judged by anonymous rights instead of failing. Any other user gets a principal built for it
     * by the service.
     */
    private static ACPrincipal getPrincipal(User user) {
        ACPrincipal principal;
        if (user == null) {
            principal = ACUtils.getAC().getAnonymousUser();
        } else {
            principal = getAC().createPrincipal(user);
        }
        return principal;
    }


    private static AccessControl getAC() {
        return ACManager.getAccessControl();
    }
	


 /**
  * A null page or null user returns false at once, without asking the service. Unlike the wire
  * checks, a missing user is refused here rather than treated as anonymous. So getPrincipal's null
  * branch is never taken from this method.
  */
 public static boolean isAllowedToViewPage( User user, ObjectID pageId ) { 
 
 	boolean hasPermission = false;
 	
 	if ( ( pageId != null ) && ( user != null ) ) {
		PermissionCollection perCol = getAC().getNodePermissionFactory().getViewNodePermissions( pageId );
 		ACPrincipal principal = getPrincipal( user );
 		try {
 			hasPermission = getAC().hasPermission( principal, perCol );
		} catch (AuthorizationDataException ex) {
		   log.text(100, "isAllowedToViewPage", "Exception checking permission.", ex );
		}		
	}
	if (log.isLogging(111)) {
		// Records the final boolean at level 111, including the early false for null arguments.
		log.exit(111, "isAllowedToViewPage", hasPermission);
	}
	return hasPermission; 
 } 
 
 /**
  * All four IDs and the user must be non-null. If any is null, the result is false with no
  * permission lookup. For example, a known page and entity with a null definition ID yields false.
  */
 public static boolean isAllowedToViewPortlet( User user, ObjectID pageID, ObjectID portletEntityID, ObjectID portletDefinitionID ) { 
 
 	boolean hasPermission = false;
 	 	
	if ( ( pageID != null ) && ( user != null ) && ( portletEntityID != null ) && ( portletDefinitionID != null ) ){
 		PermissionCollection perCol = getAC().getPortletEntityPermissionFactory().getViewPortletInstancePermissions(
 		                                                                                                               pageID,
                                                                                                                       portletEntityID,
                                                                                                                       portletDefinitionID );
 		ACPrincipal principal = getPrincipal( user );
 		try {
 			hasPermission = getAC().hasPermission(principal, perCol);
		} catch (AuthorizationDataException ex) {
		   log.text(100, "isAllowedToViewPortlet", "Exception checking permission.", ex );
		}		
	}
	if (log.isLogging(111)) {
		log.exit(111, "isAllowedToViewPortlet", hasPermission);
	}
	
	return hasPermission; 
 } 
 
 public static boolean isAllowedToQueryPortlet( User user, ObjectID portletDefinitionId ) { 
 
 	boolean hasPermission = false;
 	
	if ( ( user != null ) && ( portletDefinitionId != null ) ) {
 		// Gets the service straight from ACManager, the same call getAC wraps, so the factory and
 		// hasPermission use the same access control service.
 		PermissionCollection perCol =  ACManager.getAccessControl().getPortletDefinitionPermissionFactory().getQueryPortletDefinitionPermissions( portletDefinitionId );
 		ACPrincipal principal = getPrincipal( user );
 		try {
 			hasPermission = getAC().hasPermission(principal, perCol);
 		} catch (AuthorizationDataException ex) {
		   log.text(100, "isAllowedToQueryPortlet", "Exception checking permission.", ex );
 		}		
 	}
 	if (log.isLogging(111)) {
 		log.exit(111, "isAllowedToQueryPortlet", hasPermission);
 	}
		
 	return hasPermission; 
 } 

}
