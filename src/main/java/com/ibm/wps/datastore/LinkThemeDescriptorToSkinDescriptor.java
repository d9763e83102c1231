/*
 * Declares a persistent link between a theme descriptor and a skin descriptor, each held by
 * ObjectID.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public interface LinkThemeDescriptorToSkinDescriptor extends Resource
{

    public ObjectID getThemeDescriptorObjectID();

    public ObjectID getSkinDescriptorObjectID();

	/**
	 * Redeclares the inherited delete with both exception types.
	 */
	@Override
	public void delete() throws DataBackendException, ConcurrentModificationException;
}
