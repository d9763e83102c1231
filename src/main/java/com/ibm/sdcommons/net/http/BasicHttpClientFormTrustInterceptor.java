package com.ibm.sdcommons.net.http;

import java.net.URI;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Client interceptor for authenticating via an HTML form.
 * <p>The form is authenticated when a dialog is started. In this
 * implementation, authentication is successful if all specified
 * cookies are present in the cookie manager after the authentication request.
 * If no cookies were specified, the authentication is successful if the
 * response code of the authentication request is between 200 and 399.
 * @see HttpClientInterceptor#startDialog(String, URI, HttpHeaders, byte[], HttpClientState)
 * @see HttpClientTrustInterceptor#startDialog(String, URI, HttpHeaders, byte[], HttpClientState)
 */
public class BasicHttpClientFormTrustInterceptor extends AbstractHttpClientFormTrustInterceptor
                                                 implements HttpClientInterceptor, HttpClientTrustInterceptor
{
    /**
     * Names that must all be present after the grant request. Null or empty switches the check to
     * the response code instead.
     */
    private String[] grantedCookieNames;

    private static final Log Debug = LogFactory.getLog(BasicHttpClientFormTrustInterceptor.class);
    
    /**
     * Initializes a new HTML form authentication interceptor with a 
     * given provider for passwords.
     * @param client HTTP client to use for issuing the authentication request 
     * @param grantUrl URL for granting access to a cookie 
     * @param grantMethod method to use for authentication request
     * @param grantParams parameters to use for authentication request
     * @param pwap password authentication provider
     * @param grantedCookieNames an array of cookie names to check if has been granted
     */
    public BasicHttpClientFormTrustInterceptor(HttpClient client, 
                                               URI grantUrl, String grantMethod, String[] grantParams,
                                               PasswordAuthenticationProvider pwap, String[] grantedCookieNames)
    {
        super(client, grantUrl, grantMethod, grantParams, pwap);
        this.grantedCookieNames = grantedCookieNames;
    }

    protected boolean checkAuthenticationResult(HttpClient client, URI uri,
                                                HttpClientArguments hca, HttpClientResult hcr)
    {
        // Without cookie names, any 2xx or 3xx status counts as success. For example, 302 succeeds
        // and 401 fails.
        if(grantedCookieNames == null || 0 >= grantedCookieNames.length)
        {
            int responseCode = hcr.getResponseCode();
            return(responseCode >= 200 && responseCode <= 399);
        }
        
        // This is the dialog's cookie manager, which the base class put into the grant request
        // arguments.
        HttpCookieManager hcm = hca.getCookieManager();

        if(hcr == null || hcm == null)
            return false;

        // Cookies are looked up for the dialog URI, not the grant URL, so a granted cookie must
        // apply to the target resource.
        List cookies = hcm.getCookies(uri);

        boolean res = true;
        // Names are compared exactly and case-sensitively, and the loop stops at the first missing
        // one. A name listed twice is simply checked twice.
        for(int i = 0; res && i < grantedCookieNames.length; i++)
        {
            String ckn = grantedCookieNames[i];
            Iterator it = cookies.iterator();
            boolean found = false;
            while(!found && it.hasNext())
                if(((HttpCookie)it.next()).getName().equals(ckn))
                    found = true;
            res = found;
        }

        return res;
    }

}
