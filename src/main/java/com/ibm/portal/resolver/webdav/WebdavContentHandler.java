/*
 * Defines the receiving side of WebDAV element events. Each element has a start method that
 * carries its SAX Attributes and an end method with no arguments, and they are called in document
 * order. Starts and ends must nest as in XML, so the last element opened is the first one closed.
 * WebdavXMLReader feeds such a handler from a parsed body, and DefaultWebdavContentHandler adds
 * attribute-free starts and one-call element methods on top.
 */
package com.ibm.portal.resolver.webdav;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the elements of a WebDAV request or answer body as events.
 */
public interface WebdavContentHandler extends ResettableContentHandler {

	/**
	 * Closes the element opened either by startActiveLock(Attributes) or by the attribute-free
	 * startActiveLock() of DefaultWebdavContentHandler; both starts share this one end.
	 */
	void endActiveLock() throws SAXException;

	void endAllProp() throws SAXException;

	void endCollection() throws SAXException;

	void endCreationDate() throws SAXException;

	void endDepth() throws SAXException;

	void endDisplayName() throws SAXException;

	/**
	 * Dst, KeepAlive, Link, Omit, PropertyBehavior and Src have no dedicated webdavX method on
	 * DefaultWebdavContentHandler. A writer therefore produces them through these start and end
	 * pairs or through the generic QName methods.
	 */
	void endDst() throws SAXException;

	void endExclusive() throws SAXException;

	void endGetContentLanguage() throws SAXException;

	void endGetContentLength() throws SAXException;

	void endGetContentType() throws SAXException;

	void endGetETag() throws SAXException;

	void endGetLastModified() throws SAXException;

	void endHref() throws SAXException;

	void endKeepAlive() throws SAXException;

	void endLink() throws SAXException;

	void endLockDiscovery() throws SAXException;

	void endLockEntry() throws SAXException;

	void endLockInfo() throws SAXException;

	void endLockScope() throws SAXException;

	void endLockToken() throws SAXException;

	void endLockType() throws SAXException;

	/**
	 * Multistatus, response, propstat, prop, set and remove also lack a one-call form, so their
	 * start and end calls bracket whatever is written inside them.
	 */
	void endMultiStatus() throws SAXException;

	void endOmit() throws SAXException;

	void endOwner() throws SAXException;

	void endProp() throws SAXException;

	void endPropertyBehavior() throws SAXException;

	void endPropertyUpdate() throws SAXException;

	void endPropFind() throws SAXException;

	void endPropName() throws SAXException;

	void endPropStat() throws SAXException;

	void endRemove() throws SAXException;

	void endResourceType() throws SAXException;

	void endResponse() throws SAXException;

	void endResponseDescription() throws SAXException;

	void endSet() throws SAXException;

	void endShared() throws SAXException;

	void endSource() throws SAXException;

	void endSrc() throws SAXException;

	void endStatus() throws SAXException;

	void endSupportedLock() throws SAXException;

	void endTimeout() throws SAXException;

	void endWrite() throws SAXException;

	/**
	 * The attributes arrive as SAX Attributes; a caller that has none can use the no-argument
	 * start on DefaultWebdavContentHandler instead.
	 */
	void startActiveLock(Attributes atts) throws SAXException;

	void startAllProp(Attributes atts) throws SAXException;

	void startCollection(Attributes atts) throws SAXException;

	void startCreationDate(Attributes atts) throws SAXException;

	void startDepth(Attributes atts) throws SAXException;

	void startDisplayName(Attributes atts) throws SAXException;

	void startDst(Attributes atts) throws SAXException;

	void startExclusive(Attributes atts) throws SAXException;

	void startGetContentLanguage(Attributes atts) throws SAXException;

	void startGetContentLength(Attributes atts) throws SAXException;

	void startGetContentType(Attributes atts) throws SAXException;

	void startGetETag(Attributes atts) throws SAXException;

	void startGetLastModified(Attributes atts) throws SAXException;

	void startHref(Attributes atts) throws SAXException;

	void startKeepAlive(Attributes atts) throws SAXException;

	void startLink(Attributes atts) throws SAXException;

	void startLockDiscovery(Attributes atts) throws SAXException;

	void startLockEntry(Attributes atts) throws SAXException;

	void startLockInfo(Attributes atts) throws SAXException;

	void startLockScope(Attributes atts) throws SAXException;

	void startLockToken(Attributes atts) throws SAXException;

	void startLockType(Attributes atts) throws SAXException;

	void startMultiStatus(Attributes atts) throws SAXException;

	void startOmit(Attributes atts) throws SAXException;

	void startOwner(Attributes atts) throws SAXException;

	void startProp(Attributes atts) throws SAXException;

	void startPropertyBehavior(Attributes atts) throws SAXException;

	void startPropertyUpdate(Attributes atts) throws SAXException;

	void startPropFind(Attributes atts) throws SAXException;

	void startPropName(Attributes atts) throws SAXException;

	void startPropStat(Attributes atts) throws SAXException;

	void startRemove(Attributes atts) throws SAXException;

	void startResourceType(Attributes atts) throws SAXException;

	void startResponse(Attributes atts) throws SAXException;

	void startResponseDescription(Attributes atts) throws SAXException;

	void startSet(Attributes atts) throws SAXException;

	void startShared(Attributes atts) throws SAXException;

	void startSource(Attributes atts) throws SAXException;

	void startSrc(Attributes atts) throws SAXException;

	void startStatus(Attributes atts) throws SAXException;

	void startSupportedLock(Attributes atts) throws SAXException;

	void startTimeout(Attributes atts) throws SAXException;

	void startWrite(Attributes atts) throws SAXException;

	/**
	 * These ends close the elements from default document through parent name, and their
	 * attribute-taking starts follow in the same order.
	 */
	void endDefaultDocument() throws SAXException;

	void endContentClass() throws SAXException;

	void endLastAccessed() throws SAXException;

	void endIsCollection() throws SAXException;

	void endIsHidden() throws SAXException;

	void endIsReadOnly() throws SAXException;

	void endIsRoot() throws SAXException;

	void endIsStructuredDocument() throws SAXException;

	void endName() throws SAXException;

	void endParentName() throws SAXException;

	void startDefaultDocument(Attributes atts) throws SAXException;

	void startContentClass(Attributes atts) throws SAXException;

	void startLastAccessed(Attributes atts) throws SAXException;

	void startIsCollection(Attributes atts) throws SAXException;

	void startIsHidden(Attributes atts) throws SAXException;

	void startIsReadOnly(Attributes atts) throws SAXException;

	void startIsRoot(Attributes atts) throws SAXException;

	void startIsStructuredDocument(Attributes atts) throws SAXException;

	void startName(Attributes atts) throws SAXException;

	void startParentName(Attributes atts) throws SAXException;

	/**
	 * Ends for the ACL elements; their starts with attributes follow further down in the same
	 * order, acl through principal collection set.
	 */
	void endAcl() throws SAXException;

	void endAclRestrictions() throws SAXException;

	void endCurrentUserPrivilegeSet() throws SAXException;

	void endSupportedPrivilegeSet() throws SAXException;

	void endAbstract() throws SAXException;

	void endDescription() throws SAXException;

	void endSupportedPrivilege() throws SAXException;

	void endGroup() throws SAXException;

	void endInheritedAclSet() throws SAXException;

	void endPrincipalCollectionSet() throws SAXException;

	void startAcl(Attributes atts) throws SAXException;

	void startAclRestrictions(Attributes atts) throws SAXException;

	void startCurrentUserPrivilegeSet(Attributes atts) throws SAXException;

	void startSupportedPrivilegeSet(Attributes atts) throws SAXException;

	void startAbstract(Attributes atts) throws SAXException;

	void startDescription(Attributes atts) throws SAXException;

	void startSupportedPrivilege(Attributes atts) throws SAXException;

	void startGroup(Attributes atts) throws SAXException;

	void startInheritedAclSet(Attributes atts) throws SAXException;

	void startPrincipalCollectionSet(Attributes atts) throws SAXException;

	/**
	 * A writer on DefaultWebdavContentHandler needs this end only after startPrivilege, because
	 * webdavPrivilege() and webdavPrivilege(QName) emit the whole element.
	 */
	void endPrivilege() throws SAXException;

	void startPrivilege(Attributes atts) throws SAXException;

	/**
	 * The four ends here match the four attribute-taking starts below them, in the same order.
	 */
	void endDenyBeforeGrant() throws SAXException;

	void endGrantOnly() throws SAXException;

	void endNoInvert() throws SAXException;

	void endRequiredPrincipals() throws SAXException;

	void startDenyBeforeGrant(Attributes atts) throws SAXException;

	void startGrantOnly(Attributes atts) throws SAXException;

	void startNoInvert(Attributes atts) throws SAXException;

	void startRequiredPrincipals(Attributes atts) throws SAXException;

	/**
	 * Ace, deny, grant, inherited and protected follow the same layout: five ends, then five
	 * starts in the same order.
	 */
	void endAce() throws SAXException;

	void endDeny() throws SAXException;

	void endGrant() throws SAXException;

	void endInherited() throws SAXException;

	void endProtected() throws SAXException;

	void startAce(Attributes atts) throws SAXException;

	void startDeny(Attributes atts) throws SAXException;

	void startGrant(Attributes atts) throws SAXException;

	void startInherited(Attributes atts) throws SAXException;

	void startProtected(Attributes atts) throws SAXException;

	/**
	 * Needed after startPrincipal, but not after the one-call webdavPrincipal forms, which write
	 * the whole element.
	 */
	void endPrincipal() throws SAXException;

	void startPrincipal(Attributes atts) throws SAXException;
}
