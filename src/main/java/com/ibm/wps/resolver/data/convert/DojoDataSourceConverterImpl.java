package com.ibm.wps.resolver.data.convert;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.wps.resolver.data.exceptions.ContentTypeMissingException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * Converts data sources to text/html, text/plain, text/xml or application/xhtml+xml by wrapping
 * them in the matching dojo data source. Any other target base type yields null instead of an
 * exception.
 */
public class DojoDataSourceConverterImpl implements DojoDataSourceConverter,
		com.ibm.portal.resolver.data.convert.DojoDataSourceConverter {

	public static interface Dependencies extends DojoHtmlDataSource.Dependencies, AbstractDojoDataSource.Dependencies,
			DojoXHtmlDataSource.Dependencies, DojoXmlDataSource.Dependencies {
		ExtendedAuthenticationService getExtendedAuthenticationService() throws IOException;
	}
	/** Supported mime types */
	private static final String CONTENT_TYPE_TEXT_HTML = "text/html";
	private static final String CONTENT_TYPE_TEXT_PLAIN = "text/plain";
	private static final String CONTENT_TYPE_TEXT_XML = "text/xml";
	private static final String CONTENT_TYPE_XHTML = "application/xhtml+xml";
	
	protected static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, "
					+ "2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	 /**
	  * Used whenever the target type has no charset parameter or an empty one.
	  */
	 private static final Charset DEFAULT_CHARSET = Charsets.UTF8;
	/**
	 * Target used by convert(DataSource, Context) when the source has no "mime-type" parameter.
	 */
	private static final String DEFAULT_CONTENT_TYPE = CONTENT_TYPE_TEXT_HTML;

	private static final String LOG_CLASS = DojoDataSourceConverterImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final ExtendedAuthenticationService authService;
	private final Dependencies dependencies;

	public DojoDataSourceConverterImpl() throws IOException {
		this(new DojoDataSourceConverterDependencies());
	}

	public DojoDataSourceConverterImpl(ContentOperationsRegistryDependencies dependencies) throws IOException {
		this(new DojoDataSourceConverterDependencies(dependencies));
	}

	/**
	 * The authentication service is fetched once here and may be null; later changes in the
	 * dependencies are not seen.
	 */
	public DojoDataSourceConverterImpl(DojoDataSourceConverterImpl.Dependencies dependencies) throws IOException {
		super();
		this.dependencies = dependencies;
		this.authService = dependencies.getExtendedAuthenticationService();
	}

	public DojoDataSourceConverterImpl(IExtensionRegistry registry) throws IOException {
		this(new DojoDataSourceConverterDependencies(registry));
	}

	/**
	 * Converts a supplied data source into another data source with the supplied destination mime type.
	 * 
	 * @return {@code null} if the conversion to the destination mime type is not supported.
	 */
	protected DataSource convert(ContentType aDstMimeType, DataSource aDataSource, Context context)
			throws SecurityContextNotRetrievableException, ParseException, IOException, URISyntaxException {
		assert aDstMimeType != null;
		assert aDataSource != null;
		assert context != null;
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "convert(dstMimeType, src, ctx)", new Object[] { aDstMimeType,
					aDataSource.getClass(), context.getClass() });
		}
		DataSource result = null;
		// Only the base type picks the converter; parameters such as charset travel on in
		// aDstMimeType. For example "text/html; charset=ISO-8859-1" goes to convertToTextHtml with
		// ISO-8859-1.
		final String baseType = aDstMimeType.getBaseType();
		assert baseType != null;
		if (CONTENT_TYPE_TEXT_HTML.equals(baseType)) {
			result = convertToTextHtml(aDstMimeType, aDataSource, context);
		} else if (CONTENT_TYPE_TEXT_PLAIN.equals(baseType)) {
			result = convertToTextPlain(aDstMimeType, aDataSource, context);
		} else if (CONTENT_TYPE_TEXT_XML.equals(baseType)) {
			result = convertToTextXml(aDstMimeType, aDataSource, context);
		} else if (CONTENT_TYPE_XHTML.equals(baseType)) {
			result = convertToXhtml(aDstMimeType, aDataSource, context);
		} else {
			// Unsupported targets fall through with result still null, noted only at FINER.
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "convert(dstMimeType, src, ctx)",
						"Conversion to [{0}] is not supported.", aDstMimeType);
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "convert(dstMimeType, src, ctx)");
		}
		return result;
	}

	/**
	 * Converts a supplied data source into another data source that remains untouched if its mime type equals
	 * the one named by its "mime-type" parameter (default text/html) or is converted if necessary.
	 * 
	 * @param aDataSource
	 *            The data which may be of any mime type.
	 * @return {@code null} if the conversion is not supported.
	 * @exception IOException
	 *                when the operation cannot be completed.
	 */
	public DataSource convert(DataSource aDataSource, Context context) throws IOException {
		// The target is taken from the source's own "mime-type" parameter, text/html if absent.
		return convert(getMimeType(aDataSource), aDataSource, context);
	}

	
	/**
	 * Converts a supplied data source into another data source that remains untouched if its mime type equals
	 * <code>contentTpe</code> or is converted if necessary.
	 * 
	 * @param contentTpe
	 *            The content-type of the destination data source.
	 * @param aDataSource
	 *            The data which may be of any mime type.
	 * @return {@code null} if the conversion is not supported.
	 * @exception IOException
	 *                when the operation cannot be completed.
	 */
	public DataSource convert(String contentTpe, DataSource aDataSource, Context context) throws IOException {
		assert aDataSource != null;
		assert context != null;
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "convert(contentTpe, src, ctx)", new Object[] { contentTpe,
					aDataSource.getClass(), context.getClass() });
		}
		DataSource result;
		// A null or empty target throws ContentTypeMissingException. Unlike convert(DataSource,
		// Context), there is no text/html default here.
		try {
			/** Get the destination mime type. */
			final String mimeType = contentTpe;
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "convert(contentTpe, src, ctx)",
						"Decoded the target mime type [{0}].", mimeType);
			}
			/** If the target mime type has not been given ... */
			if (!StringUtils.isStringNonEmpty(mimeType)) {
				/** ... complain. */
				throw new ContentTypeMissingException();
			}
			/** Decode the destination mime type and/or collect the parameters. */
			final ContentType dstMimeType = new ContentType(mimeType);
			/** Get the content type. */
			final String srcMimeTypeLiteral = aDataSource.getContentType();
			/** If the content type is given ... */
			if (StringUtils.isStringNonEmpty(srcMimeTypeLiteral)) {
				ContentType t;
				/** ... decode it. */
				final ContentType srcMimeType = new ContentType(srcMimeTypeLiteral);
				/** If the two types match ... */
				if (srcMimeType.getBaseType().equals(dstMimeType.getBaseType())) {
					/** ... return the input as-is. */
					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "convert(contentTpe, src, ctx)",
								"No conversion required, the mime types [{0}] and [{1}] already match.",
								new Object[] { srcMimeTypeLiteral, mimeType });
					}
					// Equal base types return the same instance unwrapped, even when parameters
					// differ. For example a source of "text/html; charset=ISO-8859-1" asked for as
					// "text/html; charset=UTF-8" is not re-encoded.
					result = aDataSource;
				} else /** ... otherwise ... */ {
					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "convert(contentTpe, src, ctx)",
								"The source mime type [{0}] differs from the target mime type [{1}].", new Object[] {
										srcMimeTypeLiteral, mimeType });
					}
					/** ... use the destination content type ... */
					t = dstMimeType;
					/** ... and convert to that mime type. */
					result = convert(t, aDataSource, context);
				}
			} else /** ... otherwise ... */ {
				// A source without a content type is always converted, even if its data already
				// has the target format.
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "convert(contentTpe, src, ctx)", "No source mime type given.");
				}
				/** ... use the destination content type ... */
				final ContentType t = dstMimeType;
				/** ... and convert to that mime type. */
				result = convert(t, aDataSource, context);
			}
		} catch (ParseException x) {
			// Checked exceptions from parsing either type literal, or from the converters, are
			// mapped to IOException subtypes so the method declares only IOException.
			throw new ParseIOException(x);
		} catch (URISyntaxException x) {
			throw new URISyntaxIOException(x);
		} catch (com.ibm.portal.security.exceptions.SecurityException x) {
			// Security exceptions are rethrown wrapped in LocalizedIOException.
			throw new LocalizedIOException(x);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "convert(contentTpe, src, ctx)");
		}
		return result;
	}

	/**
	 * Converts a supplied data source into an HTML data source.
	 */
	protected DataSource convertToTextHtml(ContentType aDstMimeType, DataSource aDataSource, Context context)
			throws SecurityContextNotRetrievableException, ParseException, IOException, URISyntaxException {
		assert aDstMimeType != null;
		assert aDataSource != null;
		// The login state is resolved before the data source is built, so a failing security
		// lookup aborts the conversion with nothing created.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "convertToTextHtml(dstMimeType, src, ctx)", new Object[] { aDstMimeType,
					aDataSource.getClass(), context.getClass() });
		}
		/** Decide whether the user is logged in or not. */
		final boolean userLoggedIn = isUserLoggedIn(context);
		/** Get the character set. */
		
		final Charset charset = getCharset(aDstMimeType);
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "convertToTextHtml(dstMimeType, src, ctx)",
					"Charset [{0}], isUserLoggedIn [{1}].", new Object[] { charset, userLoggedIn });
		}
		/** Create a data source. */
		final DojoHtmlDataSource result = new DojoHtmlDataSource(dependencies);
		/** Parse the input. */
		result.reset(charset, userLoggedIn, aDataSource);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "convertToTextHtml(dstMimeType, src, ctx)");
		}
		return result;
	}

	/**
	 * Converts a supplied data source into a plain text data source.
	 */
	protected DataSource convertToTextPlain(ContentType aDstMimeType, DataSource aDataSource, Context context)
			throws ParseException, IOException, URISyntaxException {
		assert aDstMimeType != null;
		assert aDataSource != null;
		assert context != null;
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "convertToTextPlain(dstMimeType, src, ctx)", new Object[] { aDstMimeType,
					aDataSource.getClass(), context.getClass() });
		}
		final Charset charset = getCharset(aDstMimeType);
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "convertToTextPlain(dstMimeType, src, ctx)", "Charset [{0}].",
					new Object[] { charset });
		}
		// Plain text takes only the charset; login state plays no part.
		final DojoTextDataSource result = new DojoTextDataSource(dependencies);
		result.reset(charset, aDataSource);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "convertToTextPlain(dstMimeType, src, ctx)");
		}
		return result;
	}

	/**
	 * Converts a supplied data source into an XML data source.
	 */
	protected DataSource convertToTextXml(ContentType aDstMimeType, DataSource aDataSource, Context context)
			throws IOException {
		assert aDstMimeType != null;
		assert aDataSource != null;
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "convertToTextXml(dstMimeType, src, ctx)", new Object[] { aDstMimeType,
					aDataSource.getClass(), context.getClass() });
		}
		// XML ignores the target's parameters and the login state; the content type is always the
		// bare "text/xml".
		final DojoXmlDataSource result = new DojoXmlDataSource(dependencies);
		result.reset(CONTENT_TYPE_TEXT_XML, aDataSource);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "convertToTextXml(dstMimeType, src, ctx)");
		}
		return result;
	}

	/**
	 * Converts a supplied data source into an XHTML data source.
	 */
	protected DataSource convertToXhtml(ContentType aDstMimeType, DataSource aDataSource, Context context)
			throws SecurityContextNotRetrievableException, ParseException, IOException, URISyntaxException {
		assert aDstMimeType != null;
		assert aDataSource != null;
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "convertToXhtml(dstMimeType, src, ctx)", new Object[] { aDstMimeType,
					aDataSource.getClass(), context.getClass() });
		}
		/** Decide whether the user is logged in or not. */
		final boolean userLoggedIn = isUserLoggedIn(context);
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "convertToXhtml(dstMimeType, src, ctx)", "isUserLoggedIn [{0}].",
					new Object[] { userLoggedIn });
		}
		// XHTML takes only the login state; no charset is passed.
		final DojoXHtmlDataSource result = new DojoXHtmlDataSource(dependencies);
		result.reset(userLoggedIn, aDataSource);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "convertToXhtml(dstMimeType, src, ctx)");
		}
		return result;
	}

	/**
	 * A null type or a missing or empty charset parameter gives UTF-8. An unknown or illegal
	 * charset name makes Charset.forName throw an unchecked exception, which the catch clauses in
	 * convert(String, DataSource, Context) do not handle.
	 */
	protected Charset getCharset(ContentType dstMimeType) {

		final Charset result;
		/** If the destination mime type has been given ... */
		if (dstMimeType != null) {
			/** Get the charset parameter. */
			final String charsetLiteral = dstMimeType.getParameter("charset");
			/** If the character set has been given ... */
			if (StringUtils.isStringNonEmpty(charsetLiteral)) {
				/** ... decode it. */
				result = Charset.forName(charsetLiteral);
			} else /** ... otherwise ... */ {
				/** ... use the default character set. */
				result = DEFAULT_CHARSET;
			}
		} else
		/** ... otherwise use the default charset. */{
			result = DEFAULT_CHARSET;
		}
		return result;
	}

	protected String getMimeType(DataSource dataSource) {
		assert dataSource != null;
		final Map<String, String[]> parameters = dataSource.getParameters();
		return getMimeType(parameters);
	}

	protected String getMimeType(Map<String, String[]> parameters) {
		// A null parameter map or a missing "mime-type" entry gives text/html.
		return parameters != null? MapHelper.getParameter("mime-type", parameters, DEFAULT_CONTENT_TYPE): DEFAULT_CONTENT_TYPE;
	}

	protected boolean isUserLoggedIn(Context context) throws SecurityContextNotRetrievableException {
		// With no authentication service the user counts as not logged in, and the request is
		// never looked up.
		return this.authService != null? this.authService.isUserLoggedIn(Helper.getHttpServletRequest(context)): false;
	}

}
