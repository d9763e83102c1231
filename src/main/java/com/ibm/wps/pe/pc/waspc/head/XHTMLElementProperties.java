package com.ibm.wps.pe.pc.waspc.head;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * XHTMLElementProperties contains information about an element's multiplicity
 * within the context of a markup head section -- that is, about how many times
 * it can or should appear. An entry of -1 should be interpreted as "arbitrary".
 * Assume that an element has an arbitrary number of occurrences in the absense
 * of mapping in class.
 * </p>
 */
public final class XHTMLElementProperties {
    	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private XHTMLElementProperties() {
        // not constructible
    }

    private static Map<String, Integer> _multiplicity;
    static {
        // title and base allow one occurrence, and -1 marks arbitrary. prioritize() merges the
        // elements of several windows only when the value is below 1.
        _multiplicity = new HashMap<String, Integer>(HeadMarkupAggregator.ALL_TAGS.length);
        _multiplicity.put("title", 1);
        _multiplicity.put("base", 1);
        _multiplicity.put("meta", -1);
        _multiplicity.put("script", -1);
        _multiplicity.put("style", -1);
        _multiplicity.put("link", -1);
    }

    /**
     * <p>
     * retrieve the multiplicity of the XHTML element identified by
     * <code>elementName</code>.
     * </p>
     * 
     * @param elementName
     *            the tag name of the element in question
     * @return return an integer corresponding to the number of occurrences of this element which may exist in a tag section.
     */

    public static int getMultiplicity(final String elementName) {
        final Integer value = _multiplicity.get(elementName);
        // Names without an entry, including null, give -1. They are treated as arbitrary, and
        // every window's elements are kept.
        return (value == null) ? -1 : value;
    }
}
