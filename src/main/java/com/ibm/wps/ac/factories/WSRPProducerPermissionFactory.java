/*
 * Declares a permission factory contract with two operations, each taking a content node id and
 * returning the PermissionCollection that operation requires.
 */
package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

public interface WSRPProducerPermissionFactory extends BasePermissionFactory
{
	public PermissionCollection getProvidePortletAsWebServicePermissions(ObjectID contentNodeID);

	public PermissionCollection getUnprovideProvidedPortletPermissions(ObjectID contentNodeID);
}
