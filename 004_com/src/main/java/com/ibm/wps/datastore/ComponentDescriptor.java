package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

/**
 * A class descriptor, usually describing a Java class implementing a
 * portlet.
 * 
 */
public class ComponentDescriptor extends BackendObject
{
   //--------------------------------------------------------------------------
   
   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with IBM Corp.";

   //--------------------------------------------------------------------------
   
   public static final int LOD_TITLE                              = 0;
   public static final int LOD_N_ENTRIES                          = 1;
   
   //--------------------------------------------------------------------------
   // Instance variables
   
   private ComponentDescriptorDO iComponentDescriptorDO;
   /**
    * A cache of the loaded class. Being transient, it is not serialized and is loaded again on
    * first use after deserialization.
    */
   private transient Class implementingClass = null;

   //------------------------------------------------------------------------
   
   //
   // Convert DO retrieved via persister to datastore representation
   //
   
   private static ComponentDescriptor convertFind(
      ComponentDescriptorDO aComponentDescriptorDO)
   {
      if (aComponentDescriptorDO == null) return null;
      
      return new ComponentDescriptor(aComponentDescriptorDO);
   }

   /**
    * A null or empty list yields a zero-length array, never null. Each element must be a
    * ComponentDescriptorDO.
    */
   private static ComponentDescriptor[] convertFindAll(List aComponentDescriptorDOList)
   {
      ComponentDescriptor result[];
      
      if (aComponentDescriptorDOList == null || aComponentDescriptorDOList.size() == 0)
      {
         result = new ComponentDescriptor[0];
      }
      else
      {
         result = new ComponentDescriptor[aComponentDescriptorDOList.size()];
         int i = 0;
         for (Iterator iterator = aComponentDescriptorDOList.iterator(); iterator.hasNext();)
         {
            result[i++] = new ComponentDescriptor((ComponentDescriptorDO)iterator.next());
         }
      }
      return result;
   }
   
   //
   // Static "Finders"
   //
   
   /**
    * Returns a list of all ComponentDescriptors.
    * 
    * @return a list of ComponentDescriptors, with zero length if no descriptors
    * are available
    */
   public static ComponentDescriptor[] findAll() throws DataBackendException
   {
      List aComponentDescriptorDOList = ComponentDescriptorPersister.INSTANCE.findAll();
      
      return convertFindAll(aComponentDescriptorDOList);
   }
   
   /**
    * Returns a list of all active ComponentDescriptors.
    * 
    * @return a list of ComponentDescriptors, with zero length if no descriptors
    * are available
    */
   public static ComponentDescriptor[] findAllActive() 
      throws DataBackendException
   {
      List aComponentDescriptorDOList = 
         ComponentDescriptorPersister.INSTANCE.findAllActive();
      
      return convertFindAll(aComponentDescriptorDOList);
   }
   
   /**
    * Searches for a component with the specified object-ID.
    * 
    * @param objectID the exact object-ID to search for
    * 
    * @return the according ComponentDescriptor, or <code>null</code> if not
    * found
    */
   public static ComponentDescriptor find(ObjectID objectID)
      throws DataBackendException
   {
      // Only IDs of type NODE_DESCRIPTOR are accepted; a null or other ID throws
      // IllegalArgumentException.
      checkResourceType(objectID, ResourceType.NODE_DESCRIPTOR);
      
      ComponentDescriptorDO aComponentDescriptorDO = 
         ComponentDescriptorPersister.INSTANCE.find(
            (com.ibm.wps.util.ObjectID)objectID);
      
      return convertFind(aComponentDescriptorDO);
   }
   
   /**
    * Searches for the descriptor referenced by the given
    * <code>ComponentInstance</code>.
    * 
    * @return a <code>ComponentDescriptor</code> as specified, or 
    * <code>null</code> if not found
    * 
    * @exception IllegalArgumentException if <code>null</code> or an instance
    * without descriptor object-ID was provided
    */
   public static ComponentDescriptor find(ComponentInstance aComponentInstance) 
      throws DataBackendException
   {
      if (aComponentInstance == null)
      {
         throw new IllegalArgumentException(
            "The ComponentInstance must not be null!");
      }
      // An instance without a descriptor ID cannot be resolved. On this path the ID's resource
      // type is not checked.
      if (aComponentInstance.getComponentDescriptorObjectID() == null)
      {
         throw new IllegalArgumentException(
            "The given ComponentInstance is not valid!");
      }
      
      // The ID must be the concrete com.ibm.wps.util.ObjectID, otherwise a ClassCastException is
      // thrown.
      ComponentDescriptorDO aComponentDescriptorDO = 
         ComponentDescriptorPersister.INSTANCE.find(
            (com.ibm.wps.util.ObjectID)aComponentInstance.
               getComponentDescriptorObjectID());

      return convertFind(aComponentDescriptorDO);
   }
   
   /**
    * Stores ComponentDescriptor values to the backend.
    */
   public void store() throws ConcurrentModificationException, 
                              DataBackendException
   {
      ComponentDescriptorPersister.INSTANCE.store(iComponentDescriptorDO);
   }

   public void delete() throws ConcurrentModificationException, 
                               DataBackendException
   {
      ComponentDescriptorPersister.INSTANCE.delete(iComponentDescriptorDO);
   }

   //------------------------------------------------------------------------
   // Constructors
   //------------------------------------------------------------------------

   /**
    * Constructor which will create an empty ComponentDescriptor.
    */
   public ComponentDescriptor()
   {
      this(new ComponentDescriptorDO());
   }
   
   //
   // Construct from DO
   //
   
   private ComponentDescriptor(ComponentDescriptorDO aComponentDescriptorDO)
   {
      setDO(aComponentDescriptorDO);
   }
   
   /**
    * This is a private overload, not an override. super.setDO runs first, so a null DO is rejected
    * before the typed reference is set.
    */
   private void setDO(ComponentDescriptorDO aComponentDescriptorDO)
   {
      super.setDO(aComponentDescriptorDO);

      iComponentDescriptorDO = aComponentDescriptorDO;
   }
   
   //------------------------------------------------------------------------
   // Get-/setters
   
   /**
    * Retrieves the fully qualified class name of the implementing
    * class.
    * 
    * @return the fully qualified class name of the implementing
    * class or package
    */
   public String getClassName()
   {
      return iComponentDescriptorDO.className;
   }

   /**
    * Returns the Class instance represented by this ComponentDescriptor.
    * @return the Class bound to the fully qualified class name of the
    * implementing class or package
    * @throws ClassNotFoundException if the class could not be loaded
    */
   public Class getImplementingClass() throws ClassNotFoundException
   {
      // Loaded lazily via the defining loader of this class. A null class name makes Class.forName
      // throw NullPointerException. A failed load is not cached, so it is retried on the next
      // call. Concurrent first calls may each load; they get the same Class.
      if (null == implementingClass) {
         implementingClass =
            Class.forName(iComponentDescriptorDO.className);
      }

      return implementingClass;
   }

   /**
    * Sets the fully qualified class name of the implementing
    * class.
    * 
    * @param aClassName the fully qualified class name of the implementing
    * class or package
    */
   public void setClassName(String aClassName)
   {
      iComponentDescriptorDO.className = aClassName;
      // Drops the cached class so the next getImplementingClass() loads the new name.
      implementingClass = null;
   }
      
   /**
    * Retrieves the activated-flag of this descriptor.
    * 
    * @return <code>true</code> if this descriptor is active, 
    *    <code>false</code> otherwise
    */
   public boolean isActive()
   {
      return iComponentDescriptorDO.isActive;
   }
   
   /**
    * Sets the activated-flag of the descriptor.
    * 
    * @param state <code>true</code> if the descriptor is active,
    *    <code>false</code> otherwise
    */
   public void setActive(boolean state)
   {
      // Only changes the in-memory value; the backend sees it after store().
      iComponentDescriptorDO.isActive = state;
   }
      
   /**
    * Retrieves the hidden-flag of this descriptor.
    * 
    * @return <code>true</code> if this descriptor is hidden, 
    *    <code>false</code> otherwise
    */
   public boolean isHidden()
   {
      return iComponentDescriptorDO.isHidden;
   }
   
   /**
    * Sets the hidden-flag of the descriptor.
    * 
    * @param state <code>true</code> if the descriptor is hidden,
    *    <code>false</code> otherwise
    */
   public void setHidden(boolean state)
   {
      iComponentDescriptorDO.isHidden = state;
   }
   
   /**
    * Retrieves the URL of the small icon.
    *
    * @return the small icon URL
    */
   public String getSmallIconURL()
   {
      return iComponentDescriptorDO.smallIconURL;
   }
   
   public void setSmallIconURL(String aURL)
   {
      iComponentDescriptorDO.smallIconURL = aURL;
   }
   
   /**
    * Retrieves the URL of the large icon.
    *
    * @return the large icon URL
    */
   public String getLargeIconURL()
   {
      return iComponentDescriptorDO.largeIconURL;
   }
 
   public void setLargeIconURL(String aURL)
   {
      iComponentDescriptorDO.largeIconURL = aURL;
   }

}
