package com.ibm.wps.state.parsers.misc;

import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * Both parse variants take the raw servlet request. The boolean one lets the caller decide on
 * lookup. Failures surface as InputMediatorException or IOException.
 */
public interface VirtualPortalIDParser {
    
    /**
     * Sets the VirtualPortalIdentificationService
     * 
     * @param vpids
     */
    public void setHandler(VirtualPortalIdentificationService vpids);
    
    /**
     * Looks up the virtual portal identifier for the request.
     */
    public void parse(HttpServletRequest hreq) throws InputMediatorException, IOException;
    
    /**
     * Looks up the virtual portal identifier for the request.
     * @param hreq
     * @param lookup
     * @throws InputMediatorException
     * @throws IOException
     */
    public void parse(HttpServletRequest hreq, boolean lookup) throws InputMediatorException, IOException;
    
}
