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
 * Common superclass for PUMA commands.
 *
 */

public abstract class UMCommand extends Command
{
    /**
     * Name of the property in the PUMA properties file that holds the
     * class name of the <code>Controller</code> rendering the HTML markup.
     */
    public static String PUMA_CONTROLLER_HTML = "puma.controllerHTML";

    private static final Logger logger = LogManager.getLogManager().getLogger(UMCommand.class);
    
    /**
     * The <code>Controller</code> responsible for rendering the HTML markup.
     */
    protected static Controller pumaControllerHTML = null;

    /**
     * Returns the HTML controller. If the controller does not exist yet,
     * it is created from the class named in the PUMA properties file.
     *
     * @return the HTML controller, or <code>null</code> if it could not be created
     */

    public Controller getPumaControllerHTML() {
        boolean isLogging = logger.isLogging(111);
        if (isLogging)
            logger.entry(111, "getPumaControllerHTML");

        // read configuration file only once
        if (pumaControllerHTML == null) {
            // The controller is cached in a static field shared by every command instance. After
            // any caught failure it stays null, so the next call reads the properties file again.
            try {
                // get the properties
                InputStream is = getClass().getResourceAsStream("/config/puma.properties");
                Properties properties = new Properties();
                try {
                    properties.load(is);
                } finally {
                    if (is != null)
                        is.close();
                }
                // The property must name a class with an accessible no-argument constructor. A
                // class that does not implement Controller fails the cast, which none of the
                // catches below handle.
                String classNameControllerHTML = properties.getProperty(PUMA_CONTROLLER_HTML);
                // get the controller
                pumaControllerHTML = (Controller) Class.forName(classNameControllerHTML).newInstance();

            } catch (IOException ex) {
                logger.message(100, "getPumaControllerHTML",
                               EngineMessages.ERROR_NOT_READ_PROPARTIES, ex);
            } catch (IllegalAccessException ex) {
                logger.message(100, "getPumaControllerHTML",
                               EngineMessages.ERROR_NOT_ACCESS_CLASS_PCH, ex);
            } catch (InstantiationException ex) {
                logger.message(100, "getPumaControllerHTML",
                               EngineMessages.ERROR_NOT_INSTANTIATE_PCH, ex);
            } catch (ClassNotFoundException ex) {
                logger.message(100, "getPumaControllerHTML",
                               EngineMessages.ERROR_NOT_FOUND_PCH, ex);
            }
        }

        if (isLogging)
            logger.exit(111, "getPumaControllerHTML", pumaControllerHTML);
        // Returns null while loading keeps failing, so callers must check the result.
        return pumaControllerHTML;
    }

    protected void setSelfcare(RunData runData) 
    {
        
        // getSession() creates a session when none exists, so the "selfcare" flag is always
        // stored, even on a first request.
        HttpSession session = runData.getRequest().getSession();
        Boolean temp = new Boolean(true);
        session.setAttribute("selfcare",temp);
    }
}
