/*
 * Builds the WebDAV multistatus reply for a PROPFIND that asks for property values, and holds the
 * request side: depth, an all-properties flag and the requested names. ResponseImpl drives the
 * content handler top-down: webdavMultiStatus opens the multistatus and calls webdavResource per
 * resource, which writes the href and calls webdavProperty. webdavProperty hands itself to the
 * resource's property so that non-OK statuses come back through setStatus; those names are
 * collected in statusCodes and then written as extra propstat blocks. Because statusCodes is
 * reused and cleared per property, one ResponseImpl cannot write two properties concurrently.
 */
package com.ibm.wps.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertiesCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebdavPropFindPropertiesHandler extends WebdavPropFindHandler implements Constants, com.ibm.portal.resolver.webdav.Constants {
  public static class RequestImpl extends WebdavPropFindHandler.RequestImpl implements WebdavPropFindPropertiesCommand.Request {
   private final boolean bAllProps;
   
   private final boolean bIsLogging;
   
   private final Set<QName> names;
   
   
   public RequestImpl(int aDepth, boolean aIsAllProps, Set<QName> aNames, String aContextPath, WebdavURIResolver aResolver, Context aCtx, WebdavHandler.RequestImpl.Parameters aParameters) {
    super(aDepth, aContextPath, aResolver, aCtx, aParameters);
    
    assert aNames != null;
    
    bIsLogging = LOGGER.isLogging(LOG_LEVEL);
    if (bIsLogging)
     LOGGER.entry(LOG_LEVEL, "RequestImpl(aDepth, aIsAllProps, aNames, aCtx)", new Object[] {
       new Integer(aDepth), new Boolean(aIsAllProps)
       , aNames,
     });
    bAllProps = aIsAllProps;
    names = aNames;
    if (bIsLogging)
     LOGGER.exit(LOG_LEVEL, "RequestImpl(aDepth, aIsAllProps, aNames, aCtx)");
   }
   
   public XMLReader getDumpReader(Map aOptions) {
    return new DebugParserBase(this, aOptions, super.getDumpReader(aOptions)) {
     public void dump(Object aData) throws IOException, SAXException {
      dumpObject("bAllProps", bAllProps);
      dumpObject("names", names);
     }
    };
   }
   
   public Set<QName> getPropertyNames() {
    return names;
   }
   
   public boolean isAllProperties() {
    return bAllProps;
   }
  }
  
  public static class ResponseImpl extends WebdavHandler.ResponseImpl implements WebdavPropFindPropertiesCommand.Response, WebdavPropFindPropertiesCommand.PropertyStatus {
   private final boolean bIsLogging;
   
   /**
    * Maps each non-OK status code to the names that got it while the current property is written;
    * reset at the start of every webdavProperty call.
    */
   private final Map<Integer, Set<QName>> statusCodes;
   
   
   public ResponseImpl(URI aBaseURI, URL aContextURL, boolean aIsPathInfo, DefaultWebdavContentHandler aContentHandler, PocURLFactory aFactory, WebdavHandler.ResponseImpl.Parameters aParameters) {
    super(aBaseURI, aContextURL, aIsPathInfo, aContentHandler, aFactory, aParameters);
    
    bIsLogging = LOGGER.isLogging(LOG_LEVEL);
    statusCodes = Collections.newHashMap();
   }
   
   // only properties with a non-OK status are collected; they get their own propstat blocks
   public void setStatus(QName aName, int aStatusCode) throws SAXException {
    // For example two names reported with 404 go under the same key, while a name reported with
    // SC_OK is ignored here.
    if (aStatusCode != SC_OK)
     Collections.add(aStatusCode, aName, statusCodes);
   }
   
   /**
    * Writes one multistatus element around the responses of all remaining resources; an empty
    * iterator still yields an empty multistatus, and the iterator is consumed.
    */
   public void webdavMultiStatus(Iterator<WebdavPropFindPropertiesCommand.Resource> aResources, Set<QName> aNames) throws SAXException {
    assert aResources != null;
    assert aNames != null;
    
    if (bIsLogging)
     LOGGER.entry(LOG_LEVEL, "webdavMultiStatus(resources, names)", aNames);
    
    DefaultWebdavContentHandler ch = getContentHandler();
    
    ch.startMultiStatus();
    for (; aResources.hasNext();)
     webdavResource(aResources.next(), aNames);
    ch.endMultiStatus();
    
    if (bIsLogging)
     LOGGER.exit(LOG_LEVEL, "webdavMultiStatus(resources, names)");
   }
   
   public void webdavProperty(WebdavPropFindPropertiesCommand.Property aProperty, Set<QName> aNames) throws SAXException {
    assert aProperty != null;
    assert aNames != null;
    
    if (bIsLogging)
     LOGGER.entry(LOG_LEVEL, "webdavProperty(prop, names)", new Object[] {
      aProperty, aNames
     });
    // Cleared first so statuses reported for the previous resource do not leak into this one's
    // propstat blocks.
    statusCodes.clear();
    
    DefaultWebdavContentHandler ch = getContentHandler();
    assert ch != null;
    
    // Prefix mappings open before the first propstat and close only after the last, so namespace
    // prefixes stay declared for the names in the failure blocks too.
    aProperty.startPrefixMappings(ch);
    ch.startPropStat();
    ch.startProp();
    // The property gets both the content handler and this response; names it reports through
    // setStatus are collected in statusCodes for the blocks below.
    aProperty.webdavProperties(this, ch, aNames);
    ch.endProp();
    ch.webdavStatus(SC_OK);
    ch.endPropStat();
    
    // One extra propstat per status code, in the map's iteration order; for example if foo was
    // reported as 404, this writes a prop with an empty foo element followed by status 404. Empty
    // sets are skipped, so no propstat without properties is written.
    for (Iterator<Map.Entry<Integer, Set<QName>>> i = statusCodes.entrySet().iterator(); i.hasNext();) {
     Map.Entry<Integer, Set<QName>> e = i.next();
     Set<QName> names = e.getValue();
     
     if (!names.isEmpty()) {
      ch.startPropStat();
      ch.startProp();
      for (QName name : names)
       writeProperty(name, ch);
      ch.endProp();
      ch.webdavStatus(e.getKey());
      ch.endPropStat();
     }
    }
    
    aProperty.endPrefixMappings(ch);
    
    if (bIsLogging)
     LOGGER.exit(LOG_LEVEL, "webdavProperty(prop, names)");
   }
   
   /**
    * Writes one response element with the resource's href followed by its propstat blocks, so for
    * calls from here webdavProperty's output sits inside a response.
    */
   public void webdavResource(WebdavPropFindPropertiesCommand.Resource aResource, Set<QName> aNames) throws SAXException {
    assert aResource != null;
    assert aNames != null;
    
    if (bIsLogging)
     LOGGER.entry(LOG_LEVEL, "webdavResource(res, names)", new Object[] {
      aResource, aNames
     });
    
    DefaultWebdavContentHandler ch = getContentHandler();
    assert ch != null;
    
    ch.startResponse();
    
    if (bIsLogging)
     LOGGER.text(LOG_LEVEL, "webdavResource(res, names)", "Resource: [{0}].", new Object[] {
      aResource.getURI()
     });
    
    webdavHref(aResource.getURI());
    webdavProperty(aResource.getProperty(), aNames);
    
    ch.endResponse();
    
    if (bIsLogging)
     LOGGER.exit(LOG_LEVEL, "webdavResource(res, names)");
   }
   
   /**
    * Each of the eleven PROP_ constants is matched to its own content handler method; any other
    * name becomes an empty element carrying its namespace, local part and the prefixed name from
    * getQName. Being protected, it can be overridden to change how names in the failure blocks are
    * written.
    */
   protected void writeProperty(QName aName, DefaultWebdavContentHandler aContentHandler) throws SAXException {
    if (PROP_CREATIONDATE.equals(aName))
     aContentHandler.webdavCreationDate();
    else if (PROP_DISPLAYNAME.equals(aName))
     aContentHandler.webdavDisplayName();
    else if (PROP_GETCONTENTLANGUAGE.equals(aName))
     aContentHandler.webdavGetContentLanguage();
    else if (PROP_GETCONTENTLENGTH.equals(aName))
     aContentHandler.webdavGetContentLength();
    else if (PROP_GETCONTENTTYPE.equals(aName))
     aContentHandler.webdavGetContentType();
    else if (PROP_GETETAG.equals(aName))
     aContentHandler.webdavGetETag();
    else if (PROP_GETLASTMODIFIED.equals(aName))
     aContentHandler.webdavGetLastModified();
    else if (PROP_LOCKDISCOVERY.equals(aName))
     aContentHandler.webdavLockDiscovery();
    else if (PROP_RESOURCETYPE.equals(aName))
     aContentHandler.webdavResourceType();
    else if (PROP_SOURCE.equals(aName))
     aContentHandler.webdavSource();
    else if (PROP_SUPPORTEDLOCK.equals(aName))
     aContentHandler.webdavSupportedLock();
    else {
     String ns = aName.getNamespaceURI();
     String ln = aName.getLocalPart();
     String qn = getQName(aName);
     
     aContentHandler.startElement(ns, ln, qn, NULL_ATTRS);
     aContentHandler.endElement(ns, ln, qn);
    }
   }
  }
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Acme Software 2001, 2009 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Acme Software.";
  protected static final int LOG_LEVEL = 111;
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WebdavPropFindPropertiesHandler.class);
}
