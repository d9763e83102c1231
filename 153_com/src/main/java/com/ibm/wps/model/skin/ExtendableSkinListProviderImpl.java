/*
 * Merges the skin lists of several SkinListProvider implementations, contributed through the
 * Eclipse extension point com.ibm.portal.model.skinlistprovider, into one SkinList. At
 * construction each existing extension becomes an OrderedSkinListProvider in a sorted, concurrent
 * set. The instance also registers itself with an ExtensionTracker, so extensions added or removed
 * later update that set. MergedSkinList views read the set on every call. Single-skin lookups ask
 * providers in ascending order and take the first non-null answer, while list queries concatenate
 * the results of every provider. Without an extension registry the set holds only the standard
 * model provider.
 */
package com.ibm.wps.model.skin;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.SkinModelLocator;
import com.ibm.portal.admin.SkinType;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.model.SkinListProvider;
import com.ibm.wps.model.impl.ListModelHelper;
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

public class ExtendableSkinListProviderImpl implements SkinListProvider, ExtensionPointConstants, IExtensionChangeHandler {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
	
    /**
     * Pairs a contributed provider with the numeric order read from its extension so the sorted
     * set can rank providers. Both skin-list calls pass straight through to the wrapped provider,
     * and the order is fixed once the wrapper is built.
     */
    protected class OrderedSkinListProvider implements SkinListProvider, Comparable<OrderedSkinListProvider> {
    	
        private final SkinListProvider delegate;
        private final int order;
        
        public OrderedSkinListProvider(SkinListProvider delegate, int order) {
            this.delegate = delegate;
            this.order = order;
        }
        
        int getOrder() {
            return order;
        }
        
        public <T extends Object & Skin> SkinList<T> getSkinList(ServletRequest request) throws ModelException {
            return delegate.getSkinList (request);
        }
        
        public <T extends Object & Skin> SkinList<T> getSkinList() throws ModelException {
            return delegate.getSkinList();
        }

        /**
         * Sorts ascending by order, so an order of 50 sorts before the default 1000. Equal orders
         * fall back to the delegate's class name. The sorted set treats two wrappers with the same
         * order and the same delegate class as one entry, so the second is never added.
         */
        public int compareTo (OrderedSkinListProvider other) {
            // Integer.compareTo yields negative, zero or positive without subtracting, so extreme
            // orders such as Integer.MIN_VALUE against 1000 cannot overflow the result.
            int order = Integer.valueOf (this.order).compareTo(other.getOrder());
            if (order == 0) {
            	// Example: with both orders at 1000, a delegate class named a.Z sorts before one
            	// named b.A, which keeps the ranking stable across restarts.
            	order = delegate.getClass().getName().compareTo (other.delegate.getClass().getName());
            }
            return order;
        }

        public String toString() {
        	return getClass().getName() + "[provider=" + delegate + ", order=" + order + ']';
        }
    }
	
    /**
     * Presents all providers as one SkinList and also serves as its own locator. When built with a
     * request, each call goes to getSkinList(request) of every provider, otherwise to
     * getSkinList(). The providers are read from skinListProviders at call time, so a view sees
     * providers added or removed after it was created.
     */
    private final class MergedSkinList<T extends Object & Skin> implements SkinList<T>, SkinModelLocator<T>  {
    	
        /**
         * Null selects the request-less mode; only the one-argument constructor sets it, and
         * isRequestRelated tests it.
         */
        private ServletRequest request = null;

        public MergedSkinList () {
        }

        public MergedSkinList (ServletRequest request) {
            this();
            this.request = request;
        }
        
        public Skin getDefault() throws ModelException, DataException {
            Skin skin = null;
            if (isRequestRelated()) {
                // The skin == null condition stops at the first provider that returns a default,
                // so the lowest order wins. A ModelException or DataException from a provider
                // asked before that propagates and ends the search.
                for (Iterator it = skinListProviders.iterator(); it.hasNext() && skin == null; ) {
                	skin = ((SkinListProvider)it.next()).getSkinList (request).getDefault();
                }
            } else {
                for (Iterator it = skinListProviders.iterator(); it.hasNext() && skin == null; ) {
                	skin = ((SkinListProvider)it.next()).getSkinList ().getDefault();
                }
            }
            
            return skin;
        }
        
        public Skin getSkin(ObjectID idId) throws ModelException, DataException, ObjectNotFoundException {
            Skin skin = null;
            // Same first-match search as getDefault. Example: if providers with orders 50 and 1000
            // both know idId, the skin of the order-50 provider is returned. Null comes back only
            // if every provider returns null.
            if (isRequestRelated()) {
                for (Iterator it = skinListProviders.iterator(); it.hasNext() && skin == null; ) {
                	skin = ((SkinListProvider)it.next()).getSkinList (request).getSkin (idId);
                }
            } else {
                for (Iterator it = skinListProviders.iterator(); it.hasNext() && skin == null; ) {
                	skin = ((SkinListProvider)it.next()).getSkinList ().getSkin (idId);
                }
            }
            
            return skin;
        }

        public Iterator<T> iterator() throws ModelException {
            return createIterator();
        }

        private Iterator<T> createIterator() throws ModelException {
            // Every provider's iterator is obtained now, in set order, and the list of them is
            // handed to IteratorIterator. Duplicates across providers are not filtered here.
            List<Iterator<T>> iteratorList = new ArrayList<Iterator<T>>();
            if (isRequestRelated()) {
                for (SkinListProvider skinListProvider : skinListProviders) {
                    iteratorList.add(skinListProvider.<T>getSkinList(request).iterator());
                }
            } else {
                for (SkinListProvider skinListProvider : skinListProviders) {
                    iteratorList.add(skinListProvider.<T>getSkinList().iterator());
                }
            }
            return new IteratorIterator(iteratorList.iterator());
        }

        /**
         * The locator methods are implemented on this class, so the view returns itself.
         */
        public Locator<T> getLocator() {
            return this;
        }
        
        public void invalidate() {
            if (isRequestRelated()) {
                // One try wraps the whole loop here, so the first provider that throws ends it and
                // the providers after it are not invalidated. The request-less branch below
                // catches per provider and continues.
                try {
                for (SkinListProvider tlProvider : skinListProviders)
                	tlProvider.getSkinList(request).invalidate();
                } catch (ModelException e) {
                    LOGGER.log (Level.WARNING, "Error while invalidate skinListProvider" , e);
                }
            } else {
                for (SkinListProvider skinListProvider : skinListProviders)
                    try {
                        skinListProvider.getSkinList().invalidate();
                    } catch (ModelException e) {
                        LOGGER.log(Level.WARNING, "Error while invalidate skinListProvider", e);
                    }
            }
        }

        /**
         * In both branches the try wraps the whole loop, so a ModelException from one provider
         * skips the remaining ones and is only logged, never thrown to the caller.
         */
        public void invalidate(ObjectID id, InvalidationType type) {
            if (isRequestRelated()) {
                try {
                for (SkinListProvider tlProvider : skinListProviders)
                	tlProvider.getSkinList(request).invalidate(id, type);
                } catch (ModelException e) {
                    LOGGER.log (Level.WARNING, "Error while invalidate skinListProvider" , e);
                }
            } else {
                try {
                    for (SkinListProvider skinListProvider : skinListProviders)
                        skinListProvider.getSkinList().invalidate(id, type);
                } catch (ModelException e) {
                    LOGGER.log(Level.WARNING, "Error while invalidate skinListProvider", e);
                }
            }
        }

        private boolean isRequestRelated() {
            return request != null;
        }

        /**
         * Unlike getSkin, a provider that throws ModelException is logged and skipped, and the
         * search goes on with the next provider. The cast to T is unchecked.
         */
        public T findByID(ObjectID baseId) {
            T skin = null;
            if (isRequestRelated()) {
            	for (Iterator<SkinListProvider> it = skinListProviders.iterator(); it .hasNext() && skin == null; ) {
                	try {
                		skin = (T)it.next().getSkinList(request).getLocator().findByID (baseId);
					} catch (ModelException e) {
						LOGGER.log (Level.WARNING, "Error while get Skin from skinListProvider.", e);
					}
            	}
            } else {
            	for (Iterator<SkinListProvider> it = skinListProviders.iterator(); it .hasNext() && skin == null; ) {
                	try {
                		skin = (T)it.next().getSkinList().getLocator().findByID (baseId);
					} catch (ModelException e) {
						LOGGER.log (Level.WARNING, "Error while get Skin from skinListProvider.", e);
					}
            	}
            	
            }
            return skin;
        }

        /**
         * Same first-match search as findByID, keyed by unique name. It returns null when no
         * provider knows the name or every provider asked failed.
         */
        public T findByUniqueName(String uniqueName) {
            T skin = null;
            if (isRequestRelated()) {
            	for (Iterator<SkinListProvider> it = skinListProviders.iterator(); it .hasNext() && skin == null; ) {
                	try {
                		skin = (T)it.next().getSkinList(request).getLocator().findByUniqueName (uniqueName);
					} catch (ModelException e) {
						LOGGER.log (Level.WARNING, "Error while get Skin from skinListProvider.", e);
					}
            	}
            } else {
            	for (Iterator<SkinListProvider> it = skinListProviders.iterator(); it .hasNext() && skin == null; ) {
                	try {
                		skin = (T)it.next().getSkinList().getLocator().findByUniqueName (uniqueName);
					} catch (ModelException e) {
						LOGGER.log (Level.WARNING, "Error while get Skin from skinListProvider.", e);
					}
            	}
            }
            return skin;
        }

        public ListModel<T> getAllInTheme(Theme theme) throws ModelException, DataException {
            // Each provider's results are appended in provider order, so a skin offered by two
            // providers appears twice. ListModelHelper.into yields the collection that addAll
            // appends.
            List<T> skinList = new ArrayList<T>();
            if (isRequestRelated()) {
            	for (SkinListProvider skinListProvider : skinListProviders) {
            		skinList.addAll (ListModelHelper.<T>into(skinListProvider.<T>getSkinList(request).getAllInTheme(theme)));
            	}
            } else {
            	for (SkinListProvider skinListProvider : skinListProviders) {
            		skinList.addAll (ListModelHelper.<T>into(skinListProvider.<T>getSkinList().getAllInTheme(theme)));
            	}
            }
            return ListModelHelper.from(skinList);
        }

        public ListModel<T> getAllInThemes(Iterator<? extends Theme> themes) throws ModelException, DataException {
            List<T> skinList = new ArrayList<T>();
            // The caller's iterator can be walked only once, so the themes are copied into a list
            // and each provider gets a fresh iterator over it. Otherwise the first provider to
            // exhaust it would leave no themes for the rest.
            List<Theme> themeList = new ArrayList<Theme>();
            while (themes.hasNext()) {
                themeList.add(themes.next());
            }
            if (isRequestRelated()) {
            	for (SkinListProvider skinListProvider : skinListProviders) {
            		skinList.addAll (ListModelHelper.<T>into(skinListProvider.<T>getSkinList(request).getAllInThemes(themeList.iterator())));
            	}
            } else {
            	for (SkinListProvider skinListProvider : skinListProviders) {
            		skinList.addAll (ListModelHelper.<T>into(skinListProvider.<T>getSkinList().getAllInThemes (themeList.iterator())));
            	}
            }
            return ListModelHelper.from(skinList);
        }

        /**
         * Concatenates per-provider results like getAllInTheme; a ModelException from any provider
         * stops the merge and propagates.
         */
        public ListModel<T> getAllOfType(SkinType type) throws ModelException, DataException {
            List<T> skinList = new ArrayList<T>();
            if (isRequestRelated()) {
            	for (SkinListProvider skinListProvider : skinListProviders) {
            		skinList.addAll (ListModelHelper.<T>into(skinListProvider.<T>getSkinList(request).getAllOfType(type)));
            	}
            } else {
            	for (SkinListProvider skinListProvider : skinListProviders) {
            		skinList.addAll (ListModelHelper.<T>into(skinListProvider.<T>getSkinList().getAllOfType(type)));
            	}
            }
            return ListModelHelper.from(skinList);
        }

        public Skin getDefaultForTheme(Theme theme) throws ModelException, DataException {
            Skin skin = null;
            if (isRequestRelated()) {
                // First-match search like getDefault, asking each provider for the default skin of
                // the given theme.
                for (Iterator it = skinListProviders.iterator(); it.hasNext() && skin == null; ) {
                	skin = ((SkinListProvider)it.next()).getSkinList(request).getDefaultForTheme(theme);
                }
            } else {
                for (Iterator it = skinListProviders.iterator(); it.hasNext() && skin == null; ) {
                	skin = ((SkinListProvider)it.next()).getSkinList().getDefaultForTheme(theme);
                }
            }
            return skin;
        }
       
        /**
         * Types are collected from every provider, and a provider that throws ModelException is
         * logged and skipped, which is why only DataException is declared. Types reported by two
         * providers are listed twice.
         */
        public ListModel<SkinType> getTypes() throws DataException {
            List<SkinType> skinTypeList = new ArrayList<SkinType>();
            if (isRequestRelated()) {
            	for (SkinListProvider skinListProvider : skinListProviders) {
            	    try {
            			skinTypeList.addAll(ListModelHelper.into(skinListProvider.getSkinList(request).getTypes()));
            		} catch (ModelException e) {
            			LOGGER.log (Level.WARNING, "Error while get Skin from skinListProvider.", e);
            		}
            	}
            } else {
            	for (SkinListProvider skinListProvider : skinListProviders) {
            	    try {
            			skinTypeList.addAll(ListModelHelper.into(skinListProvider.getSkinList().getTypes()));
            		} catch (ModelException e) {
            			LOGGER.log (Level.WARNING, "Error while get Skin from skinListProvider.", e);
            		}
            	}
            	
            }
            return ListModelHelper.from(skinTypeList);
        }
    }

	private static final String LOG_CLASS = ExtendableSkinListProviderImpl.class.getName();
	
    /**
     * Logger instance
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Lets callers choose the registry the provider reads. ExtendableSkinListProviderImplParameter
	 * supplies the platform registry, and a null result sends initExtensions into its fallback
	 * mode.
	 */
	public interface Parameters {
		public IExtensionRegistry getExtensionRegistry();
	}
	
	/**
	 * Entry, exit and extension tracing use this level, and each method checks isLoggable once
	 * before building log arguments.
	 */
	private static final Level DEFAULT_LEVEL = Level.FINEST;
	
	/**
	 * Sort order decides which provider answers single-skin lookups first. Elements must be
	 * mutually comparable for the sorted set.
	 */
	protected Set<SkinListProvider> skinListProviders = new ConcurrentSkipListSet<SkinListProvider>();
	/**
	 * One request-less view shared by all getSkinList() callers. It keeps no provider data of its
	 * own, so reusing it still reflects later changes to the set.
	 */
	protected final SkinList<Skin> skinList = new MergedSkinList<Skin>();

	protected final IExtensionRegistry extensionRegistry;
	protected final IExtensionTracker extensionTracker;
	/**
	 * Created lazily by getInstance; the constructors do not set it.
	 */
	private static ExtendableSkinListProviderImpl instance = null;

    /**
     * Uses the platform-backed parameters, so the registry comes from
     * Platform.getExtensionRegistry().
     */
    protected ExtendableSkinListProviderImpl () {
    	this (new ExtendableSkinListProviderImplParameter());
    }
    
    /**
     * Being synchronized makes the null check and the creation one step, so concurrent first calls
     * build only one instance. That instance reads the extension registry as it is at that moment.
     */
    public static synchronized ExtendableSkinListProviderImpl getInstance() {
    	if(instance == null) {
    		instance = new ExtendableSkinListProviderImpl();
    	}
    	return instance;
    }

    /**
     * The tracker must exist before initExtensions runs, because addExtension registers each
     * provider with it and initExtensions registers this handler on it.
     */
    public ExtendableSkinListProviderImpl (Parameters param) {
    	extensionRegistry = param.getExtensionRegistry();
		extensionTracker = new ExtensionTracker (extensionRegistry);
    	initExtensions ();
    }
    
    private void initExtensions () {
    	
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "initExtensions ()", new Object[]{});
        }
        
        // A null registry selects the fallback: only the standard model provider is added, and no
        // tracker handler is registered.
        if(extensionRegistry != null) {
        	
            IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.ibm.portal.model.skinlistprovider");
            // A registry without the extension point leaves the set empty and registers no
            // handler. Single lookups then return null and list queries merge nothing.
            if(extensionPoint != null) {
            	
            	IExtension[] extensions = extensionPoint.getExtensions();
            	
            	// Extensions present at startup are added here. Those installed later arrive
            	// through the handler registered below.
            	if(extensions != null && extensions.length != 0) {
            		
                    if (loggable) {
                        LOGGER.log(DEFAULT_LEVEL,"{0} Extensions found for ExtensionPoint {1}.",new Object[] { extensions.length,
                            "com.ibm.portal.model.skinlistprovider" });
                    }
            		
	                for (IExtension extension : extensions) {
	                    if (loggable) {
	                        LOGGER.log(DEFAULT_LEVEL,"Extension found {0} for ExtensionPoint {1}.",new Object[] { extension,
	                                extensionPoint });
	                    }
					    addExtension (extensionTracker, extension);
	                }
            	}
	                
	            // The filter limits callbacks to this extension point. The tracker then calls
	            // addExtension and removeExtension as extensions come and go.
	            extensionTracker.registerHandler (this, ExtensionTracker.createExtensionPointFilter (extensionPoint));
            } else {
                LOGGER.log(Level.WARNING,"Required ExtensionPoint [{0}] is not in ExtensionRegistry.",new Object[] { "com.ibm.portal.model.skinlistprovider" });
            }
        } else {
            LOGGER.log(Level.WARNING,"No ExtensionEnvironment available use NoExtensionMode.");
            skinListProviders.add (StandardModelProviderImpl.getInstance());
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "initExtensions ()");
        }        
    }
    
    /**
     * Called for startup extensions and by the tracker for new ones. A CoreException while
     * instantiating the provider is logged and that extension is skipped.
     */
    public void addExtension (IExtensionTracker extensionTracker, IExtension extension) {
    	
        final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "addExtension (extensionTracker, extension)", new Object[] { extensionTracker, extension });
        }

        OrderedSkinListProvider skinListProvider = null;
		try {
			skinListProvider = createSkinListProviderFromExtension (extension);
		} catch (CoreException e) {
			LOGGER.log (Level.WARNING, "Error while creating ThemeListProvider.", e);
			return;
		}
		
		if (loggable) {
			LOGGER.log( DEFAULT_LEVEL,"Add Provider {0} from Extension {1}", new Object[] { skinListProvider, extension });
		}
		
		// extensions without a usable provider yield null, which the sorted set cannot hold
		if(skinListProvider != null && skinListProviders.add (skinListProvider)) {
			// add returns false when an equal entry, with the same order and delegate class, is
			// already present; nothing is registered then. The weak registration lets the tracker
			// hand this wrapper back to removeExtension among its listener objects.
			extensionTracker.registerObject (extension, skinListProvider, IExtensionTracker.REF_WEAK);
		}
		
		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "addExtension (extensionTracker, extension)");
		}                       	
    }

	/**
	 * Called by the tracker when an extension goes away. The listeners array holds the objects
	 * registered for that extension through registerObject.
	 */
	public void removeExtension (IExtension extension, Object[] listeners) {
		   
    	final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "removeExtension (arg0, arg1)", new Object[] { extension, listeners });
        }
		
		if ("com.ibm.portal.model.skinlistprovider".equals(extension.getExtensionPointUniqueIdentifier())) {
			for(Object listener : listeners) {
				if(listener instanceof OrderedSkinListProvider) {
					OrderedSkinListProvider skinListProvider = (OrderedSkinListProvider)listener;
					// The sorted set matches by compareTo, so this drops whichever entry has the
					// same order and delegate class name, not necessarily this exact instance.
					skinListProviders.remove (skinListProvider);
				}
			}
	    }

		if (loggable) {
            LOGGER.exiting(LOG_CLASS, "removeExtension (arg0, arg1)");
        }
	}

    /**
     * Only the first configuration element is read, and it must be named provider. Its class
     * attribute is instantiated by createExecutableExtension, which can throw CoreException. The
     * result is null when there are no elements, the name differs or the object is not a
     * SkinListProvider.
     */
    private OrderedSkinListProvider createSkinListProviderFromExtension (IExtension extension) throws CoreException {
       
       final boolean loggable = LOGGER.isLoggable(DEFAULT_LEVEL);
       if (loggable) {
           LOGGER.entering(LOG_CLASS, "createSkinListProviderFromExtension (extension)", new Object[] { extension });
       }

        OrderedSkinListProvider skinProvider = null;
    	IConfigurationElement[] configurationElements = extension.getConfigurationElements();
	    if (configurationElements.length != 0) {	   
	    	IConfigurationElement configElem = configurationElements[0];
	        if("provider".equals(configElem.getName())) {
	        	Object executable = configElem.createExecutableExtension("class"); //$NON-NLS-1$
	    	    if(executable instanceof SkinListProvider) {
	    	    	String order = configElem.getAttribute("order");
	    	    	// Default rank for extensions without a usable order attribute.
	    	    	int order_i = 1000;
	    	    	try{
	    	    		// A missing attribute (null) or text such as abc makes Integer.valueOf
	    	    		// throw NumberFormatException, which keeps 1000. Example: order="50" gives
	    	    		// 50 and ranks ahead of providers using the default.
	    	    		order_i = Integer.valueOf(order);
	    	    	} catch (NumberFormatException e) {
	    	    	}
	    	    	skinProvider = new OrderedSkinListProvider((SkinListProvider)executable, order_i);
	    	    } else {
	    	        LOGGER.log( DEFAULT_LEVEL,"Wrong executable Object in Extension.",new Object[] { executable, extension });
	    	    }
	    	}         
	    }
	    
	    if (loggable) {
	        LOGGER.exiting(LOG_CLASS, "createSkinListProviderFromExtension (extension)");
	    }

        return skinProvider;
    }


	/* (non-Javadoc)
	 * @see com.ibm.portal.model.SkinListProvider#getSkinList (javax.servlet.ServletRequest)
	 */
	public <T extends Object & Skin> SkinList<T> getSkinList (ServletRequest request) throws ModelException {
	    // Each call builds a fresh view bound to the request. The view reads providers lazily, so
	    // building it is cheap, and the request is passed to each provider on every query.
	    return new MergedSkinList<T>(request);
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.model.SkinListProvider#getSkinList ()
	 */
	@SuppressWarnings ({"rawtypes", "unchecked"})
	public <T extends Object & Skin> SkinList<T> getSkinList() throws ModelException {
	    // The raw cast lets the shared Skin-typed view be returned for any requested T; the
	    // compiler cannot check that its elements are really T.
	    return (SkinList)skinList;
	}

}
