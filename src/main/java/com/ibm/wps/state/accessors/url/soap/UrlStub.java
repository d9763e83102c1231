package com.ibm.wps.state.accessors.url.soap;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler with no overrides, so every event gets DefaultHandler's empty default behaviour.
 */
public class UrlStub extends DefaultHandler {

	private static final String COPYRIGHT=ibmCopyright.copyright;

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlStub.class);

}
