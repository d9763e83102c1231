/*
 * Declares a collaborative tag resource with three values that are set independently: the name,
 * its locale and a normalized name. Each value has its own getter and setter.
 */
package com.ibm.wps.datastore.cp.tagging;

import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.cp.CollaborativeResourceInstance;

import java.util.Locale;

public abstract interface TagInstance extends Resource, CollaborativeResourceInstance
{
	public abstract String getName();

	public abstract void setName(String name);

	public abstract Locale getLocale();

	public abstract void setLocale(Locale locale);

	public abstract String getNormalizedName();

	public abstract void setNormalizedName(String normalizedName);
}
