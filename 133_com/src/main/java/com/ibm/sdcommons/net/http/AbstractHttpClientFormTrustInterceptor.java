package com.ibm.sdcommons.net.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.PasswordAuthentication;
import java.net.URI;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * This abstract class is typically used to log in using forms to a service before accessing a content using 
 * a {@link HttpClient}.
 * An instance of inheriting class should be added into either {@link HttpClientArguments} or {@link HttpClient} 
 * interceptor lists. 
 * Inheriting classes should contribute the main mechanism of checking authentication result.
 *
 */
public abstract class AbstractHttpClientFormTrustInterceptor extends AbstractHttpClientInterceptor
		implements HttpClientInterceptor, HttpClientTrustInterceptor {
	
  /**
   * The order is fixed: formatParam pairs the first three patterns with the user name, password
   * and timestamp by index, and treats the last one as the date pattern. Group 1 of the date
   * pattern captures the format text: any character except ':', or a ':' preceded by a backslash.
   */
  private static final Pattern[] REPLACEMENTS = {
      Pattern.compile("\\$u"), 
      Pattern.compile("\\$p"),
      Pattern.compile("\\$t"),
      Pattern.compile("\\$d\\:((?:[^:]|(?<=\\\\)[:])*)\\:")};

	private HttpClient client;
	private URI grantUrl;
	private String grantMethod;
	private String[] grantParams;
	private PasswordAuthenticationProvider pwap;

	private static final Log Debug = 
	    LogFactory.getLog(AbstractHttpClientFormTrustInterceptor.class);
	
	/**
	 * Creates new instance
	 * 
	 * @param client http client to be used during authentication
	 * @param grantUrl url to use for authentication
	 * @param grantMethod "GET" or "POST"
	 * @param grantParams contains an even number of strings. Each pair represents a field name and value.
	 * Value can include special substitution fields which are substituted with 
	 * data from the credential: uid, pwd, stamp, date.
	 * Please see formatParam(PasswordAuthentication, String) for more detailed information.
	 * @param pwap provider of the credentials used for the authentication
	 */
	public AbstractHttpClientFormTrustInterceptor(
			HttpClient client, 
			URI grantUrl,
			String grantMethod,
			String[] grantParams, 
			PasswordAuthenticationProvider pwap)
	{
		this.client = client;
		this.grantUrl = grantUrl;
		this.grantMethod = grantMethod;
		this.grantParams = grantParams;
		this.pwap = pwap;
	}

	/**
	 * Recursive builder of the parameter string
	 * 
	 * @param startField
	 * @param pwa
	 * @param encoding
	 * @param sb
	 * @return
	 */
	private String buildGrantPStr(
			int startField, 
			PasswordAuthentication pwa,
			String encoding,
			String sb) throws UnsupportedEncodingException {
		// grantParams is read as name/value pairs, two entries per step, so a name at startField
		// needs its value at startField+1.
		if (grantParams.length < startField+1)
			return sb;
		
		// '&' goes before every pair except the first. For example, {"user","$u","pw","$p"} with
		// user "bob" and password "x y" gives "user=bob&pw=x+y", because URLEncoder encodes a
		// space as '+'.
		sb += ((0 < startField)? "&": "") +
      URLEncoder.encode(grantParams[startField], encoding) + "=" + 
      (URLEncoder.encode(formatParam(pwa, grantParams[startField+1]), encoding));

		return buildGrantPStr(startField+2, pwa, encoding, sb);
	}
	
	/**
	 * Builds form post parameters. These are url encoded using the given encoding.
	 * 
	 * @param pwa
	 * @param encoding
	 * @return parameter block
	 */
	private String buildGrantParamStr(PasswordAuthentication pwa, String encoding) throws UnsupportedEncodingException {
		// Starts the recursion at the first pair with an empty accumulator.
		return buildGrantPStr(0, pwa, encoding, "");
	}
	
	/**
	 * Substitute parameter values.
	 * 
	 * This method performs a set of variable replacements within the given string 
	 * It replaces the following variables:
	 *    '$u' -- the user id 
	 *    '$p' -- the password
	 *    '$t' -- a timestamp, returned as a long
	 *    '$d:format:' - a date formatted by SimpleDateFormat class
	 * 
	 * If the $d format is empty, the sequence is left unchanged.
	 * 
	 * A ':' character inside the $d format must be preceded by a backslash character.
	 * Format string can also have $u, $p or $t variables used within it.
	 * 
	 * @param pwa  
	 * @param param
	 * @return
	 */
	protected String formatParam(PasswordAuthentication pwa, String param)
	{
		// A single Date is taken up front, so every $d field in this value formats the same
		// instant.
		Date d = new Date();
		final String[] values = 
		  new String[] {pwa.getUserName(), new String(pwa.getPassword()), Long.toString(System.currentTimeMillis())};
		
		// $u, $p and $t are replaced before the date pattern is scanned, so a date format may
		// contain their values.
		for (int i = 0; i < values.length; i++) {
		  param = REPLACEMENTS[i].matcher(param).replaceAll(Matcher.quoteReplacement(values[i]));
		}
		
		StringBuffer result = new StringBuffer(); 
		Matcher m = REPLACEMENTS[REPLACEMENTS.length - 1].matcher(param);
		
		while (m.find()) {
		  String fmt = m.group(1);
		  if (fmt != null && fmt.length() > 0) {
		    m.appendReplacement(result, new SimpleDateFormat(fmt).format(d));
		  } else {
		    m.appendReplacement(result, Matcher.quoteReplacement(m.group(0)));
		  }
		}
		// Copies the text after the last $d match; without it, the tail of the value would be
		// dropped.
		m.appendTail(result);
		
		param = result.toString();

		return param;
	}
	
	/**
	 * This default reports failure, so doAuthenticate only succeeds when a subclass overrides this
	 * check.
	 */
	protected boolean checkAuthenticationResult(HttpClient client, 
	                                            URI uri,
	                                            HttpClientArguments hca, 
	                                            HttpClientResult hcr) {
	  return false;
	}

	
	
	/**
	 * Performs authentication against (container specific) form authentication service.
	 * 
	 * @param uri
	 * @param cs
	 * @return
	 */
	protected boolean doAuthenticate(URI uri, HttpClientState cs) throws HttpClientException {
		HttpClientArguments hca = null;
		
		boolean callbackReturns = true;

		PasswordAuthentication pwa;
		
		
		try {
			// Credentials are fetched again on every authentication, and an IOException from the
			// provider is wrapped.
			pwa = pwap.getPasswordAuthentication();
		} catch(IOException ioex) {
			throw new HttpClientException(ioex);
		}
		
		// Without credentials, no grant request is sent and the result is false.
		if (pwa != null)
		{
		  String p = null;
		  // With no grantParams, p stays null and the grant request is sent without a body.
		  if (grantParams != null && grantParams.length > 0) {
		    try {
		      p = buildGrantParamStr(pwa, "UTF8");
		    } catch(UnsupportedEncodingException uee) {
		      throw new HttpClientException(uee);
		    }
		  }
		  byte[] data = null;
	    if (p != null) {
	      try {
	        // URLEncoder output is ASCII only, so the ISO-8859-1 conversion keeps every character
	        // unchanged.
	        data = p.getBytes("ISO8859_1");
	      } catch(UnsupportedEncodingException ex) {
	      }
	    }
	    hca = new HttpClientArguments(grantUrl, grantMethod, data);
	    // Allows up to 5 redirects on the login request, where the default is 0.
	    hca.setMaxRedirects(5);
  		// The login shares the dialog's cookie manager, so cookies it sets are visible to
  		// checkAuthenticationResult and to later requests.
  		hca.setCookieManager(cs.getCookieManager());
			
			HttpClientResult hcr = client.go(hca);
			
			// check authentication return code
			callbackReturns = checkAuthenticationResult(client, uri, hca, hcr);
			
		} else {
			callbackReturns = false;
		}
		
		return callbackReturns;
	}
	
	/**
	 * Performs the form authentication before the dialog starts.
	 * Throws an exception if the authentication fails.
	 * Inheriting classes should contribute the main mechanism of checking authentication result.
	 */
	public int startDialog(
			String method, 
			URI uri, 
			HttpHeaders headers, 
			byte[] data, 
			HttpClientState cs)
		throws HttpClientException
	{
	  long timestamp = System.currentTimeMillis();
	  
	  // Success returns 0 where the base class returns 1. Failure throws instead of returning, so
	  // the dialog does not go on.
	  if (doAuthenticate(uri, cs)) {
	    return 0;
	  } else {
	    throw new HttpClientException("Form authentication failed!");
	  }
	}
}
