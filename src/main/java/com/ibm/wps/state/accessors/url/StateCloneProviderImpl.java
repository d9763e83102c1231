/*
 * Compiles an XSL stylesheet into a javax.xml.transform.Templates object and exposes it as the
 * normalization clone; the stylesheet's resource name is read from the configuration properties.
 * init must run first, because until then getNormalizationClone returns null. Compiled stylesheets
 * are kept in a static map keyed by resource name, so every provider configured with the same name
 * shares one Templates instance, each wrapped in its own TransformationCloneImpl. When a clone is
 * serialized, a TransformationCloneProxy is written in its place, so the compiled stylesheet
 * itself never enters the stream.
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamSource;

public class StateCloneProviderImpl implements StateCloneProvider, Initializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Systems, "
            + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Exemplar Systems 2001, 2008 - "
            + "All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Exemplar Systems";

    /**
     * Holds a compiled stylesheet; JAXP requires Templates to be thread-safe, so one cached
     * instance can back many clones.
     */
    static class TransformationCloneImpl implements TransformationClone, Serializable {

        static final long serialVersionUID = 600L;

        protected final Templates iTransformation;

        protected TransformationCloneImpl(Templates t) {
            iTransformation = t;
        }

        /*
         * @see com.ibm.wps.state.accessors.url.StateCloneProvider.TransformationClone#getTransformation()
         */
        public Templates getTransformation() {
            return iTransformation;
        }

        /**
         * Serialization hook: the stream receives a TransformationCloneProxy instead of this
         * object and its Templates field.
         */
        private Object writeReplace() throws ObjectStreamException {
            return new TransformationCloneProxy();
        }

    }

    protected StateCloneProvider.TransformationClone normalizationClone;

    /**
     * Static and shared by all instances and threads; this class only adds entries and never
     * removes them.
     */
    private static final Map<String, Templates> TEMPLATES_CACHE = new ConcurrentHashMap<String, Templates>(1);

    /**
     * Property name read by init, formed from the fully qualified name of OutputMediatorFactory
     * followed by ".normalization_xsl_file".
     */
    protected static final String URL_NORMALIZATION_XSL_FILE_KEY = OutputMediatorFactory.class.getName()
            + ".normalization_xsl_file";

    /*
     * @see com.ibm.wps.state.accessors.url.StateCloneProvider#getNormalizationClone()
     */
    public TransformationClone getNormalizationClone() {
        return normalizationClone;
    }

    /*
     * @see com.ibm.wps.state.config.Initializable#init(com.ibm.wps.util.Properties)
     */
    public void init(Properties props) throws InvalidPropertyException, MissingPropertyException, SelectorException {

        TransformationClone result = null;
        String fileName = props.getString(URL_NORMALIZATION_XSL_FILE_KEY);
        // A missing property aborts init before the cache is touched, and normalizationClone keeps
        // its previous value.
        if (null == fileName)
            throw new NlsMissingPropertyException(URL_NORMALIZATION_XSL_FILE_KEY, props);

        Templates t = TEMPLATES_CACHE.get(fileName);
        if (t == null) {
            try {
                TransformerFactory tf = TransformerFactory.newInstance();
                // Class.getResourceAsStream resolves a name without a leading slash relative to
                // the package of OutputMediatorFactory.
                InputStream in = OutputMediatorFactory.class.getResourceAsStream(fileName);
                StreamSource is = new StreamSource(in);
                try {
                    // The finally block closes the stream whether or not compilation succeeds; a
                    // close failure is ignored.
                    t = tf.newTemplates(is);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                TEMPLATES_CACHE.put(fileName, t);
            } catch (TransformerConfigurationException e) {
                // Both configuration failures are reported as an invalid property carrying the
                // resource name, not the property key; nothing is cached.
                throw new NlsInvalidPropertyException(fileName, props);
            } catch (TransformerFactoryConfigurationError e) {
                throw new NlsInvalidPropertyException(fileName, props);
            }

        }
        result = new TransformationCloneImpl(t);

        // Each successful init replaces the field, so a later init with another file name changes
        // the clone that callers receive.
        normalizationClone = result;

    }

}
