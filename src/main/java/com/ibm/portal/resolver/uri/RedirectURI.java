package com.ibm.portal.resolver.uri;

import com.ibm.portal.resolver.Constants;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A URI of the redirect scheme, {@code redirect:<encoded target>}. Its target is either a URL to
 * redirect to (a path, or an absolute http or https URL) or a point of contact URI of another
 * scheme that is resolved into the state of the redirect URL.
 */
public class RedirectURI extends BaseURI {

	/**
	 * @return the redirect URI of the URL
	 */
	public static URI newInstance(final String url) throws URISyntaxException, IOException {
		final StringWriter writer = new StringWriter();
		writer.write(Constants.SCHEME_REDIRECT);
		writer.write(':');
		encode(writer, url);
		return new URI(writer.toString());
	}

	private static final Pattern SCHEME = Pattern.compile("([a-zA-Z][a-zA-Z0-9+.-]*):");

	private final String redirectURL;

	private final URI pocURI;

	public RedirectURI(final URI uri) throws URISyntaxException, IOException {
		if (!Constants.SCHEME_REDIRECT.equals(uri.getScheme())) {
			throw new URISyntaxException(uri.toString(), "Not a " + Constants.SCHEME_REDIRECT + " URI");
		}
		final String target = decode(uri.getRawSchemeSpecificPart(), new StringWriter());
		final Matcher scheme = SCHEME.matcher(target);
		if (!scheme.lookingAt() || "http".equalsIgnoreCase(scheme.group(1)) || "https".equalsIgnoreCase(scheme.group(1))) {
			redirectURL = target;
			pocURI = null;
		} else {
			redirectURL = null;
			pocURI = new URI(target);
		}
	}

	public boolean hasRedirectURL() {
		return redirectURL != null;
	}

	public String getRedirectURL() {
		return redirectURL;
	}

	/**
	 * @return the point of contact URI to resolve, or null if the target is a URL
	 */
	public URI getPocURI() {
		return pocURI;
	}
}
