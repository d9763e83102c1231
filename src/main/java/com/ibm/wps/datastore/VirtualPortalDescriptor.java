/*
 * Declares a virtual portal record: an int LPID, a realm string and per-locale title and
 * description.
 */
package com.ibm.wps.datastore;

import java.util.Collection;
import java.util.Locale;

public interface VirtualPortalDescriptor extends Resource {
	/**
	 * getLPID returns an int, and this type declares no setter for it.
	 */
	public abstract int getLPID();

	public abstract String getRealm();

	public abstract void setRealm(String realm);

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
}
