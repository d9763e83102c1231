/*
 * Holds the state of one resolver URL: a target URI, a map of multi-valued parameters, a mode, a
 * digest and optional secure and protected flags. Subclasses turn that state into text through
 * writeURL. The parameter methods all hand the one shared map to MapHelper. visit reports the URI,
 * mode, digest and then each parameter that is not a reserved key to a visitor. write, writeCopy,
 * writeDispose and toString all end in writeURL, and writeDispose then clears the state through
 * dispose.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.url.ParameterAccessorController;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.streams.Writable;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.accessors.url.QueryParameters;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class PocURLBase implements PocURL, Addressable, QueryParameters, Constants, DebugParser,
		ParameterAccessorController, Writable {

	protected static final String COPYRIGHT = "(C) Copyright Example Corp. All Rights reserved.";

	private static final UnmodifiableSet<String> IGNORED_KEYS = com.ibm.wps.resolver.servlet.Constants.IGNORED_KEYS;
	private static final String LOG_CLASS = PocURLBase.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * The logging flag is read once when the object is built and read again only in reset(String),
	 * so a later change to the logger level has no effect until then.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	/**
	 * These flags can be true, false or null, and null means unset; dispose puts both back to
	 * null.
	 */
	private Boolean bIsProtected;
	private Boolean bIsSecure;
	/**
	 * toString reuses this one buffer and resets it before each write, so text from an earlier
	 * call is dropped.
	 */
	private final CharWriter buffer = new CharWriter();
	private String digest;
	private String mode;
	/**
	 * getParameters returns this map itself, so a caller who changes it changes this object.
	 */
	private final Map<String, String[]> params = Collections.newHashMap();
	private URI pocURI;

	public void addParameter(String key, String value) {
		MapHelper.addParameter(key, value, params);
	}

	public void addParameters(String key, String[] values) {
		MapHelper.addParameters(key, values, params);
	}

	/**
	 * Clears the map and sets every other field except the logging flag back to null, so isValid
	 * returns false afterwards.
	 */
	public void dispose() {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}

		params.clear();
		bIsProtected = null;
		bIsSecure = null;
		pocURI = null;
		mode = null;
		digest = null;

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dispose()");
	}

	public final String getDigest() {
		return digest;
	}

	/**
	 * The dump covers the URI, parameters, mode and both flags; it does not include the digest.
	 */
	public XMLReader getDumpReader(Map args) {
		return new DebugParserBase(this, args) {

			public void dump(Object context) throws SAXException, IOException {
				dumpObject("pocURI", pocURI);
				dumpObject("params", params);
				dumpObject("mode", mode);
				dumpObject("isSecure", bIsSecure);
				dumpObject("isProtected", bIsProtected);
			}
		};
	}

	public String getMode() {
		return mode;
	}

	public final String getParameter(String key) {
		return MapHelper.getParameter(key, params);
	}

	public final String getParameter(String key, String defaultValue) {
		return MapHelper.getParameter(key, params, defaultValue);
	}

	public final Map<String, String[]> getParameters() {
		return params;
	}

	public final String[] getParameters(String key) {
		return MapHelper.getParameters(key, params);
	}

	public final String[] getParameters(String key, String[] defaultValue) {
		return MapHelper.getParameters(key, params, defaultValue);
	}

	public final URI getURI() {
		return pocURI;
	}

	/**
	 * Returns false whatever the URI or parameters hold.
	 */
	public final boolean isEmpty() {
		return false;
	}

	protected final Boolean isProtected() {

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isProtected()", "isProtected [{0}].", bIsProtected);
		}
		return bIsProtected;
	}

	protected final Boolean isSecure() {

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isSecure()", "isSecure [{0}].", bIsSecure);
		}
		return bIsSecure;
	}

	/**
	 * True once setURI or setAddressable has given a non-null URI, and false again after dispose.
	 */
	protected final boolean isValid() {
		return pocURI != null;
	}

	protected final void log(Exception exception) {
		LOGGER.logp(LOG_LEVEL, LOG_CLASS, "log()", "unhandled exception", exception);
	}

	public final String[] removeParameter(String key) {
		return MapHelper.removeParameter(key, params);
	}

	/**
	 * Clears only the parameters; the URI, mode, digest and flags stay as they were.
	 */
	public void reset() {
		params.clear();
	}

	public void reset(String aDigest) {

		// Reads the logger level again so that logging in later calls follows the current level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aDigest)", new Object[] { aDigest });
		}

		digest = aDigest;
		params.clear();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aDigest)");
		}
	}

	/**
	 * The asserts run only when assertions are on. putAll merges into the current map: a key that
	 * is already present gets the value from addressable, and any other entries are kept.
	 */
	public final void setAddressable(Addressable addressable) throws StateException, URISyntaxException {

		assert addressable != null;
		assert addressable.getParameters() != null;
		assert addressable.getURI() != null;

		pocURI = addressable.getURI();
		params.putAll(addressable.getParameters());
	}

	public final void setDigest(String value) {
		digest = value;
	}

	public final void setMode(String value) {
		mode = value;
	}

	public final void setParameter(String key, String value) {
		MapHelper.setParameter(key, value, params);
	}

	public void setParameters(String key, String[] values) {
		MapHelper.setParameters(key, values, params);
	}

	public final void setProtected(Boolean flag) {

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setProtected(bFlag)", "setProtected [{0}].", flag);
		}
		bIsProtected = flag;
	}

	public final void setSecure(Boolean flag) {

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setSecure(bFlag)", "setSecure [{0}].", flag);
		}
		bIsSecure = flag;
	}

	public void setURI(URI uri) {
		pocURI = uri;
	}

	/**
	 * Goes through write, so a failure is logged rather than thrown, and the string holds whatever
	 * was written before it.
	 */
	public String toString() {
		buffer.reset();
		write(buffer);
		return buffer.toString();
	}

	protected void visit(Map<String, String[]> map, Visitor visitor) throws IOException {

		if (map != null && !map.isEmpty()) {
			for (Map.Entry entry : map.entrySet()) {

				// keys reserved by the resolver servlet are not passed to the visitor
				String key = (String) entry.getKey();
				// A reserved key is skipped together with all of its values.
				if (!IGNORED_KEYS.contains(key)) {
					visit(key, (String[]) entry.getValue(), visitor);
				}
			}
		}
	}

	protected void visit(String key, String value, Visitor visitor) throws IOException {

		assert visitor != null;

		// An entry with a null or empty key, or a null value, is dropped without notice.
		if (StringUtils.isStringNonEmpty(key) && value != null) {
			visitor.onParameter(key, value);
		}
	}

	protected void visit(String key, String[] values, Visitor visitor) throws IOException {

		assert visitor != null;

		// Each value becomes its own onParameter call; key "a" with {"1","2"} gives
		// onParameter("a","1") and then onParameter("a","2").
		if (StringUtils.isStringNonEmpty(key) && values != null && values.length > 0) {
			for (String value : values) {
				visit(key, value, visitor);
			}
		}
	}

	protected void visit(URI uri, QueryParameters.Visitor visitor) throws IOException {

		if (uri != null) {
			// A null URI reports nothing; otherwise its text form is reported under the key "uri".
			visit("uri", uri.toString(), visitor);
		}
	}

	public void visit(Visitor visitor) throws IOException {

		Map<String, String[]> params = getParameters();

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "visit(callback)", new Object[] { MapHelper.toString(params),
					Helper.getClass(visitor) });
		}

		// Reports in a fixed order: uri, mode, digest, then the map. A null mode or digest is
		// skipped by the single-value visit.
		visit(getURI(), visitor);
		visit("mode", getMode(), visitor);
		visit("digest", getDigest(), visitor);

		visit(params, visitor);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "visit(callback)");
	}

	/**
	 * Catches StateException and IOException and logs them at FINER, so a caller never sees a
	 * write failure.
	 */
	public void write(Writer writer) {
		try {
			writeCopy(writer);
		} catch (StateException exception) {
			log(exception);
		} catch (IOException exception) {
			log(exception);
		}
	}

	public final Writer writeCopy(Writer writer) throws IOException, OutputMediatorException, PostProcessorException,
			DocumentModelException {
		// Writes with bAsFile set to false and leaves the state in place for reuse.
		return writeCopy(writer, false);
	}

	public final Writer writeCopy(Writer writer, boolean bAsFile) throws IOException, OutputMediatorException,
			PostProcessorException, DocumentModelException {
		return writeURL(writer, bAsFile);
	}

	public final Writer writeDispose(Writer writer) throws IOException, OutputMediatorException, PostProcessorException {
		return writeDispose(writer, false);
	}

	public final Writer writeDispose(Writer writer, boolean bAsFile) throws IOException, OutputMediatorException,
			PostProcessorException {
		// The finally block runs dispose even when writeURL throws, so the state is lost either
		// way.
		try {
			return writeURL(writer, bAsFile);
		} finally {
			dispose();
		}
	}

	/**
	 * Subclasses write the URL for the current state to writer and return a Writer.
	 */
	protected abstract Writer writeURL(Writer writer, boolean bAsFile) throws IOException;
}
