/*
 * Selects nodes having an attribute whose name comes from a Resolver. The Filter registers the
 * local name with the resolver once and keeps the returned Resolver.Element. It reads the
 * element's string on each accept call, so the name tested is whatever the element holds at match
 * time.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.Attributes;

public class ResolvedAttributeNameSelector extends SelectorBase
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static class Filter implements NodeFilter
    {
        protected final Resolver.Element substitute;

        public Filter(String localName, Resolver resolver)
        {
            // The local name is passed as both arguments of setSubstitute.
            this.substitute = resolver.setSubstitute(localName,localName);
        }

        public boolean accept(Node node, DocumentModel documentModel)
        {
            Attributes atts = documentModel.getAttributes(node);
            // No attribute set means no match.
            return atts != null && atts.getIndex(substitute.getString()) >= 0;
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResolvedAttributeNameSelector.class);

    public ResolvedAttributeNameSelector(String localName, Resolver resolver)
    {
        super(new Filter(localName,resolver));
    }
}
