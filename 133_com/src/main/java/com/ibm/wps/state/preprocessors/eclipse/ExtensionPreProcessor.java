/*
 * Runs every PreProcessor registered under a JNDI extension point, in list order, against the same
 * request and StateHolderController. The constructor creates one InitialContext, and each process
 * call looks the extension list up through it again, so changes to the registered list are seen on
 * every request. A naming failure becomes an NlsPreProcessorException, while an exception from an
 * extension stops the remaining ones and propagates unchanged. The class also supplies a debug
 * dump reader that reports the held context.
 */
package com.ibm.wps.state.preprocessors.eclipse;

import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An implementation of <code>PreProcessor</code> that utilizes the Eclipse extension point
 * {@link #JNDI_EXTENSION_POINT_ID}. It looks up the <code>List</code> of <code>PreProcessor</code>
 * s and calls each one.
 */
public class ExtensionPreProcessor implements PreProcessor, DebugParser {
    public static final String      COPYRIGHT                      = "Licensed Materials - Property of Sample Works, 5724-E76 and 5655-R17, (C) Copyright Sample Works 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";

    // Log configuration.
    protected static final Logger   LOGGER                         = LogManager.getLogManager().getLogger(
                                                                           ExtensionPreProcessor.extensionPreProcessorClass == null
                                                                                   ? (ExtensionPreProcessor.extensionPreProcessorClass = loadClass("com.ibm.wps.state.preprocessors.eclipse.ExtensionPreProcessor"))
                                                                                   : ExtensionPreProcessor.extensionPreProcessorClass);
    /**
     * Level passed to every entry, exit and text call in this class; isLogging is checked once per
     * method and the result reused.
     */
    protected static final int      LOG_LEVEL                      = 111;

    /** JNDI name of the extension point. */
    protected static final String   JNDI_EXTENSION_POINT_ID        = "portal:extensions/com.ibm.portal.model.PreProcessor";

    /** {@link #JNDI_EXTENSION_POINT_ID} as <code>Name</code>. */
    protected static Name           JNDI_EXTENSION_POINT_ID_NAME   = null;
    static {
        // If parsing the name fails, the stack trace is printed and the Name field stays null.
        try {
            JNDI_EXTENSION_POINT_ID_NAME = new CompositeName(JNDI_EXTENSION_POINT_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The <code>InitialContext</code> needed for the JNDI lookups */
    private final Context           ctx;

    /**
     * Creates a new <code>ExtensionPreProcessor</code>.
     * 
     * @throws NamingException
     *             if anything goes wrong with <code>InitialContext</code>
     */
    public ExtensionPreProcessor() throws NamingException {
        // Entry is logged with the extension point id, and exit with the created context.
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging)
            LOGGER.entry(LOG_LEVEL, "ExtensionPreProcessor\n", new Object[] { "com.ibm.portal.model.PreProcessor" });

        // Kept for the life of the instance and reused by every process call.
        ctx = new InitialContext();

        if (logging)
            LOGGER.exit(LOG_LEVEL, "ExtensionPreProcessor\n", ctx);
    }

    /**
     * Looks up the registered extensions and calls each of them.
     * 
     * @param request
     *            the servlet request
     * @param controller
     *            the state holder controller
     * @throws PreProcessorException
     *             in case of error
     */
    public void process(HttpServletRequest request, StateHolderController controller) throws PreProcessorException {
        // The exit trace below is written only on normal completion; any exception skips it.
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging)
            LOGGER.entry(LOG_LEVEL, "process\n", new Object[] { request, controller });

        try {
            // The bound object is cast to List; a null result means nothing is registered and is
            // only logged.
            List extensions = (List) ctx.lookup(JNDI_EXTENSION_POINT_ID_NAME);
            if (extensions != null) {
                if (logging)
                    LOGGER.text(LOG_LEVEL, "process\n", "extensions: {0}.", new Object[] { extensions });
                int size = extensions.size();
                // The size is read once before the loop, and each element must be a PreProcessor
                // or a ClassCastException escapes.
                for (int i = 0; i < size; ++i) {
                    PreProcessor ext = (PreProcessor) extensions.get(i);
                    ext.process(request, controller);
                }
            } else if (logging)
                LOGGER.text(LOG_LEVEL, "process\n", "No extensions registered for extension point {0}.", new Object[] { "com.ibm.portal.model.PreProcessor" });
        } catch (NamingException e) {
            // Only naming errors are wrapped; PreProcessorExceptions thrown by extensions pass
            // through as they are.
            throw new NlsPreProcessorException(this, e);
        }

        if (logging)
            LOGGER.exit(LOG_LEVEL, "process\n");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map initParams) {
        // The anonymous parser's dump writes only the context under the label "ctx", whatever root
        // it is given.
        return new DebugParserBase(this, initParams) {
            /*
             * (non-Javadoc)
             * 
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(Object root) throws SAXException, IOException {
                dumpObject("ctx", ctx);
            }
        };
    }

    /**
     * Returns Object's default identity string.
     */
    public String toString() {
        return super.toString();
    }

    /**
     * Converts a missing class into a NoClassDefFoundError, keeping the ClassNotFoundException as
     * its cause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Filled lazily by the LOGGER initializer so that loadClass runs only while it is still null.
     */
    static Class extensionPreProcessorClass;

}
