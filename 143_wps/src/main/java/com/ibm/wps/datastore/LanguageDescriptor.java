package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Locale;

/**
 * Interface for the LanguageDescriptor.
 * 
 * @ibm-api
 */
public interface LanguageDescriptor extends Resource, Cloneable, CountableIterableLocalized {

	
	
	/*
	 * These integer constants define the indexes into a two-dim array
	 * of strings containing locale specific labels.
	 * Normally indexed as nLanguageLabels[n][locale-index] = const;
	 */
	public final static int LOD_TITLE = 0;
	/**
	 * Only the title is localized here, so there is one label slot at index 0.
	 */
	public final static int LOD_N_ENTRIES = 1;
	
	public	Locale getLocale();
	public	 void setLocale(Locale locale);


	public	Locale getLocaleAlt();
	public	 void setLocaleAlt(Locale localeAlt);


	public	boolean isActive();
	public	 void setActive(boolean active);


	
	public	boolean isBidi();
	public	 void setBidi(boolean bidi);

	
	/**
	 * Flags the default language. Setting one descriptor does not by itself change the flag on any
	 * other descriptor.
	 */
	public boolean isDefault();
	public	 void setDefault(boolean isDefault);

	
	public	String getTitle(final Locale locale);
	public	 void setTitle(final Locale locale, String title);

	/**
	 * Adds a locale with its title. The one-argument form adds the locale without one.
	 */
	public void addLocale(final Locale locale, final String title);
	public void addLocale(final Locale locale);
	public CountableIterableListModel<Locale> getLocales();
	public void removeLocale(final Locale locale);
	public void removeLocales();

}
