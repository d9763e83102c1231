package com.ibm.wps.model.impl;

import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.wps.util.iterator.AbstractFilteredIterator;

import java.util.Iterator;

/**
 * Iterator that passes on only those elements the filter accepts for the given runtime context.
 */
public class RuntimeFilteredIterator<E> extends AbstractFilteredIterator<E> {
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Northwind Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or" + " disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

  private final RuntimeLocatorFilter<E> filter;
  private final RuntimeContext runtimeCtx;
  
  /**
   * Constructs a filtered iterator.
   * 
   * @param iterator The iterator.
   * @param filter The filter, not <code>null</code>.
   * @param runtimeCtx The context to pass to the filter, not <code>null</code>.
   */
  public RuntimeFilteredIterator(Iterator<? extends E> iterator, RuntimeLocatorFilter<E> filter, RuntimeContext runtimeCtx) {
    // Raw cast because the superclass takes an iterator of E, not of a subtype. Elements are only
    // read, never added.
    super((Iterator)iterator);
    
    this.filter = filter;
    this.runtimeCtx = runtimeCtx;
  }

  /**
   * @see com.ibm.wps.util.iterator.AbstractFilteredIterator#accept(java.lang.Object)
   */
  protected boolean accept(E obj) {
    // Every element is checked with the same runtime context given at construction.
    return filter.accept(runtimeCtx, obj);
  }

}
