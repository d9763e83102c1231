package com.ibm.wps.services.finder;

import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.ccpp.Profile;

/**
 * Dispenser that fetches the set of possible locations for the given parameters
 * according to the locale, markup, and device the request comes from.
 *
 */
public class DynamicPathDispenser implements PathDispenser
{
    protected static final Logger logger = LogManager.getLogManager().getLogger( DynamicPathDispenser.class );

    /**
     * Takes each of the parameters to form a list of possible locations.
     */
    public DynamicPathDispenser( String rootPath, Profile profile, Locale locale, String relativePath, String fileName )
    {
        // Checked once, so the trace message below is built only when it will be logged.
        boolean trace = logger.isLogging(112);

        if(rootPath != null )
        {
            // Backslash and slash both split segments, and empty segments drop out. The result has
            // one leading slash and no trailing one, so " themes\html/ " becomes "/themes/html". A
            // null root stays null, and FinderPath then leaves it out.
            StringTokenizer st = new StringTokenizer(rootPath.trim(), "\\/");
            StringBuffer sb = new StringBuffer();
            while (st.hasMoreTokens())
            {
                sb.append("/").append(st.nextToken());
            }
            rootPath = sb.toString();
        }
        
        // fileName is required here; null throws NullPointerException.
        fileName = fileName.trim();

        String markupName = null;
        if (profile != null)
        {
            markupName = CcppUtils.readStringAttribute("MarkupName", profile);

            StringBuffer msg = null;
            if(trace)
                msg = new StringBuffer("    Markup: ").append(markupName).append(" ");

            if(trace)
                logger.text(100,"init", msg.toString());
        }

        // WARNING: THE ORDER IN WHICH PATHS ARE ADDED IS SIGNIFICANT
        if (markupName != null)
        {
            // addWithLocales inserts at the front, so every path added later is tried earlier.
            // This bare root-and-file path therefore ends up last as the final fallback. The call
            // with both profile and relative path ends up first.
            FinderPath path = new FinderPath(rootPath, null, null, null, null, fileName);
            iPaths.add(path);

            addWithLocales(rootPath, null, locale, markupName, null, fileName);

            if (profile != null)
                addWithLocales(rootPath, profile, locale, markupName, null, fileName);

            if (relativePath != null)
                addWithLocales(rootPath, null, locale, markupName, relativePath, fileName);

            if (relativePath != null && profile != null)
            {
                addWithLocales(rootPath, profile, locale, markupName, relativePath, fileName);
            }
        }
        else
        {
            // relativePath may be null here. The second call's paths still come before the first
            // call's.
            addWithLocales(rootPath, null, locale, null, null, fileName);

            addWithLocales(rootPath, null, locale, null, relativePath, fileName);
        }

        // Every branch adds at least one path, so index 0 exists. The identifier is the most
        // specific path, taken before next() removes anything.
        iIdentifier = ((FinderPath) iPaths.get(0)).toString();
    }
    /**
     * Helper method to add the path without locale and with the locale's
     * language, country and variant, as far as they are set.<br>
     * 
     * @param rootPath
     * @param profile
     * @param locale
     * @param markupName
     * @param relativePath
     * @param fileName
     */
    private void addWithLocales(String rootPath,
                                Profile profile,
                                Locale locale,
                                String markupName,
                                String relativePath,
                                String fileName)
    {
        // Each call pushes up to four paths, each to the front: no locale, then language, then
        // language and country, then the variant as well. For fr_CA the list then starts with
        // fr_CA, fr and the no-locale path, ahead of everything added before.
        Locale loc = null;
        // NOTE: elements are added in reverse so that the most specific is at top

        // first add without locale
        FinderPath path = new FinderPath(rootPath, profile, null, markupName, relativePath, fileName);
        iPaths.add(0, path);

        if (locale != null)
        {
            String lang = locale.getLanguage();
            
            loc = new Locale(lang, "");
            path = new FinderPath(rootPath, profile, loc, markupName, relativePath, fileName);
            iPaths.add(0, path);

            String country = locale.getCountry();
            // A variant is used only when a country is set. A locale with a variant but no country
            // yields just the language path.
            if (!country.equals(""))
            {
                loc = new Locale(lang, country);
                path = new FinderPath(rootPath, profile, loc, markupName, relativePath, fileName);
                iPaths.add(0, path);

                String variant = locale.getVariant();
                if (!variant.equals(""))
                {
                    loc = new Locale(lang, country, variant);
                    path = new FinderPath(rootPath, profile, loc, markupName, relativePath, fileName);
                    iPaths.add(0, path);
                }
            }
        }
    }

    /**
     * @return     true if there are more paths to fetch.
     */
    @Override
    public boolean hasNext()
    {
        return !iPaths.isEmpty();
    }

    /**
     * Retrieves next path from the list.<br>
     * As path is retrieved, it is removed from the list, 
     * so no retrieved paths are duplicated.
     * 
     * @return     next path, or null if no more locations
     */
    @Override
    public FinderPath next()
    {
        // Removing on read hands each path out once. An empty list gives null rather than an
        // exception.
        FinderPath fp = null;
        if (!iPaths.isEmpty())
        {
            fp = (FinderPath) iPaths.get(0);
            iPaths.remove(0);
        }
        return fp;
    }
    
    /**
     * Returns the <code>identifier</code>, the text of the most specific path.<br>
     * 
     * @return     the identifier, or the default text if it is not set
     */
    @Override
    public String toString()
    {
		String id = iIdentifier;
		if (id == null)
			id = super.toString();
        return id;
    }
    
    // ==========================================================================
    // Instance Data
    // ==========================================================================
    
    private List iPaths = new LinkedList();
    /**
     * Model factory.
     */
    private ModelFactory iFactory;
    /**
     * text of the most specific path, used as identifier.
     */
    private String iIdentifier;
    
    private static final String COPYRIGHT  =
    "Licensed Materials - "                                                      +
    "Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - "    +
    "All Rights reserved. US Government Users Restricted Rights - "              +
    "Use, duplication or disclosure restricted by GSA ADP Schedule "             +
    "Contract with Sample Vendor.";
    /*
     * look up the model factory
     */
    {
        // Instance initializer. It runs on every construction, before the constructor body.
        iFactory = ((ModelFactoryService)ServiceManager.getService(ModelFactoryService.class,true)).getModelFactory();
    }
}
