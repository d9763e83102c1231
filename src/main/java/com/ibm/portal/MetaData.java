/*
 * ListModel of string-keyed map entries that also offers value lookup by key and a list of the key
 * names.
 */
package com.ibm.portal;

import java.util.Iterator;
import java.util.Map;

public interface MetaData<V, E extends Map.Entry<String, V>> extends ListModel<E> {

    V getValue(String key);

    @Override
    Iterator<E> iterator() throws ModelException;

    ListModel<String> getNames();

}
