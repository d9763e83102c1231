/*
 * Turns any virtual portal ID in the state into an error. The reader inherited from VpIDFactory
 * still reads the text and emits the virtual-portal element, but this subclass overrides element
 * so that process throws NlsVpIDDisabledException for the ID. Writing is inherited from
 * VpIDFactory without change.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.accessors.mappers.exceptions.SAXVirtualPortalMappingException;
import com.ibm.wps.state.inputmediators.Constants;
import com.ibm.wps.state.nls.parsers.exceptions.NlsVpIDDisabledException;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A {@link Factory} for {@link XMLReader}s producing exceptions
 * in the functional area of the VPMgr..
 */

public class VpIDDisabledFactory
    extends VpIDFactory
    implements Constants
{
    private static final String _COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    protected class VpDisabledReader extends VpIDFactory.VpReader
    {
        protected VpDisabledReader()
        {
            super();
        }

        /**
         * The inherited parse calls this with the element name and the id attribute. Any
         * VirtualPortalMappingException from process is wrapped in
         * SAXVirtualPortalMappingException so it can leave through the SAX signature. Because the
         * throw happens here, endDocument is never reached, and empty input emits no element and
         * so raises no error.
         */
        public void element(String namespace, Attributes attrs) throws SAXException
        {
            // Catch VirtualPortalMappingException & re-throw as SAXVirtualPortalMappingException
            try {
                process(attrs.getValue("id"));
            } catch (VirtualPortalMappingException ex) {
                throw new SAXVirtualPortalMappingException(ex);
            }
        }

        /**
         * Rejects every value without any condition.
         */
        protected void process(String value) throws VirtualPortalMappingException
        {
            throw new NlsVpIDDisabledException(value);
        }
    }

    public VpIDDisabledFactory(ObjectID objectID)
    {
        super(objectID);
    }

    public XMLReader newXMLReader() throws IOException
    {
        return new VpDisabledReader();
    }
}
