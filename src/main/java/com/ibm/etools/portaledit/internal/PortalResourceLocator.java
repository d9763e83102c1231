/*
 * Lookups of portal resources by portal version: paths to archives and property files, themes and
 * skins with their defaults, titles and language strings, and the known versions. Each method
 * except getPortalVersions and getPortalUTEVersions takes the portal version string as its first
 * argument.
 */
package com.ibm.etools.portaledit.internal;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IPath;

/**
 * Finds the resources of the portal versions the tools know (the registered portal archives and
 * installed test portals): their paths, themes and skins with their sample pictures, titles and
 * languages.
 */
public interface PortalResourceLocator {
	IPath getWarPath(String portalVersion);

	IPath getDefinitionPath(String portalVersion);

	PortalSampleItem[] getThemeSampleItems(String portalVersion);

	/**
	 * The skin samples depend on a theme, given here by its resource root, while the other theme
	 * lookups take its unique name.
	 */
	PortalSampleItem[] getSkinSampleItems(String portalVersion, String themeResourceRoot);

	String getDefaultSkin(String portalVersion, String themeUniqueName);

	String getDefaultTheme(String portalVersion);

	String getDefaultSkin(String portalVersion);

	String getResourceRoot(String portalVersion, String uniqueName);

	Map getSkins(String portalVersion);

	Map getThemes(String portalVersion);

	Map getSkinLocaleData(String portalVersion, String skinUniqueName);

	Map getThemeLocaleData(String portalVersion, String themeUniqueName);

	Set getAllowedSkins(String portalVersion, String themeUniqueName);

	IPath getEarPath(String portalVersion);

	String[] getPortalVersions();

	String[] getPortalUTEVersions();

	String getSkinTitle(String portalVersion, String skinUniqueName, String language);

	String getThemeTitle(String portalVersion, String themeUniqueName, String language);

	String[] getLanguages(String portalVersion);

	/**
	 * The two getLanguageString overloads differ only in whether a language is given.
	 */
	String getLanguageString(String portalVersion, String key, String language);

	String getLanguageString(String portalVersion, String key);

	String getJndiName(String portalVersion);

	IPath getNlsPath(String portalVersion);

	IPath getLangPropsPath(String portalVersion);

	IPath getWpsPath(String portalVersion);
}
