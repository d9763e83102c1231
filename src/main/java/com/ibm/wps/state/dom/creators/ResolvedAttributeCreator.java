/*
 * Attribute finder whose value comes from a Resolver macro instead of a fixed string. The
 * constructor registers the macro as its own substitute and keeps the returned element. getValue
 * reads that element's current string, so substitutions set later on the same resolver change the
 * value written.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.selectors.ResolvedAttributeValueSelector;
import com.ibm.wps.state.dom.selectors.Resolver;

public class ResolvedAttributeCreator extends AttributeCreatorBase {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ResolvedAttributeCreator.class);

    protected final Resolver.Element value;

    public ResolvedAttributeCreator(String tag, String attribute, String macro, Resolver resolver) {
        super(attribute, new ResolvedAttributeValueSelector.Filter(attribute, macro, resolver));
        // The macro starts out mapped to itself, which gives a value before any other substitution
        // is set.
        value = resolver.setSubstitute(macro, macro);
    }

    protected String getValue() {
        return value.getString();
    }
}
