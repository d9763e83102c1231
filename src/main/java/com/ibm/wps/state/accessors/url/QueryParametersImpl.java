/*
 * Collects query parameters in insertion order and replays them to a visitor. Names and values
 * live in one list: each name sits at an even index with its value right after it, so the list
 * always has even length. Duplicate names are kept as separate pairs.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Query parameters kept as a flat list of alternating names and values.
 */
public class QueryParametersImpl implements QueryParameters, DebugParser {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
        + " (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with Example Vendor.";
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(QueryParametersImpl.class);

    /**
     * Flat name and value list; for example, adding (a, 1) then (b, 2) gives [a, 1, b, 2].
     */
    protected final List<String> params = Collections.newList();

    /**
     * Add the specified parameter to the list of parameters.
     *
     * @param param the name of the parameter (not null)
     * @param value the value of the parameter (not null)
     */
    public void addParameter(String param, String value) {
        // These checks run only when assertions are enabled; otherwise a null is stored as it is.
        assert param != null;
        assert value != null;

        params.add(param);
        params.add(value);
    }

    public boolean isEmpty() {
        return params.isEmpty();
    }

    /**
     * Empties the list so the object can be reused.
     */
    public void reset() {
        params.clear();
    }

    public void visit(Visitor visitor) throws IOException {
        // Steps by two so each pair is passed once: for [a, 1, b, 2] the visitor gets
        // onParameter(a, 1) then onParameter(b, 2).
        for (int i = 0, len = params.size(); i < len; i += 2) {
            String param = params.get(i);
            String value = params.get(i + 1);
            visitor.onParameter(param, value);
        }
    }

    public XMLReader getDumpReader(Map config) {
        return new DebugParserBase(this, config) {
            @Override
            public void dump(Object obj) throws SAXException, IOException {
                dumpObject("parameters", params);
            }
        };
    }
}
