package com.ibm.portal.struts.plugins;

import com.ibm.portal.struts.portlet.WpRequestProcessor;
import com.ibm.portal.struts.portlet.WpTilesRequestProcessor;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.RequestProcessor;
import org.apache.struts.config.ControllerConfig;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.tiles.TilesPlugin;
import org.apache.struts.util.MessageResources;

 /**
  * The purpose of this class is to provide a plug-in which (at startup time) will swap out 
  * the request processor with one which is Apache Struts Tiles aware.
  */
 public class WpTilesPlugin extends TilesPlugin {

		/** Copyright string */
		private final static String COPYRIGHT = "Copyright Example Corp. All rights reserved.";
		
    	protected static MessageResources messages = WpsStrutsUtil.getSPFDefaultMessageResources();
	    private Log log = LogFactory.getLog(WpTilesPlugin.class);    
	 
	/** 
	  * This method overrides the default implementation.  If the configured
	  * request processor is the Struts RequestProcessor or the WpRequestProcessor,
	  * it is replaced by the WpTilesRequestProcessor.  Any other configured
	  * request processor must be derived from the WpTilesRequestProcessor.
	  *
	  * @param pModuleConfig The module configuration for the module
	  *        which this Request Processor Servlet is associated with.
	  * @exception ServletException if an invalid request processor class name was specified
	  */
	 protected void initRequestProcessorClass(ModuleConfig pModuleConfig) throws javax.servlet.ServletException {

		 String newClassName = WpTilesRequestProcessor.class.getName();   
		 ControllerConfig controllerConfig = pModuleConfig.getControllerConfig();
		 String oldClassName = controllerConfig.getProcessorClass();
		 
		  log.debug("ConfigProcessorClassName is "+ oldClassName);	
		  
		if (!oldClassName.equals(RequestProcessor.class.getName()) &&
			!oldClassName.equals(WpRequestProcessor.class.getName()) 
   			&& !oldClassName.endsWith(newClassName)) {
			   	try {
					if (WpTilesRequestProcessor.class.isAssignableFrom(Class.forName(oldClassName))) {
               // The request processor specified in the struts config file is
               // derived from the Wp tiles request processor so we 
               // consider it acceptable
               return;
               }
						
					   // The request processor specified in the struts config file is not derived from the
					   // Wp tiles request processor, so it is rejected
         String text = messages.getMessage("error.request.processor.invalid",oldClassName);
         String text1 = messages.getMessage("error.request.processor.incompatible.tiles");
         String errorMessage = text+text1;
         log.error(errorMessage);
					  
         throw new ServletException(errorMessage);
				} catch(ClassNotFoundException pException) {
         throw new ServletException(pException);
         }
		}

		controllerConfig.setProcessorClass(newClassName);
	
	}
 
}
