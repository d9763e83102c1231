/*
 * Holds one WSRP producer's settings in memory for its persister, which maps the scalar fields to
 * one row and four maps to dependant tables. Per-port-type settings sit in fixed-length Object
 * arrays keyed by port type name. Registration properties are String pairs, and user attributes
 * are names mapped to Boolean.TRUE. Locale titles and descriptions may be loaded lazily, so each
 * locale getter and setter first asks the persister to read the locale if it is supported but not
 * yet loaded.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public class WSRPProducerDescriptorImpl extends ResourceImpl implements WSRPProducerDescriptor, ResourceImpl.LocaleDO, ResourceImpl.ParameterDO
{
	
	private static final long serialVersionUID = 2356938434532465762L;
	
	private boolean isRegistrationRequired = false;
    private String registrationHandle;
    private String wsdlURL;
    private String wsrpVersion;
    /**
     * Zero until set or read from the INIT_COOK_POLICY column.
     */
    private int initCookiePolicy = 0;
    private byte[] registrationState;
    private boolean isWSPProducer;
    
    /**
     * Keys are attribute names and every value is Boolean.TRUE, so only membership carries data;
     * the persister's UserAttributeMapping also reads each row back as TRUE.
     */
    public DependantMap userAttributes = new DependantMap();
    /**
     * Per port type name: namespace URI, service name, security mode, WS-Security profile,
     * nonsecure URL and secure URL, at the PORT_ indices.
     */
    public DependantMap portTypes = new DependantMap();
    /**
     * Slot layout of every portTypes array; PortTypeMapping writes and reads the columns in this
     * order, and slot PORT_SEC_MODE always holds an Integer, while the others hold Strings or
     * null.
     */
    static final int PORT_NS_URI = 0, PORT_SERVICE_NAME = 1, PORT_SEC_MODE = 2, PORT_WSS_PROFILE = 3, PORT_URL = 4, PORT_SECURE_URL = 5;
    /**
     * Keys and values are non-null Strings, enforced by setRegistrationProperty.
     */
    public ParameterMap registrationProperties = new ParameterMap();
    /**
     * Two slots per locale: title at LOD_TITLE (0) and description at LOD_DESCRIPTION (1).
     */
    public LocaleDataMap localeData = new LocaleDataMap(WSRPProducerDescriptorHomeImpl.LOD_N_ENTRIES);
	
	/**
	 * Package-private, so instances come from the home's create or the persister mapping's
	 * getResourceImpl.
	 */
	WSRPProducerDescriptorImpl(WSRPProducerDescriptorPersister persister) {
        super(persister);
    }

    public boolean isRegistrationRequired() {
        return isRegistrationRequired;
    }
    
    public void setRegistrationRequired(boolean state) {
        isRegistrationRequired = state;
    }
    
    public String getRegistrationHandle()
    {
    	return registrationHandle;
    }
    
    public void setRegistrationHandle(String aHandle)
    {
    	registrationHandle = aHandle;
    }
    
    public String getWsdlURL()
    {
    	return wsdlURL;
    }
    
    public void setWsdlURL(String aURL)
    {
    	wsdlURL = aURL;
    }
    
    public void setPortType(String portTypeName, String nsURI, String serviceName, int secMode, String wsSecurityProfile)
    {
    	// Keeps the URLs already stored for this port type and replaces the other four settings,
    	// e.g. old {a, b, 1, p, u1, u2} with (n, s, 2, null) becomes {n, s, 2, null, u1, u2}; with
    	// no old entry both URLs are null.
    	Object[] old = (Object[]) portTypes.get(portTypeName);
    	portTypes.put(portTypeName, new Object[] { nsURI, serviceName, new Integer(secMode), wsSecurityProfile, old == null ? null : old[PORT_URL], old == null ? null : old[PORT_SECURE_URL] });
    }

    public void removePortType(String portTypeName)
    {
    	portTypes.remove(portTypeName);
    }

    public boolean supportsPortType(String portTypeName)
    {
    	return portTypes.containsKey(portTypeName);
    }

    /**
     * Reads one setting of a port type; null for a port type that is not supported.
     */
    private Object getPortSetting(String portTypeName, int index)
    {
    	// An unknown port type yields null for every setting, which getSecurityMode turns into
    	// SECURITY_MODE_NOT_SET.
    	Object[] values = (Object[]) portTypes.get(portTypeName);
    	return values == null ? null : values[index];
    }

    /**
     * Changes one setting of a port type, adding the port type (security mode not set) if needed.
     */
    private void setPortSetting(String portTypeName, int index, Object value)
    {
    	Object[] values = (Object[]) portTypes.get(portTypeName);
    	// A port type not yet present starts with all settings null and security mode
    	// SECURITY_MODE_NOT_SET. An existing array is copied, so the put stores a new array
    	// instead of altering the one already held in the map.
    	values = values == null ? new Object[] { null, null, new Integer(WSRPProducerDescriptorHome.SECURITY_MODE_NOT_SET), null, null, null } : values.clone();
    	values[index] = value;
    	portTypes.put(portTypeName, values);
    }

    public String getNonsecureURL(String portTypeName)
    {
    	return (String) getPortSetting(portTypeName, PORT_URL);
    }

    public void setNonsecureURL(String portTypeName, String aURL)
    {
    	setPortSetting(portTypeName, PORT_URL, aURL);
    }

    public String getSecureURL(String portTypeName)
    {
    	return (String) getPortSetting(portTypeName, PORT_SECURE_URL);
    }

    public void setSecureURL(String portTypeName, String aURL)
    {
    	setPortSetting(portTypeName, PORT_SECURE_URL, aURL);
    }

    /**
     * Returns SECURITY_MODE_NOT_SET both for an unknown port type and for a stored null mode.
     */
    public int getSecurityMode(String portTypeName)
    {
    	Integer mode = (Integer) getPortSetting(portTypeName, PORT_SEC_MODE);
    	return mode == null ? WSRPProducerDescriptorHome.SECURITY_MODE_NOT_SET : mode.intValue();
    }

    public void setSecurityMode(String portTypeName, int securityMode)
    {
    	setPortSetting(portTypeName, PORT_SEC_MODE, new Integer(securityMode));
    }

    public String getWSSecurityProfile(String portTypeName)
    {
    	return (String) getPortSetting(portTypeName, PORT_WSS_PROFILE);
    }

    public void setWSSecurityProfile(String portTypeName, String wsSecurityProfile)
    {
    	setPortSetting(portTypeName, PORT_WSS_PROFILE, wsSecurityProfile);
    }

    DependantMap getPortTypeMap()
    {
    	return portTypes;
    }

    public String getWSRPVersion()
    {
    	return wsrpVersion;
    }

    public void setWSRPVersion(String wsrpVersion)
    {
    	this.wsrpVersion = wsrpVersion;
    }

    public int getInitCookiePolicy()
    {
    	return initCookiePolicy;
    }
    
    public void setInitCookiePolicy(int aPolicy)
    {
    	initCookiePolicy = aPolicy;
    }
    
    public byte[] getRegistrationState()
    {
    	return registrationState;
    }
    
    public void setRegistrationState(byte[] aState)
    {
    	registrationState = aState;
    }
    
    /**
     * Returns the attribute names in the form DependantMap.getCleanedSelectors gives them, not the
     * Boolean values.
     */
    public Collection getUserAttributes()
    {
    	return userAttributes.getCleanedSelectors();
    }
    
    DependantMap getUserAttributeMap()
    {
    	return userAttributes;
    }
    
    public boolean isUserAttributeAvailable(String name)
    {
    	return userAttributes.containsKey(name);
    }

    public void setUserAttribute(String name)
    {
    	// The value is only a marker; setting the same name twice leaves one entry.
    	userAttributes.put(name, Boolean.TRUE);
    }
    
    public void removeUserAttribute(String name)
    {
    	userAttributes.remove(name);
    }
    
    public void removeUserAttributes()
    {
    	userAttributes.clear();
    }
    
    public boolean isWSPProducer()
    {
    	return isWSPProducer;
    }
    
    public void setWSPProducer(boolean isWSPProducer)
    {
    	this.isWSPProducer = isWSPProducer;
    }
    
    public void setRegistrationProperty(String key, String value)
    {
    	// Nulls are rejected because the map feeds the ParameterMapping table rows; a blank value
    	// is accepted.
    	if(key == null)
    		throw new IllegalArgumentException("\'key\' must not be null.");
    	
    	if(value == null)
    		throw new IllegalArgumentException("\'value\' must not be null.");
    	
    	registrationProperties.put(key, value);
    }
    
    public String getRegistrationProperty(String key)
    {
    	if(key == null)
    		throw new IllegalArgumentException("\'key\' must not be null.");
    	
    	return (String)registrationProperties.get(key);
    }
    
    public void removeRegistrationProperty(String key)
    {
		if(key == null)
    		throw new IllegalArgumentException("\'key\' must not be null.");
    	
		registrationProperties.remove(key);
    }
    
    public Map getRegistrationProperties()
    {
    	// Exposes the properties as the map's cleaned dependants rather than the ParameterMap
    	// itself.
    	return registrationProperties.getCleanedDependants();
    }
    
    public String getTitle(Locale aLocale)
    {
        // If the locale is supported but its row is not loaded yet, the persister reads it lazily;
        // when that read returns null the title is reported as null without touching localeData.
        if (localeData.isSupportedLocaleNotLoaded(aLocale) && ((WSRPProducerDescriptorPersister) persister).readLazyDependant(WSRPProducerDescriptorHomeImpl.LOD_N_ENTRIES, this, aLocale) == null) return null;
        return localeData.getLocaleSetting(aLocale, WSRPProducerDescriptorHomeImpl.LOD_TITLE);
    }

    public void setTitle(Locale aLocale, String aTitle)
    {
        // Same lazy load as the getter; if it returns null the new title is silently dropped.
        if (localeData.isSupportedLocaleNotLoaded(aLocale) && ((WSRPProducerDescriptorPersister) persister).readLazyDependant(WSRPProducerDescriptorHomeImpl.LOD_N_ENTRIES, this, aLocale) == null) return;
        localeData.setLocaleSetting(aLocale, WSRPProducerDescriptorHomeImpl.LOD_TITLE, aTitle);
    }

    public String getDescription(Locale aLocale)
    {
        if (localeData.isSupportedLocaleNotLoaded(aLocale) && ((WSRPProducerDescriptorPersister) persister).readLazyDependant(WSRPProducerDescriptorHomeImpl.LOD_N_ENTRIES, this, aLocale) == null) return null;
        return localeData.getLocaleSetting(aLocale, WSRPProducerDescriptorHomeImpl.LOD_DESCRIPTION);
	}

	public void setDescription(Locale aLocale, String aDescription)
    {
        if (localeData.isSupportedLocaleNotLoaded(aLocale) && ((WSRPProducerDescriptorPersister) persister).readLazyDependant(WSRPProducerDescriptorHomeImpl.LOD_N_ENTRIES, this, aLocale) == null) return;
        localeData.setLocaleSetting(aLocale, WSRPProducerDescriptorHomeImpl.LOD_DESCRIPTION, aDescription);
    }
	
	public void addLocale(Locale aLocale, String title, String description)
    {
        // Array order must match LOD_TITLE and LOD_DESCRIPTION; both values may be null, as the
        // one-argument overload passes.
        localeData.addLocaleSettings(aLocale, new String[] { title, description });
    }

    public void addLocale(Locale aLocale)
    {
        addLocale(aLocale, null, null);
    }

    public Collection getLocales()
    {
        return localeData.getSupportedLocales();
    }

    public void removeLocale(Locale aLocale)
    {
        localeData.remove(aLocale);
    }
    
    public void removeLocales()
    {
        localeData.clear();
    }
	
	 // For persistence
    public DependantMap getLocaleData() {
        return localeData;
    }
    
    // For persistence
    public DependantMap getParameterData() {
        return registrationProperties;
    }
    
    /**
     * Port types are printed by name only, and registrationState is appended as the array object,
     * not its bytes.
     */
    public void toStringBuffer(StringBuffer buffer) {

        super.toStringBuffer(buffer);

        buffer.append("\tisRegistrationRequired: ").append(isRegistrationRequired);
        newLine(buffer);
        buffer.append("\tregistrationHandle: ").append(registrationHandle);
        newLine(buffer);
        buffer.append("\twsdlURL: ").append(wsdlURL);
        newLine(buffer);
        buffer.append("\twsrpVersion: ").append(wsrpVersion);
        newLine(buffer);
        buffer.append("\tportTypes: ").append(portTypes.keySet());
        newLine(buffer);
        buffer.append("\tinitCookiePolicy: ").append(initCookiePolicy);
        newLine(buffer);
        buffer.append("\tregistrationState: ").append(registrationState);
        newLine(buffer);
        buffer.append("\tuserAttributes: ").append(userAttributes);
        newLine(buffer);
        buffer.append("\tisWSPProducer: ").append(isWSPProducer);
        newLine(buffer);
        buffer.append("\tlocaleData: ");
        localeData.printLocaleData(buffer);
        newLine(buffer);
        buffer.append("\tregistrationProperties: ").append(registrationProperties);
        newLine(buffer);
    }
	
	/**
	 * Port types are compared by name only, so two descriptors whose port settings differ but
	 * cover the same names are equal; registrationState is compared by content through
	 * Arrays.equals.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof WSRPProducerDescriptorImpl))
			return false;
	
		WSRPProducerDescriptorImpl other = (WSRPProducerDescriptorImpl)obj;
		
		return super.equals(obj) &&
				this.isRegistrationRequired == other.isRegistrationRequired() &&
				equal(this.registrationHandle, other.registrationHandle) &&
				equal(this.wsdlURL, other.getWsdlURL()) &&
				equal(this.wsrpVersion, other.wsrpVersion) &&
				equal(this.portTypes.keySet(), other.portTypes.keySet()) &&
				this.initCookiePolicy == other.getInitCookiePolicy() &&
				Arrays.equals(this.registrationState, other.registrationState) &&
				equal(this.userAttributes, other.userAttributes) &&
				equal(this.localeData, other.localeData) &&
				this.isWSPProducer == other.isWSPProducer() && 
				equal(this.registrationProperties, other.registrationProperties);
	}

}
