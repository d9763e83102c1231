package com.ibm.wps.pb.utils.ac;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDConstants;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Access control related utils class.
 */
public class ACUtils{
	private static final String PREFIX = "pb-ac-utils";

	private static Logger log =
		LogManager.getLogManager().getLogger(
			ACUtils.class);

	/**
	 * Check permissions for creating of a global wire.
	 * The wire is checked as owned by the anonymous user.
	 * 
	 * @param req the request
	 * @return a boolean indicated whether a global wire can be created
	 */
	public static boolean isAllowedToCreateGlobalWire(PortletRequest req){
		ObjectID sourceCpid = PortletUtils.getCpid(req.getPortletSettings());
		ObjectID sourcePIID = PortletUtils.getPiid(req);
		// Source and target are the same portlet on the same page, so the wire permission is
		// checked for the requesting portlet alone.
		ObjectID targetCpid = sourceCpid;
		ObjectID targetPIID = sourcePIID;
		ObjectID sourcePageID = PortletUtils.getPageId(req);
		ObjectID targetPageID = sourcePageID;

		User user = getUser(req);
		ObjectID userID = user == null ? getAnonUserId() : (ObjectID) ((Principal) user).getObjectID();
		// The caller's own ID is passed as the acting user, but the wire owner is the anonymous
		// user; this pairing is what marks the wire as global.
		ObjectID wireUserID = getAnonUserId();
		//1. Get the permissions
		PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory().getCreateWirePermissions(
			sourceCpid,
			sourcePIID,
			targetPIID,
			targetCpid,
			sourcePageID,
			targetPageID,
			userID,
			wireUserID);
		//2. Make the actual permission check for portlets on the wire
		ACPrincipal principal = getPrincipal(user);
		// Stays false when the permission lookup throws, so an AuthorizationDataException denies
		// the wire.
		boolean hasPermission = false;

		try{
			hasPermission = getAC().hasPermission(principal, perCol);
		} catch (AuthorizationDataException e){
			log.text(100, "isAllowedToCreateGlobalWire", "Exception checking permission.", new Object[] { e });
		}

		// The guard skips building the result string when this log level is off.
		if (log.isLogging(111)){
			log.text(111, "isAllowedToCreateGlobalWire", "result: " + hasPermission);
		}

		return hasPermission;
	}

	/**
	 * Check permissions for creating of a personal wire.
	 * The wire is checked as owned by the requesting user.
	 * 
	 * @param req the request
	 * @return a boolean indicated whether a personal wire can be created
	 */
	public static boolean isAllowedToCreatePersonalWire(PortletRequest req){
		ObjectID sourceCpid = PortletUtils.getCpid(req.getPortletSettings());
		ObjectID sourcePIID = PortletUtils.getPiid(req);
		ObjectID targetCpid = sourceCpid;
		ObjectID targetPIID = sourcePIID;

		ObjectID sourcePageID = PortletUtils.getPageId(req);
		ObjectID targetPageID = sourcePageID;

		User user = getUser(req);
		ObjectID userID = user == null ? getAnonUserId() : (ObjectID) ((Principal) user).getObjectID();
		// Make parameters for a personal wire (= both wireUserId and userId must be the user itself)
		ObjectID wireUserID = userID;

		//1. Get the permissions
		PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory().getCreateWirePermissions(
			sourceCpid,
			sourcePIID,
			targetPIID,
			targetCpid,
			sourcePageID,
			targetPageID,
			userID,
			wireUserID);
		//2. Make the actual permission check for portlets on the wire
		ACPrincipal principal = getPrincipal(user);
		// Stays false when the permission lookup throws, so an AuthorizationDataException denies
		// the wire.
		boolean hasPermission = false;

		try{
			hasPermission = getAC().hasPermission(principal, perCol);

		} catch (AuthorizationDataException e){
			log.text(100, "isAllowedToCreatePersonalWire", "Exception checking permission.", new Object[] { e });
		}

		if (log.isLogging(111)){
			log.text(111, "isAllowedToCreatePersonalWire", "result: " + hasPermission);
		}

		return hasPermission;
	}

	/**
	 * Get the ID for the authenticated users
	 * @return authenticated users ID
	 */
	public static ObjectID getAuthUsersId(){
		return ObjectIDConstants.ALL_AUTHENTICATED_USERS;
	}

	/**
	 * Get the ID for the anonymous user
	 * @return anonymous user's ID
	 */
	public static ObjectID getAnonUserId(){
		return ObjectIDConstants.ANONYMOUS_USER;
	}

	public static User getUser(PortletRequest req){
		RunData runData = RunData.from(req);

		return runData.getUser();
	}

	private static ACPrincipal getPrincipal(User user){
		ACPrincipal principal;

		// A null user is checked as the anonymous principal.
		if (user == null){
			principal = getAC().getAnonymousUser();
		} else{
			principal = getAC().createPrincipal(user);
		}
		return principal;
	}

	private static AccessControl getAC(){
		return ACManager.getAccessControl();
	}
}
