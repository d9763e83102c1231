/*
 * Declares the data for a theme record, with the same root, flag, locale, localized text, markup
 * and parameter accessors as SkinDescriptor plus a link to a default skin. The default skin is set
 * by passing a whole SkinDescriptor.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Locale;

public interface ThemeDescriptor extends Resource {

	public abstract String getResourceRoot();

	public abstract void setResourceRoot(String root);

	public abstract String getContextRoot();

	public abstract void setContextRoot(String root);

	public abstract boolean isActive();

	public abstract void setActive(boolean active);

	public abstract boolean isDefault();

	public abstract void setDefault(boolean _default);

	public abstract Locale getDefaultLocale();

	public abstract void setDefaultLocale(Locale locale);

	/**
	 * The read side of the default skin returns an ObjectID, not the descriptor that
	 * setDefaultSkin takes.
	 */
	public abstract ObjectID getDefaultSkinObjectID();

	public abstract void setDefaultSkin(SkinDescriptor skinDescription);

	public abstract String getTitle(Locale locale);

	public abstract void setTitle(Locale locale, String title);

	public abstract String getDescription(Locale locale);

	public abstract void setDescription(Locale locale, String description);

	public abstract void addLocale(Locale locale, String title,
			String description);

	public abstract void addLocale(Locale locale);

	public abstract Collection<Locale> getLocales();

	public abstract void removeLocale(Locale locale);

	public abstract void removeLocales();

	public abstract void addMarkup(String markup);

	/**
	 * Unlike SkinDescriptor, markups and parameter names here use raw Collection and Enumeration
	 * types, so callers cast the elements to String.
	 */
	public abstract Collection getMarkups();

	public abstract boolean supportsMarkup(String markupType);

	public abstract void removeMarkup(String markupType);

	public abstract void removeMarkups();

	public abstract Enumeration getParameterNames();

	public abstract void setParameter(String name, String value);

	public abstract String getParameterValue(String name);

	public abstract void removeParameter(String name);

	public abstract void removeParameters();
}
