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
 * Client interceptor for authenticating via an HTML form.
 * <p>The form is authenticated when a dialog is started. If the
 * authentication fails, an exception is thrown.
 * @see HttpClientInterceptor#startDialog(String, URI, HttpHeaders, byte[], HttpClientState)
 * @see HttpClientTrustInterceptor#startDialog(String, URI, HttpHeaders, byte[], HttpClientState)
 */
public abstract class AbstractHttpClientFormTrustInterceptor
extends AbstractHttpClientInterceptor
implements HttpClientInterceptor, HttpClientTrustInterceptor
{
    private HttpClient client;
    private URI grantUrl;
    private String grantMethod;
    private String[] grantParams;
    private PasswordAuthenticationProvider pwap;
    
    /**
     * Placeholders that formatParam substitutes into grant parameter values. The first three are
     * matched by index against the values built there (user name, password, current millis), so
     * their order must stay. The date pattern is kept last and handled on its own. It captures the
     * text between two colons, and a colon preceded by a backslash stays inside the format. For
     * example, "$d:yyyy-MM-dd:" becomes the current date in that format.
     */
    private static final Pattern[] REPLACEMENTS =
    { Pattern.compile("\\$u"), /* user name*/
      Pattern.compile("\\$p"), /* password */
      Pattern.compile("\\$t"), /* current time in millis */
      Pattern.compile("\\$d\\:((?:[^:]|(?<=\\\\)[:])*)\\:") /* date in specified format */
    };

    private static final Log Debug = LogFactory.getLog(AbstractHttpClientFormTrustInterceptor.class);

    /**
     * Initializes a new HTML form authentication interceptor with a 
     * given provider for passwords.
     * @param client HTTP client to use for issuing the authentication request 
     * @param grantUrl URL for granting access to a cookie 
     * @param grantMethod method to use for authentication request
     * @param grantParams parameters to use for authentication request
     * @param pwap password authentication provider
     */
    public AbstractHttpClientFormTrustInterceptor(HttpClient client, URI grantUrl, String grantMethod, 
                                              String[] grantParams, PasswordAuthenticationProvider pwap)
    {
        this.client = client;
        this.grantUrl = grantUrl;
        this.grantMethod = grantMethod;
        this.grantParams = grantParams;
        this.pwap = pwap;
    }

    /**
     * Walks grantParams as alternating names and values from index i, stepping by two, and stops
     * once i reaches the array length. Names and values are both URL-encoded in charSet, but only
     * values get placeholder substitution. For example, {"user","$u","pw","$p"} gives
     * "user=u1&pw=p1" for user u1 and password p1.
     */
    private String buildGrantPStr(int i, PasswordAuthentication pa, String charSet, String pstr) throws UnsupportedEncodingException
    {
        if(grantParams.length < i+1)
            return pstr;
        else
            return buildGrantPStr(i+2, pa, charSet,
                    pstr + (0 < i? "&" : "") + URLEncoder.encode(grantParams[i], charSet) 
                    + "=" + URLEncoder.encode(formatParam(pa, grantParams[i+1]), charSet));
    }

    private String buildGrantParamStr(PasswordAuthentication pa, String charSet)
        throws UnsupportedEncodingException 
    {
        return buildGrantPStr(0, pa, charSet, "");
    }
    
    /**
     * Runs once per grant parameter value, so a fresh time and date are taken for each value.
     * quoteReplacement keeps a '$' or '\' inside a user name or password from being read as a
     * group reference.
     */
    protected String formatParam(PasswordAuthentication pa, String param)
    {
        // Taken once, so every $d placeholder in this value formats the same instant.
        Date date = new Date();
        String[] r = new String[] { pa.getUserName(), new String(pa.getPassword()),
                                    Long.toString(System.currentTimeMillis()) };
        for(int i = 0, l = r.length; i < l; i++)
            param = REPLACEMENTS[i].matcher(param).replaceAll(Matcher.quoteReplacement(r[i]));

        StringBuffer sb = new StringBuffer();
        Matcher m = REPLACEMENTS[3].matcher(param);
        while(m.find())
        {
            String s = m.group(1);
            // An empty format such as "$d::" is written back unchanged.
            if(s != null && s.length() > 0)
                m.appendReplacement(sb, Matcher.quoteReplacement(new SimpleDateFormat(s).format(date)));
            else
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group(0)));
        }
        m.appendTail(sb);

        return sb.toString();
    }
    
    /**
     * Decides whether the grant request succeeded. This default always reports failure, so
     * startDialog always throws unless a subclass overrides it.
     */
    protected boolean checkAuthenticationResult(HttpClient client, URI uri,
                                                HttpClientArguments hca, HttpClientResult hcr)
    {
        return false;
    }

    /**
     * Returns false without sending a request when the provider yields null. IOException from the
     * provider and encoding failures are rethrown wrapped in HttpClientException.
     */
    protected boolean doAuthenticate(URI u, HttpClientState hcs) throws HttpClientException
    {
        PasswordAuthentication pa;
        try
        {
            pa = pwap.getPasswordAuthentication();
        }
        catch(IOException e)
        {
            throw new HttpClientException(e);
        }
        if(pa != null)
        {
            String paramStr = null;
            if(grantParams != null && 0 < grantParams.length)
            {
                try
                {
                    paramStr = buildGrantParamStr(pa, "UTF8");
                }
                catch (UnsupportedEncodingException e)
                {
                    throw new HttpClientException(e);
                }
            }
            byte[] data = null;
            // The parameter string is URL-encoded and therefore pure ASCII, so its ISO-8859-1
            // bytes match its characters. Without grant parameters the request has no body.
            if(paramStr != null)
            {
                try
                {
                    data = paramStr.getBytes("ISO8859_1");
                }
                catch(UnsupportedEncodingException e)
                {
                    // the request is then sent without a body
                }
            }
            
            HttpClientArguments hca = new HttpClientArguments(grantUrl, grantMethod, data);
            // Up to five redirects are followed for the grant request, overriding the default of
            // zero.
            hca.setMaxRedirects(5);
            // Uses the dialog's cookie manager, so cookies set by the grant response are stored
            // where later requests and checkAuthenticationResult can see them.
            hca.setCookieManager(hcs.getCookieManager());
            HttpClientResult hcr = client.go(hca);
            return(checkAuthenticationResult(client, u, hca, hcr));
        }
        
        return false;
    }

    /**
     * Authenticates at the start of every dialog. Returns 0 on success; any failure throws, so
     * this method never returns 1.
     */
    public int startDialog(String method, URI u, HttpHeaders hh, 
        byte[] data, HttpClientState hcs) throws HttpClientException
    {
        System.currentTimeMillis();
        if(doAuthenticate(u, hcs))
            return 0;
        throw new HttpClientException("Form authentication failed!");
    }
}
