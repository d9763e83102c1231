package com.ibm.wps.portlets.admin.localizedsetting.utils;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingInfo;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;
import com.ibm.wps.util.LocalizedInformation;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

public class LocaleSettingUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(LocaleSettingUtil.class);

    /**
     * Gets the language list defined in the portal.
     * @param request portlet request
     * @return LanguageList
     * @throws ModelException
     */
    public static LanguageList getLanguageList(PortletRequest request) throws ModelException {
        if (logger.isLogging(111))
            logger.entry(111, "getLanguageList");
        ModelUtil modelUtil = ModelUtil.from(request);
        LanguageList portalLanguagesList = modelUtil.getLanguageList();
        if (logger.isLogging(111))
            logger.exit(111, "getLanguageList");
        return portalLanguagesList;
    }

	/**
	 * sorting the collection leveraging the locale info
	 * @param aLangList language list
	 * @param aLocale locale
	 * @return List
	 */
	public static List getSortedLanguageList(
		LanguageList aLangList,
		 final Locale aLocale) throws ModelException {
	 	if ( logger.isLogging( 111 ) )
             logger.entry( 111, "getSortedLanguageList" );
		
		List aList = new ArrayList();
		
		// A null list or a null locale yields an empty list, never null, so callers can iterate
		// the result directly.
		if ( aLangList == null || aLocale == null ) {
			return aList;
		}
		
		if ( logger.isLogging( 111 ) )
             logger.text( 111, "getSortedLanguageList", "start sorting on locale : " + aLocale.toString() );
		
		// The languages are copied into a new ArrayList, so the sort works on that list and leaves
		// the LanguageList untouched.
		Iterator aIter = aLangList.iterator();
		Language aLang = null;
		
		//construct a list
		while ( aIter.hasNext() ) {
			aLang = (Language)aIter.next();
			aList.add( aLang );	
		}
		
		Locale theLocale = aLocale;
	
		//now do the sort	
		Collections.sort( aList, 
		new Comparator() {
			public int compare ( Object a, Object b ) {
				
				// A new Collator is built for every comparison. PRIMARY strength compares base
				// letters only, so titles that differ only in case or accents sort as equal.
				// Titles are read in the given locale, so the order depends on that locale.
				Collator myCollator = Collator.getInstance( theLocale );
				myCollator.setStrength( Collator.PRIMARY );
				
				String s1 = ((Language)a).getTitle( theLocale );
				String s2 = ((Language)b).getTitle( theLocale );

				return (myCollator.compare( s1, s2 ));
			}
		} );
		
		if ( logger.isLogging( 111 ) )
             logger.exit( 111, "getSortedLanguageList" );

		return ( aList );
	}
    
    
	/**
	 * Get the Language for the given locale
	 * @param aLangList language list
	 * @param aLocale locale
	 * @return Language
	 */
	public static Language getLanguage(
		Iterator aLangList,
		 String aLocale ) throws ModelException {
	 	if ( logger.isLogging( 111 ) )
             logger.entry( 111, "getLanguage" );
		
		Language aLang = null;
		Locale aLoc = null;
		
		while ( aLangList.hasNext() ) {
			aLang = (Language)aLangList.next();
			aLoc = aLang.getLocale();
			
			// aLocale must be in Locale.toString() form, such as "en_US"; "en-US" matches nothing.
			// A null aLocale throws NullPointerException.
			if ( aLocale.equals ( aLoc.toString() ) )
				break;
			aLang = null;
		} 
		
		if ( logger.isLogging( 111 ) )
             logger.exit( 111, "getLanguage", aLang );

		return ( aLang );
	}
	
	/**
	 * gets the locale title for a given locale
	 * @return String language title for the given locale
	 */
	public static String getLanguageTitle (PortletRequest request, Locale aLocale) throws ModelException {
	
		if ( logger.isLogging( 111 ) )
             logger.entry( 111, "getLanguageTitle", aLocale );
             
		// The language is looked up by aLocale, but its title is read in request.getLocale(). The
		// result is therefore the name of aLocale's language as seen from the request's locale.
		String title = null;
		
		//get the language list	for request passed
        LanguageList aList = getLanguageList( request );
        
	    //get the current language
	    Language aLang = LocaleSettingUtil.getLanguage( aList.iterator(), aLocale.toString());
	    //get the title in the request's locale
	    if ( aLang != null )
	        title = aLang.getTitle(request.getLocale());
  
		if ( logger.isLogging( 111 ) )
             logger.exit( 111, "getLanguageTitle", title );

		return ( title );      
	}
	
	/**
	 * given the request and a string object of the locale, return a locale object
	 * @param request portlet request
	 * @param aLocale locale as a string object
	 * @return Locale
	 */
	public static Locale getLocaleFromString (PortletRequest request, String aLocale) throws ModelException {
	
		if ( logger.isLogging( 111 ) )
             logger.entry( 111, "getLocaleFromString", aLocale );
             
		Locale locale = null;
			
	    //iterate the portal languages
		Iterator aLangList = LocaleSettingUtil.getLanguageList(request).iterator();
	    
		Locale aLoc = null;
		Language aLang = null;
		
		while ( aLangList.hasNext() ) {
			aLang = (Language)aLangList.next();
			aLoc = aLang.getLocale();
			
			// The portal's own Locale object is returned for a matching string. When no portal
			// language matches, the result is null.
			if ( aLocale.equals ( aLoc.toString() ) ) {
				locale = aLoc;
				break;
			}
		} 
  
		if ( logger.isLogging( 111 ) )
             logger.exit( 111, "getLocaleFromString", locale );

		return ( locale );      
	}	
	
	/**
	 * return the LocalizedInformation bean for setting purpose. 
	 * 
	 * @param request PortletRequest object
	 * @param aBean ResourceLocalizedSettingsBean bean
	 * @return LocalizedInformation object
	 */
	
    public static LocalizedInformation getLocalizedInformationFromLocalizedBean (
    	PortletRequest request,
    	ResourceLocalizedSettingsBean aBean ) throws ModelException {
    		
		Map aLocaleSettingsMap = aBean.getLocaleSettings();
		ObjectID aResourceOid = AdminPortletUtils.getObjectIDFromString( aBean.getResourceOid() );
		LocalizedInformation aLocalizedInformation = null;
		
		// Only locales of portal languages are copied, and bean entries for other locales are
		// ignored. If the language list is null, the method returns null.
		LanguageList portalLanguagesList = LocaleSettingUtil.getLanguageList(request);
		
		if ( portalLanguagesList != null ) {
				
			//only locales defined on the portal are considered
			Iterator portalLanguagesIterator = portalLanguagesList.iterator();
		
			Locale loc = null;
			Language lang = null;
			ResourceLocalizedSettingInfo aInfo = null;
		
			// The three collections are filled together, so each collected locale has exactly one
			// title entry and one description entry.
			Map titles = new HashMap();
			Map descriptions = new HashMap();
			Collection locales = new ArrayList();
		
			while(portalLanguagesIterator.hasNext())
			{
				lang = (Language)portalLanguagesIterator.next();
					
				loc = lang.getLocale();
				
				// The bean's map is keyed by Locale objects, so a lookup only hits when its key
				// equals the language's Locale. Locales with no info are left out of all three
				// collections.
				aInfo = (ResourceLocalizedSettingInfo) aLocaleSettingsMap.get(loc);

				if ( aInfo != null ) {
                    if ( logger.isLogging( 111 ) )
                        logger.text( 111, "setWSProducerLocaleSettings","Localized information will be updated.. " + aInfo.toString());
					
					titles.put(loc, aInfo.getTitle() );
					descriptions.put(loc, aInfo.getDescription());
					locales.add(loc);
				}
			}
				
			//build the localized information from the collected settings
			aLocalizedInformation = new LocalizedInformation (
				aResourceOid,
				titles,
				descriptions,
				locales );
		}
		
		return ( aLocalizedInformation );
    }
}
