/*
 * A writable map over the child nodes of a root node. Each read goes through update(), which
 * rebuilds the cached entryMap from the controller's children while bNeedValidation is set. Each
 * write first notifies the controller and then changes entryMap, so the cache stays in step
 * without a reload. The controller is also the superclass's loader, so loading and writing use the
 * same object. The entry, key and value views are inner objects built once; they share entryMap
 * and the reusable scratch maps buffer1 and buffer2. Writes report only real changes: new keys go
 * to add, changed values go to update, and unchanged entries are skipped.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.exceptions.InvalidNodeException;
import com.ibm.wps.state.utils.collections.Algorithms;
import com.ibm.wps.state.utils.collections.Collections;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map implementation with live updating ability
 */
public class MapOnNode extends UnmodifiableMapOnNode implements ResettableMap{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected class EntrySet extends AbstractSet {

        /**
         * Live view of entryMap's entries. Because entryMap is final and each reload clears and
         * refills that same map, this view stays valid across update() calls.
         */
        protected final Set entries = entryMap.entrySet();

        public boolean add(Object obj) {
            throw new UnsupportedOperationException();
        }

        public boolean addAll(Collection coll) {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            MapOnNode.this.clear();
        }

        /**
         * A null probe returns false without loading; any other probe refreshes the cache before
         * the lookup.
         */
        public boolean contains(Object obj) {
            if (obj == null)
                return false;
            update();
            return entries.contains(obj);
        }

        public boolean containsAll(Collection coll) {
            if (coll == null)
                return false;
            update();
            return entries.containsAll(coll);
        }

        public boolean isEmpty() {
            return MapOnNode.this.isEmpty();
        }

        public Iterator iterator() {
            update();
            return entries.iterator();
        }
        
        public boolean remove(Object obj) {
            if (obj == null)
                return false;
            update();
            // The cast is reached only for an object that matched a cached entry, so the
            // controller is told about exactly one existing key and value pair, which the cache
            // has already dropped.
            if (entries.remove(obj)) {
                Map.Entry entry = (Map.Entry)obj;
                MapOnNode.this.controller.remove(entry.getKey(), entry.getValue());
                return true;
            } else {
                return false;
            }            
        }

        public boolean removeAll(Collection c) {
            // An empty argument returns false without touching the cache. For a non-empty
            // argument, isEmpty() also runs update(), so the snapshot below sees current data. A
            // null argument throws NullPointerException here.
            if(c.isEmpty() || isEmpty()){
                return false;
            }else{
                // buffer1 receives a snapshot of every entry before removal, which is then
                // narrowed down to just the removed entries for the controller.
                Map removalBuffer = Algorithms.copyTo(MapOnNode.this.buffer1, entryMap);
                if(entries.removeAll(c)){
                    // Narrows the snapshot from the smaller side. With 10 entries and a 2-element
                    // argument matching 2, 8 remain and retainAll(c) keeps the 2 removed. With 3
                    // entries and a 5-element argument matching 2, 1 remains, and removing it from
                    // the snapshot leaves the same 2.
                    if(entries.size() > c.size()){
                        removalBuffer.entrySet().retainAll(c);                        
                    }else{                    
                        removalBuffer.entrySet().removeAll(entries);
                    }
                    MapOnNode.this.controller.remove(removalBuffer);
                    return true;
                }else{
                    return false;
                }
            }
        }
        
        public boolean retainAll(Collection c) {
            // Delegated with buffer2 as scratch space; putAll uses the same buffer2.
            return Algorithms.retainAll(MapOnNode.this, c, buffer2);
        }

        public int size() {
            return MapOnNode.this.size();
        }

    }

    protected class KeysSet extends AbstractSet{

        /**
         * Live view of entryMap's keys, valid across reloads for the same reason as the entry
         * view.
         */
        protected final Set keys = entryMap.keySet();

        public boolean add(Object obj) {
            throw new UnsupportedOperationException();
        }

        public boolean addAll(Collection coll) {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            MapOnNode.this.clear();
        }

        public boolean contains(Object obj) {
            update();
            return keys.contains(obj);
        }

        public boolean containsAll(Collection coll) {
            update();
            return keys.containsAll(coll);
        }

        public boolean isEmpty() {
            return MapOnNode.this.isEmpty();
        }

        public Iterator iterator() {
            update();
            return keys.iterator();
        }

        public boolean remove(Object obj) {
            // Goes through the map's remove, so the controller is notified. A key mapped to null
            // reports false.
            return MapOnNode.this.remove(obj) != null;            
        }

        public boolean removeAll(Collection c) {
            if(c.isEmpty() || isEmpty()){
                return false;
            }else{
                // Same snapshot-and-narrow scheme as the entry view, applied to keys. Here the
                // snapshot is filled by hand after clearing buffer1.
                Map removalBuffer = buffer1;
                removalBuffer.clear();
                removalBuffer.putAll(entryMap);
                if(keys.removeAll(c)){
                    if(keys.size() > c.size()){
                        removalBuffer.keySet().retainAll(c);                        
                    }else{                    
                        removalBuffer.keySet().removeAll(keys);
                    }
                    MapOnNode.this.controller.remove(removalBuffer);
                    return true;
                }else{
                    return false;
                }
            }
        }

        public boolean retainAll(Collection c) {
            // Passes the key view itself, with the set buffer3 as scratch.
            return Algorithms.retainAll(this, c, buffer3);
        }

        public int size() {
            return MapOnNode.this.size();
        }

    }
    
    protected class ValuesCollection extends AbstractCollection{

        protected final Collection values = entryMap.values();

        public boolean add(Object obj) {
            throw new UnsupportedOperationException();
        }

        public boolean addAll(Collection coll) {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            MapOnNode.this.clear();
        }

        public boolean contains(Object obj) {
            update();
            return values.contains(obj);
        }

        public boolean containsAll(Collection coll) {
            if (coll == null)
                return false;
            update();
            return values.containsAll(coll);
        }

        public boolean isEmpty() {
            return MapOnNode.this.isEmpty();
        }

        public Iterator iterator() {
            update();
            return values.iterator();
        }
        
        /**
         * Removes every entry whose value equals obj, not just the first. Matches are gathered in
         * buffer1 so the controller gets one batch, and then their keys are dropped from the
         * cache. Null never matches.
         */
        public boolean remove(Object obj) {
            if(obj == null)
                return false;        
            update();
            buffer1.clear();
            for (Iterator iter = entryMap.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                if(Algorithms.equals(obj, entry.getValue())){
                    buffer1.put(entry.getKey(), entry.getValue());
                }
            }
            if(!buffer1.isEmpty()){
                MapOnNode.this.controller.remove(buffer1);
                entryMap.keySet().removeAll(buffer1.keySet());
                return true;
            }
            return false;
        }
        
        /**
         * Works like remove, but an entry matches when c contains its value; a null c returns
         * false.
         */
        public boolean removeAll(Collection c) {
            if(c == null)
                return false;
            update();
            buffer1.clear();
            for (Iterator iter = entryMap.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                if(c.contains(entry.getValue())){
                    buffer1.put(entry.getKey(), entry.getValue());
                }
            }
            if(!buffer1.isEmpty()){
                MapOnNode.this.controller.remove(buffer1);
                entryMap.keySet().removeAll(buffer1.keySet());
                return true;
            }
            return false;
        }

        /**
         * Values missing from c are found on a copy of the cached values and dropped through
         * removeAll, which notifies the controller. For example, values [a, b, a] with c = {a}
         * give [b], so only the entry holding b goes. The cache's retainAll always runs because it
         * sits left of the ||.
         */
        public boolean retainAll(Collection c) {
            update();
            Collection tempCollection = new ArrayList(values);
            tempCollection.removeAll(c);
            boolean changed = removeAll(tempCollection);
            return values.retainAll(c) || changed;
        }

        public int size() {
            return MapOnNode.this.size();
        }

    }    

    /**
     * Fixed views returned by values(), keySet() and entrySet(); unlike the superclass's views,
     * they are not re-pointed on each call.
     */
    protected final Collection valueCollection;
    protected final Set keySet;
    protected final Set entrySet;
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(MapOnNode.class);
    /**
     * Reusable scratch maps made by the same factory as entryMap; reset() empties them.
     */
    protected final Map buffer1;
    protected final Map buffer2;
    protected final Set buffer3 = Collections.newHashSet();
    /**
     * Receives every change. It is the same object the superclass holds as its loader.
     */
    protected final MapController controller;


    /**
     * The views are built before buffer1 and buffer2 are assigned. This works because the inner
     * classes read the buffers through the outer instance only when their methods run.
     */
    public MapOnNode(MapController controller, Collections.MapFactory factory) {
        super(controller, factory);
        this.controller = controller;
        valueCollection = new ValuesCollection();
        keySet = new KeysSet();
        entrySet = new EntrySet();
        buffer1 = factory.newMap();
        buffer2 = factory.newMap();
    }

    public MapOnNode(MapController controller) {
        this(controller, Collections.DEFAULT_MAP_FACTORY);
    }

    /**
     * isEmpty() loads the cache first. The controller is handed the whole cache to delete before
     * the cache is cleared, and an empty map makes no controller call.
     */
    public void clear() {
        if(! isEmpty()){
            controller.remove(entryMap);
            entryMap.clear();
        }        
    }

    public boolean containsKey(Object key) {
        update();
        return entryMap.containsKey(key);
    }

    public boolean containsValue(Object value) {
        update();
        return entryMap.containsValue(value);
    }

    public Set entrySet() {        
        return entrySet;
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
        return keySet;
    }

    /**
     * A previous non-null value that differs triggers update, an equal one triggers nothing, and a
     * missing key or a key mapped to null triggers add.
     */
    public Object put(Object key, Object value) {        
        update();
        Object oldMapping = entryMap.put(key, value);
        if(oldMapping != null){ //oldMapping is the previous value of the key
            if(!Algorithms.equals(oldMapping, value)){
                controller.update(key, value);
            }
        }else{
            controller.add(key, value);
        }
        return oldMapping;
    }

    /**
     * An empty t is a no-op, and if this map is empty all of t goes to add. Otherwise t is split:
     * with {a=1, b=2} and t {a=1, b=3, c=4}, dropping entries already present leaves {b=3, c=4}.
     * Keys already mapped give the update {b=3}, and the rest gives the add {c=4}. The cache takes
     * all of t at the end.
     */
    public void putAll(Map t) {
        if(!t.isEmpty()){
            if(isEmpty()){
                controller.add(t);                
            }else{
                Map addition = Algorithms.copyTo(buffer2, t);
                addition.entrySet().removeAll(entryMap.entrySet()); //assumes that the default set constructor implies .equals not ==
                if(!addition.isEmpty()){                    
                    Map modification = Algorithms.copyTo(buffer1, addition);
                    modification.keySet().retainAll(entryMap.keySet());
                    if(!modification.isEmpty())
                        controller.update(modification);                    
                    addition.keySet().removeAll(modification.keySet());
                    if(!addition.isEmpty())
                        controller.add(addition);
                }
            }
            entryMap.putAll(t); 
        }   
    }

    /**
     * Only a non-null previous value is reported to the controller.
     */
    public Object remove(Object key) {
        update();
        Object value = entryMap.remove(key);
        if(value != null)
            controller.remove(key, value);
        return value;
    }

    /**
     * Besides marking the cache for reload, clears the scratch maps so they hold no stale entries.
     */
    public  void reset(){
        super.reset();
        buffer1.clear();
        buffer2.clear();
    }
    
    public void reset(Node oParent, DocumentModel oDocumentModel){
        throw new UnsupportedOperationException();
    }

    public int size() {
        update();
        return entryMap.size();
    }

    /**
     * Rebuilds entryMap through the controller; when two children yield the same key, the later
     * one wins. If a lookup throws, the flag stays set, so the next access retries.
     */
    protected void updateBuffers() throws InvalidNodeException{
        nodeBuffer.clear();
        controller.getChildren(nodeBuffer, controller.getRoot());
        entryMap.clear();
        for (Iterator iter = nodeBuffer.iterator(); iter.hasNext();) {
            Node element = (Node) iter.next();
            entryMap.put(controller.getKey(element), controller.getValue(element));
        }
        bNeedValidation = false;
    }

    public Collection values() {
        return valueCollection;
    }
}
