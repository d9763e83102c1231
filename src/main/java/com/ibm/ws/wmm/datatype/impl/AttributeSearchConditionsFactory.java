/*
 * Creates the search conditions for one attribute: an ordered list that allows duplicates, holding
 * search conditions and logical operators as elements in the order they were added.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.SearchCondition;

public class AttributeSearchConditionsFactory {
    public static AttributeSearchConditions getInstance(String attributeName) {
        return new Data(attributeName);
    }

    static class Data extends ElementList implements AttributeSearchConditions, Cloneable {
        private final String attributeName;

        Data(String attributeName) {
            // Not unique, since the same operator can appear many times; the capacity of 4 is only
            // the starting size.
            super(4, false);
            this.attributeName = attributeName;
        }

        public String getAttributeName() { return attributeName; }
        public void addSearchCondition(SearchCondition condition) { addElement(condition); }

        public void addLogicalOperator(Short operator) { addElement(operator); }

        /**
         * An index at or beyond the size gives null instead of an exception, but a negative index
         * still throws from the list.
         */
        public Object getElementAt(int index) { return index < size() ? elements.get(index) : null; }
        /**
         * On an empty list this asks for index -1, so ArrayList throws IndexOutOfBoundsException.
         */
        public Object removeLastElement() { return elements.remove(elements.size() - 1); }
        public boolean empty() { return isEmpty(); }

        public java.util.Iterator iterator() { return elements.iterator(); }

        Data copy() {
            Data c = new Data(attributeName);
            // The copy has its own list but holds the same condition and operator objects.
            c.elements.addAll(elements);
            return c;
        }
    }
}
