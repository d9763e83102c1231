/*
 * Passes every Webdav parse event, and both accessors for the downstream handler, straight through
 * to one ResettableWebdavContentHandler given at construction. The same object also goes to the
 * ResettableContentHandlerAdapter superclass constructor, so one delegate stands behind this class
 * and its superclass. Each start method hands on its Attributes argument as received, and each end
 * method takes no argument. Nothing is buffered, reordered, filtered or checked, so the delegate
 * sees calls in exactly the order and number the caller makes them. The only state is the final
 * delegate reference, and the only value returned is the downstream handler from
 * getWebdavContentHandler.
 */
package com.ibm.portal.resolver.webdav.helper;

import com.ibm.portal.resolver.webdav.ResettableWebdavContentHandler;
import com.ibm.portal.resolver.webdav.WebdavContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Wraps a resettable Webdav content handler: all events go to it, and the accessors of the
 * downstream handlers reach its own.
 */
public class ResettableWebdavContentHandlerAdapter extends ResettableContentHandlerAdapter implements ResettableWebdavContentHandler {

	/**
	 * Set once in the constructor and never reassigned, so an adapter stays bound to the same
	 * delegate for its whole life; to target another handler, build a new adapter. Every Webdav
	 * method below reads this field and nothing else. With a null delegate, each of them would
	 * throw NullPointerException when it dereferences the field.
	 */
	private final ResettableWebdavContentHandler atomDelegate;

	/**
	 * Passes aDelegate to the superclass and then stores the very same reference here, so the
	 * superclass and this class address one object rather than two. Java fixes this order: super
	 * must run first, and the field assignment follows it. No null check is made.
	 */
	public ResettableWebdavContentHandlerAdapter(final ResettableWebdavContentHandler aDelegate) {
		super(aDelegate);
		this.atomDelegate = aDelegate;
	}

	/**
	 * Returns whatever the delegate reports at the time of the call. The adapter keeps no copy, so
	 * a change made directly on the delegate shows up here on the next call.
	 */
	@Override
	public WebdavContentHandler getWebdavContentHandler() {
		return this.atomDelegate.getWebdavContentHandler();
	}

	/**
	 * Writes through to the delegate rather than to this object, so anyone else holding the same
	 * delegate sees the new downstream handler too. A null argument is forwarded unchanged, and
	 * the delegate decides what happens with it.
	 */
	@Override
	public void setWebdavContentHandler(final WebdavContentHandler aHandler) {
		this.atomDelegate.setWebdavContentHandler(aHandler);
	}

	/**
	 * Like every end method here, this forwards without checking that a matching start call came
	 * first; pairing and nesting of element events are left wholly to the delegate. A SAXException
	 * thrown by the delegate leaves this method unchanged, as the throws clause allows.
	 */
	@Override
	public void endActiveLock() throws SAXException {
		this.atomDelegate.endActiveLock();
	}

	@Override
	public void endAllProp() throws SAXException {
		this.atomDelegate.endAllProp();
	}

	@Override
	public void endCollection() throws SAXException {
		this.atomDelegate.endCollection();
	}

	@Override
	public void endCreationDate() throws SAXException {
		this.atomDelegate.endCreationDate();
	}

	@Override
	public void endDepth() throws SAXException {
		this.atomDelegate.endDepth();
	}

	@Override
	public void endDisplayName() throws SAXException {
		this.atomDelegate.endDisplayName();
	}

	@Override
	public void endDst() throws SAXException {
		this.atomDelegate.endDst();
	}

	@Override
	public void endExclusive() throws SAXException {
		this.atomDelegate.endExclusive();
	}

	@Override
	public void endGetContentLanguage() throws SAXException {
		this.atomDelegate.endGetContentLanguage();
	}

	@Override
	public void endGetContentLength() throws SAXException {
		this.atomDelegate.endGetContentLength();
	}

	@Override
	public void endGetContentType() throws SAXException {
		this.atomDelegate.endGetContentType();
	}

	@Override
	public void endGetETag() throws SAXException {
		this.atomDelegate.endGetETag();
	}

	@Override
	public void endGetLastModified() throws SAXException {
		this.atomDelegate.endGetLastModified();
	}

	@Override
	public void endHref() throws SAXException {
		this.atomDelegate.endHref();
	}

	@Override
	public void endKeepAlive() throws SAXException {
		this.atomDelegate.endKeepAlive();
	}

	@Override
	public void endLink() throws SAXException {
		this.atomDelegate.endLink();
	}

	@Override
	public void endLockDiscovery() throws SAXException {
		this.atomDelegate.endLockDiscovery();
	}

	@Override
	public void endLockEntry() throws SAXException {
		this.atomDelegate.endLockEntry();
	}

	@Override
	public void endLockInfo() throws SAXException {
		this.atomDelegate.endLockInfo();
	}

	@Override
	public void endLockScope() throws SAXException {
		this.atomDelegate.endLockScope();
	}

	@Override
	public void endLockToken() throws SAXException {
		this.atomDelegate.endLockToken();
	}

	@Override
	public void endLockType() throws SAXException {
		this.atomDelegate.endLockType();
	}

	@Override
	public void endMultiStatus() throws SAXException {
		this.atomDelegate.endMultiStatus();
	}

	@Override
	public void endOmit() throws SAXException {
		this.atomDelegate.endOmit();
	}

	@Override
	public void endOwner() throws SAXException {
		this.atomDelegate.endOwner();
	}

	/**
	 * The mapping is one to one by name: endProp reaches only endProp on the delegate, never
	 * endPropName or endPropStat, even though those names share a prefix. Adding or renaming an
	 * event means touching exactly one forwarding method.
	 */
	@Override
	public void endProp() throws SAXException {
		this.atomDelegate.endProp();
	}

	@Override
	public void endPropertyBehavior() throws SAXException {
		this.atomDelegate.endPropertyBehavior();
	}

	@Override
	public void endPropertyUpdate() throws SAXException {
		this.atomDelegate.endPropertyUpdate();
	}

	@Override
	public void endPropFind() throws SAXException {
		this.atomDelegate.endPropFind();
	}

	@Override
	public void endPropName() throws SAXException {
		this.atomDelegate.endPropName();
	}

	@Override
	public void endPropStat() throws SAXException {
		this.atomDelegate.endPropStat();
	}

	@Override
	public void endRemove() throws SAXException {
		this.atomDelegate.endRemove();
	}

	@Override
	public void endResourceType() throws SAXException {
		this.atomDelegate.endResourceType();
	}

	@Override
	public void endResponse() throws SAXException {
		this.atomDelegate.endResponse();
	}

	@Override
	public void endResponseDescription() throws SAXException {
		this.atomDelegate.endResponseDescription();
	}

	@Override
	public void endSet() throws SAXException {
		this.atomDelegate.endSet();
	}

	@Override
	public void endShared() throws SAXException {
		this.atomDelegate.endShared();
	}

	@Override
	public void endSource() throws SAXException {
		this.atomDelegate.endSource();
	}

	/**
	 * The methods are public and not final, so a subclass can override a single event such as this
	 * one to observe or alter it, then call the super method to keep the forwarding. Events it
	 * does not override still go straight through.
	 */
	@Override
	public void endSrc() throws SAXException {
		this.atomDelegate.endSrc();
	}

	@Override
	public void endStatus() throws SAXException {
		this.atomDelegate.endStatus();
	}

	@Override
	public void endSupportedLock() throws SAXException {
		this.atomDelegate.endSupportedLock();
	}

	@Override
	public void endTimeout() throws SAXException {
		this.atomDelegate.endTimeout();
	}

	@Override
	public void endWrite() throws SAXException {
		this.atomDelegate.endWrite();
	}

	/**
	 * Hands on the caller's Attributes object as the same reference, not a copy. Under the SAX
	 * convention a parser may reuse an Attributes instance after the event returns, so a delegate
	 * that needs the values later must copy them itself.
	 */
	@Override
	public void startActiveLock(Attributes atts) throws SAXException {
		this.atomDelegate.startActiveLock(atts);
	}

	@Override
	public void startAllProp(Attributes atts) throws SAXException {
		this.atomDelegate.startAllProp(atts);
	}

	@Override
	public void startCollection(Attributes atts) throws SAXException {
		this.atomDelegate.startCollection(atts);
	}

	@Override
	public void startCreationDate(Attributes atts) throws SAXException {
		this.atomDelegate.startCreationDate(atts);
	}

	@Override
	public void startDepth(Attributes atts) throws SAXException {
		this.atomDelegate.startDepth(atts);
	}

	@Override
	public void startDisplayName(Attributes atts) throws SAXException {
		this.atomDelegate.startDisplayName(atts);
	}

	@Override
	public void startDst(Attributes atts) throws SAXException {
		this.atomDelegate.startDst(atts);
	}

	@Override
	public void startExclusive(Attributes atts) throws SAXException {
		this.atomDelegate.startExclusive(atts);
	}

	@Override
	public void startGetContentLanguage(Attributes atts) throws SAXException {
		this.atomDelegate.startGetContentLanguage(atts);
	}

	@Override
	public void startGetContentLength(Attributes atts) throws SAXException {
		this.atomDelegate.startGetContentLength(atts);
	}

	@Override
	public void startGetContentType(Attributes atts) throws SAXException {
		this.atomDelegate.startGetContentType(atts);
	}

	@Override
	public void startGetETag(Attributes atts) throws SAXException {
		this.atomDelegate.startGetETag(atts);
	}

	@Override
	public void startGetLastModified(Attributes atts) throws SAXException {
		this.atomDelegate.startGetLastModified(atts);
	}

	@Override
	public void startHref(Attributes atts) throws SAXException {
		this.atomDelegate.startHref(atts);
	}

	@Override
	public void startKeepAlive(Attributes atts) throws SAXException {
		this.atomDelegate.startKeepAlive(atts);
	}

	@Override
	public void startLink(Attributes atts) throws SAXException {
		this.atomDelegate.startLink(atts);
	}

	@Override
	public void startLockDiscovery(Attributes atts) throws SAXException {
		this.atomDelegate.startLockDiscovery(atts);
	}

	@Override
	public void startLockEntry(Attributes atts) throws SAXException {
		this.atomDelegate.startLockEntry(atts);
	}

	@Override
	public void startLockInfo(Attributes atts) throws SAXException {
		this.atomDelegate.startLockInfo(atts);
	}

	@Override
	public void startLockScope(Attributes atts) throws SAXException {
		this.atomDelegate.startLockScope(atts);
	}

	@Override
	public void startLockToken(Attributes atts) throws SAXException {
		this.atomDelegate.startLockToken(atts);
	}

	@Override
	public void startLockType(Attributes atts) throws SAXException {
		this.atomDelegate.startLockType(atts);
	}

	@Override
	public void startMultiStatus(Attributes atts) throws SAXException {
		this.atomDelegate.startMultiStatus(atts);
	}

	@Override
	public void startOmit(Attributes atts) throws SAXException {
		this.atomDelegate.startOmit(atts);
	}

	@Override
	public void startOwner(Attributes atts) throws SAXException {
		this.atomDelegate.startOwner(atts);
	}

	/**
	 * No state is kept between a start call and its end call. For example, startProp(atts)
	 * followed by endProp() results in exactly those two calls on the delegate, in that order,
	 * with the same atts reference on the first.
	 */
	@Override
	public void startProp(Attributes atts) throws SAXException {
		this.atomDelegate.startProp(atts);
	}

	@Override
	public void startPropertyBehavior(Attributes atts) throws SAXException {
		this.atomDelegate.startPropertyBehavior(atts);
	}

	@Override
	public void startPropertyUpdate(Attributes atts) throws SAXException {
		this.atomDelegate.startPropertyUpdate(atts);
	}

	@Override
	public void startPropFind(Attributes atts) throws SAXException {
		this.atomDelegate.startPropFind(atts);
	}

	@Override
	public void startPropName(Attributes atts) throws SAXException {
		this.atomDelegate.startPropName(atts);
	}

	@Override
	public void startPropStat(Attributes atts) throws SAXException {
		this.atomDelegate.startPropStat(atts);
	}

	@Override
	public void startRemove(Attributes atts) throws SAXException {
		this.atomDelegate.startRemove(atts);
	}

	@Override
	public void startResourceType(Attributes atts) throws SAXException {
		this.atomDelegate.startResourceType(atts);
	}

	@Override
	public void startResponse(Attributes atts) throws SAXException {
		this.atomDelegate.startResponse(atts);
	}

	@Override
	public void startResponseDescription(Attributes atts) throws SAXException {
		this.atomDelegate.startResponseDescription(atts);
	}

	@Override
	public void startSet(Attributes atts) throws SAXException {
		this.atomDelegate.startSet(atts);
	}

	@Override
	public void startShared(Attributes atts) throws SAXException {
		this.atomDelegate.startShared(atts);
	}

	@Override
	public void startSource(Attributes atts) throws SAXException {
		this.atomDelegate.startSource(atts);
	}

	@Override
	public void startSrc(Attributes atts) throws SAXException {
		this.atomDelegate.startSrc(atts);
	}

	/**
	 * No synchronization is added, so calls from several threads reach the delegate at the same
	 * time; any thread-safety must come from the delegate.
	 */
	@Override
	public void startStatus(Attributes atts) throws SAXException {
		this.atomDelegate.startStatus(atts);
	}

	@Override
	public void startSupportedLock(Attributes atts) throws SAXException {
		this.atomDelegate.startSupportedLock(atts);
	}

	@Override
	public void startTimeout(Attributes atts) throws SAXException {
		this.atomDelegate.startTimeout(atts);
	}

	@Override
	public void startWrite(Attributes atts) throws SAXException {
		this.atomDelegate.startWrite(atts);
	}

	/**
	 * This later block of end events is forwarded the same way as the earlier ones. A method's
	 * position in the class has no effect on call order, which only the caller sets.
	 */
	@Override
	public void endDefaultDocument() throws SAXException {
		this.atomDelegate.endDefaultDocument();
	}

	@Override
	public void endContentClass() throws SAXException {
		this.atomDelegate.endContentClass();
	}

	@Override
	public void endLastAccessed() throws SAXException {
		this.atomDelegate.endLastAccessed();
	}

	@Override
	public void endIsCollection() throws SAXException {
		this.atomDelegate.endIsCollection();
	}

	@Override
	public void endIsHidden() throws SAXException {
		this.atomDelegate.endIsHidden();
	}

	@Override
	public void endIsReadOnly() throws SAXException {
		this.atomDelegate.endIsReadOnly();
	}

	@Override
	public void endIsRoot() throws SAXException {
		this.atomDelegate.endIsRoot();
	}

	@Override
	public void endIsStructuredDocument() throws SAXException {
		this.atomDelegate.endIsStructuredDocument();
	}

	@Override
	public void endName() throws SAXException {
		this.atomDelegate.endName();
	}

	@Override
	public void endParentName() throws SAXException {
		this.atomDelegate.endParentName();
	}

	/**
	 * This is the same pass-through as the earlier start methods: the attributes go on untouched
	 * and nothing is returned. Any outcome of the event shows up only as state inside the delegate
	 * or as a thrown SAXException.
	 */
	@Override
	public void startDefaultDocument(Attributes atts) throws SAXException {
		this.atomDelegate.startDefaultDocument(atts);
	}

	@Override
	public void startContentClass(Attributes atts) throws SAXException {
		this.atomDelegate.startContentClass(atts);
	}

	@Override
	public void startLastAccessed(Attributes atts) throws SAXException {
		this.atomDelegate.startLastAccessed(atts);
	}

	@Override
	public void startIsCollection(Attributes atts) throws SAXException {
		this.atomDelegate.startIsCollection(atts);
	}

	@Override
	public void startIsHidden(Attributes atts) throws SAXException {
		this.atomDelegate.startIsHidden(atts);
	}

	@Override
	public void startIsReadOnly(Attributes atts) throws SAXException {
		this.atomDelegate.startIsReadOnly(atts);
	}

	@Override
	public void startIsRoot(Attributes atts) throws SAXException {
		this.atomDelegate.startIsRoot(atts);
	}

	@Override
	public void startIsStructuredDocument(Attributes atts) throws SAXException {
		this.atomDelegate.startIsStructuredDocument(atts);
	}

	@Override
	public void startName(Attributes atts) throws SAXException {
		this.atomDelegate.startName(atts);
	}

	@Override
	public void startParentName(Attributes atts) throws SAXException {
		this.atomDelegate.startParentName(atts);
	}

	/**
	 * The access-control events from here on follow the same rule: one delegate call for each call
	 * received, with no filtering. An endAcl with no preceding startAcl therefore still reaches
	 * the delegate.
	 */
	@Override
	public void endAcl() throws SAXException {
		this.atomDelegate.endAcl();
	}

	@Override
	public void endAclRestrictions() throws SAXException {
		this.atomDelegate.endAclRestrictions();
	}

	@Override
	public void endCurrentUserPrivilegeSet() throws SAXException {
		this.atomDelegate.endCurrentUserPrivilegeSet();
	}

	@Override
	public void endSupportedPrivilegeSet() throws SAXException {
		this.atomDelegate.endSupportedPrivilegeSet();
	}

	@Override
	public void endAbstract() throws SAXException {
		this.atomDelegate.endAbstract();
	}

	@Override
	public void endDescription() throws SAXException {
		this.atomDelegate.endDescription();
	}

	@Override
	public void endSupportedPrivilege() throws SAXException {
		this.atomDelegate.endSupportedPrivilege();
	}

	@Override
	public void endGroup() throws SAXException {
		this.atomDelegate.endGroup();
	}

	@Override
	public void endInheritedAclSet() throws SAXException {
		this.atomDelegate.endInheritedAclSet();
	}

	@Override
	public void endPrincipalCollectionSet() throws SAXException {
		this.atomDelegate.endPrincipalCollectionSet();
	}

	/**
	 * If the delegate throws while handling this start event, nothing further is sent on the
	 * caller's behalf, and in particular no matching endAcl. The adapter never originates events
	 * of its own.
	 */
	@Override
	public void startAcl(Attributes atts) throws SAXException {
		this.atomDelegate.startAcl(atts);
	}

	@Override
	public void startAclRestrictions(Attributes atts) throws SAXException {
		this.atomDelegate.startAclRestrictions(atts);
	}

	@Override
	public void startCurrentUserPrivilegeSet(Attributes atts) throws SAXException {
		this.atomDelegate.startCurrentUserPrivilegeSet(atts);
	}

	@Override
	public void startSupportedPrivilegeSet(Attributes atts) throws SAXException {
		this.atomDelegate.startSupportedPrivilegeSet(atts);
	}

	@Override
	public void startAbstract(Attributes atts) throws SAXException {
		this.atomDelegate.startAbstract(atts);
	}

	@Override
	public void startDescription(Attributes atts) throws SAXException {
		this.atomDelegate.startDescription(atts);
	}

	@Override
	public void startSupportedPrivilege(Attributes atts) throws SAXException {
		this.atomDelegate.startSupportedPrivilege(atts);
	}

	@Override
	public void startGroup(Attributes atts) throws SAXException {
		this.atomDelegate.startGroup(atts);
	}

	@Override
	public void startInheritedAclSet(Attributes atts) throws SAXException {
		this.atomDelegate.startInheritedAclSet(atts);
	}

	@Override
	public void startPrincipalCollectionSet(Attributes atts) throws SAXException {
		this.atomDelegate.startPrincipalCollectionSet(atts);
	}

	/**
	 * endPrivilege and endSupportedPrivilege are separate events, and each reaches only the
	 * delegate method of its own name. Nesting one element inside the other therefore yields
	 * distinct calls in the order they arrive.
	 */
	@Override
	public void endPrivilege() throws SAXException {
		this.atomDelegate.endPrivilege();
	}

	@Override
	public void startPrivilege(Attributes atts) throws SAXException {
		this.atomDelegate.startPrivilege(atts);
	}

	@Override
	public void endDenyBeforeGrant() throws SAXException {
		this.atomDelegate.endDenyBeforeGrant();
	}

	@Override
	public void endGrantOnly() throws SAXException {
		this.atomDelegate.endGrantOnly();
	}

	@Override
	public void endNoInvert() throws SAXException {
		this.atomDelegate.endNoInvert();
	}

	@Override
	public void endRequiredPrincipals() throws SAXException {
		this.atomDelegate.endRequiredPrincipals();
	}

	@Override
	public void startDenyBeforeGrant(Attributes atts) throws SAXException {
		this.atomDelegate.startDenyBeforeGrant(atts);
	}

	@Override
	public void startGrantOnly(Attributes atts) throws SAXException {
		this.atomDelegate.startGrantOnly(atts);
	}

	@Override
	public void startNoInvert(Attributes atts) throws SAXException {
		this.atomDelegate.startNoInvert(atts);
	}

	@Override
	public void startRequiredPrincipals(Attributes atts) throws SAXException {
		this.atomDelegate.startRequiredPrincipals(atts);
	}

	/**
	 * Like the deny, grant, inherited and protected events below, this is a direct call. The
	 * adapter neither counts open elements nor validates their order.
	 */
	@Override
	public void endAce() throws SAXException {
		this.atomDelegate.endAce();
	}

	@Override
	public void endDeny() throws SAXException {
		this.atomDelegate.endDeny();
	}

	@Override
	public void endGrant() throws SAXException {
		this.atomDelegate.endGrant();
	}

	@Override
	public void endInherited() throws SAXException {
		this.atomDelegate.endInherited();
	}

	@Override
	public void endProtected() throws SAXException {
		this.atomDelegate.endProtected();
	}

	@Override
	public void startAce(Attributes atts) throws SAXException {
		this.atomDelegate.startAce(atts);
	}

	@Override
	public void startDeny(Attributes atts) throws SAXException {
		this.atomDelegate.startDeny(atts);
	}

	@Override
	public void startGrant(Attributes atts) throws SAXException {
		this.atomDelegate.startGrant(atts);
	}

	@Override
	public void startInherited(Attributes atts) throws SAXException {
		this.atomDelegate.startInherited(atts);
	}

	@Override
	public void startProtected(Attributes atts) throws SAXException {
		this.atomDelegate.startProtected(atts);
	}

	@Override
	public void endPrincipal() throws SAXException {
		this.atomDelegate.endPrincipal();
	}

	/**
	 * This is the last of the forwarding methods. Like all the others, it returns only after the
	 * delegate call returns, so the caller can rely on the delegate's side effects as soon as this
	 * method returns.
	 */
	@Override
	public void startPrincipal(Attributes atts) throws SAXException {
		this.atomDelegate.startPrincipal(atts);
	}
}
