/*
 * Finds portal theme and skin preview images, the list of portal languages, and localized language
 * names for a portal project. It takes every path from a PortalProjectArchiveInfo and reads theme
 * and skin definitions through a PortalDefinitionResolver that is built on first use. Sample item
 * lists are built on first request and kept for later calls. They come from the wps.war inside the
 * EAR when the EAR path names an existing file, and otherwise from a scan of the wps folder on
 * disk. The language list is cached once loaded, and localized language names are cached per
 * target language in displayLangs. Archives and streams opened along the way are closed through
 * two shared helpers.
 */
package com.ibm.etools.portaledit.internal.resource;

import com.ibm.etools.j2ee.commonarchivecore.CommonarchiveFactory;
import com.ibm.etools.j2ee.commonarchivecore.EARFile;
import com.ibm.etools.j2ee.commonarchivecore.WARFile;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.commonarchivecore.helpers.ArchiveOptions;
import com.ibm.etools.j2ee.commonarchivecore.impl.WARFileImpl;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalSampleItem;
import com.ibm.etools.portaledit.internal.project.MessageUtil;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Apart from info, all state is filled lazily by the getters below, so a new instance does no file
 * access until one of them is called.
 */
public class Locator {

    /**
     * Supplies every path used here (EAR, WAR, wps folder, definition file, NLS folder, language
     * properties), plus the portal version and UTE flag that choose where language names are read
     * from.
     */
    private PortalProjectArchiveInfo info;

    /**
     * Stays null until initThemeAndSkinSampleItemList runs. It also stays null if the EAR has no
     * WARFile named wps.war, and then each getter call repeats the initialization.
     */
    private List themeSampleItemList;

    /**
     * Holds the skin preview items for all themes; getSkinSampleItems filters it per theme on each
     * call instead of keeping per-theme lists.
     */
    private List skinSampleItemList;

    /**
     * Null until getLanguages loads the language properties; after a failed load it stays null, so
     * the next call tries the file again.
     */
    private String[] languages = null;

    // Cache of maps containing localized languages.
    private Map displayLangs; // Key: Language Name, Value: map (key:
                              // language, value: language string in display lang.)


    private PortalDefinitionResolver resolver;
    
    /**
     * Name of the directory for user-defined theme or skin
     */
    private final String USERDEF = "Userdef"; //$NON-NLS-1$
    
    /**
     * Only property keys starting with this prefix count as languages, and the rest of the key is
     * parsed as the sort index, e.g. "language.3" gives index 3.
     */
    private final String LANGUAGE_PREFIX = "language."; //$NON-NLS-1$
    
    /**
     * Path to the jar containing the localized language strings.
     */
    private final String LOCALE_NAMES_JAR = "shared/app/wp.ui.jar"; //$NON-NLS-1$
    
    /**
     * Location of the language string files.
     */
    private final String LOCALE_NAMES_LOCATION = "WEB-INF/classes/nls/"; //$NON-NLS-1$
    
    /**
     * Preview GIF names
     */
    private final String[] PREVIEW_NAMES = { "preview_rtl.gif", "preview.gif" }; //$NON-NLS-1$ //$NON-NLS-2$
    
    /**
     * Only keeps info and creates the empty name cache; nothing is read from disk here.
     */
    Locator(PortalProjectArchiveInfo info) {
        this.info = info;
        displayLangs = new HashMap();
    }
    
    
    /**
     * Returns the skins allowed for the given theme. It first builds the shared lists if needed,
     * then keeps only items whose unique name is in the resolver's allowed set for that theme. The
     * result follows the order of skinSampleItemList and is empty when the lists could not be
     * built.
     */
    PortalSampleItem[] getSkinSampleItems(String theme) {
        if (skinSampleItemList == null)
            initThemeAndSkinSampleItemList();

        // The check is repeated because initialization can leave the list null when the EAR holds
        // no wps.war WARFile.
        if (skinSampleItemList != null) {
            Set allowedSkins = getAllowedSkins(theme);
            List resultList = new ArrayList();
            for (Iterator iter = skinSampleItemList.iterator(); iter.hasNext();) {
                PortalSampleItem element = (PortalSampleItem) iter.next();
                if (allowedSkins.contains(element.getUniqueName())) {
                    resultList.add(element);
                }
            }
            PortalSampleItem[] result = new PortalSampleItem[resultList.size()];
            resultList.toArray(result);
            return result;

        } else
            return new PortalSampleItem[0];
    }

    /**
     * Returns every theme preview item in the order it was found, building the shared theme and
     * skin lists on first use; when they cannot be built, the result is an empty array rather than
     * null.
     */
    PortalSampleItem[] getThemeSampleItems() {
        if (themeSampleItemList == null)
            initThemeAndSkinSampleItemList();

        if (themeSampleItemList != null) {
            PortalSampleItem[] result = new PortalSampleItem[themeSampleItemList.size()];
            themeSampleItemList.toArray(result);
            return result;
        } else
            return new PortalSampleItem[0];
    }

    

    /**
     * @return Returns the warFilePath.
     */
    public IPath getWarPath() {
        return info.getWarfilePath();
    }

    /**
     * @return Returns the earFilePath.
     */
    public IPath getEarPath() {
        return info.getEarfilePath();
    }

    /**
     * @return Returns the wpsFolderPath.
     */
    public IPath getWpsPath() {
        return info.getWpsFolderPath();
    }

    /**
     * @return Returns the definitionFilePath.
     */
    public IPath getDefinitionPath() {
        return info.getDefinitionFilePath();
    }
  
    /**
     * Each resolver-backed getter below goes through getResolver, so the definition file is parsed
     * only once per instance.
     */
    String getDefaultSkin(String theme) {
        return getResolver().getDefaultSkin(theme);
    }

    String getDefaultSkin() {
        return getResolver().getDefaultSkin();
    }

    String getDefaultTheme() {
        return getResolver().getDefaultTheme();
    }

    /**
     * Resolve resource root (eg. html) using unique name
     * 
     * @param uniqueName
     */
    String getResourceRoot(String uniqueName) {
        return getResolver().getResourceRoot(uniqueName);
    }

    /**
     * Get all skins (key: unique name, value: location)
     */
    Map getSkins() {
        return getResolver().getSkins();
    }

    /**
     * Get all themes (key: unique name, value: location)
     */
    Map getThemes() {
        return getResolver().getThemes();
    }

    /**
     * Maps a locale code to the base name of the message key for the skin's title; getSkinTitle
     * reads this map.
     */
    Map getSkinLocaleData(String uniqueName) {
        return getResolver().getSkinLocaleData(uniqueName);
    }

    Map getThemeLocaleData(String uniqueName) {
        return getResolver().getThemeLocaleData(uniqueName);
    }

    /**
     * Get the skin title.
     * 
     * @param uniqueName
     *            Unique name of the skin.
     * @param locale
     *            Locale Code
     * @return The locale-specific skin title.
     */
    String getSkinTitle(String uniqueName,String locale)
    {
        String bundleName = (String)getSkinLocaleData(uniqueName).get(locale);
        if (bundleName == null) 
            return null;
        else
        {
            bundleName += ".title";
            return MessageUtil.getString(bundleName, new Locale(locale), 
                    getDefinitionPath().removeFileExtension() );
        }
    }

    /**
     * Get the theme title.
     * 
     * @param uniqueName
     *            Unique name of the theme.
     * @param locale
     *            Locale Code
     * @return The locale-specific theme title.
     */
    String getThemeTitle(String uniqueName, String locale)
    {
        String bundleName = (String)getThemeLocaleData(uniqueName).get(locale);
        if (bundleName == null)
            return null;
        else
        {
            bundleName += ".title";
            return MessageUtil.getString(bundleName, new Locale(locale), 
                    getDefinitionPath().removeFileExtension());
        }
    }

    /**
     * Reads the language properties file once and returns its languages, ordered as follows. Keys
     * "language.N" whose N is a usable, unused index come first, in index order. All other
     * language keys come after them, in the properties enumeration order. For example, with
     * language.0=en, language.2=de and language.x=fr (size 3), the result is en, de, fr. Returns
     * null when the file cannot be opened or read.
     */
    String[] getLanguages() {       
        if (languages == null) { 
            
            // Load the language properties file, parse out the list of languages
            InputStream is= null;
        
            try
            {
                File f = info.getLangPropsPath().toFile();
                is= new FileInputStream(f);
            } 
            catch (IOException e) 
            {
                closeInputStream(is);
                return null;
            }
            catch (NullPointerException npe) {
                closeInputStream(is);
                return null;
            }
        
            Properties prop= new Properties();
            try
            {
                prop.load(is);
            }
            catch (IOException e)
            {
                // TODO: Log error
                return null;
            }
            finally
            {
                closeInputStream(is); 
            }
            
            // Fill in the listed languages, sorted by their index
            ArrayList languageAL = new ArrayList();
            languageAL.ensureCapacity(prop.size());
       
            Enumeration propNames = prop.propertyNames();
            Object language;
            int langAsIntValue = -1;
            // The array is sized to the number of properties, so an index of that size or more, or
            // a negative one, throws and is handled as a secondary language. With 3 properties,
            // language.5 would be added at the end.
            Object[] largestPrimaryLangs = new Object[prop.size()];
            ArrayList secondaryLangs = new ArrayList();
   
            while (propNames.hasMoreElements()) {               
                String key = (String)propNames.nextElement();
                
                if (key.startsWith(LANGUAGE_PREFIX) ) {

                    // Get the key (after language.). Parse it to an int.
                    // If cleanly parsed, insert into "largestPrimaryLangs" array of languages
                    // If not an int or already have one, then tack onto unordered "secondaryLangs" list

                    try {
                        langAsIntValue = Integer.parseInt(key.substring(LANGUAGE_PREFIX.length()));
                        // When two keys parse to the same index (e.g. "language.1" and
                        // "language.01"), the first one enumerated takes the slot and the other
                        // becomes secondary.
                        if (largestPrimaryLangs[langAsIntValue] == null)
                            largestPrimaryLangs[langAsIntValue] = prop.get(key);
                            
                        else
                            secondaryLangs.add(prop.get(key));
                    }
           
                    catch( Throwable t){
                         // not a usable index, keep it as a secondary language
                         secondaryLangs.add(prop.get(key));
                    }                  
                }                               
            }
            
            // Take the array of language names ("en","es",...) in index order
            // and add them to our languageAL.                           
            for (int i=0; i < largestPrimaryLangs.length; i++) {
                // Empty slots, from unused indexes or non-language keys, are skipped, so gaps in
                // the numbering leave no null entries.
                if (largestPrimaryLangs[i] != null)  {
                    language = largestPrimaryLangs[i];              
                    languageAL.add(language);
                }
            }
            
            // Add all secondary languages to our array list
            languageAL.addAll(secondaryLangs);
       
            // Convert the array list of languages into a value array
            languages = (String[])languageAL.toArray(new String[0]);
        }
        
        return languages;
    }

    /**
     * Given a language, localize the name in another language.
     * 
     * @param language
     *            General language (ie. "en")
     * @param localizeToLanguage
     *            Desired language (ie. "zh")
     * @return The name of language in localizeToLanguage
     */
    String getLanguageString(String language, String localizeToLanguage) {
        
        InputStream is= null;
        Map langs = null;
        EARFile earFile = null;
        ZipFile zippy = null;
        String langStr = null; 
        
        // Load the language names from the LocaleNames properties. If they are not
        // available, fall back to the locale's display language.
        
        if (! displayLangs.containsKey(localizeToLanguage) ) {
           
            // Picks where the file comes from. For the UTE with a 5.0.2 portal, it is read from
            // WEB-INF/classes/nls/ inside the EAR's wps.war. For other UTE versions, it is the
            // nls/ entry of wp.ui.jar under the NLS path. Outside the UTE, it is a plain file in
            // the NLS folder.
            try {
                String propsFileName = "LocaleNames_" + localizeToLanguage + ".properties";
                if (info.isFromUTE()) {
                    // Read-only options are set because the EAR is opened only to read one entry
                    // and is closed again below.
                    if( info.getPortalVersion().startsWith( "5.0.2")){
                        ArchiveOptions opts = new ArchiveOptions();
                        opts.setIsReadOnly( true );
                        earFile = CommonarchiveFactory.eINSTANCE.openEARFile( opts, getEarPath().toOSString());
                        Object f= earFile.getFile( "wps.war"); //$NON-NLS-1$
                        if (f instanceof WARFile )
                            is= ((WARFile)f).getInputStream(LOCALE_NAMES_LOCATION + propsFileName);
                    }
                    else{
                        IPath nlsLangPath = info.getNlsPath().append( LOCALE_NAMES_JAR );
                        zippy = new ZipFile( nlsLangPath.toFile() );
                        ZipEntry ze = zippy.getEntry( "nls/" + propsFileName );
                        is = zippy.getInputStream(ze);                 
                    }
                }
                else {                
                    IPath propFile = info.getNlsPath();
                    is = new FileInputStream(propFile.append(propsFileName).toFile());
                }               
            }
            catch (IOException e) {
                // Each failure closes whatever was opened so far and returns null without caching
                // anything, so a later call for the same target tries again.
                closeInputStream(is);
                closeArchives(earFile, zippy);
                return null;
            }
            catch (NullPointerException npe) {
                closeInputStream(is);
                closeArchives(earFile, zippy);
                return null;
            }
            catch (OpenFailureException f) {
                closeInputStream(is);
                closeArchives(earFile, zippy);
                return null;
            }
            
            // The stream stays null when wps.war is not a WARFile; then nothing is cached and the
            // archives are closed in the else branch.
            if (is != null) {                
                Properties langProps = new Properties();
                try {
                    langProps.load(is);
                }
                catch (IOException e) {
                    // TODO: Log error
                    return null;
                }
                finally {
                    // Closing in finally ensures the EAR or jar is released even when load fails
                    // and the method returns null.
                    closeInputStream(is); 
                    closeArchives(earFile, zippy);
                }
                                
                langs = new HashMap();
                
                // The entries are copied into a plain HashMap keyed by language code; that map is
                // what later lookups for this target language use.
                for (Iterator it= langProps.keySet().iterator(); it.hasNext(); ) {
                    String key = (String)it.next();
                    langs.put(key,langProps.get(key));
                }                                        
                displayLangs.put(localizeToLanguage, langs);
            }
            else
                closeArchives(earFile, zippy);
        }
        
        // Read back from the cache, so a first call and a repeat call take the same lookup path;
        // langs is null if the properties could not be loaded.
        langs = (Map)displayLangs.get(localizeToLanguage);
        if (langs != null) {
            langStr = (String)langs.get(language);
        }
        
        // If nothing was found (including null langs), use the locale's display language
        if (langStr == null) {
            langStr = 
                ProjectUtil.getLocale(language).getDisplayLanguage(ProjectUtil.getLocale(localizeToLanguage));
        }
        return langStr;
    }
    
    /**
     * Builds both sample lists from the EAR's wps.war. Every preview file under themes/html or
     * skins/html whose path passes the validity checks becomes an item named after its folder's
     * unique name. When the resource plugin for this portal version has a RADpreview image for the
     * same unique name, that file path replaces the WAR path. Open failures are logged and leave
     * the lists as they were.
     */
    private void initThemeAndSkinSampleItemListFromEar() {
        ArchiveOptions opts = new ArchiveOptions();
        opts.setIsReadOnly( true );
        EARFile earFile = null;
        try {
            earFile = CommonarchiveFactory.eINSTANCE.openEARFile( opts, getEarPath().toOSString());
            Object f= earFile.getFile( "wps.war"); //$NON-NLS-1$
            List editorPreviewThemes = null;
            List editorPreviewSkins = null;

            if (f instanceof WARFile) {
                WARFile wps_war = (WARFile) f;
                // The WAR entries are filtered to the preview names; isValidThemePreviewPath later
                // keeps only the one that matches the current locale's text direction.
                editorPreviewThemes = ((WARFileImpl) wps_war).filterFiles( "themes/html", PREVIEW_NAMES); //$NON-NLS-1$
                editorPreviewSkins = ((WARFileImpl) wps_war).filterFiles( "skins/html", PREVIEW_NAMES); //$NON-NLS-1$

                PortalDefinitionResolver resolver = getResolver();

                // Both lists are created only once wps.war is found, so if it is missing they stay
                // null and the getters return empty arrays.
                themeSampleItemList = new ArrayList();
                skinSampleItemList = new ArrayList();

                // Arabic and Hebrew default locales select the right-to-left preview image,
                // matching the choice made in isValidThemeOrSkinPreviewPath.
                Locale l = Locale.getDefault();
                String language = l.getLanguage();
                String previewGif = "RADpreview.gif"; //$NON-NLS-1$
                if (language.equals( "ar") //$NON-NLS-1$
                        || language.equals( "he")) { //$NON-NLS-1$
                    // right-to-left preview for Arabic and Hebrew
                    previewGif = "RADpreview_rtl.gif"; //$NON-NLS-1$
                }
                
                //first, find all themes in RB jar
                Hashtable itemTable = new Hashtable();
                // May be null when no resource plugin instance exists for this portal version;
                // then every item keeps its WAR path.
                PortalProjectArchiveInfo rbInfo = PortalProjectArchiveInfo.getResourcePluginInstance(info.getPortalVersion());
                
                if (rbInfo!=null) {
                
                    List nlsSampleLocations = findEntries( rbInfo.getWpsFolderPath().append( "themes/html"), previewGif );
                    for(Iterator iter = nlsSampleLocations.iterator();iter.hasNext(); ) {
                        IPath loc = new Path((String)iter.next());
                        // The preview's parent folder name is mapped to a unique name; for
                        // example, .../themes/html/Corp/RADpreview.gif looks up "Corp". Folders
                        // the resolver does not know are left out.
                        String uniqueName = resolver.getThemeUniqueName(loc.removeLastSegments(1).lastSegment());
                        if (uniqueName != null) {
                            itemTable.put(uniqueName, loc);
                        }
                    }
                    
                }
                
                // Only themes found in the WAR produce items; an override path from itemTable that
                // has no matching WAR preview is not used.
                for(Iterator iter = editorPreviewThemes.iterator();iter.hasNext();) {
                    Object o = iter.next();
                    if (o instanceof com.ibm.etools.j2ee.commonarchivecore.File) {
                        IPath path = new Path(((com.ibm.etools.j2ee.commonarchivecore.File)o).getURI());
                        if (isValidThemePreviewPath(path)) {
                            String uniqueName = resolver.getThemeUniqueName(path.removeLastSegments(1).lastSegment());
                            if (uniqueName != null) {
                                IPath addPath = (IPath) itemTable.get(uniqueName);
                                if( addPath == null)
                                    themeSampleItemList.add(new PortalSampleItem(path,uniqueName));
                                else
                                    themeSampleItemList.add( new PortalSampleItem(addPath,uniqueName));
                            }
                        }
                    }
                }
                
                
                //then, find all skins in RB jar 
                itemTable = new Hashtable();
                
                if (rbInfo!=null) {
                
                    List nlsSampleLocations = findEntries( rbInfo.getWpsFolderPath().append( "skins/html"), previewGif );
                    for(Iterator iter = nlsSampleLocations.iterator();iter.hasNext(); ) {
                        IPath loc = new Path((String)iter.next());
                        String uniqueName = resolver.getSkinUniqueName(loc.removeLastSegments(1).lastSegment());
                        if (uniqueName != null) {
                            itemTable.put(uniqueName, loc);
                        }
                    }
                    
                }
                
                // Same merge as for themes, but using skins/html and skin unique names.
                for(Iterator iter = editorPreviewSkins.iterator();iter.hasNext();) {
                    Object o = iter.next();
                    if (o instanceof com.ibm.etools.j2ee.commonarchivecore.File) {
                        IPath path = new Path(((com.ibm.etools.j2ee.commonarchivecore.File)o).getURI());
                        if (isValidSkinPreviewPath(path)) {
                            String uniqueName = resolver.getSkinUniqueName(path.removeLastSegments(1).lastSegment());
                            if (uniqueName != null) {
                                IPath addPath = (IPath) itemTable.get(uniqueName);
                                if( addPath == null)
                                    skinSampleItemList.add(new PortalSampleItem(path,uniqueName));
                                else
                                    skinSampleItemList.add( new PortalSampleItem(addPath,uniqueName));
                            }
                        }
                    }
                }

                
            }
        }catch( OpenFailureException ofe){
            PortalEditPlugin.getDefault().log( ofe);
        }catch( FileNotFoundException fnfe){
            PortalEditPlugin.getDefault().log( fnfe);
        }finally{
            // The EAR is closed in every case, including after a logged open failure, when earFile
            // may still be null.
            closeArchives( earFile, null);
        }
    }
    
    /**
     * Builds both lists, from the EAR when its path is an existing file and otherwise by scanning
     * the wps folder. In the folder case, each RADpreview image (or its right-to-left variant) in
     * a subfolder whose name the resolver maps to a unique name becomes one item.
     */
    private void initThemeAndSkinSampleItemList() {
    	
    	if(getEarPath().toFile().isFile()) {
    		initThemeAndSkinSampleItemListFromEar();
    	}else {
    	
	        PortalDefinitionResolver resolver = getResolver();
	        
	        Locale l = Locale.getDefault();
	        String language = l.getLanguage();
	        String previewGif = "RADpreview.gif"; //$NON-NLS-1$
	        if (language.equals( "ar") //$NON-NLS-1$
	                || language.equals( "he")) { //$NON-NLS-1$
	            // right-to-left preview for Arabic and Hebrew
	            previewGif = "RADpreview_rtl.gif"; //$NON-NLS-1$
	        }
	        
	        // The items keep absolute file paths, because findEntries returns absolute paths.
	        List themePath = findEntries(getWpsPath().append("themes/html"), previewGif);
	        
	        themeSampleItemList = new ArrayList();
	        for (Iterator iter = themePath.iterator(); iter.hasNext(); ) {
	            
	            IPath previewFile = new Path( (String)iter.next());
	            
	            String themeUniqueName = resolver.getThemeUniqueName(previewFile.removeLastSegments(1).lastSegment());
	            // Folders that are not defined as themes in the definition file are skipped, so
	            // stray directories produce no items.
	            if(themeUniqueName == null) {
	                continue;
	            }
	            themeSampleItemList.add(new PortalSampleItem(previewFile, themeUniqueName));
	        }
	        
	        List skinPath = findEntries(getWpsPath().append("skins/html"), previewGif);
	        
	        skinSampleItemList = new ArrayList();
	        for (Iterator iter = skinPath.iterator(); iter.hasNext(); ) {
	            
	            IPath previewFile = new Path( (String)iter.next());
	            
	            String skinUniqueName = resolver.getSkinUniqueName(previewFile.removeLastSegments(1).lastSegment());
	            if(skinUniqueName == null) {
	                continue;
	            }
	            skinSampleItemList.add(new PortalSampleItem(previewFile, skinUniqueName));
	        }
    	}
    }
    
    /**
     * Looks one level below startFolderPath and returns the absolute path of fileName in each
     * subfolder, at most one per subfolder. Subfolders named USERDEF are skipped. For example,
     * themes/html/A/RADpreview.gif and themes/html/Userdef/RADpreview.gif give only the first. The
     * result is empty for null arguments or a missing folder, and its order follows
     * File.listFiles.
     */
    protected List findEntries(IPath startFolderPath, String fileName) {
        List list = new ArrayList();
        if (startFolderPath == null || fileName == null)  {
            return list;
        }

        File f = startFolderPath.toFile();
        if (!f.exists() || !f.isDirectory()) {
            return list;
        }

        File files[] = f.listFiles();

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                if (!(files[i].getName()).equals(USERDEF)) {
                    // Stops at the first name match in each subfolder, so each theme or skin
                    // folder adds at most one entry.
                    File f2[] = files[i].listFiles();

                    for (int j = 0; j < f2.length; j++) {
                        if ((f2[j].getName()).equals(fileName)) {
                            list.add(f2[j].getAbsolutePath());
                            break;
                        }
                    }
                }

            }
        }

        return list;
    }
    
    
    /**
     * Returns the resolver's set of skin unique names allowed for a theme; getSkinSampleItems
     * matches items against it.
     */
    Set getAllowedSkins(String uniqueName) {
        return getResolver().getAllowedSkin(uniqueName);
    }

    /**
     * Creates the resolver on first use from the definition file path and then reuses it. If the
     * path is null, it returns null and caches nothing, so a later call can still create it.
     */
    private PortalDefinitionResolver getResolver() {
        if (resolver == null) {
            IPath definitionFilePath = info.getDefinitionFilePath();
            if (definitionFilePath == null) {
                return null;
            }
            resolver = new PortalDefinitionResolver(definitionFilePath.toString());
        }
        return resolver;
    }
    
    private boolean isValidThemePreviewPath(IPath path) {
        return isValidThemeOrSkinPreviewPath(path, "themes/html"); //$NON-NLS-1$    
    }

    private boolean isValidSkinPreviewPath(IPath path) {
        return isValidThemeOrSkinPreviewPath(path, "skins/html"); //$NON-NLS-1$
    }
    
    /**
     * Accepts a WAR-relative path only when its last segment is the preview image for the default
     * locale's direction (preview_rtl.gif for Arabic and Hebrew, preview.gif otherwise), it starts
     * with kind, and it has exactly four segments. For example, themes/html/Corp/preview.gif
     * passes, but themes/html/Corp/en/preview.gif has five segments and fails.
     */
    private boolean isValidThemeOrSkinPreviewPath(IPath path, String kind) {
        String language = Locale.getDefault().getLanguage();
        if( language.equals( "ar") 
                || language.equals( "he")) {
            if( !path.lastSegment().equals( "preview_rtl.gif")) {
                return false;
            }
        }else {
            if( !path.lastSegment().equals( "preview.gif")) {
                return false;
            }
        }
        String pathName = path.toString();
        if( pathName.startsWith( kind) 
                && path.segments().length == 4){   //format should be themes/html/<unique name>/preview.gif
            return true;
        }
        
        return false;
    }

    public String getJndiName() {
        return info.getJndiName();
    }
    
    /**
     * Either argument may be null, so callers can pass whatever they managed to open. A failure to
     * close the zip is logged rather than thrown, so cleanup never hides the original outcome.
     */
    private void closeArchives(EARFile earFile, ZipFile zippy) {
        if (earFile != null) {
            earFile.close();
        }
        if (zippy != null) {
            try {
                zippy.close();
            } catch (IOException e) {
                PortalEditPlugin.getDefault().log( e );
            }
        }
    }

    /**
     * Null-tolerant close used on both success and error paths; an IOException on close is logged
     * and not propagated.
     */
    private void closeInputStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                PortalEditPlugin.getDefault().log( e );
            }
        }
    }


    public IPath getNlsPath() {        
        return info.getNlsPath();
    }
    
    public IPath getLangPropsPath() {
        return info.getLangPropsPath();
    }

    
}
