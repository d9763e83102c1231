package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.Hash;

/**
 * Selects the children with a specific name. The names are first resolved
 * against a resolver to support a form of symbolic paths.
 * 
 */
public class ResolvedNameSelector extends SelectorBase
{
	static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResolvedNameSelector.class);


    /**
     * Filter used to limit the nodes returned
     */
    private static class Filter implements NodeFilter
    {
        protected final Resolver.Element substitute;

        public Filter(String name, Resolver resolver)
        {
            // Registers the name as its own default substitute and keeps the returned Element.
            // With ResolverImpl the Element is shared per name, so a later setSubstitute for this
            // name changes what this filter matches. Registering resets any earlier substitute for
            // the name back to the name itself.
            substitute = resolver.setSubstitute(name, name);
        }

        /**
         * Checks if a node has the name.
         * @param node Node to check
         * @param model Document model used to access the node
         * @return <code>true</code> if the node has the name, <code>false</code> else.
         */
        public boolean accept(Node node, DocumentModel model)
        {
            // The substitute is read on every call rather than copied in the constructor, so
            // substitutions made after construction apply.
            return Hash.equals(substitute.getString(), node.getNodeName());
        }
    }

    public ResolvedNameSelector(String name, Resolver resolver)
    {
        super(new Filter(name, resolver));
    }
}
