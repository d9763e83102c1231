/*
 * Builds on the event methods of WebdavContentHandler with two ways to produce output. The
 * startX() methods take no attributes argument and open an element that the matching endX() from
 * WebdavContentHandler closes. The webdavX(...) methods emit an element in one call, and their
 * overloads accept the same value in different Java types (Date or long, String, URI or URL,
 * Locale or String). The nested enums hold the fixed choices for lock and resource-type values.
 * startElement, endElement and webdavElement cover elements that have no dedicated method.
 */
package com.ibm.portal.resolver.webdav;

import com.ibm.portal.resolver.xml.DefaultContentHandler;

import java.net.URI;
import java.net.URL;
import java.util.Date;
import java.util.Locale;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * A WebDAV content handler with methods that write whole elements.
 */
public interface DefaultWebdavContentHandler extends ResettableWebdavContentHandler, DefaultContentHandler {

	/** The scope of a lock. */
	enum LockScope {
		/**
		 * Passed to webdavLockScope, webdavLockEntry and webdavLockInfo, and returned by
		 * WebdavCommand.Lock.getLockScope; the no-argument methods webdavExclusive and
		 * webdavShared exist alongside it.
		 */
		EXCLUSIVE, SHARED
	}

	/** The type of a lock. */
	enum LockType {
		/**
		 * WRITE is the only constant, so any LockType given to webdavLockType, webdavLockEntry or
		 * webdavLockInfo is either WRITE or null.
		 */
		WRITE
	}

	/** The type of a resource. */
	enum ResourceType {
		/**
		 * COLLECTION is the only constant and is taken by webdavResourceType(ResourceType); the
		 * no-argument webdavResourceType() needs no value.
		 */
		COLLECTION
	}

	/**
	 * Opens the element without attributes; it stays open until endActiveLock from
	 * WebdavContentHandler, and any element started after it must be ended first.
	 */
	void startActiveLock() throws SAXException;

	void startAllProp() throws SAXException;

	void startCollection() throws SAXException;

	void startCreationDate() throws SAXException;

	void startDefaultDocument() throws SAXException;

	void startDepth() throws SAXException;

	void startDisplayName() throws SAXException;

	void startDst() throws SAXException;

	void startExclusive() throws SAXException;

	void startContentClass() throws SAXException;

	void startGetContentLanguage() throws SAXException;

	void startGetContentLength() throws SAXException;

	void startGetContentType() throws SAXException;

	void startGetETag() throws SAXException;

	void startLastAccessed() throws SAXException;

	void startGetLastModified() throws SAXException;

	void startHref() throws SAXException;

	void startIsCollection() throws SAXException;

	void startIsHidden() throws SAXException;

	void startIsReadOnly() throws SAXException;

	void startIsRoot() throws SAXException;

	void startIsStructuredDocument() throws SAXException;

	void startKeepAlive() throws SAXException;

	void startLink() throws SAXException;

	void startLockDiscovery() throws SAXException;

	void startLockEntry() throws SAXException;

	void startLockInfo() throws SAXException;

	void startLockScope() throws SAXException;

	void startLockToken() throws SAXException;

	void startLockType() throws SAXException;

	void startMultiStatus() throws SAXException;

	void startName() throws SAXException;

	void startOmit() throws SAXException;

	void startOwner() throws SAXException;

	void startParentName() throws SAXException;

	void startProp() throws SAXException;

	void startPropertyBehavior() throws SAXException;

	void startPropertyUpdate() throws SAXException;

	void startPropFind() throws SAXException;

	void startPropName() throws SAXException;

	void startPropStat() throws SAXException;

	void startRemove() throws SAXException;

	void startResourceType() throws SAXException;

	void startResponse() throws SAXException;

	void startResponseDescription() throws SAXException;

	void startSet() throws SAXException;

	void startShared() throws SAXException;

	void startSource() throws SAXException;

	void startSrc() throws SAXException;

	void startStatus() throws SAXException;

	void startSupportedLock() throws SAXException;

	void startTimeout() throws SAXException;

	void startWrite() throws SAXException;

	void webdavCollection() throws SAXException;

	void webdavCreationDate() throws SAXException;

	/**
	 * The Date and long overloads give the same property in two representations, while the
	 * no-argument form above takes no value at all.
	 */
	void webdavCreationDate(Date date) throws SAXException;

	void webdavCreationDate(long date) throws SAXException;

	void webdavDefaultDocument(String defaultDocument) throws SAXException;

	/**
	 * The String overload accepts text that an int cannot hold, so a depth that is not a number
	 * can still be written.
	 */
	void webdavDepth(int depth) throws SAXException;

	void webdavDepth(String depth) throws SAXException;

	void webdavDisplayName() throws SAXException;

	void webdavDisplayName(String displayName) throws SAXException;

	void webdavExclusive() throws SAXException;

	void webdavContentClass(String contentClass) throws SAXException;

	void webdavGetContentLanguage() throws SAXException;

	void webdavGetContentLanguage(Locale language) throws SAXException;

	void webdavGetContentLanguage(String language) throws SAXException;

	void webdavGetContentLength() throws SAXException;

	/**
	 * A length above the int range must use the long overload: 3,000,000,000 exceeds
	 * Integer.MAX_VALUE (2,147,483,647).
	 */
	void webdavGetContentLength(int length) throws SAXException;

	void webdavGetContentLength(long length) throws SAXException;

	void webdavGetContentType() throws SAXException;

	void webdavGetContentType(String contentType) throws SAXException;

	void webdavGetETag() throws SAXException;

	void webdavGetETag(String eTag) throws SAXException;

	/**
	 * The Date form is named webdavGetLastAccessed, while the long and no-argument forms are named
	 * webdavLastAccessed, so a search for one name misses the others.
	 */
	void webdavGetLastAccessed(Date date) throws SAXException;

	void webdavLastAccessed(long date) throws SAXException;

	void webdavGetLastModified() throws SAXException;

	void webdavGetLastModified(Date date) throws SAXException;

	void webdavGetLastModified(long date) throws SAXException;

	/**
	 * The String, URI and URL overloads let callers pass whichever form they already hold, without
	 * converting first.
	 */
	void webdavHref(String href) throws SAXException;

	void webdavHref(URI href) throws SAXException;

	void webdavHref(URL href) throws SAXException;

	void webdavIsCollection(boolean isCollection) throws SAXException;

	void webdavIsHidden(boolean isHidden) throws SAXException;

	void webdavIsReadOnly(boolean isReadOnly) throws SAXException;

	void webdavIsRoot(boolean isRoot) throws SAXException;

	void webdavIsStructuredDocument(boolean isStructured) throws SAXException;

	void webdavLockDiscovery() throws SAXException;

	/**
	 * webdavLockEntry takes scope then type, but webdavLockInfo takes type then scope; because the
	 * two enums are different types, swapping them fails to compile instead of mixing the values.
	 */
	void webdavLockEntry(LockScope lockScope, LockType lockType) throws SAXException;

	/**
	 * The owner is given either as a DOM Document, which can hold a tree of nodes, or as plain
	 * text; webdavOwner offers the same two forms.
	 */
	void webdavLockInfo(LockType lockType, LockScope lockScope, Document owner) throws SAXException;

	void webdavLockInfo(LockType lockType, LockScope lockScope, String owner) throws SAXException;

	void webdavLockScope(LockScope scope) throws SAXException;

	/**
	 * Takes the token as a URI, the type that WebdavXMLReaderFactory.createLockToken returns and
	 * WebdavCommand.Lock.getLockToken gives.
	 */
	void webdavLockToken(URI uri) throws SAXException;

	void webdavLockType(LockType type) throws SAXException;

	void webdavName(String name) throws SAXException;

	void webdavOwner(Document owner) throws SAXException;

	void webdavOwner(String owner) throws SAXException;

	void webdavParentName(String parentName) throws SAXException;

	void webdavResourceType() throws SAXException;

	void webdavResourceType(ResourceType resourceType) throws SAXException;

	void webdavShared() throws SAXException;

	void webdavSource() throws SAXException;

	/**
	 * The int form takes a numeric code and the String form a whole status text; the caller
	 * chooses which to write.
	 */
	void webdavStatus(int status) throws SAXException;

	void webdavStatus(String statusText) throws SAXException;

	void webdavSupportedLock() throws SAXException;

	void webdavTimeout(long timeoutSeconds) throws SAXException;

	void webdavWrite() throws SAXException;

	void webdavContentClass() throws SAXException;

	void webdavDefaultDocument() throws SAXException;

	void webdavIsCollection() throws SAXException;

	void webdavIsHidden() throws SAXException;

	void webdavIsReadOnly() throws SAXException;

	void webdavIsRoot() throws SAXException;

	void webdavIsStructuredDocument() throws SAXException;

	void webdavLastAccessed() throws SAXException;

	void webdavName() throws SAXException;

	void webdavParentName() throws SAXException;

	void webdavHref() throws SAXException;

	void webdavAllProp() throws SAXException;

	void webdavPropName() throws SAXException;

	/**
	 * The methods from here on follow the same start and webdav pattern, and their end methods and
	 * attribute-taking starts are declared on WebdavContentHandler.
	 */
	void webdavAcl() throws SAXException;

	void webdavAclRestrictions() throws SAXException;

	void webdavCurrentUserPrivilegeSet() throws SAXException;

	void webdavSupportedPrivilegeSet() throws SAXException;

	void webdavGroup() throws SAXException;

	void webdavInheritedAclSet() throws SAXException;

	void webdavPrincipalCollectionSet() throws SAXException;

	void startAcl() throws SAXException;

	void startAclRestrictions() throws SAXException;

	void startCurrentUserPrivilegeSet() throws SAXException;

	void startGroup() throws SAXException;

	void startSupportedPrivilegeSet() throws SAXException;

	void startAbstract() throws SAXException;

	void startSupportedPrivilege() throws SAXException;

	void webdavAbstract() throws SAXException;

	void webdavSupportedPrivilege() throws SAXException;

	void startInheritedAclSet() throws SAXException;

	void startPrincipalCollectionSet() throws SAXException;

	void startDescription() throws SAXException;

	void webdavDescription(Locale language, String description) throws SAXException;

	void startPrivilege() throws SAXException;

	void webdavPrivilege() throws SAXException;

	/**
	 * A startElement(QName) call needs a later endElement with an equal QName; otherwise the
	 * output nesting breaks.
	 */
	void startElement(QName name) throws SAXException;

	void endElement(QName name) throws SAXException;

	/**
	 * Because privileges can be written by QName, a privilege needs no method of its own.
	 */
	void webdavPrivilege(QName name) throws SAXException;

	void startDenyBeforeGrant() throws SAXException;

	void startGrantOnly() throws SAXException;

	void startNoInvert() throws SAXException;

	void startRequiredPrincipals() throws SAXException;

	void webdavDenyBeforeGrant() throws SAXException;

	void webdavGrantOnly() throws SAXException;

	void webdavNoInvert() throws SAXException;

	void webdavRequiredPrincipals() throws SAXException;

	void startAce() throws SAXException;

	void startDeny() throws SAXException;

	void startGrant() throws SAXException;

	void startInherited() throws SAXException;

	void startProtected() throws SAXException;

	void webdavAce() throws SAXException;

	void webdavDeny() throws SAXException;

	void webdavGrant() throws SAXException;

	void webdavInherited() throws SAXException;

	void webdavProtected() throws SAXException;

	void startPrincipal() throws SAXException;

	void webdavPrincipal(URL href) throws SAXException;

	/**
	 * Writes an element named by QName or URI in one call, the one-step counterpart of
	 * startElement and endElement.
	 */
	void webdavElement(QName name) throws SAXException;

	void webdavElement(URI name) throws SAXException;

	/**
	 * Like webdavHref, the principal accepts either a URL or a URI.
	 */
	void webdavPrincipal(URI name) throws SAXException;
}
