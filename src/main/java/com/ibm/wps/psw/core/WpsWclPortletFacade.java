package com.ibm.wps.psw.core;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.renderer.DefaultRendererFactory;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.resource.IResourceLoaderManager;
import com.ibm.psw.wcl.portlet.WclPortletFacade;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.psw.renderers.WpsButtonRenderer;
import com.ibm.wps.psw.renderers.WpsContainerRenderer;
import com.ibm.wps.psw.renderers.WpsFormRenderer;
import com.ibm.wps.psw.renderers.WpsHyperlinkRenderer;
import com.ibm.wps.psw.renderers.WpsTableRenderer;
import com.ibm.wps.psw.renderers.WpsTextEntryRenderer;
import com.ibm.wps.psw.wcl.components.date.WpsDateChooser;
import com.ibm.wps.psw.wcl.components.time.WpsTimeChooser;
import com.ibm.wps.psw.wcl.renderers.date.WpsDateChooserRenderer;
import com.ibm.wps.psw.wcl.renderers.time.WpsTimeChooserRenderer;

import org.apache.jetspeed.portlet.PortletResponse;

/**
* This is the WPS Portlet Facade extension; it adds
 * custom renderers to the rendering factory. */

public class WpsWclPortletFacade extends WclPortletFacade {
    private static final String COPYRIGHT	 											   = "Licensed Materials - Property of Examplesoft, " +
		"5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "                  +
		"ADP Schedule Contract with Examplesoft Corp."; 

	private static Logger    logger       = LogManager.getLogManager().getLogger(
                                              WpsWclPortletFacade.class);
	private static final String className = "WpsWclPortletFacade:";
    private static final String identifier = "TBLE ";
    private static final String SKINMANAGER_KEY = "wcl.skinmanager.key";

    /**
     * Set once per facade instance, not per context. After the first success, factories returned
     * for other contexts get no registration here.
     */
    private boolean registeredRenderers_ = false;
    String storedSkinLocation_ = null;

	/**
	 * Gets the IRendererFactory for this PortletFacade and registers additional
	 * renderers to the factory.
	 * @param context  The AContext under which to get the RendererFactory.
	 * @return the IRendererFactory for this PortletFacade.  
	 */
	public IRendererFactory getRendererFactory(AContext context) {
		
		//Retrieve renderer factory defined at the facade level
		IRendererFactory factory = super.getRendererFactory(context);
		
		//Register the custom renderers
		if( !registeredRenderers_){
		
			try {
			
				// When the superclass holds no factory, a default one is created and stored with
				// the context before the custom renderers are added to it.
				if ( factory == null){
					factory = new DefaultRendererFactory();
					setRendererFactory(factory, context);
				}
			
				factory.registerRenderer (WButton.class, WpsButtonRenderer.class, RendererInfo.HTML_ALL);
				factory.registerRenderer (WTextEntry.class, WpsTextEntryRenderer.class, RendererInfo.HTML_ALL);
				factory.registerRenderer (WContainer.class, WpsContainerRenderer.class, RendererInfo.HTML_ALL);
				factory.registerRenderer (WForm.class, WpsFormRenderer.class, RendererInfo.HTML_ALL);
				factory.registerRenderer (WHyperlink.class, WpsHyperlinkRenderer.class, RendererInfo.HTML_ALL);
				factory.registerRenderer (WTable.class, WpsTableRenderer.class, RendererInfo.HTML_ALL);
				factory.registerRenderer (WpsDateChooser.class, WpsDateChooserRenderer.class, RendererInfo.HTML_ALL);
				factory.registerRenderer( WpsTimeChooser.class, WpsTimeChooserRenderer.class, RendererInfo.HTML_ALL);        
			
				// Set only after all eight registrations succeed. A RendererException leaves it
				// false, so the next call registers every renderer again.
				registeredRenderers_ = true;
			} catch (RendererException re) {
				// The factory is still returned on failure. It then holds only the renderers
				// registered before the exception.
				logString("err_renderer_register during confugiration");
				re.printStackTrace();
			}
		
		
		}
		
		return factory;
		
	}
	

	/**
	 * Gets the {@link com.ibm.psw.wcl.core.resource.IResourceLoaderManager}<code>&nbsp;</code> 
	 * of this PortletFacade and registers a WPS 
	 * {@link com.ibm.psw.wcl.core.resource.IResourceLoader}<code>&nbsp;</code> 
	 * to the IResourceLoaderManager.
	 * @param context  The AContext the <code>IResourceLoaderManager</code><code>&nbsp;</code> 
	 * belongs to.
	 * @param resp  The current PortletResponse
	 * @return the IResourceLoaderManager this PortletFacade uses for runtime resource location
	 */
	protected IResourceLoaderManager setupResourceLoaderManager(AContext context, PortletResponse resp){
		
		logString("setupResourceLoaderManager entry");
		
		IResourceLoaderManager rlrm = null;
        // A new WpsWclResourceLoader is created and set under "CSRL" on every call, with no check
        // for one set earlier.
        rlrm = getResourceLoaderManager(context);
        
        // create a wps resource loader
        WpsWclResourceLoader wpsResourceLoader = new WpsWclResourceLoader();
        
        // register it under the CSRL key
        rlrm.setResourceLoader("CSRL", wpsResourceLoader);
        
		logString("setupResourceLoaderManager exit");
        return rlrm;
        
   
	}
	
	/**
	 * Logs at level <code>111</code>.
	 * @param message   The message to be logged.
	 */
	private void logString(String message)
    {
        // Checking the level first skips building the message string when level 111 is off. A null
        // logger drops the message silently.
        if(logger != null && logger.isLogging(111))
            logger.text(111, identifier, "TBLE " + className + message);
    }
}
