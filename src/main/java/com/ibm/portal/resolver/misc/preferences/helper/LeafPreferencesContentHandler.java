/*
 * Ends a chain of Preferences handlers by forwarding each typed event to one exchangeable
 * delegate. The same delegate is installed as the superclass's content handler, so the plain SAX
 * events follow the typed ones. The content handler accessors reach past the delegate to its own
 * downstream handler. While no delegate is set, typed events are dropped and plain events go to
 * whatever the superclass holds.
 */
package com.ibm.portal.resolver.misc.preferences.helper;

import com.ibm.portal.resolver.misc.preferences.PreferencesContentHandler;
import com.ibm.portal.resolver.misc.preferences.ResettablePreferencesContentHandler;
import com.ibm.portal.resolver.xml.helper.EmptyContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * The end of a chain of Preferences content handlers: passes all events on to the Preferences handler set
 * with {@link #setPreferencesContentHandler(PreferencesContentHandler)}, and drops them while none is set.
 */
public class LeafPreferencesContentHandler extends LeafContentHandler implements ResettablePreferencesContentHandler {

	/**
	 * Holds the typed target, and may be null. Every event method checks it, so clearing it with
	 * null silences the typed events without failing.
	 */
	private PreferencesContentHandler atomDelegate;

	public LeafPreferencesContentHandler() {
		super();
	}

	public LeafPreferencesContentHandler(final PreferencesContentHandler aDelegate) {
		super();
		// Goes through the setter so that the plain events are routed too; passing null here
		// routes them to EmptyContentHandler.SINGLETON.
		setPreferencesContentHandler(aDelegate);
	}

	@Override
	public PreferencesContentHandler getPreferencesContentHandler() {
		return this.atomDelegate;
	}

	@Override
	public void setPreferencesContentHandler(final PreferencesContentHandler aDelegate) {
		// Setting the delegate overrides any plain handler given to the superclass earlier. For
		// example, with setContentHandler(h) and no delegate, followed by
		// setPreferencesContentHandler(d), plain events reach d, and h is dropped. Setting null
		// later sends them to EmptyContentHandler.SINGLETON, not back to h.
		this.atomDelegate = aDelegate;
		// the plain events go the same way as the Preferences ones
		super.setContentHandler(aDelegate != null ? aDelegate : EmptyContentHandler.SINGLETON);
	}

	@Override
	public ContentHandler getContentHandler() {
		// With a delegate, this answers the delegate's downstream handler, not the delegate that
		// the superclass actually feeds.
		return this.atomDelegate != null ? this.atomDelegate.getContentHandler() : super.getContentHandler();
	}

	@Override
	public void setContentHandler(final ContentHandler aHandler) {
		// With a delegate, the handler goes below the delegate; the superclass target stays the
		// delegate, so the plain events still pass through it first.
		if (this.atomDelegate != null) {
			this.atomDelegate.setContentHandler(aHandler);
		} else {
			super.setContentHandler(aHandler);
		}
	}

	@Override
	public void endEntry() throws SAXException {
		// Each typed event is forwarded with its arguments unchanged only while a delegate is set,
		// and is dropped otherwise.
		if (this.atomDelegate != null) {
			this.atomDelegate.endEntry();
		}
	}

	@Override
	public void endMap() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endMap();
		}
	}

	@Override
	public void endNode() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endNode();
		}
	}

	@Override
	public void endPreferences() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endPreferences();
		}
	}

	@Override
	public void endRoot() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endRoot();
		}
	}

	@Override
	public void startEntry(String key, String value, Attributes attrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startEntry(key, value, attrs);
		}
	}

	@Override
	public void startMap() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startMap();
		}
	}

	@Override
	public void startNode(String name, Attributes attrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startNode(name, attrs);
		}
	}

	@Override
	public void startPreferences(String externalXmlVersion, Attributes attrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startPreferences(externalXmlVersion, attrs);
		}
	}

	/**
	 * The overload without arguments is forwarded as that same overload; it is not mapped to the
	 * one with a version and attributes.
	 */
	@Override
	public void startPreferences() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startPreferences();
		}
	}

	@Override
	public void startRoot(String type, Attributes attrs) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startRoot(type, attrs);
		}
	}
}
