/*
 * Base for commands that need the HTML Controller. One Controller is shared through a static field
 * by every instance and subclass. It is built lazily: the first call reads a class name from a
 * classpath properties file and instantiates that class by reflection. A helper also marks the
 * HTTP session with a "selfcare" flag.
 */
package com.ibm.wps.engine.commands;

import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mvc.Controller;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.http.HttpSession;

/**
* Superclass of UMBox Commands.
* Provides access to the PUMA Controller.
*/
public abstract class UMCommand extends Command
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   /**
    * Key whose value in /config/puma.properties names the Controller class to instantiate.
    */
   public static String PUMA_CONTROLLER_HTML = "puma.controllerHTML";
   private static final Logger logger = LogManager.getLogManager().getLogger(UMCommand.class);
   /**
   * A static reference to the PUMA Controller
   */
   protected static Controller pumaControllerHTML = null;

   /**
   * Get the PUMA Controller, loading its class name from /config/puma.properties on first use.
   * @return The PUMA Controller, or null if it could not be created
   */
   public Controller getPumaControllerHTML() {
      // The trace check is read once, so entry and exit logging stay paired within one call.
      boolean tracing = logger.isLogging(111);
      if(tracing)
         logger.entry(111, "getPumaControllerHTML");
      // Only a successful load fills the field; after any caught failure it stays null, so each
      // later call tries the load again.
      if(pumaControllerHTML == null) {
         try {
            // The leading slash resolves the path from the classpath root rather than from this
            // class's package.
            InputStream is = getClass().getResourceAsStream("/config/puma.properties");
            Properties properties = new Properties();
            try {
               properties.load(is);
            } finally {
               // The stream is closed whether or not load succeeds; the null check covers a
               // resource that was not found.
               if (is != null)
                  is.close();
            }
            String classNameControllerHTML = properties.getProperty(PUMA_CONTROLLER_HTML);
            // The named class must have an accessible no-argument constructor and implement
            // Controller.
            pumaControllerHTML = (Controller)Class.forName(classNameControllerHTML).newInstance();
         }
         catch(IOException ex) {
            // Each caught failure is logged at level 100 with its own message, and the method then
            // returns null instead of throwing.
            logger.message(100, "getPumaControllerHTML", EngineMessages.ERROR_NOT_READ_PROPARTIES, ex);
         }
         catch(IllegalAccessException ex) {
            logger.message(100, "getPumaControllerHTML", EngineMessages.ERROR_NOT_ACCESS_CLASS_PCH, ex);
         }
         catch(InstantiationException ex) {
            logger.message(100, "getPumaControllerHTML", EngineMessages.ERROR_NOT_INSTANTIATE_PCH, ex);
         }
         catch(ClassNotFoundException ex) {
            logger.message(100, "getPumaControllerHTML", EngineMessages.ERROR_NOT_FOUND_PCH, ex);
         }
      }
      if(tracing)
         logger.exit(111, "getPumaControllerHTML", pumaControllerHTML);
      // May be null when creation failed, so callers must check before use.
      return pumaControllerHTML;
   }

   /**
   * Sets the "selfcare" session attribute to true.
   * @param runData session from data model
   */
   protected void setSelfcare(RunData runData) {
	   // getSession() with no argument creates a session when none exists, so there is always a
	   // session to write to.
	   HttpSession session = runData.getRequest().getSession();
	   Boolean temp =	new Boolean(true);
       session.setAttribute("selfcare", temp);
   }

}
