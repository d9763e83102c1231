/*
 * Builds a KeyManagerInputFilter whose portlet recognition is a PortletFilter created over the
 * given ObjectIDMapper. The factory, the state, params and shared-params filters, and the
 * downstream reader are passed to the superclass unchanged.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.xml.Factory;

import java.io.IOException;

import org.xml.sax.XMLReader;

/**
 * Input filter that identifies portlets by means of a
 * {@link PortletFilter} built from the given mapper.
 */

public class DefaultKeyManagerInputFilter
    extends KeyManagerInputFilter
    implements com.ibm.wps.state.accessors.portlet.Constants
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public DefaultKeyManagerInputFilter(ObjectIDMapper aMapper,
                                 Factory aFactory,
                                 XMLReader aOut,
                                 KeyManagerFilterBase.ParamFilter aStateFilter,
                                 KeyManagerFilterBase.ParamFilter aParamsFilter,
                                 KeyManagerFilterBase.ParamFilter aSharedParamsFilter)
        throws IOException
    {
        // A fresh PortletFilter is created for each instance, so filters built with different
        // mappers do not share portlet recognition.
        super(aFactory, aStateFilter, aParamsFilter, aSharedParamsFilter,
              new PortletFilter(aMapper), aOut);
    }
}
