package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.Date;

/**
 * Abstract base class for all publically accessible backend objects.
 * 
 */
public abstract class BackendObject implements Identifiable, Serializable
{
   //--------------------------------------------------------------------------
   // Indication code
   
   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with IBM Corp.";
      
   //--------------------------------------------------------------------------
   // Instance variables
   
   private DataObject iDO = null;
   
   //--------------------------------------------------------------------------
   // Methods
   
   /**
    * Retrieves the data object which is wrapped by this backend object.
    * 
    * @return the data object which contains all the data of this object
    */
   protected DataObject getDO()
   {
      return iDO;
   }
   
   /**
    * Sets the data object which will be wrapped by this backend object
    * 
    * @exception IllegalArgumentException if <code>null</code> is specified
    */
   protected void setDO(DataObject aDO)
   {
      // Every getter below dereferences the data object without a null check, so a null is
      // rejected here rather than failing later with a NullPointerException.
      if (aDO == null)
      { 
         throw new IllegalArgumentException(
            "The DataObject must not be null!");
      }
      iDO = aDO;   
   }

   /**
    * Stores the object to and retrieves generated properties from the used
    * backend. If the object does not exist in the backend, it will be created 
    * with an {@link com.ibm.portal.ObjectID} which will then be available
    * from {@link #getObjectID()}.
    * 
    * @exception DataBackendException if object cannot be stored correctly
    * @exception ConcurrentModificationException if concurrent changes in the
    *    backend are detected
    */
   public abstract void store() throws DataBackendException, 
                                       ConcurrentModificationException; 
   
   /**
    * Deletes the object from the backend.
    * 
    * @exception DataBackendException if object cannot be deleted correctly
    * @exception ConcurrentModificationException if concurrent changes in the
    *    backend are detected
    */
   public abstract void delete() throws DataBackendException, 
                                        ConcurrentModificationException;
   
   /**
    * Retrieves the stored property of this object.
    * 
    * @return <code>true</code> if this object is already stored in the backend,
    * <code>false</code> otherwise
    */
   public boolean isStored()
   {
      // Throws NullPointerException if no data object has been set yet.
      return iDO.existsInDB;
   }
   
   /**
    * @see com.ibm.portal.Identifiable#getObjectID()
    */
   public ObjectID getObjectID()
   {
      return iDO.objectID;
   }

   /**
    * Sets the <code>ObjectID</code> of this object if not set before. 
    * 
    * @param oid a new <code>ObjectID</code> of this object
    * 
    * @exception IllegalStateException if the object ID is already set to 
    * something different
    */
   public void setObjectID(ObjectID oid)
   {
      // The subclass hook runs before anything changes, so a rejected ID is never stored. The base
      // hook accepts any ID, including null.
      checkResourceType(oid);
      
      // Once set, the ID can only be set again to an equal value. A null or different ID then
      // throws IllegalStateException.
      if (iDO.objectID != null)
      {
         if (iDO.objectID.equals(oid)) return; // short-cut for re-setting
         throw new IllegalStateException("Cannot set objectID twice!");
      }
      // Only the concrete com.ibm.wps.util.ObjectID is accepted. Any other ObjectID implementation
      // fails here with ClassCastException.
      iDO.objectID = (com.ibm.wps.util.ObjectID)oid;
   }

   /**
    * Converts a time value in milliseconds into a date.
    * 
    * @param time the time in milliseconds
    * @return the according date
    */
   public static Date getDate(long time)
   {
      return new Date(time);
   }

   /**
    * Retrieves the date of the last modification of this object.
    * 
    * @return the date when this object was last modified
    */
   public Date getLastModified()
   {
      // The value is taken as milliseconds since the epoch, so 0 yields 1970-01-01 00:00:00 UTC.
      return getDate(iDO.lastModified);
   }
   
   /**
    * Retrieves the date of creation of this object.
    * 
    * @return the date when this object was created
    */
   public Date getCreated() 
   {
      return getDate(iDO.created);
   }
   
   //
   // From Object
   //
   
   /**
    * Provides a String representation of this object for debugging reasons.
    */
   public String toString()
   {
      return iDO.toString();
   }

   /**
    * Determines if this BackendObject is equal to the specified object
    * 
    * @param obj the object to compare to
    * @return <code>true</code> if the specified object is a
    * BackendObject whose data object is equal to this one's
    */
   public boolean equals(Object obj)
   {
      if (! (obj instanceof BackendObject)) return false;

      // Two separate wrappers around equal data objects count as equal. Subclass identity is not
      // checked here.
      return DataObject.equal(iDO, ((BackendObject)obj).iDO);
   }
   
   /**
    * Computes a hash code dependent on this BackendObject's properties.
    */
   public int hashCode()
   {
      // Must use the same data object as equals so that equal objects hash alike.
      return iDO.hashCode();
   }

   //--------------------------------------------------------------------------
   // Checks and utility methods
   
   /**
    * Checks if a specified ObjectID is valid for use in this object, i.e. it
    * has the correct ResourceType.
    * 
    * @param aObjectID an ObjectID to check
    * @param aResourceType the expected ResourceType of the ObjectID 
    * @exception IllegalArgumentException if ObjectID wasn't correct
    */
   protected static void checkResourceType(ObjectID aObjectID, 
      ResourceType aResourceType)
   {
      if (aObjectID == null) 
      {
         throw new IllegalArgumentException("ObjectID must not be null!");
      }
      // aResourceType must not be null, otherwise this throws NullPointerException instead of
      // IllegalArgumentException.
      if (! aResourceType.equals(aObjectID.getResourceType()) )
      {
         throw new IllegalArgumentException("ObjectID is of wrong ResourceType! "
            + "(was '" + aObjectID.getResourceType() + "' but expected '"
            + aResourceType + "')");
      }
   }

   /**
    * Hook for checking if a specified ObjectID is valid for use in this
    * object; performs no check by default.
    * 
    * @param aObjectID an ObjectID to check
    */
   protected void checkResourceType(ObjectID aObjectID)
   {
   }
   
   /**
    * Checks if the specified BackendObject really refers to an object already
    * stored in the backend.
    * 
    * @param aBackendObject the BackendObject to check, may not be <code>null</code>
    * @exception IllegalArgumentException if the object is <code>null</code> or
    * not stored yet
    * 
    * @see BackendObject#isStored()
    */
   protected static void checkIsStored(BackendObject aBackendObject)
   {
      if (aBackendObject == null)
      {
         throw new IllegalArgumentException("BackendObject must not be null!");
      }
      // Same flag as isStored(), read directly from the data object.
      if (! aBackendObject.iDO.existsInDB)
      {
         throw new IllegalArgumentException(
            "The BackendObject has to be stored first!");
      }
   }   
   
}
