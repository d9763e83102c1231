/*
 * A category entry that holds its parent as a GUID and fetches the parent object lazily from its
 * catalog, caching it until setParentId clears it. Applications are asked of the catalog by this
 * category's GUID string. Child categories are held locally, keyed by their GUID string, so adding
 * a child with an existing id replaces it. The catalog reference is transient, so after
 * deserialization setCatalog must be called before getApplications or an uncached getParent.
 */
package com.ibm.wps.app.catalog.impl;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.cai.impl.LocalizedDescription;
import com.ibm.wps.app.catalog.CategoryEntry;
import com.ibm.wps.app.catalog.CompositeApplicationCatalog;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class CategoryEntryImpl extends LocalizedDescription implements CategoryEntry {

	static final long serialVersionUID = -2606912718814363598L;

	private GUID parentId;

	private HashMap childrenCategories = new HashMap(1);
	
	private transient CompositeApplicationCatalog catalog;

	private CategoryEntry parent;

	/**
	 * A null catalog is rejected at once; both strings pass unchanged to the localized superclass.
	 */
	public CategoryEntryImpl(String string, String string2, CompositeApplicationCatalog catalog) {
		super(string, string2);
		if (catalog == null) {
			throw new IllegalArgumentException(Messages.str_appplugin_catalog_is_null);
		}
		this.catalog=catalog;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.app.catalog.CategoryEntry#getParentId()
	 */
	public GUID getParentId() {
		return parentId;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.app.catalog.CategoryEntry#getParent()
	 */
	public CategoryEntry getParent() throws CompositeApplicationException {
		if (parentId == null) {
			return null;
		}
		if (parent == null) {
			// A miss in the catalog returns null and caches nothing, so the next call looks the
			// parent up again.
			parent=catalog.getCategoryByGuid(parentId);
		}
		return parent;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.app.catalog.CategoryEntry#setParentId(com.ibm.wps.app.cai.guid.GUID)
	 */
	public void setParentId(GUID guid) {
		this.parentId = guid;
		// Dropping the cache makes the next getParent resolve the new id, including null.
		this.parent = null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.app.catalog.CategoryEntry#setParent(com.ibm.wps.app.catalog.CategoryEntry)
	 */
	public void setParent(CategoryEntry parent) {
		// A null parent throws NullPointerException here; setParentId(null) is the way to clear
		// it.
		this.parentId = parent.getId();
		this.parent=parent;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.app.catalog.CategoryEntry#getApplications()
	 */
	public Collection getApplications() {
		return catalog.getApplications(getId().toString());
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.app.catalog.CategoryEntry#addChildEntry(com.ibm.wps.app.catalog.CategoryEntry)
	 */
	public void addChildEntry(CategoryEntry entry) {
		this.childrenCategories.put(entry.getId().toString(),entry);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.app.catalog.CategoryEntry#getApplicationsRecursive()
	 */
	public Collection getApplicationsRecursive() {
		// Copying into a new list lets child results be appended without changing this category's
		// application collection.
		ArrayList result = new ArrayList(getApplications());
		for (Iterator it = childrenCategories.values().iterator(); it.hasNext();) {
			result.addAll(((CategoryEntry) it.next()).getApplicationsRecursive());
		}
		return Collections.unmodifiableCollection(result);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.app.catalog.CategoryEntry#getChildCategories()
	 */
	public Collection getChildCategories() {
		// This is a read-only view of the live map, so children added later appear in it.
		return Collections.unmodifiableCollection(childrenCategories.values());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.app.catalog.CategoryEntry#setCatalog(com.ibm.wps.app.catalog.CompositeApplicationCatalog)
	 */
	public void setCatalog(CompositeApplicationCatalog catalog) {
		this.catalog = catalog;
	}
	
	public String toString() {
		return new StringBuilder().append(com.ibm.wps.app.catalog.CategoryEntry.class.getName()).append(" {guid=").append(this.guid).append(" title=\"")
				.append(getTitle(Locale.getDefault())).append("\" description=\"").append(getDescription(Locale.getDefault())).append("\"}").toString();
	}
}
