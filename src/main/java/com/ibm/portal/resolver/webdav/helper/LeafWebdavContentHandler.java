/*
 * Forwards every WebDAV start and end event, one for one and with the same Attributes object, to a
 * single delegate held in one field, and drops the event when that field is null. The delegate
 * also decides where plain handler settings go: setting the delegate points the superclass's
 * handler at it, while getContentHandler and setContentHandler reach through to the delegate's own
 * plain handler whenever a delegate is present. Each event method reads the field afresh, so
 * swapping the delegate between two events redirects every later event, including the end of an
 * element whose start went to the old delegate.
 */
package com.ibm.portal.resolver.webdav.helper;

import com.ibm.portal.resolver.webdav.ResettableWebdavContentHandler;
import com.ibm.portal.resolver.webdav.WebdavContentHandler;
import com.ibm.portal.resolver.xml.helper.EmptyContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * The end of a chain of Webdav content handlers: passes all events on to the Webdav handler set
 * with {@link #setWebdavContentHandler(WebdavContentHandler)}, and drops them while none is set.
 */
public class LeafWebdavContentHandler extends LeafContentHandler implements ResettableWebdavContentHandler {

	/**
	 * This is the one WebDAV target, and null means events are dropped. Only
	 * setWebdavContentHandler writes it, so the superclass's plain target is reset in the same
	 * step.
	 */
	private WebdavContentHandler atomDelegate;

	/**
	 * Leaves atomDelegate null without calling setWebdavContentHandler, so
	 * EmptyContentHandler.SINGLETON is not installed here. The plain target is whatever the
	 * superclass constructor sets, unlike with new LeafWebdavContentHandler(null).
	 */
	public LeafWebdavContentHandler() {
		super();
	}

	/**
	 * Routes through the setter so that the plain target is set together with the delegate. With a
	 * null argument, this is the one constructor that installs EmptyContentHandler.SINGLETON.
	 */
	public LeafWebdavContentHandler(final WebdavContentHandler aDelegate) {
		super();
		setWebdavContentHandler(aDelegate);
	}

	/**
	 * Returns the delegate itself, which may be null. This is the WebDAV target, distinct from
	 * what getContentHandler returns.
	 */
	@Override
	public WebdavContentHandler getWebdavContentHandler() {
		// The field is read with no default, so callers must allow for null.
		return this.atomDelegate;
	}

	/**
	 * Replacing the delegate copies nothing across. The old delegate keeps its plain handler, the
	 * new one keeps whatever it had, and a plain handler set earlier on this object through super
	 * is overwritten. For example, setContentHandler(h) with no delegate, then
	 * setWebdavContentHandler(d), leaves super pointing at d and never passes h to d.
	 */
	@Override
	public void setWebdavContentHandler(final WebdavContentHandler aDelegate) {
		this.atomDelegate = aDelegate;
		// the plain events go the same way as the Webdav ones
		super.setContentHandler(aDelegate != null ? aDelegate : EmptyContentHandler.SINGLETON);
	}

	/**
	 * This is not the mirror of the setter. With a delegate d it returns d.getContentHandler(),
	 * the handler behind d, rather than d itself, which is what super was given.
	 */
	@Override
	public ContentHandler getContentHandler() {
		// Without a delegate it falls back to super's handler, which after
		// setWebdavContentHandler(null) is the one super was handed in that call,
		// EmptyContentHandler.SINGLETON.
		return this.atomDelegate != null ? this.atomDelegate.getContentHandler() : super.getContentHandler();
	}

	/**
	 * With a delegate present, the new handler goes to the delegate and super keeps pointing at
	 * the delegate; only without one does super's own target change. For example, after
	 * setWebdavContentHandler(d), setContentHandler(h) calls d.setContentHandler(h), and
	 * getContentHandler then asks d for its handler.
	 */
	@Override
	public void setContentHandler(final ContentHandler aHandler) {
		if (this.atomDelegate != null) {
			// The delegate then owns the plain handler, and this object's own super target is left
			// pointing at the delegate.
			this.atomDelegate.setContentHandler(aHandler);
		} else {
			// Any later setWebdavContentHandler call overwrites this, whether it passes a delegate
			// or null.
			super.setContentHandler(aHandler);
		}
	}

	/**
	 * The null test is repeated in each event method rather than done once, because the delegate
	 * can be replaced or cleared between any two events.
	 */
	@Override
	public void endActiveLock() throws SAXException {
		if (this.atomDelegate != null) {
			// Exceptions the delegate throws propagate unchanged; nothing here catches or wraps
			// them.
			this.atomDelegate.endActiveLock();
		}
	}

	@Override
	public void endAllProp() throws SAXException {
		if (this.atomDelegate != null) {
			// endAllProp reaches a delegate only when one is set at the moment of this call,
			// whether or not one was set at startAllProp.
			this.atomDelegate.endAllProp();
		}
	}

	@Override
	public void endCollection() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endCollection();
		}
	}

	@Override
	public void endCreationDate() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endCreationDate();
		}
	}

	/**
	 * Forwarding keeps no record of the element, so if the delegate is cleared between startDepth
	 * and endDepth, the delegate sees only the start.
	 */
	@Override
	public void endDepth() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endDepth();
		}
	}

	@Override
	public void endDisplayName() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endDisplayName();
		}
	}

	@Override
	public void endDst() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endDst();
		}
	}

	@Override
	public void endExclusive() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endExclusive();
		}
	}

	@Override
	public void endGetContentLanguage() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endGetContentLanguage();
		}
	}

	@Override
	public void endGetContentLength() throws SAXException {
		if (this.atomDelegate != null) {
			// An exception from the delegate leaves this object's field as it was, so the next
			// event still goes to the same delegate.
			this.atomDelegate.endGetContentLength();
		}
	}

	@Override
	public void endGetContentType() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endGetContentType();
		}
	}

	@Override
	public void endGetETag() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endGetETag();
		}
	}

	@Override
	public void endGetLastModified() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endGetLastModified();
		}
	}

	/**
	 * Same check-then-call shape as the others: the field is read twice, once to test and once to
	 * call, with no local copy.
	 */
	@Override
	public void endHref() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endHref();
		}
	}

	@Override
	public void endKeepAlive() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endKeepAlive();
		}
	}

	@Override
	public void endLink() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endLink();
		}
	}

	@Override
	public void endLockDiscovery() throws SAXException {
		if (this.atomDelegate != null) {
			// Lock events forward like every other event, and no event is handled by this class
			// itself.
			this.atomDelegate.endLockDiscovery();
		}
	}

	@Override
	public void endLockEntry() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endLockEntry();
		}
	}

	@Override
	public void endLockInfo() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endLockInfo();
		}
	}

	@Override
	public void endLockScope() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endLockScope();
		}
	}

	@Override
	public void endLockToken() throws SAXException {
		if (this.atomDelegate != null) {
			// Rule: the delegate must not be this object, since each event would then call itself
			// without end.
			this.atomDelegate.endLockToken();
		}
	}

	@Override
	public void endLockType() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endLockType();
		}
	}

	/**
	 * Events are never batched or reordered; the delegate gets them in exactly the order they
	 * arrive here.
	 */
	@Override
	public void endMultiStatus() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endMultiStatus();
		}
	}

	@Override
	public void endOmit() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endOmit();
		}
	}

	@Override
	public void endOwner() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endOwner();
		}
	}

	@Override
	public void endProp() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endProp();
		}
	}

	@Override
	public void endPropertyBehavior() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endPropertyBehavior();
		}
	}

	@Override
	public void endPropertyUpdate() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endPropertyUpdate();
		}
	}

	@Override
	public void endPropFind() throws SAXException {
		// Request roots such as propfind are not special-cased, so the delegate alone decides what
		// the end of the whole request body means.
		if (this.atomDelegate != null) {
			this.atomDelegate.endPropFind();
		}
	}

	@Override
	public void endPropName() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endPropName();
		}
	}

	@Override
	public void endPropStat() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endPropStat();
		}
	}

	@Override
	public void endRemove() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endRemove();
		}
	}

	@Override
	public void endResourceType() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endResourceType();
		}
	}

	@Override
	public void endResponse() throws SAXException {
		// This is paired with startResponse below, and the two may go to different delegates if
		// the field changes in between.
		if (this.atomDelegate != null) {
			this.atomDelegate.endResponse();
		}
	}

	@Override
	public void endResponseDescription() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endResponseDescription();
		}
	}

	@Override
	public void endSet() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endSet();
		}
	}

	@Override
	public void endShared() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endShared();
		}
	}

	@Override
	public void endSource() throws SAXException {
		if (this.atomDelegate != null) {
			// Source and Src are separate events, forwarded to separate delegate methods and never
			// merged.
			this.atomDelegate.endSource();
		}
	}

	@Override
	public void endSrc() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endSrc();
		}
	}

	@Override
	public void endStatus() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endStatus();
		}
	}

	@Override
	public void endSupportedLock() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endSupportedLock();
		}
	}

	@Override
	public void endTimeout() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endTimeout();
		}
	}

	/**
	 * The end forwarders stop with endWrite, and the start forwarders that follow mirror them one
	 * for one.
	 */
	@Override
	public void endWrite() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endWrite();
		}
	}

	/**
	 * This is the first start forwarder. atts goes on as the same object, not a copy, so the
	 * delegate sees exactly what this method was given.
	 */
	@Override
	public void startActiveLock(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startActiveLock(atts);
		}
	}

	@Override
	public void startAllProp(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startAllProp(atts);
		}
	}

	@Override
	public void startCollection(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startCollection(atts);
		}
	}

	@Override
	public void startCreationDate(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startCreationDate(atts);
		}
	}

	@Override
	public void startDepth(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startDepth(atts);
		}
	}

	@Override
	public void startDisplayName(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startDisplayName(atts);
		}
	}

	@Override
	public void startDst(Attributes atts) throws SAXException {
		// The attribute list is neither read nor filtered here.
		if (this.atomDelegate != null) {
			this.atomDelegate.startDst(atts);
		}
	}

	@Override
	public void startExclusive(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startExclusive(atts);
		}
	}

	@Override
	public void startGetContentLanguage(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startGetContentLanguage(atts);
		}
	}

	@Override
	public void startGetContentLength(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startGetContentLength(atts);
		}
	}

	@Override
	public void startGetContentType(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startGetContentType(atts);
		}
	}

	@Override
	public void startGetETag(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startGetETag(atts);
		}
	}

	@Override
	public void startGetLastModified(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startGetLastModified(atts);
		}
	}

	/**
	 * Passing atts through unchanged also passes any empty Attributes through, and this class adds
	 * no defaults.
	 */
	@Override
	public void startHref(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startHref(atts);
		}
	}

	@Override
	public void startKeepAlive(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startKeepAlive(atts);
		}
	}

	@Override
	public void startLink(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startLink(atts);
		}
	}

	@Override
	public void startLockDiscovery(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startLockDiscovery(atts);
		}
	}

	@Override
	public void startLockEntry(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startLockEntry(atts);
		}
	}

	@Override
	public void startLockInfo(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startLockInfo(atts);
		}
	}

	@Override
	public void startLockScope(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startLockScope(atts);
		}
	}

	@Override
	public void startLockToken(Attributes atts) throws SAXException {
		// Under SAX an Attributes object is valid only during the call. Since it is passed on
		// rather than copied, a delegate that keeps atts must copy it itself.
		if (this.atomDelegate != null) {
			this.atomDelegate.startLockToken(atts);
		}
	}

	@Override
	public void startLockType(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startLockType(atts);
		}
	}

	@Override
	public void startMultiStatus(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startMultiStatus(atts);
		}
	}

	@Override
	public void startOmit(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startOmit(atts);
		}
	}

	@Override
	public void startOwner(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startOwner(atts);
		}
	}

	/**
	 * While atomDelegate is null the start is lost for good: a delegate set afterwards receives
	 * the matching endProp without ever seeing this start.
	 */
	@Override
	public void startProp(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startProp(atts);
		}
	}

	@Override
	public void startPropertyBehavior(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startPropertyBehavior(atts);
		}
	}

	@Override
	public void startPropertyUpdate(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startPropertyUpdate(atts);
		}
	}

	@Override
	public void startPropFind(Attributes atts) throws SAXException {
		// If no delegate is set when the body's first element arrives, every following event is
		// dropped too, until setWebdavContentHandler is called.
		if (this.atomDelegate != null) {
			this.atomDelegate.startPropFind(atts);
		}
	}

	@Override
	public void startPropName(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startPropName(atts);
		}
	}

	@Override
	public void startPropStat(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startPropStat(atts);
		}
	}

	@Override
	public void startRemove(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startRemove(atts);
		}
	}

	@Override
	public void startResourceType(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startResourceType(atts);
		}
	}

	/**
	 * A delegate set between startResponse and endResponse gets only the end, so a delegate that
	 * pairs starts with ends should be in place before the document begins.
	 */
	@Override
	public void startResponse(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startResponse(atts);
		}
	}

	@Override
	public void startResponseDescription(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startResponseDescription(atts);
		}
	}

	@Override
	public void startSet(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startSet(atts);
		}
	}

	@Override
	public void startShared(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startShared(atts);
		}
	}

	@Override
	public void startSource(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startSource(atts);
		}
	}

	@Override
	public void startSrc(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startSrc(atts);
		}
	}

	@Override
	public void startStatus(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startStatus(atts);
		}
	}

	@Override
	public void startSupportedLock(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startSupportedLock(atts);
		}
	}

	@Override
	public void startTimeout(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startTimeout(atts);
		}
	}

	/**
	 * This is the last of the first group's starts; the second group's ends follow.
	 */
	@Override
	public void startWrite(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startWrite(atts);
		}
	}

	/**
	 * The second group of events forwards in the same way from here on. A new event added to
	 * WebdavContentHandler needs a forwarder written like these, since this class is concrete.
	 */
	@Override
	public void endDefaultDocument() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endDefaultDocument();
		}
	}

	@Override
	public void endContentClass() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endContentClass();
		}
	}

	@Override
	public void endLastAccessed() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endLastAccessed();
		}
	}

	@Override
	public void endIsCollection() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endIsCollection();
		}
	}

	@Override
	public void endIsHidden() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endIsHidden();
		}
	}

	@Override
	public void endIsReadOnly() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endIsReadOnly();
		}
	}

	/**
	 * Forwarders carry no return value, so any result the delegate computes has to be read from
	 * the delegate, not from this class.
	 */
	@Override
	public void endIsRoot() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endIsRoot();
		}
	}

	@Override
	public void endIsStructuredDocument() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endIsStructuredDocument();
		}
	}

	@Override
	public void endName() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endName();
		}
	}

	@Override
	public void endParentName() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endParentName();
		}
	}

	/**
	 * Ten start forwarders follow for the second group, each matching one of the ten ends above.
	 */
	@Override
	public void startDefaultDocument(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startDefaultDocument(atts);
		}
	}

	@Override
	public void startContentClass(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startContentClass(atts);
		}
	}

	@Override
	public void startLastAccessed(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startLastAccessed(atts);
		}
	}

	@Override
	public void startIsCollection(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startIsCollection(atts);
		}
	}

	@Override
	public void startIsHidden(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startIsHidden(atts);
		}
	}

	@Override
	public void startIsReadOnly(Attributes atts) throws SAXException {
		// Flag starts forward their attributes in the same way as every other start.
		if (this.atomDelegate != null) {
			this.atomDelegate.startIsReadOnly(atts);
		}
	}

	@Override
	public void startIsRoot(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startIsRoot(atts);
		}
	}

	@Override
	public void startIsStructuredDocument(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startIsStructuredDocument(atts);
		}
	}

	@Override
	public void startName(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startName(atts);
		}
	}

	@Override
	public void startParentName(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startParentName(atts);
		}
	}

	/**
	 * Access control events are forwarded like the core ones, and the delegate receives them even
	 * if it ignores them, as EmptyWebdavContentHandler does.
	 */
	@Override
	public void endAcl() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endAcl();
		}
	}

	@Override
	public void endAclRestrictions() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endAclRestrictions();
		}
	}

	@Override
	public void endCurrentUserPrivilegeSet() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endCurrentUserPrivilegeSet();
		}
	}

	@Override
	public void endSupportedPrivilegeSet() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endSupportedPrivilegeSet();
		}
	}

	@Override
	public void endAbstract() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endAbstract();
		}
	}

	@Override
	public void endDescription() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endDescription();
		}
	}

	@Override
	public void endSupportedPrivilege() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endSupportedPrivilege();
		}
	}

	@Override
	public void endGroup() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endGroup();
		}
	}

	@Override
	public void endInheritedAclSet() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endInheritedAclSet();
		}
	}

	@Override
	public void endPrincipalCollectionSet() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endPrincipalCollectionSet();
		}
	}

	/**
	 * These are the start forwarders for the ten access control ends above.
	 */
	@Override
	public void startAcl(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startAcl(atts);
		}
	}

	@Override
	public void startAclRestrictions(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startAclRestrictions(atts);
		}
	}

	@Override
	public void startCurrentUserPrivilegeSet(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startCurrentUserPrivilegeSet(atts);
		}
	}

	@Override
	public void startSupportedPrivilegeSet(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startSupportedPrivilegeSet(atts);
		}
	}

	@Override
	public void startAbstract(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startAbstract(atts);
		}
	}

	@Override
	public void startDescription(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startDescription(atts);
		}
	}

	@Override
	public void startSupportedPrivilege(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startSupportedPrivilege(atts);
		}
	}

	@Override
	public void startGroup(Attributes atts) throws SAXException {
		// The check runs before each call, so group starts made while no delegate is set are lost,
		// even if group ends arrive later.
		if (this.atomDelegate != null) {
			this.atomDelegate.startGroup(atts);
		}
	}

	@Override
	public void startInheritedAclSet(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startInheritedAclSet(atts);
		}
	}

	@Override
	public void startPrincipalCollectionSet(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startPrincipalCollectionSet(atts);
		}
	}

	/**
	 * A delegate that is itself a LeafWebdavContentHandler forwards again, so a chain of any
	 * length passes each event along one hop per link.
	 */
	@Override
	public void endPrivilege() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endPrivilege();
		}
	}

	@Override
	public void startPrivilege(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startPrivilege(atts);
		}
	}

	/**
	 * Four restriction ends come here, with their four starts below, and each forwards only when a
	 * delegate exists.
	 */
	@Override
	public void endDenyBeforeGrant() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endDenyBeforeGrant();
		}
	}

	@Override
	public void endGrantOnly() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endGrantOnly();
		}
	}

	@Override
	public void endNoInvert() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endNoInvert();
		}
	}

	@Override
	public void endRequiredPrincipals() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endRequiredPrincipals();
		}
	}

	@Override
	public void startDenyBeforeGrant(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startDenyBeforeGrant(atts);
		}
	}

	@Override
	public void startGrantOnly(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			// The restriction starts mirror the ends above.
			this.atomDelegate.startGrantOnly(atts);
		}
	}

	@Override
	public void startNoInvert(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startNoInvert(atts);
		}
	}

	@Override
	public void startRequiredPrincipals(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startRequiredPrincipals(atts);
		}
	}

	/**
	 * The entry events forward the same way, and a delegate swapped inside an ace gets a partial
	 * element, as with the core events.
	 */
	@Override
	public void endAce() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endAce();
		}
	}

	@Override
	public void endDeny() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endDeny();
		}
	}

	@Override
	public void endGrant() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endGrant();
		}
	}

	@Override
	public void endInherited() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endInherited();
		}
	}

	@Override
	public void endProtected() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endProtected();
		}
	}

	/**
	 * Five entry starts follow, matching the five ends above.
	 */
	@Override
	public void startAce(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startAce(atts);
		}
	}

	@Override
	public void startDeny(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startDeny(atts);
		}
	}

	@Override
	public void startGrant(Attributes atts) throws SAXException {
		// Grant and Deny go to distinct delegate methods; this class never swaps or combines them.
		if (this.atomDelegate != null) {
			this.atomDelegate.startGrant(atts);
		}
	}

	@Override
	public void startInherited(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startInherited(atts);
		}
	}

	@Override
	public void startProtected(Attributes atts) throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.startProtected(atts);
		}
	}

	/**
	 * This is the last pair. With every event forwarded, a full document given to an instance that
	 * has a delegate reaches that delegate event for event.
	 */
	@Override
	public void endPrincipal() throws SAXException {
		if (this.atomDelegate != null) {
			this.atomDelegate.endPrincipal();
		}
	}

	@Override
	public void startPrincipal(Attributes atts) throws SAXException {
		// No cleanup or state change follows any forward.
		if (this.atomDelegate != null) {
			this.atomDelegate.startPrincipal(atts);
		}
	}
}
