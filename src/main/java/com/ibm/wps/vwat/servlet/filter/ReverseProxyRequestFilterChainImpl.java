/*
 * Forwards an inbound client request to a back-end server over an HttpURLConnection after the
 * inbound filters for the host's zone policy have run. invoke wraps the servlet request in a
 * ReverseProxyRequest that carries the host config, policy config and connection, then starts the
 * filter chain. In finish, POST, PUT and OPTIONS bodies are read, gunzipped when the request says
 * gzip, and written to the connection. Text bodies are first rewritten so that portal URLs, plain,
 * URL-encoded or hex-entity encoded, point at the back-end host. Other methods only open the
 * connection. finish keeps the request and response for the getters.
 */
package com.ibm.wps.vwat.servlet.filter;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.VWATServletMessages;
import com.ibm.wps.vwat.servlet.utils.BytePool;
import com.ibm.wps.wab.model.util.VWATEnumTypes;
import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Managed the filtering of a request.
 * Deals with the logic of selecting the appropriate filter chains, to be applied
 * on an inbound request.
 */
public class ReverseProxyRequestFilterChainImpl extends AbstractReverseProxyFilterChain implements FilterChain {

	/**
	 * The two level flags are read once when the class loads, so later changes to the logger level
	 * do not affect them.
	 */
	private final static Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxyRequestFilterChainImpl.class);
	private static final boolean isDebugEnabled = LOGGER.isLogging(112);
	private static final boolean isErrorEnabled = LOGGER.isLogging(100);

	/**
	 * Chunk size readStream uses for its read buffer.
	 */
	public final static int CHUNK_SIZE = 8192;
	/**
	 * Buffer size handed to GZIPInputStream when a gzip request body is inflated.
	 */
	private final static int BYTE_BUFFER_SIZE = 8192;

	/**
	 * Null until finish has run; reset only delegates to the superclass, so it does not clear
	 * these private fields.
	 */
	private HttpServletRequest servletRequest = null;
	private HttpServletResponse servletResponse = null;

	public ReverseProxyRequestFilterChainImpl(final ServletContext servletContext, final HttpURLConnection connection,
			final HostConfig hostConfig, final PolicyConfig policyConfig, final BytePool byteBufferPool) {
		super(servletContext, connection, hostConfig, policyConfig);
	}

	@Override
	public void reset() {
		super.reset();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void finish(final HttpServletRequest request, final HttpServletResponse response) throws ServletException {
		if (isDebugEnabled) {
			LOGGER.entry(112, "finish");
		}
		// The cast needs the ReverseProxyRequest wrapper that invoke passes into the chain; a
		// plain servlet request would throw ClassCastException here.
		final ReverseProxyRequest userRequest = (ReverseProxyRequest) request;
		final Enumeration<String> in = userRequest.getHeaderNames();
		final String method = request.getMethod();
		/*
		 * if POST, PUT or OPTIONS has payload, read from inputStream and send it as output to the target
		 */
		if (method.equalsIgnoreCase(VWATEnumTypes.HTTPMethodType.POST.toString()) || method.equalsIgnoreCase(VWATEnumTypes.HTTPMethodType.PUT.toString())
				|| method.equalsIgnoreCase(VWATEnumTypes.HTTPMethodType.OPTIONS.toString())) {
			final String contentLength = request.getHeader("Content-Length");
			final String transferEncoding = request.getHeader("Transfer-Encoding");
			boolean isText = false;
			boolean gzipContent = false;
			String headerLine = null;
			// Scans every header name. Any Content-Type value containing text, javascript or json,
			// such as application/json; charset=UTF-8, marks the body as text to rewrite. Any
			// Content-Encoding value containing gzip makes the body be inflated.
			while (in.hasMoreElements()) {
				headerLine =  in.nextElement();
				if (headerLine != null) {
					if (headerLine.trim().equalsIgnoreCase("Content-Type")) {
						final Enumeration<String> contentTypeValues = request.getHeaders(headerLine);
						while (contentTypeValues.hasMoreElements()) {
							final String contentType = contentTypeValues.nextElement();
							if (contentType.indexOf("text") != -1 || contentType.indexOf("javascript") != -1
									|| contentType.indexOf("json") != -1) {
								isText = true;
							}
						}
					}
					if (headerLine.trim().equalsIgnoreCase("Content-Encoding")) {
						final Enumeration<String> contentEncodingValues = request.getHeaders(headerLine);
						while (contentEncodingValues.hasMoreElements()) {
							if (contentEncodingValues.nextElement().indexOf("gzip") != -1) {
								gzipContent = true;
							}
						}
					}
				}
			}
			InputStream inputStream = null;
			byte[] requestPayload = null;
			try {
				// A gzip body is inflated here and forwarded uncompressed; a failure to open
				// either stream is logged and rethrown, then wrapped in ServletException below.
				if (gzipContent) {
					try {
						inputStream = new GZIPInputStream(userRequest.getInputStream(), BYTE_BUFFER_SIZE);
					} catch (final IOException ioe) {
						if (isErrorEnabled) {
							LOGGER.text(112, "finish", "IOException ...");
						}
						throw ioe;
					}
				} else {
					try {
						inputStream = userRequest.getInputStream();
					} catch (final IOException ioe) {
						if (isErrorEnabled) {
							LOGGER.text(112, "finish", "IOException ...");
						}
						throw ioe;
					}
				}
				// Content-Length takes precedence over Transfer-Encoding. When neither header is
				// present, requestPayload stays null and no body is sent.
				if (contentLength != null && contentLength.trim().length() > 0) {
					if (isDebugEnabled) {
						LOGGER.text(112, "finish", "Content-Length present on this request, request body will be streamed...");
					}
					try {
						// With gzip the declared length counts compressed bytes while the stream
						// yields inflated ones, so -1 reads to end of stream instead of stopping
						// at that count.
						requestPayload = readStream(inputStream, gzipContent ? -1 : Integer.parseInt(contentLength.trim()));
					} catch (final IOException ioe) {
						throw ioe;
					}
				} else if (transferEncoding != null && transferEncoding.trim().length() > 0) {
					if (isDebugEnabled) {
						LOGGER.text(112, "finish", "Transfer-Encoding present on this request, request body must be locally buffered...");
					}
					try {
						requestPayload = readStream(inputStream, -1);
					} catch (final IOException ioe) {
						throw ioe;
					}
				}
			} catch (final IOException ioe) {
				throw new ServletException(ioe);
			}
			try {
				// Redirects are not followed, so a redirect from the back end comes back as a
				// response instead of being chased by the connection.
				connection.setInstanceFollowRedirects(false);
				connection.setDoOutput(true);
				connection.setDoInput(true);
				// The same charset, UTF-8 when the request names none, both decodes the body and
				// encodes it back, so untouched characters keep their bytes.
				String charsetEncoding = userRequest.getCharacterEncoding();
				if (charsetEncoding == null || charsetEncoding.trim().isEmpty()) {
					charsetEncoding = "UTF-8";
				}
				if (isText && requestPayload != null) {
					try {
						String text = new String(requestPayload, charsetEncoding);
						final Map<String, String> mappings = collectReplacements(userRequest);
						text = doReplacements(text, mappings);
						// manual replacement of host name, scheme and PORT
						final String hostUrl = userRequest.getHostConfig().getHostUrl();
						String targetType = hostUrl.startsWith("https") ? hostUrl.substring(8) : hostUrl.substring(7);
						final int port = userRequest.getServerPort();
						// Ports 80 and 443, and negative ports, are left off: server "portal" on
						// port 10039 gives "portal:10039", on port 443 just "portal".
						final String originalHost = userRequest.getServerName() + (port != 80 && port != 443 && port >= 0 ? ":" + port : "");
						text = text.replace(originalHost, targetType);
						targetType = userRequest.getHostConfig().getHostUrl().startsWith("https") ? "https:"
								: "http:";
						// replaceAll treats its first argument as a regular expression. With a
						// portal request over https and an http back end, every "https:" becomes
						// "http:".
						text = text.replaceAll(userRequest.getScheme().toLowerCase() + ":", targetType);
						text = text.replaceAll("\\.jsqcvrtai", ".jsp");
						requestPayload = text.getBytes(charsetEncoding);
					} catch (final UnsupportedEncodingException e) {
						if (isErrorEnabled) {
							LOGGER.text(112, "finish", "UnsupportedEncodingException ...");
						}
						throw e;
					}
				}
				// No body to forward when neither Content-Length nor Transfer-Encoding was sent
				if (requestPayload != null) {
					// The body is written only after the text rewrite, so any change in length
					// from the replacements reaches the back end.
					final DataOutputStream ostream = new DataOutputStream(connection.getOutputStream());
					ostream.write(requestPayload);
					ostream.flush();
					ostream.close();
				}
			} catch (final IOException ioe) {
				throw new ServletException(ioe);
			}
		} else {
			try {
				// Methods other than POST, PUT and OPTIONS send no body; the connection is only
				// opened, and a failure here is printed, not thrown.
				connection.connect();
			} catch (final IOException ioe) {
				ioe.printStackTrace();
			}
		}
		// Stored only after the body has been written, for whoever reads the getters after the
		// chain has run.
		servletRequest = request;
		servletResponse = response;
		if (isDebugEnabled) {
			LOGGER.exit(112, "finish");
		}
	}

	private Map<String, String> collectReplacements(final ReverseProxyRequest metaRequest) throws IOException {
		if (isDebugEnabled) {
			LOGGER.entry(112, "collectReplacements");
		}
		final Map<String, String> replacements = new HashMap<String, String>();
		final String hostUrl = metaRequest.getHostConfig().getHostUrl();
		final int port = metaRequest.getServerPort();
		// Determine the portal external server full URL 
		final String prefix =  metaRequest.getScheme() + "://" + metaRequest.getServerName()
							+ (port != 80 && port != 443 ? ":" + port : "");
		replacements.put(prefix, hostUrl);
		String encodedProtocol = null;
		String encodedPrefix = null;
		try {
			encodedProtocol = URLEncoder.encode(hostUrl, "UTF-8");
			encodedPrefix = URLEncoder.encode(prefix, "UTF-8");
			replacements.put(encodedPrefix, encodedProtocol);
			//Also the encoded URL with its dots encoded
			replacements.put(encodedPrefix.replaceAll("\\.", "%2E"), encodedProtocol.replaceAll("\\.", "%2E"));
			replacements.put(hexEncode(prefix), hexEncode(hostUrl));
		} catch (final UnsupportedEncodingException e) {
			if (isErrorEnabled) {
				LOGGER.message(100, "collectReplacements", VWATServletMessages.PROXY_RESPONSE_FAILED_A_0,
						new Object[]{metaRequest.getRequestURL().toString()}, e);
			}
			throw e;
		}
		if (isDebugEnabled) {
			LOGGER.exit(112, "collectReplacements", replacements);
		}
		return replacements;
	}

	/**
	 * HashMap gives the keys no fixed order, so replacements are applied in an unspecified order.
	 * Each key is tested against the original text, not the partly replaced one.
	 */
	private String doReplacements(final String original, final Map<String, String> originalMappings) {
		if (isDebugEnabled) {
			LOGGER.entry(112, "doReplacements", originalMappings);
		}
		final Iterator<String> i = originalMappings.keySet().iterator();
		String current = original;
		String token = null;
		if (original != null) {
			while (i.hasNext()) {
				token = i.next();
				if (original.contains(token)) {
					if (isDebugEnabled) {
						LOGGER.text(112, "doReplacements", "Replacing " + token + " with " + originalMappings.get(token)
								+ " at " + getCountIndexOf(current, token) + " places");
					}
					current = current.replace(token, originalMappings.get(token));
				}
			}
		}
		if (isDebugEnabled) {
			LOGGER.exit(112, "doReplacements");
		}
		return current;
	}

	/**
	 * Maps 0–9 to '0'–'9' and 10–15 to 'a'–'f'.
	 */
	private char toHex(final int nibble) {
		return (char) (nibble < 10 ? '0' + nibble : 'a' + nibble - 10);
	}

	/**
	 * Letters, digits, '-', '.' and '_' are copied as they are. Each other character becomes &#x
	 * followed by two hex digits from value/16 and value%16. For ':' (58) that is 3 and 10, giving
	 * "&#x3a;". Null input gives an empty string.
	 */
	private String hexEncode(final String toEncode) {
		if (toEncode == null) {
			return "";
		}
		final StringBuffer encoded = new StringBuffer("");
		final char chars[] = toEncode.toCharArray();
		boolean shouldEncode = false;
		for (int i = 0; i < chars.length; i++) {
			shouldEncode = true;
			if (chars[i] >= '-' && chars[i] <= '.') {
				shouldEncode = false;
			}
			if (chars[i] >= '0' && chars[i] <= '9') {
				shouldEncode = false;
			}
			if (chars[i] >= 'A' && chars[i] <= 'Z') {
				shouldEncode = false;
			}
			if (chars[i] == '_') {
				shouldEncode = false;
			}
			if (chars[i] >= 'a' && chars[i] <= 'z') {
				shouldEncode = false;
			}
			if (shouldEncode) {
				encoded.append("&#x");
				encoded.append(toHex(chars[i] / 16));
				encoded.append(toHex(chars[i] % 16));
				encoded.append(";");
			} else {
				encoded.append(chars[i]);
			}
		}
		return encoded.toString();
	}

	/**
	 * Get the number places in the given String, that the give search string appears at.
	 * @param original the String to search
	 * @param search the match to search for
	 * @return number of places the match appears
	 */
	private int getCountIndexOf(final String original, final String search) {
		int count = 0;
		String temp = original;
		int index = -1;
		// Each search starts one past the last match, so overlapping matches are counted: "aaa"
		// holds "aa" twice.
		while ((index = temp.indexOf(search, index + 1)) > -1) {
			count++;
		}
		return count;
	}

	/**
	 * Reads bytes from a stream and returns them as an array.
	 * @param stream The InputStream to read from.
	 * @param length The length. If negative, then read contents until no more to read.
	 * @return The array of bytes containing the read bytes from the stream.
	 * @throws IOException
	 * @throws IllegalArgumentException if the stream is null
	 */
	public static byte[] readStream(final InputStream stream, final int length) throws IOException, IllegalArgumentException {

		if (stream == null) {
			throw new IllegalArgumentException();
		}

		final ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		final byte[] buffer = new byte[CHUNK_SIZE];
		int readBytes = 0;
		boolean done = false;
		int remainingLength = length;

		// Read in chunks, never past the remaining length when one is given
		while (!done) {

			// With length 10000, the first read asks for at most 8192 bytes and, if it gets 8192,
			// the next asks for at most 1808. The loop stops when the remainder reaches 0 or the
			// stream ends early, in which case fewer bytes are returned.
			int bytesLength = remainingLength < 0 ? buffer.length : Math.min(buffer.length, remainingLength);
			int bytesRead = stream.read(buffer, 0, bytesLength);

			if (bytesRead == -1) {
				done = true;
				continue;
			}

			outStream.write(buffer, 0, bytesRead);
			readBytes += bytesRead;

			if (remainingLength >= 0) {
				remainingLength -= bytesRead;
				done = remainingLength == 0 ? true : false;
			}
		}

		/*
		 * Close resources.
		 */
		outStream.flush();
		outStream.close();
		return outStream.toByteArray();
	}

	@Override
	protected void addFilters(final ServletContext context, final List<Filter> filters) {
		// Add the inbound filters
		filters.addAll(FilterManager.getInstance().getFiltersForZonePolicy(context, hostConfig, policyConfig, VWATEnumTypes.DirectionType.INBOUND));
	}
	
	@Override
	public void invoke(HttpServletRequest request, HttpServletResponse response, HttpURLConnection conn) throws IOException, ServletException {
		// Kick off the filter chain processing
		doFilter(new ReverseProxyRequest(request, hostConfig, policyConfig,this.connection), response);
	}

	/**
	 * @return the servletRequest
	 */
	public HttpServletRequest getServletRequest() {
		return servletRequest;
	}

	/**
	 * @return the servletResponse
	 */
	public HttpServletResponse getServletResponse() {
		return servletResponse;
	}

}
