/*
 * Collects theme list providers contributed to the "com.ibm.portal.model.themelistprovider"
 * extension point and presents them to callers as one provider. At construction the registry from
 * the Parameters object is scanned once. Each extension becomes an OrderedThemeListProvider in a
 * set sorted by order and then by delegate class name. This object also registers itself with an
 * ExtensionTracker, so later removals take their providers out of that same set. When no registry
 * is supplied, the standard model provider goes into the set instead. Both getThemeList variants
 * return a MergedThemeList, which walks the shared set in sort order on every call, so lookups
 * return the first non-null answer from the lowest order.
 */
package com.ibm.wps.model.theme;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.ScopedSkinList;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.wps.model.admin.ThemeListEx;
import com.ibm.wps.model.provider.StandardModelProviderImpl;
import com.ibm.wps.util.iterator.IteratorIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.dynamichelpers.ExtensionTracker;
import org.eclipse.core.runtime.dynamichelpers.IExtensionChangeHandler;
import org.eclipse.core.runtime.dynamichelpers.IExtensionTracker;

/**
 * {@link com.ibm.wps.model.theme.ExtendableThemeListProviderImpl} is a {@link com.ibm.portal.model.ThemeListProvider} implementation
 * that uses extensions.
 */
public class ExtendableThemeListProviderImpl implements ThemeListProvider,
		ExtensionPointConstants, IExtensionChangeHandler {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Keep track of the OrderedThemeListProviders sorted by their order.
	 */
	protected Set<ThemeListProvider> themeListProviders = new ConcurrentSkipListSet<ThemeListProvider>();

	/**
	 * ThemeList - bucket over all Providers.
	 */
	protected final ThemeList themeList = new MergedThemeList();

	/**
	 * Keep the {@link org.eclipse.core.runtime.IExtensionRegistry}.
	 */
	protected IExtensionRegistry extensionRegistry;

	/**
	 * Keep the {@link org.eclipse.core.runtime.dynamichelpers.IExtensionTracker}
	 * needed for life cycle management.
	 */
	protected IExtensionTracker extensionTracker;
	
    /**
     * Indicates if extension mode is used.
     */
    private boolean extensionMode = false;
    
    /**
     * Set on the first call to getInstance, which goes through the no-argument constructor and
     * therefore through the platform registry. Instances built with the public constructor are
     * never stored here.
     */
    private static ExtendableThemeListProviderImpl instance = null;

	/**
	 * Uses the default parameter object, whose registry comes from the platform. The whole
	 * extension scan happens inside this call.
	 */
	protected ExtendableThemeListProviderImpl() {
		this(new ExtendableThemeListProviderImplParameter());
	}
	
	/**
	 * @return singleton instance of ExtendableThemeListProviderImpl
	 */
	public static synchronized ExtendableThemeListProviderImpl getInstance(){
		// The method is synchronized, so two threads calling it at the same time cannot both see
		// null and build two instances.
		if (instance == null){
			instance = new ExtendableThemeListProviderImpl();
		}
		return instance;
	}
	
	/**
	 * @param parameters
	 */
	public ExtendableThemeListProviderImpl(final Parameters parameters) {
		// init extension environment
		extensionRegistry = parameters.getExtensionRegistry();
		// The tracker has to exist before initExtensions runs, because addExtension registers
		// objects with it and initExtensions registers this handler on it.
		extensionTracker = new ExtensionTracker(extensionRegistry);

		// Runs the one-time scan. Any extensions added to the registry later reach this object
		// only through the tracker callbacks addExtension and removeExtension.
		initExtensions();
	}
	
    /**
     * Init extension environment and search for {@link com.ibm.portal.model.ThemeListProvider} extensions.
     */
    private void initExtensions()
    {   
        // The check is done once and reused, so the trace calls below cost nothing unless FINEST
        // is enabled for this logger.
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "initExtensions ()", new Object[]
            {
            });
        }

        // check if ExtensionRegistry was passed from outside
        if (extensionRegistry != null)
        {
            // get all provider extensions from registry
            final IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.ibm.portal.model.themelistprovider");
            // A missing extension point means nothing is scanned and no handler is registered. The
            // provider set then stays empty, and every merged lookup returns null.
            if (extensionPoint != null)
            {
                // search for providers
                final IExtension[] extensions = extensionPoint.getExtensions();
                // Zero extensions only logs a message. The handler is still registered below, so
                // extensions that arrive later are picked up.
                if ((extensions == null) || (extensions.length == 0))
                {
                    LOGGER.log(DEFAULT_LEVEL, "No Extension found for ExtensionPoint [{0}].",
                            "com.ibm.portal.model.themelistprovider");
                }
                else
                {
                    if (loggable)
                    {
                        LOGGER.log(DEFAULT_LEVEL, "{0} Extensions found for ExtensionPoint {1}.", new Object[]
                        {Integer.valueOf(extensions.length), "com.ibm.portal.model.themelistprovider"});
                    }

                    // create provider instances from all extensions
                    for (final IExtension extension : extensions)
                    {
                        if (loggable)
                        {
                            LOGGER.log(DEFAULT_LEVEL, "Extension found {0} for ExtensionPoint {1}.", new Object[]
                            {extension, extensionPoint});
                        }

                        // Failures are handled inside addExtension. A bad extension is logged and
                        // skipped without stopping the loop over the remaining extensions.
                        addExtension(extensionTracker, extension);
                    }
                }

                // register handler for lifecycle management
                extensionTracker.registerHandler(this, ExtensionTracker.createExtensionPointFilter(extensionPoint));
            }
            else
            {
                LOGGER.log(Level.WARNING, "Required ExtensionPoint [{0}] is not in ExtensionRegistry.",
                        "com.ibm.portal.model.themelistprovider");
            }
        }
        else
        {
            // No-registry mode: the standard provider becomes the only member of the set. No
            // tracker handler is registered in this case, so the set does not change afterwards.
            LOGGER.log(Level.WARNING, "No ExtensionEnvironment available use NoExtensionMode.");
            // if we have no extension mode turned on we create all the providers ourself.
            themeListProviders.add(StandardModelProviderImpl.getInstance());
        }        

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "initExtensions ()");
        }
    }
    
    /**
     * Add the given newly added extension to the set of providers in order to keep track of
     * this extension in order to instantiate providers implementations.
     * 
     * @param anExtensionTracker - tracker for lifecycle management of extensions
     * @param anExtension - new {@link org.eclipse.core.runtime.IExtension}
     */
    public void addExtension(final IExtensionTracker anExtensionTracker, final IExtension anExtension)
    {
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "addExtension (tracker, extension)", new Object[]
            {
                    anExtensionTracker, anExtension
            });
        }

        OrderedThemeListProvider orderedThemeListProvider;
        try
        {
            // create plugin instance from this new extension
            orderedThemeListProvider = createThemeListProviderFromExtension(anExtension);
        }
        catch (CoreException coreException)
        {
            // A provider whose class cannot be created is dropped with a warning. The scan
            // continues with the remaining extensions.
            LOGGER.log(Level.WARNING, "Error while creating ThemeListProvider.", coreException);
            return;
        }
        
        if (loggable)
        {
            LOGGER.log(DEFAULT_LEVEL, "Add Provider {0} from Extension {1}", new Object[]
            {orderedThemeListProvider, anExtension});
        }
                        
        
        // Null means the first configuration element was not a "provider" element or did not
        // create a ThemeListProvider. Nothing is added or tracked in that case.
        if (orderedThemeListProvider == null)
        {
            return;
        }

        // add the provider to the set of all providers
        themeListProviders.add(orderedThemeListProvider);

        // keep this extension, resource and instance in tracker for lifecyle management
        extensionTracker.registerObject(anExtension, orderedThemeListProvider, IExtensionTracker.REF_WEAK);

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "addExtension (tracker, extension)");
        }       
    }
    
    /**
     * @param anExtension
     * @return {@link com.ibm.wps.model.theme.ExtendableThemeListProviderImpl.OrderedThemeListProvider}
     * @throws org.eclipse.core.runtime.CoreException
     */
    private OrderedThemeListProvider createThemeListProviderFromExtension(final IExtension anExtension)
            throws CoreException
    {
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "createThemeListProviderFromExtension (extension)", new Object[]
            {
                anExtension
            });
        }

        OrderedThemeListProvider orderedThemeListProvider = null;

        // get configuration element
        final IConfigurationElement[] configurationElements = anExtension.getConfigurationElements();
		// Only the first configuration element is examined. Any further elements in the same
		// extension are ignored.
		if (configurationElements.length != 0)
        {
            final IConfigurationElement configurationElement = configurationElements[0];
            // The element name must be exactly "provider", otherwise the method returns null
            // without instantiating anything.
            if ("provider".equals(configurationElement.getName()))
            {
                // create new instance from extension
                final Object instance = configurationElement.createExecutableExtension("class");

                // Objects of any other type are only logged at FINEST, and the method returns
                // null.
                if (instance instanceof ThemeListProvider)
                {
                    // find order attribute
                    final String stringOrder = configurationElement.getAttribute("order");
					// Default order used when the attribute is missing or not a number.
					// Integer.valueOf(null) also throws NumberFormatException, so an absent
					// "order" lands here too. For example, order="50" sorts ahead of every
					// provider left at 1000.
					int order = 1000;
                    try
                    {
                        // The parsed value can be negative, which places the provider before all
                        // default-ordered ones.
                        order = Integer.valueOf(stringOrder).intValue();
                    }
                    catch (NumberFormatException numberFormatException)
                    {
                        LOGGER.log(Level.WARNING, "Malformated Order.", numberFormatException);
                    }

                    // wrap provider together with its order
                    orderedThemeListProvider = new OrderedThemeListProvider((ThemeListProvider) instance, order);
                }
                else
                {
                    // wrong class
                    LOGGER.log(DEFAULT_LEVEL, "Wrong executable Object in Extension.", new Object[]
                    {instance, anExtension});
                }
            }
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "createThemeListProviderFromExtension (extension)",
                    orderedThemeListProvider);
        }

        return orderedThemeListProvider;
    }
    
    public void removeExtension(final IExtension anExtension, final Object[] theResources)
    {
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "removeExtension (arg0, arg1)", new Object[]
            {
                    anExtension, theResources
            });
        }

        // The tracker filter already limits callbacks to this point. The id check additionally
        // ignores removals from any other extension point.
        if ("com.ibm.portal.model.themelistprovider".equals(anExtension.getExtensionPointUniqueIdentifier()))
        {
            // theResources holds the objects given to registerObject in addExtension for this
            // extension. Other types are skipped.
            for (final Object object : theResources)
            {
                // Removal finds the entry through compareTo, so it matches by order and
                // delegate class name rather than by identity.
                if (object instanceof OrderedThemeListProvider)
                {
                    final OrderedThemeListProvider orderedThemeListProvider = (OrderedThemeListProvider) object;
                    
                    // remove from provider list
                    themeListProviders.remove(orderedThemeListProvider);                    
                }
            }
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "removeExtension (arg0, arg1)");
        }
        
    }

    /**
     * @see com.ibm.portal.model.ThemeListProvider#getThemeList(javax.servlet.ServletRequest)
     */
    public <T extends Object & Theme> ThemeList<T> getThemeList(final ServletRequest aRequest) throws ModelException
    {
        // Both trace calls sit together because the method does no work before returning.
        if (LOGGER.isLoggable(DEFAULT_LEVEL))
        {
            LOGGER.entering(LOG_CLASS, "getThemeList (aRequest)", new Object[]
            {
                aRequest
            });
            LOGGER.exiting(LOG_CLASS, "getThemeList (aRequest)");
        }

        // A fresh request-bound view on every call. It holds only the request and reads the shared
        // provider set live, so providers added or removed later are seen.
        return new MergedThemeList<T>(aRequest);
    }

    /**
     * @see com.ibm.portal.model.ThemeListProvider#getThemeList()
     */
    public <T extends Object & Theme> ThemeList<T> getThemeList() throws ModelException
    {
        // The shared view with no request. Its methods call each provider's request-independent
        // getThemeList.
        return themeList;
    }
    
    /**
     * Wrapper class around a {@link com.ibm.portal.model.ThemeListProvider} which has an "order"
     * attribute. This can be used to sort providers in the {@link com.ibm.wps.model.theme.ExtendableThemeListProviderImpl#themeListProviders}
     * set.
     */
    protected class OrderedThemeListProvider implements ThemeListProvider,
            Comparable<OrderedThemeListProvider>
    {
        /**
         * Delegates all access to this wrapper to this providers.
         */
        private final ThemeListProvider delegate;

        /**
         * Order attribute.
         */
        private final int order;

        /**
         * Constructor.
         * 
         * @param provider provider the delegate for this wrapper
         * @param order order attribute
         */
        public OrderedThemeListProvider(final ThemeListProvider provider, final int order)
        {
            // Wraps a provider with its sort key. The wrapper alone decides the position in the
            // sorted set; the delegate itself is not compared.
            super();
            // The delegate and order are fixed for the wrapper's lifetime, so its position in the
            // sorted set never changes while it is stored there.
            this.delegate = provider;
            this.order = order;
        }

        /**
         * @return {@link com.ibm.wps.model.theme.ExtendableThemeListProviderImpl.OrderedThemeListProvider.order}
         */
        int getOrder()
        {
            // Package-visible so compareTo can read the other wrapper's order.
            return order;
        }

        /**
         * @see com.ibm.portal.model.ThemeListProvider#getThemeList(javax.servlet.ServletRequest)
         */
        public <T extends Object & Theme> ThemeList<T> getThemeList(final ServletRequest aRequest) throws ModelException
        {
            return delegate.getThemeList(aRequest);
        }

        /**
         * @see com.ibm.portal.model.ThemeListProvider#getThemeList()
         */
        public <T extends Object & Theme> ThemeList<T> getThemeList() throws ModelException
        {
            return delegate.getThemeList();
        }

        /**
         * Comparable implementation.
         * 
         * @see java.lang.Comparable#compareTo(Object)
         */
        public int compareTo(final OrderedThemeListProvider aOtherProvider)
        {
            // Primary key is the numeric order, ascending. For example, order 10 against order
            // 1000 gives a negative result, so the provider with order 10 comes first in the set.
            int compare = Integer.valueOf(order).compareTo(Integer.valueOf(aOtherProvider.getOrder()));

			// On a tie the delegate class name decides. Two wrappers with the same order and the
			// same delegate class compare as 0, and the sorted set keeps only the first one added.
			if (compare == 0)
            {
                // if both providers have the same order attribute we
                // sort by classname of the provider
                compare = delegate.getClass().getName().compareTo(aOtherProvider.delegate.getClass().getName());
            }

            // Negative places this wrapper before aOtherProvider, positive places it after, and
            // zero makes the set treat the two as one entry.
            return compare;
        }

        /**
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString()
        {
            // Appears in the FINEST trace messages in addExtension.
            return this.getClass().getName() + "[provider=" + delegate + ", order=" + order + ']';
        }
    }
    
    /**
     * Implemention of the "merging iterator over theme lists".
     */
    private final class MergedThemeList<T extends Object & Theme> implements ThemeList<T>,
            Locator<T>, ThemeListEx<T>
    {
    	/**
    	 * Null selects request-independent mode in every method below. A non-null value is passed
    	 * to each provider's getThemeList(ServletRequest).
    	 */
    	private ServletRequest request = null;
    	
    	public MergedThemeList() {
    		super();
    	}
    	
    	/**
    	 * Stores the request used for every delegation made by this view.
    	 */
    	public MergedThemeList(ServletRequest aRequest){
    		this();
    		request = aRequest;
    	}

        /**
         * @see com.ibm.wps.model.theme.ExtendableThemeListProviderImpl.MergedThemeList#getDefault()
         */
        public Theme getDefault() throws ModelException, DataException
        {
            // Stays null when the set is empty or when no provider has a default.
            Theme theme = null;

            if (isRequestRelated())
            {
                // Walks providers in sort order and stops at the first non-null default. A
                // ModelException from a provider is not caught here, so it ends the search and
                // reaches the caller.
                for (final Iterator iterator = themeListProviders.iterator(); iterator.hasNext()
                        && (theme == null);)
                {
                    final ThemeListProvider provider = (ThemeListProvider) iterator.next();
                    theme = provider.getThemeList(request).getDefault();
                }
            }
            else
            {
                for (final Iterator iterator = themeListProviders.iterator(); iterator.hasNext()
                        && (theme == null);)
                {
                    final ThemeListProvider provider = (ThemeListProvider) iterator.next();
                    theme = provider.getThemeList().getDefault();
                }

            }
            // The default from the lowest-ordered provider that has one. For example, with
            // providers at orders 10 and 1000 where the first returns null, the answer comes from
            // the provider at order 1000.
            return theme;
        }

        /**
         * @see com.ibm.wps.model.theme.ExtendableThemeListProviderImpl.MergedThemeList#getTheme(
         *      com.ibm.portal.ObjectID)
         */
        public Theme getTheme(final ObjectID aObjectID) throws ModelException, DataException,
                ObjectNotFoundException
        {
            // Same first-match search as getDefault, keyed by the object id. Providers' exceptions
            // propagate to the caller.
            Theme theme = null;

            if (isRequestRelated())
            {
                for (final Iterator iterator = themeListProviders.iterator(); iterator.hasNext()
                        && (theme == null);)
                {
                    final ThemeListProvider provider = (ThemeListProvider) iterator.next();
                    theme = provider.getThemeList(request).getTheme(aObjectID);
                }
            }
            else
            {
                for (final Iterator iterator = themeListProviders.iterator(); iterator.hasNext()
                        && (theme == null);)
                {
                    final ThemeListProvider provider = (ThemeListProvider) iterator.next();
                    theme = provider.getThemeList().getTheme(aObjectID);
                }
            }

            return theme;
        }

        /**
         * {@inheritDoc}
         * 
         * @see com.ibm.wps.model.theme.ExtendableThemeListProviderImpl.MergedThemeList#iterator()
         */
        public Iterator<T> iterator() throws ModelException
        {
            // Each call builds a new iterator from the providers' current lists.
            return createIterator();
        }

        
        /**
         * @return - a merged iterator over all wrapped {@link ThemeListProvider}s instances.
         */
        private Iterator<T> createIterator() throws ModelException
        {
            // One iterator per provider, collected in the set's sort order. An empty set yields an
            // empty list.
            List<Iterator<T>> iterators = new ArrayList<Iterator<T>>();

            if (isRequestRelated())
            {
                for (final ThemeListProvider provider : themeListProviders)
                {
                    // All provider lists are fetched before iteration starts, so a ModelException
                    // from any provider aborts the whole call.
                    final ThemeList<T> list = provider.getThemeList(request);
                    iterators.add( list.iterator() );
                }
            }
            else
            {
                for (final ThemeListProvider provider : themeListProviders)
                {
                    final ThemeList<T> list = provider.getThemeList();
                    iterators.add( list.iterator() );
                }
            }

            // The outer iterator visits the per-provider iterators in the order they were
            // collected.
            return new IteratorIterator(iterators.iterator());
        }
        
        /**
         * @see com.ibm.portal.ListModel#getLocator()
         */
        public Locator<T> getLocator()
        {
            // This view acts as its own Locator, so callers reach findByID and findByUniqueName
            // through it.
            return this;
        }

        /**
         * @see com.ibm.portal.LifecycleCallback#invalidate()
         */
        public void invalidate()
        {
            // Every provider's list is invalidated, not just the first.
            if (isRequestRelated())
            {
                for (final ThemeListProvider provider : themeListProviders)
                {
                    // Catching per provider means one failing provider is logged, and the others
                    // are still invalidated.
                    try
                    {
                        provider.getThemeList(request).invalidate();
                    }
                    catch (ModelException mex)
                    {
                        LOGGER.log(Level.WARNING, "Error while invalidate themeListProvider", mex);
                    }
                }
            }
            else
            {
                for (final ThemeListProvider provider : themeListProviders)
                {
                    try
                    {
                        provider.getThemeList().invalidate();
                    }
                    catch (ModelException mex)
                    {
                        LOGGER.log(Level.WARNING, "Error while invalidate themeListProvider", mex);
                    }
                }
            }
        }

        /**
         * @see com.ibm.portal.LifecycleCallback#invalidate(
         *      com.ibm.portal.ObjectID, com.ibm.portal.InvalidationType)
         */
        public void invalidate(final ObjectID aObjectID, final InvalidationType anInvalidationType)
        {
            // Same broadcast as invalidate(), passing the id and invalidation type to every
            // provider's list and logging failures one by one.
            if (isRequestRelated())
            {
                for (final ThemeListProvider provider : themeListProviders)
                {
                    try
                    {
                        provider.getThemeList(request).invalidate(aObjectID, anInvalidationType);
                    }
                    catch (ModelException mex)
                    {
                        LOGGER.log(Level.WARNING, "Error while invalidate themeListProvider", mex);
                    }
                }
            }
            else
            {
                for (final ThemeListProvider provider : themeListProviders)
                {
                    try
                    {
                        provider.getThemeList().invalidate(aObjectID, anInvalidationType);
                    }
                    catch (ModelException mex)
                    {
                        LOGGER.log(Level.WARNING, "Error while invalidate themeListProvider", mex);
                    }
                }
            }
        }
        
        /**
         * @return - returns true if request related, otherwise false.
         */
        private boolean isRequestRelated()
        {
            // True only for views built with the request constructor.
            return request != null;
        }

        /**
         * Searches for a theme with the given id on the given list o themes and returns
         * this theme or null.
         * 
         * @param aObjectID - id of the theme
         * @return - theme or null
         */
        public T findByID(final ObjectID aObjectID)
        {
            // Unlike getDefault and getTheme, failures here are logged and the search moves on to
            // the next provider.
            T theme = null;

            if (isRequestRelated())
            {
                for (final Iterator iterator = themeListProviders.iterator(); iterator.hasNext()
                        && (theme == null);)
                {
                    // next() sits inside the try, so a provider whose lookup throws is simply
                    // passed over. The loop then continues while theme is still null.
                    try
                    {
                        final ThemeListProvider provider = (ThemeListProvider) iterator.next();
                        // The unchecked cast trusts the provider's locator to return the element
                        // type T of this view.
                        theme = (T) provider.getThemeList(request).getLocator().findByID(aObjectID);
                    }
                    catch (ModelException mex)
                    {
                        LOGGER.log(Level.WARNING, "Error while get Theme from themeListProvider.", mex);
                    }
                }
            }
            else
            {
                for (final Iterator iterator = themeListProviders.iterator(); iterator.hasNext()
                        && (theme == null);)
                {
                    try
                    {
                        final ThemeListProvider provider = (ThemeListProvider) iterator.next();
                        theme = (T) provider.getThemeList().getLocator().findByID(aObjectID);
                    }
                    catch (ModelException mex)
                    {
                        LOGGER.log(Level.WARNING, "Error while get Theme from themeListProvider.", mex);
                    }
                }
            }

            return theme;
        }

        /**
         * Searches for a theme with the given name on the given list o themes and returns
         * this theme or null.
         * 
         * @param uniqueName - name of the theme
         * @return - theme or null
         */
        public T findByUniqueName(String uniqueName)
        {
            // Same first-match search as findByID, keyed by unique name. A failing provider is
            // logged and skipped.
            T theme = null;

            if (isRequestRelated())
            {
                for (final Iterator iterator = themeListProviders.iterator(); iterator.hasNext()
                        && (theme == null);)
                {
                    try
                    {
                        final ThemeListProvider provider = (ThemeListProvider) iterator.next();
                        theme = (T) provider.getThemeList(request).getLocator().findByUniqueName(uniqueName);
                    }
                    catch (ModelException mex)
                    {
                        LOGGER.log(Level.WARNING, "Error while get Theme from themeListProvider.", mex);
                    }
                }
            }
            else
            {
                for (final Iterator iterator = themeListProviders.iterator(); iterator.hasNext()
                        && (theme == null);)
                {
                    try
                    {
                        final ThemeListProvider provider = (ThemeListProvider) iterator.next();
                        theme = (T) provider.getThemeList().getLocator().findByUniqueName(uniqueName);
                    }
                    catch (ModelException mex)
                    {
                        LOGGER.log(Level.WARNING, "Error while get Theme from themeListProvider.", mex);
                    }
                }
            }

            return theme;
        }

		/**
		 * Searches providers in sort order for the first non-null skin list for the theme.
		 */
		public ScopedSkinList<Skin> getSkinList(T theme) throws ModelException,
				DataException, ObjectNotFoundException {
			
            // Stays null when the set is empty or no provider knows the theme.
            ScopedSkinList<Skin> skins = null;
            
            // first we try to locate the theme in the list of themelist.
            for (final Iterator iterator = themeListProviders.iterator(); iterator.hasNext() && (skins == null);)
            {
                try
                {
                    final ThemeListProvider provider = (ThemeListProvider) iterator.next();
                    // Always uses the request-independent list, even for a request-bound view. It
                    // relies on each provider's list being castable to ThemeListEx.
                    skins = ((ThemeListEx) provider.getThemeList()).getSkinList(theme);
                }
                catch (ModelException mex)
                {
                    LOGGER.log(Level.WARNING, "Error while get Theme from themeListProvider.", mex);
                }
            }
            
            // The skin list from the lowest-ordered provider that returned one.
            return skins;
		}
        
    }
    
	/**
	 * Supplies the registry used by the constructor. Returning null switches the instance into
	 * no-extension mode with only the standard provider.
	 */
	public static interface Parameters {
		public IExtensionRegistry getExtensionRegistry();
	}

	private static final String LOG_CLASS = ExtendableThemeListProviderImpl.class.getName();

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Every trace message in this class is written at FINEST. The warnings use Level.WARNING
     * directly.
     */
    private static final Level DEFAULT_LEVEL = Level.FINEST;
    
}
