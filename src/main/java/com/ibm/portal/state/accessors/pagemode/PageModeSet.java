package com.ibm.portal.state.accessors.pagemode;

import com.ibm.utilities.collections.stl.Functional;

import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Support for {@link Set}s of {@link PageMode} enumeration values.
 */
public abstract class PageModeSet
{
    /**
     * Only static members follow. QNAME reuses PageMode.QNAME, so a set of page modes is kept
     * under the same public render parameter name as a single PageMode.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, 5724-I29 " +
                                              "and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. " +
                                              "US Government Users Restricted Rights - " +
                                              "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                              "Contract with Example Corp.";
    
    /**
     * QNAME for the set of PageMode values, same as {@link PageMode#QNAME}.
     */
    public static final QName QNAME = PageMode.QNAME;


    /**
     * Serializer for PageMode sets.
     */
    public static final Functional.Serializer<Set<? extends PageMode>, String[]> serializer =
                    Functional.setSerializer(PageMode.serializer);


    /**
     * Deserializer/valueOf for PageMode sets.
     */
    public static final Functional.UnaryOperator<? super String[], ? extends Set<? extends PageMode>> valueOf = serializer.getDeserializer();
}
