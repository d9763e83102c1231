/*
 * Stands in for the virtual portal identification service: it always reports the default virtual
 * portal, while also keeping a per-thread portal ID that callers can set, test and clear.
 * setVirtualPortalID stores the ID in a thread-local, and isVirtualPortalIDSet reports whether one
 * is stored. clean, endRequest and cleanUp reset it to null, so a stored value lives from the set
 * call until the request ends on that thread. getVirtualPortalID never reads that thread-local.
 * The static Class fields are filled lazily through classForName, which turns a missing class into
 * NoClassDefFoundError.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class VirtualPortalIdentificationServiceImplMock
    extends Service
    implements VirtualPortalIdentificationService, RequestEventListener {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., "
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

    /** Trace logger */
    private final static Logger logger = LogManager.getLogManager().getLogger(VirtualPortalIdentificationServiceImplMock.mockClass == null ? (VirtualPortalIdentificationServiceImplMock.mockClass = classForName("com.ibm.wps.releasebuilder.VirtualPortalIdentificationServiceImplMock")) : VirtualPortalIdentificationServiceImplMock.mockClass);
    
    /**
     * Holds the ID set for the request running on this thread; null means none has been set, which
     * isVirtualPortalIDSet reports as false.
     */
    private static ThreadLocal localVPID = new ThreadLocal();

    /**
     * Filled by loadDefaultVPID with the object ID of the portal whose LP_ID is 0, and reset to
     * null when that lookup fails.
     */
    private static ObjectID defaultVPID = null;
    
    /**
     * Lazily cached Class of this type, assigned while the logger initializer runs; having no
     * initializer of its own, that assignment is not overwritten later in static initialization.
     */
    static Class mockClass;
    
    /**
     * Lazily cached Class for the descriptor home, resolved on the first getVirtualPortalHome call
     * and reused afterwards.
     */
    static Class descriptorHomeClass;
 
 
    public VirtualPortalIdentificationServiceImplMock() {
    }

    /**
     * Initializes the service.
     * @param aProperties the properties as registered with the service.
     * @throws Exception
     */
    public void init(Properties aProperties) throws Exception {
        boolean logActive = logger.isLogging(110);

        if (logActive) {
            logger.entry(110, "init", "properties : " + aProperties);
        }

        super.init(aProperties);
        if (logActive) {
            logger.exit(110, "init");
        }

    }
    /**
     * Runs the superclass's config-based initialization first, then the properties-only init
     * above, which calls super.init(Properties) again with the same properties.
     */
    protected void init(ServletConfig aConfig, Properties aProperties) throws Exception {
        super.init(aConfig, aProperties);
        init(aProperties);
    }
    /**
     * Same order as the config variant: the superclass's context-based init, then the
     * properties-only init.
     */
    protected void init(ServletContext aContext, Properties aProperties) throws Exception {
        super.init(aContext, aProperties);
        init(aProperties);
    }

    /**
     * 
     * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#getVirtualPortalID(HttpServletRequest)
     */
    public ObjectID getVirtualPortalID(HttpServletRequest aRequest) {
        // Returns the default portal constant whatever the request is and whatever
        // setVirtualPortalID stored on this thread; the request is not read, so null is accepted.
        return ObjectIDConstants.DEFAULT_VIRTUAL_PORTAL;

    }

    /**
     * 
     * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#setVirtualPortalID(HttpServletRequest, ObjectID)
     */  
    public void setVirtualPortalID(HttpServletRequest request, ObjectID vpID) throws VirtualPortalMappingException
    {
        boolean logging = logger.isLogging(110);
        logger.isLogging(111);
        if (logging) {
            logger.entry(110, "setVirtualPortalID", "VPID : " + (vpID == null ? null : vpID.getUniqueName()));
        }

        // Stores the ID for the current thread only; a null vpID has the same effect as clean. The
        // value stays until clean runs, normally from endRequest.
        localVPID.set(vpID);

       
        if (logging) {
            logger.exit(110, "setVirtualPortalID");
        }
    }
    public void clean() throws VirtualPortalMappingException {
        if (logger.isLogging(110)) {
            logger.entry(110, "clean");
        }
        
        // Setting null makes isVirtualPortalIDSet false again, so a thread that later serves
        // another request starts with no ID.
        localVPID.set(null);
    
        if (logger.isLogging(110)) {
            logger.exit(110, "clean");
        }        
    }
    
  
    private VirtualPortalDescriptorHome getVirtualPortalHome() {        
        // Resolves the descriptor home class once, caching it in descriptorHomeClass, and asks the
        // resource home factory for that home with a null second argument.
        return (VirtualPortalDescriptorHome) ResourceHomeFactory.getResourceHome((descriptorHomeClass == null ?  (descriptorHomeClass = classForName("com.ibm.wps.datastore.VirtualPortalDescriptorHome")) : descriptorHomeClass), null);
    }                

    //
    // Event handlers
    //
    public void beginRequest(HttpServletRequest aRequest) {
    }

    /**
     * Clears this thread's ID at request end; a failure from clean is logged with its stack trace
     * rather than thrown, so the end-of-request handling goes on.
     */
    public void endRequest(HttpServletRequest aRequest) {
        try {
            clean();
        } catch (VirtualPortalMappingException e) {
            logger.message(100, "VirtualPortalMappingServiceImpl.endRequest()", ServicesMessages.ERROR_UNEXCEPTED_EXCEPTION_OCCURRED, e);
            logger.stackTrace(100, "VirtualPortalMappingServiceImpl.endRequest()", "Stacktrace follows: ");
        }
    }
   
    /**
     * Loads the object ID of the default virtual portal, which has the LP_ID 0.
     * @throws RuntimeException wrapping a VirtualPortalMappingException if the lookup fails
     */    
    private void loadDefaultVPID()  {
        VirtualPortalDescriptor descr;
        try {
            // LP_ID 0 identifies the default virtual portal; the found descriptor's object ID
            // becomes defaultVPID.
            descr = getVirtualPortalHome().findByLPID(0);
            defaultVPID=descr.getObjectID();         
        }        
        catch(DataBackendException exc)
        {            
            // Clears any earlier value before rethrowing, so a failed backend lookup leaves no old
            // ID behind; the checked mapping exception is wrapped in RuntimeException because this
            // method declares no checked exceptions.
            defaultVPID=null;      
            throw  new  RuntimeException ( new VirtualPortalMappingException(ServicesMessages.ERROR_LOADING_VP_MAPPING_1, new Object[]{"lpID: 0"}, exc)) ;            
        }
        
    }
    
    /**
     * Check if this ThreadLocal is an assigned value other than the default
     * @param aRequest the request
     * @return true = unique vpID value has been assigned; false = not assigned in current request (use default = no change)
     */
    public boolean isVirtualPortalIDSet(HttpServletRequest aRequest){
        // Only presence matters: any non-null ID stored on this thread, even one equal to the
        // default, counts as set; the request argument is not read.
        if (localVPID.get()==null)
            return false;
        else
            return true;           
    }
    
    /**
     * Cleanup at end of the request - same as endRequest()
     * 
     * @param aRequest
     */
    public void cleanUp(HttpServletRequest aRequest){
        // Delegates to endRequest, so a failing clean is logged here too rather than thrown.
        endRequest(aRequest);
    }

  static Class classForName(String x0) {
    try {
      // Converts the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
      // so the static logger initializer and getVirtualPortalHome can call this without handling a
      // checked exception.
      return Class.forName(x0);
    }
    catch (ClassNotFoundException x1) {
      throw new NoClassDefFoundError(x1.getMessage());
    }
  }

   
}
