package com.ibm.wps.model.impl;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.wps.model.factory.ModelFilter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A factory used to get a filtered model.  Internally, it creates a dynamic
 * proxy of <code>model</code> and intercepts each request before returning
 * the result.
 * 
 */
public class FilteredModelFactory
{
	/**
	 * Created lazily without synchronization. The factory has no state, so concurrent callers may
	 * get different instances that behave the same.
	 */
	private static FilteredModelFactory cInstance = null;
	
	/**
	 * Default constructor.
	 */
	private FilteredModelFactory()
	{
	}
	
	/**
	 * Access to the shared instance of <code>FilteredModelFactory</code>.
	 * 
	 * @return A shared instance.
	 */
	public static FilteredModelFactory getInstance()
	{
		if (cInstance == null)
			cInstance = new FilteredModelFactory();
		return cInstance;
	}
	
	/**
	 * Constructs a filtered model.
	 * 
	 * <p>
	 * Filtering a <code>TreeModel</code> details
	 * </p>
	 * 
	 * <p>
	 * The root element (of the <code>model</code> passed into this method)
	 * will always be filtered.  If the root element is filtered, then the
	 * entirety of the model is hidden.  Additionally if any elements, between
	 * the one requested and the root element, are not accepted by
	 * <code>aFilter</code> - then the element will also be rejected.
	 * </p>
	 * 
	 * @param aModel
	 * @param aFilter
	 * 
	 * @return A filtered object.
	 */
	public Object getFilteredModel(Object aModel, ModelFilter aFilter)
	{
		// The proxy implements only the interfaces the model's class declares directly. Interfaces
		// inherited from superclasses are not included.
		return Proxy.newProxyInstance(aModel.getClass().getClassLoader(),
			aModel.getClass().getInterfaces(),
			new FilteredModel(aModel, aFilter));
	}
		
	/**
	 * Dynamic proxy method callthrough.
	 */
	private static class FilteredModel implements
		InvocationHandler,
		ContentModel,
		NavigationModel,
		ListModel,
		Locator,
		LocatorProvider
	{
		/**
		 * Calls are matched by method name only, so every overload with one of these names is
		 * routed to this handler. Other methods, including invalidate, go straight to the wrapped
		 * model.
		 */
		private final static Set cMethodSet = new HashSet();
		
		static
		{
			
			// ContentModel
			cMethodSet.add("getLayoutModel");
			
			// TreeModel
			cMethodSet.add("hasChildren");
			cMethodSet.add("getChildren");
			cMethodSet.add("getParent");
			cMethodSet.add("getRoot");
			
			// LocatorProvider
			cMethodSet.add("getLocator");
			
			// ListModel and Locator
			cMethodSet.add("iterator");
			cMethodSet.add("findByID");
			cMethodSet.add("findByUniqueName");
			
		}
		
		private final Object iModel;
		private final ModelFilter iFilter;
		
		/**
		 * Default Constructor.
		 * 
		 * @param anObject The model to wrap.
		 * @param aModelFilter
		 */
		public FilteredModel(Object anObject, ModelFilter aModelFilter)
		{
			iModel = anObject;
			iFilter = aModelFilter;
		}
		
		/** 
		 * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object,
		 * java.lang.reflect.Method, java.lang.Object[])
		 */
		public Object invoke(Object aProxy, Method aMethod, Object [] aArgs)
			throws Throwable
		{
			try
			{
				Object result = null;
				
				if (cMethodSet.contains(aMethod.getName()))
				{
					// Runs the interface method on this handler by reflection, so FilteredModel
					// must implement the interface that declares it.
					result = aMethod.invoke(this, aArgs);
				}
				else
				{
					result = aMethod.invoke(iModel, aArgs);
				}
				
				return result;
			}
			catch (InvocationTargetException e)
			{
				// Unwraps the exception so callers see the exception the target threw, not the
				// reflection wrapper.
				throw e.getTargetException();
			}
		}
		
		/**
		 * @see ContentModel#getLayoutModel(ContentPage)
		 */
		public LayoutModel getLayoutModel(ContentPage aPage)
		{
			LayoutModel layoutModel = null;
			
			// A rejected page yields no layout model (null).
			if (iFilter.accept(aPage))
			{
				layoutModel = ((ContentModel)iModel).getLayoutModel(aPage);
			}
			
			return layoutModel;
		}
		
		/**
		 * @see TreeModel#hasChildren(Object)
		 */
		public boolean hasChildren(Object anElement)
			throws ModelException,
			ObjectNotFoundException
		{
			// Derived from the filtered children, so an element whose children are all rejected
			// reports no children.
			return getChildren(anElement).hasNext();
		}
		
		/**
		 * @see TreeModel#getChildren(Object)
		 */
		public Iterator getChildren(Object anElement)
			throws ModelException,
			ObjectNotFoundException
		{
			Iterator children = null;
			
			// A rejected element gets an empty iterator, not the model's children.
			if (iFilter.accept(anElement))
				children = ((TreeModel)iModel).getChildren(anElement);
			
			if (children != null)
			{
				// Empty iterators are returned unwrapped. Non-empty ones filter each child as it
				// is read.
				if (children.hasNext())
				{
					children = new FilteredIterator(children, iFilter);
				}
			}
			else
			{
				children = Collections.EMPTY_LIST.iterator();
			}
			return children;
		}
		
		/**
		 * @see TreeModel#getParent(Object)
		 */
		public Object getParent(Object anElement)
			throws ModelException,
			ObjectNotFoundException
		{
			Object parent = null;
			
			// A rejected element reports no parent, like the root.
			if (iFilter.accept(anElement))
				parent = ((TreeModel)iModel).getParent(anElement);
			
			return parent;
		}
		
		/**
		 * @see TreeModel#getRoot()
		 */
		public Object getRoot()
			throws ModelException,
			ObjectNotFoundException
		{
			Object root = ((TreeModel)iModel).getRoot();
			
			// A rejected root hides the whole tree.
			return iFilter.accept(root) ? root : null;
		}
		
		/**
		 * @see Invalidatable#invalidate()
		 */
		public void invalidate()
		{
			if (iModel instanceof Invalidatable)
				((Invalidatable)iModel).invalidate();
		}
		
		/**
		 * @see Invalidatable#invalidate(ObjectID, InvalidationType)
		 */
		public void invalidate(ObjectID anObjectID,InvalidationType anIType)
		{
			if (iModel instanceof Invalidatable)
				((Invalidatable)iModel).invalidate(anObjectID, anIType);
		}
		
		/**
		 * @see ListModel#iterator()
		 */
		public Iterator iterator()
			throws ModelException
		{
			Iterator iterator = ((ListModel)iModel).iterator();
			
			return iterator.hasNext()
				? new FilteredIterator(iterator, iFilter)
				: iterator;
		}
		
		/**
		 * @see LocatorProvider#getLocator()
		 */
		public Locator getLocator()
		{
			// Returns the handler itself, so lookups through this locator are filtered.
			return this;
		}
		
		/**
		 * @see Locator#findByID(ObjectID)
		 */
		public Object findByID(ObjectID anObjectID)
		{
			Object result = null;
			if (iModel instanceof LocatorProvider)
			{
				result = ((LocatorProvider)iModel).getLocator().findByID(anObjectID);
			}
			return filterLocatorResult(result);
		}
		
		/**
		 * @see Locator#findByUniqueName(String)
		 */
		public Object findByUniqueName(String aName)
		{
			Object result = null;
			if (iModel instanceof LocatorProvider)
			{
				result = ((LocatorProvider)iModel).getLocator().findByUniqueName(aName);
			}
			return filterLocatorResult(result);
		}
		
		/**
		 * Filters the object found using a Locator.
		 * 
		 * @param anObject Object found
		 * 
		 * @return The filter object or <code>null</code> if
		 * <code>anObject</code> was filtered.
		 */
		private final Object filterLocatorResult(Object anObject)
		{
			// A found object is hidden when it is rejected, when any ancestor reached through the
			// unfiltered model is rejected, or when walking the ancestors throws ModelException.
			Object result = null;
			if (anObject != null)
			{
				if (iFilter.accept(anObject))
				{
					result = anObject;
					if (iModel instanceof TreeModel)
					{
						Object node = anObject;
						TreeModel treeModel = (TreeModel)iModel;
						for (;node != null;)
						{
							try
							{
								node = treeModel.getParent(node);
								if ((node != null) && !iFilter.accept(node))
								{
									result = null;
									break;
								}
							}
							catch (ModelException e)
							{
								result = null;
								break;
							}
						}
					}
				}
			}
			return result;
		}
	}
}
