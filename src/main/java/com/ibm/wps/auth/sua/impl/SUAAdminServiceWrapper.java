/*
 * Serves reads of step-up authentication levels and a write of the level assigned to a resource,
 * each gated by an access-control check on the current user before anything reaches StepUpConfig.
 * Each public method gets AccessControl and asks its auth-level permission factory for the
 * collection that fits the operation. It then passes that collection to checkACPermission, which
 * resolves the caller through PUMA and throws before the configuration is read or changed.
 * getAuthLevelByObjectID turns the ID into a name and reuses getAuthLevelByName, so it inherits
 * that method's check. The PUMA home is looked up on first use and kept in a field.
 */
package com.ibm.wps.auth.sua.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.auth.sua.SUAController;
import com.ibm.wps.auth.sua.SUALocator;
import com.ibm.wps.auth.sua.exceptions.MissingAccessRightsException;
import com.ibm.wps.auth.sua.exceptions.SUAAdminException;
import com.ibm.wps.auth.sua.exceptions.SUASystemException;
import com.ibm.wps.auth.sua.exceptions.impl.MissingAccessRightsExceptionImpl;
import com.ibm.wps.auth.sua.exceptions.impl.SUASystemExceptionImpl;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.sua.StepUpConfig;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.List;

import javax.naming.NamingException;

/**
 * Concrete class for SUAController and SUALocator.
 * 
 */
public class SUAAdminServiceWrapper implements SUAController, SUALocator{

	// Log services request
	private static final Logger m_logger = LogManager.getLogManager().getLogger(SUAAdminServiceWrapper.class);

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * PUMA home cached by getCurrentUser: null until the first permission check, then reused for
	 * every later call on this instance.
	 */
	private PumaHome m_pumaHome = null;

	// ----------------------- SUAController implementation ---------------------

	/**
	 * @see com.ibm.wps.auth.sua.SUAController#setAuthLevelForResource(com.ibm.portal.auth.stepup.AuthLevelConfig,
	 *      com.ibm.portal.ObjectID)
	 */
	public void setAuthLevelForResource(final AuthLevelConfig authLevel, final ObjectID resourceID) throws SUAAdminException{
		if(m_logger.isLogging(112)){
			m_logger.entry(112, "setAuthLevelForResource", authLevel, resourceID);
		}

		AccessControl acService = ACManager.getAccessControl();

		// The edit permissions are built from resourceID, so rights are checked against that one
		// resource rather than the level configuration as a whole.
		PermissionCollection editResourceAuthLevelPermissions = acService.getAuthLevelPermissionFactory()
				.getEditResourceAuthLevelPermissions(resourceID);
		// Throws when rights are missing, so StepUpConfig is never written for an unauthorized
		// caller.
		checkACPermission(acService, editResourceAuthLevelPermissions);

		StepUpConfig.setAuthLevelForResource(authLevel, resourceID);

		if(m_logger.isLogging(112)){
			m_logger.exit(112, "setAuthLevelByResource");
		}

	}

	/**
	 * @see com.ibm.wps.auth.sua.SUALocator#getAuthLevelByName(java.lang.String)
	 */
	public AuthLevelConfig getAuthLevelByName(final String name) throws SUAAdminException{
		if(m_logger.isLogging(112)){
			m_logger.entry(112, "getAuthLevelByName", name);
		}

		AccessControl acService = ACManager.getAccessControl();

		// Reading a level by name needs the global view-configuration permission, not a
		// per-resource one.
		PermissionCollection authLevelConfigurationPermissions = acService.getAuthLevelPermissionFactory()
				.getViewAuthLevelConfigurationPermissions();
		checkACPermission(acService, authLevelConfigurationPermissions);

		AuthLevelConfig authConfig = StepUpConfig.getAuthLevelByName(name);

		if(m_logger.isLogging(112)){
			m_logger.exit(112, "getAuthLevelByName", authConfig);
		}
		return authConfig;

	}

	/**
	 * @see com.ibm.wps.auth.sua.SUALocator#getAuthLevelByObjectID(com.ibm.portal.ObjectID)
	 */
	public AuthLevelConfig getAuthLevelByObjectID(final ObjectID authLevelID) throws SUAAdminException{
		if(m_logger.isLogging(112)){
			m_logger.entry(112, "getAuthLevelByObjectID", authLevelID);
		}

		// The name that getAuthLevelByName expects is the identification service's reference
		// string for this ID.
		String uniqueName = IdentificationMgr.getIdentification().getReferenceString(authLevelID);
		// The permission check runs inside getAuthLevelByName, so this lookup also needs
		// view-configuration rights.
		AuthLevelConfig authConfig = getAuthLevelByName(uniqueName);

		if(m_logger.isLogging(112)){
			m_logger.exit(112, "getAuthLevelByObjectID", authConfig);
		}
		return authConfig;

	}

	/**
	 * @see com.ibm.wps.auth.sua.SUALocator#getAuthLevelByResource(com.ibm.portal.ObjectID)
	 */
	public AuthLevelConfig getAuthLevelByResource(final ObjectID resourceID) throws SUAAdminException{
		if(m_logger.isLogging(112)){
			m_logger.entry(112, "getAuthLevelByResource", resourceID);
		}

		AccessControl acService = ACManager.getAccessControl();

		PermissionCollection viewResourceAuthLevelPermissions = acService.getAuthLevelPermissionFactory()
				.getViewResourceAuthLevelPermissions(resourceID);
		// Viewing a resource's level needs view rights for that resource only, not for the whole
		// configuration.
		checkACPermission(acService, viewResourceAuthLevelPermissions);

		AuthLevelConfig authConfig = StepUpConfig.getAuthLevelByResource(resourceID);
		// A resource with no level of its own reports the level named "default" instead of null;
		// the fallback calls StepUpConfig directly, so no second permission check is made.
		if(authConfig == null){
			authConfig = StepUpConfig.getAuthLevelByName("default");
		}

		if(m_logger.isLogging(112)){
			m_logger.exit(112, "getAuthLevelByResource", authConfig);
		}
		return authConfig;

	}

	/**
	 * @see com.ibm.wps.auth.sua.SUALocator#getAllAuthLevels()
	 */
	public List getAllAuthLevels() throws SUAAdminException{
		if(m_logger.isLogging(112)){
			m_logger.entry(112, "getAllAuthLevels");
		}

		AccessControl acService = ACManager.getAccessControl();

		PermissionCollection authLevelConfigurationPermissions = acService.getAuthLevelPermissionFactory()
				.getViewAuthLevelConfigurationPermissions();
		// Uses the same view-configuration permission as getAuthLevelByName.
		checkACPermission(acService, authLevelConfigurationPermissions);

		// The list is returned as StepUpConfig supplies it, as a raw List.
		List authLevels = StepUpConfig.getAllAuthLevels();

		if(m_logger.isLogging(112)){
			m_logger.exit(112, "getAllAuthLevels", authLevels);
		}
		return authLevels;

	}

	// ---------------------------- private methods ------------------------------

	/**
	 * Checks whether the current user has the permissions for the specified PermissionCollection.
	 * 
	 * @param acService
	 *            Access-Control Service to be used.
	 * @param permissions
	 *            Permissions to check.
	 * @throws MissingAccessRightsException
	 *             Error if a required permission is missing.
	 * @throws SUASystemException
	 *             Unexpected system error.
	 */
	private void checkACPermission(final AccessControl acService, final PermissionCollection permissions)
			throws MissingAccessRightsException, SUASystemException{
		if(m_logger.isLogging(110)){
			m_logger.entry(110, "checkACPermission", acService, permissions);
		}

		try{
			// Can be null when PUMA reports no current user; the branch below covers that case.
			User currentUser = getCurrentUser();

			ACPrincipal currentPrincipal = null;
			// A caller with no user profile is checked as the anonymous user, so the check still
			// runs and passes only if anonymous holds the permissions.
			if(currentUser == null){
				currentPrincipal = acService.createPrincipal(ObjectIDConstants.ANONYMOUS_USER);
			}else{
				currentPrincipal = acService.createPrincipal(currentUser.getObjectID());
			}

			// Every permission in the collection is checked in one call against the single
			// principal.
			if(!acService.hasPermission(currentPrincipal, permissions)){
				// The error names the principal and the permission collection.
				// MissingAccessRightsExceptionImpl is not caught by the clauses below, so it
				// leaves the method unchanged.
				WpsException exception = new WpsException(AuthenticationMessages.MISSING_ACCESS_RIGHTS_ERROR_2, new Object[] {
						currentPrincipal.getName(), permissions});
				throw new MissingAccessRightsExceptionImpl(exception);
			}

		}catch(AuthorizationDataException e){
			// Authorization-data, PUMA and JNDI failures are all wrapped as
			// SUASystemExceptionImpl, which keeps system errors apart from missing rights.
			throw new SUASystemExceptionImpl(e);
		}catch(PumaException e){
			throw new SUASystemExceptionImpl(e);
		}catch(NamingException e){
			throw new SUASystemExceptionImpl(e);
		}

		// Reached only when the check passes; both exception paths skip the exit trace.
		if(m_logger.isLogging(110)){
			m_logger.exit(110, "checkACPermission");
		}

	}

	/**
	 * Retrieves the current user.
	 * 
	 * @return Current user.
	 * @throws PumaException
	 *             Error using PUMA service.
	 * @throws NamingException
	 *             Error looking up the PUMA home.
	 */
	private User getCurrentUser() throws PumaException, NamingException{
		if(m_logger.isLogging(110)){
			m_logger.entry(110, "getCurrentUser");
		}

		User currentUser = null;

		// The JNDI lookup happens once per instance; later calls reuse the cached home.
		if(m_pumaHome == null){
			// lazy lookup of the PUMA home
			m_pumaHome = (PumaHome) RootPortalJNDIContext
					.lookupObject("portal:service/usermanagement/Puma");
		}
		// The user comes from the PUMA profile; the caller treats a null result as anonymous.
		currentUser = m_pumaHome.getProfile().getCurrentUser();

		if(m_logger.isLogging(110)){
			m_logger.exit(110, "getCurrentUser", currentUser);
		}

		return currentUser;
	}
}
