/*
 * Lists and searches the key/value pairs of portal message property files compiled into a
 * project's Java output folder, choosing the file for the default locale. Display names from
 * getBundleDispayNames map to bundle names through a shared map. The last loaded bundle, its name
 * and its project are cached in static fields that getProperties, getKeys and getKey all read and
 * replace, and a failed load leaves the previous cache in place.
 */
package com.ibm.etools.portaledit.internal.vctedit.utils;

import com.ibm.etools.portaledit.vctedit.VcteditPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 *  This is utility class for getting properties file from WebSphere site, and also
 * select a resource key from an JSP.
 */
public class ResourceBundleUtil {
	private static String[] displayNames = null;
	/**
	 * Filled only by getBundleDispayNames, so until that runs getBundleRealName passes every name
	 * through unchanged.
	 */
	private static HashMap bundleMap = new HashMap();
	/**
	 * These three fields are replaced together after a successful load and form a one-entry cache
	 * keyed by bundle name and project.
	 */
	private static Properties currentProperties = null;
	private static String currentBundle = "";
	private static IProject currentProject = null;

	/**
	 * Built lazily on first call: eleven localized labels, each registered in bundleMap against
	 * its nls bundle name; later calls return the same array.
	 */
	public static String[] getBundleDispayNames() {
		if (displayNames == null) {
			displayNames = new String[11];
			displayNames[0] = Messages
					.getString("_UI_ResourceBundleUtil.1"); //$NON-NLS-1$
			bundleMap.put(displayNames[0], "nls.button"); //$NON-NLS-1$

			displayNames[1] = Messages
					.getString("_UI_ResourceBundleUtil.2"); //$NON-NLS-1$
			bundleMap.put(displayNames[1], "nls.commonAdmin"); //$NON-NLS-1$

			displayNames[2] = Messages
					.getString("_UI_ResourceBundleUtil.3"); //$NON-NLS-1$
			bundleMap.put(displayNames[2], "nls.engine"); //$NON-NLS-1$

			displayNames[3] = Messages
					.getString("_UI_ResourceBundleUtil.4"); //$NON-NLS-1$
			bundleMap.put(displayNames[3], "nls.field"); //$NON-NLS-1$

			displayNames[4] = Messages
					.getString("_UI_ResourceBundleUtil.5"); //$NON-NLS-1$
			bundleMap.put(displayNames[4], "nls.LocaleNames"); //$NON-NLS-1$

			displayNames[5] = Messages
					.getString("_UI_ResourceBundleUtil.6"); //$NON-NLS-1$
			bundleMap.put(displayNames[5], "nls.pbruntime"); //$NON-NLS-1$

			displayNames[6] = Messages
					.getString("_UI_ResourceBundleUtil.7"); //$NON-NLS-1$
			bundleMap.put(displayNames[6], "nls.problem"); //$NON-NLS-1$

			displayNames[7] = Messages
					.getString("_UI_ResourceBundleUtil.0"); //$NON-NLS-1$
			bundleMap.put(displayNames[7], "nls.problem_short"); //$NON-NLS-1$

			displayNames[8] = Messages
					.getString("_UI_ResourceBundleUtil.8"); //$NON-NLS-1$
			bundleMap.put(displayNames[8], "nls.registration"); //$NON-NLS-1$

			displayNames[9] = Messages
					.getString("_UI_ResourceBundleUtil.9"); //$NON-NLS-1$
			bundleMap.put(displayNames[9], "nls.titlebar"); //$NON-NLS-1$

			displayNames[10] = Messages
					.getString("_UI_ResourceBundleUtil.10"); //$NON-NLS-1$
			bundleMap.put(displayNames[10], "nls.virtual_principals"); //$NON-NLS-1$
		}
		return displayNames;
	}

	public static String[] getProperties(String resourceName,
			IProject project) {

		String bundleName = getBundleRealName(resourceName);
		// Reloads only when the bundle name differs or the project is a different object; a failed
		// load returns an empty array and keeps the old cache.
		if (!bundleName.equals(currentBundle) || project != currentProject) {
			Properties bundle = loadProperties(bundleName, project);
			if (bundle == null)
				return new String[0];
			currentProperties = bundle;
			currentBundle = bundleName;
			currentProject = project;
		}

		// Keys come in hash table order, not file order; getKeys walks the same enumeration, so
		// for an unchanged cache index i of both arrays refers to the same entry.
		Enumeration keys = currentProperties.keys();
		ArrayList list = new ArrayList();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			list.add(currentProperties.getProperty(key));
		}
		String[] properties = new String[list.size()];
		list.toArray(properties);
		return properties;
	}

	public static String[] getKeys(String resourceName, IProject project) {
		String bundleName = getBundleRealName(resourceName);
		if (!bundleName.equals(currentBundle) || project != currentProject) {
			Properties bundle = loadProperties(bundleName, project);
			if (bundle == null)
				return new String[0];
			currentProperties = bundle;
			currentBundle = bundleName;
			currentProject = project;
		}

		Enumeration keys = currentProperties.keys();
		ArrayList list = new ArrayList();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			list.add(key);
		}
		String[] keyList = new String[list.size()];
		list.toArray(keyList);
		return keyList;
	}

	public static String getBundleRealName(String resourceName) {
		String bundleName = (String) bundleMap.get(resourceName);
		if (bundleName == null)
			bundleName = resourceName;
		return bundleName;
	}

	/**
	 * Reverse lookup: returns the first key whose value equals message, or message itself when
	 * nothing matches or the bundle cannot be loaded. The name is used as given, without
	 * getBundleRealName, so callers pass the real bundle name such as nls.button.
	 */
	public static String getKey(String message, String resourceName,
			IProject project) {

		String bundleName = resourceName;
		if (!bundleName.equals(currentBundle) || project != currentProject) {
			Properties bundle = loadProperties(bundleName, project);
			if (bundle == null)
				return message;
			currentProperties = bundle;
			currentBundle = bundleName;
			currentProject = project;
		}

		Enumeration keys = currentProperties.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			// With duplicate values the key returned depends on hash order.
			if (currentProperties.getProperty(key).equals(message))
				return key;
		}
		return message;
	}

	/*
	 * Read properties from project's out directory. If the project still not
	 * built, the file is not found.
	 */
	private static Properties loadProperties(String bundleName,
			IProject project) {
		InputStream input = getInputStream(bundleName, project);
		if (input == null)
			return null;

		// A read failure is logged and yields null; once opened, the stream is closed in every
		// case.
		try {
			Properties props = new Properties();
			props.load(input);
			return props;
		} catch (IOException e) {
			VcteditPlugin.getDefault().log(e);
		} finally {
			try {
				input.close();
			} catch (IOException e) {
				VcteditPlugin.getDefault().log(e);
			}
		}
		return null;
	}

	private static InputStream getInputStream(String bundleName,
			IProject project) {
		// Turns the dotted bundle name into a path under the output folder, e.g. output /Proj/bin
		// and nls.button give /Proj/bin/nls/button.
		IPath base =
			ProjectUtil.getJavaOutputLocation(project)
				.append(bundleName.replace('.', '/'));
		IPath[] possibles = getBundleFiles(base.toString());

		// The first existing candidate wins; if its contents cannot be opened the error is logged
		// and the next candidate is tried.
		for (int i = 0; i < possibles.length; i++) {
			IFile file =
				ResourcesPlugin.getWorkspace().getRoot().getFile(possibles[i]);
			if (file.exists()){
				try {
					return file.getContents();
				} catch (CoreException e) {
					VcteditPlugin.getDefault().log(e);
				}
			}
		}
		return null;
	}

	/* Candidate properties file paths for the default locale, most specific first */
	private static IPath[] getBundleFiles(String baseName) {
		ArrayList wl = new ArrayList();
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		String variant = locale.getVariant();
		String separator = "_";
		String extension = ".properties";

		// With default locale en_US and no variant, base /Proj/bin/nls/button yields
		// button_en_US.properties, then button_en.properties, then button.properties; the variant
		// form needs all three parts present.
		if ((variant.length() > 0) && (country.length() > 0)
				&& (language.length() > 0)) {
			StringBuffer temp = new StringBuffer(baseName);
			temp.append(separator);
			temp.append(language);
			temp.append(separator);
			temp.append(country);
			temp.append(separator);
			temp.append(variant);
			temp.append(extension);
			wl.add(new Path(temp.toString()));
		}

		if ((country.length() > 0) && (language.length() > 0)) {
			StringBuffer temp = new StringBuffer(baseName);
			temp.append(separator);
			temp.append(language);
			temp.append(separator);
			temp.append(country);
			temp.append(extension);
			wl.add(new Path(temp.toString()));
		}

		if (language.length() > 0) {
			StringBuffer temp = new StringBuffer(baseName);
			temp.append(separator);
			temp.append(language);
			temp.append(extension);
			wl.add(new Path(temp.toString()));
		}

		// The plain file is always added last as the final fallback.
		StringBuffer temp = new StringBuffer(baseName);
		temp.append(extension);
		wl.add(new Path(temp.toString()));

		IPath[] candidates = new IPath[wl.size()];
		wl.toArray(candidates);
		return candidates;
	}
}
