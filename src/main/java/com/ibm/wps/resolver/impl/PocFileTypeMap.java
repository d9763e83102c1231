package com.ibm.wps.resolver.impl;

import com.ibm.portal.resolver.data.FileTypeMap;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 *	Basic FileTypeMap implementation mapping file extensions and magic numbers to mime types
 */
public class PocFileTypeMap extends FileTypeMap implements DebugParser {

	/**
	 * Copyright statement
	 */
	protected static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

	/**
	 * Default content type returned by various methods for unknown types.
	 *
	 * @see #getContentType(byte[], int, int)
	 * @see #getContentType(File)
	 * @see #getContentType(String)
	 */
	public static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

	/**
	 * The name of the class to use for log messages.
	 */
	private static final String LOG_CLASS = PocFileTypeMap.class.getName();

	/**
	 * The logging level to use for messages.
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	/**
	 * The logging handle for use in log methods.
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/*
	 * GIF87a signature. The file name extension is ".gif".
	 */
	private static final byte[] MAGIC_GIF87a = new byte[] {
			0x47, 0x49, 0x46, 0x38, 0x37, 0x61
	};

	/*
	 * GIF89a signature. The file name extension is ".gif".
	 */
	private static final byte[] MAGIC_GIF89a = new byte[] {
			0x47, 0x49, 0x46, 0x38, 0x39, 0x61
	};

	/*
	 * JPEG start-of-image marker followed by the APP0 (JFIF) marker.
	 */
	private static final byte[] MAGIC_JPEG = new byte[] {
			(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0
	};

	/*
	 * Portable Network Graphics (PNG) signature.
	 */
	private static final byte[] MAGIC_PNG = new byte[] {
			(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A
	};

	/*
	 * TIFF signature in big endian byte order ("MM").
	 */
	private static final byte[] MAGIC_TIFF_BE = new byte[] {
			0x4D, 0x4D, 0x00, 0x2A
	};

	/*
	 * TIFF signature in little endian byte order ("II").
	 */
	private static final byte[] MAGIC_TIFF_LE = new byte[] {
			0x49, 0x49, 0x2A, 0x00
	};

	/**
	 * The name of the resource containing the default mime properties.
	 */
	private static final String MIME_PROPERTIES = "mime.properties";

	/**
	 * Constant holding the GIF image type.
	 */
	private static final String MIME_TYPE_GIF = "image/gif";

	/**
	 * Constant holding the JPEG image type.
	 */
	private static final String MIME_TYPE_JPEG = "image/jpeg";

	/**
	 * Constant holding the PNG image type.
	 */
	private static final String MIME_TYPE_PNG = "image/png";

	/**
	 * Constant holding the TIFF image type.
	 */
	private static final String MIME_TYPE_TIFF = "image/tiff";

	/**
	 * Shared instance of this class.
	 */
	public static final FileTypeMap SINGLETON = new PocFileTypeMap();

	/**
	 * Returns with the default mime properties as a stream.
	 *
	 * @return the default mime properties as a stream.
	 */
	private static final InputStream defaultPropertiesAsStream() {
		// The resource name is relative, so Class.getResourceAsStream resolves it in this class's
		// package. If the resource is absent, the stream is null and Properties.load fails with a
		// NullPointerException, not the IOException handled in the constructor.
		return PocFileTypeMap.class.getResourceAsStream(MIME_PROPERTIES);
	}

	/**
	 * The set of canonical mappings from one mime-type to another.
	 */
	private final Map<String, String> canonical;

	/**
	 * The set of mappings between file types and mime types.
	 */
	private final Map<String, String> mappings;

	/*
	 * Properties that register each loaded entry as a file type mapping of this map.
	 */
	private final class FileTypeProperties extends Properties {

		/** The serial version UID. */
		private static final long serialVersionUID = 1L;

		/** {@inheritDoc} */
		public Object put(final Object key, final Object value) {
			// Properties.load calls put once per entry, in file order. Each entry is therefore
			// routed into internalAdd instead of being stored in this table. Returning null
			// reports that there was no previous value.
			internalAdd((String) key, (String) value);
			return null;
		}

	}

	/**
	 * Creates an instance of this class.
	 *
	 * @throws RuntimeException
	 */
	public PocFileTypeMap() {
		this.canonical = new HashMap<String, String>();
		this.mappings = new HashMap<String, String>();

		// Both maps must exist before load runs, because put calls back into internalAdd during
		// loading.
		final FileTypeProperties props = new FileTypeProperties();

		final InputStream in = defaultPropertiesAsStream();
		try {
			props.load(in);
		} catch (final IOException exception) {
			// A read failure aborts construction. For SINGLETON this makes initialisation of the
			// class fail.
			throw new RuntimeException(exception);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (final IOException ignored) {
					// nothing to do
				}
			}
		}

		// After loading, canonical maps each mimetype to the last file type registered for it.
		// This loop replaces that file type with the mimetype it finally maps to, and drops
		// entries that map to themselves, so only aliases remain. Example: "jpg=image/pjpeg"
		// followed by "jpg=image/jpeg" leaves image/pjpeg -> image/jpeg, and removes image/jpeg.
		// The iterator's remove is used because removing through the map during iteration would
		// throw ConcurrentModificationException.
		for (final Iterator<Map.Entry<String, String>> i = this.canonical.entrySet().iterator(); i.hasNext();) {
			final Map.Entry<String, String> entry = i.next();
			final String source = entry.getKey();
			final String target = this.mappings.get(entry.getValue());
			if (source.equals(target)) {
				i.remove();
			} else {
				entry.setValue(target);
			}
		}
	}

	/** {@inheritDoc} */
	public void add(final String filetype, final String mimetype) {
		internalAdd(filetype, mimetype);
	}

	/**
	 * Returns with the given string boxed, normalized and interned. 
	 *
	 * @param in the string to box.
	 * @return the boxed string.
	 */
	private String box(final String in) {

		assert (in != null);

		// Normalize and intern the string.
		return in.toLowerCase(Locale.ENGLISH).intern();

	}

	/** {@inheritDoc} */
	public String canonicalize(final String mimetype) {
		// Keys are mimetypes as registered, not lowercased, so the lookup is case-sensitive. A
		// missing or empty alias returns the input unchanged.
		String retVal = this.canonical.get(mimetype);

		if (!StringUtils.isStringNonEmpty(retVal))
			retVal = mimetype;

		return retVal;
	}

	/** {@inheritDoc} */
	public String getContentType(final byte[] data) {

		assert (data != null);

		return getContentType(data, 0, data.length);

	}

	/** {@inheritDoc} */
	public String getContentType(final byte[] buffer, final int offset, final int length) {

		assert (buffer != null);
		assert (offset >= 0);
		// These bounds are only asserted. With assertions disabled, a length that overstates the
		// buffer makes isMagic throw ArrayIndexOutOfBoundsException.
		assert (offset + length <= buffer.length);

		String retVal = null;

		// The first matching signature wins. The signatures differ in their first byte, so the
		// order does not change the result. Data shorter than every signature, including empty
		// data, yields DEFAULT_CONTENT_TYPE.
		if (isImageJpeg(buffer, offset, length)) {
			retVal = MIME_TYPE_JPEG;
		} else if (isImagePng(buffer, offset, length)) {
			retVal = MIME_TYPE_PNG;
		} else if (isImageGif(buffer, offset, length)) {
			retVal = MIME_TYPE_GIF;
		} else if (isImageTiff(buffer, offset, length)) {
			retVal = MIME_TYPE_TIFF;
		} else {
			retVal = DEFAULT_CONTENT_TYPE;
		}

		return retVal;

	}

	/** {@inheritDoc} */
	public String getContentType(final File file) {

		String retVal;

		if (file != null) {
			// Only the name is used. The file's contents and existence are never examined.
			retVal = this.getContentType(file.getName());
		} else {
			retVal = DEFAULT_CONTENT_TYPE;
		}

		return retVal;

	}

	/** {@inheritDoc} */
	public String getContentType(final String filename) {
		final boolean debug = LOGGER.isLoggable(LOG_LEVEL);

		if (debug)
			LOGGER.entering(LOG_CLASS, "getContentType(filename)", new Object[] {
					filename
			});

		String mimetype;

		if (filename != null) {
			// The text after the last dot is taken. "a.tar.gz" yields "gz", ".profile" yields
			// "profile", and "x.d/readme" yields "d/readme".
			final int separator = filename.lastIndexOf('.');

			if (separator >= 0) {
				final String filetype = filename.substring(separator + 1);

				// box lowercases the extension, so "PHOTO.JPG" finds a "jpg" entry.
				mimetype = this.mappings.get(box(filetype));

				if (mimetype == null) {
					if (debug)
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getContentType(filename)",
								"Using the fallback, because we could not find a mapping for [{0}].", filetype);

					mimetype = DEFAULT_CONTENT_TYPE;
				}
			} else {

				if (debug)
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getContentType(filename)",
							"Using the fallback, because there is no file extension for [{0}].", filename);

				mimetype = DEFAULT_CONTENT_TYPE;
			}
		} else {

			if (debug)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getContentType(filename)", "Using the fallback, because the filename is null.");

			mimetype = DEFAULT_CONTENT_TYPE;
		}

		if (debug)
			LOGGER.exiting(LOG_CLASS, "getContentType(filename)", mimetype);

		return mimetype;
	}

	/** {@inheritDoc} */
	public XMLReader getDumpReader(final Map map) {
		return new DebugParserBase(this, map) {

			public void dump(final Object source) throws SAXException, IOException {
				// Both maps are dumped: the file type mappings under "types" and the mimetype
				// aliases under "aliases".
				dumpMap("types", PocFileTypeMap.this.mappings);
				dumpMap("aliases", PocFileTypeMap.this.canonical);
			}
		};
	}

	/**
	 * Internally registers the given filetype and mimetype.
	 *
	 * @param filetype the candidate filetype.
	 * @param mimetype the corresponding mimetype.
	 */
	private void internalAdd(final String filetype, final String mimetype) {

		assert (filetype != null);
		assert (mimetype != null);

		final String kfiletype = box(filetype);
		// File types are lowercased, but mimetypes keep their case and are only interned.
		final String kmimetype = mimetype.intern();

		// A later entry for the same file type overwrites the earlier one. canonical keeps the
		// last file type seen for each mimetype.
		this.mappings.put(kfiletype, kmimetype);
		this.canonical.put(kmimetype, kfiletype);

	}

	/**
	 * @param buffer the data candidate.
	 * @param offset the starting position.
	 * @param length the number of bytes available from {@code offset}.
	 * @return {@code true} if the given data are of content type "image/gif".
	 *
	 * @see #isMagic(byte[], int, int, byte[])
	 * @see #MAGIC_GIF87a
	 * @see #MAGIC_GIF89a
	 */
	private boolean isImageGif(final byte[] buffer, final int offset, final int length) {
		return isMagic(buffer, offset, length, MAGIC_GIF87a) || isMagic(buffer, offset, length, MAGIC_GIF89a);
	}

	/**
	 * @param buffer the data candidate.
	 * @param offset the starting position.
	 * @param length the number of bytes available from {@code offset}.
	 * @return {@code true} if the given data are of content type "image/jpeg".
	 *
	 * @see #isMagic(byte[], int, int, byte[])
	 * @see #MAGIC_JPEG
	 */
	private boolean isImageJpeg(final byte[] buffer, final int offset, final int length) {
		return isMagic(buffer, offset, length, MAGIC_JPEG);
	}

	/**
	 * @param buffer the data candidate.
	 * @param offset the starting position.
	 * @param length the number of bytes available from {@code offset}.
	 * @return {@code true} if the given data are of content type "image/png".
	 *
	 * @see #isMagic(byte[], int, int, byte[])
	 * @see #MAGIC_PNG
	 */
	private boolean isImagePng(final byte[] buffer, final int offset, final int length) {
		return isMagic(buffer, offset, length, MAGIC_PNG);
	}

	/**
	 * @param buffer the data candidate.
	 * @param offset the starting position.
	 * @param length the number of bytes available from {@code offset}.
	 * @return {@code true} if the given data are of content type "image/tiff".
	 *
	 * @see #isMagic(byte[], int, int, byte[])
	 * @see #MAGIC_TIFF_BE
	 * @see #MAGIC_TIFF_LE
	 */
	private boolean isImageTiff(final byte[] buffer, final int offset, final int length) {
		return isMagic(buffer, offset, length, MAGIC_TIFF_BE) || isMagic(buffer, offset, length, MAGIC_TIFF_LE);
	}

	/**
	 * @param buffer the data candidate.
	 * @param offset the starting position.
	 * @param length the number of bytes available from {@code offset}.
	 * @param magic the "magic number" match for MIME determination.
	 * @return {@code true} if the given data match the given {@code magic} number.
	 */
	private boolean isMagic(final byte[] buffer, final int offset, final int length, final byte[] magic) {

		// Data shorter than the signature never matches. This also keeps the index within offset +
		// length.
		if (length < magic.length) {
			return false;
		}

		// Compares from the last byte down. Any mismatch ends the test, and the result does not
		// depend on the direction.
		for (int i = magic.length - 1; i >= 0; --i) {
			if (buffer[offset + i] != magic[i]) {
				return false;
			}
		}

		return true;

	}

	/** {@inheritDoc} */
	public String toString() {
		return Helper.toString(this);
	}
}
