package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;

/**
 * Interface for a markup list provider.
 */
public interface MarkupListProvider {
	/**
	 * Creates a new MarkupList object or delivers it from a provisioning service.    
	 *
	 * @param context Object for defining the MarkupList object. 
	 * @return the MarkupList object
	 * @throws ModelException 
	 * 				if creation of the MarkupList is not possible.
	 */
	public <T extends Object & Markup> MarkupList<T> getMarkupList(Context context) throws ModelException;

}
