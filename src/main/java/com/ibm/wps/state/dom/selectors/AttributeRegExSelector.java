/*
 * Selects nodes having at least one attribute whose qualified name matches a regular expression.
 * The pattern is compiled once when the selector is built, and Filter.accept scans the node's
 * attributes, stopping at the first match. Unlike the name and value selectors, instances are
 * built directly and not cached.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.regex.Pattern;

import org.xml.sax.Attributes;

public class AttributeRegExSelector extends SelectorBase
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static class Filter implements NodeFilter
    {
        protected final Pattern pattern;

        public Filter(String regEx)
        {
            // An invalid expression makes Pattern.compile throw PatternSyntaxException here, so
            // construction fails.
            this.pattern = Pattern.compile(regEx);
        }

        public boolean accept(Node node, DocumentModel documentModel)
        {
            Attributes atts = documentModel.getAttributes(node);
            if (atts != null)
            {                
                for (int i=0, length = atts.getLength(); i<length; i++)
                {
                    String qName = atts.getQName(i);
                    // matches needs the whole qualified name to fit, so the pattern "id" accepts
                    // the name "id" but not "xml:id".
                    if (pattern.matcher(qName).matches())
                        return true;
                }
            }
            return false;
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(AttributeRegExSelector.class);

    public AttributeRegExSelector(String regEx)
    {
        super(new Filter(regEx));
    }
}
