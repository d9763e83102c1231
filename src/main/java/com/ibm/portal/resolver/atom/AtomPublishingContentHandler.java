/*
 * Declares paired start and end callbacks for the eight Atom publishing elements, from service,
 * workspace and collection down to accept, categories, control, draft and edited, beside the
 * inherited plain content handler events.
 */
package com.ibm.portal.resolver.atom;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the elements of an Atom publishing document as events.
 */
public interface AtomPublishingContentHandler extends ResettableContentHandler {

	void endAccept() throws SAXException;

	void endCategories() throws SAXException;

	void endCollection() throws SAXException;

	void endControl() throws SAXException;

	void endDraft() throws SAXException;

	void endEdited() throws SAXException;

	void endService() throws SAXException;

	void endWorkspace() throws SAXException;

	void startAccept(Attributes attrs) throws SAXException;

	/**
	 * The fixed option, scheme and href arrive as raw strings, so no conversion to a boolean or
	 * URL happens before this call.
	 */
	void startCategories(String fixedOption, String schemeURI, String hrefValue, Attributes otherAttrs) throws SAXException;

	void startCollection(String hrefValue, Attributes otherAttrs) throws SAXException;

	void startControl(Attributes attrs) throws SAXException;

	void startDraft(Attributes attrs) throws SAXException;

	void startEdited(Attributes attrs) throws SAXException;

	void startService(Attributes attrs) throws SAXException;

	void startWorkspace(Attributes attrs) throws SAXException;
}
