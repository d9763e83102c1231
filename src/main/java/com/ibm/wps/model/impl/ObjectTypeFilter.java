package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ObjectType;

import java.util.Set;

/**
 * <code>LocatorFilter</code> based on the locator's <code>ObjectType</code>.
 * Use the factory methods to get an instance of the filter. The filter 
 * can either be used to exclude or include elements of a given 
 * set of object types.
 */
public class ObjectTypeFilter<E extends Identifiable> implements LocatorFilter<E>
{
   /** Copyright notice */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
         + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted "
         + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
         + "IBM Corp.";
   
   /**
    * Constructor.
    */
   private ObjectTypeFilter(final Set<ObjectType> types, 
                            final boolean invert)
   {
      // The set is held by reference, so later changes to it alter what the filter accepts. A null
      // set makes accept() throw for any non-null locator.
      this.types = types;
      this.invertFlag = invert;
   }

   /**
    * Filter predicate.
    * 
    * @param locator  locator of the node to check
    * @return <code>true</code> if element not excluded by the filter
    */
   public boolean accept(final E locator)
   {
       boolean result = false;
       
       // A null locator is rejected by both the plain and the inverse filter.
       if (locator != null)
       {
           final ObjectType type = locator.getObjectID().getObjectType();
           final boolean valid = types.contains(type);
           
           // Example: with types {A}, a node of type B is rejected by createFilter and accepted by
           // createInverseFilter.
           result = (invertFlag ? !valid : valid);
       }
       
       return result;
   }

   /**
    * Creates a new instance of an accept filter.
    * Only the specified object types are accepted.
    * 
    * @param types  the types of the accepted elements
    * @return the filter object
    */
   public static final <E extends Identifiable> LocatorFilter<E> createFilter(final Set<ObjectType> types)
   {
      return new ObjectTypeFilter<E>(types, false);
   }
   
   /**
    * Creates a new instance of a reject filter.
    * Only elements with object type <b>different</b> to the 
    * filter's object types are accepted.
    * 
    * @param types  the types of the rejected elements
    * @return the filter object
    */
   public static final <E extends Identifiable> LocatorFilter<E> createInverseFilter(final Set<ObjectType> types)
   {
      return new ObjectTypeFilter<E>(types, true);
   }
   
   /**
    * The filter types.
    */
   private final Set<ObjectType> types;
   
   /**
    * Invert filter condition flag.
    */
   private final boolean invertFlag;
}
