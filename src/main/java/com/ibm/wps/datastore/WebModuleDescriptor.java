/*
 * Declares a web module record: file name, path, context root, WASDisplayName, module name, a
 * GUID, active, removable, JSR type, anonymous session and predeployed flags, a portlet API
 * version, boxed major and minor version numbers, and a set of user attribute names.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.portlet.PortletAPIVersion;

import java.util.Collection;

public interface WebModuleDescriptor extends Resource {
	public abstract String getFileName();

	public abstract void setFileName(String fileName);

	public abstract String getPath();

	public abstract void setPath(String path);

	public abstract String getContextRoot();

	public abstract void setContextRoot(String contextRoot);

	public abstract String getWASDisplayName();

	public abstract void setWASDisplayName(String WASDisplayName);

	public abstract String getWebModuleName();

	public abstract void setWebModuleName(String webModuleName);

	public abstract boolean isActive();

	public abstract void setActive(boolean b);

	public abstract boolean isRemovable();

	public abstract void setRemovable(boolean b);

	public abstract boolean isJSRType();

	public abstract void setJSRType(boolean isJSRType);

	/**
	 * isStandard has no setter here, unlike the other boolean flags on this type.
	 */
	public abstract boolean isStandard();

	public abstract PortletAPIVersion getAPIVersion();

	public abstract void setAPIVersion(PortletAPIVersion apiVersion);

	public abstract boolean isAnonymousSession();

	public abstract void setAnonymousSession(boolean anonymousSession);

	public abstract boolean isPredeployed();

	public abstract void setPredeployed(boolean predeployed);

	public abstract String getGUID();

	public abstract void setGUID(String guid);

	/**
	 * Versions are boxed Integers, so null is a possible value, and unboxing a null would throw
	 * NullPointerException.
	 */
	public abstract Integer getMajorVersion();

	public abstract void setMajorVersion(Integer majorVersion);

	public abstract Integer getMinorVersion();

	public abstract void setMinorVersion(Integer minorVersion);

	/**
	 * User attributes are listed as a raw Collection and changed by name, one at a time or all at
	 * once.
	 */
	public abstract Collection getUserAttributes();

	public abstract boolean isUserAttributeAvailable(String aName);

	public abstract void setUserAttribute(String name);

	public abstract void removeUserAttribute(String attrName);

	public abstract void removeUserAttributes();
}
