/*
 * Reads the screen template name from a single node of the state document. Instances are pooled
 * and rebound by reset, which must run before getScreenTemplate. An empty or missing node value
 * reads as the default template "Home".
 */
package com.ibm.wps.state.accessors.screentemplate;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;

/**
 * Implementation of the screen template accessor
 */
public class ScreenTemplateAccessorImpl 
	extends AccessorBase
	implements ScreenTemplateAccessor, Constants
{

     private static final String
         COPYRIGHT =
         "Licensed Materials - Property of Example Vendor, " +
         "5724-E76, 5655-R17, and 5655-M44, " +
         "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication " +
         "or disclosure restricted by GSA ADP Schedule Contract with " +
         "Example Vendor.";

    /**
     * Logger.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ScreenTemplateAccessorImpl.class);

    /**
     * Pointer to the screen template node.
     */
    protected Node iScreenTemplate;
        
    /**
     * Constructor.
     * 
     * @param pool object pool
     */
    public ScreenTemplateAccessorImpl(ObjectPool pool)
    {
        // Passes the owning pool on to AccessorBase.
        super(pool);
    }
    
    /**
     * @see com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor#getScreenTemplate()
     */
    public String getScreenTemplate()
    {
		// Throws NullPointerException if reset has not supplied a node.
		String result = iScreenTemplate.getNodeValue();
		// For example, a value of "" or null yields "Home", while a value such as "Admin" is
		// returned unchanged.
		if ((result == null) || (result.length() < 1)) {
			result = "Home";
		}

		return result;
    }

    /**
     * Assigns the screen template node.
     */
    public void reset(Node screenTemplate, DocumentModel model)
	{
		// The model is not kept here; ScreenTemplateAccessorControllerImpl stores its controller
		// itself.
		iScreenTemplate = screenTemplate;
	}
}
