/*
 * Declares the data for a transformation record that also supports preferences: the ObjectIDs of
 * its servlet and of its transformation application, a name, an active flag, per-locale text and a
 * set of Object-valued init parameters. Both ObjectID links have getters only here, and they
 * correspond to the two arguments of TransformationDescriptorHome.create.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

public interface TransformationDescriptor extends Resource, PreferencesSupport {
	public abstract ObjectID getServletDescriptorObjectID();

	public abstract String getTransformationName();

	public abstract void setTransformationName(String name);

	public abstract boolean isActive();

	public abstract void setActive(boolean active);

	public abstract ObjectID getTransformationApplicationDescriptorObjectID();

	public abstract Locale getDefaultLocale();

	public abstract void setDefaultLocale(Locale locale);

	public abstract String getTitle(Locale locale);

	public abstract void setTitle(Locale locale, String title);

	public abstract String getDescription(Locale locale);

	public abstract void setDescription(Locale locale, String description);

	public abstract void addLocale(Locale locale, String title,
			String description, String keywords, String notes);

	public abstract void addLocale(Locale locale);

	public abstract Collection<Locale> getLocales();

	public abstract void removeLocale(Locale locale);

	public abstract void removeLocales();

	/**
	 * Init parameter names come back as a Collection of String, and values are kept as Object, so
	 * callers cast on read.
	 */
	public abstract Collection<String> getInitParameterNames();

	public abstract Object getInitParameterValue(String parameter);

	public abstract void setInitParameter(String parameter, Object value);

	public abstract void removeInitParameter(String parameter);

	public abstract void removeInitParameters();

	/**
	 * Takes a TransformationApplicationDescriptor, unlike the no-argument duplicate declared on
	 * that type.
	 */
	public abstract TransformationDescriptor duplicate(
			TransformationApplicationDescriptor transformationApplicationDescriptor);
}
