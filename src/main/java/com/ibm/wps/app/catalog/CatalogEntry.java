/*
 * Catalog entries expose a name and GUID and are localized and serializable.
 */
package com.ibm.wps.app.catalog;

import com.ibm.portal.Localized;
import com.ibm.wps.app.cai.guid.GUID;

import java.io.Serializable;

public interface CatalogEntry extends Localized, Serializable {
	
	public String getName();
	public GUID getId();
	
}
