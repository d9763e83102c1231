package com.ibm.portal.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ac.exception.AccessControlException;
import com.ibm.portal.ac.exception.MissingAccessRightsException;
import com.ibm.portal.ac.exception.SystemException;

/**
 * Internal access handle to services of the Access Control infrastructure. The application first
 * looks up this interface from JNDI using JNDI name "portal:service/accesscontrol-internal/home".
 * In addition to AccessControlHome, it gives access to the ManagedProtectedResourceModelController
 * which creates and deletes managed protected resources.
 * 
 * @see AccessControlHome
 * @see AccessControlEnvironment
 */
public interface AccessControlHomeInternal extends AccessControlHome {

	/**
	 * The JNDI name of AccessControlHomeInternal.
	 */
	public static final String JNDI_NAME = "portal:service/accesscontrol-internal/home";
	
	
	/**
	 * Returns the ManagedProtectedResourceModelController for the given resource.
	 * 
	 * @param resource The resource for which the controller is to be returned.
	 * 
	 * @return The ManagedProtectedResourceModelController that is used to create and delete
	 *         managed protected resources.
	 *         
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException indicates that the caller lacks the sufficient access 
	 * 										rights to perform this operation.
	 */
	public ManagedProtectedResourceModelController getManagedProtectedResourceModelController(Identifiable resource) throws AccessControlException, SystemException, MissingAccessRightsException;

	/**
	 * Returns the ManagedProtectedResourceModelController for the given resource id.
	 * 
	 * @param resourceId The id for which the controller is to be returned.
	 * 
	 * @return The ManagedProtectedResourceModelController that is used to create and delete
	 *         managed protected resources.
	 *         
	 * @throws AccessControlException indicates a general exception of the Access Control infrastructure.
	 * @throws SystemException The system has encountered a problem and execution cannot proceed.
	 * @throws MissingAccessRightsException indicates that the caller lacks the sufficient access 
	 * 										rights to perform this operation.
	 */
	public ManagedProtectedResourceModelController getManagedProtectedResourceModelController(int resourceId) throws AccessControlException, SystemException, MissingAccessRightsException;

}
