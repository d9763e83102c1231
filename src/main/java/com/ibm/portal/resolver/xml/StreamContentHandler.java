package com.ibm.portal.resolver.xml;

import com.ibm.utilities.streams.charset.CharsetHandler;

import java.io.Flushable;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Properties;

import org.xml.sax.ContentHandler;

/**
 * Serializes SAX events to a byte stream or a writer. Flushable lets buffered output be pushed out
 * without closing the target.
 */
public interface StreamContentHandler extends ContentHandler, CharsetHandler, Flushable {

    /**
     * Name of the processing instruction that disables output escaping.
     */
    String DISABLE_OUTPUT_ESCAPING = "javax.xml.transform.disable-output-escaping"; //$NON-NLS-1$
    /**
     * Name of the processing instruction that enables output escaping. See
     * disable-output-escaping.
     */
    String ENABLE_OUTPUT_ESCAPING = "javax.xml.transform.enable-output-escaping"; //$NON-NLS-1$

    String OUTPUT_ESCAPING_DATA = ""; //$NON-NLS-1$
    
    /**
     * Valid output property key string. Specifies whether the output is indented.
     */
    String INDENT = "indent"; //$NON-NLS-1$
    
    /**
     * Valid output property value string. See INDENT.
     */
    String INDENT_YES = "yes"; //$NON-NLS-1$
    
    /**
     * Valid output property value string. See INDENT
     */
    String INDENT_NO = "no"; //$NON-NLS-1$

    Properties getOutputProperties();

    /**
     * Throws IllegalArgumentException for a name that is not a recognized output property.
     */
    String getOutputProperty(String name) throws IllegalArgumentException;

    Charset setCharset(Charset charset);

    /**
     * See Transformer.setOutputProperties.
     * 
     * @param properties
     * @throws IllegalArgumentException
     */
    void setOutputProperties(Properties properties) throws IllegalArgumentException;

    /**
     * Sets a single property, for example INDENT to INDENT_YES or INDENT_NO. An unsupported name
     * raises IllegalArgumentException.
     */
    void setOutputProperty(String name, String value) throws IllegalArgumentException;

    OutputStream setOutputStream(OutputStream outputStream);

    Writer setWriter(Writer writer);

}
