package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.domains.DomainUnavailableException;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.datastore.internal.LanguageDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleIterator;
import com.ibm.wps.util.LocaleUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Home class providing the language descriptors defined in the language properties file.
 */
public class LanguageDescriptorHomeImpl implements LanguageDescriptorInternalHome
{
    /**
     * Made by the resource home factory for a data store domain; the languages do not depend on it.
     */
    public LanguageDescriptorHomeImpl(DomainDataStore dataStore)
    {
    }

    /**
     * The language of exactly this locale, or null.
     */
    public LanguageDescriptor findByLocale(Locale aLocale)
    {
        return find(aLocale);
    }

    /**
     * A new language, in memory only: the languages are read from the properties file.
     */
    public LanguageDescriptor create()
    {
        return new LanguageDescriptorImpl();
    }

    /**
     * The languages have no object IDs.
     */
    public List<ObjectID> getOIDsAll()
    {
        return new ArrayList<ObjectID>(0);
    }

    public Collection<DomainUnavailableException> getCurrentExceptions()
    {
        return new ArrayList<DomainUnavailableException>(0);
    }

    private final static String PROPS_FILE = "/config/language.properties";
    private static final Logger logger = LogManager.getLogManager()
        .getLogger(LanguageDescriptorHomeImpl.class);

    /**
     * Set once loading has been attempted, even when the file could not be read.
     */
    private static volatile boolean cIsLoaded = false;
    /**
     * Entries in load order, used by findAll and as the last fallback in findMatching.
     */
    private static List cLanguagesByOrder = new LinkedList();
    private static Map cLanguagesByLocale = new HashMap();

    /**
     * Return the <code>LanguageDescriptor</code> object for the best match of
     * a <code>Locale</code> object.
     * Locale resolution checks the input locale, the list of locales derived by
     * omitting each successive compoonent of the input locale, the list of locales
     * derived similarly from the default locale, then English, and finally
     * any locale.
     * <p>
     * @return LanguageDescriptor an object matching to the input locale. It might be
     *         not exactly the requested one.
     * @param aLocale The Locale to use for language resolution.
     */
    public LanguageDescriptor findMatching (Locale aLocale)
    {
        checkToLoad();
        // Exact match first; the fallbacks run only on a miss.
        LanguageDescriptor langDesc = (LanguageDescriptor)cLanguagesByLocale.get(aLocale);
        if (langDesc != null)
        {
            return langDesc;
        }
        else
        {
            LocaleIterator it = new LocaleIterator(aLocale, Localizer.getDefault());
            Locale tmp = null;
            while (langDesc == null && it.hasNext())
            {
                tmp = it.next();
                langDesc = (LanguageDescriptor)cLanguagesByLocale.get(tmp);
            }
            if (langDesc == null)
            {
                // pick english by default
                langDesc = (LanguageDescriptor)cLanguagesByLocale.get(new Locale("en",""));
                // give up and pick any
                if (langDesc == null && cLanguagesByOrder.size() > 0)
                {
                    // The first loaded entry. Null is returned only when nothing was loaded.
                    langDesc = (LanguageDescriptor)cLanguagesByOrder.get(0);
                }
            }
            return langDesc;
        }
    }

    /**
     * Return the exact match of a <code>LanguageDescriptor</code> object for a
     * <code>Locale</code>.
     * The given <code>Locale</code> must match exactly to the one of the
     * <code>LanguageDescriptor</code>.
     * <p>
     * @return LanguageDescriptor an object exactly matching to the input locale
     * @param aLocale The Locale to use for finding the LanguageDescriptor
     */
    public LanguageDescriptor find (Locale aLocale)
    {
        checkToLoad();
        return (LanguageDescriptor)cLanguagesByLocale.get(aLocale);
    }

    /**
     * Return a list of all <code>LanguageDescriptor</code> objects, or null if
     * there are none.
     * @return List the list of all supported <code>LanguageDescriptor</code>s.
     */
    public List findAll ()
    {
        checkToLoad();
        List result = null;
        if (cLanguagesByOrder.size() > 0)
        {
            // A copy, so callers cannot change the cached list.
            result = new ArrayList(cLanguagesByOrder);
        }
        return result;
    }
    
    /**
     * Read all readable languages from properties file.
     */
    private static void checkToLoad()
    {
        // Unlocked check first, then the check is repeated under the class lock so that only one
        // thread loads.
        if (!cIsLoaded)
        {
            synchronized (LanguageDescriptorHomeImpl.class)
            {
                if (!cIsLoaded)
                {
                    Properties props = new Properties();
                    try
                    {
                        // The leading "/" resolves the path from the classpath root.
                        InputStream in = LanguageDescriptorHomeImpl.class.getResourceAsStream(PROPS_FILE);
                        if (in == null)
                        {
                            // Turned into an IOException so that the catch below logs it.
                            throw new FileNotFoundException(PROPS_FILE);
                        }
                        try
                        {
                            props.load(in);
                        }
                        finally
                        {
                            in.close();
                        }
                        // Properties enumeration order is unspecified, so the list order need not
                        // match the file.
                        Enumeration e = props.propertyNames();
                        while (e.hasMoreElements())
                        {
                            String key = (String)e.nextElement();
                            // Only keys starting with "language" describe languages; all other
                            // keys are ignored.
                            if (key.startsWith("language"))
                            {
                                String languageDesc = props.getProperty(key);
                                StringTokenizer tokenizer = new StringTokenizer(languageDesc, ",");
                                LanguageDescriptorImpl ld = new LanguageDescriptorImpl();
                                try
                                {
                                    // Only the first comma-separated token, the locale, is used.
                                    // An empty value throws NoSuchElementException, and that entry
                                    // is logged and skipped. Duplicate locales all enter the list,
                                    // while the map keeps the later one.
                                    ld.setLocale(LocaleUtils.parseLocale(tokenizer.nextToken()));
                                    // the registry's buckets keep their entries by object ID
                                    ld.setObjectID(new TransientObjectID(ResourceType.LANGUAGE, null));
                                    cLanguagesByOrder.add(ld);
                                    cLanguagesByLocale.put(ld.getLocale(), ld);

                                }
                                catch (NoSuchElementException exc)
                                {
                                    if ( logger.isLogging(101) )  logger.message(101, "checkToLoad", DataStoreMessages.KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1, new Object [] { key });
                                }
                            }
                        }
                    }
                    catch (IOException exc)
                    {
                        if ( logger.isLogging(100) )  logger.message(100, "checkToLoad", DataStoreMessages.FILE_NOT_FOUND_1, new Object [] { PROPS_FILE }, exc);
                    }
                    // Also set after a failure, so a missing file is not retried and lookups then
                    // return null.
                    cIsLoaded = true;
                }
            }
        }
    }

	/**
     * other methods are not supported
     */
    public LanguageDescriptor find(ObjectID oid)
        throws DataBackendException
    {
        // Lookups by OID are not supported; these methods return null or false, or do nothing.
        return null;
    }
    
    public List find ( Collection oids ) throws DataBackendException
    {
        return null;
    }
    
    public boolean exists(ObjectID oid) throws DataBackendException
    {
        return false;
    }

    public void delete(ObjectID oid)
        throws DataBackendException, 
               ConcurrentModificationException
    {
    }

}
