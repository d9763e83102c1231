/*
 * Writes the screen template of a navigational state document through a document controller, on
 * top of the read-only accessor it extends. Instances are pooled, and reset must bind the template
 * node and the controller before setScreenTemplate is called. Each write stores the value and then
 * resolves, replacing the held node with the one the controller returns.
 */
package com.ibm.wps.state.accessors.screentemplate;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class ScreenTemplateAccessorControllerImpl
    extends ScreenTemplateAccessorImpl
    implements ScreenTemplateAccessorController, Constants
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
            ScreenTemplateAccessorControllerImpl.class);

    /**
     * Only reset sets this; it is null until then, so a write before reset throws
     * NullPointerException.
     */
    protected DocumentController iController;
    
    /**
     * Constructor
     * 
     * @param pool Object pool
     */
    public ScreenTemplateAccessorControllerImpl(ObjectPool pool)
    {
        super(pool);
    }

    /**
     * Sets the screen template; the default template is stored as an empty value.
     * 
     * @see com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController#setScreenTemplate(java.lang.String)
     */
    public void setScreenTemplate(String screenTemplate)
    {
    	// "Home" is written as an empty value, which getScreenTemplate reads back as "Home"; a
    	// null argument throws NullPointerException here.
    	if( screenTemplate.equals( "Home" ) )
			iScreenTemplate = iController.setValue(iScreenTemplate,"");
		else
			iScreenTemplate = iController.setValue(iScreenTemplate, screenTemplate);
		resolve();
    }
    
    /**
     * reset
     * @param screenTemplate screen template node
     * @param controller document controller
     */
    public void reset(Node screenTemplate, DocumentController controller)
    {
        // The base stores the node first, with the controller serving as its document model.
        super.reset(screenTemplate,controller);
         
        this.iController = controller;
     }
     
    /**
     * Helper to trigger the resolve event
     */
    protected void resolve() 
    {
    
        // The controller may return a different node, so the field is reassigned.
        iScreenTemplate = iController.resolve(iScreenTemplate);
    }

}
