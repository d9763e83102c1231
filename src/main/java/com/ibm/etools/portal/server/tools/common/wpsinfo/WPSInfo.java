/*
 * Holds a test server's portal settings in fields with built-in defaults and moves them to and
 * from an XML properties document. Each loadFile variant opens a stream from a local file, a URL
 * or a workspace file, hands it to load and closes it in a finally block. Each saveFile variant
 * sends save's output to a local file or a workspace file. load and save use the same property
 * keys, so a saved document loads back into the same values, and a key missing from a document
 * leaves the current field value in place.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;

/**
 * The portal settings of a test server configuration (wps-info.xml): the administrator and debugger
 * users, the portal's install location, base URI and home page, and the debug switches. The file is
 * a properties file in XML form.
 */
public class WPSInfo {
	/**
	 * These initial values are what a fresh instance saves, and what load keeps for any key a
	 * document lacks.
	 */
	protected String adminId = "wpsadmin";
	protected String adminPassword = "wpsadmin";
	protected String debuggerId = "wpsadmin";
	protected String debuggerPassword = "wpsadmin";
	protected String portalInstallLocation = "";
	protected String portalBaseURI = "/wps/portal";
	protected String portalHomePage = "/wps/portal";
	/**
	 * Flags with no initializer start false; isUseAutomaticLogin and isEnabledBasePortlets start
	 * true.
	 */
	protected boolean isUseAnonymousUserAccess;
	protected boolean isUseAutomaticLogin = true;
	protected boolean isUseAppServerLog;
	protected boolean isUseSeparatePage;
	protected boolean isEnabledBasePortlets = true;

	/**
	 * The stream is opened outside the try, so a missing file throws FileNotFoundException before
	 * load runs and there is nothing to close.
	 */
	public void loadFile(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			load(in);
		} finally {
			in.close();
		}
	}

	public void loadFile(URL url) throws IOException {
		InputStream in = url.openStream();
		try {
			load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * getContents throws CoreException before any field changes, for example when the workspace
	 * file does not exist.
	 */
	public void loadFile(IFile file) throws IOException, CoreException {
		InputStream in = file.getContents();
		try {
			load(in);
		} finally {
			in.close();
		}
	}

	public void saveFile(File file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			save(out);
		} finally {
			out.close();
		}
	}

	/**
	 * The whole document is written to memory first, so the workspace file is touched only once
	 * save has succeeded. An existing file has its contents replaced with force and kept history;
	 * otherwise a new file is created with force.
	 */
	public void saveFile(IFolder folder, String name) throws IOException, CoreException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		save(out);
		IFile file = folder.getFile(name);
		if (file.exists())
			file.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, null);
		else
			file.create(new ByteArrayInputStream(out.toByteArray()), true, null);
	}

	/**
	 * loadFromXML parses the whole document before any field is assigned, so a malformed document
	 * throws and leaves every field unchanged.
	 */
	protected void load(InputStream in) throws IOException {
		Properties p = new Properties();
		p.loadFromXML(in);
		adminId = p.getProperty("adminId", adminId);
		adminPassword = p.getProperty("adminPassword", adminPassword);
		debuggerId = p.getProperty("debuggerId", debuggerId);
		debuggerPassword = p.getProperty("debuggerPassword", debuggerPassword);
		portalInstallLocation = p.getProperty("portalInstallLocation", portalInstallLocation);
		portalBaseURI = p.getProperty("portalBaseURI", portalBaseURI);
		portalHomePage = p.getProperty("portalHomePage", portalHomePage);
		// Boolean.valueOf yields true only for "true" in any letter case, so a stored "yes" or "1"
		// loads as false. An absent key falls back to the field's current value written as "true"
		// or "false".
		isUseAnonymousUserAccess = Boolean.valueOf(p.getProperty("isUseAnonymousUserAccess", "" + isUseAnonymousUserAccess)).booleanValue();
		isUseAutomaticLogin = Boolean.valueOf(p.getProperty("isUseAutomaticLogin", "" + isUseAutomaticLogin)).booleanValue();
		isUseAppServerLog = Boolean.valueOf(p.getProperty("isUseAppServerLog", "" + isUseAppServerLog)).booleanValue();
		isUseSeparatePage = Boolean.valueOf(p.getProperty("isUseSeparatePage", "" + isUseSeparatePage)).booleanValue();
		isEnabledBasePortlets = Boolean.valueOf(p.getProperty("isEnabledBasePortlets", "" + isEnabledBasePortlets)).booleanValue();
	}

	/**
	 * Every string field must be non-null here, because Properties rejects null values with
	 * NullPointerException. The setters do not check for null, so a null set before saving makes
	 * this throw.
	 */
	protected void save(OutputStream out) throws IOException {
		Properties p = new Properties();
		p.setProperty("adminId", adminId);
		p.setProperty("adminPassword", adminPassword);
		p.setProperty("debuggerId", debuggerId);
		p.setProperty("debuggerPassword", debuggerPassword);
		p.setProperty("portalInstallLocation", portalInstallLocation);
		p.setProperty("portalBaseURI", portalBaseURI);
		p.setProperty("portalHomePage", portalHomePage);
		// Booleans are written as "true" or "false", which is what load parses back.
		p.setProperty("isUseAnonymousUserAccess", "" + isUseAnonymousUserAccess);
		p.setProperty("isUseAutomaticLogin", "" + isUseAutomaticLogin);
		p.setProperty("isUseAppServerLog", "" + isUseAppServerLog);
		p.setProperty("isUseSeparatePage", "" + isUseSeparatePage);
		p.setProperty("isEnabledBasePortlets", "" + isEnabledBasePortlets);
		// storeToXML leaves the stream open; each caller either closes it or reads its bytes.
		p.storeToXML(out, "wps-info");
	}

	public String getAdminId() { return adminId; }
	public void setAdminId(String adminId) { this.adminId = adminId; }
	public String getAdminPassword() { return adminPassword; }
	public void setAdminPassword(String adminPassword) { this.adminPassword = adminPassword; }
	public String getDebuggerId() { return debuggerId; }
	public void setDebuggerId(String debuggerId) { this.debuggerId = debuggerId; }
	public String getDebuggerPassword() { return debuggerPassword; }
	public void setDebuggerPassword(String debuggerPassword) { this.debuggerPassword = debuggerPassword; }
	public String getPortalInstallLocation() { return portalInstallLocation; }
	public void setPortalInstallLocation(String location) { this.portalInstallLocation = location; }
	public String getPortalBaseURI() { return portalBaseURI; }
	public String getPortalHomePage() { return portalHomePage; }
	public boolean getIsUseAnonymousUserAccess() { return isUseAnonymousUserAccess; }
	public boolean getIsUseAutomaticLogin() { return isUseAutomaticLogin; }
	public void setIsUseAutomaticLogin(boolean value) { this.isUseAutomaticLogin = value; }
	public boolean getIsUseAppServerLog() { return isUseAppServerLog; }
	public boolean getIsUseSeparatePage() { return isUseSeparatePage; }
	public boolean getIsEnabledBasePortlets() { return isEnabledBasePortlets; }
	public void setIsEnabledBasePortlets(boolean value) { this.isEnabledBasePortlets = value; }
}
