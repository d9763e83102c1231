/*
 * Writes the WebDAV multistatus reply for a PROPFIND that asks only for property names, with a
 * request class that adds nothing beyond the inherited depth. ResponseImpl nests its output
 * top-down: webdavMultiStatus loops over resources, webdavResource writes the response and href,
 * and webdavProperty lists every name of the resource's property as an empty element in a single
 * propstat with status OK. The nested Parameters interfaces declare no members and only narrow the
 * types the constructors accept.
 */
package com.ibm.wps.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertyNamesCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;

import java.net.URI;
import java.net.URL;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;

public class WebdavPropFindPropertyNamesHandler extends WebdavPropFindHandler implements Constants {
  public static class RequestImpl extends WebdavPropFindHandler.RequestImpl implements WebdavPropFindPropertyNamesCommand.Request {
   public RequestImpl(int aDepth, String aContextPath, WebdavURIResolver aResolver, Context aCtx, RequestImpl.Parameters aParameters) {
    super(aDepth, aContextPath, aResolver, aCtx, aParameters);
   }
   
   public static interface Parameters extends WebdavHandler.RequestImpl.Parameters {
   }
  }
  
  public static class ResponseImpl extends WebdavHandler.ResponseImpl implements WebdavPropFindPropertyNamesCommand.Response {
   private final boolean bIsLogging;
   
   
   public ResponseImpl(URI aBaseURI, URL aContextURL, boolean aIsPathInfo, DefaultWebdavContentHandler aContentHandler, PocURLFactory aFactory, ResponseImpl.Parameters aParameters) {
    super(aBaseURI, aContextURL, aIsPathInfo, aContentHandler, aFactory, aParameters);
    
    bIsLogging = LOGGER.isLogging(LOG_LEVEL);
   }
   
   /**
    * Consumes the iterator; with no resources the multistatus is written empty.
    */
   public void webdavMultiStatus(Iterator<WebdavPropFindPropertyNamesCommand.Resource> aResources) throws SAXException {
    if (bIsLogging)
     LOGGER.entry(LOG_LEVEL, "webdavMultiStatus(resources)", new Object[] {
      aResources
     });
    
    DefaultWebdavContentHandler ch = getContentHandler();
    
    ch.startMultiStatus();
    for (; aResources.hasNext();)
     webdavResource(aResources.next());
    ch.endMultiStatus();
    
    if (bIsLogging)
     LOGGER.exit(LOG_LEVEL, "webdavMultiStatus(resources)");
   }
   
   /**
    * Unlike the property-value reply there is no per-name status: every name goes into one OK
    * propstat.
    */
   public void webdavProperty(WebdavPropFindPropertyNamesCommand.Property aProperty) throws SAXException {
    if (bIsLogging)
     LOGGER.entry(LOG_LEVEL, "webdavProperty(prop)", new Object[] {
      aProperty
     });
    
    DefaultWebdavContentHandler ch = getContentHandler();
    
    ch.startPropStat();
    // Prefix mappings are opened inside the propstat and closed before the status, so they cover
    // exactly the prop element that holds the names.
    aProperty.startPrefixMappings(ch);
    ch.startProp();
    // Each name becomes an empty element, for example a custom name with local part author yields
    // a start and end element with no attributes and the prefixed name from getQName; an empty
    // iterator leaves an empty prop.
    for (Iterator<QName> i = aProperty.getNames(); i.hasNext();) {
     QName name = i.next();
     
     String ns = name.getNamespaceURI();
     String ln = name.getLocalPart();
     String qn = getQName(name);
     
     ch.startElement(ns, ln, qn, NULL_ATTRS);
     ch.endElement(ns, ln, qn);
    }
    ch.endProp();
    aProperty.endPrefixMappings(ch);
    ch.webdavStatus(SC_OK);
    ch.endPropStat();
    
    if (bIsLogging)
     LOGGER.exit(LOG_LEVEL, "webdavProperty(prop)");
   }
   
   /**
    * Writes the response wrapper: the href from the resource URI, then its property names.
    */
   public void webdavResource(WebdavPropFindPropertyNamesCommand.Resource aResource) throws SAXException {
    if (bIsLogging)
     LOGGER.entry(LOG_LEVEL, "webdavResource(res)", new Object[] {
      aResource
     });
    
    DefaultWebdavContentHandler ch = getContentHandler();
    
    ch.startResponse();
    webdavHref(aResource.getURI());
    webdavProperty(aResource.getProperty());
    ch.endResponse();
    
    if (bIsLogging)
     LOGGER.exit(LOG_LEVEL, "webdavResource(res)");
   }
   
   public static interface Parameters extends WebdavHandler.ResponseImpl.Parameters {
   }
  }
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Acme Software 2001, 2009 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Acme Software.";
  /**
   * Trace level used with LOGGER; bIsLogging in ResponseImpl caches whether it is enabled.
   */
  protected static final int LOG_LEVEL = 111;
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WebdavPropFindPropertyNamesHandler.class);
}
