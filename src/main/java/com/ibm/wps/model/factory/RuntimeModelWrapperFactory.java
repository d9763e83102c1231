/*
 * Turns runtime models, whose methods take a RuntimeContext first argument, into external model
 * objects that are used without that context. getTreeModel and getListModel pick a dedicated
 * wrapper class for known runtime types. For other types they build a dynamic proxy whose
 * interfaces come from interfaceMappings through getInterfaces and exploreInterfaces. The proxy's
 * ModelImpl handler forwards each call to the runtime model with the stored context prepended,
 * resolving the target signature through getMethodTypes, while locator, invalidation and Object
 * methods are answered by the handler itself. When Java 2 security is on, wrapForJ2S adds one more
 * wrapper layer around the result.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentMetaDataModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.model.derivation.DerivationModel;
import com.ibm.portal.model.derivation.runtime.RuntimeDerivationModel;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.navigation.runtime.RuntimeNavigationModel;
import com.ibm.portal.navigation.runtime.RuntimeNavigationSelectionModel;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModel;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModelProvider;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorProvider;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.runtime.RuntimeStateModel;
import com.ibm.wps.model.derivation.DerivationModelWrapper;
import com.ibm.wps.model.derivation.DerivationModelWrapperJ2S;
import com.ibm.wps.model.impl.LocatorMapper;
import com.ibm.wps.model.wrappers.ContentMetaDataModelWrapper;
import com.ibm.wps.model.wrappers.ContentModelWrapper;
import com.ibm.wps.model.wrappers.LayoutModelWrapperFactoryImpl;
import com.ibm.wps.model.wrappers.NavigationModelWrapper;
import com.ibm.wps.model.wrappers.NavigationSelectionModelWrapper;
import com.ibm.wps.model.wrappers.ThreadawareContentModelWrapper;
import com.ibm.wps.model.wrappers.j2s.ContentMetaDataModelWrapperJ2S;
import com.ibm.wps.model.wrappers.j2s.ContentModelWrapperJ2S;
import com.ibm.wps.model.wrappers.j2s.LanguageListWrapperJ2S;
import com.ibm.wps.model.wrappers.j2s.MarkupListWrapperJ2S;
import com.ibm.wps.model.wrappers.j2s.NavigationModelWrapperJ2S;
import com.ibm.wps.model.wrappers.j2s.NavigationSelectionModelWrapperJ2S;
import com.ibm.wps.model.wrappers.j2s.SkinListWrapperJ2S;
import com.ibm.wps.model.wrappers.j2s.ThemeListWrapperJ2S;
import com.ibm.wps.util.SecurityConfigHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RuntimeModelWrapperFactory {
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	/**
	 * The constructor is private, so getInstance is the only way in; ModelImpl handlers also reach
	 * the shared signature cache through this instance.
	 */
	private static final RuntimeModelWrapperFactory cFactory = new RuntimeModelWrapperFactory();
	
	/**
	 * Caches the proxy interface array per model class. synchronizedMap makes single get and put
	 * calls atomic, but a lookup followed by a put can let two threads compute the same entry.
	 */
	private final Map<Class, Class[]> interfacesMap = Collections.synchronizedMap(new HashMap<Class, Class[]>());
	/**
	 * Caches runtime parameter lists keyed by Method.toString(), which includes the declaring
	 * class and the parameter types, so each overload gets its own entry.
	 */
	private final Map<String, Class[]> typeMap = Collections.synchronizedMap(new HashMap<String, Class[]>());
	
	private static final Class[] EMPTY_CLASS_ARRAY = new Class[0];

	/**
	 * Maps a runtime interface's fully qualified name to the external interface the proxy
	 * implements, e.g. RuntimeStateModel to StateModel. It is filled once in the static block and
	 * only read afterwards.
	 */
	private static final Map<String, Class> interfaceMappings = new HashMap<String, Class>();
	static {
	    interfaceMappings.put(RuntimeContentModel.class.getName(), ContentModel.class);
	    interfaceMappings.put(RuntimeContentMetaDataModel.class.getName(), ContentMetaDataModel.class);
	    interfaceMappings.put(RuntimeNavigationModel.class.getName(), NavigationModel.class);
	    interfaceMappings.put(RuntimeNavigationSelectionModel.class.getName(), NavigationSelectionModel.class);
	    interfaceMappings.put(RuntimeStateModel.class.getName(), StateModel.class);
	    interfaceMappings.put(RuntimeDerivationModel.class.getName(), DerivationModel.class);
	}

	/**
	 * Methods that ModelImpl answers itself instead of forwarding: those declared on
	 * Invalidatable, LocatorProvider and Object. getDeclaredMethods lists only a type's own
	 * methods, so methods those interfaces inherit are not included.
	 */
	private static final Set<Method> directMethods = new HashSet<Method>();
	static 
	{
		Method[] roletax = Invalidatable.class.getDeclaredMethods();
		
		for (int i = 0; i < roletax.length; i++) 
		{
			directMethods.add(roletax[i]);
		}
		
		Method[] locator = LocatorProvider.class.getDeclaredMethods();
		
		for (int i = 0; i < locator.length; i++) 
		{
			directMethods.add(locator[i]);
		}	
				
		Method[] object = Object.class.getDeclaredMethods();
		
		for (int i = 0; i < object.length; i++) 
		{
			directMethods.add(object[i]);
		}			
	}

	/**
	 * An extra interface that a content-model proxy implements beyond the mapped ones, so callers
	 * can cast the proxy and reach the runtime layout model through ContentModelImpl.
	 */
	private static final Class[] contentModelAddOnInterfaces = new Class[] {RuntimeLayoutModelProvider.class};

	private RuntimeModelWrapperFactory() {
	}
	
	public static RuntimeModelWrapperFactory getInstance() {
		return cFactory;
	}	
	
	/**
	 * This method will wrap the given runtime model object 
	 * in an implementation of the external interface.
	 * @param ctx the <code>RuntimeContext</code> in which the operation
	 * is executed.
	 * @param model the runtime model object.
	 * @return the external model for the runtime object.
	 */
	public TreeModel getTreeModel(RuntimeContext ctx, RuntimeTreeModel model) {
		
		TreeModel ret = null;
		
		if (model instanceof TreeModel) {
			// if the model already implements the old interface into which
			// it will be wrapped then simply return the object.
			ret = (TreeModel) model;
		}
		else {
			
			// Known runtime types get hand-written wrappers. The branches are tested in order, so
			// a model implementing several of these types gets the first matching wrapper.
			if (model instanceof RuntimeNavigationModel) {
				ret = new NavigationModelWrapper(ctx, (RuntimeNavigationModel) model);
			} else if (model instanceof RuntimeContentModel) {
			    RuntimeGlobalEndpointModelProvider runtimeGlobalEndpointModelProvider;
			    // The provider is passed on only if the same model object implements it; otherwise
			    // the wrapper receives null.
			    if (model instanceof RuntimeGlobalEndpointModelProvider) {
			        runtimeGlobalEndpointModelProvider = ((RuntimeGlobalEndpointModelProvider) model);
			    } else {
			        runtimeGlobalEndpointModelProvider = null;
			    }
			    
				// An assert expression is evaluated only when assertions are enabled. In that case
				// the assignment runs, ret becomes the thread-aware wrapper, and the non-null
				// result passes the assert. With assertions disabled, ret stays null and the plain
				// ContentModelWrapper below is built.
				assert (ret = createThreadChecker(ctx, (RuntimeContentModel) model, 
				        runtimeGlobalEndpointModelProvider)) != null;
				if (ret == null) {
					ret = new ContentModelWrapper(ctx, (RuntimeContentModel) model, 
					        runtimeGlobalEndpointModelProvider);
				}
			} else if (model instanceof RuntimeDerivationModel) {
				ret = new DerivationModelWrapper(ctx, (RuntimeDerivationModel) model);
			}
	
			// For a model that got no dedicated wrapper, a dynamic proxy is built with the model's
			// own class loader.
			if (ret == null) {
				final Class modelClass = model.getClass();
				LocatorProvider prov = null;
				Class [] addOnInterfaces = EMPTY_CLASS_ARRAY;
				
				if (model instanceof RuntimeContentModel) {
				    RuntimeGlobalEndpointModelProvider runtimeGlobalEndpointModelProvider;
	                if (model instanceof RuntimeGlobalEndpointModelProvider) {
	                    runtimeGlobalEndpointModelProvider = ((RuntimeGlobalEndpointModelProvider) model);
	                } else {
	                    runtimeGlobalEndpointModelProvider = null;
	                }
					// A content model gets the ContentModelImpl handler, and its proxy also
					// implements the add-on interface, so layout and endpoint calls are answered
					// by the handler.
					prov = new ContentModelImpl(ctx, (RuntimeContentModel)model, runtimeGlobalEndpointModelProvider);
					addOnInterfaces = contentModelAddOnInterfaces;		
				}
				else {
					prov = new ModelImpl(ctx, model);
				}
				// The handler object is both the InvocationHandler and the LocatorProvider. If
				// none of the class's interfaces is mapped, the interface array is empty, the
				// proxy implements no TreeModel, and this cast throws ClassCastException.
				ret = (TreeModel) Proxy.newProxyInstance(modelClass.getClassLoader(), getInterfaces(modelClass, addOnInterfaces), (InvocationHandler) prov); 
			}
		}		

		// This applies to every result when Java 2 security is enabled, including a model that was
		// returned unchanged.
		if (SecurityConfigHelper.isJava2SecEnabled) {
			ret = (TreeModel) wrapForJ2S(ret);
		}
		
		return ret;
	}
	
	/**
	 * This method will wrap the given runtime model object 
	 * in an implementation of the external interface.
	 * @param ctx the <code>RuntimeContext</code> in which the
	 * operation is performed.
	 * @param model the runtime model object.
	 * @return	the external model for the runtime object.
	 */
	public <T> ListModel<T> getListModel(RuntimeContext ctx, RuntimeListModel<T> model) 
	{
		ListModel<T> ret = null;
		
		if (model instanceof ListModel) {
			// if the model already implements the old interface into which
			// it will be wrapped then simply return the object.
			ret = (ListModel) model;
		}
		else {
			// Navigation selection and content metadata models get dedicated wrappers; any other
			// list model is proxied without add-on interfaces.
			if (model instanceof RuntimeNavigationSelectionModel) {
				ret = (ListModel<T>) new NavigationSelectionModelWrapper(ctx, (RuntimeNavigationSelectionModel) model);
			}
		    else if (model instanceof RuntimeContentMetaDataModel) {
		        ret = (ListModel<T>) new ContentMetaDataModelWrapper(ctx, (RuntimeContentMetaDataModel) model);
		    }
		    
			if (ret == null) {
				final Class modelClass = model.getClass();
				
				ret = (ListModel<T>) Proxy.newProxyInstance(modelClass.getClassLoader(), 
				        getInterfaces(modelClass, EMPTY_CLASS_ARRAY), new ModelImpl(ctx, model));
			}
		}
		
		if (SecurityConfigHelper.isJava2SecEnabled) {
            ret = (ListModel<T>) wrapForJ2S(ret);
		}
	    
		return ret;
	}
	
	/**
	 * Wraps the model for the first external type it matches, in the order written; a model
	 * matching none is returned unchanged. The content-model branch also casts the model to
	 * RuntimeLayoutModelProvider, so a content model passed here must implement that interface as
	 * well.
	 */
	private Object wrapForJ2S (Object aModel) {	    
	    Object ret = aModel;
	    
	    if (aModel instanceof NavigationModel) {  
	           ret = new NavigationModelWrapperJ2S ((NavigationModel) aModel);
	    } else if (aModel instanceof ContentModel) {
	        RuntimeGlobalEndpointModelProvider runtimeGlobalEndpointModelProvider;
            if (aModel instanceof RuntimeGlobalEndpointModelProvider) {
                runtimeGlobalEndpointModelProvider = ((RuntimeGlobalEndpointModelProvider) aModel);
            } else {
                runtimeGlobalEndpointModelProvider = null;
            }
	        ret = new ContentModelWrapperJ2S ((ContentModel) aModel, ((RuntimeLayoutModelProvider) aModel), 
	                runtimeGlobalEndpointModelProvider);
	    } else if (aModel instanceof NavigationSelectionModel) {
	        ret = new NavigationSelectionModelWrapperJ2S ((NavigationSelectionModel) aModel);
	    } else if (aModel instanceof ThemeList) {
	        ret = new ThemeListWrapperJ2S ((ThemeList) aModel);
	    } else if (aModel instanceof SkinList) {
	        ret = new SkinListWrapperJ2S ((SkinList) aModel);
	    } else if (aModel instanceof MarkupList) {
	        ret = new MarkupListWrapperJ2S ((MarkupList) aModel);
	    } else if (aModel instanceof LanguageList) {
	        ret = new LanguageListWrapperJ2S ((LanguageList) aModel);
	    } else if (aModel instanceof ContentMetaDataModel) {
	        ret = new ContentMetaDataModelWrapperJ2S ((ContentMetaDataModel) aModel);
	    } else if (aModel instanceof DerivationModel) {
	        ret = new DerivationModelWrapperJ2S ((DerivationModel) aModel);
	    } 
	    return ret;
	} 
	
	/**
	 * Builds the runtime signature for an external method by putting RuntimeContext in front of
	 * its parameters. For example, getParent(Object) becomes (RuntimeContext, Object). Results are
	 * cached by full method signature, so overloads get their own parameter lists.
	 */
	private final Class[] getMethodTypes(Method aMethod) {	
	
		String key = aMethod.toString();
		Class[] ret = typeMap.get(key);
		// Two threads can both miss and build the array. Their results are equal, so whichever put
		// lands last serves all later calls.
		if (ret == null) {
			final Class[] tmp = aMethod.getParameterTypes();
			ret = new Class[tmp.length + 1];
			ret[0] = RuntimeContext.class;
			System.arraycopy(tmp, 0, ret, 1, tmp.length);
			typeMap.put(key, ret);
		}
		
		return ret;
	}
	
	private final Class[] getInterfaces(final Class aModelClass, final Class[] addOnInterfaces) {
		// The cache is keyed by model class only, so the add-on interfaces given on the first call
		// for a class are what later calls for that class get back.
		Class[] ret = interfacesMap.get(aModelClass);
		if (ret == null) {
			Set<Class> tmp = new HashSet<Class>();
			exploreInterfaces(aModelClass, tmp);
			final int size = tmp.size();
			// The target array leaves room for the add-ons: toArray fills the first size slots,
			// and arraycopy then places the add-ons after them. Example: two mapped interfaces
			// plus contentModelAddOnInterfaces give a length-3 array with
			// RuntimeLayoutModelProvider at index 2.
			ret = tmp.toArray(new Class[size + addOnInterfaces.length]);
			if (addOnInterfaces.length > 0) {
				System.arraycopy(addOnInterfaces, 0, ret, size, addOnInterfaces.length);
			}
			interfacesMap.put(aModelClass, ret);
		}
		
		return ret;	
	}
	
	/**
	 * This method looks at the given model's class for runtime model interfaces and 
	 * registers the corresponding external model interfaces for the proxy instance creation.
	 */
	private final void exploreInterfaces(final Class aClass, final Set<Class> aSet) {
		
		// Only interfaces named directly by each class in the chain are looked up. Interfaces that
		// those interfaces extend are not inspected, so a class that reaches a runtime interface
		// only through another interface gets no mapping for it.
		final Class[] interfaces = aClass.getInterfaces(); 		
		for (int i = 0; i < interfaces.length; i++) {
			Class iface = interfaceMappings.get(interfaces[i].getName());
			if (iface != null) {
				aSet.add(iface);
			}
		} 
		
		// Recursion climbs the superclasses until getSuperclass returns null; the set drops
		// duplicates when several classes name the same interface.
		final Class superClass = aClass.getSuperclass();
		if (superClass != null) {
			exploreInterfaces(superClass, aSet);
		}	
	}
	
	/**
	 * Invocation handler behind each proxy. It implements Locator, LocatorProvider and
	 * Invalidatable itself, so every method in directMethods has a public counterpart on this
	 * handler when invoked reflectively.
	 */
	private static class ModelImpl implements InvocationHandler, LocatorProvider, Invalidatable, Locator {

		private final Object iModel;
		private final Invalidatable iInvalidatable;
		/**
		 * Set lazily by getLocator and null until the first call.
		 */
		private Locator iLocator;
		protected final RuntimeContext iCtx;	
		
		public ModelImpl(RuntimeContext aCtx, Object aModel) {
			iCtx = aCtx;
			iModel = aModel;
			// Null when the model cannot be invalidated, which makes both invalidate methods do
			// nothing.
			iInvalidatable = aModel instanceof Invalidatable ? (Invalidatable) aModel : null;
		}		
		
		public Object invoke(Object aProxy, Method aMethod, Object[] aArgs) throws Throwable {
			
			Object ret = null;
							
			try {
				Object[] methodLevelArgs = aArgs;
				// Calls declared on Invalidatable, LocatorProvider or Object run on this handler
				// instead of the model; of Object's methods, a proxy routes only equals, hashCode
				// and toString here.
				if (!directMethods.contains(aMethod))
				{					
					// Resolves the runtime method with the same name and RuntimeContext prepended
					// to the parameters, e.g. getParent(Object) becomes getParent(RuntimeContext,
					// Object) on the model's class. getMethod sees public methods only, so a
					// missing counterpart raises NoSuchMethodException.
					Method method = iModel.getClass().getMethod(aMethod.getName(), 
							RuntimeModelWrapperFactory.getInstance().getMethodTypes(aMethod));

					Object[] args;
					// The proxy passes null for a no-argument call, and the array then holds only
					// the context.
					if (aArgs != null) {
						args = new Object[aArgs.length + 1];
						System.arraycopy(aArgs, 0, args, 1, aArgs.length); 
					}
					else {
						args = new Object[1];
					}
					
					args[0] = iCtx;
					
					ret = method.invoke(iModel, args);
				}
				else
				{
					ret = aMethod.invoke(this, methodLevelArgs);
				}
			}
			catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so the caller sees the exception that the runtime
				// model itself threw.
				throw e.getTargetException();
			}
			return ret;
		}
		
		public Locator getLocator() {
			if (iLocator == null) {
				synchronized (iModel) {
					// A runtime locator supplied by the model is mapped to an external one through
					// LocatorMapper. With no runtime locator, or a model that is not a
					// RuntimeLocatorProvider, the handler itself is used as the locator.
					if (iModel instanceof RuntimeLocatorProvider)
					{
						// find out if a runtime model locator exists
						RuntimeLocator l = ((RuntimeLocatorProvider) iModel).getRuntimeLocator();
						if (l != null)
						{
							iLocator = LocatorMapper.getInstance().getLocator(iCtx, l);
						}
						else
						{
							// Used as the Locator, this handler answers both lookups with null.
							iLocator = this;
						}
					}
					else
					{
						iLocator = this;
					}
				}
			}
			return iLocator;
		}
		
		public void invalidate() {
			if (iInvalidatable != null) {
				iInvalidatable.invalidate();
			}
		}
		
		public void invalidate(ObjectID aInvalidationScope, InvalidationType aInvalidationType ) {
			if (iInvalidatable != null) {
				iInvalidatable.invalidate(aInvalidationScope, aInvalidationType);
			}
		}
		
		public Object findByID(ObjectID aId) 
		{
            return null;
        }
        
        public Object findByUniqueName(String aUniqueName) 
        {
            return null;
        }
        
		@Override
		public String toString() {
			return new StringBuffer("Proxy:").append(iModel.toString()).toString();
		}
		
		@Override
		public boolean equals(Object aObject) {
			// Equal when the other object is a handler whose wrapped model is equal; hashCode uses
			// the same model, so the two stay consistent.
			if(aObject instanceof ModelImpl){
				ModelImpl otherProxy = (ModelImpl)aObject;
				return iModel.equals(otherProxy.iModel);
			}
			return false;
		}

		@Override
		public int hashCode() {
			return iModel.hashCode();
		}		
		
	}

	/**
	 * Handler for content-model proxies. It answers layout and global endpoint methods itself and
	 * passes everything else to ModelImpl.
	 */
	private static class ContentModelImpl extends ModelImpl
		implements ContentModel, RuntimeLayoutModelProvider, RuntimeGlobalEndpointModelProvider {

		private final RuntimeContentModel iModel;
		private final RuntimeGlobalEndpointModelProvider iGlobalEndpointModelProvider;
		
		/**
		 * Shadows the outer directMethods and lists the methods this class answers before
		 * ModelImpl's own check runs.
		 */
		private static final Set<Method> directMethods = new HashSet<Method>();
		static
		{
		    // If a lookup fails, that method is just not added; the two loops below still run.
		    try {
                directMethods.add(ContentModel.class.getDeclaredMethod("getLayoutModel", new Class[] {ContentPage.class}));
                directMethods.add(ContentModel.class.getDeclaredMethod("getGlobalEndpointModel", new Class[] {}));
            } catch (SecurityException e) {
            } catch (NoSuchMethodException e) {
            }
            
			Method[] roletax = RuntimeLayoutModelProvider.class.getDeclaredMethods();
			
			for (int i = 0; i < roletax.length; i++) 
			{
				directMethods.add(roletax[i]);
			}
			
			Method[] roletax2 = RuntimeGlobalEndpointModelProvider.class.getDeclaredMethods();
			
			for (int i = 0; i < roletax2.length; i++) 
			{
				directMethods.add(roletax2[i]);
			}
		}
		
		public ContentModelImpl(RuntimeContext aCtx, RuntimeContentModel iModel, RuntimeGlobalEndpointModelProvider iGlobalEndpointModelProvider) {
			super(aCtx, iModel);
			this.iModel = iModel;
			this.iGlobalEndpointModelProvider = iGlobalEndpointModelProvider;
		}
		
		public Object invoke(Object aProxy, Method aMethod, Object[] aArgs) throws Throwable {
			
			Object ret = null;
			
            // Methods in this class's set run on this handler. All other methods, including those
            // of Object, Invalidatable and LocatorProvider, go through ModelImpl.invoke.
            ret = directMethods.contains(aMethod) ? aMethod.invoke(this, aArgs) : super.invoke(aProxy, aMethod, aArgs);
			            			
			return ret;
		}
		
		/* Begin implementation of ContentModel */ 
		
		public LayoutModel getLayoutModel(ContentPage aPage) {
			return LayoutModelWrapperFactoryImpl.getInstance().getLayoutModel(iCtx, aPage, iModel);
		}
		
		public boolean hasChildren(Object aNode) throws ModelException, ObjectNotFoundException {
			// Tree calls made on the proxy are not in this class's set, so ModelImpl.invoke
			// forwards them to the runtime model; these bodies run only when called on the handler
			// directly.
			throw new IllegalStateException("this method should never been called.");
		}
		
		public Iterator getChildren(Object aNode) throws ModelException, ObjectNotFoundException {
			throw new IllegalStateException("this method should never been called.");
		}
		
		public Object getParent(Object aNode) throws ModelException, ObjectNotFoundException {
			throw new IllegalStateException("this method should never been called.");
		}
		
		public Object getRoot() throws ModelException, ObjectNotFoundException {
			throw new IllegalStateException("this method should never been called.");	
		}
		
		/* Begin implementation of RuntimeLayoutModelProvider */ 
		public RuntimeLayoutModel getRuntimeLayoutModel(ContentPage aPage) {
			// Supplies the handler's stored context to the runtime content model.
			return iModel.getLayoutModel(iCtx, aPage);
		}

        public RuntimeGlobalEndpointModel getGlobalEndpointModel(RuntimeContext ctx) {
            // Uses the stored context iCtx rather than the ctx argument, and returns null when no
            // provider was supplied.
            return (iGlobalEndpointModelProvider != null) ? 
                    iGlobalEndpointModelProvider.getGlobalEndpointModel(iCtx) : null;
        }		

        /** The global endpoints of a page, as the provider gives them in this handler's context. */
        public RuntimeGlobalEndpointModel getGlobalEndpointModel(RuntimeContext ctx, ContentPage contentPage) {
            return (iGlobalEndpointModelProvider != null) ? iGlobalEndpointModelProvider.getGlobalEndpointModel(iCtx, contentPage) : null;
        }
	}
	
    /**
     * This method wraps the content model in a thread-aware content model wrapper.
     * @param aCtx the runtime context under which the method executes
     * @param aModel the content model which will be wrapped
     * @param aProv the global endpoint model provider 
     * @return the wrapped content model
     */
    private ContentModel createThreadChecker(RuntimeContext aCtx, RuntimeContentModel aModel, RuntimeGlobalEndpointModelProvider aProv) {
    	// The only caller is the assert in getTreeModel, so this runs only with assertions
    	// enabled.
    	return new ThreadawareContentModelWrapper(aCtx, aModel, aProv);
    }	
	
	private static final boolean fUseDirectWrappers = true;	
}
