package com.ibm.sdcommons.net.http;

import java.net.URI;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * This class is typically used to log in using forms to a service before accessing a content using 
 * a HttpClient.
 * It checks authentication result upon success of list of (exposed) given cookie names.
 *
 */
public class BasicHttpClientFormTrustInterceptor extends AbstractHttpClientFormTrustInterceptor
		implements HttpClientInterceptor, HttpClientTrustInterceptor {
	/**
	 * When this is null or empty, success is judged by the response code instead of by cookies.
	 */
	private String[] grantedCookieNames;

	private static final Log Debug = LogFactory.getLog(BasicHttpClientFormTrustInterceptor.class);
	
	/**
	 * Creates new instance of interceptor
	 * @param client client to use for the authentication
	 * @param GrantUrl url to use
	 * @param GrantMethod "GET" or "POST"
	 * @param GrantParams contains an even number of strings. Each pair represents a field name and value.
	 * Value can include special substitution fields which are substituted with 
	 * data from the credential: uid, pwd, stamp, date.
	 * Please see AbstractHttpClientFormTrustInterceptor.formatParam(PasswordAuthentication, String)
	 * for more detailed information.
	 * @param pwap provider of the credentials used for the authentication
	 * @param grantedCookieNames names of cookies which need to be obtained for the authentication success
	 */
	public BasicHttpClientFormTrustInterceptor(
			HttpClient client, 
			URI GrantUrl,
			String GrantMethod,
			String[] GrantParams, 
			PasswordAuthenticationProvider pwap,
			String[] grantedCookieNames)
	{
		super(client, GrantUrl, GrantMethod, GrantParams, pwap);
		this.grantedCookieNames = grantedCookieNames;
	}

	protected boolean checkAuthenticationResult(HttpClient client, 
	                                            URI uri,
	                                            HttpClientArguments hca, 
	                                            HttpClientResult hcr)
	{
		boolean callbackReturns = true;
		
		if(grantedCookieNames!=null && grantedCookieNames.length>0)
		{
			// do we have proper cookies
			HttpCookieManager cm = hca.getCookieManager();
			
			// A missing result or cookie manager counts as failure.
			if (hcr == null || cm == null) {
				callbackReturns = false;
			} else {	
				callbackReturns = true;			
				// Cookies are looked up for the dialog URI, not the grant URL, so the login
				// cookies must apply to that URI.
				List cl = cm.getCookies(uri);
				// Every listed name must be present, and the loop stops at the first one missing.
				// Names are compared case-sensitively with equals.
				for(int idx = 0; callbackReturns && idx < grantedCookieNames.length; ++idx) {
					String name = grantedCookieNames[idx];
					boolean nameFound = false;
					
					for(Iterator itCl=cl.iterator(); !nameFound && itCl.hasNext();) {
						HttpCookie cookie = (HttpCookie)itCl.next();
						nameFound = cookie.getName().equals(name);
					}
					
					if(!nameFound) {
						callbackReturns = false;
					}
				}
			}
		} else {
			int sc = hcr.getResponseCode();
			// default: good on response codes from family 2xx or 3xx.
			callbackReturns = (sc >= 200) && (sc <=399);
		}
		
		return callbackReturns;
	}
}
