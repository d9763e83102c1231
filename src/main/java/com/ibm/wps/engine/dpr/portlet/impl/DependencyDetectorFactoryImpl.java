/*
 * Builds two dependency detectors once in init and hands one of them out per request: the action
 * detector checks every configured filter, while the render detector checks only the
 * portlet-application filter. getDependencyDetector picks between them from a request attribute,
 * so init must run first; until then both fields are null and null is returned. A debug reader can
 * dump both detectors.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.engine.dpr.portlet.DependencyDetector;
import com.ibm.wps.engine.dpr.portlet.DependencyDetectorFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DependencyDetectorFactoryImpl implements DependencyDetectorFactory, Initializable, DebugParser {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Northwind Systems 2001, 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DependencyDetectorFactoryImpl.class);
    
    public DependencyDetector getDependencyDetector(HttpServletRequest _req) {
        DependencyDetector dep;

        // The attribute is read as a Boolean; when it is absent or false the request is treated as
        // a render request, so only an explicit TRUE selects the action detector.
        Boolean isAction = (Boolean) _req.getAttribute("com.ibm.wps.engine.PortletActionRequest");
        if (isAction != null && isAction.booleanValue()) {
            dep = actionDet;
        } else {
            dep = renderDet;
        }

        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "getDependencyDetector()", dep);
        return dep;
    }

    public void init(Properties _initProperties) throws InvalidPropertyException, MissingPropertyException, SelectorException {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "init()", _initProperties);
        
        // Each filter is created once here and shared by every request that uses these detectors.
        ProcessActionDependencyFilter source = new ProcessActionDependencyFilter();
       
        ProcessEventDependencyFilter events = new ProcessEventDependencyFilter();
        
        PortletApplicationDependencyFilter portletApps = new PortletApplicationDependencyFilter();
        
        SharedSessionDependencyFilter session = new SharedSessionDependencyFilter();
        
        DependencyFilterChain chain = new DependencyFilterChain();
        // Order matters because the chain stops at the first filter that reports a dependency, so
        // the process-action filter is consulted first and the shared-session filter last.
        chain.add(source);
        chain.add(events);
        chain.add(portletApps);
        chain.add(session);
        DependencyFilterChain renderOnly = new DependencyFilterChain();
        // The same portlet-application filter instance sits in both chains; the render chain holds
        // only this one.
        renderOnly.add(portletApps);
        
        actionDet = new DependencyDetectorOnFilter(chain);
        renderDet = new DependencyDetectorOnFilter(renderOnly);
        
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "init()");
        }

    @SneakyThrows
    public XMLReader getDumpReader(Map _parameters) {
        // The anonymous parser dumps the two detectors under fixed names and ignores the object
        // passed to dump.
        return new DebugParserBase(this, _parameters) {
            public void dump (Object _obj) throws SAXException, IOException {
                dumpObject("actionDependencyDetector", DependencyDetectorFactoryImpl.this.actionDet);
                dumpObject("renderDependencyDetector", DependencyDetectorFactoryImpl.this.renderDet);
                }
            };
        }
    
    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }

    /*---------------------------------------------------------------------------
     * Properties
     *---------------------------------------------------------------------------*/
    protected DependencyDetector actionDet;
    protected DependencyDetector renderDet;
    }
