package com.ibm.portal.um;

import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;

import java.util.List;

/**
 * Interface to locate users or groups in the PUMA. You must use the PumaHome to access it.
 */
public interface PumaLocator {

/**
 * If it exists, the user with the specified uniqueId is returned.
 * 
 * @param uniqueId a globally, unique ID of an object (user).
 * @return return user with the specified uniqueId
 * @throws PumaModelException problems in the underlying model
 * @throws PumaSystemException problems in the underlying system
 * @throws PumaMissingAccessRightsException access not authorized
 */
	User findUserByIdentifier(String uniqueId) throws PumaSystemException, PumaModelException, PumaMissingAccessRightsException;

/**
 * If it exists, the group with the specified uniqueId is returned.
 * 
 * @param uniqueId a globally, unique ID of an object (group).
 * @return return group with the specified uniqueId
 * @throws PumaModelException problems in the underlying model
 * @throws PumaSystemException problems in the underlying system
 * @throws PumaMissingAccessRightsException access not authorized
 */
	Group findGroupByIdentifier(String uniqueId) throws PumaSystemException, PumaModelException, PumaMissingAccessRightsException;

/**
 * Finds users based on the specified filter. 
 * <p>PUMA defines a syntax for search filters.  Implementation of this method for LDAP backend repositories 
 * will map to LDAP search filter format. 
 * </p>
 * @param searchFilter Search filter based on the PUMA syntax for filters
 * @return List of users that match he search filter defined by the query parameter
 * @throws PumaSystemException problems in the underlying system
 * @throws PumaAttributeException problems in the underlying model
 * @throws PumaMissingAccessRightsException access not authorized
 */
	List findUsersByDefaultAttribute(String searchFilter) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException;

/**
 * Finds groups based on the specified filter. 
 * <p>PUMA defines a syntax for search filters.  Implementation of this method for LDAP backend repositories 
 * will map to LDAP search filter format. 
 * </p>
 * @param searchFilter Search filter based on the PUMA syntax for filters
 * @return List of groups that match he search filter defined by the query parameter
 * @throws PumaSystemException problems in the underlying system
 * @throws PumaAttributeException problems in the underlying model
 * @throws PumaMissingAccessRightsException access not authorized
 */
	List findGroupsByDefaultAttribute(String searchFilter) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException;

/**
 * Finds users by their attribute value.
 * 
 * @param attributeName name of an attribute as defined in the attribute schema, such as "mail", "cn", "sn",.
 * @param value attribute value to search for
 * @return List of users that match the given attribute name and value
 * @throws PumaSystemException problems in the underlying system
 * @throws PumaAttributeException problems in the underlying model
 * @throws PumaMissingAccessRightsException access not authorized
 */
	List findUsersByAttribute(String attributeName, String value) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException;

/**
 * Finds groups by their attribute value.
 * 
 * @param attributeName name of an attribute as defined in the attribute schema, such as "mail", "cn", "sn", etc.
 * @param value attribute value to search for
 * @return List of groups that match the given attribute name and value
 * @throws PumaSystemException problems in the underlying system
 * @throws PumaAttributeException problems in the underlying model
 * @throws PumaMissingAccessRightsException access not authorized
 */
	List findGroupsByAttribute(String attributeName, String value) throws PumaSystemException, PumaAttributeException, PumaMissingAccessRightsException;

/**
 * Finds all users for the given group.
 * @param group group
 * @param recursive true: search recursively in nested groups
 * @return List of users of the given search parameters.
 * @throws PumaSystemException problems in the underlying system
 * @throws PumaModelException problems in the underlying model
 * @throws PumaMissingAccessRightsException access not authorized
 */
	List findMembersByGroup(Group group, boolean recursive) throws PumaSystemException, PumaModelException, PumaMissingAccessRightsException;

/**
 * Finds all groups for the given principal.
 * @param principal a com.ibm.portal.um.Principal
 * @param recursive true: search recursively in nested groups
 * @return List of groups of the given search parameters.
 * @throws PumaSystemException problems in the underlying system
 * @throws PumaModelException problems in the underlying model
 * @throws PumaMissingAccessRightsException access not authorized
 */
	List findGroupsByPrincipal(Principal principal, boolean recursive) throws PumaSystemException, PumaModelException, PumaMissingAccessRightsException;

}
