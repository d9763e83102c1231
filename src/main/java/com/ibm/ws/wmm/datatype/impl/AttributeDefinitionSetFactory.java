/*
 * Creates sets of attribute definitions, kept in a list in the order they were added. Uniqueness
 * goes by name alone: add scans every stored definition and refuses one whose name is already
 * present, so each add takes time in proportion to the size.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionIterator;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AttributeDefinitionSetFactory {
    public static AttributeDefinitionSet getInstance() {
        return new Data();
    }

    /** Definitions by name: one definition of each name, the first one added. */
    static class Data implements AttributeDefinitionSet {
        private final List definitions = new ArrayList();

        public boolean add(AttributeDefinition definition) {
            // A linear scan compares names with equals; for two definitions both named "cn", the
            // second add returns false and the set keeps the first.
            for (Iterator it = definitions.iterator(); it.hasNext();)
                if (((AttributeDefinition) it.next()).getName().equals(definition.getName()))
                    return false;
            return definitions.add(definition);
        }

        public boolean addAll(AttributeDefinitionSet set) {
            boolean changed = false;
            // changed turns true once any definition is taken, so addAll returns false only when
            // every name was already present or the other set is empty.
            for (Iterator it = set.iterator(); it.hasNext();)
                changed |= add((AttributeDefinition) it.next());
            return changed;
        }

        public AttributeDefinitionIterator iterator() {
            final Iterator it = definitions.iterator();
            return new AttributeDefinitionIterator() {
                public boolean hasNext() { return it.hasNext(); }
                public AttributeDefinition next() { return (AttributeDefinition) it.next(); }
                // remove acts on the backing list, so it deletes the definition from the set.
                public void remove() { it.remove(); }
            };
        }

        public int size() {
            return definitions.size();
        }
    }
}
