/*
 * Builds the list of PortalProjectArchiveInfo entries for portal project archives from two
 * sources, in a fixed order: first the installed WebSphere Portal runtimes known to the server
 * core, then contributions to the defaultPortalProject extension point.
 * getPortalProjectArchiveInfoList fills the shared itemList once, on its first call, by running
 * discoverUTEs and then readRegistry, which passes each configuration element to readElement. Both
 * sources drop an entry without notice when any required file or attribute is missing. getLocation
 * turns a bundle-relative path into a local filesystem path for the extension entries.
 */
package com.ibm.etools.portaledit.internal.resource;

import com.ibm.etools.websphere.runtime.core.IWASRuntime;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Retrieves the list of project archives that have been "predefined" as valid
 * to the user, from locally installed portal runtimes and from extension points.
 */
public class PortaleditRegistryReader 
{
	/**
	 * Simple id of the extension point under the com.ibm.etools.portaledit namespace. The ATT_
	 * constants are the attribute names readElement reads from each element, and every one of them
	 * is required.
	 */
	public static final String PL_TEMPLATESAMPLE = "defaultPortalProject";
	public static final String ATT_VERSION = "portal-version";
	public static final String ATT_WARPATH = "war-path";
	public static final String ATT_EARPATH = "ear-path";
	public static final String ATT_WPSPATH = "wps-path";
	public static final String ATT_ADMINTHEMES = "admin-themes";
	public static final String ATT_ADMINSKINS = "admin-skins";
	public static final String ATT_LOCALES = "locales";
	public static final String ATT_DEFINITIONPATH = "definition-path";
	public static final String ATT_JNDI_NAME = "jndi-name";
	public static final String ATT_NLSPATH = "nls-path";
	public static final String ATT_LANGPROPSPATH = "language-props-path";
	
	/**
	 * Theme and skin ids given to each runtime found by discoverUTEs, since that source has no
	 * attributes to supply them.
	 */
	private static final String[] defaultAdminThemes = {"wps.theme.admin", "wps.theme.adminLeftNavigation"};
	private static final String[] defaultAdminSkins = {"wps.skin.echo"};
	/**
	 * Null until the first getPortalProjectArchiveInfoList call, which creates it before
	 * discoverUTEs and readElement append to it.
	 */
	private List itemList;
	
	public List getPortalProjectArchiveInfoList ()
	{

		// Built only once, so runtimes or extensions added later are not picked up by later calls.
		if (itemList == null)
		{		
			itemList = new ArrayList();	

			// discover locally installed runtimes
			discoverUTEs ();
			
			// Runs after discovery, so locally installed runtimes come before extension entries in
			// the list.
			readRegistry (PL_TEMPLATESAMPLE);
		}
		
		return itemList;
	}

	private void readRegistry (String pointName) 
	{
		IExtensionPoint extensionPoint =
			Platform.getExtensionRegistry()
				.getExtensionPoint("com.ibm.etools.portaledit", pointName);
		// If no extension point is declared under that id, no extension entries are added.
		if (extensionPoint == null) {
				 return;
		}
		IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] configelements =
				extensions[i].getConfigurationElements();
			for (int j = 0; j < configelements.length; j++) {
				readElement(configelements[j]);   
			}
		}
	}

	private void readElement(IConfigurationElement element)
	{
	
		// Paths are resolved inside the bundle of the plug-in that contributed the extension, and
		// a bundle that cannot be found skips the element.
		Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getNamespace());
		if (bundle == null) return;

		String currentVersion = element.getAttribute(ATT_VERSION);

		if (currentVersion == null) return;

		String tmp = element.getAttribute(ATT_EARPATH);
		if (tmp == null) return;

		// Each path attribute is resolved through getLocation and then checked by kind: the EAR,
		// wps and nls paths must be directories, the WAR and definition paths must be files, and
		// the language properties path must not be a directory. The first missing attribute or
		// failed check returns without adding anything.
		IPath loc = getLocation(bundle, new Path(tmp));
		File test = loc == null ? null : loc.toFile();
		if (test == null || !test.isDirectory()) return;
		
		IPath earPath = loc;
		
		tmp = element.getAttribute(ATT_WARPATH);
		if (tmp == null) return;

		loc = getLocation(bundle, new Path(tmp));
		test = loc == null ? null : loc.toFile();
		if (test == null || !test.isFile()) return;

		IPath warPath = loc;

		tmp = element.getAttribute(ATT_WPSPATH);
		if (tmp == null) return;

		loc = getLocation(bundle, new Path(tmp));
		test = loc == null ? null : loc.toFile();
		if (test == null || !test.isDirectory()) return;

		IPath wpsPath = loc;
		
		tmp = element.getAttribute(ATT_NLSPATH);
		if (tmp == null) return;

		loc = getLocation(bundle, new Path(tmp));
		test = loc == null ? null : loc.toFile();
		if (test == null || !test.isDirectory()) return;

		IPath nlsPath = loc;
		
		tmp = element.getAttribute(ATT_LANGPROPSPATH);
		if (tmp == null) return;

		loc = getLocation(bundle, new Path(tmp));
		test = loc == null ? null : loc.toFile();
		if (test == null || test.isDirectory()) return;

		IPath langpropsPath = loc;
	
		List themes = new ArrayList();
		tmp = element.getAttribute(ATT_ADMINTHEMES);
		if (tmp == null) return;
		// Themes and skins are split on whitespace, so "a b" gives two ids. Locales are split on
		// commas only and their tokens are not trimmed, so "en, de" gives "en" and " de".
		StringTokenizer tokens = new StringTokenizer(tmp);
		while(tokens.hasMoreTokens()) themes.add(tokens.nextToken());
		
		List skins = new ArrayList();
		tmp = element.getAttribute(ATT_ADMINSKINS);
		if (tmp == null) return;
		tokens = new StringTokenizer(tmp);
		while(tokens.hasMoreTokens()) skins.add(tokens.nextToken());
		
		List locales = new ArrayList();
		tmp = element.getAttribute(ATT_LOCALES);
		if (tmp == null) return;
		tokens = new StringTokenizer(tmp, ",");
		while(tokens.hasMoreTokens()) locales.add(tokens.nextToken());
		
		tmp = element.getAttribute(ATT_DEFINITIONPATH);
		if (tmp == null) return;

		loc = getLocation(bundle, new Path(tmp));
		test = loc == null ? null : loc.toFile();
		if (test == null || !test.isFile()) return;
		
		IPath definitionPath = loc;
		
		String jndiName = element.getAttribute(ATT_JNDI_NAME);
		if (jndiName == null) return;
		
		PortalProjectArchiveInfo archiveDefinitionItem = new PortalProjectArchiveInfo(
				currentVersion, warPath, earPath, definitionPath, wpsPath, nlsPath, langpropsPath, 
				(String[])themes.toArray(new String[0]), (String[])skins.toArray(new String[0]), (String[])locales.toArray(new String[0]), 
				jndiName);
		itemList.add(archiveDefinitionItem);
		} 
	
	
			
	/**
	 * Platform.find returns null when the path is not in the bundle, and asLocalURL turns the
	 * result into a file URL on local disk whose file part becomes the path. Either failure
	 * returns null, which readElement treats as a missing path.
	 */
	private static IPath getLocation(Bundle bundle, IPath localPath) {
		URL url = null, localURL = null;

		url = Platform.find(bundle, localPath);
		if (url == null) {
			return null;
		}

		try {
			localURL = Platform.asLocalURL(url);
		}
		catch (IOException ioe) {
			return null;
		}

		return new Path(localURL.getFile());
		
	}	
	
	private void discoverUTEs()
	{
		// Only non-stub WebSphere runtime delegates whose runtime id starts with "wps" are used.
		Iterator itr = ServerCore.getResourceManager().getRuntimes().iterator();
		IPath loc = null;
				
		while (itr.hasNext())
		{
			Object obj = itr.next();	
			if (obj instanceof IRuntime)
			{
				IRuntime runtime = (IRuntime)obj;
				String rtypeStr = runtime.getRuntimeType().getId().toString();

				IRuntimeDelegate rtdel = runtime.getDelegate();
				String delStr = rtdel.toString();
	
				if (rtdel instanceof IWASRuntime)
				{
					if (!((IWASRuntime)rtdel).isStub()) 
					if (runtime.getId().startsWith("wps"))
						
					{
						String wpsLocation = null;
						// The wps-location attribute is the portal install root, and every file
						// below is looked up relative to it.
						wpsLocation = runtime.getAttribute("wps-location", wpsLocation);
							
						IPath wpsPath = new Path(wpsLocation);
						loc = wpsPath.append("wps.properties");
						FileInputStream fis;
						
						try
						{
							// If any of the three property files is missing or fails to load, the
							// loop moves to the next runtime and adds nothing. Once a stream is
							// open, it is closed on both the success path and the failure path.
							fis = new FileInputStream(loc.toFile());
						}
						catch (FileNotFoundException e) 
						{
							continue;
						}
						Properties props = new Properties();
						try
						{
							props.load(fis);
							fis.close();
						}
						catch (IOException e)
						{
							try { fis.close(); } catch (IOException e2) { }
							continue;
						}
						String version = null;
						version =  props.getProperty("version");
						
						IPath defPath;
						String defPathStr = "\\config\\templates\\SetupPortal.xml"; 
						defPath = wpsPath.append(defPathStr);

						IPath langpath;
						String langPathStr = "\\shared\\app\\config\\language.properties";
						langpath = wpsPath.append(langPathStr);
						
						IPath wpconfig;
						String wpconfigStr = "\\config\\wpconfig.properties";
						wpconfig = wpsPath.append(wpconfigStr);
						
						try
						{
							fis = new FileInputStream(wpconfig.toFile());
						}
						catch (FileNotFoundException e) 
						{
							continue;
						}
						 props = new Properties();
						try
						{
							props.load(fis);
							fis.close();
						}
						catch (IOException e)
						{
							try { fis.close(); } catch (IOException e2) { }
							continue;
						}
						
						// The data source name from wpconfig.properties gets a "jdbc/" prefix, so
						// WpsDsName=portalDS gives "jdbc/portalDS", and an absent key gives
						// "jdbc/null".
						String jndiName = "jdbc/" + props.getProperty("WpsDsName");
						
						try
						{
							fis = new FileInputStream(langpath.toFile());
						}
						catch (FileNotFoundException e) 
						{
							continue;
						}
						props = new Properties();
						try
						{
							props.load(fis);
							fis.close();
						}
						catch (IOException e)
						{
							try { fis.close(); } catch (IOException e2) { }
							continue;
						}
						
						// Locales are the values of language.properties, not its keys, in the hash
						// table's iteration order rather than the order in the file.
						String [] localeList = new String[props.size()];

						localeList = props.values().toArray(localeList);
		
						String earPathStr = "\\install\\wps.ear";
						IPath earPath;
						earPath = wpsPath.append(earPathStr);
						
						// The EAR path fills both the WAR and EAR positions, and the install root
						// fills both the wps and nls positions.
						PortalProjectArchiveInfo localItem = new PortalProjectArchiveInfo (version, earPath, earPath, 
								defPath, wpsPath, wpsPath, langpath, defaultAdminThemes, defaultAdminSkins,
								localeList, jndiName);
						// define new PortalProjectArchiveInfo as coming from the list of local Installed
						// WAS Portal (rather than from any given extension point)
						localItem.setFromUTE(true);
						itemList.add(localItem);
					}
				}
			}
		}

		
	}
	
}
