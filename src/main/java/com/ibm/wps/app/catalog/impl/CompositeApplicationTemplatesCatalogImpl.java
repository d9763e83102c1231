/*
 * Implements the templates catalog interface without holding any state: the constructor ignores
 * its URL, every lookup and removal method returns null, and putTemplate returns without doing
 * anything, so callers always see an empty catalog.
 */
package com.ibm.wps.app.catalog.impl;

import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.catalog.CompositeApplicationTemplatesCatalog;
import com.ibm.wps.app.catalog.TemplateEntry;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.net.URL;
import java.util.Collection;

public class CompositeApplicationTemplatesCatalogImpl implements
		CompositeApplicationTemplatesCatalog {

	/**
	 * The URL argument is not stored, so later calls behave the same whatever location was passed
	 * in.
	 */
	public CompositeApplicationTemplatesCatalogImpl(URL catalogUrl){
		
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.ibm.wps.app.catalog.CompositeApplicationTemplatesCatalog#getTemplates(java.lang.String)
	 */
	public Collection getTemplates(String category) {
return null;
}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.wps.app.catalog.CompositeApplicationTemplatesCatalog#getTemplate(com.ibm.wps.app.cai.guid.GUID)
	 */
	public TemplateEntry getTemplate(GUID GUID) {
return null;
}

/*
 *  (non-Javadoc)
 * @see com.ibm.wps.app.catalog.CompositeApplicationTemplatesCatalog#getTemplates()
 */
public Collection getTemplates() {
return null;
}

/*
 *  (non-Javadoc)
 * @see com.ibm.wps.app.catalog.CompositeApplicationTemplatesCatalog#removeEntry(com.ibm.wps.app.cai.guid.GUID)
 */
public TemplateEntry removeEntry(GUID entryId)
		throws CompositeApplicationException {
return null;
}

public void putTemplate(TemplateEntry template) throws CompositeApplicationException {
}


}
