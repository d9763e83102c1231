package com.ibm.wps.pe.pc.std.cs.information;

import java.util.Collection;

import org.apache.pluto.services.ContainerService;

/**
 * Reports feature information separately for standard and legacy portlets. Both collections are
 * raw, leaving the element type to the implementation.
 */
public interface EnvironmentInformationService extends ContainerService 
{
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    /**
     * Return all the standard portlet feature information
     * 
     * @return the portlet feature information
     */
    Collection getStdFeatureInformation();

    /**
     * Return all the legacy portlet feature information
     * 
     * @return the legacy portlet feature information
     */
    Collection getLegacyFeatureInformation();
}
