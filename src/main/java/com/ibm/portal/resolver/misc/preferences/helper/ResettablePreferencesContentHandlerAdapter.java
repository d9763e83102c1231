/*
 * Presents one resettable Preferences handler through the adapter type. Every typed event and both
 * Preferences accessors are forwarded straight to the wrapped handler, which the superclass
 * receives too. So exchanging the downstream Preferences handler here changes what the wrapped
 * handler feeds.
 */
package com.ibm.portal.resolver.misc.preferences.helper;

import com.ibm.portal.resolver.misc.preferences.PreferencesContentHandler;
import com.ibm.portal.resolver.misc.preferences.ResettablePreferencesContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Wraps a resettable Preferences content handler: all events go to it, and the accessors of the
 * downstream handlers reach its own.
 */
public class ResettablePreferencesContentHandlerAdapter extends ResettableContentHandlerAdapter implements ResettablePreferencesContentHandler {

	/**
	 * This field must not be null: no method checks it, so a null delegate throws a
	 * NullPointerException on the first event or accessor call.
	 */
	private final ResettablePreferencesContentHandler atomDelegate;

	public ResettablePreferencesContentHandlerAdapter(final ResettablePreferencesContentHandler aDelegate) {
		// The same delegate is handed to the superclass constructor as well.
		super(aDelegate);
		this.atomDelegate = aDelegate;
	}

	@Override
	public PreferencesContentHandler getPreferencesContentHandler() {
		// This answers the wrapped handler's downstream handler, not the wrapped handler itself.
		return this.atomDelegate.getPreferencesContentHandler();
	}

	@Override
	public void setPreferencesContentHandler(final PreferencesContentHandler aHandler) {
		// The new handler is installed in the wrapped handler; this adapter keeps no copy, so a
		// later get reflects it at once.
		this.atomDelegate.setPreferencesContentHandler(aHandler);
	}

	@Override
	public void endEntry() throws SAXException {
		// Typed events pass through with no null check and no change of arguments.
		this.atomDelegate.endEntry();
	}

	@Override
	public void endMap() throws SAXException {
		this.atomDelegate.endMap();
	}

	@Override
	public void endNode() throws SAXException {
		this.atomDelegate.endNode();
	}

	@Override
	public void endPreferences() throws SAXException {
		this.atomDelegate.endPreferences();
	}

	@Override
	public void endRoot() throws SAXException {
		this.atomDelegate.endRoot();
	}

	@Override
	public void startEntry(String key, String value, Attributes attrs) throws SAXException {
		this.atomDelegate.startEntry(key, value, attrs);
	}

	@Override
	public void startMap() throws SAXException {
		this.atomDelegate.startMap();
	}

	@Override
	public void startNode(String name, Attributes attrs) throws SAXException {
		this.atomDelegate.startNode(name, attrs);
	}

	@Override
	public void startPreferences(String externalXmlVersion, Attributes attrs) throws SAXException {
		this.atomDelegate.startPreferences(externalXmlVersion, attrs);
	}

	@Override
	public void startPreferences() throws SAXException {
		// The overload without arguments is forwarded as that same overload.
		this.atomDelegate.startPreferences();
	}

	@Override
	public void startRoot(String type, Attributes attrs) throws SAXException {
		this.atomDelegate.startRoot(type, attrs);
	}
}
