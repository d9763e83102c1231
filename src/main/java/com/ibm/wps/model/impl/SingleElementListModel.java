package com.ibm.wps.model.impl;

/**
 * Simple <code>ListModel</code> implementation providing 
 * an iterable list with a single entry.
 */
class SingleElementListModel<T> extends AbstractSingleElementListModel<T>
{
   /**
    * Constructor.
    * 
    * @param element  the single element of the model
    */
   public SingleElementListModel(T element)
   {
      // The element is fixed at construction and may be null, because no check is made.
      this.element = element;
   }
   
   @Override
   protected T getElement()
   {
       // Base-class hook that always returns the constructor's element.
       return element;
   }
   
   protected final T element;
   
   /** Copyright notice */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
         + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted "
         + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
         + "IBM Corp.";
}
