/*
 * Collects a set of verb strings through addVerb and addVerbs and exposes that set through
 * getVerbs. For debugging output, getDumpReader returns a DebugParserBase reader that dumps the
 * set under the name "verbs", and toString delegates to Helper.toString.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Bean class for POC Servlet options.
 */
public class OptionsBean implements DebugParser {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected static final int LOG_LEVEL = 111;

    /**
     * Logger instance.
     */
    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(OptionsBean.class);

    /* ////////////////////////////> Instance Data <///////////////////////////////////////// */

    private final Set<String> verbs = Collections.newHashSet();

    /* ////////////////////////////> Public Methods <///////////////////////////////////////// */

    /**
     * @param aVerb verb to add
     */
    public void addVerb(String aVerb) {
        // The backing set ignores duplicates, so adding the same verb twice leaves a single entry.
        verbs.add(aVerb);
    }

    /**
     * @param aVerbs verbs to add
     */
    public void addVerbs(Collection<String> aVerbs) {
        // A null collection causes addAll to throw NullPointerException.
        verbs.addAll(aVerbs);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return Helper.toString(this);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map options) {
        return new DebugParserBase(this, options) {
            public void dump(Object anObj) throws SAXException, IOException {
                // The set is read when dump runs, not when the reader is created, so verbs added
                // after getDumpReader still appear in the output.
                dumpObject("verbs", verbs);
                return;
            }
        };
    }

    /**
     * @return Returns the verbs.
     */
    public Set<String> getVerbs() {
        // Returns the internal set itself, so a caller that modifies it changes this bean.
        return verbs;
    }
}
