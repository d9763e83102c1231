package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.regexp.RE;

/**
 * Container for generic client information like e.g. capabilities or markup.
 *
 */
public class ClientDescriptor extends BackendObject
{
   //--------------------------------------------------------------------------

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
         "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
         "US Government Users Restricted Rights - " +
         "Use, duplication or disclosure restricted by " +
         "GSA ADP Schedule Contract with IBM Corp.";

   //--------------------------------------------------------------------------
   // Instance variables

   private ClientDescriptorDO iClientDescriptorDO; // For convenience: avoid casting all the time

   //--------------------------------------------------------------------------

   //
   // Convert DO retrieved via persister to datastore representation
   //

   private static ClientDescriptor convertFind(ClientDescriptorDO aDO)
   {
      if (aDO == null) return null;

      return new ClientDescriptor(aDO);
   }

   /**
    * A null or empty list yields a zero-length array, never null. Each element must be a
    * ClientDescriptorDO, otherwise a ClassCastException is thrown.
    */
   private static ClientDescriptor[] convertFindAll(List aDOList)
   {
      ClientDescriptor result[];

      if (aDOList == null || aDOList.size() == 0)
      {
         result = new ClientDescriptor[0];
      }
      else
      {
         result = new ClientDescriptor[aDOList.size()];
         int i = 0;
         for (Iterator iterator = aDOList.iterator(); iterator.hasNext();)
         {
            result[i++] = new ClientDescriptor((ClientDescriptorDO)iterator.next());
         }
      }
      return result;
   }

   //
   // Static "Finders"
   //

   /**
    * Retrieves the client descriptor with the specified ObjectID.
    * @return the according ClientDescriptor, or <code>null</code> if not
    * found
    */
   public static ClientDescriptor find(ObjectID aOID) throws DataBackendException
   {
      // A null ID or one that is not of type CLIENT fails with IllegalArgumentException before the
      // backend is queried.
      checkResourceType(aOID, ResourceType.CLIENT);
      ClientDescriptorDO aDO = ClientDescriptorPersister
         .INSTANCE.find((com.ibm.wps.util.ObjectID)aOID);

      return convertFind(aDO);
   }

   /**
    * Retrieves client descriptors of all registered clients.
    * @return client descriptors of registered clients, or an empty array if
    * there are none
    */
   public static ClientDescriptor[] findAll() throws DataBackendException
   {
      List list = ClientDescriptorPersister.INSTANCE.findAll();

      return convertFindAll(list);
   }

   /**
    * Same as {@link #findAll()}, but the order of the array is determined by
    * each client's ordinal (the higher, the earlier).
    *
    * @return client descriptors of all registered clients, ordered by
    * descending ordinal, so that matching can just iterate over the array
    * and select the first match.
    */
   public static ClientDescriptor[] findAllOrdered()
      throws DataBackendException
   {
      List list = ClientDescriptorPersister.INSTANCE.findAllOrdered();

      return convertFindAll(list);
   }

   /**
    * Searches for a matching ClientDescriptor for the specified user agent
    * string.
    *
    * @param aUserAgent a user agent to search for a matching client
    * descriptor
    * @return a matching client descriptor, or <code>null</code> if user
    * agent was <code>null</code> or no matching client descriptor has
    * been found
    */
   public static ClientDescriptor findByUserAgent(String aUserAgent)
      throws DataBackendException
   {
      // Returns null at once, without loading any descriptors.
      if (aUserAgent == null) return null;

      // Reloads and recompiles every descriptor on each call. Because the array is sorted by
      // descending ordinal, the first match wins: if descriptors with ordinals 5 and 3 both match,
      // the one with 5 is returned.
      ClientDescriptor[] allClients = findAllOrdered();
      for (int i = 0; i < allClients.length; i++)
      {
         ClientDescriptor cd = allClients[i];
         // A descriptor whose pattern is null or failed to compile never matches and is skipped.
         if (cd.matchUserAgentPattern(aUserAgent)) return cd;
      }

      return null;
   }

   /**
    * Retrieves the highest ordinal value of all client descriptors in the
    * backend.
    *
    * @return the highest ordinal value, or 0 if none present
    */
   public static int findMaxOrdinal() throws DataBackendException
   {
      return ClientDescriptorPersister.INSTANCE.findMaxOrdinal();
   }

   //
   // From BackendObject
   //

   /**
    * Deletes this ClientDescriptor from the backend.
    *
    * @exception DataBackendException if this descriptor cannot be deleted
    * @exception ConcurrentModificationException if concurrent changes in the
    *    backend are detected
    */
   public void delete() throws DataBackendException,
      ConcurrentModificationException
   {
      ClientDescriptorPersister.INSTANCE.delete(iClientDescriptorDO);
   }

   /**
    * Saves the values of this ClientDescriptor to the backend.
    *
    * @exception DataBackendException if object cannot be stored correctly
    * @exception ConcurrentModificationException if concurrent changes in the
    *    backend are detected
    */
   public void store() throws DataBackendException,
      ConcurrentModificationException
   {
      ClientDescriptorPersister.INSTANCE.store(iClientDescriptorDO);
   }

   //------------------------------------------------------------------------
   // Constructors

   /**
    * Constructs an empty ClientDescriptor.
    */
   public ClientDescriptor()
   {
      this(new ClientDescriptorDO());
   }

   //
   // Construct from DO
   //

   private ClientDescriptor(ClientDescriptorDO aClientDescriptorDO)
   {
      // Goes through the private overload so the pattern of a loaded DO is compiled immediately.
      setDO(aClientDescriptorDO);
   }

   /**
    * This is a private overload, not an override. super.setDO runs first, so a null DO is rejected
    * before the typed reference is set.
    */
   private void setDO(ClientDescriptorDO aClientDescriptorDO)
   {
      super.setDO(aClientDescriptorDO);

      iClientDescriptorDO = aClientDescriptorDO;

      // A DO read from the backend may already carry a pattern, or may carry null.
      updateUserAgentPatternRE();
   }

   //------------------------------------------------------------------------
   // Getter/setter
   //------------------------------------------------------------------------

   public int getOrdinal()
   {
      return iClientDescriptorDO.ordinal;
   }

   public void setOrdinal(int ordinal)
   {
      iClientDescriptorDO.ordinal = ordinal;
   }

   public String getManufacturer()
   {
      return iClientDescriptorDO.manufacturer;
   }

   public void setManufacturer(String manufacturer)
   {
      iClientDescriptorDO.manufacturer = manufacturer;
   }

   public String getModel()
   {
      return iClientDescriptorDO.model;
   }

   public void setModel(String model)
   {
      iClientDescriptorDO.model = model;
   }

   public String getVersion()
   {
      return iClientDescriptorDO.version;
   }

   public void setVersion(String version)
   {
      iClientDescriptorDO.version = version;
   }

   //------------------------------------------------------------------------
   // User agent pattern
   //------------------------------------------------------------------------

   private RE userAgentPatternRE = null;

   public String getUserAgentPattern()
   {
      return iClientDescriptorDO.userAgentPattern;
   }

   public void setUserAgentPattern(String userAgentPattern)
   {
      // Null is refused here, but a DO loaded from the backend may still hold a null pattern.
      if (userAgentPattern == null)
      {
         throw new IllegalArgumentException(
            "The user agent pattern of a ClientDescriptor must not be null!");
      }

      iClientDescriptorDO.userAgentPattern = userAgentPattern;
      // Keeps the compiled expression in step with the pattern. Writing the DO field directly
      // would leave the old expression in use.
      updateUserAgentPatternRE();
   }

   public boolean matchUserAgentPattern(String userAgent)
   {
      if (userAgentPatternRE == null) return false;

      return userAgentPatternRE.match(userAgent);
   }

   // Compiles the pattern for case-independent matching; an invalid pattern
   // leaves no expression, so nothing matches
   private void updateUserAgentPatternRE()
   {
      // Cleared before compiling so that a failed compile leaves no expression, rather than the
      // previous one.
      userAgentPatternRE = null;
      try
      {
         if (iClientDescriptorDO.userAgentPattern != null)
         {
            userAgentPatternRE = new RE(iClientDescriptorDO.userAgentPattern);
            userAgentPatternRE.setMatchFlags(RE.MATCH_CASEINDEPENDENT);
         }
      }
      catch (Exception ignore)
      {
      }
   }

   //------------------------------------------------------------------------

   public String getMarkupName()
   {
      return iClientDescriptorDO.markupName;
   }

   /**
    * Sets the field read by getMarkupName(); null is refused.
    */
   public void setMarkup(String markup)
   {
      if (markup == null)
      {
         throw new IllegalArgumentException("The markup of a ClientDescriptor "
            + "must not be null!");
      }

      iClientDescriptorDO.markupName = markup;
   }

   //------------------------------------------------------------------------

   public String getMarkupVersion()
   {
      return iClientDescriptorDO.markupVersion;
   }

   public void setMarkupVersion(String markupVersion)
   {
      iClientDescriptorDO.markupVersion = markupVersion;
   }

   //------------------------------------------------------------------------
   // Capabilities
   //------------------------------------------------------------------------

   public Collection getCapabilities()
   {
      return iClientDescriptorDO.capabilityData.getCleanedSelectors();
   }

   public void setCapabilities(Collection capabilities)
   {
      // Replaces the set instead of merging into it. With a null collection this throws after
      // clearing, leaving no capabilities. A non-String element throws mid-loop, leaving only the
      // ones before it. Duplicate names collapse into one key.
      iClientDescriptorDO.capabilityData.clear();
      // For the DataObject the data itself is irrelevant - only the key is
      // used for storage
      for (Iterator it = capabilities.iterator(); it.hasNext();)
      {
         String capability = (String)it.next();
         iClientDescriptorDO.capabilityData.put(capability, Boolean.TRUE);
      }
   }

   //------------------------------------------------------------------------

}
