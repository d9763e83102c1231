/*
 * Contract for a service that hands out a guid for a given resource type; WPCPMetadata loads an
 * implementation by class name and calls it only while its cached guid is null.
 */
package com.ibm.wcm.resources;

/**
 * Interface implemented by the guid factory service 
 * 
 */
public interface IGuidFactory {
    
    public final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 " +
        "- All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";
    
    public WPCPGuid getGuid(String resourceType);
    
}
