/*
 * Extends Iterator with calculateNext, which returns an element of type E.
 */
package com.ibm.wps.util;

import java.util.Iterator;

public interface LazyIterator<E> extends Iterator<E>{
    public E calculateNext();
    
}
