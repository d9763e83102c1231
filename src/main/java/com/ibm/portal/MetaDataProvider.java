/*
 * Exposes a MetaData whose entries map strings to values of type V.
 */
package com.ibm.portal;

import java.util.Map;

public interface MetaDataProvider<V, E extends Map.Entry<String, V>> {

    MetaData<V, E> getMetaData();

}
