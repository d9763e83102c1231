/*
 * Joins SearchableListModel with Iterable, so implementing models can be walked by for-each loops.
 */
package com.ibm.portal;

import java.util.Iterator;

public interface
    SearchableIterableListModel< E >
extends
    SearchableListModel< E >,
    Iterable< E > {

    /**
     * {@inheritDoc}
     */
    @Override
    public Iterator< E > iterator();

}
