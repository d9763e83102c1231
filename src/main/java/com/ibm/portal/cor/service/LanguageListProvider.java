package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;

/**
 * Interface for a language list provider.
 */
public interface LanguageListProvider {
	/**
	 * Creates a new LanguageList object or delivers it from a provisioning service.    
	 *
	 * @param context Object for defining the LanguageList object. 
	 * @return the LanguageList object
	 * @throws ModelException 
	 * 				if creation of the LanguageList is not possible.
	 */
	public <T extends Object & Language> LanguageList<T> getLanguageList(Context context) throws ModelException;

}
