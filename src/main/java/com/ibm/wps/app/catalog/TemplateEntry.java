/*
 * A catalog template entry with a template id, a category given by alias and GUID, owner details,
 * a description and a last-modified date.
 */
package com.ibm.wps.app.catalog;

import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.cai.guid.TemplateID;

import java.util.Date;

public interface TemplateEntry extends CatalogEntry {

	/**
	 * Returns globally unique guid of the template.
	 */
	public TemplateID getTemplateId();

	public String getCategoryAlias();

	public GUID getCategoryId();

	public Date getLastModified();

	public String getOwnerName();

	public String getOwnerId();

	public String getDescription();
}
