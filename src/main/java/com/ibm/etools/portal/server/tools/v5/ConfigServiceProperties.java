/*
 * Reads and rewrites ConfigService.properties under shared/app/config/services of the portal
 * location given to the constructor. Lookups return the text after '=' on the first line that
 * starts with the key. publish copies every line back, swapping in the host port value set earlier
 * through setHostPortHttp. The file is reopened on each call, so nothing is cached.
 */
package com.ibm.etools.portal.server.tools.v5;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;

public class ConfigServiceProperties {
	
	protected IPath portalLocation = null;
	protected final String HOST_PORT_HTTP = "host.port.http";
	protected final String WAS_HOME = "was.home";
	protected final String WAS_SECURITY_ENABLED = "was.security.enabled";

	/**
	 * Value waiting for publish; while null, publish writes every line back unchanged.
	 */
	protected String hostPortHttp = null;

	public ConfigServiceProperties(IPath portalLocation) {
		this.portalLocation = portalLocation;
	}

	public void setHostPortHttp(String hostPortHttp) {
		this.hostPortHttp = hostPortHttp;
	}

	public String getWasHome() {
		return loadProperty(WAS_HOME);
	}

	public String getWasSecurityEnabled() {
		return loadProperty(WAS_SECURITY_ENABLED);
	}

	protected String loadProperty(String propertyName) {
		String returnValue = null;
		BufferedReader in = null;

		try {
			IPath filePath = portalLocation.append("shared")
				.append("app").append("config").append("services").append("ConfigService.properties");
			in = new BufferedReader(new InputStreamReader(new FileInputStream(filePath.toString())));
			String line = null;
			while ((line = in.readLine()) != null) {
				if (line.trim().startsWith(propertyName)) {
					// Example: "  was.home = /opt/was" yields "/opt/was". A matching line with no
					// '=' gives indexOf -1, so the whole trimmed line is returned.
					returnValue = line.substring(line.indexOf('=') + 1).trim();
					break;
				}
			}
		} catch (IOException e) {
		} finally {
			if (in != null) {
				try { in.close(); }
				catch (Exception e) {}
			}
		}
		// Null when the file cannot be read or no line starts with the key.
		return returnValue;
	}

	/**
	 * Rewrites ConfigService.properties in place. Every line is kept in order, and only the first
	 * host.port.http line (not host.port.https) is replaced, and only when hostPortHttp is set.
	 */
	public void publish() throws IOException {					
		BufferedReader in = null;
		PrintWriter out = null;
		Vector v = new Vector();
		String[] oldConfigServiceProperties = null;
		
		try {
			IPath filePath = portalLocation.append("shared")
				.append("app").append("config").append("services").append("ConfigService.properties");
			in = new BufferedReader(new InputStreamReader(new FileInputStream(filePath.toString())));
			String line = null;
			while ((line = in.readLine()) != null)
				v.addElement(line);
			// All lines are held in memory before the FileWriter below is opened, because opening
			// it empties the file.
			oldConfigServiceProperties = new String[v.size()];
			v.copyInto(oldConfigServiceProperties);
			if (in != null)
				try { in.close(); } catch (Exception e) {}

			out = new PrintWriter(new BufferedWriter(new FileWriter(filePath.toString())));
			for (int i=0; i<oldConfigServiceProperties.length; i++) {
				if (hostPortHttp != null && oldConfigServiceProperties[i].trim().startsWith(HOST_PORT_HTTP)
						&& !oldConfigServiceProperties[i].trim().startsWith("host.port.https")) {
					oldConfigServiceProperties[i] = HOST_PORT_HTTP + "=" + hostPortHttp;
					// Clearing the field stops later lines from matching. It also means another
					// publish leaves the file as is until the value is set again.
					hostPortHttp = null;
				}
				out.println(oldConfigServiceProperties[i]);
			}
			out.flush();
		}
		catch (IOException e) {
			throw new IOException(e.toString());
		}
		finally {
			if (in != null)
				try { in.close(); } catch (Exception e) {}
			if (out != null)
				try { out.close(); } catch (Exception e) {}
		}
	}
}
