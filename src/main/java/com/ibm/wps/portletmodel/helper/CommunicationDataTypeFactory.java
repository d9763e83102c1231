package com.ibm.wps.portletmodel.helper;

import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.portletmodel.CommunicationDataTypeImpl;

import java.util.Collection;

import javax.xml.namespace.QName;

/**
 * Factory for creating datatypes.
 */
public class CommunicationDataTypeFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Avoid instance creation.
     */
    private CommunicationDataTypeFactory() {
    }

    /**
     * Creates a new internal data type object.
     * 
     * @param pProperty
     *            the property descriptor the data type to create is based on
     * @return a newly created data type object
     */
    public static CommunicationDatatype createDataType(PBPortletProperty pProperty) {
        // Each call builds a new data type from the property's Java class, a qualified name
        // (property namespace plus property type) and the namespace aliases; nothing is cached or
        // shared.
        String javaClass = pProperty.getJavaClass();
        QName qName = new QName(pProperty.getNamespace(), pProperty.getPropertyType());
        Collection aliases = pProperty.getNamespaceTypeAliases();
        return new CommunicationDataTypeImpl(javaClass, qName, aliases);
    }
}
