package com.ibm.wps.struts.pluto.base;

import com.ibm.wps.shared.struts.BaseTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;

/**
 * Dispenser for all possible paths in which a client resource may be located.
 */
public class ClientPathDispenser
{
    /**
     * Copyright
     */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Sample Vendor, 5724-B88, (C) Copyright" +
            " Sample Vendor 2002 - All Rights reserved.";

    /**
     * Trace
     */
    private static BaseTraceLogger s_traceLogger =
            new BaseTraceLogger(ClientPathDispenser.class);

    /**
     * Collection of paths so the caller may get the next one
     * using the next() method.
     */
    private ArrayList m_paths;
    /**
     * The filename appended to the various path values.
     */
    private String m_fileName = null;
    /**
     * The client sub folder for resource accessiblity.
     */
    private String m_filePath = "";

    /**
     * Builds the candidate directories, most specific first. For example, with searchPath
     * ["markupName","mode"], a mode mapped to "view", markup "html" and filePath "jsp/index.jsp",
     * next() returns "/jsp/html/view/index.jsp", then "/jsp/html/index.jsp", then
     * "/jsp/index.jsp".
     */
    public ClientPathDispenser( ArrayList searchPath, PortletMode mode, PortletRequest request, String filePath, HashMap modeMappings )
    {
        String methodName = "ClientPathDispenser:ctr";
        s_traceLogger.entry( BaseTraceLogger.TRACE, methodName );
        m_paths = new ArrayList();

        // With a null filePath, no base directory entry is added and the paths are returned
        // without a file name.
        if( filePath != null )
        {
            // convert Windows separators to forward slashes
            filePath = filePath.replace( '\\', '/' );
            // Adding a leading slash means lastIndexOf below is at least 0, so the split always
            // succeeds. For example, "jsp\a.jsp" becomes "/jsp/a.jsp".
            if( !filePath.startsWith( "/" ) )
            {
                filePath = "/" + filePath;
            }
            // from lastIndexOf forward is the filename
            // from begining until before filename is the dir and all previous dir's
            int index = filePath.lastIndexOf( "/" );
            m_filePath = filePath.substring( 0, index );
            // The file name keeps its leading slash, so assemble() appends it directly to a
            // directory.
            m_fileName = filePath.substring( index );
            // Each entry is inserted at the front, so the base directory added here is returned
            // last.
            m_paths.add( 0, m_filePath );
        }

        try
        {
            String clientMethodName = "";
            // support for locale info
            boolean foundLocale = false;
            String beginPath = "";

            // append the paths to the member var.
            int searchPathSize = searchPath.size();
            int entryIndex;

            String previousPath = "";
            // create path possibilities for each entry, reducing the total possibilities
            // by one each time
            for( entryIndex = searchPathSize; entryIndex > 0; entryIndex-- )
            {
                // add the current string representing the available ways a client
                // path can be built.
                StringBuffer path = new StringBuffer( 256 );
                // append path information. ie..., in searchPath
                // add fields in order, as many as possible, resetting at each
                // nth path possibly. when we exhaust all possiblities we reduce count
                // by one until we are at the size 1.
                clientMethodName = "";
                // Pass k uses the first k fields of searchPath, so the last pass uses them all.
                // Because that path is prepended last, it comes out first.
                for( int i = 0; i <= ( searchPathSize - entryIndex ); i++ )
                {
                    clientMethodName = (String)searchPath.get( i );

                    s_traceLogger.text( BaseTraceLogger.TRACE, methodName, "clientMethodName is \"" + clientMethodName + "\"" );

                    if( clientMethodName.equalsIgnoreCase( BaseConstants.MODE ) )
                    {
                        // path will contain mode characters.
                        path.append( "/" );
                        // A mode with no mapping gives an empty prefix, so the segment is just
                        // "/".
                        path.append( getModePrefix( mode, modeMappings ) );
                    }
                    else if( clientMethodName.equalsIgnoreCase( BaseConstants.MARKUP_NAME ) )
                    {
                        // from wps
                        path.append( "/" );
                        String markupName = BaseImplUtil.getMarkupName( request );
                        if( markupName == null )
                        {
                            s_traceLogger.text( BaseTraceLogger.TRACE, methodName, "could not find wps.markup, default to html" );
                            // With no markup name on the request, the path uses "html".
                            markupName = "html";
                        }
                        path.append( markupName );
                    }
                    else if( clientMethodName.equalsIgnoreCase( BaseConstants.LOCALE ) )
                    {
                        // Fields before the locale become the prefix and fields after it become
                        // the suffix, with the locale directory placed between them.
                        foundLocale = true;
                        beginPath = path.toString();
                        path = new StringBuffer();
                    }
                    else
                    {
                        // unknown field, ignored
                        s_traceLogger.text( BaseTraceLogger.TRACE, methodName, "The field " + clientMethodName + " is not one of the known fields" );
                    }
                }

                if( foundLocale )
                {
                    // note path by this point will only contain what is wanted.
                    // what is under the locale directory. must create additional path based on locale found.

                    //i18n support
                    Locale aLocale = request.getLocale();
                    String locale = aLocale.getLanguage();
                    String endPath = path.toString();
                    // For example, with prefix "/html", suffix "view" and locale en_US, this adds
                    // "/html/en/view" and then "/html/en_US/view", each added to the front so the
                    // narrower one is tried first.
                    String temp = m_filePath + beginPath + "/" + locale;
                    if( endPath.length() > 0 )
                    {
                        temp += path.toString();
                    }
                    s_traceLogger.text( BaseTraceLogger.TRACE, methodName, " path added (locale) " + temp );
                    m_paths.add( 0, temp );

                    String country = aLocale.getCountry();
                    if( country != null && country.length() > 0 )
                    {
                        locale += "_" + country;
                        temp = m_filePath + beginPath + "/" + locale;
                        if( endPath.length() > 0 )
                        {
                            temp += path.toString();
                        }
                        s_traceLogger.text( BaseTraceLogger.TRACE, methodName, " path added (country) " + temp );
                        m_paths.add( 0, temp );

                        String variant = aLocale.getVariant();
                        if( variant != null && variant.length() > 0 )
                        {
                            locale += "_" + variant;
                            temp = m_filePath + beginPath + "/" + locale;
                            if( endPath.length() > 0 )
                            {
                                temp += path.toString();
                            }
                            s_traceLogger.text( BaseTraceLogger.TRACE, methodName, " path added (variant) " + temp );
                            m_paths.add( 0, temp );
                        }
                    }
                    // reset the looking for values.
                    beginPath = "";
                    foundLocale = false;
                }
                else
                {
                    String currentPath = path.toString();
                    // A path equal to the previous non-locale path is skipped. For example,
                    // ["markupName","foo"] with the unknown field "foo" yields "/html" twice, and
                    // only one is kept.
                    if( !currentPath.equals( previousPath ) )
                    {
                        s_traceLogger.text( BaseTraceLogger.TRACE, methodName, " path added " + path.toString() );
                        m_paths.add( 0, m_filePath + path.toString() );
                    }
                    else
                    {
                        s_traceLogger.text( BaseTraceLogger.TRACE, methodName, " current path  " + path.toString() + " is a duplicate" );
                    }
                    // Only non-locale paths update this, so locale paths are never checked for
                    // duplicates.
                    previousPath = path.toString();
                }
            }
        }
        catch( Exception ex )
        {
            // Any exception, such as a null searchPath or request locale, is only traced. The
            // dispenser keeps the paths added before the failure.
            s_traceLogger.text( BaseTraceLogger.TRACE, methodName, "Error creating path dispenser", ex );
        }
        s_traceLogger.exit( BaseTraceLogger.TRACE, methodName );
    }

    /**
     * Call to determine if more paths are available to be acquired.
     * @return boolean indicating if there is another path to be acquired.
     */
    public boolean hasNext()
    {
        boolean result = false;
        if( m_paths.size() > 0 )
            result = true;
        return result;
    }

    /**
     * Call to acquire the next path in which the dispenser found interest.
     * @return String containing the next possible path.
     */
    public String next()
    {
        String result = null;
        if( m_paths.size() > 0 )
        {
            result = assemble();
            // Paths are consumed from the front. Once the list is empty, next() returns null.
            m_paths.remove( 0 );
        }
        return result;
    }

    /**
     * Call to put a path together with the file name.
     */
    private String assemble()
    {
        String result = (String)m_paths.get( 0 );
        if( m_fileName != null )
            result += m_fileName;
        return result;
    }

    /**
     * Call to get the proper mode string value to use in the next possible path.
     * @return String containing the mode possible value.
     */
    private String getModePrefix( PortletMode mode, HashMap mappings )
    {
        // The mappings are keyed by PortletMode objects.
        String result = (String)mappings.get( mode );
        if( result == null )
        {
            result = "";
        }
        return result;
    }

}
