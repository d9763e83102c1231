package com.ibm.portal.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;

/**
 * A locator interface for components of the tree like Model objects.
 *
 */
public interface TreePositionLocator<E extends Object & Identifiable> extends Locator<E> {

    /**
     * 
     * @param element the parent element
     * @return the children element count.
     * @throws com.ibm.portal.ModelException
     */
    public int getChildrenCount(E element) throws ModelException;

   /**
     * 
     * @param element the parent element
     * @param child the child element searched for.
     * @return the position of the child element.
     * @throws com.ibm.portal.ModelException
     */
   public int getChildPosition(E element, E child) throws ModelException;
}
