package com.ibm.portal.resolver;

import com.ibm.portal.Disposable;

import java.io.IOException;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * The result of a lookup: an XML document about the resources a URI addresses.
 */
public interface Lookup extends Disposable {

	Source getSource() throws TransformerException, SAXException, IOException;
}
