/*
 * Renders a serialized document as an absolute URL, with the delegate writing the prefix and codec
 * and the document writing its own body. Instances are pooled. Reset binds a document, then write,
 * toString or writeDispose render it, and dispose clears the document, disposes the delegate and
 * puts the object back into its pool. EngineURLContext adapts the nested Context to the delegate's
 * context: it forwards only the codec ID mapper and answers null for the document model factory
 * and post processor.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.url.Constants;
import com.ibm.wps.state.accessors.url.EngineURLBase;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.strategy.UrlEncoding;
import com.ibm.wps.state.strategy.UrlEncodingContext;
import com.ibm.wps.state.strategy.exceptions.CannotSelectEncodingException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.nls.Messages;

import java.io.IOException;
import java.io.Writer;

/**
 * A URL base class for serialized documents. Users must provide a
 * {@link EngineURLBase} delegate.
 */
public class SerializedURLBase
		implements SerializedURL, URLContext, Constants {

	public interface Context {

		ObjectIDMapper getCodecIDMapper();

		OutputMediator getOutputMediator();

		UrlEncoderFactory getUrlEncoderFactory();
		
		ObjectPoolFactory getPoolFactory();
		
	}

	private static final Logger LOGGER =
			LogManager.getLogManager().getLogger(SerializedURLBase.class);
	
	public static class EngineURLContext
			implements EngineURLBase.Context {

		protected final Context ctx;
		
		public EngineURLContext(
				Context ctx) {
			super();
			this.ctx=ctx;
		}

		public ObjectIDMapper getCodecIDMapper() {
			return ctx.getCodecIDMapper();
		}

		public DocumentModelFactory getDocumentModelFactory() {
			return null;
		}

		public PostProcessor getPostProcessor() {
			return null;
		}
		
	}

	/** Internal buffer */
	protected final CharWriter buffer = new CharWriter();

	/** Delegate */
	protected final EngineURLBase delegate;

	/** Internal pool where this object belongs */
	protected final ObjectPool pool;

	/** Serialized document */
	protected SerializedDocument document;

	/**
	 * Delegate and pool are fixed for the object's lifetime; document stays null until reset binds
	 * one, and rendering before that fails at document.write.
	 */
	public SerializedURLBase(
			EngineURLBase delegate,
			ObjectPool pool) {
		super();
		this.delegate = delegate;
		this.pool = pool;
	}

	/** Releases this URL and returns it to its pool */
	public void dispose() {
		// The document is dropped before the pool sees the object, so a reused instance carries no
		// earlier document.
		document = null;
		delegate.dispose();
		// Putting into the pool comes last, after all cleanup, since another caller may take the
		// object at once.
		pool.put(this);
	}

	protected void internalWrite(Writer w)
			throws IOException {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "internalWrite()", w);
		try {
			// Each acquired resource is disposed in a finally block in reverse order, the encoding
			// first and then the encoding context, even when writing throws.
			UrlEncodingContext ctx = delegate.newUrlEncodingContext();
            if (LOGGER.isLogging(112))
                LOGGER.text(112, "internalWrite()", "UrlEncodingContext: {0}", new Object[]{ctx});
			try {
				// Passes this object as the URLContext, whose isAbsolute, isRelative and
				// isServerRelative answers are fixed at true, false and false.
				UrlEncoding enc = ctx.newUrlEncoding(null, this);
                if (LOGGER.isLogging(112))
                    LOGGER.text(112, "internalWrite()", "UrlEncoding: {0}", new Object[]{enc});
				try {
					UrlContext urlContext = enc.getUrlContext();
                    if (LOGGER.isLogging(112))
                        LOGGER.text(112, "internalWrite()", "UrlContext: {0}", new Object[]{urlContext});
					// Output order is prefix, codec, document body, then the first CONTEXT_SEP_LEN
					// characters of "/" as the closing separator.
					delegate.writePrefix(w, urlContext);
					delegate.writeCodec(w, document);
					document.write(w);
					w.write("/", 0, CONTEXT_SEP_LEN);
				} finally {
					enc.dispose();
				}
			} catch (CannotSelectEncodingException e) {
				// Encoding-selection and server-context failures are rethrown as
				// NlsStateIOException with the original as cause; the exit log below is then
				// skipped.
				throw new NlsStateIOException(e, e);
			} finally {
				ctx.dispose();
			}
		} catch (ServerContextException e) {
			throw new NlsStateIOException(e, e);
		}
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "internalWrite()");
	}

	protected void log(Exception e) {
		Messages.log(e);
	}

	protected void reset(SerializedDocument doc) {
		this.document = doc;
	}

	public void setProtected(Boolean protect) {
		delegate.setProtected(protect);
	}

	public void setSecure(Boolean secure) {
		delegate.setSecure(secure);
	}

	/** Method from {@link java.lang.Object} */
	public String toString() {
		// The buffer is shared per instance and reset on each call, so nested or concurrent
		// toString calls on one URL overwrite each other; I/O failures are only logged, leaving
		// the result possibly partial.
		buffer.reset();
		write(buffer);
		return buffer.toString();
	}

	/** Writes this URL, logging any I/O failure */
	public void write(Writer w) {
		// IOException is logged and swallowed, so callers cannot tell a failed write from a
		// successful one.
		try {
			internalWrite(w);
		} catch (IOException e) {
			log(e);
		}
	}

	/**
	 * Unlike write, this propagates IOException; dispose runs only after a successful write, so on
	 * failure the URL is neither disposed nor returned to its pool.
	 */
	public Writer writeDispose(Writer w) throws IOException,
			OutputMediatorException, PostProcessorException {
		internalWrite(w);
		dispose();
		return w;
	}

	public boolean isAbsolute() {
		return true;
	}

	public boolean isRelative() {
		return false;
	}

	public boolean isServerRelative() {
		return false;
	}

}
