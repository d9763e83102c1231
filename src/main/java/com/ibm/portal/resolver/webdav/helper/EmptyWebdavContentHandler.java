/*
 * Supplies a WebDAV content handler in which every WebDAV start and end event does nothing, so a
 * subclass overrides just the element events it reacts to. Start events take the element's
 * Attributes and end events take none. No body keeps the attributes, checks that starts and ends
 * pair up, or calls super. The events come in a core group, a second group opened by
 * DefaultDocument, and an access control group, each with matching start and end methods.
 */
package com.ibm.portal.resolver.webdav.helper;

import com.ibm.portal.resolver.webdav.WebdavContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A Webdav content handler that ignores the Webdav events; subclasses override those they need. The
 * plain events go to the handler set with {@link #setContentHandler(org.xml.sax.ContentHandler)},
 * and are dropped while none is set.
 */
public class EmptyWebdavContentHandler extends LeafContentHandler implements WebdavContentHandler {

	/**
	 * Has no setup of its own; the plain-event target stays whatever the superclass constructor
	 * leaves until setContentHandler is called.
	 */
	public EmptyWebdavContentHandler() {
		super();
	}

	/**
	 * Each empty end method declares SAXException without throwing it, so an override may throw
	 * one to report a bad element.
	 */
	@Override
	public void endActiveLock() throws SAXException {
	}

	@Override
	public void endAllProp() throws SAXException {
	}

	@Override
	public void endCollection() throws SAXException {
	}

	@Override
	public void endCreationDate() throws SAXException {
	}

	@Override
	public void endDepth() throws SAXException {
	}

	/**
	 * End methods get no arguments, so a subclass that needs an element's attributes at its end
	 * must keep them from the matching start.
	 */
	@Override
	public void endDisplayName() throws SAXException {
	}

	@Override
	public void endDst() throws SAXException {
	}

	@Override
	public void endExclusive() throws SAXException {
	}

	@Override
	public void endGetContentLanguage() throws SAXException {
	}

	@Override
	public void endGetContentLength() throws SAXException {
	}

	@Override
	public void endGetContentType() throws SAXException {
	}

	@Override
	public void endGetETag() throws SAXException {
	}

	@Override
	public void endGetLastModified() throws SAXException {
	}

	@Override
	public void endHref() throws SAXException {
	}

	@Override
	public void endKeepAlive() throws SAXException {
	}

	@Override
	public void endLink() throws SAXException {
	}

	/**
	 * Like the rest, this is empty. An end with no earlier start, or a second end, passes
	 * silently, since nothing counts nesting.
	 */
	@Override
	public void endLockDiscovery() throws SAXException {
	}

	@Override
	public void endLockEntry() throws SAXException {
	}

	@Override
	public void endLockInfo() throws SAXException {
	}

	@Override
	public void endLockScope() throws SAXException {
	}

	@Override
	public void endLockToken() throws SAXException {
	}

	@Override
	public void endLockType() throws SAXException {
	}

	/**
	 * A subclass that builds an answer from a multistatus body has to override both this and
	 * startMultiStatus; overriding only the start leaves the end a no-op.
	 */
	@Override
	public void endMultiStatus() throws SAXException {
	}

	@Override
	public void endOmit() throws SAXException {
	}

	@Override
	public void endOwner() throws SAXException {
	}

	@Override
	public void endProp() throws SAXException {
	}

	@Override
	public void endPropertyBehavior() throws SAXException {
	}

	/**
	 * The top element pairs, such as PropertyUpdate, PropFind and LockInfo, are all empty here; a
	 * handler for a request body overrides the root pair it expects.
	 */
	@Override
	public void endPropertyUpdate() throws SAXException {
	}

	@Override
	public void endPropFind() throws SAXException {
	}

	@Override
	public void endPropName() throws SAXException {
	}

	@Override
	public void endPropStat() throws SAXException {
	}

	@Override
	public void endRemove() throws SAXException {
	}

	@Override
	public void endResourceType() throws SAXException {
	}

	@Override
	public void endResponse() throws SAXException {
	}

	@Override
	public void endResponseDescription() throws SAXException {
	}

	@Override
	public void endSet() throws SAXException {
	}

	@Override
	public void endShared() throws SAXException {
	}

	@Override
	public void endSource() throws SAXException {
	}

	@Override
	public void endSrc() throws SAXException {
	}

	@Override
	public void endStatus() throws SAXException {
	}

	@Override
	public void endSupportedLock() throws SAXException {
	}

	@Override
	public void endTimeout() throws SAXException {
	}

	@Override
	public void endWrite() throws SAXException {
	}

	/**
	 * This is the first start event, and like every start here it drops atts at once. Under SAX an
	 * Attributes object is valid only during the call, so an override that needs the values later
	 * must copy them.
	 */
	@Override
	public void startActiveLock(Attributes atts) throws SAXException {
	}

	@Override
	public void startAllProp(Attributes atts) throws SAXException {
	}

	@Override
	public void startCollection(Attributes atts) throws SAXException {
	}

	@Override
	public void startCreationDate(Attributes atts) throws SAXException {
	}

	@Override
	public void startDepth(Attributes atts) throws SAXException {
	}

	@Override
	public void startDisplayName(Attributes atts) throws SAXException {
	}

	@Override
	public void startDst(Attributes atts) throws SAXException {
	}

	@Override
	public void startExclusive(Attributes atts) throws SAXException {
	}

	@Override
	public void startGetContentLanguage(Attributes atts) throws SAXException {
	}

	@Override
	public void startGetContentLength(Attributes atts) throws SAXException {
	}

	@Override
	public void startGetContentType(Attributes atts) throws SAXException {
	}

	@Override
	public void startGetETag(Attributes atts) throws SAXException {
	}

	@Override
	public void startGetLastModified(Attributes atts) throws SAXException {
	}

	/**
	 * The start carries only attributes, so overriding startHref alone does not collect any
	 * element text.
	 */
	@Override
	public void startHref(Attributes atts) throws SAXException {
	}

	@Override
	public void startKeepAlive(Attributes atts) throws SAXException {
	}

	@Override
	public void startLink(Attributes atts) throws SAXException {
	}

	@Override
	public void startLockDiscovery(Attributes atts) throws SAXException {
	}

	@Override
	public void startLockEntry(Attributes atts) throws SAXException {
	}

	@Override
	public void startLockInfo(Attributes atts) throws SAXException {
	}

	@Override
	public void startLockScope(Attributes atts) throws SAXException {
	}

	@Override
	public void startLockToken(Attributes atts) throws SAXException {
	}

	@Override
	public void startLockType(Attributes atts) throws SAXException {
	}

	@Override
	public void startMultiStatus(Attributes atts) throws SAXException {
	}

	@Override
	public void startOmit(Attributes atts) throws SAXException {
	}

	@Override
	public void startOwner(Attributes atts) throws SAXException {
	}

	@Override
	public void startProp(Attributes atts) throws SAXException {
	}

	@Override
	public void startPropertyBehavior(Attributes atts) throws SAXException {
	}

	@Override
	public void startPropertyUpdate(Attributes atts) throws SAXException {
	}

	@Override
	public void startPropFind(Attributes atts) throws SAXException {
	}

	@Override
	public void startPropName(Attributes atts) throws SAXException {
	}

	@Override
	public void startPropStat(Attributes atts) throws SAXException {
	}

	@Override
	public void startRemove(Attributes atts) throws SAXException {
	}

	@Override
	public void startResourceType(Attributes atts) throws SAXException {
	}

	/**
	 * startResponse and endResponse both do nothing, so per-resource state in a subclass is set up
	 * and torn down only if it overrides both.
	 */
	@Override
	public void startResponse(Attributes atts) throws SAXException {
	}

	@Override
	public void startResponseDescription(Attributes atts) throws SAXException {
	}

	@Override
	public void startSet(Attributes atts) throws SAXException {
	}

	@Override
	public void startShared(Attributes atts) throws SAXException {
	}

	@Override
	public void startSource(Attributes atts) throws SAXException {
	}

	@Override
	public void startSrc(Attributes atts) throws SAXException {
	}

	@Override
	public void startStatus(Attributes atts) throws SAXException {
	}

	@Override
	public void startSupportedLock(Attributes atts) throws SAXException {
	}

	/**
	 * The start signature carries only attributes, so any value for Timeout or Depth is left for
	 * overrides to gather.
	 */
	@Override
	public void startTimeout(Attributes atts) throws SAXException {
	}

	@Override
	public void startWrite(Attributes atts) throws SAXException {
	}

	/**
	 * A second group of events begins here with endDefaultDocument. They are empty in the same way
	 * and need no other handling.
	 */
	@Override
	public void endDefaultDocument() throws SAXException {
	}

	@Override
	public void endContentClass() throws SAXException {
	}

	@Override
	public void endLastAccessed() throws SAXException {
	}

	@Override
	public void endIsCollection() throws SAXException {
	}

	@Override
	public void endIsHidden() throws SAXException {
	}

	@Override
	public void endIsReadOnly() throws SAXException {
	}

	@Override
	public void endIsRoot() throws SAXException {
	}

	@Override
	public void endIsStructuredDocument() throws SAXException {
	}

	@Override
	public void endName() throws SAXException {
	}

	@Override
	public void endParentName() throws SAXException {
	}

	/**
	 * These are the start events of the second group, and all ten drop their attributes as the
	 * first group does.
	 */
	@Override
	public void startDefaultDocument(Attributes atts) throws SAXException {
	}

	@Override
	public void startContentClass(Attributes atts) throws SAXException {
	}

	@Override
	public void startLastAccessed(Attributes atts) throws SAXException {
	}

	@Override
	public void startIsCollection(Attributes atts) throws SAXException {
	}

	@Override
	public void startIsHidden(Attributes atts) throws SAXException {
	}

	@Override
	public void startIsReadOnly(Attributes atts) throws SAXException {
	}

	@Override
	public void startIsRoot(Attributes atts) throws SAXException {
	}

	@Override
	public void startIsStructuredDocument(Attributes atts) throws SAXException {
	}

	@Override
	public void startName(Attributes atts) throws SAXException {
	}

	@Override
	public void startParentName(Attributes atts) throws SAXException {
	}

	/**
	 * The access control events begin here with ten end methods, followed at startAcl by their ten
	 * start counterparts.
	 */
	@Override
	public void endAcl() throws SAXException {
	}

	@Override
	public void endAclRestrictions() throws SAXException {
	}

	@Override
	public void endCurrentUserPrivilegeSet() throws SAXException {
	}

	@Override
	public void endSupportedPrivilegeSet() throws SAXException {
	}

	@Override
	public void endAbstract() throws SAXException {
	}

	@Override
	public void endDescription() throws SAXException {
	}

	@Override
	public void endSupportedPrivilege() throws SAXException {
	}

	@Override
	public void endGroup() throws SAXException {
	}

	@Override
	public void endInheritedAclSet() throws SAXException {
	}

	@Override
	public void endPrincipalCollectionSet() throws SAXException {
	}

	@Override
	public void startAcl(Attributes atts) throws SAXException {
	}

	@Override
	public void startAclRestrictions(Attributes atts) throws SAXException {
	}

	@Override
	public void startCurrentUserPrivilegeSet(Attributes atts) throws SAXException {
	}

	@Override
	public void startSupportedPrivilegeSet(Attributes atts) throws SAXException {
	}

	@Override
	public void startAbstract(Attributes atts) throws SAXException {
	}

	@Override
	public void startDescription(Attributes atts) throws SAXException {
	}

	@Override
	public void startSupportedPrivilege(Attributes atts) throws SAXException {
	}

	@Override
	public void startGroup(Attributes atts) throws SAXException {
	}

	@Override
	public void startInheritedAclSet(Attributes atts) throws SAXException {
	}

	@Override
	public void startPrincipalCollectionSet(Attributes atts) throws SAXException {
	}

	/**
	 * The Privilege events sit apart from the set above but behave alike; a subclass that collects
	 * privileges overrides this pair together.
	 */
	@Override
	public void endPrivilege() throws SAXException {
	}

	@Override
	public void startPrivilege(Attributes atts) throws SAXException {
	}

	/**
	 * Four restriction ends come here, DenyBeforeGrant, GrantOnly, NoInvert and
	 * RequiredPrincipals, with their starts after them, and all are ignored.
	 */
	@Override
	public void endDenyBeforeGrant() throws SAXException {
	}

	@Override
	public void endGrantOnly() throws SAXException {
	}

	@Override
	public void endNoInvert() throws SAXException {
	}

	@Override
	public void endRequiredPrincipals() throws SAXException {
	}

	@Override
	public void startDenyBeforeGrant(Attributes atts) throws SAXException {
	}

	@Override
	public void startGrantOnly(Attributes atts) throws SAXException {
	}

	@Override
	public void startNoInvert(Attributes atts) throws SAXException {
	}

	@Override
	public void startRequiredPrincipals(Attributes atts) throws SAXException {
	}

	/**
	 * The entry events are Ace, Deny, Grant, Inherited and Protected: five ends here and five
	 * starts from startAce.
	 */
	@Override
	public void endAce() throws SAXException {
	}

	@Override
	public void endDeny() throws SAXException {
	}

	@Override
	public void endGrant() throws SAXException {
	}

	@Override
	public void endInherited() throws SAXException {
	}

	@Override
	public void endProtected() throws SAXException {
	}

	@Override
	public void startAce(Attributes atts) throws SAXException {
	}

	@Override
	public void startDeny(Attributes atts) throws SAXException {
	}

	@Override
	public void startGrant(Attributes atts) throws SAXException {
	}

	@Override
	public void startInherited(Attributes atts) throws SAXException {
	}

	@Override
	public void startProtected(Attributes atts) throws SAXException {
	}

	/**
	 * Principal closes the list, and its pair is as empty as every other, so feeding a whole
	 * document through an unmodified instance changes nothing in it.
	 */
	@Override
	public void endPrincipal() throws SAXException {
	}

	/**
	 * This is the last start event. Adding a new event to the WebdavContentHandler interface means
	 * adding an empty override here too, or the class no longer compiles as concrete.
	 */
	@Override
	public void startPrincipal(Attributes atts) throws SAXException {
	}
}
