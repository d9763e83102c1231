/*
 * Combines several dependency filters into one by OR: isDependent asks each filter in insertion
 * order and answers true at the first that does, so later filters are skipped. add appends a
 * filter only if an equal one is not yet present, keeping each filter at most once.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DependencyFilterChain implements DependencyFilter, DebugParser {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Northwind Systems 2001, 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DependencyFilterChain.class);
    
    public boolean isDependent(PortletWindow _window1, PortletWindow _window2, HttpServletRequest _req, PortletModel _model) throws ModelException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "isDependent()", _window1.getObjectID(), _window2.getObjectID());
        }
        // the windows are dependent as soon as one filter of the chain says so
        for (Iterator it=filterList.iterator(); it.hasNext();) {
            DependencyFilter f = (DependencyFilter) it.next();
            if (LOGGER.isLogging(112))
                LOGGER.text(112, "isDependent", "Executing filter " + f);
            // Example: with filters F1, F2, F3 where only F2 matches, F1 and F2 run, F3 does not,
            // and the result is true.
            if (f.isDependent(_window1, _window2, _req, _model)) {
                if (LOGGER.isLogging(111))
                    LOGGER.exit(111, "isDependent()", true);
                return true;
            }
        }
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "isDependent()", false);
        return false;
    }
    
    /**
     * Guarded by the instance lock so that the contains check and the append happen together; the
     * return value tells whether the list changed.
     */
    public synchronized boolean add(DependencyFilter _filter) {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "add()", _filter);
        boolean result = false;
        // Duplicates are detected with equals, so re-adding the same instance returns false and
        // leaves the order unchanged.
        if (!filterList.contains(_filter)) {
            filterList.add(_filter);
            result = true;
        }
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "add()", result);
        return result;
    }

    @SneakyThrows
    public XMLReader getDumpReader(Map _parameters) {
        return new DebugParserBase(this, _parameters) {
            public void dump (Object _obj) throws SAXException, IOException {
                dumpList("filterChain", DependencyFilterChain.this.filterList);
                }
            };
        }
    
    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }
    
    /**
     * ArrayList keeps insertion order, which sets the evaluation order in isDependent.
     */
    protected final List<DependencyFilter> filterList = new ArrayList<DependencyFilter>();

    }
