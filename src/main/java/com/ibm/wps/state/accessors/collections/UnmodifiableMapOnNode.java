/*
 * A read-only map of keys and values taken from a root node's children and loaded lazily into
 * entryMap. Each read calls update(), which rebuilds the map from the loader only while
 * bNeedValidation is set. The entry, key and value wrappers are created on first request and
 * re-pointed at entryMap's current views on each call. reset() and invalidateAll() force a reload
 * on the next read. Load failures are printed and rethrown as NlsIllegalNodeException, and each
 * mutator throws UnsupportedOperationException.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.exceptions.InvalidNodeException;
import com.ibm.wps.state.nls.accessors.collections.exceptions.NlsIllegalNodeException;
import com.ibm.wps.state.utils.collections.Collections;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map backed live updating map.
 */
public class UnmodifiableMapOnNode extends AbstractMap implements ResettableMap{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(UnmodifiableMapOnNode.class);

    protected final List nodeBuffer = Collections.newList();
    /**
     * Created once by the factory and reused; reloads clear and refill it rather than replace it.
     */
    protected final Map entryMap;    
    protected boolean bNeedValidation;
    private UnmodifiableSet entrySet;
    private UnmodifiableSet keySet;
    private UnmodifiableCollection valueCollection;
    protected final MapLoader loader;


    public UnmodifiableMapOnNode(MapLoader loader, Collections.MapFactory factory) {
        super();
        // The factory decides the map type used for the cache.
        this.entryMap = factory.newMap();
        this.loader = loader;
        bNeedValidation = true;
    }

    public UnmodifiableMapOnNode(MapLoader loader) {
        this(loader, Collections.DEFAULT_MAP_FACTORY);
    }

    /**
     * @see com.ibm.wps.state.accessors.collections.ResettableMap#reset()
     */
    public void reset() {
        bNeedValidation = true;
        nodeBuffer.clear();
        entryMap.clear();
    }

	public Set entrySet() {
		update();
        // The wrapper is made once, then re-pointed at entryMap's entry set on each call.
        if(entrySet == null){
            entrySet = new UnmodifiableSet();
        }
        entrySet.setDelegate(entryMap.entrySet());
        return entrySet;
	}

	public boolean containsKey(Object key) {
		update();
		return entryMap.containsKey(key);
	}

	public boolean containsValue(Object value) {
		update();
		return entryMap.containsValue(value);
	}

	public Object get(Object key) {
		update();
		return entryMap.get(key);
	}

	public boolean isEmpty() {
		update();
		return entryMap.isEmpty();
	}

	public Set keySet() {
		update();
		if(keySet == null){
            keySet = new UnmodifiableSet();
        }
        keySet.setDelegate(entryMap.keySet());
        return keySet;
	}

	public int size() {
		update();
		return entryMap.size();
	}

	public Collection values() {
		update();
		if (valueCollection == null) {
			valueCollection = new UnmodifiableCollection();
		}
		valueCollection.setDelegate(entryMap.values());
		return valueCollection;
	}

	protected void update() {
        // A failed load leaves the flag set, so the next access retries.
        if (bNeedValidation) {
            try {
                updateBuffers();
            } catch (InvalidNodeException ine) {
                this.log(ine);
                throw new NlsIllegalNodeException(ine);
            }
        }
    }
    
    protected void updateBuffers() throws InvalidNodeException {
        nodeBuffer.clear();
        loader.getChildren(nodeBuffer, loader.getRoot());
		entryMap.clear();
		Node child;
        for (Iterator it = nodeBuffer.iterator(); it.hasNext();) {
			child = (Node) it.next();
			// Children with equal keys collapse into one entry, and the last child's value wins.
			entryMap.put(loader.getKey(child), loader.getValue(child));
		}		
        bNeedValidation = false;
    }

	/**
	 * Marks the cache stale; nothing is read until the next access.
	 */
	protected void invalidateAll() {
        bNeedValidation = true;
    }

	protected void log(Exception e) {
		e.printStackTrace();
	}

    public void clear(){
        throw new UnsupportedOperationException();
    }

    /**
     * Every mutator throws here; MapOnNode overrides them with writing versions.
     */
    public Object put(Object key, Object value){
        throw new UnsupportedOperationException();
    }

    public void putAll(Map t){
        throw new UnsupportedOperationException();
    }

    public Object remove(Object value){
        throw new UnsupportedOperationException();
    }

}
