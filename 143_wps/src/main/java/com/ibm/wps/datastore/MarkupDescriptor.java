package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Locale;

public abstract interface MarkupDescriptor extends Resource, Cloneable, CountableIterableLocalized {

	
	
	/*
	 * These integer constants define the indexes into a two-dim array
	 * of strings containing locale specific labels.
	 * Normally indexed as nMarkupLabels[n][locale-index] = const;
	 */
	public final static int LOD_TITLE = 0;
	/**
	 * The second localized slot here is a charset, not a description as in the other descriptors.
	 */
	public final static int LOD_CHARSET = 1;
	public final static int LOD_N_ENTRIES = 2;

	/**
	 * Return the markup name aka the markup type. For example: "html".
	 * In a markup document (e.g. an HTML document) this specifies the markup type.
	 * Constraints:
	 * <li>Maximum length: 32</li>
	 * <li>Only "a-z" "A-Z" "_" "-" "/" "." are allowed
	 * <li>First character is always [a-z|A-Z].
	 * <li>Last character is always [a-z|A-Z].
	 * <li>The name property must be unique.
	 * <li>The name property is a valid HTML attribute value and does therefore not
	 * need to be escaped.
	 * </li>
   	 */
	public	String getName();

	/**
	 * Set the markup name aka the markup type. For example: "html".
	 * In a markup document (e.g. an HTML document) this specifies the markup type.
	 * Implementors need to ensure that:
	 * <li>Maximum length: 32</li>
	 * <li>Only "a-z" "A-Z" "_" "-" "/" "." are allowed
	 * <li>First character is always [a-z|A-Z].
	 * <li>Last character is always [a-z|A-Z].
	 * <li>The name property must be unique.
	 * <li>The name property is a valid HTML attribute value and does therefore not
	 * need to be escaped.
	 * </li>
	 * Checking or guaranteeing these is not a responsibility of the implementor but 
	 * can be expected of a client.
   	 */
	public	 void setName(String value);

	public boolean isActive();
	public void setActive(boolean active);

	/**
	 * Return the mime type that can be e.g. used to obtain
	 * a suitable content type that should be used when describing
	 * the markup. 
	 * 
	 */
	public	String getMimeType();
	public	 void setMimeType(String mimetype);

	/**
	 * Fallback charset for locales without their own. For example, with default UTF-8 and no
	 * charset for hr-FR, hr-FR resolves to UTF-8.
	 */
	public	String getDefaultCharset();
	public	 void setDefaultCharset(java.lang.String value);

	public String getTitle(final Locale locale);
	public	 void setTitle(final Locale locale, java.lang.String title);

	/*
	 * The charset is optional if a default charset is specified.
	 * E.g. if a default charset UTF-8 is defined and the charset 
	 * if an hr-FR is not specified the resulting charset for hr-FR 
	 * should be UTF-8.
	 */
	public String getCharset(final Locale locale);
	/**
	 * Resolves by the rule above: the locale's own charset, or the default charset when the locale
	 * has none.
	 */
	public String getCharsetOrDefault(final Locale locale);
	public	 void setCharset(final Locale locale, java.lang.String charset);
	/**
	 * The charset argument may be left unset when a default charset is defined.
	 */
	public void addLocale(final Locale locale, final String title, final String charset);
	public void addLocale(final Locale locale);
	public CountableIterableListModel<Locale> getLocales();
	public void removeLocale(final Locale locale);
	public void removeLocales();

}
