/*
 * Makes a JSP tag act as a JSON event sink: each JsonContentHandler call is passed on to one
 * DefaultJsonContentHandler, which writes to the page. setParent looks up the tag chain for
 * another AbstractJSONTag. If it finds one, this tag is nested and reuses that tag's handler, so
 * all tags in one tree write a single JSON stream. The outermost tag pushes a NullWriter body in
 * doStartTag and pops it in doEndTag, so literal body text is dropped while the JSON goes to the
 * writer the handler already holds. Subclasses must send their first event before calling
 * super.doStartTag, so that the handler binds to the real page writer.
 */
package com.ibm.wps.engine.tags.json;

import com.ibm.portal.streaming.json.DefaultJsonContentHandler;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.portal.streaming.json.JsonContentHandler;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.state.streams.NullWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Abstract tag implementation.
 * 
 */
public abstract class AbstractJSONTag implements BodyTag, JsonContentHandler
{
   /** Dependencies. */
   public static interface Dependencies
   {
      /**
       * Called once, in the constructor; the returned factory is kept for every later use of the
       * instance, including reuse after release.
       */
      JSONHandlerFactory getHandlerFactory();
   }

   /** Logging specific */
   private static final String LOG_CLASS = AbstractJSONTag.class.getName();

   /** Logging level */
   private static final Level LOG_LEVEL = Level.FINER;

   /** Logger. */
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Instances members
    */
   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

   /**
    * True when some ancestor tag is an AbstractJSONTag. Only setParent sets it and only reset
    * clears it; it decides both the body push and pop and whether subclasses write the document
    * start and end.
    */
   private boolean isNested;

   /**
    * Either borrowed from the nearest JSON ancestor in setParent or created on first use by
    * getDefaultJsonContentHandler; sharing one instance keeps nested tags writing into the same
    * stream and structure.
    */
   private DefaultJsonContentHandler jsonContentHandler;
   
   /**
    * Final and set only in the constructor, so reset leaves it alone; it is used only when this
    * tag has no ancestor handler to borrow.
    */
   private final JSONHandlerFactory jsonHandlerFactory;

   /** Invoking PageContext instance. */
   protected PageContext pageContext;

   /**
    * Stored exactly as the container passes it; the nesting search in setParent walks up from this
    * tag.
    */
   private Tag parentTag;

   /**
    * Clears per-use state only: the factory and the logging flag survive, so a pooled instance can
    * be reused with a new page context.
    */
   private final void reset()
   {
      parentTag = null;
      pageContext = null;
      jsonContentHandler = null;
      isNested = false;
   }   

   /**
    * The factory comes from the supplied dependencies, so the handler's implementation can be
    * swapped without changing the tag code.
    */
   public AbstractJSONTag(final Dependencies dependencies)
   {
      super();
      this.jsonHandlerFactory = dependencies.getHandlerFactory();
   }

   /**
    * {@inheritDoc}
    * @see javax.servlet.jsp.tagext.BodyTag#doAfterBody()
    */
   public int doAfterBody() throws JspException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "doAfterBody()");

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "doAfterBody()", SKIP_BODY);
      // The body is evaluated only once; nested JSON tags in it write through the shared handler
      // rather than through repeated body passes.
      return SKIP_BODY;
   }

   /**
    * {@inheritDoc}
    * @see javax.servlet.jsp.tagext.Tag#doEndTag()
    */
   public int doEndTag() throws JspException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "doEndTag()");
      // Pops only when this tag did the push in doStartTag; a nested tag pushed nothing, and
      // popping would remove the outer tag's NullWriter body.
      if (!isNested())
      {
         if (bIsLogging) LOGGER.logp( LOG_LEVEL, LOG_CLASS, "doEndTag()", "Changing back the output writer");
         this.pageContext.popBody();
      }

      if (bIsLogging) LOGGER.logp( LOG_LEVEL, LOG_CLASS, "doEndTag()", "Nested [{0}].", isNested);
      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "doEndTag()", EVAL_PAGE);
      return EVAL_PAGE;
   }

   /**
    * {@inheritDoc}
    * @see javax.servlet.jsp.tagext.BodyTag#doInitBody()
    */
   public void doInitBody() throws JspException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "doInitBody()");

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "doInitBody()");
   }

   /**
    * {@inheritDoc}
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag() throws JspException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "doStartTag()");
      // Only the outermost JSON tag swaps the writer; nested tags already run inside that
      // NullWriter body. By now subclasses have sent startDocument or startMember, so the handler
      // has captured the real page writer before the push; a handler first created after the push
      // would take the pushed body as its output.
      if (!isNested())
      {
         if (bIsLogging) LOGGER.logp( LOG_LEVEL, LOG_CLASS, "doStartTag()", "Replacing the writer object");
         // To avoid write to the real output stream, use this writer.
         JspWriter aWriter = this.pageContext.pushBody(NullWriter.SINGLETON);
         if (bIsLogging) LOGGER.logp( LOG_LEVEL, LOG_CLASS, "doStartTag()", "Writer instance [{0}].", aWriter);
      }

      if (bIsLogging) LOGGER.logp( LOG_LEVEL, LOG_CLASS, "doStartTag()", "Nested [{0}].", isNested);
      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "doStartTag()", EVAL_BODY_INCLUDE);
      // EVAL_BODY_INCLUDE writes the body to the current out without buffering, which for the
      // outermost tag is the NullWriter body; under this return value the container calls neither
      // setBodyContent nor doInitBody.
      return EVAL_BODY_INCLUDE;
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#endArray()
    */
   public void endArray() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "endArray()");

      // Like every event method here, this forwards to the shared handler and creates it on first
      // use; the logging around the call does not change behaviour.
      getDefaultJsonContentHandler().endArray();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "endArray()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#endBoolean()
    */
   public void endBoolean() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "endBoolean()");

      getDefaultJsonContentHandler().endBoolean();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "endBoolean()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#endDocument()
    */
   public void endDocument() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "endDocument()");

      getDefaultJsonContentHandler().endDocument();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "endDocument()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#endMember()
    */
   public void endMember() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "endMember()");

      getDefaultJsonContentHandler().endMember();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "endMember()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#endNull()
    */
   public void endNull() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "endNull()");

      getDefaultJsonContentHandler().endNull();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "endNull()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#endNumber()
    */
   public void endNumber() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "endNumber()");

      getDefaultJsonContentHandler().endNumber();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "endNumber()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#endObject()
    */
   public void endObject() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "endObject()");

      getDefaultJsonContentHandler().endObject();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "endObject()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#endString()
    */
   public void endString() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "endString()");

      getDefaultJsonContentHandler().endString();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "endString()");
   }

   /**
    * Lazily creates the handler writing to the page output.
    */
   private final DefaultJsonContentHandler getDefaultJsonContentHandler() throws IOException
   {
      // The writer is fixed at first use: for example, if startDocument runs before pushBody,
      // getOut() returns the page writer and the handler keeps it even after the body is pushed.
      if (this.jsonContentHandler == null)
         this.jsonContentHandler = this.jsonHandlerFactory.createJsonContentHandler(this.pageContext.getOut());

      return jsonContentHandler;
   }

   /**
    * {@inheritDoc}
    * @see javax.servlet.jsp.tagext.Tag#getParent()
    */
   public Tag getParent()
   {
      return this.parentTag;
   }

   /**
    * Allows to obtain a {@link Writer} instance.
    * @return <code>java.io.Writer</code> instance.
    * @throws IOException when an I/O error occurs or a <code>java.io.Writer</code> instance
    *         cannot be obtained.
    */
   protected Writer getWriter() throws IOException
   {
      // Forces the handler to exist and returns its writer, so a subclass can write raw text at
      // the current point of the same JSON stream.
      return getDefaultJsonContentHandler().getWriter();
   }

   /**
    * @return true when this tag is contain by other tag of this type, otherwise false.
    */
   protected final boolean isNested()
   {
      return this.isNested;
   }

   /**
    * Writes a complete member with the given name and value.
    */
   protected void jsonMember(String aName, Object aValue) throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "jsonMember(name, value)", new Object[] { aName, aValue});

      // Writes name and value as one complete member in a single call, so no startMember or
      // endMember pair is needed; JSONMemberTag relies on this when a value attribute is given.
      getDefaultJsonContentHandler().jsonMember(aName, aValue);

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "jsonMember(name, value)");
   }

   /**
    * Writes the given object.
    */
   protected void jsonObject(Object aObj) throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "jsonObject(aObj)", new Object[] { aObj});

      // Goes through the shared handler, so the object lands at the current position of the
      // enclosing structure.
      getDefaultJsonContentHandler().jsonObject(aObj);

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "jsonObject(aObj)");
   }

   /**
    * {@inheritDoc}
    * @see javax.servlet.jsp.tagext.Tag#release()
    */
   public void release()
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "release()");

      // Drops the page context, parent and handler so a pooled instance keeps no reference to a
      // finished request.
      this.reset();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "release()");
   }

   /**
    * {@inheritDoc}
    * @see javax.servlet.jsp.tagext.BodyTag#setBodyContent(javax.servlet.jsp.tagext.BodyContent)
    */
   public void setBodyContent(BodyContent aBodyContent)
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "setBodyContent(aBodyContent)", new Object[] { aBodyContent});

      // Does nothing with the body content, since doStartTag never asks for a buffered body.
      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "setBodyContent(aBodyContent)");
   }

   /**
    * {@inheritDoc}
    * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
    */
   public void setPageContext(PageContext aPageContext)
   {
      // The logging level is read again at each use, so a pooled instance follows level changes
      // made after it was built.
      this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging) LOGGER.entering( LOG_CLASS, "setPageContext(aPageContext)", new Object[] { aPageContext});

      // Reset runs before the new context is assigned, so no nesting flag or handler from an
      // earlier use survives. Because reset clears isNested and the handler, setParent must come
      // after this call, as in the JSP container's call order.
      this.reset();
      this.pageContext = aPageContext;

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "setPageContext(aPageContext)");

   }

   /**
    * {@inheritDoc}
    * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
    */
   public void setParent(Tag aParentTag)
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "setParent(tag)", new Object[] { aParentTag });

      // Kept even when it is not a JSON tag; the search below starts from it and follows getParent
      // upward.
      this.parentTag = aParentTag;
      Tag aTagSpace = aParentTag;
      boolean bNotFound = true;
      // Cleared here as well because setParent does not call reset itself.
      this.isNested = false;
      // Stops at the nearest JSON ancestor. Example: a member tag inside a plain tag inside an
      // object tag skips the plain tag, finds the object tag, becomes nested and shares its
      // handler. With no JSON ancestor the loop ends on null and the tag stays outermost.
      while (aTagSpace != null && bNotFound)
      {
         if (aTagSpace instanceof AbstractJSONTag)
         {
            this.isNested = true;
            bNotFound = false;
            try
            {
               // Normally the ancestor has already created its handler in its own doStartTag; if
               // not, this call creates it now from the ancestor's current out.
               this.jsonContentHandler = ((AbstractJSONTag) aTagSpace).getDefaultJsonContentHandler();
            }
            catch (IOException ioExc)
            {
               // On failure only a log entry is made; isNested stays true and the handler field
               // keeps its value (null after setPageContext), so a handler is later created lazily
               // from this tag's own current writer.
               ExceptionLogger.logThrowable(ioExc);
            }
         }
         else
         {
            // continue looking in parents
            aTagSpace = aTagSpace.getParent();
         }
      }

      if (bIsLogging) LOGGER.logp( LOG_LEVEL, LOG_CLASS, "setParent(tag)", "Nested [{0}].", isNested);
      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "setParent(tag)");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#startArray()
    */
   public void startArray() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "startArray()");

      getDefaultJsonContentHandler().startArray();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "startArray()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#startBoolean()
    */
   public void startBoolean() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "startBoolean()");

      getDefaultJsonContentHandler().startBoolean();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "startBoolean()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#startDocument()
    */
   public void startDocument() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "startDocument()");

      // Subclasses call this only when they are outermost, so a shared stream gets exactly one
      // document start.
      getDefaultJsonContentHandler().startDocument();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "startDocument()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#startMember(java.lang.String)
    */
   public void startMember(String aName) throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "startMember(name)", new Object[] { aName });

      // Opens a member with this name; its value must come from the following events, and
      // endMember closes it.
      getDefaultJsonContentHandler().startMember(aName);

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "startMember(name)");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#startNull()
    */
   public void startNull() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "startNull()");

      getDefaultJsonContentHandler().startNull();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "startNull()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#startNumber()
    */
   public void startNumber() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "startNumber()");

      getDefaultJsonContentHandler().startNumber();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "startNumber()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#startObject()
    */
   public void startObject() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "startObject()");

      getDefaultJsonContentHandler().startObject();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "startObject()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#startString()
    */
   public void startString() throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "startString()");

      getDefaultJsonContentHandler().startString();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "startString()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#value(boolean)
    */
   public void value(boolean aValue) throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "value(value)", new Object[] { aValue });

      getDefaultJsonContentHandler().value(aValue);

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "value(value)");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#value(char[], int, int)
    */
   public void value(char[] a_cbuf, int a_off, int a_len) throws IOException
   {
      // The String copy of the slice is made only when logging is enabled, so it costs nothing
      // otherwise.
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "value(cbuf, off, len)", new Object[] { String.valueOf(a_cbuf, a_off, a_len) });

      getDefaultJsonContentHandler().value(a_cbuf, a_off, a_len);

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "value(cbuf, off, len)");
   }

   /**
    * Writes the given collection.
    */
   protected void value(Collection<?> aValue) throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "value(aValue)", new Object[] { aValue });

      // Not part of the handler interface. JSONArrayTag calls it right after startArray, so the
      // collection is written inside the array that is already open.
      getDefaultJsonContentHandler().value(aValue);

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "value(aValue)");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#value(double)
    */
   public void value(double aValue) throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "value(value)", new Object[] { aValue });

      getDefaultJsonContentHandler().value(aValue);

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "value(value)");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.portal.streaming.json.JsonContentHandler#value(long)
    */
   public void value(long aValue) throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "value(value)", new Object[] { aValue });

      getDefaultJsonContentHandler().value(aValue);

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "value(value)");
   }

   /**
    * Writes the given map.
    */
   protected void value(Map<String, ?> aValue) throws IOException
   {
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "value(aValue)", new Object[] { aValue });

      // Not part of the handler interface. JSONObjectTag calls it right after startObject, so the
      // map is written inside the object that is already open.
      getDefaultJsonContentHandler().value(aValue);

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "value(aValue)");
   }

}
