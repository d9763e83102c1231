package com.ibm.wps.command.xml;

import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.parsers.ParserAccessorFactory;
import com.ibm.wps.state.parsers.misc.VirtualPortalIDParser;
import com.ibm.wps.state.services.StateManagerService;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;

/**
 * Class used to do the necessary work for parsing the virtual portal id.
 */
public class XmlAccessVpParserWrapper {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Decodes the url using the virtual portal parser in state manager services.
     * Sets the necessary objects.
     * @param req the HttpServletRequest.
     * @param handler the VirtualPortalIdentificationService used to set the state.
     * @exception InputMediatorException
     * @exception SAXException
     * @exception IOException
     * @exception InvalidStringRepresentationException
     * @exception UnknownAccessorTypeException
     * @exception CannotInstantiateAccessorException
     * @exception StateManagerException
     */
    public static void decodeURL(HttpServletRequest req, 
                                 VirtualPortalIdentificationService handler)
    throws InputMediatorException, 
           SAXException, 
           IOException, 
           InvalidStringRepresentationException, 
           UnknownAccessorTypeException, 
           CannotInstantiateAccessorException, 
           StateManagerException {
           
        StateManagerService service = (StateManagerService)ServiceManager.getService(
				StateManagerService.class, true);
        
		ParserAccessorFactory parsers = service.getStateManager().
			getAccessorFactory (ParserAccessorFactory.class);
        
		// A new parser is created per call, so the handler set on it belongs to this request only.
		VirtualPortalIDParser vpParser = parsers.newVirtualPortalIDParser ();
		// Must come before parse, the step that reads req and produces what the handler receives.
		vpParser.setHandler (handler);
        
		vpParser.parse (req);        
    }
    
}
