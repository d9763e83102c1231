/*
 * Presents a DOM NodeList as a read-only Map in which each node is one entry: the key comes from
 * the node's name attribute and the value from its first child, and subclasses convert both
 * through mapKey and mapValue. Nothing is copied. The entry set, key set and values read nodes by
 * index on each access, so their sizes equal the list length and duplicate names give duplicate
 * entries. Conversion failures during iteration give null elements instead of exceptions, and
 * remove and setValue throw UnsupportedOperationException.
 */
package com.ibm.wps.state.dom.utils;

import com.ibm.portal.state.StateHolder;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class NameValueMap extends AbstractMap {
    private static final String  COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NameValueMap.class);

    /**
     * Walks nodes by position from 0; the three views differ only in mapNode.
     */
    private abstract class IndexedIterator implements Iterator {
        protected int idx;

        public boolean hasNext() {
            return idx < nodes.getLength();
        }

        /**
         * Maps a node of the list to the element returned by the iterator.
         * @param node
         * @return an <code>Object</code>
         * @throws TransformerException
         */
        protected abstract Object mapNode(Node node) throws TransformerException;

        public Object next() {
            try {
                // idx advances before mapping, so a node whose mapping throws TransformerException
                // yields null and iteration moves past it.
                return mapNode(nodes.item(idx++));
            }
            catch (TransformerException e) {
                return null;
            }
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    private class NameValueKeySet extends AbstractSet {
        private class SetIterator extends IndexedIterator {
            protected Object mapNode(Node node) throws TransformerException {
                return mapKey(getKeyFromNode(node));
            }
        }

        public Iterator iterator() {
            return new SetIterator();
        }

        public int size() {
            return nodes.getLength();
        }
    }

    private class NameValueSet extends AbstractSet {
        /**
         * Bound to a single node; key and value are converted again on every call instead of being
         * stored.
         */
        private class Entry implements Map.Entry {
            protected final Node node;

            protected Entry(Node node) {
                this.node = node;
            }

            public Object getKey() {
                try {
                    return mapKey(getKeyFromNode(node));
                }
                catch (TransformerException e) {
                    return null;
                }
            }

            public Object getValue() {
                try {
                    return mapValue(getValueFromNode(node));
                }
                catch (TransformerException e) {
                    return null;
                }
            }

            public Object setValue(Object value) {
                throw new UnsupportedOperationException();
            }

            public boolean equals(Object o) {
                if (!(o instanceof Map.Entry)) {
                    return false;
                }
                final Map.Entry e = (Map.Entry) o;
                // Equality and hash follow the Map.Entry contract, using the converted key and
                // value.
                final Object k = getKey();
                final Object v = getValue();
                return (k == null ? e.getKey() == null : k.equals(e.getKey()))
                    && (v == null ? e.getValue() == null : v.equals(e.getValue()));
            }

            public int hashCode() {
                final Object k = getKey();
                final Object v = getValue();
                return (k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode());
            }
        }

        private class EntryIterator extends IndexedIterator {
            protected Object mapNode(Node node) {
                return new Entry(node);
            }
        }

        public Iterator iterator() {
            return new EntryIterator();
        }

        public int size() {
            return nodes.getLength();
        }
    }

    private class NameValueValues extends AbstractCollection {
        private class ValueIterator extends IndexedIterator {
            protected Object mapNode(Node node) throws TransformerException {
                return mapValue(getValueFromNode(node));
            }
        }

        public Iterator iterator() {
            return new ValueIterator();
        }

        public int size() {
            return nodes.getLength();
        }
    }

    protected final Set entries;
    protected final Set keySet;
    protected final Collection values;
    protected final StateHolder holder;
    protected final NodeList nodes;

    /**
     * The three views are built once and all read the same nodes list.
     */
    protected NameValueMap(NodeList nodes, StateHolder holder) {
        this.nodes = nodes;
        this.holder = holder;
        entries = new NameValueSet();
        keySet = new NameValueKeySet();
        values = new NameValueValues();
    }

    /**
     * get is inherited from AbstractMap, which walks entrySet from the first node, so with
     * duplicate names get returns the first match while this search starts at the last node.
     */
    public boolean containsKey(Object key) {
        // Linear scan from the last node. A null key throws NullPointerException if the list
        // is not empty, and a node whose key conversion fails is skipped.
        for (int i = nodes.getLength() - 1; i >= 0; --i) {
            final Node node = nodes.item(i);
            final Object nodeKey;
            try {
                nodeKey = mapKey(getKeyFromNode(node));
            }
            catch (TransformerException e) {
                continue;
            }
            if (key.equals(nodeKey)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsValue(Object value) {
        // Same backward scan over converted values; a null argument throws NullPointerException as
        // soon as one node converts successfully.
        for (int i = nodes.getLength() - 1; i >= 0; --i) {
            final Node node = nodes.item(i);
            final Object nodeValue;
            try {
                nodeValue = mapValue(getValueFromNode(node));
            }
            catch (TransformerException e) {
                continue;
            }
            if (value.equals(nodeValue)) {
                return true;
            }
        }
        return false;
    }

    public Set entrySet() {
        return entries;
    }

    protected String getKeyFromNode(Node root) throws TransformerException {
        // Expects element nodes with a name attribute: getAttributes() is null for other node
        // types and getNamedItem is null when the attribute is missing, and either case ends in
        // NullPointerException, not TransformerException.
        return root.getAttributes().getNamedItem("name").getNodeValue();
    }

    /**
     * Returns the value stored in the first child of a <code>Node</code>.
     * @param root the <code>Node</code> to inspect
     * @return The <code>Object</code> value of the node.
     * @throws TransformerException
     */
    protected Object getValueFromNode(Node root) throws TransformerException {
        // A node without children causes NullPointerException here; StringStringArrayMap overrides
        // this with an XPath query, which can throw the declared TransformerException.
        return root.getFirstChild().getNodeValue();
    }

    public Set keySet() {
        return keySet;
    }

    /**
     * Package-private conversion hooks; StringStringMap returns both arguments unchanged.
     */
    abstract Object mapKey(String key) throws TransformerException;

    abstract Object mapValue(Object value) throws TransformerException;

    public Collection values() {
        return values;
    }
}
