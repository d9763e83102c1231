/*
 * Base for request steps that run one command instead of processing configuration items. process
 * writes an XML header, a DOCTYPE and an opening comment to the output writer. It then lets the
 * subclass's trigger write its report inside that comment, closes the comment, and adds a request
 * element holding one status element, ok or failed, to the output document. If an earlier error is
 * recorded, the trigger is skipped and the inherited process runs instead.
 */
package com.ibm.wps.command.xml;

import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class TriggerEngine extends Engine {
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
          "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. " + 
          "2001, 2005 - All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or disclosure " +
          "restricted by GSA ADP Schedule Contract with Example Corp.";

   
    private static final Logger logger = LogManager.getLogManager().getLogger(TriggerEngine.class);
    
    // no trigger is run if an error occurred earlier
    public void process () throws XmlCommandException {
        // The trigger path runs only when no error was recorded before this step.
        if (errorOccurred ())
            super.process ();
        else  {
            // Called for its side effect only; the returned document is not used.
            getInputDocument (); // make sure the input is loaded
            Document output = getOutputDocument ();
            boolean success = false;
            Exception triggerException = null;
            
            try {
            	Writer out = getOutputWriter ();
            	out.write ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            	out.write("<!DOCTYPE request PUBLIC \"-//IBM//DTD Portal Configuration 1.1//EN\" \"PortalConfig_1.1.dtd\">\n");
            	out.write ("\n<!-- \n");
            	out.write ("Execution Report:\n");
            	triggerException = null;
            	// A WpsException or IOException from trigger or any write is rethrown as an
            	// XmlCommandException with the cause attached. In that case the comment is left
            	// unclosed and the status report below is not built.
            	success = trigger (out);
            	out.write ("\n-->\n");
            } catch (WpsException ex) {
            	success = false;
            	triggerException = ex;
                throw new XmlCommandException
                    (XmlCommandMessages.ERROR_DURING_PROCESSING_0,
                     null, null, ex);
            } catch (IOException ex) {
            	success = false;
            	triggerException = ex;
                throw new XmlCommandException
                    (XmlCommandMessages.ERROR_PROCESSING_RESOURCE_0,
                     null, null, ex);
            }
            
            // create a simple status report
            Element request = output.createElement ("request");
            output.appendChild (request);
            
            Element status2 = output.createElement ("status");
            // With the catches rethrowing, this branch is reached only when trigger returned false
            // normally.
            if (!success) {
            	status2.setAttribute ("element", "all");
            	status2.setAttribute ("result", "failed");
            	
            	// one message per exception in the cause chain
            	for (Throwable ex = triggerException;
            			ex != null;
            			ex = (ex instanceof WpsException) ? ((WpsException)ex).getCause() : null) {
            		Element message = output.createElement ("message");
            		message.appendChild (output.createTextNode (ex.toString ()));
            		status2.appendChild (message);
            		
            		if (!(ex instanceof WpsException))
            			break;
            	}
            } else {
            	status2.setAttribute ("element", "all");
            	status2.setAttribute ("result", "ok");
            }
            request.appendChild (status2);
        }
    }
    
    /**
     * Implementations run their command, write its report to out and return whether it succeeded.
     * out is inside an open XML comment, so the report must not contain "--".
     */
    protected abstract boolean trigger (Writer out)
        throws WpsException;


}
