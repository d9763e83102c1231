package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;
import com.ibm.wps.services.ServiceManager;

import javax.servlet.http.HttpServletRequest;

/**
 * Static access to the virtual portal identification service, which
 * associates a request with a virtual portal ID.
 */
public class VirtualPortalIdentification
{
	 
      //===============================================
      //==== Static MEMBER VARIABLES   =================
      //===============================================
      
      private static VirtualPortalIdentificationService cService;
      
      //===============================================
      //==== Static INITIALIZATION  ====================
      //===============================================

      static
      { 
        // Looked up once when the class is loaded. Every static method below delegates to this
        // single service instance.
        cService = (VirtualPortalIdentificationService) ServiceManager.getService(VirtualPortalIdentificationService.class, true);
      }

      //===============================================
      //==== PUBLIC API                 ===============
      //===============================================
    
       
      /** 
       * Returns the virtual portal ID for a servlet request.
       * @param req The servlet request.
	   * @return Returns an ObjectID representing the Virtual Portal.
	   */
      public static ObjectID getVirtualPortalID( HttpServletRequest req)
      {
    	  // Thin delegation. The request is the handle under which the service keeps the virtual
    	  // portal ID for that request.
    	  return cService.getVirtualPortalID(req); 
      }
      
      /** 
       * Sets the virtual portal ID in the request.
       * @param req The servlet request.
       * @param aVirtualPortalID The virtual portal id.
       * @throws VirtualPortalMappingException
	   */
      public static void setVirtualPortalID( HttpServletRequest req, ObjectID aVirtualPortalID) 
       throws VirtualPortalMappingException
      {
    	  // Checked exceptions from the service reach the caller unchanged.
    	  cService.setVirtualPortalID(req, aVirtualPortalID);
      }

      /** 
	   * Checks whether for a certain request the virtual portal ID has already been set
       * @param req The servlet request.
	   * @return Returns true if the virtual portal ID was already set, false if not
	   */
      public static boolean isVirtualPortalIDSet ( HttpServletRequest req )
      {
    	  // Delegates to the service, so the answer reflects whatever setVirtualPortalID stored
    	  // for this request.
    	  return cService.isVirtualPortalIDSet(req);
      }

      /** 
       * Lets the service clean up its data for the request.
	   * @param req The servlet request.
	   */
      public static void cleanUp ( HttpServletRequest req)
      {
    	  // Call when the request is done so the service can drop the data it holds for it.
    	  cService.cleanUp(req);
      }
      
}
