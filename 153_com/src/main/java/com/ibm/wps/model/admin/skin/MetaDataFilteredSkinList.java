/*
 * Wraps a SkinList and passes every result through a MetaDataFilter, so callers see only skins
 * (and skin types) whose metadata the filter accepts. Single-object lookups ask the delegate first
 * and turn a rejected result into null, while list and iterator methods return lazy filtering
 * views over the delegate's own lists and iterators. The runtime-context variants check on each
 * call which runtime interface the delegate implements and fall back to null or an empty list when
 * it implements none. Both locator getters return this object, so lookups made through them are
 * filtered as well. The delegate and filter are fixed at construction and are the only state.
 */
package com.ibm.wps.model.admin.skin;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.SkinModelLocator;
import com.ibm.portal.admin.SkinType;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.runtime.RuntimeSkinList;
import com.ibm.portal.admin.runtime.RuntimeSkinModelLocator;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorProvider;
import com.ibm.wps.model.factory.ModelFilter;
import com.ibm.wps.model.filters.FilteredIterator;
import com.ibm.wps.model.filters.MetaDataFilter;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MetaDataFilteredSkinList<T extends Object & Skin> implements SkinList<T>, RuntimeSkinList<T>, SkinModelLocator<T>, RuntimeSkinModelLocator<T> {
	private static final String COPYRIGHT =
    "Licensed Materials - Property of ExampleSoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
            "(C) Copyright ExampleSoft Corp. 2001, 2014 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with ExampleSoft Corp.";
	
    /**
     * Used as the source-class name in every entering/exiting trace call.
     */
    private static final String LOG_CLASS = MetaDataFilteredSkinList.class.getName();

    private static final Logger LOGGER = Logger.getLogger (LOG_CLASS);

    /**
     * Each traced method asks the logger once whether this level is enabled and skips both entry
     * and exit tracing when it is not.
     */
    private static final Level DEFAULT_LEVEL = Level.FINEST;

    /**
     * Every skin, type and iterator comes from this list; it is not null-checked, so a null
     * delegate fails on first use.
     */
    private final SkinList<T> delegate;

    /**
     * Shared by all methods and by every FilteredListModel and FilteredIterator built here.
     */
    private final MetaDataFilter filter;

    /** 
     * Constructs a new list on a SkinList using the key-value filter 
     */
    public MetaDataFilteredSkinList(SkinList<T> skinList, String key, String value)
    {
    	// The key-value form builds a MetaDataFilterImpl, which accepts a skin only when its
    	// metadata value under key equals value.
    	this(skinList, new MetaDataFilterImpl(key, value));
    }
    
    /** 
     * Constructs a new list on a SkinList using the filter 
     */
    public MetaDataFilteredSkinList(SkinList<T> skinList, MetaDataFilter filter)
    {
        this.delegate = skinList;
        this.filter = filter;
    }

	public ListModel<T> getAllInTheme(Theme aTheme) throws ModelException, DataException {
		// No filtering happens here: the wrapper applies the filter only when its iterator() is
		// called.
		return new FilteredListModel<T>( delegate.getAllInTheme(aTheme), filter );
	}

	public ListModel<T> getAllInThemes(Iterator<? extends Theme> aThemes) throws ModelException, DataException {
		return new FilteredListModel<T>( delegate.getAllInThemes(aThemes), filter );
	}

	public ListModel<T> getAllOfType(SkinType aType) throws ModelException, DataException {
		return new FilteredListModel<T>( delegate.getAllOfType(aType), filter );
	}

	public Skin getDefault() throws ModelException, DataException {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);

        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "getDefault ()", new Object[0]);
        }
		
        Skin result = delegate.getDefault(); 
        
        // A skin rejected by the filter is returned as null, so callers cannot tell "no default"
        // from "default filtered out".
        if (!filter.accept(result)) {
        	result = null; 
        }
        
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "getDefault ()", result);
        }
        
        return result;
	}

	public Skin getDefaultForTheme(Theme aTheme) throws ModelException, DataException {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);

        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "getDefaultForTheme (aTheme)", new Object[] { aTheme });
        }
		
        Skin result = delegate.getDefaultForTheme(aTheme); 
        
        if (!filter.accept(result)) {
        	result = null; 
        }
        
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "getDefaultForTheme (aTheme)", result);
        }
        
        return result;
	}

	public Skin getSkin(ObjectID anObjectID) throws ModelException, DataException,
			ObjectNotFoundException {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);

        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "getSkin (anObjectID)", new Object[] { anObjectID });
        }
		
        // A skin that exists but fails the filter comes back as null rather than as
        // ObjectNotFoundException.
        Skin result = delegate.getSkin(anObjectID); 
        
        if (!filter.accept(result)) {
        	result = null; 
        }
        
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "getSkin (anObjectID)", result);
        }
        
        return result;
	}

	public ListModel<SkinType> getTypes() throws DataException {
		// Skin types are tested against the same metadata filter as the skins themselves.
		return new FilteredListModel<SkinType> ( delegate.getTypes(), filter);
	}

	@SuppressWarnings("unchecked")
	public Iterator<T> iterator() throws ModelException {
		// FilteredIterator is built raw, hence the unchecked suppression; elements the filter
		// rejects are left out during iteration.
		return new FilteredIterator (delegate.iterator(), filter);
	}

	public Locator<T> getLocator() {
		// Returning this rather than the delegate's locator makes findByID and findByUniqueName go
		// through the filtering versions below.
		return this;
	}

	public void invalidate() {
		// A full invalidation is forwarded unconditionally, whatever the filter says.
		delegate.invalidate();
	}

	public void invalidate(ObjectID anOID, InvalidationType type) {
		// The skin is looked up through this class's filtered findByID, so an object hidden by the
		// filter is not invalidated in the delegate.
		if (filter.accept(findByID(anOID)))
			delegate.invalidate(anOID, type);
	}

	public Skin getDefault(RuntimeContext aCtx) throws ModelException, DataException {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);

        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "getDefault (aRuntimeContext)", new Object[] { aCtx });
        }
		
        Skin result = null;
        
        // The runtime interface is tested on every call; a delegate without it yields null instead
        // of an exception.
        if (delegate instanceof RuntimeSkinList) 
        {
        	result = ((RuntimeSkinList<T>)delegate).getDefault(aCtx);
        	
        	if (!filter.accept(result) )
        	{
        		result = null;
        	}
        }
        
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "getDefault (aRuntimeContext)", result);
        }

        return result;
        
	}

	public Skin getSkin(RuntimeContext aCtx, ObjectID anObjectID) throws ModelException, DataException,
			ObjectNotFoundException {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);

        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "getSkin (aRuntimeContext, aObjectID)", new Object[] { aCtx, anObjectID });
        }
		
        Skin result = null;
        
        if (delegate instanceof RuntimeSkinList) 
        {
        	result = ((RuntimeSkinList<T>)delegate).getSkin(aCtx, anObjectID);
        	
        	if (!filter.accept(result) )
        	{
        		result = null;
        	}
        }
        
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "getSkin (aRuntimeContext, aObjectID)", result);
        }

        return result;
	}

	/**
	 * Raw ListModel return type, unlike the non-runtime getTypes.
	 */
	public ListModel getTypes(RuntimeContext aCtx) throws DataException {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);
		
        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "getTypes (aRuntimeContext)", new Object[] { aCtx });
        }
		
        ListModel result = null;
        
        if (delegate instanceof RuntimeSkinList) 
		{
        	result = new FilteredListModel<SkinType> ( ((RuntimeSkinList<T>)delegate).getTypes(aCtx), filter);
		}
		else
		{
			// List-returning runtime methods fall back to an empty list rather than null, so
			// callers can iterate without a null check.
			result = ListModelHelper.EMPTY_LIST;
		}
		
        if (_logFinest) {
            // Unlike the other methods, the exit trace records no result value.
            LOGGER.exiting (LOG_CLASS, "getTypes (aRuntimeContext)");
        }
		
        return result;
	}

	@SuppressWarnings("unchecked")
	public Iterator<T> iterator(RuntimeContext aCtx) throws ModelException {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);
		
        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "iterator (aRuntimeContext)", new Object[] { aCtx });
        }
		
        Iterator result = null;
        
        if (delegate instanceof RuntimeSkinList) 
		{
        	result = new FilteredIterator (((RuntimeSkinList)delegate).iterator(aCtx), filter);
		}
		else
		{
			// The empty-list fallback gives an iterator with no elements rather than a null
			// iterator.
			result = ListModelHelper.EMPTY_LIST.iterator();
		}
		
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "iterator (aRuntimeContext)", result);
        }
		
        return result;
	}

	public RuntimeLocator<T> getRuntimeLocator() {
		return this;
	}

	/**
	 * Goes through the delegate's own locator; the delegate itself is not required to be a
	 * locator.
	 */
	public T findByID(ObjectID anObjectID) {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);
		
        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "findByID (anObjectID)", new Object[] { anObjectID });
        }
		
        T result = delegate.getLocator().findByID(anObjectID);
        
        if (!filter.accept(result) )
        {
        	result = null;
        }
        
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "findByID (anObjectID)", result);
        }
        
        return result;
	}

	public T findByUniqueName(String aName) {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);
		
        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "findByUniqueName (aName)", new Object[] { aName });
        }
		
        T result = delegate.getLocator().findByUniqueName(aName);
        
        if (!filter.accept(result) )
        {
        	result = null;
        }
        
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "findByUniqueName (aName)", result);
        }
        
        return result;
	}

	public ListModel<T> getAllInTheme(RuntimeContext aCtx, Theme aTheme) throws ModelException,
			DataException {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);
		
        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "getAllInTheme (aRuntimeContext, aTheme)", new Object[] { aCtx, aTheme });
        }
		
        ListModel result = null;
        
        // These runtime list methods test for RuntimeSkinModelLocator, not RuntimeSkinList as the
        // methods above do.
        if (delegate instanceof RuntimeSkinModelLocator) 
		{
        	result = new FilteredListModel<T> ( ((RuntimeSkinModelLocator<T>)delegate).getAllInTheme(aCtx, aTheme), filter );
		}
		else
		{
			result = ListModelHelper.EMPTY_LIST;
		}
		
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "getAllInTheme (aRuntimeContext, aTheme)", result);
        }

		return result;
	}

	public ListModel<T> getAllInThemes(RuntimeContext aCtx, Iterator<Theme> aThemes) throws ModelException,
			DataException {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);
		
        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "getAllInThemes (aRuntimeContext, aThemes)", new Object[] { aCtx, aThemes });
        }
		
        ListModel result = null;
        
        if (delegate instanceof RuntimeSkinModelLocator) 
		{
        	result = new FilteredListModel<T> ( ((RuntimeSkinModelLocator<T>)delegate).getAllInThemes(aCtx, aThemes), filter );
		}
		else
		{
			result = ListModelHelper.EMPTY_LIST;
		}
		
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "getAllInThemes (aRuntimeContext, aThemes)", result);
        }

		return result;
	}

	public ListModel<T> getAllOfType(RuntimeContext aCtx, SkinType aType) throws ModelException,
			DataException {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);
		
        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "getAllOfType (aRuntimeContext, aType)", new Object[] { aCtx, aType });
        }
		
        ListModel result = null;
        
        if (delegate instanceof RuntimeSkinModelLocator) 
		{
        	result = new FilteredListModel<T> ( ((RuntimeSkinModelLocator<T>)delegate).getAllOfType(aCtx, aType), filter );
		}
		else
		{
			result = ListModelHelper.EMPTY_LIST;
		}
		
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "getAllOfType (aRuntimeContext, aType)", result);
        }

		return result;
	}

	public Skin getDefaultForTheme(RuntimeContext aCtx, Theme aTheme) throws ModelException, DataException {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);

        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "getDefaultForTheme (aRuntimeContext, aTheme)", new Object[] { aCtx, aTheme });
        }
		
        Skin result = null;
        
        // Same fallback as the other single-result runtime methods: null when the delegate lacks
        // the runtime interface.
        if (delegate instanceof RuntimeSkinModelLocator) 
        {
        	result =  ((RuntimeSkinModelLocator<T>)delegate).getDefaultForTheme(aCtx, aTheme);

        	if (!filter.accept(result) )
        		result = null;
        }
        
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "getDefaultForTheme (aRuntimeContext, aTheme)", result);
        }

        return result;
        
	}

	public T findByID(RuntimeContext aCtx, ObjectID anObjectID) {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);
		
        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "findByID (aRuntimeContext, anObjectID)", new Object[] { aCtx, anObjectID });
        }
		
        T result = null;
        
        // The provider's runtime locator is preferred; only a delegate that is a RuntimeLocator
        // but not a provider is queried directly, and a delegate that is neither leaves result
        // null.
        if (delegate instanceof RuntimeLocatorProvider) 
		{
			// The raw RuntimeLocator returns Object, so the result is cast to T without a check.
			result = (T) ( (RuntimeLocatorProvider)delegate).getRuntimeLocator().findByID(aCtx, anObjectID);
		}
		else if (delegate instanceof RuntimeLocator)
		{
			result = (T) ((RuntimeLocator)delegate).findByID(aCtx, anObjectID);
		}
        
        // The filter runs even when no locator applied and result is still null.
        if (!filter.accept(result) )
        	result = null;
		
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "findByID (aRuntimeContext, anObjectID)", result);
        }
		
        return result;
	}

	public T findByUniqueName(RuntimeContext aCtx, String aName) {
		boolean _logFinest = LOGGER.isLoggable (DEFAULT_LEVEL);
		
        if (_logFinest) {
            LOGGER.entering (LOG_CLASS, "findByUniqueName (aRuntimeContext, aName)", new Object[] { aCtx, aName });
        }
		
        T result = null;
        
        // Same provider-then-locator order as the runtime findByID.
        if (delegate instanceof RuntimeLocatorProvider) 
		{
			result = (T) ( (RuntimeLocatorProvider)delegate).getRuntimeLocator().findByUniqueName(aCtx, aName);
		}
		else if (delegate instanceof RuntimeLocator)
		{
			result = (T) ((RuntimeLocator)delegate).findByUniqueName(aCtx, aName);
		}

        if (!filter.accept(result) )
        	result = null;
		
        if (_logFinest) {
            LOGGER.exiting (LOG_CLASS, "findByUniqueName (aRuntimeContext, aName)", result);
        }
		
        return result;
	}
	
    /** Filters objects based on a metadata key-value pair */
	private static class MetaDataFilterImpl extends MetaDataFilter
	{
		private final String key;
		/**
		 * Held as Object but compared from the String side with equals, so only an equal String
		 * ever matches.
		 */
		private final Object value;
		
		public MetaDataFilterImpl( String key, Object value )
		{
			this.key = key;
			this.value = value; 
		}
		
		/**
		 * Example with a filter built from ("k", "v"): metadata with k = "v" passes; k = "V" fails
		 * because equals is case-sensitive; metadata lacking k, or null metadata, fails. A
		 * non-String value stored under key makes the cast throw ClassCastException.
		 */
		protected boolean accept(MetaData meta) 
		{
			boolean pass = false;

			if (meta != null) {
				String val = (String) meta.getValue(key);
				if (val != null && val.equals(value))
					pass = true;
			}
			return pass;
		}		
	}

	/**
	 * Inner class that exposes only iterator(); each call wraps a new delegate iterator, so the
	 * filter is applied again on every traversal and never cached.
	 */
	private class FilteredListModel<E> implements ListModel<E> {
		private ListModel<E> delegate;
		/**
		 * Typed as ModelFilter, so any filter kind can be used here, though this class always
		 * passes its MetaDataFilter.
		 */
		private final ModelFilter filter;

		public FilteredListModel( ListModel<E> delegate, ModelFilter filter) {
			this.filter = filter;
			this.delegate = delegate;
		}		
		
		/**
		 * Return the iterator of the beans
		 */
	    @SuppressWarnings("unchecked")
		public Iterator<E> iterator() throws ModelException
	    {
	        return new FilteredIterator(delegate.iterator(), filter);
	    }
	}

	/**
	 * Shows the delegate and filter, since those two fields decide every result.
	 */
	public String toString() {
		return getClass().getName() + "[delegate=" + delegate + ", filter="
				+ filter + ']';
	}
}
