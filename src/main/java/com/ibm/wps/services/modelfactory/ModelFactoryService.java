package com.ibm.wps.services.modelfactory;

import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.services.Service;

/**
 * This is a facade for {@link PortalModelFactory PortalModelFactory} and
 * {@link ModelFactory ModelFactory} singletons.
 *
 */
public abstract class ModelFactoryService extends Service {
    /** 
	 *  Copyright notice.
	 */
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved." +
	" US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Fetch the <code>ModelFactory</code> object. 
     * 
     * @return the <code>ModelFactory</code> singleton.
     */
    public abstract ModelFactory getModelFactory();
    
    /**
     * Fetch the <code>RuntimeModelFactory</code> object. 
     * 
     * @return the <code>RuntimeModelFactory</code> singleton.
     */
    public abstract RuntimeModelFactory getRuntimeModelFactory();
}
