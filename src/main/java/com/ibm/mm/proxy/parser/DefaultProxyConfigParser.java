/*
 * Parses a proxy configuration by stacking SAX filters on a namespace-aware reader: the policy
 * handler drives the parse, and events run from the reader through the validation handler and the
 * mapping handler to the policy handler. The mapping handler builds the returned configuration,
 * and the policy handler is given it to place each policy. Any exception during parsing, or any
 * error recorded by the error handler, ends in an AjaxProxyConfigurationException.
 */
package com.ibm.mm.proxy.parser;

import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.ProxyConfigParser;
import com.ibm.mashups.proxy.configuration.ProxyConfigProvider;
import com.ibm.mashups.proxy.exceptions.AjaxProxyConfigurationException;
import com.ibm.mm.proxy.parser.error.ConfigErrorHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Parses a proxy configuration through the chain of handlers: schema validation, mappings,
 * policies. A document that the schema refuses gives no configuration.
 */
public class DefaultProxyConfigParser implements ProxyConfigParser {

	public AjaxProxyConfiguration parse(InputStream in, ProxyConfigProvider configProvider)
		throws AjaxProxyConfigurationException {
		final ConfigErrorHandler errors = new ConfigErrorHandler();
		final MappingHandler mappingHandler;
		try {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handlers compare localName, which the reader only fills in when it is namespace
			// aware.
			factory.setNamespaceAware(true);
			final XMLReader reader = factory.newSAXParser().getXMLReader();
			final ValidationHandler validationHandler = new ValidationHandler();
			validationHandler.setParent(reader);
			mappingHandler = new MappingHandler();
			mappingHandler.setParent(validationHandler);
			final PolicyHandler policyHandler = new PolicyHandler(mappingHandler, configProvider);
			policyHandler.setParent(mappingHandler);
			// Errors that parent filters report are passed on to this error handler.
			policyHandler.setErrorHandler(errors);
			policyHandler.parse(new InputSource(in));
		} catch (Exception e) {
			throw new AjaxProxyConfigurationException("proxy_configuration_not_loaded_0", e);
		}
		// Errors recorded without being thrown surface only here, after the parse has finished.
		if (errors.errorOccured()) {
			throw new AjaxProxyConfigurationException("proxy_configuration_not_loaded_0");
		}
		return mappingHandler.getConfiguration();
	}
}
