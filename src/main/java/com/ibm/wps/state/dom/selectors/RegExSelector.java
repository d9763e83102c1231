/*
 * Selects nodes whose node name fully matches a regular expression compiled once at construction.
 * Instances are made directly and not cached.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.regex.Pattern;

public class RegExSelector extends SelectorBase 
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
            // An invalid expression makes construction throw PatternSyntaxException.
            this.pattern = Pattern.compile(regEx);
        }

        public boolean accept(Node node, DocumentModel documentModel)
        {
            // matches needs the whole name to fit, e.g. "port.*" accepts "portlet" but not
            // "myportlet".
            return pattern.matcher(node.getNodeName()).matches();
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RegExSelector.class);

    public RegExSelector(String regEx)
    {
        super(new Filter(regEx));
    }
}
