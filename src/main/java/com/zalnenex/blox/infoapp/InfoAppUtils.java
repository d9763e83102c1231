package com.zalnenex.blox.infoapp;

import com.zalnenex.net.URLFactory;
import com.zalnenex.net.UserAgent;
import com.zalnenex.resource.Resource;
import com.zalnenex.util.JavaScriptUtils;
import com.zalnenex.util.LocalizedException;

import java.awt.ComponentOrientation;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class InfoAppUtils {

    public static String kDefaultOpenFileURL = URLFactory.toExternalForm(getContextRoot(), "/core/openfile.jsp");

    public static final int kSupportNone = 0;
    public static final int kSupportStatic = 1;
    public static final int kSupportRuntime = 2;
    public static final int kSupportDynamic = 3;

    private static ServletContext appContext = null;
    private static String resourcePath = "";
    private static String contextRoot = null;
    private static String[] appLocales;

    static {
        ResourceBundle buildInfo = ResourceBundle.getBundle("buildinfo");
        String dbls = buildInfo.getString("locales");
        StringTokenizer st = new StringTokenizer(dbls, ",");
        appLocales = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreElements()) {
            appLocales[i++] = st.nextToken();
        }
    }


    /* Returns the request's context path followed by contextRootPath.
     */
    public static String getContextURL(HttpServletRequest req, String contextRootPath) {
		return URLFactory.toExternalForm(req.getContextPath(), contextRootPath);
    }

    /* Returns the base path of the documentation directory for "locale" below "contextRoot".
       locale can be in the form "en_CA" or "en". If there is no directory for it, the
       trailing parts of the locale are removed until a directory is found.
           Path =    contextRoot + "/" + locale + "/"
    */
    public static String getHelpBaseURL(String contextRoot, String locale)
    {
        String baseURL;

        String fullpath = appContext.getRealPath(contextRoot);

        while (!("".equals(locale))) {
            File f = new File(fullpath + File.separatorChar + locale);

            try {
                if (f.isDirectory())
                    break;
            }
            catch (SecurityException se) { }
            // Remove the last part of the locale
            // (e.g from en_US_POSIX, we remove POSIX then US then ""
            int pos = locale.lastIndexOf('_');
            if (pos == -1)
                locale = "";
            else
                locale = locale.substring(0, pos);
        }
        baseURL = contextRoot + "/";
        if (!("".equals(locale))) {
            baseURL += locale + "/";
        }
        return baseURL;
    }

    public static String getApplicationName( HttpServletRequest req ) {
        return "SpreadsheetBlox";
    }

    public static void copyCookies(Cookie[] cookies,URLConnection conn)
    {
        if (cookies != null && cookies.length > 0) {
            StringBuffer cookieString = new StringBuffer();
            for(int i=0;i<cookies.length;++i)
            {
                if (i > 0)
                    cookieString.append(';');
                cookieString.append(cookies[i].getName());
                cookieString.append('=');
                cookieString.append(cookies[i].getValue());
            }

            conn.setRequestProperty("Cookie",cookieString.toString());
        }
    }

    public static InputStream getFileStream(String urlString,HttpServletRequest req) throws IOException
    {
        Cookie cookies[] = req.getCookies();
        URL url = new URL(urlString);

        URLConnection conn = url.openConnection();
        copyCookies(cookies,conn);
        conn.connect();
        if (conn instanceof HttpURLConnection)
        {
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            if (httpConn.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                String msg = httpConn.getResponseMessage();
                httpConn.disconnect();
                throw new IOException(msg);
            }
        }
        return conn.getInputStream();
    }

    public static String getServerUrl(HttpServletRequest request)
    {
        String protocol = request.getScheme();
        String host = null;

        // see if Via is set, which may point to the web server
        String via = request.getHeader("Via");
        if (!emptyString(via))
        {
            // chop off the receive portion
            host = via.substring(via.indexOf(' ') + 1);

            // if anything else follows in the send portion, chop it to separate the via send from any comment
            int idx = host.indexOf(' ');
            if (idx > 0) host = host.substring(0, idx);
        }
        else
        {
            host = request.getHeader("host");

            // if the host header isn't present, get the server name and port
            if (emptyString(host))
            {
                host = request.getServerName();
                int port = request.getServerPort();

                if (port != 80) host = host + ":" + port;
            }
        }

        StringBuffer sb = new StringBuffer();
        sb.append(protocol);
        sb.append("://");
        sb.append(host);
        return sb.toString();
    }

    public static int getBrowserSupport( HttpServletRequest req ) {
        String userAgent = req.getHeader( "User-agent" );
        UserAgent parsedAgent = new UserAgent(userAgent);
        if ( ((parsedAgent.getBrowser() == UserAgent.MSIE) &&
		      (parsedAgent.getSeries() >= 5)) ||
             ((parsedAgent.getBrowser() == UserAgent.NAVIGATOR) &&
             (parsedAgent.getSeries() >= 5)) ) {
            return kSupportDynamic;
		}
        return kSupportNone;
    }

    public static int getBrowser( HttpServletRequest req ) {
        String userAgent = req.getHeader( "User-agent" );
        UserAgent parsedAgent = new UserAgent(userAgent);
        return parsedAgent.getBrowser();
    }

    public static int getBrowserSeries( HttpServletRequest req ) {
        String userAgent = req.getHeader( "User-agent" );
        UserAgent parsedAgent = new UserAgent(userAgent);
        return parsedAgent.getSeries();
    }
    public static boolean isIE4(HttpServletRequest req ) {
        String userAgent = req.getHeader( "User-agent" );
        UserAgent parsedAgent = new UserAgent(userAgent);
        if ( (parsedAgent.getBrowser() == UserAgent.MSIE) &&
			 (parsedAgent.getSeries() == 4) )
            return true;
        else
            return false;
    }

    public static boolean emptyString(String s) {
        return (s == null || s.length()==0);
    }

    public static String escapeString(String s ) {
        return JavaScriptUtils.encode( s, false );
    }

    public static String callClientMacro( String macroName, Object [] parms ) throws Exception {
        StringBuffer sb = new StringBuffer();
        sb.append("if (parent.__macro) parent.__macro(\"" + macroName.toLowerCase() + "\"");

        for ( int i = 0; i < parms.length; i++ ) {
            sb.append( "," + JavaScriptUtils.buildJsLiteral( parms[ i ] ) );
        }
        sb.append(");");
        return sb.toString();
    }

    public static String callClientMacro( String macroName ) throws Exception {
        return callClientMacro( macroName, new Object[] {} );
    }

    /**
     * Sets the application context.
     */
    public static void setAppContext(ServletContext appContext) {
        InfoAppUtils.appContext = appContext;
    }

    public static ServletContext getAppContext() {
        return InfoAppUtils.appContext;
    }

    public static void setResourcePath(String resourcePath) {
        InfoAppUtils.resourcePath = resourcePath;
    }

    public static String getResourcePath() {
        return InfoAppUtils.resourcePath;
    }

    /**
     * Sets the application context root from the request's context path.
     */
    public static void setContextRoot(HttpServletRequest req) {
        InfoAppUtils.contextRoot = req.getContextPath();
    }

    public static String getContextRoot() {
        return InfoAppUtils.contextRoot;
    }

    public static void utf8IncludeGUI(String subPath, JspWriter out) throws Exception
    {
        InputStream is = null;
        try
        {
            if (appContext == null)
                throw new LocalizedException(-9739);
            else
                is = appContext.getResourceAsStream(subPath);
            if (is != null)
            {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
                String str;
                while ((str = reader.readLine()) != null)
                {
                    out.println(str);
                }
            }
            else
                throw new LocalizedException(-9740,new Object[] {subPath});
        }
        finally
        {
            try
            {
                if (is != null) is.close();
            }
            catch(java.io.IOException e) { }
        }
    }

    /**
     *  Find charset= in the http meta tag variant:
     *      meta http-equiv=Content-Type content="text/html; charset=
     */
    public static String findHTMLCharset(String html)
    {
       String prefix = "meta http-equiv=Content-Type content=";
       String suffix = "charset=";
       int pos = html.indexOf(prefix);
       String cs = "";
       if (pos >= 0)
       {
           pos = html.indexOf(suffix,pos);
           if (pos >= 0)
           {
               pos += suffix.length();
               int endPos = html.indexOf("\"",pos);
               if (endPos >= 0)
               {
                   cs = html.substring(pos,endPos);
               }
           }
       }
       return cs;
    }

    public static void dumpRequest(HttpServletRequest req,boolean showParams,boolean showHeaders)
    {
        if (showParams)
        {
            for(Enumeration e = req.getParameterNames();
                e.hasMoreElements();)
            {
                String name = (String)e.nextElement();
                String [] parms = req.getParameterValues(name);
                if (parms.length == 0)
                    System.err.println(name + ": - none -\n");
                else
                    for(int i=0;i<parms.length;++i)
                        System.err.println(name + ": " + parms[i] + "\n");
            }
        }
        if (showHeaders)
        {
            for(Enumeration e = req.getHeaderNames();
                e.hasMoreElements();)
            {
                String name = (String)e.nextElement();
                String value = req.getHeader(name);
                System.err.println(name + ": " + value + "\n");
            }
        }
    }

    /**
     *  Build the default font, font menu and format menu overrides
     *  from the Config resource for the locale.
     */
    public static String getOverrideJS(String locale)
    {
        /*
         * Get the Config override text for the locale.
         * It will be in one of the following forms
         *    <Language>
         *    <Language>_<Country>
         *    <Language>_<Country>_<Variant>
         */
        Locale defLocale = Locale.getDefault();
        String language = "";
        String country = "";
        String variant = "";

        int index1 = locale.indexOf('_');
        if (index1 == -1)
        {
           language = locale;
        }
        else
        {
           language = locale.substring(0, index1);
           int index2 = locale.indexOf('_', index1+1);
           if (index2 == -1)
           {
              country = locale.substring(index1+1);
           }
           else
           {
              country = locale.substring(index1+1, index2);
              variant = locale.substring(index2+1);
           }
        }
        Locale loc = new Locale(language, country, variant);

        Resource res = null;
        try
        {
            res = new Resource("com.ibm.wps.odc.editors.Config", loc);
        }
        catch ( MissingResourceException e ) { }
        if (res == null)
            return ""; // The locale is not supported

        return getDefaultFontOverride(res) + getFontMenuOverride(res) + getFormatMenuOverride(res);
    }

    private static String getDefaultFontOverride(Resource res)
    {
        String dFont = null;
        try { dFont = res.getStringWithException("defaultFont"); }
        catch ( RuntimeException e ) { }
        if (dFont == null)
            return "";
        return "var gDefaultFontOverride=\"font" + dFont + "\";\n";
    }

    private static String getFormatMenuOverride(Resource res)
    {
        StringBuffer sb = new StringBuffer();
        int count;
        for(count = 0; ; ++count)
        {
            String menuEntry;
            try
            {
                menuEntry = res.getStringWithException("formatmenu." + count);
            }
            catch ( MissingResourceException e ) { break; }
            if (menuEntry == null)
                break;

            if (count > 0) sb.append(',');
            if ("-".equals(menuEntry))
            {
                sb.append("0");
            }
            else
            {
                StringTokenizer st = new StringTokenizer(menuEntry,";");
                String token = st.nextToken();
                sb.append("{format:\"" + token + "\"");
                token = st.nextToken();
                sb.append(",text:\"" + token + "\"}");
            }
        }
        if (count < 1)
            return "";
        return "var gFormatMenuItemsOverride=[" + sb.toString() + "];\n";
    }

    private static String getFontMenuOverride(Resource res)
    {
        StringBuffer sb = new StringBuffer();
        int count;
        for(count = 0; ; ++count)
        {
            String menuEntry;
            try
            {
                menuEntry = res.getStringWithException("fontmenu." + count);
            }
            catch ( MissingResourceException e ) { break; }
            if (menuEntry == null || "-".equals(menuEntry.trim()))
                break;
            if (count > 0) sb.append(',');
            StringTokenizer st = new StringTokenizer(menuEntry,";");
            String token = st.nextToken();
            sb.append("[\"" + token + "\"");
            if (st.hasMoreElements())
            {
                token = st.nextToken();
                sb.append(",\"" + token + "\"");
            }
            sb.append(']');
        }

        if (count < 1)
            return "";
        return "var gFontMenuItemsOverride=[" + sb.toString() + "];\n";
    }

    private static String localeSearch(String loc)
    {
        for(int i=0;i<appLocales.length;++i)
            if (loc.equals(appLocales[i]))
                return appLocales[i];
        return null;
    }

    public static String getLangString( String locale ) {
        // Convert the locale into the LANG string (replace _ with -)
        return (locale.replace('_','-'));
    }

    // -- Helper methods for RTL alignment for Arabic and Hebrew languages

    public static int getDirectionFactor(String locale) {
        // For direction, truncate the locale if necessary to language only
        int i = locale.indexOf("_");
        if (i != -1)
            locale = locale.substring(0,i);

        Locale l = new Locale(locale,"");
        ComponentOrientation order = ComponentOrientation.getOrientation(l);
        return (order.isLeftToRight() ? 1 : -1);
    }

    public static String getDirectionString(String locale ) {
       return (getDirectionFactor(locale) > 0 ? "ltr" : "rtl" );
    }

    protected static String mapLocale(String locale) {
        // This method returns one of the supported locales which best matches the
        // specified locale, or null if no supported locale matches.
        //
        // 1. If the locale exactly matches a supported locale, return the locale.
        // 2. If the locale has a Java-style appended VARIANT, remove the
        //    variant from the locale.  If this locale matches a supported
        //    locale, return the supported locale.
        // 3. If the locale has COUNTRY/REGION information defined in Java format as
        //    LANGUAGE + "_" + COUNTRY (e.g., en_US, javadoc: locale.toString()),
        //    remove the COUNTRY data from the locale.  If this locale matches
        //    a supported locale, return the supported locale.
        // 4. Return null (no match)

        // 1. Check for an exact match.
        String l = localeSearch( locale );
        // 1. Return the exact match.
        if (l != null) return( l );
        // 2. Check for a variant.
        int i = locale.indexOf('_');
        if (i != -1) {
            int j = locale.indexOf("_",i + 1);
            if (j != -1) {
                locale = locale.substring( 0, j );
                // 2. Check again with the variant removed.
                l = localeSearch( locale );
                // 2. Return the match with the variant removed.
                if (l != null) return( l );
            }
            // 3. Strip off the country and check again.
            l = localeSearch( locale.substring( 0, i ) );
            // 3. Return the match with the country stripped.
            if (l != null) return l;
        }
        // Return a null locale (no match).
        return null;
    }

    public static String getLocale( HttpServletRequest req ) {
        return(getUILocale( req ));
    }

    public static String getUILocale( HttpServletRequest req ) {
        String l;
        // Priority:
        //
        // 1. Locale fixed by the "appLocale" request attribute.
        // 2. Client locale mapped to a supported locale.
        // 3. Server locale mapped to a supported locale, or English.
        if ((l = getFixedLocale( req, true )) != null) return l;
        // If we got here, then "appLocale" does not exist or gave no supported locale.
        if ((l = getClientLocale( req, true )) != null) return l;
        // If we got here, then no client locale matched - next up, try the server default.
        return(getServerLocale( true ));
    }

    public static String getAppLocale( HttpServletRequest req ) {
        String l;
        // Priority:
        //
        // 1. The client's first locale, untranslated.
        // 2. If there is no client locale, the server default locale.
        if ((l = getClientLocale( req, false )) != null) return l;
        // If we got here, then we couldn't find a locale
        // from the client.
        return(getServerLocale( false ));
    }

    private static String getFixedLocale( HttpServletRequest req, boolean translate ) {
        // If appLocale is set to "client", get the client locale.
        // If appLocale is set to "server", get the server locale.
        // Otherwise, if appLocale is set to a value, use that.
        String locale;
        String l;

        locale = (String)req.getAttribute( "appLocale" );
        if ( locale != null ) {
            if ( locale.equals( "client" ) ) {
                l = getClientLocale( req, translate );
                if (l != null) return l;
            } else if ( locale.equals( "server" ) ) {
                return(getServerLocale( translate ));
            } else if (!translate) {
                return locale;
            }
            else
            {
                l = mapLocale( locale );
                if (l != null) return l;
            }
        }
        return null;
    }

    public static String getClientLocale( HttpServletRequest req, boolean translate ) {
        for ( Enumeration e = req.getLocales(); e.hasMoreElements(); ) {
            String element = ((Locale)e.nextElement()).toString();
            if ( ! translate )
                return element;
            String l = mapLocale( element );
            if (l != null)
                return l;
        }
        return null;
    }

    private static String getServerLocale( boolean translate ) {
        String locale = Locale.getDefault().toString();
        if ( translate ) {
            locale = mapLocale( locale );
        }
        if (locale == null)
            locale = Locale.ENGLISH.getLanguage();
        return locale;
    }

    public static String getString(String attr, String defaultVal) {
        return XMLString.getString(attr, defaultVal);
    }

    /**
     * Replace any characters that are invalid in filenames.
     * @param in the string with invalid characters
     * @return the input with invalid characters replaced by _
     */
    public static String clearFileName(String in)
    {
        StringBuffer buf = new StringBuffer(in);
        for (int i=buf.length()-1;i>=0;i--)
            if ("<>:\"/\\|*?;.".indexOf(buf.charAt(i)) >= 0 ||
                 buf.charAt(i) < 0x20)
              buf.setCharAt(i,'_');
        return buf.toString();
    }

    /**
     *  Returns true if the string contains Hyper-Latin, chars above '\u00FF'
     */
    public static boolean containsHyperLatinChars(String s)
    {
        for (int i = 0; i < s.length(); i++)
           if (s.charAt(i) > '\u00FF') return true;
        return false;
    }
}
