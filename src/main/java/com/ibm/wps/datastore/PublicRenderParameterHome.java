/*
 * Home for PublicRenderParameter resources: create builds one from a servlet descriptor and an
 * identifier, and only the lookup declares DataBackendException.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface PublicRenderParameterHome extends ResourceHome<PublicRenderParameter> {

	public PublicRenderParameter create(ServletDescriptor descriptor, String identifier);
	public List<PublicRenderParameter> findByServletDescriptor(ServletDescriptor descriptor) throws DataBackendException;
}
