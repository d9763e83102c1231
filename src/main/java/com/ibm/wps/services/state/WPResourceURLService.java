package com.ibm.wps.services.state;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.finder.FinderService;
import com.ibm.wps.state.services.resourceurl.ResourceURLServiceImpl;

/**
 * WPResourceURLService
 * Initializes a ResourceURLServiceImpl from the state handling layer with the services it needs from the
 * layer it resides in.
 * 
 * @see com.ibm.wps.state.services.resourceurl.ResourceURLServiceImpl
 */
public class WPResourceURLService extends ResourceURLServiceImpl
{

    /**
     * Source file copyright statement.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved." +
        " US Government Users Restricted Rights " +
        "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public WPResourceURLService()
    {
        // FinderService is looked up when the object is constructed, so it must already be
        // available from ServiceManager at that point.
        super((FinderService)ServiceManager.getService(FinderService.class));
    }

}
