/*
 * Turns named WebDAV callbacks into ordinary SAX element events in the DAV: namespace, so a caller
 * can build a WebDAV XML body by calling methods instead of writing out namespace strings. Each
 * startX or endX method forwards to the inherited startElement or endElement with three names: the
 * namespace URI "DAV:", the bare local name, and a qualified name made by putting "dav:" in front
 * of that local name. The dav prefix mapping is declared once in startDocument and withdrawn once
 * in endDocument, both by calling the parent directly. The overridden prefix-mapping methods
 * swallow any dav mapping that arrives from outside. Callers must place every element call between
 * startDocument and endDocument and pair each start with its end in nesting order, because nothing
 * in this class tracks which elements are open.
 */
package com.ibm.wps.resolver.webdav;

import com.ibm.portal.resolver.webdav.WebdavContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class implements a content handler for the WebDAV XML elements.
 * It is derived from the ResettableContentHandlerAdapter class and writes
 * each WebDAV element in the "DAV:" namespace with the "dav" prefix.
 */
public class WebdavContentHandlerImpl extends ResettableContentHandlerAdapter implements WebdavContentHandler,
      Constants
{

   /** Constant <code>COPYRIGHT</code>   */
   public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
    * One logger shared by every instance, looked up from the LogManager with this class as its key
    * when the class is initialised; being protected, subclasses use the same instance.
    */
   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            WebdavContentHandlerImpl.class);

   protected static final int LOG_LEVEL = 111;

   /**
    * Constructor for WebdavContentHandlerImpl.
    * @param handler The content handler that this handler is chained to.
    */
   public WebdavContentHandlerImpl(ResettableContentHandler handler)
   {
      // This class adds no fields, so all chaining state lives in the adapter. Every element
      // method below depends on the inherited startElement and endElement reaching the handler
      // passed in here.
      super(handler);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endActiveLock() 
    */
   public void endActiveLock() throws SAXException
   {
      // An end event carries the same namespace, local name and qualified name as its start call,
      // here startActiveLock. This class does not compare them with any open start, so the caller
      // is responsible for the pairing.
      endElement("DAV:", "activelock", "dav:activelock");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endAllProp() 
    */
   public void endAllProp() throws SAXException
   {
      // Closes the element opened by startAllProp; the qualified name uses the same dav prefix
      // that startDocument maps to "DAV:".
      endElement("DAV:", "allprop", "dav:allprop");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endCollection() 
    */
   public void endCollection() throws SAXException
   {
      // Pairs with startCollection. As in every method here, the local and qualified names are
      // literals rather than values built at run time, so renaming an element means editing both
      // the start and the end method.
      endElement("DAV:", "collection", "dav:collection");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endCreationDate() 
    */
   public void endCreationDate() throws SAXException
   {
      // Ends the element that startCreationDate opened. Any text content between the two calls is
      // written through the inherited characters method, which this class does not override.
      endElement("DAV:", "creationdate", "dav:creationdate");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endDepth() 
    */
   public void endDepth() throws SAXException
   {
      // Pairs with startDepth; the value "depth" here is the element name, not a nesting count
      // kept by this handler.
      endElement("DAV:", "depth", "dav:depth");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endDisplayName() 
    */
   public void endDisplayName() throws SAXException
   {
      // Closes the element opened by startDisplayName, using the same three names.
      endElement("DAV:", "displayname", "dav:displayname");
   }

   /**
    * Overwriting the parent's method to allow triggering (unregistering) the namespace of WebDAV.
    * @see org.xml.sax.ContentHandler#endDocument()
    */
   public void endDocument() throws SAXException
   {
      // The dav mapping is ended before the document ends because SAX reports endPrefixMapping
      // ahead of the matching end event. The parent is called directly because this class's own
      // endPrefixMapping discards the dav prefix and would leave the mapping open.
      super.endPrefixMapping("dav");
      // Runs last, so the downstream handler sees the prefix withdrawn before the document closes.
      super.endDocument();
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endDst() 
    */
   public void endDst() throws SAXException
   {
      // Pairs with startDst; the qualified name is always "dav:" followed by the local name.
      endElement("DAV:", "dst", "dav:dst");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endExclusive() 
    */
   public void endExclusive() throws SAXException
   {
      // Ends the element that startExclusive opened.
      endElement("DAV:", "exclusive", "dav:exclusive");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endGetContentLanguage() 
    */
   public void endGetContentLanguage() throws SAXException
   {
      // Pairs with startGetContentLanguage. Local names stay all lowercase even though the Java
      // method names use camel case.
      endElement("DAV:", "getcontentlanguage", "dav:getcontentlanguage");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endGetContentLength() 
    */
   public void endGetContentLength() throws SAXException
   {
      // Closes the element opened by startGetContentLength. The length value itself travels as
      // character data between the two calls and is not formatted here.
      endElement("DAV:", "getcontentlength", "dav:getcontentlength");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endGetContentType() 
    */
   public void endGetContentType() throws SAXException
   {
      // Pairs with startGetContentType.
      endElement("DAV:", "getcontenttype", "dav:getcontenttype");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endGetETag() 
    */
   public void endGetETag() throws SAXException
   {
      // Ends the element that startGetETag opened; its local name is the lowercase form "getetag".
      endElement("DAV:", "getetag", "dav:getetag");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endGetLastModified() 
    */
   public void endGetLastModified() throws SAXException
   {
      // Pairs with startGetLastModified. Any date text is written by the caller between the start
      // and end calls.
      endElement("DAV:", "getlastmodified", "dav:getlastmodified");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endHref() 
    */
   public void endHref() throws SAXException
   {
      // Closes the element that startHref opened. Whatever the caller writes between the two calls
      // becomes the element content.
      endElement("DAV:", "href", "dav:href");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endKeepAlive() 
    */
   public void endKeepAlive() throws SAXException
   {
      // Pairs with startKeepAlive.
      endElement("DAV:", "keepalive", "dav:keepalive");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endLink() 
    */
   public void endLink() throws SAXException
   {
      // Ends the element opened by startLink.
      endElement("DAV:", "link", "dav:link");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endLockDiscovery() 
    */
   public void endLockDiscovery() throws SAXException
   {
      // Pairs with startLockDiscovery. Nested lock elements have to be closed before this call
      // because events pass on in the order they are made.
      endElement("DAV:", "lockdiscovery", "dav:lockdiscovery");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endLockEntry() 
    */
   public void endLockEntry() throws SAXException
   {
      // Closes the element opened by startLockEntry.
      endElement("DAV:", "lockentry", "dav:lockentry");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endLockInfo() 
    */
   public void endLockInfo() throws SAXException
   {
      // Pairs with startLockInfo.
      endElement("DAV:", "lockinfo", "dav:lockinfo");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endLockScope() 
    */
   public void endLockScope() throws SAXException
   {
      // Ends the element that startLockScope opened.
      endElement("DAV:", "lockscope", "dav:lockscope");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endLockToken() 
    */
   public void endLockToken() throws SAXException
   {
      // Pairs with startLockToken.
      endElement("DAV:", "locktoken", "dav:locktoken");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endLockType() 
    */
   public void endLockType() throws SAXException
   {
      // Closes the element opened by startLockType.
      endElement("DAV:", "locktype", "dav:locktype");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endMultiStatus() 
    */
   public void endMultiStatus() throws SAXException
   {
      // Pairs with startMultiStatus. For a multistatus body this is normally the last element call
      // before endDocument, which then withdraws the dav mapping.
      endElement("DAV:", "multistatus", "dav:multistatus");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endOmit() 
    */
   public void endOmit() throws SAXException
   {
      // Ends the element that startOmit opened.
      endElement("DAV:", "omit", "dav:omit");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endOwner() 
    */
   public void endOwner() throws SAXException
   {
      // Pairs with startOwner. Anything nested in between, even from another namespace, goes
      // through the inherited methods and must be closed first.
      endElement("DAV:", "owner", "dav:owner");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endProp() 
    */
   public void endProp() throws SAXException
   {
      // Closes the element opened by startProp.
      endElement("DAV:", "prop", "dav:prop");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endPropertyBehavior() 
    */
   public void endPropertyBehavior() throws SAXException
   {
      // Pairs with startPropertyBehavior.
      endElement("DAV:", "propertybehavior", "dav:propertybehavior");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endPropertyUpdate() 
    */
   public void endPropertyUpdate() throws SAXException
   {
      // Ends the element that startPropertyUpdate opened.
      endElement("DAV:", "propertyupdate", "dav:propertyupdate");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endPropFind() 
    */
   public void endPropFind() throws SAXException
   {
      // Pairs with startPropFind.
      endElement("DAV:", "propfind", "dav:propfind");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endPropName() 
    */
   public void endPropName() throws SAXException
   {
      // Closes the element opened by startPropName.
      endElement("DAV:", "propname", "dav:propname");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endPropStat() 
    */
   public void endPropStat() throws SAXException
   {
      // Pairs with startPropStat.
      endElement("DAV:", "propstat", "dav:propstat");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endRemove() 
    */
   public void endRemove() throws SAXException
   {
      // Ends the element that startRemove opened.
      endElement("DAV:", "remove", "dav:remove");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endResourceType() 
    */
   public void endResourceType() throws SAXException
   {
      // Pairs with startResourceType.
      endElement("DAV:", "resourcetype", "dav:resourcetype");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endResponse() 
    */
   public void endResponse() throws SAXException
   {
      // Closes the element opened by startResponse.
      endElement("DAV:", "response", "dav:response");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endResponseDescription() 
    */
   public void endResponseDescription() throws SAXException
   {
      // Pairs with startResponseDescription.
      endElement("DAV:", "responsedescription", "dav:responsedescription");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endSet() 
    */
   public void endSet() throws SAXException
   {
      // Ends the element that startSet opened.
      endElement("DAV:", "set", "dav:set");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endShared() 
    */
   public void endShared() throws SAXException
   {
      // Pairs with startShared.
      endElement("DAV:", "shared", "dav:shared");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endSource() 
    */
   public void endSource() throws SAXException
   {
      // Closes the element opened by startSource. Note that "source" and "src" are two different
      // local names with separate method pairs.
      endElement("DAV:", "source", "dav:source");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endSrc() 
    */
   public void endSrc() throws SAXException
   {
      // Pairs with startSrc, not startSource.
      endElement("DAV:", "src", "dav:src");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endStatus() 
    */
   public void endStatus() throws SAXException
   {
      // Ends the element that startStatus opened. Any status line text is written by the caller
      // between the two calls.
      endElement("DAV:", "status", "dav:status");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endSupportedLock() 
    */
   public void endSupportedLock() throws SAXException
   {
      // Pairs with startSupportedLock.
      endElement("DAV:", "supportedlock", "dav:supportedlock");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endTimeout() 
    */
   public void endTimeout() throws SAXException
   {
      // Closes the element opened by startTimeout.
      endElement("DAV:", "timeout", "dav:timeout");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endWrite() 
    */
   public void endWrite() throws SAXException
   {
      // Pairs with startWrite.
      endElement("DAV:", "write", "dav:write");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startActiveLock(org.xml.sax.Attributes) 
    */
   public void startActiveLock(Attributes atts) throws SAXException
   {
      // Forwards the caller's attribute set as given, without copying or filtering it. The
      // attributes keep their own namespaces; only the element name is fixed to DAV:.
      startElement("DAV:", "activelock", "dav:activelock", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startAllProp(org.xml.sax.Attributes) 
    */
   public void startAllProp(Attributes atts) throws SAXException
   {
      // Same three-name pattern as every start method: for example, startAllProp(atts) becomes
      // startElement("DAV:", "allprop", "dav:allprop", atts).
      startElement("DAV:", "allprop", "dav:allprop", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startCollection(org.xml.sax.Attributes) 
    */
   public void startCollection(Attributes atts) throws SAXException
   {
      // Opens the element that endCollection closes.
      startElement("DAV:", "collection", "dav:collection", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startCreationDate(org.xml.sax.Attributes) 
    */
   public void startCreationDate(Attributes atts) throws SAXException
   {
      // Opens the element that endCreationDate closes.
      startElement("DAV:", "creationdate", "dav:creationdate", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startDepth(org.xml.sax.Attributes) 
    */
   public void startDepth(Attributes atts) throws SAXException
   {
      // Opens the element that endDepth closes.
      startElement("DAV:", "depth", "dav:depth", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startDisplayName(org.xml.sax.Attributes) 
    */
   public void startDisplayName(Attributes atts) throws SAXException
   {
      // Opens the element that endDisplayName closes.
      startElement("DAV:", "displayname", "dav:displayname", atts);
   }

   /**
    * Overwriting the parent's method to allow namespace of WebDAV.
    * @see org.xml.sax.ContentHandler#startDocument()
    */
   public void startDocument() throws SAXException
   {
      // SAX requires the document to start before any prefix mapping is reported, so
      // super.startDocument runs first.
      super.startDocument();
      // The parent is called directly because the overridden startPrefixMapping below ignores dav.
      // This one mapping covers every dav: qualified name that the element methods produce for the
      // whole document.
      super.startPrefixMapping("dav", "DAV:");
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startDst(org.xml.sax.Attributes) 
    */
   public void startDst(Attributes atts) throws SAXException
   {
      // Opens the element that endDst closes.
      startElement("DAV:", "dst", "dav:dst", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startExclusive(org.xml.sax.Attributes) 
    */
   public void startExclusive(Attributes atts) throws SAXException
   {
      // Opens the element that endExclusive closes.
      startElement("DAV:", "exclusive", "dav:exclusive", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startGetContentLanguage(org.xml.sax.Attributes) 
    */
   public void startGetContentLanguage(Attributes atts) throws SAXException
   {
      // Opens the element that endGetContentLanguage closes.
      startElement("DAV:", "getcontentlanguage", "dav:getcontentlanguage", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startGetContentLength(org.xml.sax.Attributes) 
    */
   public void startGetContentLength(Attributes atts) throws SAXException
   {
      // Opens the element that endGetContentLength closes.
      startElement("DAV:", "getcontentlength", "dav:getcontentlength", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startGetContentType(org.xml.sax.Attributes) 
    */
   public void startGetContentType(Attributes atts) throws SAXException
   {
      // Opens the element that endGetContentType closes.
      startElement("DAV:", "getcontenttype", "dav:getcontenttype", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startGetETag(org.xml.sax.Attributes) 
    */
   public void startGetETag(Attributes atts) throws SAXException
   {
      // Opens the element that endGetETag closes.
      startElement("DAV:", "getetag", "dav:getetag", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startGetLastModified(org.xml.sax.Attributes) 
    */
   public void startGetLastModified(Attributes atts) throws SAXException
   {
      // Opens the element that endGetLastModified closes.
      startElement("DAV:", "getlastmodified", "dav:getlastmodified", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startHref(org.xml.sax.Attributes) 
    */
   public void startHref(Attributes atts) throws SAXException
   {
      // Opens the element that endHref closes.
      startElement("DAV:", "href", "dav:href", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startKeepAlive(org.xml.sax.Attributes) 
    */
   public void startKeepAlive(Attributes atts) throws SAXException
   {
      // Opens the element that endKeepAlive closes.
      startElement("DAV:", "keepalive", "dav:keepalive", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startLink(org.xml.sax.Attributes) 
    */
   public void startLink(Attributes atts) throws SAXException
   {
      // Opens the element that endLink closes.
      startElement("DAV:", "link", "dav:link", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startLockDiscovery(org.xml.sax.Attributes) 
    */
   public void startLockDiscovery(Attributes atts) throws SAXException
   {
      // Opens the element that endLockDiscovery closes.
      startElement("DAV:", "lockdiscovery", "dav:lockdiscovery", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startLockEntry(org.xml.sax.Attributes) 
    */
   public void startLockEntry(Attributes atts) throws SAXException
   {
      // Opens the element that endLockEntry closes.
      startElement("DAV:", "lockentry", "dav:lockentry", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startLockInfo(org.xml.sax.Attributes) 
    */
   public void startLockInfo(Attributes atts) throws SAXException
   {
      // Opens the element that endLockInfo closes.
      startElement("DAV:", "lockinfo", "dav:lockinfo", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startLockScope(org.xml.sax.Attributes) 
    */
   public void startLockScope(Attributes atts) throws SAXException
   {
      // Opens the element that endLockScope closes.
      startElement("DAV:", "lockscope", "dav:lockscope", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startLockToken(org.xml.sax.Attributes) 
    */
   public void startLockToken(Attributes atts) throws SAXException
   {
      // Opens the element that endLockToken closes.
      startElement("DAV:", "locktoken", "dav:locktoken", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startLockType(org.xml.sax.Attributes) 
    */
   public void startLockType(Attributes atts) throws SAXException
   {
      // Opens the element that endLockType closes.
      startElement("DAV:", "locktype", "dav:locktype", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startMultiStatus(org.xml.sax.Attributes) 
    */
   public void startMultiStatus(Attributes atts) throws SAXException
   {
      // Opens the element that endMultiStatus closes. It must come after startDocument, or the
      // dav: qualified name is reported before its prefix has been mapped.
      startElement("DAV:", "multistatus", "dav:multistatus", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startOmit(org.xml.sax.Attributes) 
    */
   public void startOmit(Attributes atts) throws SAXException
   {
      // Opens the element that endOmit closes.
      startElement("DAV:", "omit", "dav:omit", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startOwner(org.xml.sax.Attributes) 
    */
   public void startOwner(Attributes atts) throws SAXException
   {
      // Opens the element that endOwner closes.
      startElement("DAV:", "owner", "dav:owner", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startProp(org.xml.sax.Attributes) 
    */
   public void startProp(Attributes atts) throws SAXException
   {
      // Opens the element that endProp closes. Properties from other namespaces nested inside are
      // written through the inherited startElement, and their prefixes pass through
      // startPrefixMapping unchanged.
      startElement("DAV:", "prop", "dav:prop", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startPropertyBehavior(org.xml.sax.Attributes) 
    */
   public void startPropertyBehavior(Attributes atts) throws SAXException
   {
      // Opens the element that endPropertyBehavior closes.
      startElement("DAV:", "propertybehavior", "dav:propertybehavior", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startPropertyUpdate(org.xml.sax.Attributes) 
    */
   public void startPropertyUpdate(Attributes atts) throws SAXException
   {
      // Opens the element that endPropertyUpdate closes.
      startElement("DAV:", "propertyupdate", "dav:propertyupdate", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startPropFind(org.xml.sax.Attributes) 
    */
   public void startPropFind(Attributes atts) throws SAXException
   {
      // Opens the element that endPropFind closes.
      startElement("DAV:", "propfind", "dav:propfind", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startPropName(org.xml.sax.Attributes) 
    */
   public void startPropName(Attributes atts) throws SAXException
   {
      // Opens the element that endPropName closes.
      startElement("DAV:", "propname", "dav:propname", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startPropStat(org.xml.sax.Attributes) 
    */
   public void startPropStat(Attributes atts) throws SAXException
   {
      // Opens the element that endPropStat closes.
      startElement("DAV:", "propstat", "dav:propstat", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startRemove(org.xml.sax.Attributes) 
    */
   public void startRemove(Attributes atts) throws SAXException
   {
      // Opens the element that endRemove closes.
      startElement("DAV:", "remove", "dav:remove", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startResourceType(org.xml.sax.Attributes) 
    */
   public void startResourceType(Attributes atts) throws SAXException
   {
      // Opens the element that endResourceType closes.
      startElement("DAV:", "resourcetype", "dav:resourcetype", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startResponse(org.xml.sax.Attributes) 
    */
   public void startResponse(Attributes atts) throws SAXException
   {
      // Opens the element that endResponse closes.
      startElement("DAV:", "response", "dav:response", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startResponseDescription(org.xml.sax.Attributes) 
    */
   public void startResponseDescription(Attributes atts) throws SAXException
   {
      // Opens the element that endResponseDescription closes.
      startElement("DAV:", "responsedescription", "dav:responsedescription", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startSet(org.xml.sax.Attributes) 
    */
   public void startSet(Attributes atts) throws SAXException
   {
      // Opens the element that endSet closes.
      startElement("DAV:", "set", "dav:set", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startShared(org.xml.sax.Attributes) 
    */
   public void startShared(Attributes atts) throws SAXException
   {
      // Opens the element that endShared closes.
      startElement("DAV:", "shared", "dav:shared", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startSource(org.xml.sax.Attributes) 
    */
   public void startSource(Attributes atts) throws SAXException
   {
      // Opens the element that endSource closes.
      startElement("DAV:", "source", "dav:source", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startSrc(org.xml.sax.Attributes) 
    */
   public void startSrc(Attributes atts) throws SAXException
   {
      // Opens the element that endSrc closes.
      startElement("DAV:", "src", "dav:src", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startStatus(org.xml.sax.Attributes) 
    */
   public void startStatus(Attributes atts) throws SAXException
   {
      // Opens the element that endStatus closes.
      startElement("DAV:", "status", "dav:status", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startSupportedLock(org.xml.sax.Attributes) 
    */
   public void startSupportedLock(Attributes atts) throws SAXException
   {
      // Opens the element that endSupportedLock closes.
      startElement("DAV:", "supportedlock", "dav:supportedlock", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startTimeout(org.xml.sax.Attributes) 
    */
   public void startTimeout(Attributes atts) throws SAXException
   {
      // Opens the element that endTimeout closes.
      startElement("DAV:", "timeout", "dav:timeout", atts);
   }

   /* (non-Javadoc)
    * 
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startWrite(org.xml.sax.Attributes) 
    */
   public void startWrite(Attributes atts) throws SAXException
   {
      // Opens the element that endWrite closes.
      startElement("DAV:", "write", "dav:write", atts);
   }

   /**
    * Overwriting the parent's method so that the WebDAV namespace is not unregistered here;
    * it is unregistered in endDocument(). Other prefixes are passed to the parent.
    * @see org.xml.sax.ContentHandler#endPrefixMapping(String)
    */
   public void endPrefixMapping(String prefix) throws SAXException
   {
      //Do nothing for the WebDAV namespace, pass on all others
      if (!"dav".equals(prefix))
      {
         // Any prefix other than dav reaches the parent unchanged, including null or the empty
         // default prefix. The literal comes first in "dav".equals(prefix), so a null prefix does
         // not throw here.
         super.endPrefixMapping(prefix);
      }
   }

   /**
    * Overwriting the parent's method so that the WebDAV namespace is not registered here;
    * it is registered in startDocument(). Other prefixes are passed to the parent.
    * @see org.xml.sax.ContentHandler#startPrefixMapping(String, String)
    */
   public void startPrefixMapping(String prefix, String uri) throws SAXException
   {
      //For the WebDAV namespace perform only an integrity check,
      //pass on all others
      if ("dav".equals(prefix))
      {
         //Signal a problem only if the namespace is somehow mapped to the wrong URL
         //and do not do anything more.
         assert ("DAV:".equals(uri));
      }
      else
      {
         // Non-dav mappings pass through. A dav mapping is dropped so that the mapping declared in
         // startDocument is neither declared twice nor ended early. The check above is a Java
         // assert, so it only runs when assertions are enabled; otherwise a dav mapping is ignored
         // whatever its URI.
         super.startPrefixMapping(prefix, uri);
      }
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endDefaultDocument()
    */
   public void endDefaultDocument() throws SAXException
   {
      // Pairs with startDefaultDocument. This group of properties follows the same pattern as the
      // rest: a fixed "DAV:" URI and a lowercase local name.
      endElement("DAV:", "defaultdocument", "dav:defaultdocument");
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endContentClass()
    */
   public void endContentClass() throws SAXException
   {
      // Closes the element opened by startContentClass.
      endElement("DAV:", "contentclass", "dav:contentclass");
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endLastAccessed()
    */
   public void endLastAccessed() throws SAXException
   {
      // Pairs with startLastAccessed.
      endElement("DAV:", "lastaccessed", "dav:lastaccessed");
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endIsCollection()
    */
   public void endIsCollection() throws SAXException
   {
      // Ends the element that startIsCollection opened. This is a separate element from
      // collection; the two share no method.
      endElement("DAV:", "iscollection", "dav:iscollection");
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endIsHidden()
    */
   public void endIsHidden() throws SAXException
   {
      // Pairs with startIsHidden.
      endElement("DAV:", "ishidden", "dav:ishidden");
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endIsReadOnly()
    */
   public void endIsReadOnly() throws SAXException
   {
      // Closes the element opened by startIsReadOnly.
      endElement("DAV:", "isreadonly", "dav:isreadonly");
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endIsRoot()
    */
   public void endIsRoot() throws SAXException
   {
      // Pairs with startIsRoot.
      endElement("DAV:", "isroot", "dav:isroot");
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endIsStructuredDocument()
    */
   public void endIsStructuredDocument() throws SAXException
   {
      // Ends the element that startIsStructuredDocument opened.
      endElement("DAV:", "isstructureddocument", "dav:isstructureddocument");
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endName()
    */
   public void endName() throws SAXException
   {
      // Pairs with startName.
      endElement("DAV:", "name", "dav:name");
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endParentName()
    */
   public void endParentName() throws SAXException
   {
      // Closes the element opened by startParentName.
      endElement("DAV:", "parentname", "dav:parentname");
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startDefaultDocument(org.xml.sax.Attributes) 
    */
   public void startDefaultDocument(Attributes atts) throws SAXException
   {
      // Opens the element that endDefaultDocument closes.
      startElement("DAV:", "defaultdocument", "dav:defaultdocument", atts);
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startContentClass(org.xml.sax.Attributes) 
    */
   public void startContentClass(Attributes atts) throws SAXException
   {
      // Opens the element that endContentClass closes.
      startElement("DAV:", "contentclass", "dav:contentclass", atts);
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startLastAccessed(org.xml.sax.Attributes) 
    */
   public void startLastAccessed(Attributes atts) throws SAXException
   {
      // Opens the element that endLastAccessed closes.
      startElement("DAV:", "lastaccessed", "dav:lastaccessed", atts);
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startIsCollection(org.xml.sax.Attributes) 
    */
   public void startIsCollection(Attributes atts) throws SAXException
   {
      // Opens the element that endIsCollection closes.
      startElement("DAV:", "iscollection", "dav:iscollection", atts);
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startIsHidden(org.xml.sax.Attributes) 
    */
   public void startIsHidden(Attributes atts) throws SAXException
   {
      // Opens the element that endIsHidden closes.
      startElement("DAV:", "ishidden", "dav:ishidden", atts);
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startIsReadOnly(org.xml.sax.Attributes) 
    */
   public void startIsReadOnly(Attributes atts) throws SAXException
   {
      // Opens the element that endIsReadOnly closes.
      startElement("DAV:", "isreadonly", "dav:isreadonly", atts);
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startIsRoot(org.xml.sax.Attributes) 
    */
   public void startIsRoot(Attributes atts) throws SAXException
   {
      // Opens the element that endIsRoot closes.
      startElement("DAV:", "isroot", "dav:isroot", atts);
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startIsStructuredDocument(org.xml.sax.Attributes) 
    */
   public void startIsStructuredDocument(Attributes atts) throws SAXException
   {
      // Same call shape as the other start methods, only spread over several lines; it opens the
      // element that endIsStructuredDocument closes.
      startElement(
               "DAV:",
               "isstructureddocument",
               "dav:isstructureddocument",
               atts);
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startName(org.xml.sax.Attributes) 
    */
   public void startName(Attributes atts) throws SAXException
   {
      // Opens the element that endName closes.
      startElement("DAV:", "name", "dav:name", atts);
   }

   /**
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startParentName(org.xml.sax.Attributes) 
    */
   public void startParentName(Attributes atts) throws SAXException
   {
      // Opens the element that endParentName closes.
      startElement("DAV:", "parentname", "dav:parentname", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endAcl()
    */
   public void endAcl() throws SAXException
   {
      // Pairs with startAcl. Elements nested inside it must be ended before this call.
      endElement("DAV:", "acl", "dav:acl");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endAclRestrictions()
    */
   public void endAclRestrictions() throws SAXException
   {
      // Hyphenated local names such as acl-restrictions are passed exactly as written, and the
      // qualified name keeps the hyphens too. The element name cannot be derived from the
      // camel-case method name by simply lowercasing it.
      endElement("DAV:", "acl-restrictions", "dav:acl-restrictions");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endCurrentUserPrivilegeSet()
    */
   public void endCurrentUserPrivilegeSet() throws SAXException
   {
      // Pairs with startCurrentUserPrivilegeSet; the local name is current-user-privilege-set,
      // with hyphens.
      endElement("DAV:", "current-user-privilege-set", "dav:current-user-privilege-set");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endSupportedPrivilegeSet()
    */
   public void endSupportedPrivilegeSet() throws SAXException
   {
      // Closes the element opened by startSupportedPrivilegeSet.
      endElement("DAV:", "supported-privilege-set", "dav:supported-privilege-set");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endAbstract()
    */
   public void endAbstract() throws SAXException
   {
      // Pairs with startAbstract.
      endElement("DAV:", "abstract", "dav:abstract");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endDescription()
    */
   public void endDescription() throws SAXException
   {
      // Ends the element that startDescription opened.
      endElement("DAV:", "description", "dav:description");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endSupportedPrivilege()
    */
   public void endSupportedPrivilege() throws SAXException
   {
      // Pairs with startSupportedPrivilege. This singular name is a separate element from
      // supported-privilege-set.
      endElement("DAV:", "supported-privilege", "dav:supported-privilege");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endGroup()
    */
   public void endGroup() throws SAXException
   {
      // Closes the element opened by startGroup.
      endElement("DAV:", "group", "dav:group");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endInheritedAclSet()
    */
   public void endInheritedAclSet() throws SAXException
   {
      // Pairs with startInheritedAclSet.
      endElement("DAV:", "inherited-acl-set", "dav:inherited-acl-set");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endPrincipalCollectionSet()
    */
   public void endPrincipalCollectionSet() throws SAXException
   {
      // Ends the element that startPrincipalCollectionSet opened.
      endElement("DAV:", "principal-collection-set", "dav:principal-collection-set");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startAcl(org.xml.sax.Attributes)
    */
   public void startAcl(Attributes atts) throws SAXException
   {
      // Opens the element that endAcl closes.
      startElement("DAV:", "acl", "dav:acl", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startAclRestrictions(org.xml.sax.Attributes)
    */
   public void startAclRestrictions(Attributes atts) throws SAXException
   {
      // Opens the element that endAclRestrictions closes, keeping the hyphenated local name.
      startElement("DAV:", "acl-restrictions", "dav:acl-restrictions", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startCurrentUserPrivilegeSet(org.xml.sax.Attributes)
    */
   public void startCurrentUserPrivilegeSet(Attributes atts) throws SAXException
   {
      // Opens the element that endCurrentUserPrivilegeSet closes.
      startElement("DAV:", "current-user-privilege-set", "dav:current-user-privilege-set", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startSupportedPrivilegeSet(org.xml.sax.Attributes)
    */
   public void startSupportedPrivilegeSet(Attributes atts) throws SAXException
   {
      // Opens the element that endSupportedPrivilegeSet closes.
      startElement("DAV:", "supported-privilege-set", "dav:supported-privilege-set", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startAbstract(org.xml.sax.Attributes)
    */
   public void startAbstract(Attributes atts) throws SAXException
   {
      // Opens the element that endAbstract closes.
      startElement("DAV:", "abstract", "dav:abstract", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startDescription(org.xml.sax.Attributes)
    */
   public void startDescription(Attributes atts) throws SAXException
   {
      // Opens the element that endDescription closes.
      startElement("DAV:", "description", "dav:description", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startSupportedPrivilege(org.xml.sax.Attributes)
    */
   public void startSupportedPrivilege(Attributes atts) throws SAXException
   {
      // Opens the element that endSupportedPrivilege closes.
      startElement("DAV:", "supported-privilege", "dav:supported-privilege", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startGroup(org.xml.sax.Attributes)
    */
   public void startGroup(Attributes atts) throws SAXException
   {
      // Opens the element that endGroup closes.
      startElement("DAV:", "group", "dav:group", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startInheritedAclSet(org.xml.sax.Attributes)
    */

   public void startInheritedAclSet(Attributes atts) throws SAXException
   {
      // Opens the element that endInheritedAclSet closes.
      startElement("DAV:", "inherited-acl-set", "dav:inherited-acl-set", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startPrincipalCollectionSet(org.xml.sax.Attributes)
    */

   public void startPrincipalCollectionSet(Attributes atts) throws SAXException
   {
      // Opens the element that endPrincipalCollectionSet closes.
      startElement("DAV:", "principal-collection-set", "dav:principal-collection-set", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endPrivilege()
    */
   public void endPrivilege() throws SAXException
   {
      // Pairs with startPrivilege.
      endElement("DAV:", "privilege", "dav:privilege");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startPrivilege(org.xml.sax.Attributes)
    */
   public void startPrivilege(Attributes atts) throws SAXException
   {
      // Opens the element that endPrivilege closes.
      startElement("DAV:", "privilege", "dav:privilege", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endDenyBeforeGrant()
    */
   public void endDenyBeforeGrant() throws SAXException
   {
      // Pairs with startDenyBeforeGrant; the local name keeps its hyphens.
      endElement("DAV:", "deny-before-grant", "dav:deny-before-grant");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endGrantOnly()
    */
   public void endGrantOnly() throws SAXException
   {
      // Closes the element opened by startGrantOnly.
      endElement("DAV:", "grant-only", "dav:grant-only");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endNoInvert()
    */
   public void endNoInvert() throws SAXException
   {
      // Pairs with startNoInvert.
      endElement("DAV:", "no-invert", "dav:no-invert");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endRequiredPrincipals()
    */
   public void endRequiredPrincipals() throws SAXException
   {
      endElement("DAV:", "required-principal", "dav:required-principal");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startDenyBeforeGrant(org.xml.sax.Attributes)
    */
   public void startDenyBeforeGrant(Attributes atts) throws SAXException
   {
      // Opens the element that endDenyBeforeGrant closes.
      startElement("DAV:", "deny-before-grant", "dav:deny-before-grant", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startGrantOnly(org.xml.sax.Attributes)
    */
   public void startGrantOnly(Attributes atts) throws SAXException
   {
      // Opens the element that endGrantOnly closes.
      startElement("DAV:", "grant-only", "dav:grant-only", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startNoInvert(org.xml.sax.Attributes)
    */
   public void startNoInvert(Attributes atts) throws SAXException
   {
      // Opens the element that endNoInvert closes.
      startElement("DAV:", "no-invert", "dav:no-invert", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startRequiredPrincipals(org.xml.sax.Attributes)
    */
   public void startRequiredPrincipals(Attributes atts) throws SAXException
   {
      startElement("DAV:", "required-principal", "dav:required-principal", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endAce()
    */
   public void endAce() throws SAXException
   {
      // Pairs with startAce. Each call is passed on at once, so the order of calls here is the
      // order of the output.
      endElement("DAV:", "ace", "dav:ace");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endDeny()
    */
   public void endDeny() throws SAXException
   {
      // Closes the element opened by startDeny.
      endElement("DAV:", "deny", "dav:deny");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endGrant()
    */
   public void endGrant() throws SAXException
   {
      // Pairs with startGrant.
      endElement("DAV:", "grant", "dav:grant");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endInherited()
    */
   public void endInherited() throws SAXException
   {
      // Ends the element that startInherited opened.
      endElement("DAV:", "inherited", "dav:inherited");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endProtected()
    */
   public void endProtected() throws SAXException
   {
      // Pairs with startProtected.
      endElement("DAV:", "protected", "dav:protected");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startAce(org.xml.sax.Attributes)
    */
   public void startAce(Attributes atts) throws SAXException
   {
      // Opens the element that endAce closes.
      startElement("DAV:", "ace", "dav:ace", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startDeny(org.xml.sax.Attributes)
    */
   public void startDeny(Attributes atts) throws SAXException
   {
      // Opens the element that endDeny closes.
      startElement("DAV:", "deny", "dav:deny", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startGrant(org.xml.sax.Attributes)
    */
   public void startGrant(Attributes atts) throws SAXException
   {
      // Opens the element that endGrant closes.
      startElement("DAV:", "grant", "dav:grant", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startInherited(org.xml.sax.Attributes)
    */
   public void startInherited(Attributes atts) throws SAXException
   {
      // Opens the element that endInherited closes.
      startElement("DAV:", "inherited", "dav:inherited", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startProtected(org.xml.sax.Attributes)
    */
   public void startProtected(Attributes atts) throws SAXException
   {
      // Opens the element that endProtected closes.
      startElement("DAV:", "protected", "dav:protected", atts);
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#endPrincipal()
    */
   public void endPrincipal() throws SAXException
   {
      // Pairs with startPrincipal. This element name is different from principal-collection-set.
      endElement("DAV:", "principal", "dav:principal");
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.resolver.webdav.WebdavContentHandler#startPrincipal(org.xml.sax.Attributes)
    */
   public void startPrincipal(Attributes atts) throws SAXException
   {
      // Opens the element that endPrincipal closes. Like every element call, it expects
      // startDocument to have run already, so that the dav prefix is mapped.
      startElement("DAV:", "principal", "dav:principal", atts);
   }

}
