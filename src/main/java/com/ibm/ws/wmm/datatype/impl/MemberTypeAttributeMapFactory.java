/*
 * Keeps a set of attribute names for each member type, in a map keyed by boxed type numbers. Both
 * factory methods return a new empty map, and addAttributeName creates a type's set the first time
 * a name is added for it.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.StringSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemberTypeAttributeMapFactory {
    public static MemberTypeAttributeMap getInstance() {
        return new Data();
    }

    public static MemberTypeAttributeMap getInstance(int initialCapacity) {
        return new Data();
    }

    static class Data implements MemberTypeAttributeMap {
        /**
         * Short compares by value, so each new Short(type) made for a lookup finds the key stored
         * earlier. LinkedHashMap keeps insertion order, so getMemberTypes lists types in the order
         * they were first set.
         */
        private final Map names = new LinkedHashMap();

        public short[] getMemberTypes() {
            short[] types = new short[names.size()];
            int i = 0;
            for (Iterator it = names.keySet().iterator(); it.hasNext();)
                types[i++] = ((Short) it.next()).shortValue();
            return types;
        }

        public StringSet getAttributeNames(short memberType) {
            // Null when no set was ever put for the type.
            return (StringSet) names.get(new Short(memberType));
        }

        public void setAttributeNames(short memberType, StringSet attributeNames) {
            // Replaces any earlier set for the type, and the type keeps its original position.
            names.put(new Short(memberType), attributeNames);
        }

        public void addAttributeName(short memberType, String name) {
            StringSet set = getAttributeNames(memberType);
            if (set == null)
                setAttributeNames(memberType, set = new HashStringSet());
            set.add(name);
        }
    }
}
