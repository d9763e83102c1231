/*
 * Keeps a two-way link between original nodes and the root of the dynamic model that replaces each
 * one, keyed by ObjectID through a cast to Identifiable. putSubstitution records a link from the
 * model's current root. When that root is null, it records a null forward entry and remembers the
 * model in nullModelMap so the original can still be found by model. The lookup and removal
 * methods read and update these three maps together, and getAllSubstitutes and getOriginals hide
 * or merge the null-root cases.
 */
package com.ibm.wps.model.te;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class SubstitutionMap {

    protected void clear() {
    	staticToDynamicMap.clear();
    	dynamicToStaticMap.clear();
    	if (nullModelMap != null)
    		nullModelMap.clear();
    }

	/**
	 * If getRoot throws a ModelException, nothing is recorded.
	 */
	protected void putSubstitution(RuntimeContext context, Object original, RuntimeTreeModel currentModel) {
		Object dynamicRoot = null;
		try {
			dynamicRoot = currentModel.getRoot(context);
		}
		catch (ModelException e) {
			return;
		}
		if (dynamicRoot != null) {
	    	staticToDynamicMap.put(
	    			getKey(original),
	    			dynamicRoot);
	    	dynamicToStaticMap.put(
	    			getKey(dynamicRoot),
	    			original);
		}
		else {
			// the root is undefined, so track the model in nullModelMap and continue
			if (nullModelMap == null)
				nullModelMap = new HashMap();
			
			// A null root cannot key the reverse map, so the model object itself is the key for
			// finding the original.
			nullModelMap.put(currentModel, original);
	    	staticToDynamicMap.put(
	    			getKey(original),
	    			null);
		}
    }
    
    /**
     * Returns null for a null-root substitution and the argument itself when no substitution
     * exists; hasSubstitute tells the two null-free cases apart.
     */
    protected final Object getSubstitute(Object original) {
    	ObjectID objectID = getKey(original);
    	if (staticToDynamicMap.containsKey(objectID))
    		return staticToDynamicMap.get(objectID);
    	
    	return original;
    }
    
    protected final boolean hasSubstitute(Object original) {
    	return staticToDynamicMap.containsKey(getKey(original));
    }
    
    protected final Object getOriginal(Object sub) {
        return dynamicToStaticMap.get(getKey(sub));
    }
    
    /**
     * A root from the model is looked up in the reverse map; a ModelException or a null root falls
     * back to the model-keyed map.
     */
    protected final Object getOriginal(RuntimeContext context, RuntimeTreeModel currentModel) {
		Object dynamicRoot = null;
		try {
			dynamicRoot = currentModel.getRoot(context);
		}
		catch (ModelException e) {
		}
		if (dynamicRoot != null)
			return getOriginal(dynamicRoot);
		
		if (nullModelMap != null)
			return nullModelMap.get(currentModel);
		
		return null;
    }
    
    /**
     * A null forward value skips the reverse map; Collection.remove on the values view removes at
     * most one entry equal to the original.
     */
    protected void removeSubstitution(Object original)
    {
        Object substitute = staticToDynamicMap.remove(getKey(original));
        if (substitute != null)
            dynamicToStaticMap.remove(getKey(substitute));
        if (nullModelMap != null)
            nullModelMap.values().remove(original);
    }

    /**
     * The id is that of a dynamic root; only the two ObjectID maps are updated, nullModelMap is
     * left as it is.
     */
    protected void removeSubstitution(ObjectID id)
    {
        Identifiable original = (Identifiable) dynamicToStaticMap.remove(id);
        if (original != null)
            staticToDynamicMap.remove(original.getObjectID());
    }

    /**
     * Removes by the model's current root, so it must be called while getRoot still returns the
     * root it returned when the substitution was recorded; a ModelException skips the removal.
     */
    protected void removeSubstitution(RuntimeContext context, RuntimeTreeModel currentModel)
    {
		Object dynamicRoot = null;
    	try {
			dynamicRoot = currentModel.getRoot(context);
			if (dynamicRoot != null) {
	    		ObjectID dynamicRootId = ((Identifiable)dynamicRoot).getObjectID();
	    		Object original = dynamicToStaticMap.remove(dynamicRootId);
	    		if (original != null)
	    			staticToDynamicMap.remove(getKey(original));
			}
			else {
				// the root is undefined, so look the model up in nullModelMap and continue
				Object original = nullModelMap.remove(currentModel);
		    	staticToDynamicMap.remove(
		    			getKey(original));
			}
		}
		catch (ModelException e) {
		}
    }

	/**
	 * Null values enter the forward map only together with a nullModelMap entry, so they are
	 * filtered only then; both paths iterate the live values view.
	 */
	protected Iterator getAllSubstitutes() {
		if (nullModelMap != null && !nullModelMap.isEmpty())
			return new NonNullIterator(staticToDynamicMap.values().iterator());

		return staticToDynamicMap.values().iterator();
    }

	/**
	 * With null-root models a new list is built, null-root originals first; otherwise the live
	 * reverse-map values view is returned.
	 */
	protected Collection getOriginals() {
		if (nullModelMap != null && !nullModelMap.isEmpty()) {
			ArrayList originals = new ArrayList(nullModelMap.size() + dynamicToStaticMap.size());
			originals.addAll(nullModelMap.values());
			originals.addAll(dynamicToStaticMap.values());
			return originals;
		}
		return dynamicToStaticMap.values();
	}

	// Iterator decorator that will not return the null values it encounters.
	private static class NonNullIterator implements Iterator {
		public NonNullIterator(Iterator iOriginalIterator) {
			this.iOriginalIterator = iOriginalIterator;
			next = null;
		}

		/**
		 * Buffers the next non-null element; for an underlying sequence A, null, B it yields A
		 * then B.
		 */
		public boolean hasNext() {
			if (next != null)
				return true;
			
			while(iOriginalIterator.hasNext() && next == null)
				next = iOriginalIterator.next();
			
			return next != null;
		}

		public Object next() {
			if (next == null && !hasNext())
				throw new NoSuchElementException();

			Object object = next;
			next = null;
			return object;
		}

		/**
		 * The buffering in hasNext has already moved the underlying iterator past the element that
		 * would be removed.
		 */
		public void remove() {
			throw new UnsupportedOperationException();
		}
		
		private final Iterator iOriginalIterator;
		private Object next;
	}

    /**
     * Throws ClassCastException for objects that are not Identifiable.
     */
    private final ObjectID getKey(Object object)
    {
        return ((Identifiable)object).getObjectID();
    }
    
    /**
     * Original's ObjectID to dynamic root, or to null when the model had no root.
     */
    private final Map staticToDynamicMap = new HashMap();
    /**
     * Dynamic root's ObjectID to the original node.
     */
    private final Map dynamicToStaticMap = new HashMap();
    /**
     * Model to original for null-root models; created on first use, so every reader checks it for
     * null.
     */
    private Map nullModelMap = null;
}
