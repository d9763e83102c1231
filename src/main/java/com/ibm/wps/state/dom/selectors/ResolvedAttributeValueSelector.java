/*
 * Selects nodes whose attribute of a fixed name holds a value taken from a Resolver. The
 * constructor passes name and value through STRING_FACTORY, then the Filter registers the value
 * with the resolver and keeps the returned Resolver.Element. accept reads that element's string on
 * every call and compares it with the node's attribute value using Hash.equals, so the expected
 * value is looked up at match time rather than fixed at construction.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.Hash;
import com.ibm.wps.state.utils.StringFactory;
import com.ibm.wps.state.utils.StringProvider;

import org.xml.sax.Attributes;

public class ResolvedAttributeValueSelector extends SelectorBase
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    public static class Filter implements NodeFilter
    {
        protected final String name;
        protected final Resolver.Element substitute;

        public Filter(String name, String value, Resolver resolver)
        {
            this.name = name;

            // The value is passed as both arguments of setSubstitute.
            this.substitute = resolver.setSubstitute(value, value);
        }

        public boolean accept(Node node, DocumentModel documentModel)
        {
            Attributes atts = documentModel.getAttributes(node);
            if (atts != null)
            {
                int index = atts.getIndex(name);
                // Only reached when the named attribute exists; an absent attribute or a null
                // attribute set gives false.
                if (index >= 0)
                    return Hash.equals(substitute.getString(), atts.getValue(index));
            }
            return false;
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResolvedAttributeValueSelector.class);
    protected final static StringFactory STRING_FACTORY = StringProvider.SINGLETON;

    public ResolvedAttributeValueSelector(String name, String value, Resolver resolver)
    {
        super(new Filter(STRING_FACTORY.get(name), STRING_FACTORY.get(value), resolver));
    }
}
