/*
 * Describes one portal resource archive: its version, JNDI name, paths, and admin theme, skin and
 * locale lists. It also selects an entry by portal version from the list returned by
 * PortaleditRegistryReader. Both static lookups create a new reader on each call and return the
 * matching entry object itself.
 */
package com.ibm.etools.portaledit.internal.resource;

import com.ibm.etools.portaledit.internal.utils.VersionUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;

public class PortalProjectArchiveInfo {
	private String portalVersion;
	private String jndiName;
	private IPath warfilePath;
	private IPath earfilePath;
	private IPath nlsPath;
	private IPath langPropsPath;
	private IPath definitionfilePath;
	private IPath wpsFolderPath;
	private String[] adminThemes;
	private String[] adminSkins;
	private String[] locales;
	/**
	 * The constructor leaves this false; only setFromUTE changes it.
	 */
	private boolean fromUTE = false;

	public PortalProjectArchiveInfo(String version, IPath warfilePath,
			IPath earfilePath, IPath definitionfilePath, IPath wpsFolderPath, IPath nlsPath, IPath langPropsPath, String[] adminThemes, String[] adminSkins, String[] locales, String jndiName) {
		this.portalVersion = version;
		this.warfilePath = warfilePath;
		this.earfilePath = earfilePath;
		this.definitionfilePath = definitionfilePath;
		this.wpsFolderPath = wpsFolderPath;
		this.nlsPath = nlsPath;
		this.langPropsPath = langPropsPath;
		this.adminThemes = adminThemes;
		this.adminSkins = adminSkins;
		this.locales = locales;
		this.jndiName = jndiName;
	}

	/**
	 * Makes two passes over the list. The first returns an entry that VersionUtil.isEqual reports
	 * equal; the second falls back to the first entry isCompatible accepts. An exact match
	 * therefore wins even when a merely compatible entry comes earlier. Returns null if neither
	 * pass matches.
	 */
	public static PortalProjectArchiveInfo getInstance(String portalVersion) {
		PortaleditRegistryReader portaleditRegistryReader = new PortaleditRegistryReader();
		List list = portaleditRegistryReader.getPortalProjectArchiveInfoList();
		Iterator itr = list.iterator();
		while (itr.hasNext()) {
			PortalProjectArchiveInfo portalProjectArchiveInfo = (PortalProjectArchiveInfo) itr
					.next();
			if (VersionUtil.isEqual(portalProjectArchiveInfo
					.getPortalVersion(), portalVersion)) return portalProjectArchiveInfo;
		}
		itr = list.iterator();
		while (itr.hasNext()) {
			PortalProjectArchiveInfo portalProjectArchiveInfo = (PortalProjectArchiveInfo) itr
					.next();
			if (VersionUtil.isCompatible(portalProjectArchiveInfo
					.getPortalVersion(), portalVersion)) return portalProjectArchiveInfo;
		}
		return null;
	}

	/**
	 * Skips entries flagged fromUTE and returns the first remaining entry that isCompatible
	 * accepts, with no exact-match pass first; returns null if none qualifies.
	 */
	public static PortalProjectArchiveInfo getResourcePluginInstance(
			String portalVersion) {
		PortaleditRegistryReader portaleditRegistryReader = new PortaleditRegistryReader();
		List list = portaleditRegistryReader.getPortalProjectArchiveInfoList();
		Iterator itr = list.iterator();
		while (itr.hasNext()) {
			PortalProjectArchiveInfo portalProjectArchiveInfo = (PortalProjectArchiveInfo) itr
					.next();
			if (!portalProjectArchiveInfo.isFromUTE()) {
				if (VersionUtil.isCompatible(portalProjectArchiveInfo
						.getPortalVersion(), portalVersion))
					return portalProjectArchiveInfo;
			}
		}
		return null;
	}

	public String getPortalVersion() {
		return portalVersion;
	}

	public IPath getWarfilePath() {
		return warfilePath;
	}

	public IPath getEarfilePath() {
		return earfilePath;
	}

	public IPath getDefinitionFilePath() {
		return definitionfilePath;
	}

	public IPath getWpsFolderPath() {
		return wpsFolderPath;
	}

	public String[] getAdminThemes() {
		return adminThemes;
	}

	public String[] getAdminSkins() {
		return adminSkins;
	}

	public String[] getLocales() {
		return locales;
	}

	public String getJndiName() {
		return jndiName;
	}

	public IPath getNlsPath() {
		return nlsPath;
	}

	public IPath getLangPropsPath() {
		return langPropsPath;
	}

	public boolean isFromUTE() {
		return this.fromUTE;
	}

	public void setFromUTE(boolean fromUTE) {
		this.fromUTE = fromUTE;
	}
}
