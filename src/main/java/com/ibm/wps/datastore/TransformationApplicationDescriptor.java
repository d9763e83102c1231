/*
 * Declares the data for a transformation application record: the ObjectID of its web module, an
 * active flag, an application name, a GUID, Object-valued parameters and per-locale title and
 * description. The web module ObjectID has a getter but no setter on this type.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

public interface TransformationApplicationDescriptor extends Resource {
	public abstract ObjectID getWebModuleDescriptorObjectID();

	public abstract boolean isActive();

	public abstract void setActive(boolean active);

	public abstract String getApplicationName();

	public abstract void setApplicationName(String name);

	public abstract String getGUID();

	public abstract void setGUID(String guid);

	public abstract Collection<String> getParameterNames();

	/**
	 * Parameter values are typed as Object, not String, so callers cast them back to the type they
	 * stored.
	 */
	public abstract Object getParameterValue(String parameter);

	public abstract void setParameter(String parameter, Object value);

	public abstract void removeParameter(String parameter);

	public abstract void removeParameters();

	public abstract Locale getDefaultLocale();

	public abstract void setDefaultLocale(Locale locale);

	public abstract String getTitle(Locale locale);

	public abstract void setTitle(Locale locale, String title);

	public abstract String getDescription(Locale locale);

	public abstract void setDescription(Locale locale, String description);

	/**
	 * The five-argument form also takes keywords and notes, for which this type declares no
	 * separate getters.
	 */
	public abstract void addLocale(Locale locale, String title,
			String description, String keywords, String notes);

	public abstract void addLocale(Locale locale);

	public abstract Collection<Locale> getLocales();

	public abstract void removeLocale(Locale locale);

	public abstract void removeLocales();

	public abstract TransformationApplicationDescriptor duplicate();
}
