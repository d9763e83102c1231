/*
 * Hands out JAXP DocumentBuilder parsers, one per thread name and validation mode, from a lazily
 * created singleton. getInstance supplies the pool and getParser looks up the calling thread's
 * parser in a synchronized map, building one on a miss from one of two shared factories. The
 * factories are made once, under the same lock as the singleton, and reused. Both are
 * namespace-aware and have external general and parameter entities turned off; only the validating
 * one validates, including schemas.
 */
package com.ibm.wps.command.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * DOM Parser Pool associates each thread with a parser.
 * Access to the parser cache is synchronized.
 */
public class DOMParserPool {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, " +
		"5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Example Vendor.";

	
	private static final Logger logger = LogManager.getLogManager().getLogger(DOMParserPool.class);
    
    /**
     * Default initial size.
     */
	private static final int DEFAULT_CACHE = 50;
	/**
	 * One lock guards creation of the singleton and of both factories, so a factory is never built
	 * twice by concurrent first calls.
	 */
	private static final Object LOCK_OBJECT = new Object();
    
    // Shared factories for non-validating and validating parsers.
	private static DocumentBuilderFactory factory = null;
	private static DocumentBuilderFactory validatingFactory = null;

    // Singleton instance for this class;
    private static DOMParserPool instance;
    
    // Parsers keyed by thread name.
    private Map cache = Collections.synchronizedMap(new HashMap(DEFAULT_CACHE));

	/**
	 * Singleton access method.
     *
     * @return the DOMParserPool.
	 */
    public static DOMParserPool getInstance() {
		if (logger.isLogging(112)) {
			logger.entry(112, "getInstance");
		}

		// Without the lock, two threads calling first at once could each create an instance.
		synchronized(LOCK_OBJECT) {
			if (instance == null) {
				instance = new DOMParserPool();
			}
		}
		if (logger.isLogging(112)) {
			logger.exit(112, "getInstance", "instance = " + instance);
		}
		return instance;
	}

	/**
	 * The DocumentBuilder will be cached for the current thread,
	 * so that there are no synchronization issues.
     *
     * @param validate true to validate
     * @return a DocumentBuilder object that can parse
	 * an XML document.
	 */
	public DocumentBuilder getParser(boolean validate) {
		
		if (logger.isLogging(112)) {
			logger.entry(112, "getParser", "instance = " + instance + " validate = " + Boolean.toString(validate));
		}
		
		DocumentBuilder parser = null;
        // The mode is part of the key, so a thread named "T1" gets separate cached parsers under
        // "T1:validating" and "T1:plain".
        String key = Thread.currentThread().getName() + (validate ? ":validating" : ":plain");
        // Try to find the parser for the current thread.
        if ((parser = (DocumentBuilder)cache.get(key)) == null) {
			if (!validate) {
				synchronized(LOCK_OBJECT) {
					try {
						// The factory is configured fully in a local before being stored in the
						// shared field.
						if (factory == null) {
							DocumentBuilderFactory newFactory = DocumentBuilderFactory.newInstance();
							newFactory.setNamespaceAware(true);
							newFactory.setValidating(false);
							newFactory.setAttribute("http://apache.org/xml/features/validation/schema", new Boolean(false));
							// With these features off, the parser does not load external entity
							// content named in a document.
							newFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
							newFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							factory = newFactory;
						}
						// Each thread gets its own DocumentBuilder, so a thread never shares a
						// parser with another thread of a different name.
						parser = factory.newDocumentBuilder();
						cache.put(key, parser);
					} catch (ParserConfigurationException pe) {
						// On failure nothing is cached and parser stays null, so the caller
						// receives null and a later call tries again.
						pe.printStackTrace();
					}
				}
			} else {
				synchronized(LOCK_OBJECT) {
					try {
						if (validatingFactory == null) {
							DocumentBuilderFactory newFactory = DocumentBuilderFactory.newInstance();
							newFactory.setNamespaceAware(true);
							newFactory.setValidating(true);
							// The Apache schema-validation attribute is on here, unlike the plain
							// factory.
							newFactory.setAttribute("http://apache.org/xml/features/validation/schema", new Boolean(true));
							newFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
							newFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							validatingFactory = newFactory;
						}
						parser = validatingFactory.newDocumentBuilder();
						cache.put(key, parser);
					} catch (ParserConfigurationException pe) {
						pe.printStackTrace();
					}			
				}
			}
		}
			
		if (logger.isLogging(112)) {
			logger.exit(112, "getParser", "instance = " + instance);
		}
		
		// A cache hit returns without taking the lock.
		return parser;
	}

    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());

        buffer.append("\tcache: " + cache).append("\n");
        buffer.append("\tfactory: " + factory).append("\n");
        buffer.append("\tvalidatingfactory: " + validatingFactory).append("\n");

        return buffer.toString();
    }

}
