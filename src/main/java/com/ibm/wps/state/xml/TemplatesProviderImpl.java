/*
 * Compiles XSLT stylesheets into Templates objects and caches them by the source's system ID, so
 * repeated requests for the same stylesheet reuse one compiled object. getTemplates looks in the
 * map first and compiles through the shared TransformerFactory only on a miss; a source without a
 * system ID is compiled on every call and never stored.
 */
package com.ibm.wps.state.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

/**
 * This implementation of the TemplatesProvider uses a Map to ensure the same Templates object is used for a specific XSLT
 */
public class TemplatesProviderImpl implements TemplatesProvider {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Ltd. 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with " + "Acme Ltd.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(TemplatesProviderImpl.class);

    /**
     * Keyed by system ID. Entries are never removed, so the first Templates compiled for an ID is
     * returned for as long as this provider lives.
     */
    private final Map<String, Templates> templatesMap = new HashMap<String, Templates>();

    private final TransformerFactory transformerFactory;

    /**
     * Create a new TemplatesProviderImpl using the default TransformerFactory
     */
    public TemplatesProviderImpl() {
        this(TransformerFactory.newInstance());
    }

    /**
     * Create a new TemplatesProviderImpl using the supplied TransformerFactory
     */
    public TemplatesProviderImpl(TransformerFactory transformerFactory) {
        super();
        // With assertions disabled, a null factory is accepted here and only fails at the first
        // compile.
        assert transformerFactory != null;
        this.transformerFactory = transformerFactory;
    }

    /**
     * Synchronized so the lookup and the put happen together: if a second thread asks for the same
     * uncached ID, it waits and then finds the first thread's entry instead of compiling again.
     */
    synchronized public Templates getTemplates(Source source) throws TransformerConfigurationException {
        final boolean logEntry = LOGGER.isLogging(111);
        if (logEntry) {
            LOGGER.entry(111, "getTemplates", source, source.getSystemId());
        }

        Templates templates = null;

        final String systemId = source.getSystemId();
        // Without a system ID there is no cache key.
        if (systemId == null) {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getTemplates", "Creating a new Templates object as no system ID is available.");
            }

            templates = transformerFactory.newTemplates(source);
        } else {
            templates = templatesMap.get(systemId);
            if (templates != null) {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getTemplates", "Templates object found in internal map.");
                }
            } else {
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "getTemplates", "Creating a new Templates object.");
                }
                templates = transformerFactory.newTemplates(source);
                // If newTemplates throws, this put is never reached, so nothing is cached and the
                // next call for that ID tries to compile again.
                templatesMap.put(systemId, templates);
            }
        }

        if (logEntry) {
            LOGGER.exit(111, "getTemplates", templates);
        }
        return templates;
    }

}
