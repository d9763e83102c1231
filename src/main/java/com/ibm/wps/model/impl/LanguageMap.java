/*
 * Keeps a snapshot of the active languages from LanguageRegistry, sorted by locale string, and
 * answers lookups against it. The constructor and reload() build a fresh sorted list and swap it
 * into the volatile field in one assignment. iterator() reloads first whenever the inherited
 * iValid flag is false. getLanguage walks a locale fallback chain through findLanguage, which
 * scans iterator(), and getDefault resolves the registry default through getLanguage. The
 * RuntimeContext overloads ignore the context and delegate to the plain versions.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.admin.runtime.RuntimeLanguageList;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.LanguageDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.LanguageDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.registry.LanguageRegistry;
import com.ibm.wps.util.LocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * The class is its own comparator, so reload() can pass this to Collections.sort.
 */
public class LanguageMap
    extends AdministrableModel
    implements LanguageList, RuntimeLanguageList, Comparator<LanguageElement>
{

    private final static Logger cLogger = LogManager.getLogManager().getLogger(LanguageMap.class);

    private final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "+
        "(C) Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * Static, so it is shared by all instances; getLanguageDescriptorHome fills it on first use.
     */
    private static LanguageDescriptorInternalHome iLanguageDescriptorHome = null;

    private static final Logger logger =
        LogManager.getLogManager().getLogger(LanguageMap.class);

    /**
     * Volatile so that a thread calling iterator() sees a completely built list after another
     * thread's reload() swaps it.
     */
    private volatile List<LanguageElement> list;

    public LanguageMap(ModelContext context)
        throws DataException
    {
        super(IsolationMode.LIVE, context);

        //
        // Logging
        //

        final boolean logging = cLogger.isLogging(112);
        if (logging)
            cLogger.entry(
                112,
                "LanguageMap",
                context);

        // Replaced as a whole by reload(), so a list already being iterated never changes.
        list = new Vector<LanguageElement> ();

        // Fills the list before the constructor returns, so a registry failure surfaces here as a
        // DataException.
        reload();

        if (logging)
            cLogger.exit(
                112,
                "LanguageMap");
    }

    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(LanguageElement l1, LanguageElement l2)
    {
        // Ordering is plain String.compareTo on the locale strings, so a string that is a prefix
        // of another sorts first.
        return LocaleUtils.toString(l1.getLocale()).compareTo(
            LocaleUtils.toString(l2.getLocale()));
    }

    /**
     * A linear scan that returns the first element in sorted order whose locale equals the
     * argument, or null for a null locale or no match; going through iterator() can trigger a
     * reload.
     */
    private Language findLanguage(Locale locale)
    {
        //
        // Logging
        //

        final boolean logging = cLogger.isLogging(112);
        if (logging)
            cLogger.entry(
                112,
                "findLanguage",
                locale);

        Language l = null;

        // if locale is not null, get the real one

        if (locale != null)
        {
            Iterator iter = iterator();
            // Stops at the first match instead of scanning the rest.
            while (iter.hasNext() && l == null)
            {
                LanguageElement lang = (LanguageElement) iter.next();
                if (LocaleUtils.equals(locale, lang.getLocale()))
                    l = lang;
            }
        }

        //
        // Logging
        //

        if (logging)
            cLogger.exit(
                112,
                "findLanguage",
                l);

        return l;
    }

    public Language getDefault()
        throws ModelException, DataException
    {
        //
        // Logging
        //

        final boolean logging = cLogger.isLogging(112);
        if (logging)
            cLogger.entry(
                112,
                "getDefault");

        Language l = null;
        // If the registry has no default, null is returned rather than thrown; if the default
        // locale and its fallbacks are all inactive, getLanguage throws instead.
        LanguageDescriptor td = LanguageRegistry.getDefault();
        if (td != null)
            l = getLanguage(td.getLocale());

        //
        // Logging
        //

        if (logging)
            cLogger.exit(112, "getDefault", l);

        return l;
    }

    public Language getDefault(RuntimeContext context)
        throws ModelException, DataException
    {
        return getDefault();
    }

    /**
     * @see com.ibm.portal.admin.LanguageList#getLanguage(java.util.Locale)
     **/
    public Language getLanguage(Locale locale)
        throws ModelException, DataException, ObjectNotFoundException
    {
        //
        // Logging
        //

        final boolean logging = cLogger.isLogging(112);
        if (logging)
            cLogger.entry(
                112,
                "getLanguage",
                locale);

        // loop until a language is found.
        // if not, use descending locale

        Locale cLocale = locale;
        Language l = null;
        // Tries the requested locale, then each LocaleUtils.getFallback result in turn until a
        // language is found or the fallback is null; a null locale skips the loop entirely.
        for (; l == null && cLocale != null; cLocale = LocaleUtils.getFallback(cLocale))
            l = findLanguage(cLocale);
        // The exception reports the originally requested locale, not the last fallback tried.
        if (l == null)
            throw new NlsObjectNotFoundException(ModelMessages.LANGUAGE_GET_1, new Object[] {
            locale});

        //
        // Logging
        //

        if (logging)
            cLogger.exit(
                112,
                "getLanguage",
                l);

        return l;
    }

    public Language getLanguage(RuntimeContext context, Locale locale)
        throws ModelException, DataException, ObjectNotFoundException
    {
        return getLanguage(locale);
    }

    protected LanguageDescriptorInternalHome getLanguageDescriptorHome()
    {
        // Lazy lookup of the descriptor home; later calls reuse the cached instance.
        if (iLanguageDescriptorHome == null)
        {
            iLanguageDescriptorHome =
                (LanguageDescriptorInternalHome)ResourceHomeFactory.getResourceHome(LanguageDescriptorHome.class,
                    null);
        }
        return iLanguageDescriptorHome;
    }

    /**
     * Both invalidation callbacks do nothing, so reloading depends only on the iValid flag checked
     * in iterator().
     */
    void invalidated()
    {}

    void invalidated(ObjectID oid)
    {}

    /**
     * @see com.ibm.portal.admin.LanguageList#iterator()
     **/
    public Iterator iterator()
    {
        // On a reload failure the error is only logged and validate() still runs, so the previous
        // list is served and marked valid until the next invalidation.
        if (!iValid)
        {
            try
            {
                reload();
            }
            catch (DataException e)
            {
                logger.message(100, "iterator", ModelMessages.LOGEXCP_0, e);
            }
            validate();
        }
        // The returned iterator walks the list current at this moment; a later reload assigns a
        // new list and leaves this one untouched.
        return list.iterator();
    }

    public Iterator iterator(RuntimeContext context)
        throws ModelException
    {
        return iterator();
    }

    public void reload()
        throws DataException
    {
        //
        // Logging
        //

        final boolean logging = cLogger.isLogging(112);
        if (logging)
            cLogger.entry(
                112,
                "reload");

        try
        {
            List<LanguageElement> aList = new ArrayList<LanguageElement>(48);
            Iterator<LanguageDescriptor> iter = LanguageRegistry.getEntries();
            while (iter.hasNext())
            {
                LanguageDescriptor d = iter.next();

                // Inactive descriptors are left out, so lookups and iteration never return them.
                if (d.isActive())
                {
                    LanguageElement l = new LanguageElement(this, d);
                    aList.add(l);
                }
            }

            Collections.sort(aList, this);
            // The list is sorted and copied before being assigned, so readers never see a partly
            // filled or unsorted list.
            list = new Vector<LanguageElement>(aList);
        }
        catch (ModelException ex)
        {
            // A ModelException while building elements is rethrown as a DataException, and the
            // field keeps its previous list.
            throw new NlsDataException(ModelMessages.LANGUAGE_0, ex);
        }

        if (logging)
            cLogger.exit(
                112,
                "reload",
                "size=" + list.size());
    }
}
