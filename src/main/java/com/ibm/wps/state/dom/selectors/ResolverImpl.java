/*
 * Keeps a map from each name to a mutable Element that holds its current substitute. Setting a
 * substitute for a name that is already present updates that same Element in place. Any holder of
 * an earlier returned Element, such as the filter in ResolvedNameSelector, therefore sees the new
 * string.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of the Resolver interface
 */
public class ResolverImpl implements Resolver
{
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     * Simple implementation of the Resolver.Element interface
     */
    protected static class ElementImpl implements Resolver.Element
    {
        /**
         * Mutable so that setSubstitute can change the value every holder of this element reads.
         */
        protected String subst;

        public ElementImpl(String subst)
        {
            this.subst = subst;
        }

        public String getString()
        {
            return subst;
        }

        public void setString(String s)
        {
            subst = s;
        }
    }

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResolverImpl.class);


    /**
     * Dictionary holding the mappings
     */
    protected final Map substitutes = new HashMap();


    /**
     * Example: setSubstitute("a","a") followed by setSubstitute("a","b") returns the same Element
     * both times, and its getString() then gives "b". HashMap accepts a null name as a key.
     */
    public Element setSubstitute(String name, String substitute)
    {
        ElementImpl substituteElement = (ElementImpl)substitutes.get(name);
        if (substituteElement == null)
        {
            substituteElement = new ElementImpl(substitute);
            substitutes.put(name, substituteElement);
        }
        else
        {
            substituteElement.setString(substitute);
        }

        return substituteElement;
    }
}
