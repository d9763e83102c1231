package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.IOTransformerException;
import com.ibm.wps.resolver.servlet.exceptions.SAXTransformerException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerSAXException;
import com.ibm.wps.resolver.xml.ExceptionErrorListener;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;

import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * An <code>XMLReader</code> which performs a template-based transformation when parsing its {@link InputSource} (which must be a {@link TransformationInputSource}), and reports the transformed
 * tree into the {@link Result} obtained by {@link #getResult()}.
 * <p>
 * A concrete subclass is only required to override {@link #getResult()}.
 */
public abstract class AbstractTransformationXmlReader extends XMLReaderBase {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * The level log and trace messages are filed under.
     */
    protected static final int LOG_LEVEL = 111;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractTransformationXmlReader.class);

    /**
     * Obtains the {@link Result} all transformed nodes are reported into.
     * <p>
     * A concrete subclass is only required to override this method.
     */
    protected abstract Result getResult();

    /**
     * Performs a template-based transformation on the given <code>aSource</code> and reports the events of the transformed tree to the given <code>aResult</code> (using the templates contained in
     * <code>aSource</code>).
     * 
     * @param aResult
     *            the {@link Result} all transformed nodes are reported into, assumed to be non-null.
     * @param aSource
     *            the {@link TransformationInputSource}
     * @throws TransformerException
     *             if any fatal error occurs during the transformation.
     */
    protected void parse(Result aResult, TransformationInputSource aSource) throws TransformerException {
        assert aResult != null;
        assert aSource != null;
        final Logger logger = LOGGER;
        // Read once so that entry and exit are logged at the same setting, even if the level
        // changes during the call.
        final boolean logging = logger.isLogging(LOG_LEVEL);
        if (logging) {
            logger.entry(LOG_LEVEL, "parse(result, is)", new Object[] { aResult, aSource });
        }
        final PooledTemplates constantTemplate = aSource.getTemplates();
        assert constantTemplate != null;
        // A new transformer is made on every call. The finally block disposes it even when the
        // transformation fails.
        final DisposableTransformer tf = constantTemplate.newDisposableTransformer();
        // Set before transforming, so errors raised during transform go to this listener.
        tf.setErrorListener(ExceptionErrorListener.SINGLETON);
        try {
            tf.transform(aSource.getSource(), aResult);
        }
        finally {
            tf.dispose();
        }
        // Exit is logged only on normal completion; an exception skips it.
        if (logging) {
            logger.exit(LOG_LEVEL, "parse(result, is)");
        }
    }

    public void parse(InputSource anInputSource) throws SAXException, IOException {
        final Logger logger = LOGGER;
        final boolean logging = logger.isLogging(LOG_LEVEL);
        if (logging) {
            logger.entry(LOG_LEVEL, "parse", new Object[] { anInputSource });
        }
        // Any other InputSource type fails here with ClassCastException. A null input passes the
        // cast and is caught only by the assertion.
        final TransformationInputSource tis = (TransformationInputSource) anInputSource;
        assert tis != null;
        try {
            parse(getResult(), tis);
        }
        catch (IOTransformerException e) {
            throw e.getCause();
        }
        catch (SAXTransformerException e) {
            throw e.getCause();
        }
        catch (TransformerException e) {
            // Any other transformation failure is wrapped so it fits the SAXException and
            // IOException signature of this method.
            throw new TransformerSAXException(e);
        }
        if (logging) {
            logger.exit(LOG_LEVEL, "parse");
        }
    }

}
