/*
 * Loads the URL normalization stylesheet once at initialization and exposes it as a compiled,
 * reusable transformation. init reads the stylesheet path from the properties, loads it as a
 * class-path resource relative to OutputMediatorFactory, compiles it into Templates and wraps that
 * in a serializable clone. getNormalizationClone returns null until init has succeeded. When a
 * clone is serialized, a proxy is written in its place, so the compiled templates are never
 * serialized themselves.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.state.accessors.url.normalization.TransformationCloneProxy;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.nls.exceptions.NlsMissingPropertyException;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamSource;

public class StateCloneProviderImpl implements StateCloneProvider, Initializable {

    /**
     * Null until init succeeds; afterwards every caller shares the same clone.
     */
    protected StateCloneProvider.TransformationClone normalizationClone;

    /**
     * Key of the property holding the name of the XSL file
     * used for URL normalization.
     * "com.ibm.wps.state.outputmediators.OutputMediatorFactory.normalization_xsl_file"
     */
    protected final static String URL_NORMALIZATION_XSL_FILE_KEY = new StringBuffer().append(
            OutputMediatorFactory.class.getName()).append(".normalization_xsl_file").toString();

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.accessors.url.StateCloneProvider#getNormalizationClone()
     */
    public StateCloneProvider.TransformationClone getNormalizationClone() {
        return this.normalizationClone;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.config.Initializable#init(com.ibm.wps.util.Properties)
     */
    public void init(final Properties props) throws InvalidPropertyException,
            MissingPropertyException, SelectorException {

        // compile the XSLT template
        final String xslPath = props.getString(URL_NORMALIZATION_XSL_FILE_KEY);
        // A missing key fails at once with a missing-property error naming the key, before any
        // resource lookup.
        if (xslPath == null) {
            throw new NlsMissingPropertyException(URL_NORMALIZATION_XSL_FILE_KEY, props);
        }
        try {
            // A path without a leading slash resolves inside OutputMediatorFactory's package, one
            // with a leading slash from the class-path root; if nothing is found, in is null,
            // which the close below tolerates.
            final InputStream in = OutputMediatorFactory.class.getResourceAsStream(xslPath);
            final StreamSource xslDoc = new StreamSource(in);
            final Templates templates;
            try {
                // newTemplates reads the whole stylesheet, so the stream can be closed right
                // after; a new TransformerFactory is looked up on each init call.
                templates = TransformerFactory.newInstance().newTemplates(xslDoc);
            } finally {
                // Runs in finally so the stream is released even when compilation throws; a
                // failing close is swallowed so it cannot hide the compile result.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Assigned only after compilation succeeds, so a failed init leaves any earlier clone
            // in place.
            this.normalizationClone = new TransformationCloneImpl(templates);
        } catch (TransformerConfigurationException e) {
            // Both a stylesheet that will not compile and a factory that cannot be configured are
            // reported as an invalid property, with the path value as its subject rather than the
            // key.
            throw new NlsInvalidPropertyException(xslPath, props);
        } catch (TransformerFactoryConfigurationError e) {
            throw new NlsInvalidPropertyException(xslPath, props);
        }

    }

    /***************************************************************************************
     * Clone Implementation
     */
    static class TransformationCloneImpl implements TransformationClone, Serializable {
        /**
         * Fixed serialization id so the stream class stays stable, though writeReplace means
         * instances of this class are never written directly.
         */
        static final long serialVersionUID = 600L;

        protected final Templates transformation;

        protected TransformationCloneImpl(Templates transformation) {
            this.transformation = transformation;
        }

        /**
         * Serialization hook: the stream writes a TransformationCloneProxy in place of this
         * object, since the Templates interface does not extend Serializable.
         */
        private Object writeReplace() throws ObjectStreamException {
            return new TransformationCloneProxy();
        }

        /**
         * Returns the compiled, shared Templates; callers create their own Transformer from it for
         * each use.
         */
        public Templates getTransformation() {
            return this.transformation;
        }
    }

}
