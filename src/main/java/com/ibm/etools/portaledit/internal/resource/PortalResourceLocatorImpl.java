/*
 * Implements PortalResourceLocator by resolving a portal version string to an archive info entry
 * and forwarding each query to a Locator built from that entry. The archive info list is read once
 * in the constructor, and Locators are cached per requested version string. Every version-keyed
 * method follows the same steps: create and cache the Locator if absent, return null when no entry
 * matches, otherwise delegate. getInstance hands out one lazily created shared instance, but the
 * public constructor can also build separate objects with their own caches.
 */
package com.ibm.etools.portaledit.internal.resource;

import com.ibm.etools.portaledit.internal.PortalResourceLocator;
import com.ibm.etools.portaledit.internal.PortalSampleItem;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.utils.VersionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IPath;

public class PortalResourceLocatorImpl implements PortalResourceLocator {
	/**
	 * Set on the first getInstance call and never reset by this class.
	 */
	private static PortalResourceLocatorImpl instance = null;
	/**
	 * Read once at construction; searched by createLocator and by the two version-listing methods.
	 */
	private List portalProjectArchiveInfoList;
	/**
	 * Keyed by the version string exactly as the caller passed it, so two different strings that
	 * match the same entry each get their own Locator.
	 */
	private Map locators;
	public PortalResourceLocatorImpl(){
		locators = new HashMap();
		// The reader is used only here; only its list is kept.
		PortaleditRegistryReader reader = new PortaleditRegistryReader();
		portalProjectArchiveInfoList = reader.getPortalProjectArchiveInfoList();
	}
	/**
	 * Creates the shared instance on the first call; later calls return that same object.
	 */
	public static PortalResourceLocatorImpl getInstance(){
		if(instance == null){
			instance = new PortalResourceLocatorImpl();
		}
		return instance;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getWarPath(java.lang.String)
	 */
	public IPath getWarPath(String portalVersion){
		// A version with no matching entry is not cached, so it is searched again on every call.
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		// The cast is needed because the map is raw; after the check above, the entry for this key
		// is present.
		return ((Locator)locators.get(portalVersion)).getWarPath();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getDefinitionPath(java.lang.String)
	 */
	public IPath getDefinitionPath(String portalVersion){
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getDefinitionPath();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getThemeSampleItems(java.lang.String)
	 */
	public PortalSampleItem[] getThemeSampleItems(String portalVersion){
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getThemeSampleItems();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getSkinSampleItems(java.lang.String, java.lang.String)
	 */
	public PortalSampleItem[] getSkinSampleItems(String portalVersion, String themeResourceRoot) {
		// themeResourceRoot is passed to the Locator unchanged.
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getSkinSampleItems(themeResourceRoot);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getDefaultSkin(java.lang.String, java.lang.String)
	 */
	public String getDefaultSkin(String portalVersion, String themeUniqueName) {
		// Two-argument form: the default skin for one theme, unlike getDefaultSkin(String), which
		// asks for the overall default skin.
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getDefaultSkin(themeUniqueName);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getDefaultTheme(java.lang.String)
	 */
	public String getDefaultTheme(String portalVersion){
		// A null result can mean either that no archive entry matched or that the Locator returned
		// null; the two cases look the same to callers.
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getDefaultTheme();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getDefaultSkin(java.lang.String)
	 */
	public String getDefaultSkin(String portalVersion){
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getDefaultSkin();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getResourceRoot(java.lang.String, java.lang.String)
	 */
	public String getResourceRoot(String portalVersion, String uniqueName){
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getResourceRoot(uniqueName);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getSkins(java.lang.String)
	 */
	public Map getSkins(String portalVersion){
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		// Whatever map the Locator returns is passed straight through.
		return ((Locator)locators.get(portalVersion)).getSkins();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getThemes(java.lang.String)
	 */
	public Map getThemes(String portalVersion){
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getThemes();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getSkinLocaleData(java.lang.String, java.lang.String)
	 */
	public Map getSkinLocaleData(String portalVersion, String skinUniqueName) {
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getSkinLocaleData(skinUniqueName);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getThemeLocaleData(java.lang.String, java.lang.String)
	 */
	public Map getThemeLocaleData(String portalVersion, String themeUniqueName) {
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getThemeLocaleData(themeUniqueName);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getAllowedSkins(java.lang.String, java.lang.String)
	 */
	public Set getAllowedSkins(String portalVersion, String themeUniqueName) {
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getAllowedSkins(themeUniqueName);
	}
	
	/**
	 * Uses the same two passes as PortalProjectArchiveInfo.getInstance: an exact
	 * VersionUtil.isEqual match is preferred, then the first isCompatible entry. Entries flagged
	 * fromUTE are not excluded here. A null return makes each public accessor return null.
	 */
	private Locator createLocator(String portalVersion){
		Iterator itr = portalProjectArchiveInfoList.iterator();
		while (itr.hasNext()) {
			PortalProjectArchiveInfo portalProjectArchiveInfo = (PortalProjectArchiveInfo) itr.next();
			if(VersionUtil.isEqual(portalProjectArchiveInfo.getPortalVersion(),portalVersion))
				return new Locator(portalProjectArchiveInfo);
		}
		itr = portalProjectArchiveInfoList.iterator();
		while (itr.hasNext()) {
			PortalProjectArchiveInfo portalProjectArchiveInfo = (PortalProjectArchiveInfo) itr.next();
			if(VersionUtil.isCompatible(portalProjectArchiveInfo.getPortalVersion(),portalVersion))
				return new Locator(portalProjectArchiveInfo);
		}
		return null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getEarPath(java.lang.String)
	 */
	public IPath getEarPath(String portalVersion) {
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getEarPath();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getPortalVersions()
	 */
	public String[] getPortalVersions() {
		// Lists the versions of entries not flagged fromUTE, in list order, with duplicates kept;
		// the zero-length array passed to toArray only fixes the element type.
		String[] array = new String[0];
		ArrayList list = new ArrayList();
		Iterator itr = portalProjectArchiveInfoList.iterator();
		while(itr.hasNext()){
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo)itr.next();
			if(!info.isFromUTE()){
				list.add(info.getPortalVersion());
			}
		}
		return (String[])list.toArray(array);
	}
	/**
	 * Complement of getPortalVersions: only entries flagged fromUTE.
	 */
	public String[] getPortalUTEVersions() {
		String[] array = new String[0];
		ArrayList list = new ArrayList();
		Iterator itr = portalProjectArchiveInfoList.iterator();
		while(itr.hasNext()){
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo)itr.next();
			if(info.isFromUTE()){
				list.add(info.getPortalVersion());
			}
		}
		return (String[])list.toArray(array);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getSkinTitle(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String getSkinTitle(String portalVersion, String skinUniqueName, String language) {
		// language is forwarded as given, unlike getLanguageString(String, String), which picks a
		// language itself.
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getSkinTitle(skinUniqueName,language);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getThemeTitle(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String getThemeTitle(String portalVersion, String themeUniqueName, String language) {
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getThemeTitle(themeUniqueName,language);
	}
	/**
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getLanguages(java.lang.String)
	 */
	public String[] getLanguages(String portalVersion) {
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getLanguages();
	}
	/**
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getLanguageString(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String getLanguageString(String portalVersion, String key, String language) {
		// key and language are forwarded unchanged after the usual Locator lookup.
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getLanguageString(key,language);
	}
	/**
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getLanguageString(java.lang.String, java.lang.String)
	 */
	public String getLanguageString(String portalVersion, String key) {
		// Passes the version's language list and the JVM default locale string (for example en_US)
		// to ModelUtil.convertLanguage. If that returns null, it uses en, then delegates to the
		// three-argument form.
		String language = ModelUtil.convertLanguage(Arrays.asList(getLanguages(portalVersion)),Locale.getDefault().toString());
		if(language == null) language = "en";
		return getLanguageString(portalVersion,key,language);
	}
	/**
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getJndiName(java.lang.String)
	 */
	public String getJndiName(String portalVersion) {
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getJndiName();
	}
	
	public IPath getNlsPath(String portalVersion){
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getNlsPath();
	}
	
	public IPath getLangPropsPath(String portalVersion){
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getLangPropsPath();
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.PortalResourceLocator#getWpsPath(java.lang.String)
	 */
	public IPath getWpsPath(String portalVersion) {
		// Uses the same lazy Locator lookup; an unmatched version gives null.
		if(!locators.containsKey(portalVersion)){
			Locator locator = createLocator(portalVersion);
			if(locator == null) return null;
			locators.put(portalVersion,locator);
		}
		return ((Locator)locators.get(portalVersion)).getWpsPath();
	}

}
