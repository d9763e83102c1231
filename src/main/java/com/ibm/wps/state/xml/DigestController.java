/*
 * Adds put to the digest model, which maps a numeric digest and a lazily generated document to a
 * string ID.
 */
package com.ibm.wps.state.xml;

import com.ibm.utilities.collections.stl.Functional;

import java.io.IOException;

import javax.xml.transform.Source;

import org.xml.sax.SAXException;

public interface DigestController extends DigestModel {
	
	String put(long aDigest, Functional.Generator<? extends Functional.Generator<? extends Source>> aDoc) throws IOException, SAXException;
}
