/*
 * Wraps a VirtualPortalMappingException in a SAXException so it can be thrown from SAX handler
 * methods, with the original kept reachable and typed through getParent. Unlike the
 * string-representation wrapper, it forwards no localized text or message. Those come from
 * SAXException's own handling of the embedded exception.
 */
package com.ibm.wps.state.accessors.mappers.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.logging.Helper;

import org.xml.sax.SAXException;

public class SAXVirtualPortalMappingException extends SAXException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, "+
		"5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
		"by GSA ADP Schedule Contract with Acme Software.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(SAXVirtualPortalMappingException.class);

    protected final VirtualPortalMappingException parent;

    public SAXVirtualPortalMappingException(VirtualPortalMappingException parent) {
        super(parent);
        this.parent = parent;
        // Called once super(parent) has stored parent, matching the order used by the other SAX
        // wrappers.
        Helper.assertCause(this, parent);
    }

    public VirtualPortalMappingException getParent() {
        return parent;
    }

}
