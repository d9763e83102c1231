package com.ibm.wps.engine.tags;

import com.ibm.portal.content.LayoutControl;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;
import com.ibm.wps.util.LocaleUtils;

import java.util.Locale;
import java.util.Set;

import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.pluto.om.common.Language;
import org.apache.pluto.om.common.LanguageSet;

/**
 * Tag to control the output based on the language of localizable string properties -
 * particularly for RTL languages.
 * 
 * Special case, if "portlet" is given as the value to the attribute,
 * then the title attribute of the portlet is searched
 * for the value to do the test on.
 */                                                                            
public class BidiTag extends TagSupport {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String DIRECTION_LTR = "ltr";
    /** The Logger.    */
    private static final Logger logger =
            LogManager.getLogManager().getLogger(com.ibm.wps.engine.tags.BidiTag.class);

    private String iAttribute = null;
    /**
     * Language of the explicit locale attribute. It replaces the request locale's language, but
     * only when no attribute is set.
     */
    private String iLocaleLanguage = null;
	
	/** If dirRTL is true then this tag is used when the page is RTL. */
	private boolean dirRTL = true;

    /**
     * Includes the body only when the tested language's direction matches dir. With RTL, the
     * default, that means languages in Localizer.getBidi(); with "ltr" it means all others.
     * Attribute values other than "portlet", and any exception, include the body.
     */
    public int doStartTag() {
        if (logger.isLogging(111))
			logger.entry(111, "BidiTag.doStartTag");

		try {
			Locale desiredLocale = null;
			desiredLocale = pageContext.getRequest().getLocale();
			// Without a request locale the body is skipped, whatever the attribute.
			if (desiredLocale == null) {
				if (logger.isLogging(111))
					logger.text(
						111,
						"BidiTag.doStartTag()",
						"desired locale not found");
				return SKIP_BODY;
			}

			//Get the set of languages supported by the Bidi-engine
			Set bidis = Localizer.getBidi();

			// If no attribute specified do tests based on locale only.
			if (iAttribute == null) {

				String language = null;
				if (iLocaleLanguage != null) {
					language = iLocaleLanguage;
				} else	{
					language = desiredLocale.getLanguage();
				}
				
				boolean isBidi = bidis.contains(language);

				if (logger.isLogging(110))
					logger.text(
						110,
						"BidiTag.doStartTag",
						"BidiTag, attribute not set, language={0}, isBidi={1}, dirRTL={2}",
						new Object[] {
							language,
							new Boolean(isBidi),
							new Boolean(dirRTL) });

				// Skips when the language's direction differs from the requested one. This is the
				// same as dirRTL != isBidi.
				if ((dirRTL && !isBidi) || (!dirRTL) && isBidi) {
					return SKIP_BODY;
				}
			}
			//Get the title from the portlet
			else if (iAttribute.equalsIgnoreCase("portlet") ){
			    
			    LanguageSet languageSet = null;
			    
			    // During portlet rendering the portlet request is on the thread. Otherwise the
			    // current layout element in RunData is taken as the portlet window.
			    PortletRequest portletRequest = (PortletRequest) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request");
			    
			    if (portletRequest != null){
			        InternalPortletRequest internalReq = PortletUtils.getInternalRequest(portletRequest);
			        languageSet = internalReq.getPortletWindow().getPortletEntity().getPortletDefinition()
			                .getLanguageSet();
			    } else {
			        // Get RunData of the request
				    final RunData runData = RunData.from(pageContext.getRequest());
	
				    // Get current element from RunData
				    final LayoutControl layoutControl =
				        (LayoutControl) runData.getAttribute("com.ibm.wps.composition.element");
	
				    //Find the portlet descriptor
				    com.ibm.wps.pe.om.definition.PortletDefinition iPortletDescriptor = (com.ibm.wps.pe.om.definition.PortletDefinition)
				            ((PortletWindow)layoutControl).getPortletEntity().getPortletDefinition();
				     
				    //Get language set from descriptor
				    languageSet = iPortletDescriptor.getLanguageSet();
			        
			    }
			    if (languageSet == null){
						logger.text(
							100,
							"BidiTag.doStartTag",
							"BidiTag: PortletDescriptor and LanguageSet not found.");
						return SKIP_BODY;
			    }
			    
			    
			    String title = null;
			    Locale locale = null;
			    // Walks the locales that LocaleIterator yields for the request locale and the
			    // localizer default, stopping at the first one that has a Language entry.
			    for (LocaleIterator iter = new LocaleIterator(desiredLocale, Localizer.getDefault());
					iter.hasNext() && title == null; ) {
					locale = (Locale) iter.next();
					Language lang = (Language) languageSet.get(locale);
					// Title is found
					if (lang != null) {
						title = lang.getTitle();
					}
				}
				//if still no title is found, get title for the default for language set.
				if (title == null) {
				    // Second pass, starting from the language set's own default locale.
				    for (LocaleIterator iter = new LocaleIterator(languageSet.getDefaultLocale());
					iter.hasNext() && title == null; ) {
						locale = (Locale) iter.next();
						Language lang = (Language) languageSet.get(locale);
						// Title found
						if(lang!=null) {
							title = (String) lang.getTitle();
						}
					}
				}
				// Direction is judged by the last locale tried, which is the one whose title was
				// found. The title text itself is not examined.
				boolean isBidi = bidis.contains(locale.getLanguage());
				
				if (logger.isLogging(110))
					logger.text(
						110,
						"BidiTag.doStartTag",
						"BidiTag, attribute={0}, language={1}, isBidi={2}, dirRTL={3}",
						new Object[] {
							iAttribute,
							locale.getLanguage(),
							new Boolean(isBidi),
							new Boolean(dirRTL) });
							
				if ((dirRTL && !isBidi) || (!dirRTL) && isBidi) {
					return SKIP_BODY;
				}
			}

		} catch (Throwable th) {
			logger.message(
				100,
				"doStartTag",
				EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
				th);
		}
		
        if (logger.isLogging(111))
			logger.exit(111, "BidiTag.doStartTag");
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Attributes are reset after each use, so a reused tag instance does not carry them into the
     * next occurrence.
     */
    public final int doEndTag() {
        resetCustomAttributes();
        return EVAL_PAGE;
    }
    
    public void resetCustomAttributes(){
        iAttribute = null;
        iLocaleLanguage = null;
        dirRTL = true;
    }
    /**
     * Sets the attribute to evaluate direction, currently only a attribute named "portlet" is
     * accepted. If this value is not set, then the tag will only look at the language of the locale.
     * @param aAttribute The attribute to set.
     */
    public void setAttribute(final String aAttribute) {
        iAttribute = aAttribute;
    }

	public void setLocale(final String aLocale) { 
		// Only the language code is kept. Country and variant are dropped.
		iLocaleLanguage = LocaleUtils.parseLocale(aLocale).getLanguage();
	}
	
	/**
     * Sets the directionality to evaluate on. "ltr" selects left-to-right,
     * any other value selects right-to-left.
     * @param aDirection The direction to set.
     */
	public void setDir(final String aDirection){
		// Case is ignored. Any value but "ltr", including "rtl", selects right-to-left.
		if ( aDirection.equalsIgnoreCase(DIRECTION_LTR) ) {
		    dirRTL = false;
    	}
    	else {
    	    dirRTL = true;
        }
	}
	
	 /**
     * Sets the directionality to evaluate on, same as {@link #setDir}.
     * @param aDirection The direction to set.
     */
	public void setIs(final String aDirection){
		setDir(aDirection);
	}


}
