/*
 * A serializable set of strings with exact and case-insensitive lookup, addAll from another set
 * and array export; Factory is one static instance shared by all users.
 */
package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.StringSetFactory;

public interface StringSet extends java.io.Serializable {
    StringSetFactory Factory = new StringSetFactory();

    boolean add(String value);

    boolean remove(String value);

    boolean contains(String value);

    boolean containsIgnoreCase(String value);

    int size();

    boolean isEmpty();

    StringIterator iterator();

    boolean addAll(StringSet values);

    String[] toStringArray();
}
