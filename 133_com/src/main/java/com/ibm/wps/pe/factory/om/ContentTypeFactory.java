/*
 * Declares how content type objects are built from a title and a collection of modes, in a
 * standard and a legacy form. FactoryAccess fetches one implementation through FactoryManager into
 * a static field and forwards both of its content type helpers to it.
 */
package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.definition.ContentType;

import java.util.Collection;

import org.apache.pluto.factory.Factory;

/**
 * Content type factory interface.
 */
public interface ContentTypeFactory extends Factory {

    public static final String COPYRIGHT =
            "Licensed Materials - Property of Example, " +
            "5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";

    public ContentType getStdContentType(String title, Collection modes);

    public ContentType getLegacyContentType(String title, Collection modes);

}
