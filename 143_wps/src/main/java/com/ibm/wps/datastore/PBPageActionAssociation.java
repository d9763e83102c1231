/*
 * Describes a draftable association between a page instance, a portlet action and a portlet
 * instance, exposed only as object IDs, plus a version string, free-form extra data and a title
 * and description per locale. Localized texts are kept per locale, registered with addLocale and
 * listed through getLocales.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.drafts.ResourceDraft;

import java.util.Locale;

public abstract interface PBPageActionAssociation extends ResourceDraft, CountableIterableLocalized {

	/*
	 * These integer constants define the indexes into an array
	 * of strings containing locale specific labels.
	 * Normally indexed as nLabels[n][locale-index] = const;
	 */
	
	public final static int LOD_TITLE = 0;
	public final static int LOD_DESCRIPTION = 1;	
	
	/**
	 * LOD_N_ENTRIES is the number of label rows, 2, so a label array uses rows 0 (title) and 1
	 * (description).
	 */
	public final static int LOD_N_ENTRIES = 2;
	
	public com.ibm.portal.ObjectID getPageInstanceObjectID();

	public com.ibm.portal.ObjectID getPortletActionObjectID();

	public com.ibm.portal.ObjectID getPortletInstanceObjectID();

	public	String getVersion();
	public	 void setVersion(java.lang.String value);



	public	String getExtraData();
	public	 void setExtraData(java.lang.String value);


	
	public	String getTitle(final Locale locale);
	public	 void setTitle(final Locale locale, final String title);


	
	public	String getDescription(final Locale locale);
	public	 void setDescription(final Locale locale, final String title);


	public void addLocale(final Locale locale, final String title, final String description);
	public void addLocale(final Locale locale);
	public CountableIterableListModel<Locale> getLocales();
	public void removeLocale(final Locale locale);
	public void removeLocales();

}
