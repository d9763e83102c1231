/*
 * Turns a single dependency filter into a detector: for one target window it tests every other
 * window of the page against the filter and reports each match to the collector. The filter is
 * fixed at construction and used unchanged for every call.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.engine.dpr.portlet.DependencyCollector;
import com.ibm.wps.engine.dpr.portlet.DependencyDetector;
import com.ibm.wps.engine.dpr.portlet.exceptions.DependencyDetectorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DependencyDetectorOnFilter implements DependencyDetector, DebugParser {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Northwind Systems 2001, 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DependencyDetectorOnFilter.class);
    
    public DependencyDetectorOnFilter(DependencyFilter _filter) {
        filter = _filter;
    }
    
    public void execute(DependencyCollector _collector, PortletWindow _window, List<PortletWindow> _allWindowsInPage, PortletModel _model, HttpServletRequest _req) throws DependencyDetectorException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "execute()", new Object[]{_collector, _window, _allWindowsInPage, _req});
        }
        
        try {
            // Example: for page windows A, B, C and target B, only A and C are tested, each as the
            // first argument with B as the second; windows that match are added in page order.
            for (Iterator it=_allWindowsInPage.iterator(); it.hasNext();) {
                PortletWindow pw = (PortletWindow) it.next();
                ObjectID pwID = pw.getObjectID();
                // Windows are compared by ObjectID equality, so the target is never reported as
                // depending on itself.
                if (!((Object) pwID).equals(_window.getObjectID())) {
                    if (filter.isDependent(pw, _window, _req, _model)) {
                        if (LOGGER.isLogging(111))
                            LOGGER.text(111, "execute()", "Adding portlet window {0}", new Object[]{pwID}); 
                        _collector.addDependant(pw.getObjectID());
                    }
                }
            }
        } catch (ModelException me) {
            // A model failure aborts the loop as an unchecked exception rather than a
            // DependencyDetectorException; windows already added stay in the collector.
            throw new IllegalStateException(me);
        }
        
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "execute()", _collector.getDependants().size());

    }

    @SneakyThrows
    public XMLReader getDumpReader(Map _parameters) {
        // The dump lists only the wrapped filter.
        return new DebugParserBase(this, _parameters) {
            public void dump (Object _obj) throws SAXException, IOException {
                dumpObject("dependencyFilter", DependencyDetectorOnFilter.this.filter);
                }
            };
        }
    
    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }
    
    protected final DependencyFilter filter;
}
