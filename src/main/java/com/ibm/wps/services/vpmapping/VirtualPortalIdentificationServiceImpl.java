package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Default implementation of the VirtualPortalIdentificationService.
 * 
 * It uses ThreadLocal to store the VPs ObjectID. This only works on the same thread.
 */
public class VirtualPortalIdentificationServiceImpl extends Service implements VirtualPortalIdentificationService , RequestEventListener
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. "
            + "2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(VirtualPortalIdentificationServiceImpl.class);

    /**
     * One static slot shared by every instance; each thread sees only its own value. A pooled
     * thread keeps it until cleanUp clears it, so the next request served by that thread would
     * otherwise inherit the previous virtual portal.
     */
    private static ThreadLocal<ObjectID> localVPID = new ThreadLocal<ObjectID>();
    /**
     * Loaded on first need and then kept for all threads. Nothing in this class resets it except a
     * failed load.
     */
    private static ObjectID defaultVPID = null;

    /**
     * Default Constructor.
     */
    public VirtualPortalIdentificationServiceImpl()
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
            logger.entry(110, "init", props);
        }

        if (logDebug)
        {
            logger.exit(110, "init");
        }
    }

    /**
     * Get the current Virtual Portal ID from the ThreadLocal.
     * If no Virtual Portal ID was set previously by {@link #setVirtualPortalID( HttpServletRequest, ObjectID)},
     * the defaultVPID is returned.
     * 
     * @param request The servlet request object.
     * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#getVirtualPortalID(javax.servlet.http.HttpServletRequest)
     */
    public ObjectID getVirtualPortalID(HttpServletRequest request) 
    {
        boolean logDebug = logger.isLogging(112);
        if (logDebug)
        {
            logger.entry(112, "getVirtualPortalID");
        }
        // Null means nothing was set on this thread since the last cleanUp, or null was set
        // explicitly.
        ObjectID vpID = localVPID.get();

        if (vpID == null)
        {
            // no VP ID set
    	   if (logDebug) {            	   
              logger.text(112, "getVirtualPortalID", "No virtual portal ID could be read from ThreadLocal, returning defaultVPID instead.");
    	   }
           if (defaultVPID == null)
           {
               // May throw a RuntimeException if the backend lookup fails; it is not caught here
               // and reaches the caller.
               loadDefaultVPID();
           }
           // The default is returned but not stored in the ThreadLocal, so isVirtualPortalIDSet
           // stays false.
           vpID = defaultVPID;
        }
    
        if (logDebug)
        {
            logger.exit(112, "getVirtualPortalID", vpID);
        }
        return vpID;
    }

    
    /**
     * Set the virtual portal id in the ThreadLocal.
     * 
     * Checks if the requesting user really belongs to the virtual portal
     * 
     * @param request The servlet request object.
     * @param vpID The ObjectID of VP to be considered as the session's VP.   
     *        
     * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#setVirtualPortalID(javax.servlet.http.HttpServletRequest, com.ibm.portal.ObjectID)
     */
    public void setVirtualPortalID(HttpServletRequest request, ObjectID vpID)
        throws VirtualPortalMappingException
    {
        boolean logDebug = logger.isLogging(112);
        if (logDebug)
        {
            logger.entry(112, "setVirtualPortalID", vpID);
        }
       
        /* #######################################################################
         *  #      check if the user exist in the new portal                      #
         *  ##################################################################### */

        if (request!=null)
        {
            // Get the user object from the request:
            User user = (User)request.getAttribute("com.ibm.portal.puma.request-user");
            if (logDebug) {            	   
                logger.text(112, "setVirtualPortalID", "Extracted user [{0}] from request [{1}].", new Object[]{user, request});
            }
                    
            // The membership check runs only when there is a request, a user on it and realm logic
            // on. A null request or a request with no user sets the ID without any check.
            if (user != null && Puma.isRealmLogicEnabled() && !user.existsInVP(vpID))
            {
                if (logger.isLogging(100))
                {
                    logger.text(100, "setVirtualPortalID", "user: " + user + " does not existin vp: " + vpID);
                }
                // Thrown before the set, so the thread keeps whatever ID it had before.
                throw new InvalidVPSelectionException(ServicesMessages.UNABLE_TO_SET_VPID);
            }                
        }
        
        
        // Setting null clears the slot: the getter then falls back to the default and
        // isVirtualPortalIDSet answers false.
        localVPID.set(vpID);
        
        
        if (logDebug)
        {
            logger.exit(112, "setVirtualPortalID");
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
        boolean logDebug = logger.isLogging(112);
        if (logDebug)
        {
            logger.entry(112, "loadDefaultVPID");
        }

        // LPID 0 is the key used for the default portal. The result is cached in the static field
        // for all later calls.
        try
        {
            // find the virtual portal ID for the LPID 0.
            defaultVPID = getVirtualPortalHome().findByLPID(0).getObjectID();
            if (logDebug) {            	   
                logger.text(112, "loadDefaultVPID", "defaultVPID was set to {0}.", new Object[]{defaultVPID});
            }
        }
        catch (DataBackendException dbe)
        {
            // Left null so that the next caller tries the lookup again instead of reusing a stale
            // value.
            defaultVPID = null;
            if (logger.isLogging(100))
            {
                logger.message(
                    100,
                    "loadDefaultVPID",
                    ServicesMessages.ERROR_LOADING_VP_MAPPING_1,
                    new Object[] { "lpID: " + 0 },
                    dbe);
            }
            // Wrapped as unchecked because getVirtualPortalID declares no checked exception.
            throw new RuntimeException(
                new VirtualPortalMappingException(
                    ServicesMessages.ERROR_LOADING_VP_MAPPING_1,
                    new Object[] { "lpID: " + 0 },
                    dbe));
        }

        if (logDebug)
        {
            logger.exit(112, "loadDefaultVPID");
        }
    }
    
    
    /**
     * Answers true when the virtual portal identification serice 
     * has been explicitely set to a specific value.
     * 
     * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#isVirtualPortalIDSet(javax.servlet.http.HttpServletRequest)
     */
    public boolean isVirtualPortalIDSet(HttpServletRequest request)
    {
        boolean logDebug = logger.isLogging(112);
        if (logDebug)
        {
            logger.entry(112, "isVirtualPortalIDSet", request);
        }
        // Only an explicit set counts; the default returned by the getter does not.
        boolean result = (localVPID.get()!=null);
        
        if (logDebug)
        {
            logger.exit(112, "isVirtualPortalIDSet", result);
        }
        
        return result;
    }    


     /**
      * Must run on the same thread at the end of each request, or the ID leaks into the next
      * request on that pooled thread.
      */
     public void cleanUp(HttpServletRequest request)
     {
        boolean logDebug = logger.isLogging(112);
        if (logDebug)
        {
           logger.entry(112, "cleanUp", request );
        }

        localVPID.set(null);
        
        if (logDebug)
        {
           logger.exit(112, "cleanUp");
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
