package com.ibm.wps.state.utils.collections;

import com.ibm.wps.state.utils.collections.arrays.ArrayList;

import java.util.Collection;

/**
 * ArrayListEx class is an extension for Portal com.ibm.wps.state.utils.collections.arrays.ArrayList class, which has more parameter constructors.
 */
public class ArrayListEx extends ArrayList
{

   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /** Constructor
    * @param col Collection initial collection
    */
   public ArrayListEx(Collection col)
   {
      // Every constructor passes its arguments straight to the superclass. This class adds no
      // state or behaviour of its own.
      super(col);
   }

   /** Constructor
    * @param init_capacity int initial capacity
    */
   public ArrayListEx(int init_capacity)
   {
      super(init_capacity);
   }

   /** Constructor
    * @param init_capacity int initial capacity
    * @param bvaluechanges boolean flag passed to the superclass
    */
   public ArrayListEx(int init_capacity, boolean bvaluechanges)
   {
      // What bvaluechanges controls is decided by the superclass alone.
      super(init_capacity, bvaluechanges);
   }
}
