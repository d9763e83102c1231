package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.xml.ExceptionErrorListener;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A generic implementation of a {@link Processor} which performs a template based transformation from a given {@link Source} into a {@link Result} obtained by {@link #newResult()}.
 */
public abstract class TransformationProcessor implements Processor, DebugParser {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * The log level for log and trace.
     */
    private static final int LOG_LEVEL = 111;

    /**
     * Our Logger.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(TransformationProcessor.class);

    /**
     * The <code>PooledTemplates</code> backing the processor.
     */
    private final PooledTemplates templates;

    /**
     * Creates a new instance.
     * 
     * @param aTemplates the <code>Templates</code> to use
     */
    public TransformationProcessor(final PooledTemplates aTemplates) {
        // The templates are stored unchecked; a null value fails on the first transform.
        super();
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            // Entry and exit use the same method string, including its trailing newline.
            LOGGER.entry(LOG_LEVEL, "TransformationProcessor\n", aTemplates);
        }
        templates = aTemplates;
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "TransformationProcessor\n");
        }
    }

    /**
     * Does nothing; there is nothing to dispose.
     * 
     * @see Processor#dispose()
     */
    public void dispose() {
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aConfig) {
        return new DebugParserBase(this, aConfig) {
            public void dump(Object aValue) throws SAXException, IOException {
                // Reads the field at dump time; it never changes after construction.
                dumpObject("templates", TransformationProcessor.this.templates);
            }
        };
    }

    /**
     * Creates a new <code>Result</code>.
     * 
     * @return a new <code>Result</code>
     * @throws TransformerException if any error occurs.
     */
    protected abstract Result newResult() throws TransformerException;

    /**
     * Provides a useful representation of this.
     * 
     * @return a <code>String</code>
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }

    /**
     * Transforms <code>aSource</code> to a {@link #newResult newly created result}.
     * 
     * @param aSource the {@link Source} to use
     * @throws TransformerException if the transformation fails for any reason.
     * @see Processor#transform(javax.xml.transform.Source)
     */
    public void transform(final Source aSource) throws TransformerException {
        // Only the text line below is logged; this method logs no entry or exit.
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        // A new Result on every call, made before the transformer, so a failing newResult leaves
        // nothing to dispose.
        final Result result = newResult();
        // Each call takes its own transformer from the pooled templates, so one processor can run
        // several transformations in turn. The finally block disposes it even on failure.
        final DisposableTransformer tf = templates.newDisposableTransformer();
        try {
            if (logging) {
                LOGGER.text(LOG_LEVEL, "transform\n", "transforming src = {0} into res = {1} using the transformer = {2}.", new Object[] { aSource, result, tf });
            }
            // Set inside the try, so the transformer is still disposed if setting the listener
            // fails.
            tf.setErrorListener(ExceptionErrorListener.SINGLETON);
            tf.transform(aSource, result);
        }
        finally {
            tf.dispose();
        }
    }

}
