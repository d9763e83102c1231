package com.ibm.wps.command.xml;

import com.ibm.portal.WpsException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.OptimizeRoleConfigurationCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The processor used during a PAC optimization facility
 */
public class PacOptimizationEngine extends Engine {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger =
    	LogManager.getLogManager().getLogger(
    		PacOptimizationEngine.pacOptimizationEngineClass == null ? PacOptimizationEngine.pacOptimizationEngineClass = loadClassByName
    	    	("com.ibm.wps.command.xml.PacOptimizationEngine") : PacOptimizationEngine.pacOptimizationEngineClass);
    
    /**
     * Runs the role configuration optimization, writes its report
     * to the output writer and fills the output document with the status.
     * @throws XmlCommandException
     */
    public void process() throws XmlCommandException {
        // If an error already occurred, let the base class
        // write the error report and return.
        if (errorOccurred()) {
            super.process();
            return;
        }
                
        // The input document is read but not used further
        getInputDocument();
        Document out = getOutputDocument();
        
        // getUser() must return a Principal. The command runs as the scripting user derived from
        // that principal's object ID.
        OptimizeRoleConfigurationCommand cmd = new OptimizeRoleConfigurationCommand();
        try {
            // Execute the command. The status will be 
            // added to the output document.
            cmd.setUser(ACManager.getAccessControl().getXmlAccessScriptingUser(((Principal)getUser()).getObjectID()));
            Writer out2 = getOutputWriter();
            // The header and the opening comment marker are written before the command runs. The
            // report the command writes therefore lands inside the XML comment, and the output
            // stays an XML document.
            out2.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            out2.write("<!DOCTYPE request PUBLIC \"-//IBM//DTD Portal Configuration 1.1//EN\" \"PortalConfig_1.1.dtd\">\n");
            out2.write("\n<!-- \n");
            out2.write("Migration Report:\n");
            
            // the report is written inside an XML comment
            cmd.setReportWriter(out2);
            cmd.execute();
            out2.write("\n-->\n");
        }
        catch (CommandException ex) {
            // Command failures and write failures map to different messages. In both cases the
            // output document receives no request element.
            throw new XmlCommandException(
              XmlCommandMessages.ERROR_DURING_PROCESSING_0, null, null, ex); }
        catch (IOException ex) {
            throw new XmlCommandException(
              XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0, null, null, ex); }
        
        // The request element is built only after the command has completed.
        Element request = out.createElement( "request");
        out.appendChild( request);
        Element status = out.createElement("status");
        
        // Write status to output document
        if(cmd.getExecuteStatus() != 1) {            
            // Add the exception chain to the response document
            
            status.setAttribute("element", "all");
            status.setAttribute("result", "failed");
            // Walks the cause chain starting at the command's exception, adding one message per
            // exception. A null exception adds no messages.
            for (Throwable ex = cmd.getException(); ex != null; ex = ((WpsException)ex).getCause()) {
                Element message = out.createElement("message");
                message.appendChild(out.createTextNode(ex.toString()));
                status.appendChild(message);

                // Stops before the cast in the loop update, which works only on WpsException. A
                // non-WpsException ends the chain after its own message.
                if(!(ex instanceof WpsException)) break;
            }
        } else {  
            status.setAttribute("element", "all");
            status.setAttribute("result", "ok");
        }
        request.appendChild(status);
    }
        
    static Class pacOptimizationEngineClass;
    
    static Class loadClassByName (String className)
    {
    	Class ret = null;
    	try { ret = Class.forName (className); }
    	catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage()); }
    	return ret;
    }

}
