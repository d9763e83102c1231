package com.ibm.wps.command.portalsettings;

import com.ibm.wps.services.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Dispatches portal settings keys to their corresponding property files.
 * 
 */
class PortalSettingsKeyDispatcher {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Resolved as a classpath resource first, then as a file below wps.home.
	 */
	private static String KEYLOC_PROPFILE = "/config/PortalSettingsLocation.properties";

	private Hashtable keyPropFile;
	private HashSet keysWithSuffix;

	/**
	 * This constructor reads the key location information from a file and
	 * maps each key to the absolute path of its property file.
	 */
	PortalSettingsKeyDispatcher() throws IOException, FileNotFoundException {
		Properties keyLocation = new Properties();
		// If neither lookup finds the file, the path is null and this constructor throws.
		FileInputStream keyLocationStream = new FileInputStream(findAbsolutePathOfFile(KEYLOC_PROPFILE));
		try {
			keyLocation.load(keyLocationStream);
		} finally {
			keyLocationStream.close();
		}
		this.keyPropFile = new Hashtable(40);
		this.keysWithSuffix = new HashSet();
		Enumeration keyEnum = keyLocation.keys();
		while (keyEnum.hasMoreElements()) {
			String currentKey = (String) keyEnum.nextElement();
			// Keys whose file cannot be located are left out, so isValidKey returns false for
			// them.
			String currentValue = findAbsolutePathOfFile(keyLocation.getProperty(currentKey).trim());
			if (currentValue != null) {
				keyPropFile.put(currentKey, currentValue.trim());
			}
		}
		// "language" is the only prefix. Its keys carry a numeric suffix, for example
		// "language.3".
		keysWithSuffix.add("language");
	}

	/**
	 * Returns all portal settings keys.
	 * 
	 * @return a set of string containing the portal settings keys
	 */
	Set getPortalSettingsKeys() {
		// Works on a copy, so removing the prefixes leaves keyPropFile unchanged.
		HashSet keys = new HashSet(keyPropFile.keySet());
		Iterator keysWithSuffixIter = keysWithSuffix.iterator();
		while (keysWithSuffixIter.hasNext()) {
			keys.remove((String) keysWithSuffixIter.next());
		}
		return keys;
	}

	/**
	 * Returns all portal setting keys with a suffix.
	 * 
	 * @return a set of string containing prefixes
	 */
	Set getPortalSettingsKeysWithSuffix() {
		// Returns the internal set itself, so changes made by a caller affect this dispatcher.
		return keysWithSuffix;
	}

	/**
	 * Find the property file, in which a portal setting with the given key
	 * is located. This method ignore the suffix of a suffixed portal setting
	 * key.
	 * 
	 * @param aKey
	 *            the portal setting key
	 * @return the path to the property file, in which the portal setting is
	 *         defined
	 */
	String findPropertyFileForKey(String aKey) {
		// "language.3" is looked up under "language". A key that is not valid yields "", and a
		// valid key without a file yields null.
		String modifiedKey = aKey;
		String propFile = new String("");
		if (isValidKey(aKey)) {
			if (isValidKeyWithSuffix(aKey)) {
				modifiedKey = getKeyOfKeyWithSuffix(aKey);
			}
			propFile = (String) this.keyPropFile.get(modifiedKey);
		}
		return propFile;
	}

	/**
	 * Find the property file, in which the portlet services settings are
	 * located. This method simply calls findPropertyFileForKey("portlet.services").
	 * 
	 * @return the path to the property file, in which the portal settings
	 *         are defined
	 */
	String findPropertyFileForPortletServices() {
		return findPropertyFileForKey("portlet.services");
	}

	/**
	 * Determines for a given path or filename the absolute path.
	 * @param aFileName - the path to the file
	 * @return the absolute path of the file
	 */
	private static String findAbsolutePathOfFile(String aFileName) {
		String absoluteFileName = null;
		URL uri = PortalSettingsKeyDispatcher.class.getResource(aFileName);
		if (uri != null && "file".equals(uri.getProtocol())) {
			try {
				absoluteFileName = new File(new URI(uri.toString())).getAbsolutePath();
			} catch (URISyntaxException e) {
				absoluteFileName = uri.getFile();
			} catch (IllegalArgumentException e) {
				absoluteFileName = uri.getFile();
			}
		} else {
			String tempFileName = new StringBuffer().append(Config.getParameters().getString("wps.home")).append("/app/wps.ear/wps.war").append(aFileName).toString();
			File tempFile = new File(tempFileName);
			if (tempFile.exists()) {
				absoluteFileName = tempFile.getAbsolutePath();
			}
		}
		return absoluteFileName;
	}

	private static String getKeyOfKeyWithSuffix(String aKey) {
		int lastIndexOfDot;
		String keyName = null;
		// Splits at the last dot, so "a.b.7" gives the key "a.b"; a key without a dot gives null.
		lastIndexOfDot = aKey.lastIndexOf('.');
		if (lastIndexOfDot != -1) {
			keyName = aKey.substring(0, lastIndexOfDot);
		}
		return keyName;
	}

	private static String getSuffixOfKeyWithSuffix(String aKey) {
		int lastIndexOfDot;
		String keySuffix = null;
		lastIndexOfDot = aKey.lastIndexOf('.');
		if (lastIndexOfDot != -1) {
			keySuffix = aKey.substring(lastIndexOfDot + 1, aKey.length());
		}
		return keySuffix;
	}

	/**
	 * Determine, if a given key is a valid portal setting key.
	 * 
	 * @param aKey:
	 *            A portal setting key
	 * @return true if the given key is a valid portal settings key and false
	 *         otherwise
	 */
	boolean isValidKey(String aKey) {
		boolean isValidKey = false;
		if (keyPropFile.keySet().contains(aKey) || isValidKeyWithSuffix(aKey)) {
			isValidKey = true;
		}
		return isValidKey;
	}

	/**
	 * Determine, if a given key is a valid suffixed portal setting key.
	 * 
	 * @param aKey
	 *            the key of a suffixed portal setting
	 * @return true if the given key is a valid portal settings key and false
	 *         otherwise
	 */
	boolean isValidKeyWithSuffix(String aKey) {
		boolean isValidPrefixedKey = false;
		String keyName = PortalSettingsKeyDispatcher.getKeyOfKeyWithSuffix(aKey);
		String keySuffix = PortalSettingsKeyDispatcher.getSuffixOfKeyWithSuffix(aKey);
		if ((keyName != null) && (keySuffix != null)) {
			if (keysWithSuffix.contains(keyName)) {
				boolean isValidSuffix = true;
				// Each character of the suffix must be a digit. An empty suffix, as in
				// "language.", passes because the loop never runs.
				for (int indexInSuffix = 0; isValidSuffix && (indexInSuffix < keySuffix.length()); indexInSuffix++) {
					char currentChar = keySuffix.charAt(indexInSuffix);
					if (!Character.isDigit(currentChar)) {
						isValidSuffix = false;
					}
				}
				isValidPrefixedKey = isValidSuffix;
			}
		}
		return isValidPrefixedKey;
	}
}
