package com.ibm.wps.engine;

/**
 * A simple name-to-object attribute store.
 */
public interface Storage
{
   /**
    * Retrieves an attribute.
    * @param attributeName
    */
   public Object getAttribute(String attributeName);

   /**
    * Sets an attribute.
    * @param name
    * @param value
    */
   public void setAttribute(String name, Object value);

   /**
    * Remove a named attribute.
    * @param pName Name of the attribute to remove.
    */
   public void removeAttribute(String pName);
}
