package com.ibm.wps.app.catalog;

import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.util.Collection;

/**
 * Templates counterpart of the application catalog: look up by GUID, list, put and remove.
 */
public interface CompositeApplicationTemplatesCatalog {

	public TemplateEntry getTemplate(GUID guid);
	
	/**
	 * Returns a collection of all list of templates to be offered  this catalog.
	 */
	public Collection getTemplates();
	
	/**
	 * Returns a collection of all list of templates to be offered  this catalog.
	 * 
	 * @param categoryId
	 */
	public Collection getTemplates(String categoryId);
	
	
	public void putTemplate(TemplateEntry entry) throws CompositeApplicationException;
	
	/**
	 * Returns the removed template.
	 */
	public TemplateEntry removeEntry(GUID guid) throws CompositeApplicationException;
	
}
