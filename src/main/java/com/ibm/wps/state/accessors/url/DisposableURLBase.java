/*
 * Base class for pooled URLs that serialize a StateHolder into URL text. write(newOut, state)
 * takes an encoding context from the subclass via newUrlEncodingContext, and chooses an encoding
 * and a URL context for the state's model and the allowed contexts. It then writes the prefix
 * using the secure and protected flags, the output mediator's codec, the state and a slash, and
 * finally the suffix with the fragment ID. reset binds a state holder and allowed contexts before
 * use. dispose clears them and puts the object back into its pool. writeCopy leaves the object
 * usable, while writeDispose writes and then disposes it.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.strategy.UrlEncoding;
import com.ibm.wps.state.strategy.UrlEncodingContext;
import com.ibm.wps.state.strategy.exceptions.CannotSelectEncodingException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.nls.Messages;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public abstract class DisposableURLBase implements DisposableURL, Constants
{
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Corp., "
      + "(C) Copyright Example Corp. - All Rights reserved.";

   private static final Logger LOGGER = LogManager.getLogManager().getLogger(DisposableURLBase.class);
   /**
    * Per-use state, set by reset; dispose clears stateHolder, allowedContexts and fragmentID.
    */
   protected StateHolder                  stateHolder;
   protected URLContext                   allowedContexts;
   /**
    * Tri-state flags handed to writePrefix; reset sets both back to null, while dispose leaves
    * them as they were.
    */
   protected Boolean                      priv;
   protected Boolean                      secure;
   /**
    * Written by writeSuffix. dispose clears it, but reset does not, so a value set after reset
    * persists until dispose.
    */
   protected String                       fragmentID;
   
   /**
    * Pool this object returns itself to in dispose; may be null, in which case dispose only clears
    * fields.
    */
   protected final ObjectPool             pool;
   protected final Context                ctx;

   /**
    * Provides the mapper from object IDs to codec strings used by writeCodec.
    */
   public interface Context
   {
      ObjectIDMapper getCodecIDMapper();
   }

   public DisposableURLBase(final ObjectPool<? extends DisposableURLBase>  pool,
                            final Context                                  ctx)
   {
      this.pool = pool;
      this.ctx = ctx;
   }

   protected Boolean getProtected()
   {
      return this.priv;
   }

   protected Boolean getSecure()
   {
      return this.secure;
   }

   public void setProtected(final Boolean priv)
   {
      this.priv = priv;
   }

   public void setSecure(final Boolean secure)
   {
      this.secure = secure;
   }

   public void addFragmentID(final String fragmentID)
   {
      this.fragmentID = fragmentID;
   }

   /**
    * Reused by every toString call and reset first, so earlier output does not accumulate;
    * concurrent toString calls on one instance would share it.
    */
   protected final CharWriter buffer = new CharWriter();

   public Writer writeCopy(Writer out) throws IOException, OutputMediatorException, PostProcessorException, DocumentModelException
   {
      return this.write(out, this.stateHolder);
   }

   /**
    * Disposes in finally, so the object goes back to the pool even if writing throws.
    */
   public Writer writeDispose(Writer out) throws IOException, OutputMediatorException, PostProcessorException
   {
      try
      {
         return this.write(out, this.stateHolder);
      }
      finally
      {
         dispose();
      }
   }

   /**
    * Stack trace text captured by dispose when level-112 logging is on. toString reports it, and
    * reset clears it.
    */
   private String disposeWasCalledFrom = null;

   /**
    * Serialize the state contained in the <code>DocumentModel</code> of this <code>DisposableURL</code> to a string.
    */
   public String toString()
   {
      // Calling toString after dispose logs where dispose was called, since the state holder has
      // been cleared by then.
      if (LOGGER.isLogging(112)&&disposeWasCalledFrom != null)
      {
         LOGGER.text(112, "toString()", "Not allowed to trace URL after dispose() was already called: " + disposeWasCalledFrom );
      }
      this.buffer.reset();
      // write(Writer) logs and swallows failures, so the returned string holds whatever was
      // written before a failure.
      write(this.buffer);
      return this.buffer.toString();
   }

   /**
    * Serialize the state contained in the <code>DocumentModel</code> of this <code>DisposableURL</code> into the <code>Writer</code> passed. 
    * @see com.ibm.portal.state.DisposableURL#write(Writer)
    */
   public void write(Writer out)
   {
      try
      {
         // StateException and IOException are logged through log instead of being thrown to the
         // caller.
         writeCopy(out);
      }
      catch (StateException e)
      {
         log(e);
      }
      catch (IOException e)
      {
         log(e);
      }
   }

   /**
    * Writes prefix, codec, state, a slash and suffix in that order. The selected encoding and the
    * encoding context are disposed in nested finally blocks, encoding first, on both success and
    * failure.
    */
   protected Writer write(final Writer newOut, final StateHolder state) throws IOException, OutputMediatorException, PostProcessorException
   {
      final boolean isLogging = LOGGER.isLogging(110);

      if (isLogging)
         LOGGER.text(110, "write", "Serializing state {0} to the writer {1}. ", new Object[] { state, newOut });

      try
      {
         UrlEncodingContext encodingCtx = newUrlEncodingContext();

         try
         {

            UrlEncoding selectedEncoding;
            try
            {
               // The encoding is chosen from the state's document model, restricted to the
               // contexts set by reset.
               selectedEncoding = encodingCtx.newUrlEncoding(state.getModel(), this.allowedContexts);
            }
            catch (CannotSelectEncodingException e)
            {
               // A failure to select an encoding is rethrown as NlsStateIOException.
               throw new NlsStateIOException(e, e);
            }

            try
            {

               UrlContext selectedContext = selectedEncoding.getUrlContext();

               if (isLogging)
                  LOGGER.text(110, "write", "The URL Encoding selected the following URL context: {0}.", new Object[] { selectedContext });

               // The constant returned for the prefix is passed on to writeState, where it selects
               // the output mediator.
               UrlContextConstant prefix = writePrefix(newOut, selectedContext);

               if (isLogging)
                  LOGGER.text(110, "write", "Serializing the following URL format: {0}.", new Object[] { prefix });

               writeState(newOut, state, selectedEncoding, prefix);

               return writeSuffix(newOut, selectedContext);

            }
            finally
            {
               selectedEncoding.dispose();
            }
         }
         finally
         {
            encodingCtx.dispose();
         }
      }
      catch (ServerContextException e)
      {
        // A ServerContextException from this block is rethrown as NlsStateIOException.
        throw new NlsStateIOException(e, e);
      }
   }

   public UrlContextConstant writePrefix(Writer newOut, UrlContext selectedContext) throws IOException
   {
      // Passes the secure and protected flags, possibly null, to the URL context.
      return selectedContext.writePrefix(newOut, getSecure(), getProtected());
   }

   public Writer writeSuffix(Writer newOut, UrlContext selectedContext) throws IOException
   {
      // Passes null as the second argument together with the fragment ID, which may be null.
      return selectedContext.writeSuffix(newOut, null,this.fragmentID);
   }

   protected Writer writeState(Writer		newOut, 
                                         StateHolder		state,
                                         UrlEncoding		selectedEncoding,
                                         UrlContextConstant	prefix) 
         throws IOException, OutputMediatorException
   {
      // The output mediator depends on the URL format constant returned by writePrefix.
      OutputMediator out = selectedEncoding.getOutputMediator(prefix);
      if (LOGGER.isLogging(110))
         LOGGER.text(110, "writeBody", "Selected the output mediator {0}.", new Object[] { out });
      // The mediator's codec goes before the state, so the serialized body reads codec, separator,
      // state and then a slash.
      this.writeCodec(newOut, out);
      out.write(state, newOut);
	  newOut.write("/");
      return newOut;
   }

   /**
    * Looks up the codec string for the object's ID. For codec "abc" it writes "abc/"; when the
    * mapper returns null nothing is written.
    */
   public Writer writeCodec(final Writer out, final Identifiable obj) throws IOException
   {
      ObjectID id = obj.getObjectID();
      String codec = this.ctx.getCodecIDMapper().get(id);
      if (codec != null)
      {
         out.write(codec);
         out.write(CODEC_SEP, 0, CODEC_SEP_LEN);
      }
      return out;
   }

   /**
    * Subclasses supply a new encoding context for each write; write disposes it when done.
    */
   public abstract UrlEncodingContext newUrlEncodingContext() throws IOException, ServerContextException;

   /**
    * Capturing the stack trace costs an exception per dispose, so it runs only when level-112
    * logging is on.
    */
   public void dispose()
   {
      if (LOGGER.isLogging(112))
      {
          StringWriter writer = new StringWriter();
          PrintWriter printWriter = new PrintWriter(writer);
          new Exception("Call Stack: ").printStackTrace(printWriter);
          disposeWasCalledFrom = writer.toString();
      }
      
      this.allowedContexts = null;
      this.stateHolder     = null;
      this.fragmentID      = null;
      if (this.pool != null)
      {
         // After this put, the object may be handed to another user by the pool, so callers must
         // not touch it until it is reset again.
         this.pool.put(this);
      }
   }

   /**
    * Must be called after taking the object from the pool and before writing. It also clears the
    * flags and the dispose trace left from the previous use.
    */
   protected void reset(final StateHolder stateHolder, final URLContext allowedContexts)
   {
      this.stateHolder = stateHolder;
      this.allowedContexts = allowedContexts;
      this.secure = null;
      this.priv = null;
      this.disposeWasCalledFrom = null;
   }

   /**
    * Hands the exception to Messages.log; used by write(Writer) for errors it does not rethrow.
    */
   protected void log(final Exception e)
   {
      Messages.log(e);
   }
}
