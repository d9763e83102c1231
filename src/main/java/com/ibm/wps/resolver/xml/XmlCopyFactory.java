package com.ibm.wps.resolver.xml;

import java.io.IOException;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

/**
 * Makes a copy of an XML source that can be read again later.
 */
public interface XmlCopyFactory {

	XmlCopy createXmlCopy(Source source) throws TransformerException, IOException;
}
