/*
 * Output-side counterpart to the input filter: it builds a KeyManagerOutputFilter with a
 * PortletFilter over the mapper and the given root element. It also implements XMLWriter by
 * forwarding setWriter and reset to the same writer object it hands to the superclass, so
 * redirecting output goes through that writer.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;

public class DefaultKeyManagerOutputFilter
    extends KeyManagerOutputFilter
    implements XMLWriter
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger LOGGER = LogManager
            .getLogManager().getLogger(
                    DefaultKeyManagerOutputFilter.class);

    /**
     * Treats an element as a parameter only when its local name equals "param"; the namespace,
     * qualified name and attributes are ignored.
     */
    protected static class RenderParamFilter implements KeyManagerFilterBase.ParamFilter
    {
        public boolean accept(String namespaceURI, String localname, String qName, Attributes atts)
        {
            return Constants.PARAM.equals(localname);
        }
    }

    /**
     * Holds the same object passed to the superclass constructor as aWriter; it is kept here
     * because the XMLWriter calls below need it.
     */
    protected XMLWriter delegate;

    public DefaultKeyManagerOutputFilter(ObjectIDMapper aMapper, Factory aFactory,
                                         XMLWriter aWriter, int aLevel,
                                         KeyManagerFilterBase.ParamFilter aFilter, KeyManagerFilterBase.ParamFilter aSharedFilter, String aRootElement)
    throws IOException
    {
        super(aFactory, aFilter, aSharedFilter, aRootElement, new PortletFilter(aMapper),
                aWriter, aLevel);
        this.delegate = aWriter;
    }

    /**
     * Returns whatever the wrapped writer returns; this class keeps no writer state of its own.
     */
    public ResettableWriter setWriter(ResettableWriter aWriter) throws IOException
    {
        return delegate.setWriter(aWriter);
    }

    public Writer reset(Writer aWriter) throws IOException
    {
        return delegate.reset(aWriter);
    }
}
