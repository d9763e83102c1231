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
import com.ibm.wps.services.puma.Puma;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Access control utility methods.
 *
 */
public class ACUtils {

    private static final String PREFIX = "pb-ac-utils";
    private static Logger log = LogManager.getLogManager().getLogger(ACUtils.class);

    /**
     * Returns true if the user making the request is allowed to create global wires
     * @param pReq
     * @return True if allowed to create global wires
     */
    public static boolean isAllowedToCreateGlobalWire(PortletRequest pReq){
        // Source and consumer are the same portlet instance on the same page, so the check
        // concerns wires of the requesting portlet.
        ObjectID sourceCpid    = PortletUtils.getCpid( pReq.getPortletSettings() );
        ObjectID sourcePIID    = PortletUtils.getPiid( pReq );
        ObjectID consumerCpid  = sourceCpid;
        ObjectID consumerPIID  = sourcePIID;
        ObjectID sourcePageId  = PortletUtils.getPageId( pReq );
        ObjectID consumerPageId = sourcePageId;
        User     reqUser       = ACUtils.getUser( pReq );
        ObjectID consumerUserId = reqUser == null ? ACUtils.getAnonUserId() : reqUser.getObjectID();
        // The source user is the anonymous user here, but the requester's own id in
        // isAllowedToCreatePersonalWire; that is the only difference between the two checks.
        ObjectID sourceUserId   = ACUtils.getAnonUserId();

        // Get permissions and principal
        PermissionCollection requiredPermissions = getAC().getPropertyBrokerPermissionFactory().getCreateWirePermissions(
                sourceCpid,
                sourcePIID,
                consumerCpid,
                consumerPIID,
                sourcePageId,
                consumerPageId,
                consumerUserId,
                sourceUserId);
        // The principal is built from the same user whose id is passed as consumerUserId.
        ACPrincipal principal = getPrincipal( reqUser );

        // do the AC check
        boolean result = false ;
        // If the permission data cannot be read, the exception is logged and false is returned, so
        // a failed check denies.
        try {
            result = getAC().hasPermission( principal, requiredPermissions );
        } catch (AuthorizationDataException e) {
            Object[] parms = new Object[]{e};
            log.text(100, "isAllowedToCreateGlobalWire", "Exception checking permission.", parms);
        }
        // The guard skips building the message string when level 111 is not logged.
        if( log.isLogging(111) )
            log.text(111, "isAllowedToCreateGlobalWire", "result: "+result);

        return result;
    }


    /**
     * Returns true if the user making the request is allowed to create personal wires
     * @param pReq
     * @return True if allowed to create personal wires
     */
    public static boolean isAllowedToCreatePersonalWire(PortletRequest pReq){
        ObjectID sourceCpid    = PortletUtils.getCpid( pReq.getPortletSettings() );
        ObjectID sourcePIID    = PortletUtils.getPiid( pReq );
        ObjectID consumerCpid  = sourceCpid;
        ObjectID consumerPIID  = sourcePIID;
        ObjectID sourcePageId  = PortletUtils.getPageId( pReq );
        ObjectID consumerPageId = sourcePageId;
        User     reqUser       = ACUtils.getUser( pReq );
        ObjectID consumerUserId = reqUser == null ? ACUtils.getAnonUserId() : reqUser.getObjectID();
        // The same user is both source and consumer, unlike the anonymous source in the global
        // check.
        ObjectID sourceUserId   = consumerUserId;

        // Get permissions and principal
        PermissionCollection requiredPermissions = getAC().getPropertyBrokerPermissionFactory().getCreateWirePermissions(
                sourceCpid,
                sourcePIID,
                consumerCpid,
                consumerPIID,
                sourcePageId,
                consumerPageId,
                consumerUserId,
                sourceUserId);
        ACPrincipal principal = getPrincipal( reqUser );

        // do the AC check
        boolean result = false ;
        try {
            result = getAC().hasPermission( principal, requiredPermissions );
        } catch (AuthorizationDataException e) {
            Object[] parms = new Object[]{e};
            log.text(100, "isAllowedToCreatePersonalWire", "Exception checking permission.", parms);
        }
        if( log.isLogging(111) )
            log.text(111, "isAllowedToCreatePersonalWire", "result: "+result);

        return result;
    }


    /**
     * Returns the id of an "authenticated users" principal
     * @return the id of an "authenticated users" principal
     */
    public static ObjectID getAuthUsersId() {
        // Get wps specific authenticated users principal
        return ACManager.getAccessControl().getAllAuthenticatedUserGroup().getObjectID();
    }



    /**
     * Returns the id of an "anonymous" user
     * @return the id of an "anonymous" user
     */
    public static ObjectID getAnonUserId() {
        // This is looked up through ACManager on every call; nothing is cached.
        return ACManager.getAccessControl().getAnonymousUser().getObjectID();
    }



    /**
     * Returns the User object from a PortletRequest
     */
    public static User getUser(PortletRequest request){
        // The user comes from the RunData bound to this request and is passed through
        // Puma.getOldUser to get the User type that getPrincipal accepts.
        return Puma.getOldUser( ( RunData.from( request ) ).getUser() );
    }


    private static ACPrincipal getPrincipal(User u){
        return getAC().createPrincipal(u);
    }

    /**
     * Each call fetches the AccessControl from ACManager again instead of keeping a reference.
     */
    private static AccessControl getAC(){
        return ACManager.getAccessControl();
    }


    /**
     * Tests if a user is allowed to view a particular page. The page is identified by its node id.
     */
    public static boolean isAllowedToViewPage(User user, ObjectID nodeId){
        boolean result = false;
        // A null nodeId returns false without asking access control.
        if(nodeId != null){
            PermissionCollection requiredPermissions = getAC().getNodePermissionFactory().getViewNodePermissions(nodeId);
            ACPrincipal principal = getPrincipal(user);

            try{
                result = getAC().hasPermission(principal, requiredPermissions);

            }catch(AuthorizationDataException ade){
                log.text(100, "isAllowedToViewPage", "Exception checking permission.", ade);
            }
        }

        if( log.isLogging(111) )
            log.exit(111, "isAllowedToCreatePersonalWire", result);
        return result;
    }


    /**
     * Tests if a user is allowed to view a particular portlet instance on a particular page.
     */
    public static boolean isAllowedToViewPortlet(User user, ObjectID cpid, ObjectID piid,ObjectID pageId){
        boolean result = false;

        // If any of the three ids is null, the result is false and access control is not asked.
        if(cpid != null && piid != null && pageId != null){
            PermissionCollection requiredPermissions =
                    getAC().getPortletEntityPermissionFactory().getViewPortletInstancePermissions(cpid,piid,pageId);
            ACPrincipal principal = getPrincipal(user);
            try{
                result = getAC().hasPermission(principal, requiredPermissions);

            }
            catch(AuthorizationDataException ade){
                log.text(100, "isAllowedToViewPortlet", "Exception checking permission.", ade);
            }
        }

        if( log.isLogging(111) )
            log.exit(111, "isAllowedToViewPortlet", result);
        return result;
    }
    
    
    /**
     * Tests whether a user can query a portlet definition based on the given portlet definition id.
     */
    public static boolean isAllowedToQueryPortlet(User user, ObjectID portletDefinitionId){
        boolean result = false;
        
        // A null definition id returns false without a permission check.
        if(portletDefinitionId != null){ 
            AccessControl ac = ACManager.getAccessControl();
            PermissionCollection requiredPermissions = ac.getPortletDefinitionPermissionFactory().
                getQueryPortletDefinitionPermissions(portletDefinitionId);
            ACPrincipal principal = getPrincipal(user);
            try{
                result = getAC().hasPermission(principal, requiredPermissions);
            }catch(AuthorizationDataException ade){
                log.text(100, "isAllowedToQueryPortlet", "Exception checking permission.", ade);
            }
        }
        if( log.isLogging(111) )
            log.exit(111, "isAllowedToQueryPortlet", result);
        return result;
    }

}
