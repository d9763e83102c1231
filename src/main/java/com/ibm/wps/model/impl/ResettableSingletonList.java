package com.ibm.wps.model.impl;

import java.util.AbstractList;

/**
 * A fixed size list containing just one element. You can reset the element to another value.
 */
public class ResettableSingletonList<E> extends AbstractList<E> {

  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Northwind Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or" + " disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

  private E element;

  /**
   * Constructor
   */
  public ResettableSingletonList() {
    // nothing
  }
  
  /**
   * Constructor.
   * 
   * @param newElement The initial element.
   */
  public ResettableSingletonList(E newElement) {
    // The no-argument constructor leaves the element null; size is still 1.
    this.element = newElement;
  }

  /**
   * Changes the contained element.
   * 
   * @param newElement The new element.
   */
  public void reset(E newElement) {
    set(0, newElement);
  }
  
  /**
   * @see java.util.List#set(int,java.lang.Object)
   */
  public E set(int index, E newElement) {
    // Only index 0 exists. add and remove are not overridden, so AbstractList rejects them with
    // UnsupportedOperationException.
    if (index != 0) {
      throw new IndexOutOfBoundsException();
    }
    Object oldElement = element;
    this.element = newElement;
    // Only values of type E are ever stored, so the cast returns what was last set.
    return (E) oldElement;
  }
  
  /**
   * @see java.util.List#get(int)
   */
  public E get(int index) {
    if (index != 0) {
      throw new IndexOutOfBoundsException();
    }
    return element;
  }
  
  /**
   * @see java.util.List#size()
   */
  public int size() {
    return 1;
  }

}
