package com.ibm.wps.util;

import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Holds parameters as a map from name to String[]. Each constructor fills it from one source:
 * portal URL, path info, request parameters, or servlet or context init parameters. For the
 * path-based and init sources, a repeated name keeps only its last value.
 */
public class Parameters extends NameValuePairs
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger( Parameters.class );

    /** Raw encoding used when dealing with HttpServletResponse. */
    private static final String RAW_ENCODING = "8859_1";
    /** Default inbound encoding. */
    private static final String DEFAULT_ENCODING = "UTF-8";
    /** Counters Cross Site Scripting Protection*/
    private static Boolean bSecurityCssProtection = null;

    /** Set of user password parameter names. 
  @see StringUtils#getPasswordNames() */
    private static Set iPasswordNames = null;
    private static String strPwdReplacement = null;

    /**
     * Creates a new {@link Parameters} instance.
     * Parses the path info String passed in the {@link HttpServletRequest} to
     * pick up parameters.
     */
    public Parameters(HttpServletRequest aRequest)
    {
        if (aRequest == null)
            throw new IllegalArgumentException("Parameters: Argument \"aRequest\" cannot be null.");

        String name = null;
        String value = null;
        try
        {
            // A "PortalURL" request attribute takes precedence. When it is present, the path info
            // is not parsed at all.
            PortalURL wpsmUrl = (PortalURL)aRequest.getAttribute("PortalURL");
            if (wpsmUrl != null)
            {
                // use wpsmUrl attribute as the URL to parse
                for (Iterator iter = wpsmUrl.getParameterNames(); iter != null && iter.hasNext();)
                {
                    name = (String) iter.next();
                    add(name, wpsmUrl.getParameter(name));
                }
            }
            else
            {
                // use the URI / path-info as the URL to parse                
                String url = aRequest.getPathInfo();
                if (url != null)
                {
                    // Delimiters are returned as tokens, so the path info is read as alternating
                    // name and value with "/" between them. The first token is dropped unexamined,
                    // on the assumption that the path starts with "/". Example: "/a/1/b/2" gives
                    // a=1 and b=2, and "/a//b/2" gives a="" and b=2. A trailing name with no
                    // value, as in "/a/1/b" or "/a/1/b/", is not added.
                    StringTokenizer parser = new StringTokenizer(url, "/", true);
                    // the first token would be always "/"
                    parser.nextToken();
                    while (parser.hasMoreTokens())
                    {
                        // extract name from URL
                        name = parser.nextToken();
                        if (parser.hasMoreTokens())
                            parser.nextToken();
                        if (parser.hasMoreTokens())
                        {
                            // extract value from URL
                            value = parser.nextToken();
                            // A value token of "/" means two slashes in a row, i.e. an empty
                            // value. That slash is also the separator before the next name, so it
                            // is not skipped again here.
                            if (value.length() == 0 ||
                                value.length() == 1 && value.charAt(0) == '/')
                            {
                                add(name, "");
                            }
                            else
                            {
                                add(name, value);
                                // Skip the separator after a non-empty value so that the next
                                // token read is a name.
                                if (parser.hasMoreTokens())
                                    parser.nextToken();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure is logged and swallowed, and entries parsed before it are kept.
            LOGGER.message(100, "Parameters", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
        if (LOGGER.isLogging(111))
            LOGGER.text(111, "Parameters", "entries = " + iEntries);
    }

    /**
     * Creates a new {@link Parameters} instance.
     * Pulls name / values pairs from {@link HttpServletRequest} parameters.
     * 
     * @param aRequest
     *            the servlet {@link HttpServletRequest}.
     * @param aEncoding
     *            the encoding of the request, if <code>null</code> the
     *            default encoding (UTF-8) is used.
     */
    public Parameters(HttpServletRequest aRequest, String aEncoding)
    {
        if (aRequest == null)
            throw new IllegalArgumentException("Parameters: Argument \"aRequest\" cannot be null.");
        String encoding = null;
        if (aEncoding == null)
        {
            encoding = DEFAULT_ENCODING;
        }
        else
        {
            encoding = aEncoding;
        }
        String name = null;

        // The encoding has to be set before the first parameter is read, since the servlet API
        // ignores it once the parameters are parsed. If the encoding is unsupported, no parameters
        // are read and the object stays empty.
        try
        {
            // The protection flag is read from configuration once, defaulting to true, and is
            // cached for all instances. Until this constructor has run, filterInputString returns
            // its input unchanged.
            if (bSecurityCssProtection == null)
            {
                bSecurityCssProtection = new Boolean(Config.getParameters().getBoolean("security.css.protection", true));
            }
            // Explicitly set character encoding.
            aRequest.setCharacterEncoding(encoding);
            // Get parameter names.
            Enumeration names = aRequest.getParameterNames();
            while (names.hasMoreElements())
            {
                name = (String) names.nextElement();
                // Get parameter values.
                String[] values = aRequest.getParameterValues(name);
                for (int i = 0; i < values.length; i++)
                {
                    // Values are filtered in place in the array returned by the request, and that
                    // same array is stored.
                    values[i] = filterInputString(values[i]);
                }
                // Unlike add, this keeps every value sent for a name.
                iEntries.put(name, values);
            }
        }
        catch (UnsupportedEncodingException e)
        {            
            LOGGER.message(100, "Parameters", GeneralMessages.ERROR_ENCODING_NOT_SUPPORTED_1, new Object[] { encoding }, e);            
        }
        catch (Exception e)
        {
            LOGGER.message(100, "Parameters", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
        if (LOGGER.isLogging(111))
            LOGGER.text(111, "Parameters", "entries = " + iEntries);
    }

    /**
     * Creates a new {@link Parameters}instance from the specified
     * {@link ServletConfig}.
     * 
     * @param aConfig
     *            the {@link ServletConfig} holding the init parameters.
     */
    public Parameters(ServletConfig aConfig)
    {
        if (aConfig == null)
            throw new IllegalArgumentException("Parameters: Argument \"aConfig\" cannot be null.");
        String name = null;
        String value = null;
        // Get init parameter names.
        Enumeration names = aConfig.getInitParameterNames();
        while (names.hasMoreElements())
        {
            // Get init parameter value.
            name = (String) names.nextElement();
            value = aConfig.getInitParameter(name);
            // Init parameters are single-valued, so each one is stored as a one-element array.
            add(name, value);
        }
    }

    /**
     * Creates a new {@link Parameters}instance from the specified
     * {@link ServletContext}.
     * 
     * @param aContext
     *            the {@link ServletContext} holding the init parameters.
     */
    public Parameters(ServletContext aContext)
    {
        if (aContext == null)
            throw new IllegalArgumentException("Parameters: Argument \"aContext\" cannot be null.");
        String name = null;
        String value = null;
        // Get init parameter names.
        Enumeration names = aContext.getInitParameterNames();
        while (names.hasMoreElements())
        {
            // Get init parameter value.
            name = (String) names.nextElement();
            value = aContext.getInitParameter(name);
            // Same as the ServletConfig case: one value per name.
            add(name, value);
        }
    }

    // START NameValuePairs

    /**
     * Returns the number of entries in {@link Parameters}.
     * 
     * @return the number of entries in {@link Parameters}.
     */
    @Override
    public int size()
    {
        return iEntries.size();
    }

    // END NameValuePairs

    // START Parameters

    /**
     * This method sets the parameter <code>aName</code> to
     * the specifed value <code>aValue</code>.
     *
     * @param aName			the name of the parameter
     * @param aValue		the value of the parameter
     */
    public void setString(String aName, String aValue)
    {
        if (aName == null)
            throw new IllegalArgumentException("Parameters: Argument \"aName\" cannot be null.");
        if (aValue == null)
            throw new IllegalArgumentException("Parameters: Argument \"aValue\" cannot be null.");
        // Replaces any earlier values for the name.
        iEntries.put(aName, new String[] { aValue });
    }

    /**
     * This method sets the parameter <code>aName</code> to
     * the specifed value <code>aValues</code>.
     *
     * @param aName			the name of the parameter
     * @param aValues		the values of the parameter
     */
    public void setString(String aName, String[] aValues)
    {
        if (aName == null)
            throw new IllegalArgumentException("Parameters: Argument \"aName\" cannot be null.");
        if (aValues == null)
            throw new IllegalArgumentException("Parameters: Argument \"aValues\" cannot be null.");
        // The array itself is stored, so later changes to it are seen through this object.
        iEntries.put(aName, aValues);
    }

    /**
     * Removes the parameter <code>aName</code> from {@link Parameters}.
     * Does nothing if parameter <code>aName</code> is not found in {@link Parameters}.
     * 
     * @param aName The name of the parameter to be removed.
     */
    public void remove(String aName)
    {
        if (aName == null)
            throw new IllegalArgumentException("Parameters: Argument \"aName\" cannot be null.");
        iEntries.remove(aName);
    }

    /**
     * Returns the {@link java.util.Iterator} of the parameter names
     * of {@link Parameters}.
     * 
     * @return the {@link java.util.Iterator} of the parameter names
     * of {@link Parameters}.
     */
    @Override
    public Iterator names()
    {
        // The order follows the HashMap and is unspecified.
        return (iEntries.keySet().iterator());
    }

    /**
     * Values of names in the password set are shown as the configured replacement, "********" by
     * default. The set and the replacement are both loaded on first use and cached for all
     * instances. Example: a=1 and b=[2,3] print as "{ a = 1, b = [2, 3] }", in some order.
     */
    @Override
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        String name = null;
        String[] values = null;

        if (iPasswordNames == null)
            iPasswordNames = StringUtils.getPasswordNames();
        if (strPwdReplacement == null)
            strPwdReplacement = Config.getParameters().getString("uri.password.replacement", "********");
        
        output.append("{ ");
        for (Iterator iter = names(); iter.hasNext();)
        {
            name = (String) iter.next();
            output.append(name);
            output.append(" = ");

            if (iPasswordNames.contains(name))
            {
                output.append(strPwdReplacement);
            }
            else
            {
                values = (String[]) iEntries.get(name);
                if (values.length > 1)
                    output.append("[");
                for (int i = 0; i < values.length; i++)
                {
                    if (i > 0)
                        output.append(", ");
                    output.append(values[i]);
                }
                if (values.length > 1)
                    output.append("]");
            }

            if (iter.hasNext())
                output.append(", ");
        }
        output.append(" }");
        return output.toString();
    }

    // END Parameters

    // START static methods

    /*
    * Encode the URL to match the encoding of the response.
    */
    public static String encode(HttpServletResponse aResponse, String aURL)
    {
        String output = aURL;
        try
        {
            // The URL is turned into bytes in the response's charset, and those bytes are read
            // back as ISO-8859-1 so that each byte becomes exactly one char before URL encoding.
            // If the charset is not supported, the error is logged and aURL is returned unencoded.
            output = java.net.URLEncoder.encode(new String(aURL.getBytes(aResponse.getCharacterEncoding()), RAW_ENCODING), RAW_ENCODING);
        }
        catch (UnsupportedEncodingException e)
        {
            
            LOGGER.message(100, "Parameters", GeneralMessages.ERROR_ENCODING_NOT_SUPPORTED_1, new Object[] { aResponse.getCharacterEncoding() }, e);
            
        }
        return output;
    }

    // END static methods

    // START NameValuePairs

    /**
     * Returns parameter values from {@link Parameters}.
     * Returns null if the parameter <code>aName</code> is not found.
     * 
     * @param aName the name of the parameter.
     * @return parameter values from {@link Parameters}.
     * Returns null if the parameter <code>aName</code> is not found.
     */
    @Override
    protected String[] getValues(String aName)
    {
        return ((String[]) iEntries.get(aName));
    }

    /**
     * Adds a new parameter entry to {@link Parameters}.
     * 
     * @param aName The name of the new parameter.
     * @param aValue The value of the new parameter.
     */
    private void add(String aName, String aValue)
    {
        // Replaces rather than appends, so for a repeated name the last value wins.
        iEntries.put(aName, new String[] { aValue });
    }

    // END NameValuePairs

    // START Data

    /** The table of all parameters (aName, String[])'s */
    private Map iEntries = new HashMap();

    // START CSS Filter

    private static final char CHAR_LT = '<';
    private static final char CHAR_GT = '>';       

    /**
     * When protection is on, escapes '<' and '>' as "&lt;" and "&gt;"; all other characters,
     * including '&' and quotes, pass through. With protection off or not yet read, the input is
     * returned as is, even when it is null.
     */
    public static String filterInputString(String aValue)
    {
        if ((bSecurityCssProtection != null) && (bSecurityCssProtection.booleanValue()))
        {
            String output;

            // Null becomes "" only when protection is on.
            if (aValue == null)
            {
                return "";
            }

            int l = aValue.length();
            if (l < 1)
            {
                return aValue;
            }

            // A value with no '<' is returned unchanged even if it holds '>'. For example, "a>b"
            // stays "a>b", while "a<b>" becomes "a&lt;b&gt;".
            int li = aValue.indexOf(CHAR_LT);
            if (li < 0)
            {
                return aValue;
            }

            // Twice the length is only a starting capacity. Each escaped char adds three chars,
            // and the buffer grows past this size when needed.
            StringBuffer stringBuffer = new StringBuffer(l << 1);

            for (int i = 0; i < l; i++)
            {
                switch (aValue.charAt(i))
                {
                    case CHAR_LT:
                        stringBuffer.append("&lt;");
                        break;
                    case CHAR_GT:
                        stringBuffer.append("&gt;");
                        break;
                    default:
                        stringBuffer.append(aValue.charAt(i));
                }
            }
            output = stringBuffer.toString();
            return output;
        }
        else
        {
            return aValue;
        }

    }

    // END CCS Filter

    // END Data
}
