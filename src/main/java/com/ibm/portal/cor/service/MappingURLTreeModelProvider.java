package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.mappingurl.MappingURLTreeModel;

/**
 * This interface is used for creating a mapping URL tree model. 
 */
public interface MappingURLTreeModelProvider {
	/**
	 * This method creates a mapping URL tree model.
	 * 
	 * @param context this context specifies the client and its content model.
	 * @return the mapping URL tree model object for this client.
	 * @throws ModelException throws in cases of failures.
	 */
	public MappingURLTreeModel getMappingURLTreeModel(Context context) throws ModelException;
}
