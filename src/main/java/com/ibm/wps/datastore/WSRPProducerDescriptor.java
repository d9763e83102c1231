/*
 * Declares a WSRP producer record: registration flags, a handle, state bytes and string
 * properties, a WSDL URL, settings kept per port type, a cookie policy, a WSRP version string, a
 * set of user attribute names and per-locale text. Port-type settings are keyed by a name string,
 * and each name carries nonsecure and secure URLs, a security mode and a WS-Security profile.
 */
package com.ibm.wps.datastore;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public interface WSRPProducerDescriptor extends Resource {
	public abstract boolean isRegistrationRequired();

	public abstract void setRegistrationRequired(boolean registrationRequired);

	/**
	 * Write-only on this type; no matching getter is declared.
	 */
	public abstract void setWSPProducer(boolean isWSPProducer);

	public abstract String getRegistrationHandle();

	public abstract void setRegistrationHandle(String registrationHandle);

	public abstract String getWsdlURL();

	public abstract void setWsdlURL(String wsdlURL);

	/**
	 * Sets the per-port-type values in one call, including the namespace URI and service name; the
	 * security mode and WS-Security profile can then be changed one at a time through
	 * setSecurityMode and setWSSecurityProfile.
	 */
	public abstract void setPortType(String portTypeName, String nsURI,
			String serviceName, int secMode, String wsSecurityProfile);

	public abstract void removePortType(String portTypeName);

	/**
	 * Tests whether a port type name has an entry; removePortType drops the entry by the same
	 * name.
	 */
	public abstract boolean supportsPortType(String portTypeName);

	public abstract String getNonsecureURL(String portTypeName);

	public abstract void setNonsecureURL(String portTypeName, String URL);

	public abstract String getSecureURL(String portTypeName);

	public abstract void setSecureURL(String portTypeName, String URL);

	public abstract int getSecurityMode(String portTypeName);

	public abstract void setSecurityMode(String portTypeName, int securityMode);

	public abstract String getWSSecurityProfile(String portTypeName);

	public abstract void setWSSecurityProfile(String portTypeName,
			String wsSecurityProfile);

	public abstract int getInitCookiePolicy();

	public abstract void setInitCookiePolicy(int initCookiePolicy);

	/**
	 * Registration state is typed as a byte array, and this type declares no structure for it.
	 */
	public abstract byte[] getRegistrationState();

	public abstract void setRegistrationState(byte[] data);

	public abstract Collection<String> getUserAttributes();

	public abstract boolean isUserAttributeAvailable(String userAttributeType);

	public abstract void setUserAttribute(String userAttributeType);

	public abstract void removeUserAttribute(String attrName);

	public abstract void removeUserAttributes();

	public abstract void setWSRPVersion(String wsrpVersion);

	public abstract String getWSRPVersion();

	/**
	 * Registration properties are string name-value pairs, read one at a time or as a Map from
	 * getRegistrationProperties.
	 */
	public abstract void setRegistrationProperty(String name, String value);

	public abstract String getRegistrationProperty(String name);

	public abstract void removeRegistrationProperty(String name);

	public abstract Map<String, String> getRegistrationProperties();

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
