/*
 * Name mapper whose mappings are loaded during construction, by reading the given mapping file
 * through the inherited readDefaultNameMappingsFromDTD.
 */
package com.ibm.wps.state.parsers;

import com.ibm.portal.ObjectID;

public class DefaultNameMapper extends NameMapperImpl {
    
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "+
    "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "+
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public DefaultNameMapper(String aMappingXMLFile, ObjectID aNameMapperID) throws java.io.IOException,  
                                                                                org.xml.sax.SAXException {
        super(aNameMapperID);
        // Runs after the superclass stores the ID; an IOException or SAXException here aborts
        // construction, so no instance is returned.
        readDefaultNameMappingsFromDTD(aMappingXMLFile); 
    }
}
