/*
 * Adds methods that write a whole publishing element from its value, and start methods without an
 * attribute set, with booleans, URLs and dates accepted in typed or string form.
 */
package com.ibm.portal.resolver.atom;

import com.ibm.portal.resolver.xml.DefaultContentHandler;

import java.net.URL;
import java.util.Date;

import org.xml.sax.SAXException;

/**
 * An Atom publishing content handler with methods that write whole elements.
 */
public interface DefaultAtomPublishingContentHandler extends ResettableAtomPublishingContentHandler, DefaultContentHandler {

	void atomAccept(String mediaRange) throws SAXException;

	/**
	 * The Boolean and String forms of inline differ only in the first argument, so
	 * atomCategories(null, scheme) is ambiguous and does not compile; a cast picks one.
	 */
	void atomCategories(Boolean inline, String scheme) throws SAXException;

	void atomCategories(String href) throws SAXException;

	void atomCategories(String inline, String scheme) throws SAXException;

	void atomCategories(URL url) throws SAXException;

	void atomCollection(String href) throws SAXException;

	void atomCollection(URL url) throws SAXException;

	void atomControl(Boolean draft) throws SAXException;

	void atomControl(String control) throws SAXException;

	void atomDraft(Boolean draft) throws SAXException;

	void atomDraft(String draft) throws SAXException;

	/**
	 * The edited date comes as a Date or a long; there is no String form here.
	 */
	void atomEdited(Date date) throws SAXException;

	void atomEdited(long date) throws SAXException;

	void startAccept() throws SAXException;

	void startCategories(Boolean inline, String scheme) throws SAXException;

	void startCategories(String url) throws SAXException;

	void startCategories(String inline, String scheme) throws SAXException;

	void startCategories(URL url) throws SAXException;

	void startCollection(String href) throws SAXException;

	/**
	 * Both collection start overloads take one argument; a bare null matches String and URL alike,
	 * so it needs a cast.
	 */
	void startCollection(URL href) throws SAXException;

	void startControl() throws SAXException;

	void startDraft() throws SAXException;

	void startEdited() throws SAXException;

	void startService() throws SAXException;

	void startWorkspace() throws SAXException;
}
