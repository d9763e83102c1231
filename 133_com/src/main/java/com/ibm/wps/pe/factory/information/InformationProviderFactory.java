package com.ibm.wps.pe.factory.information;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.Factory;
import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.StaticInformationProvider;

/**
 * Factory for the DynamicInformationProvider and StaticInformationProvider.
 */
public interface InformationProviderFactory extends Factory
{
    /**
     * Standard provider types, as opposed to the legacy ones in LegacyInformationProviderFactory.
     * The static provider needs no arguments. The dynamic one is built for one request and
     * response pair.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * Get a Static Information Provider.
     * 
     * @return a Static Information Provider.
     */    
    public StaticInformationProvider getStaticProvider();
    
	/**
     * This methods returns the DynamicInformationProvider for the given request and response.
     * 
     * @param request Servlet request to process
     * @param response Servlet response to process
     * 
     * @return DynamicInformationProvider for the request/response.
     */    
	public DynamicInformationProvider getDynamicProvider(HttpServletRequest request, HttpServletResponse response);	  
}
