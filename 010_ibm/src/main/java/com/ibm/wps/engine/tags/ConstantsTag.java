package com.ibm.wps.engine.tags;

import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.state.services.LazyServiceProxy;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This class can be used to get some commonly used constants in JSP pages.
 * It sets the page attributes wpsBaseURL and wpsDocURL.
 */
public class ConstantsTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    private static final Logger logger = LogManager.getLogManager().getLogger(ConstantsTag.class);

    private static final String WPS_BASE_URL  = "wpsBaseURL";
    private static final String WPS_DOC_URL   = "wpsDocURL";

	/**
	* Map of Locales to Doc URL Strings.
	*/
    protected static Map<Locale, String> docURLs = new ConcurrentHashMap<Locale, String>(11);

	/**
	* Doc URL String.
	*/
    protected static String nullLocaleDocURL = null;
    
    private static final PortalLocalizedContextHome LOCALIZED_CONTEXT_HOME =
    	(PortalLocalizedContextHome)LazyServiceProxy.createService(PortalLocalizedContextHome.class, "portal:service/model/PortalLocalizedContextHome");
	
    public ConstantsTag()
	{
	}

	/**
	* Sets the base URL and the doc URL as page attributes and skips the body.
	* @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	*/
    public int doStartTag()
    {
        try {
            String baseURL = getBaseURL();

            // The base URL is set first, so it is available even if the doc URL lookup below
            // fails.
            pageContext.setAttribute(WPS_BASE_URL, baseURL);

            LocalizedContext lc = LOCALIZED_CONTEXT_HOME.getLocalizedContext(pageContext);
            // The assert only runs when assertions are enabled. Otherwise a null context causes a
            // NullPointerException, which the handler logs; wpsBaseURL is then set and wpsDocURL
            // is not.
            assert (lc != null);
            String docURL = getDocURL(lc.getPreferredSupportedLocale());
            if (docURL != null) {
                pageContext.setAttribute(WPS_DOC_URL, docURL);
            }
        } catch (Throwable t) {
            logger.message(100, "doStartTag",
                            EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
        }
		return SKIP_BODY;
    }

   /**
    * The base URL used for composing static resources.
    *
    * @return the configured context path.
    */
	public static String getBaseURL()
	{
        return Config.URI_CONTEXT_PATH;
	}

	/**
	* Gives back the Doc Url string for the portal documentation directory.
	* @return Doc Url String.
	*/
	public static String getDocURL(Locale locale)
	{

        Locale key = locale;
        // A null locale is cached in its own field because ConcurrentHashMap rejects null keys.
        String docURL = (locale == null) ? nullLocaleDocURL : (String)docURLs.get(locale);

        // The check and the store are not atomic, so two threads may build the same string. Both
        // results are equal, and the last write wins.
        if (docURL == null)
        {
            StringBuffer buffer = new StringBuffer(256);
            buffer.append(Config.URI_CONTEXT_PATH);
            buffer.append(Config.URI_SERVLET_PATH_DOC);

            if (locale != null)
            {
                // The cache key is the requested locale, but the path uses the supported locale.
                // With context path /ctx and doc path /doc, if de_DE maps to de, the result is
                // /ctx/doc/de.
                Locale supportedLocale = Localizer.getSupportedLocale(locale);
                buffer.append("/");
                buffer.append(supportedLocale.toString());
            }

            docURL = buffer.toString();

            if (key == null)
            {
                // Without a locale there is no locale segment, e.g. /ctx/doc.
                nullLocaleDocURL = docURL;
            }
            else
            {
                docURLs.put(key, docURL);
            }
        }

        return docURL;
	}

    // Declares the page variables set by the tag.
    public static class TEI extends TagExtraInfo
    {
        private static VariableInfo[] result;

        static {
            // Both variables are always declared, even though wpsDocURL may stay unset. The same
            // array is returned on every call.
            result = new VariableInfo[2];
            result[0] = new VariableInfo(WPS_BASE_URL, "java.lang.String", true,
                                         VariableInfo.AT_BEGIN);
            result[1] = new VariableInfo(WPS_DOC_URL, "java.lang.String", true,
                                         VariableInfo.AT_BEGIN);
        }

        public TEI()
		{
		}

		@Override
		public VariableInfo[] getVariableInfo(TagData data) {
            return result;
        }
    }
}
