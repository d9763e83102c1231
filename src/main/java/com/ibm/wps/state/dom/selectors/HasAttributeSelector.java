/*
 * Selects nodes that carry at least one attribute, of any name. Its Filter holds no state, so one
 * shared instance, SINGLETON, serves every caller and the constructor is private.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;

import org.xml.sax.Attributes;

public class HasAttributeSelector extends SelectorBase
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static class Filter implements NodeFilter
    {
        public boolean accept(Node node, DocumentModel documentModel)
        {
            Attributes atts = documentModel.getAttributes(node);
            // A missing attribute set and an empty one both count as no match.
            if (atts != null)
                return atts.getLength() > 0;
            return false;
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(HasAttributeSelector.class);

    public static final PathSelector SINGLETON = new HasAttributeSelector();

    private HasAttributeSelector()
    {
        super(new Filter());
    }
}
