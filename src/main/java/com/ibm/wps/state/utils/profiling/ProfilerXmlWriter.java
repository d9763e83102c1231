/*
 * Decorates an XMLWriter so that time spent in the delegate's document, element and character
 * callbacks is charged to a Profiler. Prefix mappings, whitespace, processing instructions,
 * skipped entities, the locator and writer changes pass straight through untimed. Each timed call
 * fires the profiler once before delegating and once in a finally, so every such call counts one
 * run and the start and stop pairing holds even when the delegate throws.
 */
package com.ibm.wps.state.utils.profiling;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class ProfilerXmlWriter implements XMLWriter
{

   private final static Logger LOGGER = LogManager.getLogManager()
         .getLogger(ProfilerXmlWriter.class);

   protected final XMLWriter delegate;

   protected final Profiler profiler;

   /**
    * The profiler has no re-entrance handling, so sharing it with anything the delegate calls in
    * turn would nest fires and break their alternation.
    */
   public ProfilerXmlWriter(final Profiler profiler, final XMLWriter delegate)
   {
      this.delegate = delegate;
      this.profiler = profiler;
   }

   public void characters(final char[] ch, final int start, final int length)
         throws SAXException
   {
      try
      {
         profiler.fire();
         delegate.characters(ch, start, length);
      }
      finally
      {
         // The finally keeps fires paired; without it an exception from the delegate would leave
         // the profiler waiting for a stop, and the next call's first fire would be booked as a
         // stop, swapping the roles of every later pair.
         profiler.fire();
      }
   }

   public void endDocument() throws SAXException
   {
      try
      {
         profiler.fire();
         delegate.endDocument();
      }
      finally
      {
         profiler.fire();
      }
   }

   public void endElement(final String uri, final String localName,
         final String name) throws SAXException
   {
      try
      {
         profiler.fire();
         delegate.endElement(uri, localName, name);
      }
      finally
      {
         profiler.fire();
      }
   }

   public void endPrefixMapping(final String prefix) throws SAXException
   {
      delegate.endPrefixMapping(prefix);
   }

   public void ignorableWhitespace(final char[] ch, final int start,
         final int length) throws SAXException
   {
      delegate.ignorableWhitespace(ch, start, length);
   }

   public void processingInstruction(final String target, final String data)
         throws SAXException
   {
      delegate.processingInstruction(target, data);
   }

   public Writer reset(final Writer writer) throws IOException
   {
      // reset and setWriter are not timed, so time spent swapping the output writer stays out of
      // the profile.
      return delegate.reset(writer);
   }

   public void setDocumentLocator(final Locator locator)
   {
      delegate.setDocumentLocator(locator);
   }

   public ResettableWriter setWriter(final ResettableWriter writer)
         throws IOException
   {
      return delegate.setWriter(writer);
   }

   public void skippedEntity(final String name) throws SAXException
   {
      delegate.skippedEntity(name);
   }

   public void startDocument() throws SAXException
   {
      try
      {
         profiler.fire();
         delegate.startDocument();
      }
      finally
      {
         profiler.fire();
      }
   }

   public void startElement(final String uri, final String localName,
         final String name, final Attributes attrs) throws SAXException
   {
      try
      {
         profiler.fire();
         delegate.startElement(uri, localName, name, attrs);
      }
      finally
      {
         profiler.fire();
      }
   }

   public void startPrefixMapping(final String prefix, final String uri)
         throws SAXException
   {
      delegate.startPrefixMapping(prefix, uri);
   }

}
