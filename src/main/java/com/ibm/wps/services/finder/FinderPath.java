/*
 * Holds the parts of one candidate location (root, markup, relative path, device profile, locale
 * and file name) and renders them as a slash-separated path. The text is built on the first
 * toString call and cached in iText. The fields have no setters, so the cached text cannot go out
 * of step with them. DynamicPathDispenser creates these in priority order and uses the first one's
 * text as its identifier.
 */
package com.ibm.wps.services.finder;

import java.util.Locale;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;

/**
 * Finder path.
 *
 */
public class FinderPath
{
    public FinderPath(String rootPathArg, Profile profileArg, Locale localeArg, String markupNameArg, String pathArg, String fileNameArg)
    {
        iRootPath = rootPathArg;
        iProfile = profileArg;
        iLocale = localeArg;
        iMarkup = markupNameArg;
        iPath = pathArg;
        iFileName = fileNameArg;
    }
    
    public String getPath()
    {
        return iPath;
    }
    
    public String getMarkupName()
    {
        return iMarkup;
    }

    public String getFileName()
    {
        return iFileName;
    }
    
    public String getRootPath()
    {
        return iRootPath;
    }
    
    public String toString()
    {
        // Only the first call does the work and reads the profile; later calls return the cached
        // string.
        if (iText == null)
        {
            StringBuffer sb = new StringBuffer(128);
            
            if (iRootPath != null )
                sb.append(iRootPath).append('/');

            if (iMarkup != null )
                sb.append(iMarkup).append('/');

            if (iPath != null )
                sb.append(iPath).append('/');
            
            // The profile contributes only its MarkupVersion attribute, cast to String; if the
            // attribute or its value is null, nothing is added.
            if (iProfile != null)
            {
                String markupVersion = null;

                Attribute attribute = iProfile.getAttribute("MarkupVersion");
                if (attribute != null)
                    markupVersion = (String)attribute.getValue();

                if (markupVersion != null )
                    sb.append(markupVersion).append('/');
            }

            // For example, root "/themes", markup "html", no path or profile, locale de_DE and
            // file "Default.jsp" give "/themes/html/de_DE/Default.jsp".
            if (iLocale != null )
                sb.append(iLocale.toString()).append('/');
            
            // The file name ends the text with no trailing slash; StringBuffer appends a null name
            // as "null".
            sb.append(iFileName);
            iText = sb.toString();
        }
        return iText;
    }

    private String iRootPath;
    private Profile iProfile;
    private Locale iLocale;
    private String iMarkup;
    private String iPath;
    private String iFileName;
    private String iText = null;

    private static final String COPYRIGHT =
    "Licensed Materials - "                                                      +
    "Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - "    +
    "All Rights reserved. US Government Users Restricted Rights - "              +
    "Use, duplication or disclosure restricted by GSA ADP Schedule "             +
    "Contract with Sample Vendor.";
}
