/*
 * Holds a server's settings in plain fields, its parameters in a ParameterMap and its title and
 * description for each locale in a two-slot LocaleDataMap. The locale accessors go through loaded,
 * which asks the persister to read a locale's row while that locale still holds the placeholder.
 * clone loads every locale first, then copies both maps, so the copy holds real arrays.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.ServerInfo;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;

/**
 * A server the portal knows: its type, address, security settings, parameters and localized
 * texts (a local virtual portal's host name and referenced context among them).
 */
public class ServerInfoImpl extends ResourceImpl implements ServerInfo, ResourceImpl.LocaleDO,
		ResourceImpl.ParameterDO {

	private int serverType;
	private String protocol;
	private String host;
	private int port;
	private String path;
	private boolean secure;
	private String authentication;
	private String vaultResource;
	private String referencedVPContext;

	/**
	 * Two slots per locale: title at LOD_TITLE and description at LOD_DESCRIPTION.
	 */
	private LocaleDataMap localeData = new LocaleDataMap(ServerInfoHomeImpl.LOD_N_ENTRIES);
	private ParameterMap parameters = new ParameterMap();

	ServerInfoImpl(ServerInfoPersister persister) {
		super(persister);
	}

	public int getServerType() { return serverType; }
	public void setServerType(int serverType) { this.serverType = serverType; }
	public String getProtocol() { return protocol; }
	public void setProtocol(String protocol) { this.protocol = protocol; }
	public String getHost() { return host; }
	public void setHost(String host) { this.host = host; }
	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }
	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public boolean usesSecureCommunication() { return secure; }
	public void setSecureCommunication(boolean use) { this.secure = use; }
	public String getAuthentificationMethod() { return authentication; }
	public void setAuthentificationMethod(String authentication) { this.authentication = authentication; }
	public String getVaultResource() { return vaultResource; }
	public void setVaultResource(String vr) { this.vaultResource = vr; }
	public String getReferencedVPContext() { return referencedVPContext; }
	public void setReferencedVPContext(String vpc) { this.referencedVPContext = vpc; }

	public String getParameter(String name) { return (String) parameters.getParameterValue(name); }
	public void setParameter(String name, String value) { parameters.setParameter(name, value); }
	public Enumeration<String> getParameterNames() { return parameters.getParameterNames(); }
	public void removeParameter(String name) { parameters.removeParameter(name); }
	public void removeParameters() { parameters.removeParameters(); }

	/** A locale whose texts are not read yet is read first; false: no row stands for it. */
	private boolean loaded(Locale l) {
		// A loaded or unknown locale counts as loaded; for a placeholder the persister reads the
		// row, and a null result means no row, so the getters give null and the setters do
		// nothing.
		return !localeData.isSupportedLocaleNotLoaded(l)
			|| ((ServerInfoPersister) persister).readLazyDependant(ServerInfoHomeImpl.LOD_TITLE, this, l) != null;
	}

	public String getTitle(Locale l) {
		return loaded(l) ? localeData.getLocaleSetting(l, ServerInfoHomeImpl.LOD_TITLE) : null;
	}
	public void setTitle(Locale l, String title) {
		// For a locale not supported yet, loaded is true and setLocaleSetting adds it with [title,
		// null], so setTitle also adds the locale.
		if (loaded(l)) localeData.setLocaleSetting(l, ServerInfoHomeImpl.LOD_TITLE, title);
	}
	public String getDescription(Locale l) {
		return loaded(l) ? localeData.getLocaleSetting(l, ServerInfoHomeImpl.LOD_DESCRIPTION) : null;
	}
	public void setDescription(Locale l, String description) {
		if (loaded(l)) localeData.setLocaleSetting(l, ServerInfoHomeImpl.LOD_DESCRIPTION, description);
	}
	public void addLocale(Locale l, String title, String description) {
		// Checked here, so a null locale fails with IllegalArgumentException and never reaches the
		// map's own NullPointerException check.
		if (l == null) throw new IllegalArgumentException("Locale must not be null!");
		// The order, title then description, matches the slot indexes LOD_TITLE and
		// LOD_DESCRIPTION.
		localeData.addLocaleSettings(l, new String[] { title, description });
	}
	public void addLocale(Locale l) { addLocale(l, null, null); }
	public Enumeration<Locale> getLocales() { return Collections.enumeration(localeData.getSupportedLocales()); }
	public boolean supportsLocale(Locale l) { return localeData.isLocaleSupported(l); }
	public void removeLocale(Locale l) { localeData.remove(l); }
	public void removeLocales() { localeData.clear(); }

	public DependantMap getLocaleData() { return localeData; }
	public DependantMap getParameterData() { return parameters; }

	public Object clone() {
		// super.clone leaves the copy sharing both maps; they are replaced just below.
		ServerInfoImpl copy = (ServerInfoImpl) super.clone();
		// Every placeholder is read first, so the cloned map copies real string arrays instead of
		// placeholders.
		for (Object l : localeData.getSupportedLocales()) loaded((Locale) l);
		copy.localeData = (LocaleDataMap) localeData.clone();
		copy.parameters = (ParameterMap) parameters.clone();
		return copy;
	}
}
