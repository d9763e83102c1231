/*
 * Collects disposables in a list and hands the whole list to Disposer, which calls dispose on each
 * entry in the order it was added.
 */
package com.ibm.wps.state.utils;

import com.ibm.portal.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DisposableObjects} implementation.
 */
public class DisposableObjectsImpl implements DisposableObjects {
    protected final List objects = new ArrayList();

    public DisposableObjectsImpl() {
    }

    /**
     * @see com.ibm.wps.state.utils.DisposableObjects#add(com.ibm.portal.Disposable)
     */
    public synchronized void add(Disposable disposable) {
        objects.add(disposable);
    }

    /**
     * @see com.ibm.wps.state.utils.DisposableObjects#dispose()
     */
    public void dispose() {
        // The list is not cleared afterwards, so a repeated call passes the same entries to
        // Disposer again.
        Disposer.dispose(objects);
    }
}
