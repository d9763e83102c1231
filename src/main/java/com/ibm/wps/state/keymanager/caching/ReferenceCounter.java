package com.ibm.wps.state.keymanager.caching;

/**
 * Reference counter interface definition
 */

public interface ReferenceCounter
   {
   /**
    * Adds one reference; dec removes one.
    */
   public void inc(Object aObject);


   /**
    * @return False when the counter reaches zero or the object was not counted.
    */
   public boolean dec(Object aObject);


   /**
    * Returns 0 for objects not counted.
    */
   public int getCount(Object aObject);
   }
