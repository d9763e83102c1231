/*
 * Forwards every Properties event, plus the get and set of the downstream Properties handler, to
 * one resettable Properties handler. The same object also goes to the superclass constructor, so
 * all calls on this adapter reach a single delegate.
 */
package com.ibm.portal.resolver.misc.properties.helper;

import com.ibm.portal.resolver.misc.properties.PropertiesContentHandler;
import com.ibm.portal.resolver.misc.properties.ResettablePropertiesContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Wraps a resettable Properties content handler: all events go to it, and the accessors of the
 * downstream handlers reach its own.
 */
public class ResettablePropertiesContentHandlerAdapter extends ResettableContentHandlerAdapter implements ResettablePropertiesContentHandler {

	/**
	 * Typed reference to the delegate, through which the Properties-specific methods are called.
	 */
	private final ResettablePropertiesContentHandler atomDelegate;

	public ResettablePropertiesContentHandlerAdapter(final ResettablePropertiesContentHandler aDelegate) {
		super(aDelegate);
		// Stores the same object handed to super, so both call paths end at one handler.
		this.atomDelegate = aDelegate;
	}

	@Override
	public PropertiesContentHandler getPropertiesContentHandler() {
		// The adapter keeps no handler of its own, so this always reflects the delegate's current
		// state.
		return this.atomDelegate.getPropertiesContentHandler();
	}

	@Override
	public void setPropertiesContentHandler(final PropertiesContentHandler aHandler) {
		// Replaces the delegate's downstream handler; a later getPropertiesContentHandler on this
		// adapter returns aHandler.
		this.atomDelegate.setPropertiesContentHandler(aHandler);
	}

	@Override
	public void endComment() throws SAXException {
		this.atomDelegate.endComment();
	}

	@Override
	public void endEntry() throws SAXException {
		this.atomDelegate.endEntry();
	}

	@Override
	public void endProperties() throws SAXException {
		this.atomDelegate.endProperties();
	}

	@Override
	public void startComment(Attributes atts) throws SAXException {
		this.atomDelegate.startComment(atts);
	}

	@Override
	public void startEntry(String key, Attributes atts) throws SAXException {
		this.atomDelegate.startEntry(key, atts);
	}

	@Override
	public void startProperties(String version, Attributes atts) throws SAXException {
		this.atomDelegate.startProperties(version, atts);
	}
}
