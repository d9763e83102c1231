package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.codecs.Base64EncCodec;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.xml.Codec;

import java.nio.charset.Charset;

/**
 * Delta state writer factory that encodes with a Base64EncCodec. One codec is built per factory
 * and shared by every writer its pool creates.
 */
public class Base64DeltaFactory extends DeltaStateWriterFactoryBase {
	// /////////////////////////////////////////////
	// Constants
	// /////////////////////////////////////////////

	/** Logger **/
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			Base64DeltaFactory.class);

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
	public Base64DeltaFactory(Context ctx, ObjectID id) {
		// Defaults to the URL Base64 alphabet and the UTF-8 charset.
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
	public Base64DeltaFactory(Context ctx, Base64Alphabet alphabet,
			Charset charset, ObjectID id) {
		// newCodec must be static, since no instance method can be called in the arguments of
		// super().
		super(ctx, id, newCodec(alphabet, charset));
	}

	// /////////////////////////////////////////////
	// Helpers
	// /////////////////////////////////////////////

	protected static Codec newCodec(Base64Alphabet alphabet, Charset charset) {
		// A subclass static newCodec would hide this method, not override it. The constructor
		// above still calls this one.
		return new Base64EncCodec(alphabet, charset);
	}
}
