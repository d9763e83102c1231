package com.ibm.mm.util.semtag;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Utility class for SemTag features
 */
public class SemTagUtil {

    private static final String THIS_CLASS = "com.ibm.mm.util.semtag.SemTagUtil";

    /**
     * Returns the base URL for the request, optionally including the context path.
     * @param request the HttpServletRequest that holds information about the current request for portal content
     * @param worker boolean set to true if the context path should be appended
     *
     * @return the base URL for the hostname for a given request
     */
    public static String getBaseUrl(HttpServletRequest request, boolean worker) {
        StringBuffer url = new StringBuffer();
        String scheme = request.getScheme();
        int port = request.getServerPort();
        
        // A negative port is replaced by 80 before the default-port check below.
        if (port < 0)
            port = 80;
    
        url.append(scheme);
        url.append("://");
        url.append(request.getServerName());

        if ((scheme.equals("http") && port != 80) || (scheme.equals("https") && port != 443)) {
            url.append(':');
            url.append(port);
        }
        if (worker) {
        	url.append(request.getContextPath());
        }
        return url.toString();
    }

    /**
     * Returns the direction of the language according to the request.
     * @param request the HttpServletRequest that holds information about the current request
     * @return 'rtl' or 'ltr'
     */
    public static String getDirection(ServletRequest request) {
    	String language = request.getLocale().getLanguage();
    	// Only the language codes "ar" and "iw" give "rtl".
    	if ( language.equals("ar") ||  language.equals("iw") ) {
    		return "rtl";
    	} else {
    		return "ltr";
    	}
    }

    /**
     * Returns a localized version of the resource for the given key and bundle.
     * @param key the key in the resource bundle
     * @param bundle the resource bundle to get the localized string from
     * @param locale the locale to look up the string for
     * @return the localized version of the resource
     */
    public static String getLocalizedString(String key, String bundle, Locale locale) {
        // A new helper is built on every call, so nothing is kept between lookups.
        SemTagBundleHelper bh = new SemTagBundleHelper(bundle, locale);
        return bh.getString(key);
    }

    /* (non-Javadoc)
     * Escapes special characters that might break the Json string
     * @param original the String value to be escaped
     * @return the escaped String or empty if input was null or an empty String
     */
    public static String escape(String original){
        String retVal = "";
        if(original != null && original.length() > 0) {
            int len = original.length();
            StringBuffer sb = null;
            if (original.charAt(0) > 0x7f) {
                sb = new StringBuffer(len*6+2);
            } else {
                sb = new StringBuffer(len+2);
            }
            for (int i = 0; i < original.length(); i++) {
                char c = original.charAt(i);

                if(c > 0x7f || c < 0x20){
                    sb.append("\\u");
                    String hexString = Integer.toHexString(c).toUpperCase();
                    for (int t=4-hexString.length(); t>0; t--)
                        sb.append("0");
                    sb.append(hexString);
                }else if (c == '\\'){
                    sb.append("\\\\");
                }else if (c == '"'){
                    sb.append("\\\"");
                }else if(c == '\'') {
                    sb.append("\\'");
                }else{
                    sb.append(c);
                }
            }
            retVal = sb.toString();
        }

        return retVal;
    }

    /**
     * Loads and escapes a template from the servlet context.
     * @param request the current request
     * @param url the resource path of the template
     * @return the escaped template, or an empty String if it could not be loaded
     */
    public static String loadTemplate(HttpServletRequest request, String url) {
        String template = "";
        try {
            // getSession() creates a session when the request has none. A resource that is not
            // found gives a null stream, and the resulting exception ends in the empty result.
            InputStream is = request.getSession().getServletContext().getResourceAsStream(url);
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer(1024);
            String input = "";
            // readLine drops the line terminators, so the lines are joined with no separator.
            while ((input = in.readLine()) != null) {
                sb.append(input);
            }
            in.close();
            //at this point the loaded template can be unsafe, escape it as well
            template = SemTagUtil.escape(sb.toString());

        } catch (Exception e) {
            // an empty template is returned on failure
        }
        return template;
    }
}
