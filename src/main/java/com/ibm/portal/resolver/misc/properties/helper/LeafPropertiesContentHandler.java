/*
 * Ends a chain of Properties handlers by forwarding each typed event to one exchangeable delegate.
 * The delegate also becomes the superclass's content handler, so the plain SAX events take the
 * same way. The content handler accessors reach past the delegate to its own downstream handler.
 * With no delegate, typed events are dropped.
 */
package com.ibm.portal.resolver.misc.properties.helper;

import com.ibm.portal.resolver.misc.properties.PropertiesContentHandler;
import com.ibm.portal.resolver.misc.properties.ResettablePropertiesContentHandler;
import com.ibm.portal.resolver.xml.helper.EmptyContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * The end of a chain of Properties content handlers: passes all events on to the Properties handler set
 * with {@link #setPropertiesContentHandler(PropertiesContentHandler)}, and drops them while none is set.
 */
public class LeafPropertiesContentHandler extends LeafContentHandler implements ResettablePropertiesContentHandler {

	/**
	 * Holds the typed target, and may be null; while it is null, every Properties event is
	 * ignored.
	 */
	private PropertiesContentHandler atomDelegate;

	public LeafPropertiesContentHandler() {
		super();
	}

	public LeafPropertiesContentHandler(final PropertiesContentHandler aDelegate) {
		super();
		// Goes through the setter so that the plain events are routed as well; a null delegate
		// sends them to EmptyContentHandler.SINGLETON.
		setPropertiesContentHandler(aDelegate);
	}

	@Override
	public PropertiesContentHandler getPropertiesContentHandler() {
		return this.atomDelegate;
	}

	@Override
	public void setPropertiesContentHandler(final PropertiesContentHandler aDelegate) {
		// Setting the delegate replaces any plain handler given to the superclass earlier through
		// setContentHandler.
		this.atomDelegate = aDelegate;
		// the plain events go the same way as the Properties ones
		super.setContentHandler(aDelegate != null ? aDelegate : EmptyContentHandler.SINGLETON);
	}

	@Override
	public ContentHandler getContentHandler() {
		// With a delegate, this answers the delegate's own downstream handler rather than the
		// delegate itself.
		return this.atomDelegate != null ? this.atomDelegate.getContentHandler() : super.getContentHandler();
	}

	@Override
	public void setContentHandler(final ContentHandler aHandler) {
		// With a delegate, the handler goes below the delegate, and the superclass keeps feeding
		// the delegate.
		if (this.atomDelegate != null) {
			this.atomDelegate.setContentHandler(aHandler);
		} else {
			super.setContentHandler(aHandler);
		}
	}

	@Override
	public void endComment() throws SAXException {
		// Each typed event is forwarded unchanged only while a delegate is set.
		if (this.atomDelegate != null) {
			this.atomDelegate.endComment();
		}
	}

	@Override
	public void endEntry() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endEntry();
		}
	}

	@Override
	public void endProperties() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endProperties();
		}
	}

	@Override
	public void startComment(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startComment(atts);
		}
	}

	@Override
	public void startEntry(String key, Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startEntry(key, atts);
		}
	}

	@Override
	public void startProperties(String version, Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startProperties(version, atts);
		}
	}
}
