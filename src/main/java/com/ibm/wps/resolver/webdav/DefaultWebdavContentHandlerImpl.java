package com.ibm.wps.resolver.webdav;

import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.ResettableWebdavContentHandler;
import com.ibm.portal.resolver.webdav.helper.ResettableWebdavContentHandlerAdapter;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.atom.DefaultContentHandlerImpl;
import com.ibm.wps.resolver.helper.xml.SAXResult;
import com.ibm.wps.resolver.servlet.exceptions.TransformerSAXException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * <p>
 * SAX 2 <code>ContentHandler</code> class for generating the XML required
 * for a default WebDav response.
 * </p>
 */
public class DefaultWebdavContentHandlerImpl extends ResettableWebdavContentHandlerAdapter
   implements DefaultWebdavContentHandler, com.ibm.portal.resolver.webdav.Constants,
   com.ibm.portal.resolver.xml.Constants, DebugParser
{
   /**
    * Copyright notice.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * An instance of an <code>Attributes</code> object with no contents.
    */
   protected static final Attributes NULL_ATTRS = com.ibm.wps.state.xml.utils.Constants.NULL_ATTRS;

   /**
    * Map between HTTP status codes and their text representations.
    */
   private static final StatusCodeMap STATUS_CODES = StatusCodeMap.SINGLETON;

   /**
    * Delegate class for automating the creation of XML.
    */
   private final DefaultContentHandlerImpl delegate =
      new DefaultContentHandlerImpl(this);

   /**
    * Pool of Identity transformation stylesheets.
    */
   private final PooledTemplates identityTemplates;

   /**
    * Construct a <code>DefaultWebdavContentHandlerImpl</code> object
    * from the specified handler.
    *
    * @param   handler           Handler to initialize this
    *                            object from.
    * @param   identityTemplates Pool of identity transformation
    *                            stylesheets.
    */
   protected DefaultWebdavContentHandlerImpl(ResettableWebdavContentHandler handler, PooledTemplates identityTemplates)
   {
      // Field initializers run after super(handler) returns, so the delegate is still null while
      // the superclass constructor runs.
      super(handler);
      this.identityTemplates = identityTemplates;
   }

   /**
    * Generate a <b>dateTime</b> element.
    *
    * @param   dateTime          <b>dateTime</b> value.
    */
   public void dateTime(Date dateTime)
      throws SAXException
   {
      // Despite the plain name, this form writes the RFC 822 variant.
      delegate.dateTimeRFC822(dateTime);
   }

   /**
    * Generate a <b>dateTime</b> element.
    *
    * @param   dateTime          <b>dateTime</b> value.
    */
   public void dateTime(long dateTime)
      throws SAXException
   {
      // Despite the plain name, this form writes the RFC 822 variant.
      delegate.dateTimeRFC822(dateTime);
   }

   /**
    * Generate a <b>dateTime.ISO8601</b> element.
    *
    * @param   value             <b>dateTime.ISO8601</b> value.
    */
   public void dateTimeISO8601(Date value)
      throws SAXException
   {
      delegate.dateTimeISO8601(value);
   }

   /**
    * Generate a <b>dateTime.ISO8601</b> element.
    *
    * @param   value             <b>dateTime.ISO8601</b> value.
    */
   public void dateTimeISO8601(long value)
      throws SAXException
   {
      delegate.dateTimeISO8601(value);
   }

   /**
    * Generate a <b>dateTime.RFC2068</b> element.
    *
    * @param   dateTime          <b>dateTime.RFC2068</b> value.
    */
   public void dateTimeRFC2068(Date dateTime)
      throws SAXException
   {
      delegate.dateTimeRFC2068(dateTime);
   }

   /**
    * Generate a <b>dateTime.RFC2068</b> element.
    *
    * @param   dateTime          <b>dateTime.RFC2068</b> value.
    */
   public void dateTimeRFC2068(long dateTime)
      throws SAXException
   {
      delegate.dateTimeRFC2068(dateTime);
   }

   /**
    * Overrides the superclass to notify the delegate when a
    * document ends.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void endDocument()
      throws SAXException
   {
      // This mirrors startDocument: the end event goes through the superclass first, and only then
      // is the delegate told that the document has finished.
      super.endDocument();
      delegate.internalEndDocument();
   }

   /**
    * {@inheritDoc}
    */
   public XMLReader getDumpReader(Map parameters)
   {
      // The anonymous parser adds the delegate to the dump, reaching it through the enclosing
      // instance.
      return new DebugParserBase(this, parameters)
      {
         /**
          * Trace the state of remaining members of this
          * object.
          *
          * @param o
          */
         public void dump(Object o)
            throws SAXException, IOException
         {
            dumpObject("delegate", DefaultWebdavContentHandlerImpl.this.delegate);
         }
      };
   }

   /**
    * {@inheritDoc}
    */
   public ContentHandler getInnerContentHandler()
   {
      // The inner handler and writer belong to the delegate, not to this object.
      return delegate.getInnerContentHandler();
   }

   /**
    * {@inheritDoc}
    */
   public Writer getWriter()
   {
      return delegate.getWriter();
   }

   /**
    * {@inheritDoc}
    */
   public void number(int number)
      throws SAXException
   {
      delegate.number(number);
   }

   /**
    * {@inheritDoc}
    */
   public void number(long number)
      throws SAXException
   {
      delegate.number(number);
   }

   /**
    * {@inheritDoc}
    */
   public void startActiveLock()
      throws SAXException
   {
      // Every no-argument start method hands the shared empty attributes to its overload that
      // takes attributes, so the element has no attributes.
      startActiveLock(NULL_ATTRS);
   }

   /**
    * Start an <b>allprop</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startAllProp()
      throws SAXException
   {
      startAllProp(NULL_ATTRS);
   }

   /**
    * Start a <b>collection</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startCollection()
      throws SAXException
   {
      startCollection(NULL_ATTRS);
   }

   /**
    * Start a <b>creationDate</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startCreationDate()
      throws SAXException
   {
      startCreationDate(NULL_ATTRS);
   }

   /**
    * Start a <b>default-document</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startDefaultDocument()
      throws SAXException
   {
      startDefaultDocument(NULL_ATTRS);
   }

   /**
    * Start a <b>depth</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startDepth()
      throws SAXException
   {
      startDepth(NULL_ATTRS);
   }

   /**
    * Start a <b>displayname</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startDisplayName()
      throws SAXException
   {
      startDisplayName(NULL_ATTRS);
   }

   /**
    * Overrides the superclass to initialize the delegate for the
    * document starting.
    *
    * @exception  SAXException
    */
   public void startDocument()
      throws SAXException
   {
      // The delegate is prepared before the start event is passed on, so it is ready by the time
      // any output flows through the superclass.
      delegate.internalStartDocument();
      super.startDocument();
   }

   /**
    * Start a <b>dst</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startDst()
      throws SAXException
   {
      startDst(NULL_ATTRS);
   }

   /**
    * Start an <b>exclusive</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startExclusive()
      throws SAXException
   {
      startExclusive(NULL_ATTRS);
   }

   /**
    * Start a <b>contentClass</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startContentClass()
      throws SAXException
   {
      startContentClass(NULL_ATTRS);
   }

   /**
    * Start a <b>getcontentlanguage</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startGetContentLanguage()
      throws SAXException
   {
      startGetContentLanguage(NULL_ATTRS);
   }

   /**
    * Start a <b>getcontentlength</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startGetContentLength()
      throws SAXException
   {
      startGetContentLength(NULL_ATTRS);
   }

   /**
    * Start a <b>getcontenttype</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startGetContentType()
      throws SAXException
   {
      startGetContentType(NULL_ATTRS);
   }

   /**
    * Start a <b>getetag</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startGetETag()
      throws SAXException
   {
      startGetETag(NULL_ATTRS);
   }

   /**
    * Start a <b>lastAccessed</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startLastAccessed()
      throws SAXException
   {
      startLastAccessed(NULL_ATTRS);
   }

   /**
    * Start a <b>getlastmodified</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startGetLastModified()
      throws SAXException
   {
      startGetLastModified(NULL_ATTRS);
   }

   /**
    * Start a <b>href</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startHref()
      throws SAXException
   {
      startHref(NULL_ATTRS);
   }

   /**
    * Start a <b>iscollection</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startIsCollection()
      throws SAXException
   {
      startIsCollection(NULL_ATTRS);
   }

   /**
    * Start a <b>ishidden</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startIsHidden()
      throws SAXException
   {
      startIsHidden(NULL_ATTRS);
   }

   /**
    * Start a <b>isreadonly</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startIsReadOnly()
      throws SAXException
   {
      startIsReadOnly(NULL_ATTRS);
   }

   /**
    * Start a <b>isroot</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startIsRoot()
      throws SAXException
   {
      startIsRoot(NULL_ATTRS);
   }

   /**
    * Start a <b>isstructureddocument</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startIsStructuredDocument()
      throws SAXException
   {
      startIsStructuredDocument(NULL_ATTRS);
   }

   /**
    * Start a <b>keepalive</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startKeepAlive()
      throws SAXException
   {
      startKeepAlive(NULL_ATTRS);
   }

   /**
    * Start a <b>link</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startLink()
      throws SAXException
   {
      startLink(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startLockDiscovery()
      throws SAXException
   {
      startLockDiscovery(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startLockEntry()
      throws SAXException
   {
      startLockEntry(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startLockInfo()
      throws SAXException
   {
      startLockInfo(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startLockScope()
      throws SAXException
   {
      startLockScope(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startLockToken()
      throws SAXException
   {
      startLockToken(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startLockType()
      throws SAXException
   {
      startLockType(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startMultiStatus()
      throws SAXException
   {
      startMultiStatus(NULL_ATTRS);
   }

   /**
    * Start a <b>name</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startName()
      throws SAXException
   {
      startName(NULL_ATTRS);
   }

   /**
    * Start a <b>omit</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startOmit()
      throws SAXException
   {
      startOmit(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startOwner()
      throws SAXException
   {
      startOwner(NULL_ATTRS);
   }

   /**
    * Start a <b>parentname</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startParentName()
      throws SAXException
   {
      startParentName(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startProp()
      throws SAXException
   {
      startProp(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startPropertyBehavior()
      throws SAXException
   {
      startPropertyBehavior(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startPropertyUpdate()
      throws SAXException
   {
      startPropertyUpdate(NULL_ATTRS);
   }

   /**
    * Start a <b>propfind</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startPropFind()
      throws SAXException
   {
      startPropFind(NULL_ATTRS);
   }

   /**
    * Start a <b>propname</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startPropName()
      throws SAXException
   {
      startPropName(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startPropStat()
      throws SAXException
   {
      startPropStat(NULL_ATTRS);
   }

   /**
    * Start a <b>remove</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startRemove()
      throws SAXException
   {
      startRemove(NULL_ATTRS);
   }

   /**
    * Start a <b>resourcetype</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startResourceType()
      throws SAXException
   {
      startResourceType(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startResponse()
      throws SAXException
   {
      startResponse(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startResponseDescription()
      throws SAXException
   {
      startResponseDescription(NULL_ATTRS);
   }

   /**
    * Start a <b>set</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startSet()
      throws SAXException
   {
      startSet(NULL_ATTRS);
   }

   /**
    * Start a <b>shared</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startShared()
      throws SAXException
   {
      startShared(NULL_ATTRS);
   }

   /**
    * Start a <b>source</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startSource()
      throws SAXException
   {
      startSource(NULL_ATTRS);
   }

   /**
    * Start a <b>src</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startSrc()
      throws SAXException
   {
      startSrc(NULL_ATTRS);
   }

   /**
    * Start a <b>status</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startStatus()
      throws SAXException
   {
      startStatus(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startSupportedLock()
      throws SAXException
   {
      startSupportedLock(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startTimeout()
      throws SAXException
   {
      startTimeout(NULL_ATTRS);
   }

   /**
    * Start a <b>write</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startWrite()
      throws SAXException
   {
      startWrite(NULL_ATTRS);
   }

   /**
    * Generate a <b>text</b> element.
    *
    * @param   text              <b>text</b> element content.
    */
   public void text(String text)
      throws SAXException
   {
      delegate.text(text);
   }

   /**
    * Generate a <b>text</b> element.
    *
    * @param   text              <b>text</b> element content.
    */
   public void text(StringBuffer text)
      throws SAXException
   {
      delegate.text(text);
   }

   /**
    * {@inheritDoc}
    */
   public String toString()
   {
      // Formatting is left to the shared logging helper.
      String toStringValue = Helper.toString(this);

      return(toStringValue);
   }

   /**
    * Generate a <b>uri</b> element.
    *
    * @param   uri               <b>uri</b> element content.
    */
   public void uri(String uri)
      throws SAXException
   {
      delegate.uri(uri);
   }

   /**
    * Generate a <b>uri</b> element.
    *
    * @param   uri               <b>uri</b> element content.
    */
   public void uri(URI uri)
      throws SAXException
   {
      delegate.uri(uri);
   }

   /**
    * Generate a <b>uri</b> element.
    *
    * @param   uri               <b>uri</b> element content.
    */
   public void uri(URL uri)
      throws SAXException
   {
      delegate.uri(uri);
   }

   /**
    * Generate a <b>URI</b> element from a specified <code>URL</code>
    * object, a base URL object and a flag indicating whether the
    * root address has been resolved into absolute URL's.
    *
    * @param   uri               <code>URL</code> object to generate
    *                            <b>uri</b> element from.
    * @param   currentUriBase    Current URL root address.
    * @param   addAbsoluteUrls   <b>true</b> to resolve into absolute
    *                            URL's, <b>false</b> otherwise.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void uri(
      URL uri,
      URL currentUriBase,
      Boolean addAbsoluteUrls)
      throws SAXException
   {
      delegate.uri(uri, currentUriBase, addAbsoluteUrls);
   }

   /**
    * {@inheritDoc}
    */
   public void webdavCollection()
      throws SAXException
   {
      // The empty-element generators all pair a start call with the matching end call and write no
      // content between them.
      startCollection();
      endCollection();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavCreationDate()
      throws SAXException
   {
      startCreationDate();
      endCreationDate();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavCreationDate(Date date)
      throws SAXException
   {
      startCreationDate();
      // A null date gives an empty creationdate element.
      if (date != null)
      {
         // Creation dates use ISO 8601, while getlastmodified and lastAccessed use the RFC 2068
         // form.
         dateTimeISO8601(date);
      }
      endCreationDate();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavCreationDate(long date)
      throws SAXException
   {
      startCreationDate();
      // Zero is written (the epoch), and only negative values leave the element empty.
      // getlastmodified(long) uses a stricter test.
      if (date >= 0)
      {
         dateTimeISO8601(date);
      }
      endCreationDate();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavDefaultDocument(String defaultDocument)
      throws SAXException
   {
      startDefaultDocument();
      // The value is written with no emptiness check, unlike displayname or getcontenttype.
      text(defaultDocument);
      endDefaultDocument();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavDepth(int depth)
      throws SAXException
   {
      // Only 0 and 1 keep their value. Every other int, including 2 and negative numbers, is
      // written as "infinity".
      switch (depth)
      {
         case 0:
            {
               webdavDepth("0");
               break;
            }

         case 1:
            {
               webdavDepth("1");
               break;
            }

         default:
            {
               webdavDepth("infinity");
               break;
            }
      }
   }

   /**
    * {@inheritDoc}
    */
   public void webdavDepth(String depth)
      throws SAXException
   {
      startDepth();
      text(depth);
      endDepth();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavDisplayName()
      throws SAXException
   {
      startDisplayName();
      endDisplayName();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavDisplayName(String displayName)
      throws SAXException
   {
      startDisplayName();
      // Only a string accepted by StringUtils.isStringNonEmpty is written; otherwise the element
      // stays empty.
      if (StringUtils.isStringNonEmpty(displayName))
      {
         text(displayName);
      }
      endDisplayName();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavExclusive()
      throws SAXException
   {
      startExclusive();
      endExclusive();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavContentClass(String contentClass)
      throws SAXException
   {
      startContentClass();
      // The value is written with no emptiness check.
      text(contentClass);
      endContentClass();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetContentLanguage()
      throws SAXException
   {
      startGetContentLanguage();
      endGetContentLanguage();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetContentLanguage(Locale language)
      throws SAXException
   {
      if (language != null)
      {
         // Locale.toString joins with an underscore, which is replaced by a hyphen, for example
         // English in the US gives "en-US".
         // A null locale gives an empty element.
         webdavGetContentLanguage(language.toString().replace('_', '-'));
      }
      else
      {
         webdavGetContentLanguage();
      }
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetContentLanguage(String language)
      throws SAXException
   {
      startGetContentLanguage();
      // Only a string accepted by StringUtils.isStringNonEmpty is written; otherwise the element
      // stays empty.
      if (StringUtils.isStringNonEmpty(language))
      {
         text(language);
      }
      endGetContentLanguage();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetContentLength()
      throws SAXException
   {
      startGetContentLength();
      endGetContentLength();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetContentLength(int length)
      throws SAXException
   {
      startGetContentLength();
      // A length of 0 is written as "0"; only negative lengths give an empty element.
      if (length >= 0)
      {
         text(String.valueOf(length));
      }
      endGetContentLength();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetContentLength(long length)
      throws SAXException
   {
      startGetContentLength();
      // As with the int overload, 0 is written and negative values give an empty element.
      if (length >= 0)
      {
         text(String.valueOf(length));
      }
      endGetContentLength();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetContentType()
      throws SAXException
   {
      startGetContentType();
      endGetContentType();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetContentType(String contentType)
      throws SAXException
   {
      startGetContentType();
      // Only a string accepted by StringUtils.isStringNonEmpty is written; otherwise the element
      // stays empty.
      if (StringUtils.isStringNonEmpty(contentType))
      {
         text(contentType);
      }
      endGetContentType();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetETag()
      throws SAXException
   {
      startGetETag();
      endGetETag();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetETag(String eTag)
      throws SAXException
   {
      startGetETag();
      // Only a string accepted by StringUtils.isStringNonEmpty is written; otherwise the element
      // stays empty.
      if (StringUtils.isStringNonEmpty(eTag))
      {
         text(eTag);
      }
      endGetETag();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetLastAccessed(Date date)
      throws SAXException
   {
      startLastAccessed();
      // The date is handed to the delegate with no null check, unlike webdavGetLastModified(Date).
      dateTimeRFC2068(date);
      endLastAccessed();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavLastAccessed(long date)
      throws SAXException
   {
      startLastAccessed();
      // Every long value, negative ones included, is handed to the delegate; the getlastmodified
      // overload filters them.
      dateTimeRFC2068(date);
      endLastAccessed();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetLastModified()
      throws SAXException
   {
      startGetLastModified();
      endGetLastModified();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetLastModified(Date date)
      throws SAXException
   {
      startGetLastModified();
      // A null date gives an empty getlastmodified element.
      if (date != null)
      {
         dateTimeRFC2068(date);
      }
      endGetLastModified();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavGetLastModified(long date)
      throws SAXException
   {
      startGetLastModified();
      // Here zero also leaves the element empty, because only values above 0 are written.
      // creationdate(long) uses >= 0 instead.
      if (date > 0)
      {
         dateTimeRFC2068(date);
      }
      endGetLastModified();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavHref(String href)
      throws SAXException
   {
      startHref();
      // A string href goes through uri(String) and not text(). Only a string accepted by
      // StringUtils.isStringNonEmpty is written; otherwise href stays empty.
      if (StringUtils.isStringNonEmpty(href))
      {
         uri(href);
      }
      endHref();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavHref(URI href)
      throws SAXException
   {
      startHref();
      // A null URI gives an empty href element.
      if (href != null)
      {
         uri(href);
      }
      endHref();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavHref(URL href)
      throws SAXException
   {
      startHref();
      // A null URL gives an empty href element.
      if (href != null)
      {
         uri(href);
      }
      endHref();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavIsCollection(boolean isCollection)
      throws SAXException
   {
      startIsCollection();
      // String.valueOf(boolean) always gives "true" or "false".
      text(String.valueOf(isCollection));
      endIsCollection();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavIsHidden(boolean isHidden)
      throws SAXException
   {
      startIsHidden();
      // String.valueOf(boolean) always gives "true" or "false".
      text(String.valueOf(isHidden));
      endIsHidden();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavIsReadOnly(boolean isReadOnly)
      throws SAXException
   {
      startIsReadOnly();
      // String.valueOf(boolean) always gives "true" or "false".
      text(String.valueOf(isReadOnly));
      endIsReadOnly();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavIsRoot(boolean isRoot)
      throws SAXException
   {
      startIsRoot();
      // String.valueOf(boolean) always gives "true" or "false".
      text(String.valueOf(isRoot));
      endIsRoot();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavIsStructuredDocument(boolean isStructured)
      throws SAXException
   {
      startIsStructuredDocument();
      // String.valueOf(boolean) always gives "true" or "false".
      text(String.valueOf(isStructured));
      endIsStructuredDocument();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavLockDiscovery()
      throws SAXException
   {
      startLockDiscovery();
      endLockDiscovery();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavLockEntry(LockScope lockScope, LockType lockType)
      throws SAXException
   {
      startLockEntry();
      // Inside lockentry, scope comes before type; lockinfo writes type first. Each method writes
      // its children in the order it calls them.
      webdavLockScope(lockScope);
      webdavLockType(lockType);
      endLockEntry();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavLockInfo(LockType lockType, LockScope lockScope, Document owner)
      throws SAXException
   {
      startLockInfo();
      // The children are written as type, scope, owner. Null type or scope fails in the nested
      // switches.
      webdavLockType(lockType);
      webdavLockScope(lockScope);
      webdavOwner(owner);
      endLockInfo();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavLockInfo(LockType lockType, LockScope lockScope, String owner)
      throws SAXException
   {
      startLockInfo();
      webdavLockType(lockType);
      webdavLockScope(lockScope);
      webdavOwner(owner);
      endLockInfo();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavLockScope(LockScope scope)
      throws SAXException
   {
      startLockScope();
      // A null scope fails with NullPointerException from the enum switch. The lockscope start tag
      // has already been emitted by the time either exception is thrown.
      switch (scope)
      {
         case EXCLUSIVE :
            {
               webdavExclusive();
               break;
            }

         case SHARED :
            {
               webdavShared();
               break;
            }

         default :
            {
               // Only EXCLUSIVE and SHARED have an element; any other constant is rejected.
               throw new IllegalStateException();
            }
      }
      endLockScope();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavLockToken(URI uri)
      throws SAXException
   {
      startLockToken();
      // The token is wrapped in an href; a null URI gives an empty href inside locktoken.
      webdavHref(uri);
      endLockToken();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavLockType(LockType type)
      throws SAXException
   {
      startLockType();
      // WRITE is the only lock type with an element. Any other constant throws
      // IllegalStateException after locktype has been started, and null fails in the switch.
      switch (type)
      {
         case WRITE :
            {
               webdavWrite();
               break;
            }

         default :
            {
               throw new IllegalStateException();
            }
      }
      endLockType();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavName(String name)
      throws SAXException
   {
      startName();
      // The value is written with no emptiness check.
      text(name);
      endName();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavOwner(Document owner)
      throws SAXException
   {
      // The owner document is copied as it stands through a pooled identity transformer into the
      // inner content handler. Unlike the String overload, no owner element is started here, so
      // the document has to carry its own root element.
      try
      {
         // Each call borrows its own transformer from the pool, so nested or concurrent calls
         // never share one.
         DisposableTransformer transformer = identityTemplates.newDisposableTransformer();
         try
         {
            // The SAX events go straight to the delegate's inner handler and do not pass through
            // this object's own element methods.
            transformer.transform(new DOMSource(owner), new SAXResult(getInnerContentHandler()));
         }
         finally
         {
            // Dispose in finally so the transformer goes back to the pool even when the transform
            // throws.
            transformer.dispose();
         }
      }
      catch (TransformerException e)
      {
         // TransformerException is wrapped because this method may only throw SAXException, like
         // every other generator in this class.
         throw new TransformerSAXException(e);
      }
   }

   /**
    * {@inheritDoc}
    */
   public void webdavOwner(String owner)
      throws SAXException
   {
      startOwner();
      // The value is written with no emptiness check. This form wraps the text in an owner
      // element, which the Document overload does not.
      text(owner);
      endOwner();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavParentName(String parentName)
      throws SAXException
   {
      startParentName();
      // The value is written with no emptiness check.
      text(parentName);
      endParentName();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavResourceType()
      throws SAXException
   {
      startResourceType();
      endResourceType();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavResourceType(ResourceType resourceType)
      throws SAXException
   {
      startResourceType();

      // A null type gives an empty resourcetype element. COLLECTION nests a collection element,
      // and any other constant throws after the start tag has been written.
      if (resourceType != null)
      {
         switch (resourceType)
         {
            case COLLECTION : {
               webdavCollection();
               break;
            }

            default : {
               throw new IllegalStateException();
            }
         }
      }

      endResourceType();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavShared()
      throws SAXException
   {
      startShared();
      endShared();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavSource()
      throws SAXException
   {
      startSource();
      endSource();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavStatus(int status)
      throws SAXException
   {
      startStatus();
      // The element text is whatever the shared status code map returns for this code.
      text(STATUS_CODES.get(status));
      endStatus();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavStatus(String statusText)
      throws SAXException
   {
      startStatus();
      text(statusText);
      endStatus();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavSupportedLock()
      throws SAXException
   {
      startSupportedLock();
      endSupportedLock();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavTimeout(long timeoutSeconds)
      throws SAXException
   {
      // A non-negative value gives "Second-" followed by the number, for example 3600 gives
      // "Second-3600" and 0 gives "Second-0". Any negative value gives "Infinite". The two text
      // calls produce adjacent character content in one element.
      startTimeout();
      if (timeoutSeconds >= 0)
      {
         text("Second-");
         number(timeoutSeconds);
      }
      else
      {
         text("Infinite");
      }
      endTimeout();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavWrite()
      throws SAXException
   {
      startWrite();
      endWrite();
   }

   /**
    * Generate an empty <b>contentClass</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void webdavContentClass()
      throws SAXException
   {
      startContentClass();
      endContentClass();
   }

   /**
    * Generate an empty <b>default-document</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void webdavDefaultDocument()
      throws SAXException
   {
      startDefaultDocument();
      endDefaultDocument();
   }

   /**
    * Generate an empty <b>iscollection</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void webdavIsCollection()
      throws SAXException
   {
      startIsCollection();
      endIsCollection();
   }

   /**
    * Generate an empty <b>ishidden</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void webdavIsHidden()
      throws SAXException
   {
      startIsHidden();
      endIsHidden();
   }

   /**
    * Generate an empty <b>isreadonly</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void webdavIsReadOnly()
      throws SAXException
   {
      startIsReadOnly();
      endIsReadOnly();
   }

   /**
    * Generate an empty <b>isroot</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void webdavIsRoot()
      throws SAXException
   {
      startIsRoot();
      endIsRoot();
   }

   /**
    * Generate an empty <b>isstructureddocument</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void webdavIsStructuredDocument()
      throws SAXException
   {
      startIsStructuredDocument();
      endIsStructuredDocument();
   }

   /**
    * Generate an empty <b>lastAccessed</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void webdavLastAccessed()
      throws SAXException
   {
      startLastAccessed();
      endLastAccessed();
   }

   /**
    * Generate an empty <b>name</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void webdavName()
      throws SAXException
   {
      startName();
      endName();
   }

   /**
    * Generate an empty <b>parentname</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void webdavParentName()
      throws SAXException
   {
      startParentName();
      endParentName();
   }

   /**
    * Generate an empty <b>href</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void webdavHref()
      throws SAXException
   {
      startHref();
      endHref();
   }

   public void webdavAllProp() throws SAXException
   {
      startAllProp();
      endAllProp();
   }

   public void webdavPropName() throws SAXException
   {
      startPropName();
      endPropName();
   }

   public void webdavAcl() throws SAXException
   {
      startAcl();
      endAcl();
   }

   public void webdavAclRestrictions() throws SAXException
   {
      // Grant-only and no-invert are always emitted, in that order. The inner braces only group
      // the children visually.
      startAclRestrictions();
      {
         webdavGrantOnly();
         webdavNoInvert();
      }
      endAclRestrictions();
   }

   public void webdavCurrentUserPrivilegeSet() throws SAXException
   {
      startCurrentUserPrivilegeSet();
      endCurrentUserPrivilegeSet();
   }

   public void webdavSupportedPrivilegeSet() throws SAXException
   {
      startSupportedPrivilegeSet();
      endSupportedPrivilegeSet();
   }

   public void webdavGroup() throws SAXException
   {
      startGroup();
      endGroup();
   }

   public void webdavInheritedAclSet() throws SAXException
   {
      startInheritedAclSet();
      endInheritedAclSet();
   }

   public void webdavPrincipalCollectionSet() throws SAXException
   {
      startPrincipalCollectionSet();
      endPrincipalCollectionSet();
   }

   /**
    * {@inheritDoc}
    */
   public void startAcl()
      throws SAXException
   {
      startAcl(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startAclRestrictions()
      throws SAXException
   {
      startAclRestrictions(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startCurrentUserPrivilegeSet()
      throws SAXException
   {
      startCurrentUserPrivilegeSet(NULL_ATTRS);
   }

   /**
    * Start a <b>group</b> element.
    *
    * @exception  SAXException
    *               SAX error generating XML.
    */
   public void startGroup()
      throws SAXException
   {
      startGroup(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startSupportedPrivilegeSet()
      throws SAXException
   {
      startSupportedPrivilegeSet(NULL_ATTRS);
   }

   public void startAbstract() throws SAXException
   {
      startAbstract(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startSupportedPrivilege()
      throws SAXException
   {
      startSupportedPrivilege(NULL_ATTRS);
   }

   public void webdavAbstract() throws SAXException
   {
      startAbstract();
      endAbstract();
   }

   public void webdavSupportedPrivilege() throws SAXException
   {
      startSupportedPrivilege();
      endSupportedPrivilege();
   }

   /**
    * {@inheritDoc}
    */
   public void startInheritedAclSet()
      throws SAXException
   {
      startInheritedAclSet(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startPrincipalCollectionSet()
      throws SAXException
   {
      startPrincipalCollectionSet(NULL_ATTRS);
   }

   public void startDescription() throws SAXException
   {
      startDescription(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void webdavDescription(Locale language, String description) throws SAXException
   {
      AttributesImpl attributes = new AttributesImpl();
      // A fresh attributes object is built for each call, so the shared NULL_ATTRS instance is
      // never changed. The locale text comes from LocaleUtils.toString.
      attributes.addAttribute("xml", "lang", "xml:lang", "CDATA", LocaleUtils.toString(language));
      startDescription(attributes);
      text(description);
      endDescription();
   }

   public void startPrivilege() throws SAXException
   {
      startPrivilege(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void webdavPrivilege()
      throws SAXException
   {
      startPrivilege();
      endPrivilege();
   }

   /**
    * {@inheritDoc}
    */
   public void startElement(QName name)
      throws SAXException
   {
      // The qualified name is built as prefix, colon, local part, for example prefix "D" and local
      // "href" give "D:href"; an empty prefix gives the local part alone. No attributes are attached.
      startElement(name.getNamespaceURI(),name.getLocalPart(),name.getPrefix().length() == 0 ? name.getLocalPart() : name.getPrefix() + ':' + name.getLocalPart(),NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void endElement(QName name)
      throws SAXException
   {
      // The end tag uses the same namespace, local name and prefix form as startElement(QName), so
      // that the two match.
      endElement(name.getNamespaceURI(),name.getLocalPart(),name.getPrefix().length() == 0 ? name.getLocalPart() : name.getPrefix() + ':' + name.getLocalPart());
   }

   /**
    * {@inheritDoc}
    */
   public void webdavPrivilege(QName name) throws SAXException
   {
      startPrivilege();
      // The QName form emits a real empty child element inside privilege.
      webdavElement(name);
      endPrivilege();
   }

   /**
    * {@inheritDoc}
    */
   public void startDenyBeforeGrant()
      throws SAXException
   {
      startDenyBeforeGrant(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startGrantOnly()
      throws SAXException
   {
      startGrantOnly(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startNoInvert()
      throws SAXException
   {
      startNoInvert(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startRequiredPrincipals()
      throws SAXException
   {
      startRequiredPrincipals(NULL_ATTRS);
   }

   public void webdavDenyBeforeGrant() throws SAXException
   {
      startDenyBeforeGrant();
      endDenyBeforeGrant();
   }

   public void webdavGrantOnly() throws SAXException
   {
      startGrantOnly();
      endGrantOnly();
   }

   public void webdavNoInvert() throws SAXException
   {
      startNoInvert();
      endNoInvert();
   }

   public void webdavRequiredPrincipals() throws SAXException
   {
      startRequiredPrincipals();
      endRequiredPrincipals();
   }

   /**
    * {@inheritDoc}
    */
   public void startAce() throws SAXException
   {
      startAce(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startDeny()
      throws SAXException
   {
      startDeny(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startGrant()
      throws SAXException
   {
      startGrant(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startInherited()
      throws SAXException
   {
      startInherited(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void startProtected()
      throws SAXException
   {
      startProtected(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void webdavAce() throws SAXException
   {
      startAce();
      endAce();
   }

   public void webdavDeny() throws SAXException
   {
      startDeny();
      endDeny();
   }

   public void webdavGrant() throws SAXException
   {
      startGrant();
      endGrant();
   }

   public void webdavInherited() throws SAXException
   {
      startInherited();
      endInherited();
   }

   public void webdavProtected() throws SAXException
   {
      startProtected();
      endProtected();
   }

   public void startPrincipal() throws SAXException
   {
      startPrincipal(NULL_ATTRS);
   }

   /**
    * {@inheritDoc}
    */
   public void webdavPrincipal(URL href) throws SAXException
   {
      startPrincipal();
      // A null URL gives an empty href inside principal.
      webdavHref(href);
      endPrincipal();
   }

   /**
    * {@inheritDoc}
    */
   public void webdavElement(QName name)
      throws SAXException
   {
      startElement(name);
      endElement(name);
   }

   /**
    * {@inheritDoc}
    */
   public void webdavElement(URI name)
      throws SAXException
   {
      // The URI goes out as character content through text() and not as start and end element
      // events. For example, a URI "x" gives the text "<x/>".
      text("<" + name.toString() + "/>");
   }

   /**
    * {@inheritDoc}
    */
   public void webdavPrincipal(URI name)
      throws SAXException
   {
      startPrincipal();
      // This uses the URI form of webdavElement, so the principal holds character content and not
      // a child element.
      webdavElement(name);
      endPrincipal();
   }
}
