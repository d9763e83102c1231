/*
 * Turns a search path and a web file path into an ordered list of places to look for the file,
 * then hands them out one at a time, most specific first. The constructor does all the work. Each
 * search path entry is "mode", "locale" or the name of a public no-argument method of the
 * request's Client, and each pass over the entries builds one directory that goes to the front of
 * m_paths. Callers then loop with hasNext and next; next appends the file name to the head entry
 * and removes it, so each location is returned once.
 */
package com.ibm.wps.struts.base;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Builds the list of client specific paths under which a web file is searched.
 **/
public class ClientPathDispenser {
    private static final String COPYRIGHT = Copyright.SHORT;
    private static com.ibm.wps.shared.struts.BaseTraceLogger s_traceLogger = new com.ibm.wps.shared.struts.BaseTraceLogger(WpsStrutsPortletResponseWrapper.class);
    /**
     * Candidate directories, head first; every insert goes to index 0, so the entry added last is
     * handed out first.
     */
    private ArrayList                m_paths;
    /**
     * Last segment of the file path with its leading slash, for example "/a.jsp"; it stays null
     * when no file path is given, and then next returns bare directories.
     */
    private String  m_fileName                   = null;
    private String  m_filePath=  "";

    /**
     * @param searchPath Array of search paths
     * @param mode - the portlet mode to use for the first fetch
     * @param request - The portlet's request object
     * @param filePath - the path to the web file
     * @param modeMappings - A HashMap mapping the portlet modes to their path prefixes
     */
    public ClientPathDispenser(ArrayList searchPath, Portlet.Mode mode, PortletRequest request, String filePath, HashMap modeMappings) {
        String methodName = "ClientPathDispenser:ctr";
        s_traceLogger.entry(com.ibm.wps.shared.struts.BaseTraceLogger.TRACE, methodName);

        m_paths =  new ArrayList();

        //This code sets up file name and file path properties and also initializes the path.
        if (filePath != null) {
            // Normalising to forward slashes and a leading slash means lastIndexOf always finds a
            // separator, so the split below never sees -1; "a.jsp" becomes "/a.jsp" with
            // m_filePath "".
            filePath = filePath.replace('\\','/');
            if (filePath.startsWith("/") == false) {
                filePath = "/"+filePath;
            }
            int index = filePath.lastIndexOf("/");
            m_filePath = filePath.substring(0, index);
            m_fileName = filePath.substring(index);
            // The plain file directory is added first and so ends up as the last fallback.
            m_paths.add(0, m_filePath);
        }

        try {
            Client client = request.getClient();
            Class cl = client.getClass();
            boolean foundLocale = false;
            String beginPath = "";

            //each pass uses one more entry of the search path, so the most specific path ends up first
            int searchPathSize = searchPath.size();
            String previousPath = "";
            // Example: entries ["mode", "getMarkupName"], file "jsp/a.jsp", mode mapped to "view",
            // getter returning "html". The first pass adds "/jsp/view" and the second puts
            // "/jsp/view/html" in front, giving "/jsp/view/html", "/jsp/view", "/jsp"; next then
            // returns "/jsp/view/html/a.jsp".
            for (int entryIndex = searchPathSize; entryIndex > 0; entryIndex--)  {
                StringBuffer path = new StringBuffer( 256 );
                // Pass k uses the first k entries.
                for (int i=0; i<= searchPathSize-entryIndex; i++ ) {
                    String clientMethodName = "";
                    try {
                        String paramName = (String)searchPath.get(i);
                        if (paramName.equalsIgnoreCase(BaseConstants.MODE)) {
                            path.append("/");
                            // An unmapped mode still appends the slash, because getModePrefix
                            // returns "" rather than null.
                            path.append(getModePrefix(mode, modeMappings));
                        }  else if (paramName.equalsIgnoreCase(BaseConstants.LOCALE)) {
                            // Locale splits the path: what was built so far becomes beginPath, and
                            // the entries after it collect in a fresh buffer, so the locale folder
                            // can be placed between the two parts.
                            foundLocale = true;
                            beginPath = path.toString();
                            path = new StringBuffer();
                        } else {
                            //any other entry names a getter of the Client object
                            clientMethodName = paramName;
                            // Passing null as the argument array selects a method with no
                            // parameters. A missing method is traced and only that entry is
                            // skipped; a null or empty result adds nothing.
                            Method method = cl.getMethod(clientMethodName, null);
                            Object val = method.invoke(client, null);
                            if (val != null && val.toString().length() > 0) {
                                path.append("/");
                                path.append(val.toString());
                            }
                        }
                    } catch (NoSuchMethodException ex) {
                        s_traceLogger.text(com.ibm.wps.shared.struts.BaseTraceLogger.TRACE, methodName, "The method "+clientMethodName+" was not found in the Client class");
                    }
                }
                // Language, language_country and language_country_variant paths are each pushed to
                // the front, so the most specific one is tried first; with locale en_US a pass
                // yields "/jsp/en_US" before "/jsp/en". These paths bypass the duplicate check and
                // do not update previousPath.
                if (foundLocale) {
                    Locale aLocale = request.getLocale();
                    String locale = aLocale.getLanguage();

                    String endPath = path.toString();
                    String temp = m_filePath+beginPath+"/"+locale;
                    if (endPath.length() > 0) {
                        temp = temp + path.toString();
                    }
                    s_traceLogger.text(com.ibm.wps.shared.struts.BaseTraceLogger.TRACE, methodName, " path added (locale) "+temp);
                    m_paths.add(0, temp);
                    //create the country and variant paths
                    String country = aLocale.getCountry();
                    if (country != null && country.length() > 0) {
                        locale = locale + "_"+country;
                        temp = m_filePath+beginPath+"/"+locale;
                        if (endPath.length() > 0) {
                            temp = temp + path.toString();
                        }
                        s_traceLogger.text(com.ibm.wps.shared.struts.BaseTraceLogger.TRACE, methodName, " path added (country) "+temp);
                        m_paths.add(0, temp);

                        String variant = aLocale.getVariant();
                        if (variant != null && variant.length() > 0) {
                            locale = locale + "_"+variant;
                            temp = m_filePath+beginPath+"/"+locale;
                            if (endPath.length() > 0) {
                                temp = temp + path.toString();
                            }
                            s_traceLogger.text(com.ibm.wps.shared.struts.BaseTraceLogger.TRACE, methodName, " path added (variant) "+temp);
                            m_paths.add(0, temp);
                        }
                    }
                    // Reset so a later pass starts without this pass's locale state.
                    beginPath = "";
                    foundLocale = false;
                } else {
                    String currentPath = path.toString();
                    // A pass can produce the same string as the previous non-locale pass, for
                    // example when a getter returns null and the path stays "/view"; only then is
                    // it skipped, so duplicates further apart are kept.
                    if (!currentPath.equals(previousPath)) {
                        s_traceLogger.text(com.ibm.wps.shared.struts.BaseTraceLogger.TRACE, methodName, " path added "+path.toString());
                        m_paths.add(0, m_filePath+path.toString());
                    } else {
                        s_traceLogger.text(com.ibm.wps.shared.struts.BaseTraceLogger.TRACE, methodName, " current path  "+path.toString()+" is a duplicate");
                    }
                    previousPath = path.toString();
                }
            }


        } catch(Exception ex) {
            // Any other failure, such as an invocation error or a search entry that is not a
            // String, ends the building; the paths added so far stay usable.
            s_traceLogger.text(com.ibm.wps.shared.struts.BaseTraceLogger.TRACE, methodName , "Error creating path dispenser", ex);
        }
        s_traceLogger.exit(com.ibm.wps.shared.struts.BaseTraceLogger.TRACE, methodName);
    }


    /**
     * checks if there are any more paths to try
     */
    public boolean hasNext() {
        boolean result = false;
        if (m_paths.size() > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Gets the next path to load
     */
    public String next() {
        String result = null;
        if (m_paths.size() > 0) {
            result = assemble();
            m_paths.remove(0);
        }
        return result;
    }
    /**
     * @return string - the path section of the result for next()
     */
    private String assemble() {
        // Callers must check hasNext first, since this reads index 0 without a size check.
        String result = (String)m_paths.get(0);
         if (m_fileName != null) {
             result = result + m_fileName;
         }
         return result;
    }

    /**
     * @return The default portlet mode routing string
     */
    private String getModePrefix(Portlet.Mode mode, HashMap mappings ) {
        String result = (String)mappings.get(mode);
        if (result == null) {
            result = "";
        }
        return result;
    }
}
