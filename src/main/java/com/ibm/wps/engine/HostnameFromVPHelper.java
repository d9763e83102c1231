package com.ibm.wps.engine;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.VirtualResourceTreeModel;
import com.ibm.portal.mappingurl.MappingURLNode;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.URLMappingContextHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.GlobalModelWrapper;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.util.DataBackendException;

import javax.servlet.http.HttpServletRequest;

/**
  * The helper to support setting the proper virtual portal.<br>
  * The help of this class is needed to set the virtual portal in the dispatchers for the MappingURL. <br>
  * The internal vpID is reset several times, to do that a certain kind of logic has to be used.
  * This is done in the setVpID method of this class.
  */
public class HostnameFromVPHelper implements com.ibm.wps.mappingurl.impl.Constants
{
    private static Logger LOGGER =
        LogManager.getLogManager().getLogger(HostnameFromVPHelper.class);
    
    private final VirtualPortalIdentificationService vpIdentificationService;
    private final VirtualPortalMappingService vpMappingService;
    
    // The shared mapping URL model
    private static VirtualResourceTreeModel mappingModel;
    

    
    /**
     * The Constructor
     * 
     * 	@param aVirtualPortalIdentificationService The virtual portal identification service,
     * 	used to set the virtual portal.
     * 	
     * 	@param aVirtualPortalMappingService The virtual portal mapping service. This service
     * 	is only needed if host based virtual portal handling is used, otherwise NULL shall be used.
     * 
     * */
    public HostnameFromVPHelper(  VirtualPortalIdentificationService aVirtualPortalIdentificationService,
    VirtualPortalMappingService aVirtualPortalMappingService)
    {
    	boolean traceOn = LOGGER.isLogging( 112);
        if (traceOn)
        {
            LOGGER.entry(112,
    		    "HostnameFromVPHelper", new Object[] {aVirtualPortalIdentificationService});
    	}
    	
    	// vpMappingService may be null; getVpID then returns null, so setVpID never picks a portal
    	// from the host name.
    	this.vpIdentificationService = aVirtualPortalIdentificationService;
    	this.vpMappingService = aVirtualPortalMappingService;
    	
        if (traceOn)
        {
            LOGGER.exit(112, "HostnameFromVPHelper");
    	}
    }

    /**
     * Get the Server name from the HTTP Servlet Request
     * @param aRequest - the servlet request
     * 
     * @return The hostname
     */
    public String getHostName( HttpServletRequest aRequest)
    {
    	boolean traceOn = LOGGER.isLogging( 112);
        if (traceOn)
        {
            LOGGER.entry(112,
    		    "getHostName", new Object[] {aRequest});
    	}
        
    	//get the name from the servlet request
    	String thisHostName =  aRequest.getServerName();
    	
        if (traceOn)
        {
            LOGGER.exit(112,
    		    "getHostName", thisHostName);
    	}
    	
    	return thisHostName;
    }
    
    /**
     * Get a possible original vpid from the service
     * @return the original vpid or NULL
     * */
    public ObjectID getOriginalVPID( HttpServletRequest aRequest)
    {
    	// Instrumentation
    	boolean traceOn = LOGGER.isLogging( 112);
        if (traceOn)
        {
            LOGGER.entry(112,
    		    "getOriginalVPID", new Object[] {aRequest});
    	}        
    
        ObjectID originalVPID = null;
        // setVpID calls this before the service cache is cleaned up, so this captures the ID the
        // request had on arrival.
        originalVPID = this.vpIdentificationService.getVirtualPortalID(aRequest);
        
        // Instrumentation
        if (traceOn)
        {
            LOGGER.exit(112,
    		    "getOriginalVPID", originalVPID);
    	}  
    	return originalVPID;
    }
       
    /**
     * Gets the virtual portal ID for a given host name.
     * @param aHostname - The host name
     * @return The ObjectID for the virtual portal or NULL
     * 
     * @throws  VirtualPortalMappingException
     */
    public ObjectID getVpID( String aHostname) throws VirtualPortalMappingException
    {
        // Instrumentation
        boolean traceOn = LOGGER.isLogging( 112);
        if (traceOn)
        {
            LOGGER.entry(112,
    		    "getVpID", new Object[] {aHostname});
    	}

        ObjectID vpID =null;
        if (null!=this.vpMappingService)
        {
            // A null result means the host name has no virtual portal mapping.
            vpID = this.vpMappingService.getVirtualPortalIDForHostname(aHostname);
            //Instrumentation
            if (traceOn)
            {
            	LOGGER.exit(112,
                "getVpID", "Virtual POrtal ID: " + vpID);
    	    }

            return vpID;
        }  
        // Without a mapping service no lookup is made and no exit trace is written.
        return null;
    }
    
    
    /**
     * Checks the current hostname and the default hostname and sets the vpID accordingly.
     * Case 1)	The default vpID equals the original vpID. If a vpID is found for the
     * 			hostname, it is set; otherwise nothing is changed. <br>
     * Case 2)	The vpID from the hostname is known and differs from the default;
     * 			it is set and the mapped URL request attribute is removed. <br>
     * Case 3)	The original vpID differs from the default; the original vpID is set again. <br>
     * Case 4)	None of the above cases are met. Therefore the default vpID is set.
     * 
     * To avoid wrong assumptions about the usage of each id (originalVP, defaultVP, vpID) variables 
     * originalVpID, defaultVpID and vpID are in use.
     * 
     * @param aRequest - The Servlet request
     * @return the virtual portal ID found for the hostname or NULL
     * @throws VirtualPortalMappingException
     * */
    public ObjectID setVpID( HttpServletRequest aRequest) throws VirtualPortalMappingException
    {
    	// Setup instrumentation
    	boolean traceOn = LOGGER.isLogging( 112);
        if (traceOn)
        {
            LOGGER.entry(112,
    		    "setVpID", new Object[] {aRequest});
    	} 
        
        //Remember the actual VP id and remove the old one
        ObjectID originalVPID = getOriginalVPID( aRequest);
        if (traceOn)
        {
        	LOGGER.text(112, "setVpID", "The original vpID: " +originalVPID);
        }     
        
        //Get the current VP id as default
        this.vpIdentificationService.cleanUp(null);// it's necessary to remove the cached values 
        // This read follows cleanUp(null), so it may differ from originalVPID, which was taken
        // before the cleanup; the cases below depend on telling the two apart.
        ObjectID defaultVpID = this.vpIdentificationService.getVirtualPortalID(null);
        if (traceOn)
        {
        	LOGGER.text(112, "setVpID", "The default vpID: "+ defaultVpID);
        } 
        
        
        //Prepare the objects and variables to save 
        ObjectID vpID=null;//the current vpID from mapping; can be NULL
                
        try
        {
            //Get the hostname 
            String hostName = this.getHostName( aRequest);
            if (traceOn)
            {
            	LOGGER.text(112, "setVpID", "The hostname: " +hostName);
            }
       
            // Null when there is no mapping service or the host is not mapped.
            vpID = this.getVpID( hostName);
            
            //Debug Output
            if ( traceOn)
            {
                LOGGER.text(112,"setVpID", "The current vpID: " + vpID);         
            }
              
            // Case 1)  the defaultVp is the original one
            if( (defaultVpID !=null) && ( defaultVpID.equals( originalVPID)))
            {
            	if ( traceOn)
                {
                    LOGGER.text(112,"setVpID", "The defaultVpID equals originalVpID");
                }
            	//current vp id from the hostname is known
            	if( (vpID!=null )) 
            	{
                    if ( traceOn)
                    {
                        LOGGER.text(112,"setVpID", "The vpID is not null");
                    }
	            	// In case 1 a null vpID leaves the request's portal as it is.
	            	this.vpIdentificationService.setVirtualPortalID( aRequest, vpID );
            	}
            	
            }//Case 2) Setting the vpID from hostname
            else if ( (vpID !=null) && !(vpID.equals( defaultVpID )))
        	{ 
            	if ( traceOn)
                {
                    LOGGER.text(112,"setVpID", 
                    		"The defaultVpID does not equal the originalVpID");
                }
        

            	// Case 2 is reached only when the default differs from the original or is null,
            	// and the host maps to a portal other than the default. For example, default D,
            	// original O and host mapped to H give H.
            	this.vpIdentificationService.setVirtualPortalID( aRequest, vpID);
            	// The PortalURL attribute is removed only in this case; cases 1, 3 and 4 keep it.
            	aRequest.removeAttribute( "PortalURL");    
            	if ( traceOn)
                {
                    LOGGER.text(112,"setVpID", 
                		"The vpID (hostname) is not set to default");
                }            	
            } // Case 3)  Taking the original VP ID
            else if ( (originalVPID!=null) && !(originalVPID.equals( defaultVpID ) ))
            {
            	if ( traceOn)
                {
                    LOGGER.text(112,"setVpID", 
                    		"The defaultVpID does not equal the originalVpID");
                }
        		// Reached when the host mapping is null or equals the default and the original
        		// differs from the default. For example, default D, original O and an unmapped
        		// host restore O.
        		this.vpIdentificationService.setVirtualPortalID( 
        				aRequest, originalVPID);
            	if ( traceOn)
                {
                    LOGGER.text(112,"setVpID", 
                		"The originID is not set to default");
                }
            } // Case 4)  Taking the default VP ID
            else
            {
            	if ( traceOn)
                {
                    LOGGER.text(112,"setVpID", 
                    		"The defaultVpID does not equal the originalVpID");
                }
       			// Reached when the original is null or equals the default, and the host mapping is
       			// null or equals the default. defaultVpID is set even when it is null.
       			this.vpIdentificationService.setVirtualPortalID( 
       				aRequest,
        			defaultVpID);
           		if ( traceOn)
           		{
                    LOGGER.text(112,"setVpID", 
                        "defaultVP is applied ");
           		}
            }
        }
        catch(VirtualPortalMappingException vpme)
        {
            // Rethrow with the request and the original vpID as context.
            throw new VirtualPortalMappingException( 
                EngineMessages.ERROR_SET_VIRTUAL_PORTAL_2, 
                   new Object[] { aRequest, originalVPID });
        }
        //Instrumentation
        if ( traceOn )
        {
            // The returned value is the host-name mapping, not necessarily the ID just set: in
            // cases 3 and 4 it is null or equals the default.
            LOGGER.exit(112,
    		    "setVpID", vpID);
    	}         
        
        // Return the VP id or NULL
        return vpID;
    }    
    
    
    /**
     * Returns the VirtualResourceTreeModel which served as delegate
     * @return the model delegate
     * @throws ModelException
     */
    public synchronized static VirtualResourceTreeModel getVirtualResourceTreeModel()
      throws ModelException 
    {
      // Synchronized so concurrent first calls create a single wrapper, which is then shared by
      // every caller.
      if ( mappingModel==null )
      {
        // Created once and shared through the static variable.
        mappingModel = new GlobalModelWrapper();
      }
      return mappingModel;
    }  
    
    /**
     * Looks up the label of a URL mapping context, first in the shared mapping model and then in
     * the datastore.
     */
    public static String getLabel(final ObjectID aRootContextID) 
	throws DataBackendException, ModelException
	{
		// Indicate the label for the id
		String label = "";

		// A node missing from the mapping model falls through to the datastore lookup below.
		MappingURLNode rootNode = (MappingURLNode)HostnameFromVPHelper.getVirtualResourceTreeModel().getLocator().findByID(aRootContextID);
		if (rootNode!=null)
		{
			label = rootNode.getLabel();			
		}
		 else
			{
				 // Reached only when the model has no node for the ID.
				 URLMappingContextHome home = (URLMappingContextHome) ResourceHomeFactory.getResourceHome(
															   URLMappingContextHome.class, null);
				 URLMappingContext context = home.find(aRootContextID);
				 label = context.getLabel();
			}


		return label;
	}
    
    
}
