package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Each method returns the permissions a caller must hold for one URL-mapping operation; none
 * performs the operation. Creation is checked against the parent context, since only the parent is
 * passed. Assigning an object needs both the mapping and the resource. Traverse and display are
 * separate checks on the same context.
 */
public interface URLMappingPermissionFactory extends BasePermissionFactory {
    /**
     * Interface fields are implicitly public, static and final, so this constant is visible
     * through every implementing class.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Create a new URL-Mapping for
	 * the given subcontext
	 *
	 * @param   parentURLMappingOID     the parent url-mapping context
	 * @return                          the permissions required
	 */
	public PermissionCollection getCreateURLMappingContextPermissions(ObjectID parentURLMappingOID);

	/**
	 * Deletes the given subcontext/url-mapping
	 *
	 * @param   urlMappingOID           the url-mapping context
	 * @return                          the permissions required
	 */
	public PermissionCollection getDeleteURLMappingContextPermissions(ObjectID urlMappingOID);

	/**
	 * Edits the given subcontext/url-mapping
	 *
	 * @param   urlMappingOID           the url-mapping context
	 * @return                          the permissions required
	 */
	public PermissionCollection getEditURLMappingContextPermissions(ObjectID urlMappingOID);

    /**
     * Returns the permissions required to assign the given object
     * to the given subcontext/url-mapping
     *
     * @param urlMappingOID     the subcontext/url-mapping to assign the object to
     * @param resourceOID       the object to assign
     * @return                  the permissions required
     */
    public PermissionCollection getAssignURLMappingPermissions(ObjectID urlMappingOID, ObjectID resourceOID);

	/**
	 * Returns the permissions required to to access the given subcontext/url-mapping.
	 *
	 * @param urlMappingOID  the subcontext/url-mapping to access.
	 * @return               the permissions required
	 */
	public PermissionCollection getTraverseURLMappingContextPermissions(ObjectID urlMappingOID);

	/**
	 * Returns the permissions required to to access the given subcontext/url-mapping.
	 *
	 * @param urlMappingOID  the subcontext to access.
	 * @return               the permissions required
	 */
	public PermissionCollection getDisplayURLMappingContextPermissions(ObjectID urlMappingOID);

}
