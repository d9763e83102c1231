package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.codecs.CompressedCodec;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.xml.Codec;

import java.nio.charset.Charset;

/**
 * Delta state writer factory that uses a CompressedCodec. One codec is built per factory and
 * shared by all pooled writers.
 */
public class CompressedDeltaFactory extends DeltaStateWriterFactoryBase {
	// /////////////////////////////////////////////
	// Constants
	// /////////////////////////////////////////////

	/** Logger **/
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			CompressedDeltaFactory.class);

	// /////////////////////////////////////////////
	// Constructors
	// /////////////////////////////////////////////

	/**
	 * Constructor
	 * 
	 * @param ctx
	 *            Delta state writer factory context
	 * @param id
	 *            Object ID
	 */
	public CompressedDeltaFactory(Context ctx, ObjectID id) {
		// Defaults to the URL Base64 alphabet and UTF-8.
		this(ctx, Base64Alphabet.URL, Charsets.UTF8, id);
	}

	/**
	 * Constructor
	 * 
	 * @param ctx
	 *            Delta state writer factory context
	 * @param alphabet
	 *            Alphabet
	 * @param charset
	 *            Charset
	 * @param id
	 *            Object ID
	 */
	public CompressedDeltaFactory(Context ctx, Base64Alphabet alphabet,
			Charset charset, ObjectID id) {
		// newCodec is static because instance methods cannot be used in a super() argument.
		super(ctx, id, newCodec(alphabet, charset));
	}

	// /////////////////////////////////////////////
	// Helpers
	// /////////////////////////////////////////////

	protected static Codec newCodec(Base64Alphabet alphabet, Charset charset) {
		// A subclass static newCodec hides this method rather than overriding it, so the
		// constructor still binds here.
		return new CompressedCodec(alphabet, charset);
	}
}
