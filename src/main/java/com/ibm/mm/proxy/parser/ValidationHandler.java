/*
 * Adds schema validation to the SAX filter chain on the first element it sees. That element's
 * namespace picks one of four bundled schemas, and any namespace other than the 1.0, 1.1 and 1.2
 * proxy-config namespaces, including none, selects the 2.0 schema. A ValidatorHandler built from
 * it is placed between this filter and its previous downstream handler, so every later event is
 * validated on its way through.
 */
package com.ibm.mm.proxy.parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.ValidatorHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

public class ValidationHandler extends XMLFilterImpl implements com.ibm.mm.proxy.Constants, Constants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, , "  //$NON-NLS-1$
                    + "(C) 5724-U69 Copyright Example Corp. 2008, 2010, 2012 - All Rights reserved. "  //$NON-NLS-1$
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "  //$NON-NLS-1$
                    + "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private static final String LOG_CLASS = ValidationHandler.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    private static final String XSD_10_PATH = "schema/proxy-config-10.xsd";
    private static final String XSD_11_PATH = "schema/proxy-config-11.xsd";
    private static final String XSD_12_PATH = "schema/proxy-config-12.xsd";
    private static final String XSD_20_PATH = "schema/proxy-config-20.xsd";

    /**
     * Set once the validator is in place, so later elements are only forwarded.
     */
    private boolean validatorConfigured = false;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ( !validatorConfigured ) {
            boolean _debug = LOGGER.isLoggable(LOG_LEVEL);
            SchemaFactory factory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");

            // the schema version is chosen by the namespace of the first element
            String schemaPath;
            if ("http://www.ibm.com/xmlns/prod/sw/ajax/proxy-config/1.0".equals(uri)) {
                schemaPath = XSD_10_PATH;
            } else if ("http://www.ibm.com/xmlns/prod/sw/ajax/proxy-config/1.1".equals(uri)) {
                schemaPath = XSD_11_PATH;
            } else if ("http://www.ibm.com/xmlns/prod/sw/ajax/proxy-config/1.2".equals(uri)) {
                schemaPath = XSD_12_PATH;
            } else {
                schemaPath = XSD_20_PATH;
            }
            if (_debug) {
                LOGGER.log(LOG_LEVEL,
                        "Using schema file {0} for URI {1}",
                        new Object[] { schemaPath, uri });
            }

            // Loaded from the class path through the parser class's class loader, with the path
            // taken from the class path root.
            InputStream stream = DefaultProxyConfigParser.class.getClassLoader().getResourceAsStream(schemaPath);
            Schema schema;
            try {
                schema = factory.newSchema(new StreamSource(stream));
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        // the schema has already been read or failed; nothing more to do
                    }
                }
            }
            ValidatorHandler validatorHandler = schema.newValidatorHandler();
            // Started by hand because the real startDocument event passed this filter before the
            // validator existed.
            validatorHandler.startDocument();
            // Validation errors go to this filter's error handler, and the downstream handler is
            // read here before the next lines replace it with the validator.
            validatorHandler.setErrorHandler(getErrorHandler());
            validatorHandler.setContentHandler(getContentHandler());
            setContentHandler(validatorHandler);
            validatorConfigured = true;
        }
        // The first element itself is now sent through the validator.
        super.startElement(uri, localName, qName, attributes);
    }
}
