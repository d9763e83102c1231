package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.websphere.workarea.NoWorkArea;
import com.ibm.websphere.workarea.NotOriginator;
import com.ibm.websphere.workarea.PropertyReadOnly;
import com.ibm.websphere.workarea.UserWorkArea;
import com.ibm.websphere.workarea.WorkAreaPartitionManager;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import java.io.Serializable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

/**
 * Implementation of the VirtualPortalIdentificationService.
 * 
 * It uses the websphere partitioned workarea to store the VPs ObjectID,
 * so no HttpSession is needed to store the VPs ObjectID.
 */
public class VirtualPortalIdentificationServiceWorkAreaImpl extends Service
implements VirtualPortalIdentificationService , RequestEventListener
{

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. "
      + "2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

   private static final Logger logger = LogManager.getLogManager().getLogger(VirtualPortalIdentificationServiceWorkAreaImpl.class);

   /**
    * All of these are static and written by init, so the last init to run applies to every
    * instance.
    */
   private static String partitionName;
   private static String maxSendSize ;
   private static String maxReceiveSize ;
   private static String biDirectional ;
   
   private static String deferredAttributeSerialization;
   // JNDI name of the work area partition manager
   private static String partitionManagerName;

   /**
    * Held as Object and cast to UserWorkArea at each use. getVirtualPortalID and
    * setVirtualPortalID need init to have run; only isVirtualPortalIDSet and cleanUp accept a null
    * partition.
    */
   private static Object partition = null;
   private static ObjectID defaultVPID = null;

   /**
    * Default Constructor.
    */
   public VirtualPortalIdentificationServiceWorkAreaImpl()
   {
   }


   /* (non-Javadoc)
    * @see com.ibm.wps.services.Service#init(com.ibm.wps.util.Properties)
    */
   public void init(Properties props) throws Exception
   {
      boolean logDebug = logger.isLogging(110);
      if (logDebug)
      {
         logger.entry(110, "init", "properties : " + props);
      }

      // Each key falls back to the literal default when absent. Sizes and flags are kept as
      // strings, for example "2048" and "true".
      partitionName =  props.getString("workarea.partitionName", "WPS_VP_PARTITION");
      maxSendSize =  props.getString("workarea.maxSendSize", "2048");
      maxReceiveSize =  props.getString("workarea.maxReceiveSize", "2048");

      biDirectional =  props.getString("workarea.bidirectional", "true");
      deferredAttributeSerialization =  props.getString("workarea.deferredAttributeSerialization", "true");
      partitionManagerName = props.getString("workarea.partitionManagerName",  "java:comp/websphere/WorkAreaPartitionManager"); 
      
      
      Object partitionManagerObject = null;
      
      WorkAreaPartitionManager partitionManager = null;
      try 
      {
    	  // try to get partition manager via JNDI
          InitialContext inictx = new InitialContext();
          partitionManagerObject = inictx.lookup(partitionManagerName);
          // If the JNDI object is not a WorkAreaPartitionManager, the ClassCastException is not
          // caught and leaves init as is.
          partitionManager = (WorkAreaPartitionManager)partitionManagerObject;
      }
      catch (NamingException ne)
      {
          throw new VirtualPortalMappingException(ServicesMessages.ERROR_GETTING_WORKAREA, new Object[0], ne);
      }
      
      java.util.Properties  bootstrapProperties = new java.util.Properties();

      bootstrapProperties.put ( "maxSendSize", maxSendSize );
      bootstrapProperties.put ( "maxReceiveSize", maxReceiveSize);
      bootstrapProperties.put ( "Bidirectional", biDirectional );

      bootstrapProperties.put ( "DeferredAttributeSerialization", deferredAttributeSerialization );

      // get the partition instance
      partition = partitionManager.getWorkAreaPartition(partitionName );
      
      // Null means no partition is registered under partitionName. init fails, and the service
      // keeps no partition.
      if (partition == null)
      {
         throw new VirtualPortalMappingException(ServicesMessages.ERROR_GETTING_WORKAREA, new Object[0]);            
      }


      if (logDebug)
      {
         logger.exit(110, "init");
      }
   }

   /**
    * Releases the partition and the default VPID.
    */
   /* (non-Javadoc)
    * @see com.ibm.wps.services.Service#destroy()
    */
   @Override
   public void destroy()
   {
      // After this, the default is looked up again on the next get, provided init has run again
      // first.
      partition = null;
      defaultVPID = null;
   }

   /**
    * Get the current Virtual Portal IDs from the partitioned workarea.
    * If no Virtual Portal ID was set previously by {@link #setVirtualPortalID( HttpServletRequest, ObjectID)},
    * the defaultVPID is returned.
    * 
    * @param request The servlet request object.
    * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#getVirtualPortalID(javax.servlet.http.HttpServletRequest)
    */
   public ObjectID getVirtualPortalID(HttpServletRequest request)
   {
      if (logger.isLogging(110))
      {
         logger.entry(110, "getVirtualPortalID");
      }
      // The key "VPID" must match the one used by set, isVirtualPortalIDSet and cleanUp.
      ObjectID vpID = (ObjectID) ((UserWorkArea)partition).get("VPID");

      if (vpID == null)
      {
         // no VP ID set
         if (defaultVPID == null)
         {
            // A backend failure surfaces here as a RuntimeException.
            loadDefaultVPID();
         }
         // The default is not written into the work area, so isVirtualPortalIDSet still answers
         // false.
         vpID = defaultVPID;    
      }

      if (logger.isLogging(110))
      {
         logger.exit(110, "getVirtualPortalID", "return ObjectID : " + vpID);
      }
      return vpID;
   }


   /**
    * Set the virtual portal id in the partitioned work area.
    * 
    * @param request The servlet request object.
    * @param vpID The ObjectID of VP to be considered as the session's VP.   
    *        
    * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#setVirtualPortalID(javax.servlet.http.HttpServletRequest, com.ibm.portal.ObjectID)
    */
   public void setVirtualPortalID(HttpServletRequest request, ObjectID vpID)
   throws VirtualPortalMappingException
   {
      boolean logDebug = logger.isLogging(110);
      if (logDebug)
      {
         logger.entry(110, "setVirtualPortalID", "VPID : " + (vpID == null ? null : vpID.getUniqueName()));
      }
      // vpID must also implement Serializable, or the cast fails before the work area is touched.
      try
      {
         ((UserWorkArea)partition).set ("VPID", (Serializable)vpID);
      }
      catch (NoWorkArea e)
      {
         // no work area active yet: begin one and retry
         ((UserWorkArea)partition).begin(partitionName);
         // Single retry after begin. Any failure now becomes UNABLE_TO_SET_VPID with the first
         // NoWorkArea as its cause.
         try
         {
            ((UserWorkArea)partition).set ("VPID", (Serializable)vpID);
         }
         catch (NoWorkArea e1)
         {
            throw new VirtualPortalMappingException(ServicesMessages.UNABLE_TO_SET_VPID, new Object[0], e);
         }
         catch (NotOriginator e2)
         {
            throw new VirtualPortalMappingException(ServicesMessages.UNABLE_TO_SET_VPID, new Object[0], e);
         }
         catch (PropertyReadOnly e3)
         {
            throw new VirtualPortalMappingException(ServicesMessages.UNABLE_TO_SET_VPID, new Object[0], e);
         }
      }
      catch (NotOriginator e2)
      {
         // NotOriginator and PropertyReadOnly mean the value cannot be changed from this context.
         // They are turned into the checked mapping exception.
         throw new VirtualPortalMappingException(ServicesMessages.UNABLE_TO_SET_VPID, new Object[0], e2);
      }
      catch (PropertyReadOnly e3)
      {
         throw new VirtualPortalMappingException(ServicesMessages.UNABLE_TO_SET_VPID, new Object[0], e3);
      }


      if (logDebug)
      {
         logger.exit(110, "setVirtualPortalID");
      }
   }

   /**
    * Answer the VirtualPortalHome instance.
    * @return VirtualPortalHome
    */
   private VirtualPortalDescriptorHome getVirtualPortalHome()
   {
      return (VirtualPortalDescriptorHome)ResourceHomeFactory
      .getResourceHome(VirtualPortalDescriptorHome.class, null);
   }

   /**
    * implementation of the RequestEventListener API.
    * Not needed for this implementation.
    */
   public void beginRequest(HttpServletRequest request)
   {
   }

   /**
    * implementation of the RequestEventListener API.
    * Not needed for this implementation.
    */
   public void endRequest(HttpServletRequest request) 
   {
   }

   /**
    * Load the default virtual portal id.
    */
   private void loadDefaultVPID()
   {
      try
      {
         // find the virtual portal ID for the LPID 0.
         defaultVPID = getVirtualPortalHome().findByLPID(0).getObjectID();
      }
      catch (DataBackendException dbe)
      {
         // Left null so that a later call retries the lookup. Unlike the other failures in this
         // class, this one is not logged.
         defaultVPID = null;
         
         // Unchecked, because getVirtualPortalID declares no checked exception.
         throw new RuntimeException(
               new VirtualPortalMappingException(
                     ServicesMessages.ERROR_LOADING_VP_MAPPING_1,
                     new Object[] { "lpID: " + 0 },
                     dbe));
      }
   }



   /**
    * Answers true when the virtual portal identification service 
    * has been explicitly set to a specific value.
    * 
    * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#isVirtualPortalIDSet(javax.servlet.http.HttpServletRequest)
    */
   public boolean isVirtualPortalIDSet(HttpServletRequest request)
   {
      // Before init or after destroy this answers false instead of failing.
      if (partition == null)
      {
         return false;            
      }
      else
      {
         return (((UserWorkArea)partition).get ("VPID") != null);
      }
   }    


   /**
    * Ends the work area begun by setVirtualPortalID. Failures are only logged, so the rest of the
    * request cleanup still runs.
    */
   public void cleanUp(HttpServletRequest request)
   {
      if (partition != null)
      {
         // Call to complete() should only be done when the work area was explicitly set
         if (((UserWorkArea)partition).get ("VPID") != null)
            try
            {
               ((UserWorkArea)partition).complete();
            }
            catch (NoWorkArea e)
            {
               // Logged and swallowed; the VPID value may then stay in the work area.
               logger.message(100, "cleanUp()", ServicesMessages.ERROR_UNEXCEPTED_EXCEPTION_OCCURRED, e);             
               logger.stackTrace(100, "cleanUp()", "Stacktrace follows: ");
            }
         catch (NotOriginator e)
         {
            logger.message(100, "cleanUp()", ServicesMessages.ERROR_UNEXCEPTED_EXCEPTION_OCCURRED, e);             
            logger.stackTrace(100, "cleanUp()", "Stacktrace follows: ");
         }         
      }
   }

    /**
     * Retrieves the virtual portal ID of the request (see getVirtualPortalID) in its serialized
     * form.
     */
    public String getReadableVirtualPortalID(HttpServletRequest request)
    {
        ObjectID vpID = getVirtualPortalID(request);
        try
        {
            return vpID == null ? null : IdentificationMgr.getIdentification().serialize(vpID);
        }
        catch (SerializationException e)
        {
            // Wrapped as unchecked because the interface declares no checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Retrieves the virtual portal ID of the current request, as getVirtualPortalID(request)
     * (which reads it from the current thread, not from the request).
     */
    public ObjectID getVirtualPortalID()
    {
        return getVirtualPortalID(null);
    }

    /**
     * Whether a virtual portal ID is set for the current request, as isVirtualPortalIDSet(request).
     */
    public boolean isVirtualPortalIDSet()
    {
        return isVirtualPortalIDSet(null);
    }
}
