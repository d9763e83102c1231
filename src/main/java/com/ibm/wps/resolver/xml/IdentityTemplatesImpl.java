/*
 * Supplies identity Transformers as a JAXP Templates: each newTransformer call builds a fresh
 * IdentityTransformerImpl from the buffer size, entity resolver and pooled templates given at
 * construction. An error listener set here reaches only transformers created after it is set. A
 * debug dump reports the buffer size and the pooled templates.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.EntityResolver;
import org.xml.sax.XMLReader;

/**
 * An identity {@link Templates} that creates identity {@link Transformer}s
 * backed by a {@link PooledTemplates}.
 */
public class IdentityTemplatesImpl implements Templates, DebugParser {

    public static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2007 - All Rights reserved. " +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(IdentityTemplatesImpl.class);

    protected static final int LOG_LEVEL = 111;

    /**
     * Created empty and returned by reference, so callers' changes are kept here, but
     * newTransformer never passes it on.
     */
    private final Properties outputProperties = new Properties();
    private final PooledTemplates jaxpTemplates;

    private final int bufferSize;

    private final EntityResolver entityResolver;

    /**
     * Stays null until setErrorListener is called, and may be set back to null.
     */
    private ErrorListener errorListener;

    public IdentityTemplatesImpl(int bufferSize, EntityResolver entityResolver, PooledTemplates jaxpTemplates) {
        super();
        // Checked only when assertions are enabled; otherwise a null reaches each new transformer.
        assert jaxpTemplates != null;

        this.bufferSize = bufferSize;
        this.entityResolver = entityResolver;
        this.jaxpTemplates = jaxpTemplates;
    }

    public Properties getOutputProperties() {
        return outputProperties;
    }

    public Transformer newTransformer() throws TransformerConfigurationException {
        // No transformer is cached or reused, so each caller gets its own instance.
        final Transformer result = new IdentityTransformerImpl(bufferSize, entityResolver, jaxpTemplates);
        // When no listener was set, the transformer keeps its own default listener.
        if (errorListener != null) {
            result.setErrorListener(errorListener);
        }
        return result;
    }

    /**
     * @param listener the error listener of the transformers created from now on
     */
    public void setErrorListener(final ErrorListener listener) {
        // Transformers created earlier keep the listener they already have.
        this.errorListener = listener;
    }

    /**
     * @see DebugParser#getDumpReader(Map)
     */
    public XMLReader getDumpReader(final Map aMap) {
        return new DebugParserBase(this, aMap) {
            // Writes only bufferSize and jaxpTemplates; the entity resolver and error listener are
            // left out.
            public void dump(final Object aObject) throws SAXException, IOException {
                dumpObject("bufferSize", bufferSize);
                dumpObject("jaxpTemplates", jaxpTemplates);
            }
        };
    }

    public String toString() {
        return Helper.toString(this);
    }
}
