package com.ibm.wps.services.finder;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.view.ViewServiceMessages;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * This class is used to generate the proper finder cascade.  Specifically, it is used to generate the path
 * for markup/client/locale.  The path it dispenses is in the format of:
 *
 * (default)/(client)/(locale)
 *
 * (default)/pathParameter/(client)/(locale)
 *
 */
public class DynamicPathDispenser implements PathDispenser {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    protected static final Logger logger = LogManager.getLogManager().getLogger(DynamicPathDispenser.class);
    /**
     * Paths in dispensing order, most specific first. next() consumes from the head, so the list
     * shrinks as the cascade is walked.
     */
    private List iPaths = new LinkedList();
    private String iIdentifier;
    private ModelFactory iFactory = ((ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, true))
            .getModelFactory();

    /**
     * Constructor
     * @param aRootPath Path under Transformer to start looking for files
     * @param aClient The client that path dispensation is desired for
     * @param aLocale The locale that path dispensation is desired for
     * @param aMarkup The markup to use for path dispensation
     * @param aPath Additional path segment to search, may be null
     * @param aFileName The name of the file being searched for
     */
    public DynamicPathDispenser(String aRootPath, Client aClient, Locale aLocale, Markup aMarkup, String aPath, String aFileName) {
        // Normalize the root path so that every segment is preceded by a single slash
        // and there is no trailing slash.
        boolean logging = logger.isLogging(112);
        // A null root path is left null and later appears as the text "null" in every FinderPath
        // string. Both backslash and slash split segments, and empty segments are dropped, so "
        // a\\b//c/ " becomes "/a/b/c". A root made only of separators becomes "".
        if (aRootPath != null) {
            StringTokenizer tokenizer = new StringTokenizer(aRootPath.trim(), "\\/");
            StringBuffer pathBuffer = new StringBuffer();
            while (tokenizer.hasMoreTokens()) {
                pathBuffer.append("/");
                pathBuffer.append(tokenizer.nextToken());
            }
            aRootPath = pathBuffer.toString();
        }
        
        // aFileName must not be null. Surrounding whitespace is removed before the name goes into
        // any path.
        aFileName = aFileName.trim();
        if (null == aMarkup) { // If no markup has been supplied, get one from the client
            logger.text(112,"init","No markup supplied; getting one from client.");
            if (null != aClient) {
                try {
                    // Get the list of markups supported by this client
                    ListModel markups = aClient.getMarkups();
                    StringBuffer tempString = null;
                    if (logging)
                        tempString = new StringBuffer("    Markups: ");
                    // If the client gave us back a list, use the first one.
                    // The remaining entries are only logged.
                    if (null != markups) {
                        Iterator markupIterator = markups.iterator();
                        while(markupIterator.hasNext()) {
                            // toMarkup can return null, in which case aMarkup stays null, so the
                            // first entry that resolves is the one used. The loop still visits
                            // every entry so that each one is logged.
                            Markup tempMarkup = toMarkup(markupIterator.next());
                            if (logging) {
                                tempString.append(tempMarkup);
                                tempString.append(" ");
                            }
                            if (null == aMarkup) {
                                aMarkup = tempMarkup;
                            }
                        }
                    } else
                        if (logging)
                            tempString.append(" No list!");
                    if (logging) {
                            logger.text(100, "init", tempString.toString());
                    }
                } catch(ModelException me) {
                        // On a model error the markup stays null and the markup-free cascade below
                        // is built instead.
                        logger.message(100, "init", ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, me);
                }
            }
        }
        
        if (aMarkup != null) {
            // Every addWithLocales call inserts at the head of the list, so this root and file
            // name path, added first, is dispensed last as the final fallback. The resulting order
            // is client with path, then path only, then client only, then markup only, then this
            // one.
            FinderPath finderPath = new FinderPath(aRootPath, null, null, null, null, aFileName);
            iPaths.add(finderPath);
            
            // Markup without client or path
            addWithLocales(aRootPath, null, aLocale, aMarkup, null, aFileName);
            // Now add permutations with client in the path
            if (aClient != null)
                addWithLocales(aRootPath, aClient, aLocale, aMarkup, null, aFileName);
            // Next add permutations with the passed in path
            if (aPath != null)
                addWithLocales(aRootPath, null, aLocale, aMarkup, aPath, aFileName);
            // Now permutations with all arguments including client
            if ((aPath != null) && (aClient != null))
                addWithLocales(aRootPath, aClient, aLocale, aMarkup, aPath, aFileName);
        } else {
            // No markup, no path
            addWithLocales(aRootPath, null, aLocale, null, null, aFileName);
            // Next add permutations with the passed in path
            addWithLocales(aRootPath, null, aLocale, null, aPath, aFileName);
        }

        // The list is never empty here because each addWithLocales call adds at least one entry.
        // Its head, the most specific path, is captured before next() starts removing entries.
        iIdentifier = iPaths.get(0).toString(); // Identifier used by toString()
    }

    /*
     *  (non-Javadoc)
     * @see com.ibm.wps.services.finder.PathDispenser#hasNext()
     */
    public boolean hasNext() {
        return iPaths.isEmpty() == false;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.services.finder.PathDispenser#next()
     */
    public FinderPath next() {
        // Returns null once the cascade is exhausted, so callers check hasNext() first.
        FinderPath result = null;
        if (iPaths.isEmpty() == false) {
            result = (FinderPath)iPaths.get(0);
            iPaths.remove(0);
        }
        return result;
    }

    public String toString() {
        // Use the most specific path as identifier
        String result = iIdentifier;

        if (result == null) {
                // Something has gone wrong so print the object identifier
            result = super.toString();
        }
        
        return result;
    }

    /**
     * Adds a path with and without locale.  If the locale includes a country, then
     * it is also added. If the locale includes both a country and variant it is also
     * added.
     * @param aLocale The Locale that we wish to find resources in
     * @param aFileName The filename that the Transformer wants to find
     */
    private void addWithLocales(String aRootPath, Client aClient, Locale aLocale, Markup aMarkup, String aPath, String aFileName) {
        // Each entry is inserted at index 0, so the finished block runs from most to least
        // specific. For de_CH_X the dispensing order is de_CH_X, de_CH, de, then no locale. A
        // variant is only added when a country is present.
        FinderPath path = null;
        // Add the argument as is
        path = new FinderPath(aRootPath, aClient, null, aMarkup, aPath, aFileName);
        iPaths.add(0, path);
        if (aLocale != null) {
            // If the locale exists pull out the language
            String language = aLocale.getLanguage();
            Locale lang = new Locale(language, "");
            // Add the language to the path
            path = new FinderPath(aRootPath, aClient, lang, aMarkup, aPath, aFileName);
            iPaths.add(0, path);
            // Also check for a country
            String country = aLocale.getCountry();
            if (country.equals("") == false) {
                // If the locale includes a country get the locale for
                // that too
                Locale countryLang = new Locale(language, country);
                path = new FinderPath(aRootPath, aClient, countryLang, aMarkup, aPath, aFileName);
                iPaths.add(0, path);
                // Also check for a variant
                String variant = aLocale.getVariant();
                if (variant.equals("") == false) {
                    // If the locale includes a variant, add it too
                    Locale variantLocale = new Locale(language, country, variant);
                    path = new FinderPath(aRootPath, aClient, variantLocale, aMarkup, aPath, aFileName);
                    iPaths.add(0, path);
                }
            }
        }
    }

    /**
     * Accepts either a Markup or any object whose string form is a markup name, which is looked up
     * in the live markup list. Returns null if that list cannot be obtained from the model
     * factory.
     */
    private Markup toMarkup(Object aMarkup) throws ModelException {
        if (aMarkup instanceof Markup)
            return (Markup)aMarkup;
        MarkupList markups;
        try {
            markups = ((MarkupList)iFactory.getListModel(ModelType.MARKUP, IsolationMode.LIVE, ModelContextImpl.EMPTY));
            return markups.getByName(aMarkup.toString());
        } catch(ModelFactoryException e) {
            return null;
        }
    }
}
