package com.ibm.wps.model.admin.language;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.runtime.RuntimeLanguageList;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.LanguageDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.LanguageDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.admin.LanguageDescriptorProvider;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.model.listmodel.AbstractListModel;
import com.ibm.wps.model.listmodel.ClusterAwareAbstractListModel;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An implementation of the LanguageList interface.
 */
public class LanguageListImpl extends ClusterAwareAbstractListModel<Language, LanguageDescriptor> implements
        RuntimeLanguageList<Language>, RuntimeLocator<Language> {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final Logger LOGGER =
        LogManager.getLogManager()
            .getLogger(LanguageListImpl.class);

    /** LanguageNodeBuilder */
    private static final ModelNodeBuilder<Language, LanguageDescriptor> LIVE_NODE_BUILDER = new ModelNodeBuilder<Language, LanguageDescriptor>() {
        @Override
        public Language makeModelElement(final LanguageDescriptor descriptor) {
            if (descriptor.isActive()) {
                return new LanguageImpl(descriptor);
            } else {
                return null;
            }
        }
    };

    /**
     * Isolated mode keeps every descriptor, including inactive ones.
     */
    private static final ModelNodeBuilder<Language, LanguageDescriptor> ISOLATED_NODE_BUILDER = new ModelNodeBuilder<Language, LanguageDescriptor>() {
        @Override
        public Language makeModelElement(final LanguageDescriptor descriptor) {
            return new LanguageImpl(descriptor);
        }
    };

    private static ModelNodeBuilder<Language, LanguageDescriptor> getBuilder(final IsolationMode mode) {
		// Only ISOLATED selects the unfiltered builder. A null mode also falls into the else
		// branch and gets the live builder.
		if(IsolationMode.ISOLATED.equals(mode)) {
			return ISOLATED_NODE_BUILDER;
		} else {
            // any other mode is treated the same as LIVE
			return LIVE_NODE_BUILDER;
		}
	}

    /** Simple class that bridges the current DescriptorLocator interface and the internal interface for LanguageDescriptorHome */
    private static class LanguageDescriptorAdapter implements AbstractListModel.DescriptorLocator<LanguageDescriptor> {

        private static LanguageDescriptorInternalHome home = null;

        static LanguageDescriptorInternalHome getHome() {
            // Resolved on first use and then shared through the static field by every adapter
            // instance.
            if (home == null) {
                home = (LanguageDescriptorInternalHome) ResourceHomeFactory.getResourceHome(LanguageDescriptorHome.class);
            }
            return home;
        }

        /**
         * Find the descriptor for the node with the specified id.
         * @param id the id of the node for which to find a descriptor.
         * @return a descriptor for the specified node.
         * @throws DataBackendException
         *             if there is an error reading from the datastore.
         */
        @Override
        public LanguageDescriptor find(final ObjectID id) throws DataBackendException {
            return (LanguageDescriptor) getHome().find(id);
        }

        /**
         * Find all the descriptors for the nodes wrapped by this list model.
         * @return a collection of descriptors for the nodes wrapped by this list model.
         * @exception DataBackendException
         *            if there is an error reading from the datastore.
         */
        @Override
        public Collection<LanguageDescriptor> findAll() throws DataBackendException {
            return getHome().findAll();
        }
    }

    /**
     * Orders languages by the string form of their locale. compare cannot throw checked
     * exceptions, so a ModelException from getLocale surfaces as an IllegalStateException out of
     * the sort in iterator().
     */
    private static final Comparator<Language> LANGUAGE_COMPARATOR = new Comparator<Language>() {
        @Override
        public int compare(final Language language1, final Language language2) {
            try {
                final boolean isTracing = LOGGER.isLogging(112);
                if (isTracing) {
                    LOGGER.entry(112, "compare", new Object[] { language1.getLocale(), language2.getLocale() });
                }
                final int compare = LocaleUtils.toString(language1.getLocale()).compareTo(
                        LocaleUtils.toString(language2.getLocale()));
                if (isTracing) {
                    LOGGER.exit(112, "compare", compare);
                }
                return compare;
            } catch (final ModelException e) {
                throw new IllegalStateException(e);
            }
        }
    };

    private Language defaultLanguage;
    /**
     * Keyed by the locale the caller asked for, not the locale that matched. Entries are dropped
     * only in makeValidSpecial.
     */
    private final Map<Locale, Language> localeToLanguageCache = new HashMap<Locale, Language>();

    public LanguageListImpl(final CacheFactory cacheFactory, final Object ownerID, final String cacheConfiguration,
            final Identification identification, final AbstractListModel.DescriptorLocator<LanguageDescriptor> descriptorLocator,
            final ModelNodeBuilder<Language, LanguageDescriptor> builder) {
        super(cacheFactory, ownerID, cacheConfiguration, identification, descriptorLocator, builder);
    }

    /**
     * The mode decides only which node builder is used.
     */
    public LanguageListImpl(final String cacheConfigurationName, final String registeredUserID, final IsolationMode mode) {
        this(
                CacheManager.getCacheFactory(),
                registeredUserID,
                cacheConfigurationName,
                IdentificationMgr.getIdentification(), // identification
                new LanguageDescriptorAdapter(),
                getBuilder(mode));
    }

    /**
     * Returns the first language whose descriptor is marked as the default, or <code>null</code> if there is none.
     * 
     * @param languageIterator the languages to search.
     * @return the default <code>Language</code>, or <code>null</code>.
     * 
     * @see Language
     */
    private static Language findDefaultLanguage(final Iterator<Language> languageIterator) {
        final boolean isDebugging = LOGGER.isLogging(112);
        if (isDebugging) {
            LOGGER.entry(112, "findDefaultLanguage");
        }
        Language defaultLanguage = null;
        while (languageIterator.hasNext()) {
            final Language language = languageIterator.next();
            // Every element must implement LanguageDescriptorProvider, or this cast fails. Both
            // builders here produce LanguageImpl, which does.
            final LanguageDescriptorProvider languageDescriptorProvider = (LanguageDescriptorProvider) language;
            if (languageDescriptorProvider.getLanguageDescriptor().isDefault()) {
                defaultLanguage = language;
                // The first flagged language wins. The iterator is sorted by locale string, so if
                // several are flagged default, the lowest one is used.
                break;
            }
        }
        if (isDebugging) {
            LOGGER.exit(112, "findDefaultLanguage", defaultLanguage);
        }
        return defaultLanguage;
    }

    /**
     * Makes the backend valid by reinitializing the default language.
     * @exception ModelException
     *            if we can't initialize the default language.
     */
    @Override
    protected void makeValidSpecial() throws ModelException {
        final boolean isDebugging = LOGGER.isLogging(112);
        if (isDebugging) {
            LOGGER.entry(112, "makeValidSpecial");
        }
        // try to find the default language directly from the model's elements:
        defaultLanguage = findDefaultLanguage(this.iterator());
        if (isDebugging) {
            LOGGER.text(112, "makeValidSpecial", "defaultLanguage obtained from the model's elements: [{0}]",
                    new Object[] { defaultLanguage });
        }
        // No descriptor is flagged default. Walk the portal default locale and then its fallbacks
        // until a language matches. If none match, for example when the list is empty,
        // defaultLanguage stays null.
        if (defaultLanguage == null) {
            Language language = null;
            // Try to find a language for the default locale or one of its fallbacks
            Locale locale = Localizer.getDefault();
            while (language == null && locale != null) {
                if (isDebugging) {
                    LOGGER.text(112, "makeValidSpecial", "Trying to use the default locale [{0}].",
                            new Object[] { locale });
                }
                language = this.findLanguage(locale);
                locale = LocaleUtils.getFallback(locale);
            }
            if (isDebugging) {
                LOGGER.text(112, "makeValidSpecial", "Using default language [{0}].", new Object[] { language });
            }
            defaultLanguage = language;
        }
        // drop cached locale to language mappings
        this.localeToLanguageCache.clear();
        
        if (isDebugging) {
            LOGGER.text(112, "makeValidSpecial", "defaultLanguage: [{0}]", new Object[] { this.defaultLanguage });
            LOGGER.exit(112, "makeValidSpecial");
        }
    }

    /**
     * Finds the language associated with the specified <code>locale</code>, or returns <code>null</code> if there isn't one.
     * @param locale -
     *            the locale for which to find the corresponding language.
     * @return the language corresponding to the specified <code>locale</code>, or <code>null</code> if there isn't one.
     * @exception ModelException
     *            if the languages cannot be read.
     */
    private Language findLanguage(final Locale locale) throws ModelException {
        final boolean isDebugging = LOGGER.isLogging(112);
        if (isDebugging) {
            LOGGER.entry(112, "findLanguage", locale);
        }

        Language language = null;
        if (locale != null) {
            // Non-null locale
            Language currentLanguage;
            Iterator<Language> iterator = this.iterator();

            // The scan stops at the first exact match. Trying fallbacks is left to the caller.
            while (iterator.hasNext() && language == null) {
                currentLanguage = iterator.next();

                if (LocaleUtils.equals(locale, currentLanguage.getLocale())) {
                    language = currentLanguage;
                }
            }
        }

        if (isDebugging) {
            LOGGER.exit(112, "findLanguage", language);
        }

        return language;
    }

    /**
     * Returns an iterator containing all the nodes of this list model at this mode.
     * @return an iterator containing all the node of this list model at this mode.
     * @exception ModelException
     *            if an unexpected event occurs.
     */
	@Override
    public Iterator<Language> iterator(final RuntimeContext context) throws ModelException {
        // The runtime context is not used; every context sees the same list.
        return this.iterator();
    }

    /**
     * Returns this list as its own runtime locator.
     * @return this list.
     */
	@Override
    public RuntimeLocator<Language> getRuntimeLocator() {
        return this;
    }

    // RuntimeLocator.

	@Override
    public Language findByID(final RuntimeContext context, final ObjectID objectID) {
        // The context is ignored here as well; lookup goes by id alone.
        return this.findByID(objectID);
    }

	@Override
    public Language findByUniqueName(final RuntimeContext context, final String uniqueName) {
        return this.findByUniqueName(uniqueName);
    }

    /**
     * Returns an iterator containing all the nodes of this list model at this mode, sorted by locale.
     * @return an iterator containing all the node of this list model at this mode.
     * @exception ModelException
     *            if an unexpected event occurs.
     */
	@Override
    public Iterator<Language> iterator() throws ModelException {
        final boolean isDebugging = LOGGER.isLogging(112);
        if (isDebugging) {
            LOGGER.entry(112, "iterator");
        }

        // The list is refreshed before the elements are read, so the snapshot below reflects
        // current data.
        this.makeValid();

        // The values are copied into a new list, so sorting never touches the backing map and each
        // caller gets its own snapshot.
        final List<Language> sortedLanguages = new ArrayList<Language>(this.elements.values());

        if (isDebugging) {
            LOGGER.exit(112, "iterator", "unsorted: " + sortedLanguages);
        }

        // This can throw IllegalStateException if a language's locale cannot be read, as described
        // at LANGUAGE_COMPARATOR.
        Collections.sort(sortedLanguages, LANGUAGE_COMPARATOR);

        if (isDebugging) {
            LOGGER.exit(112, "iterator", "sorted: " + sortedLanguages);
            LOGGER.exit(112, "iterator", sortedLanguages);
        }

        return sortedLanguages.iterator();
    }

    /**
     * Get the language associated with the specified <code>locale</code>, trying the fallbacks of the locale if there is
     * no exact match.
     * @param context -
     *            the context to use when locating the language.
     * @param locale -
     *            the locale for which to obtain a language.
     * @return the language corresponding to the specified <code>locale</code> or one of its fallbacks.
     * @exception DataException
     *                if, for any reason, the language cannot be retrieved from the datastore.
     * @exception ObjectNotFoundException
     *                if no language corresponds to the specified locale or its fallbacks.
     * @exception ModelException
     *                if an unexpected error occurs.
     */
    public Language getLanguage(final RuntimeContext context, final Locale locale) throws ModelException, DataException,
            ObjectNotFoundException {
        final boolean isDebugging = LOGGER.isLogging(112);
        if (isDebugging) {
            LOGGER.entry(112, "getLanguage", context, locale);
        }
        Language language = null;
        // A cache hit returns without calling makeValid. A null locale finds nothing here, skips
        // the loop below and ends in the not-found exception.
        language = this.localeToLanguageCache.get(locale);
        if (language == null) {
            // fall back approach if exact match is not found.
            Locale currentLocale = locale;
            // Try the requested locale first, then each fallback in turn, until one matches or the
            // fallbacks run out.
            while (language == null && currentLocale != null) {
                language = this.findLanguage(currentLocale);
                currentLocale = LocaleUtils.getFallback(currentLocale);
            }
            // if a language still can't be found, throw an exception.
            if (language == null) {
                // Misses are never cached, so every unresolvable locale rescans the list on each
                // call.
                throw new NlsObjectNotFoundException(ModelMessages.LANGUAGE_GET_1, new Object[] { locale });
            }
            // The result is stored under the requested locale. A later request for the same locale
            // then skips the fallback walk, even when the match came from a fallback.
            this.localeToLanguageCache.put(locale, language);
        }
        if (isDebugging) {
            LOGGER.exit(112, "getLanguage", language);
        }
        return language;
    }

    /**
     * Returns the default language of this list, or <code>null</code> if none was found.
     * @return the default <code>Language</code> defined for this portal.
     * @exception DataException
     *                if, for any reason the data needed to retrieve the default language cannot be accessed or is otherwise
     *                unavailable.
     * @exception ModelException
     *                if an unexpected error occurs.
     * @see Language
     */
    public Language getDefault(final RuntimeContext context) throws ModelException, DataException {
        final boolean isDebugging = LOGGER.isLogging(112);
        if (isDebugging) {
            LOGGER.entry(112, "getDefault");
        }
        // makeValid ensures defaultLanguage has been computed. The result may still be null when
        // neither a flagged default nor a default-locale match exists.
        this.makeValid();
        if (isDebugging) {
            LOGGER.exit(112, "getDefault", this.defaultLanguage);
        }
        return this.defaultLanguage;
    }
}
