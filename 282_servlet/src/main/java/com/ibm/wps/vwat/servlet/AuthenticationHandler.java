package com.ibm.wps.vwat.servlet;

import com.ibm.portal.portlet.service.credentialvault.credentials.UserPasswordPassiveCredential;
import com.ibm.portal.um.User;
import com.ibm.sdcommons.net.http.BasicPasswordAuthenticationProvider;
import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.sdcommons.net.http.PasswordAuthenticationProvider;
import com.ibm.sdcommons.net.impl.CryptoSupport;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.model.FormAuthenticationConfig;
import com.ibm.wps.vwat.model.HTTPAuthenticationConfig;
import com.ibm.wps.vwat.model.IWAAuthenticationConfig;
import com.ibm.wps.vwat.model.LoginConfig;
import com.ibm.wps.vwat.model.ZoneConfig;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.vwat.servlet.utils.CredentialVaultUtil;
import com.ibm.wps.vwat.servlet.utils.FormAuthenticationInterceptor;
import com.ibm.wsspi.wssecurity.platform.token.KRBAuthnToken;
import com.ibm.xml.crypto.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * Adds backend authentication to the outgoing proxy request for one zone. The login config's type
 * selects form, HTTP or IWA handling, and each handler changes the shared HttpClientArguments,
 * which execute() returns.
 */
public class AuthenticationHandler {
	
	private static final Logger    LOGGER          = LogManager.getLogManager().getLogger(AuthenticationHandler.class);
	private static final boolean   isDebugEnabled  = LOGGER.isLogging(112);
	
	/** Default HTTP method for the form login request */
	private static final String DEFAULT_FORM_METHOD = "POST";
	
	/**
	 * Form login refresh interval in milliseconds: 900000 = 15 × 60 × 1000, that is 15 minutes.
	 */
	private static final int DEFAULT_FORM_REFRESH_INTERVAL = 900000; // 15 mins
	
	
	private HttpServletRequest request = null;
	private HttpServletResponse response = null;
	private User user = null;
	private HttpClient client = null;
	private HttpClientArguments arguments = null;
	private ZoneConfig zoneConfig = null;
	private URI uri = null;
	private VWATEnumTypes.URISchemeType scheme = null;
	private String host = null;
	private String contextRoot = null;
	
	/**
	 * Creates a new AuthenticationHandler
	 * 
	 * @param request The current request
	 * @param response The repsonse to be returned
	 * @param user The Portal User object
	 * @param client The HttpClient associated with the backend application
	 * @param arguments The arguments associated with the backend HTTP request
	 * @param zoneConfig The ZoneConfig associated with this request
	 * @param uri The URI associated with this request's application
	 * @param scheme The request's scheme
	 * @param host The request's host
	 * @param contextRoot The request's context root
	 */
	public AuthenticationHandler(HttpServletRequest request, HttpServletResponse response, User user, HttpClient client, HttpClientArguments arguments, ZoneConfig zoneConfig, URI uri, VWATEnumTypes.URISchemeType scheme, String host, String contextRoot) {
		this.request = request;
		this.response = response;
		this.user = user;
		this.client = client;
		this.arguments = arguments;
		this.zoneConfig = zoneConfig;
		this.uri = uri;
		this.scheme = scheme;
		this.host = host;
		this.contextRoot = contextRoot;
	}
	
	/**
	 * Configures the {@link HttpClientArguments}
	 * 
	 * @return {@link HttpClientArguments} The updated arguments
	 * @throws ReverseProxyException Will be thrown if the authentication handling fails
	 */
	public HttpClientArguments execute() throws ReverseProxyException {
		String methodName = "execute";
		if(isDebugEnabled) LOGGER.entry(112, methodName);
		
		LoginConfig loginConfig = zoneConfig.getLoginConfig();
	      
		// Only FORM, HTTP and IWA are handled. Any other type returns the arguments unchanged,
		// with no credentials attached.
		switch(loginConfig.getAuthenticationType()) {
			case FORM:
				performFormAuthentication(loginConfig);
				break;
			case HTTP:
				performHTTPAuthentication(loginConfig);
				break;
			case IWA:
				performIWAAuthentication(loginConfig);
				break;
		}
	      
		if(isDebugEnabled) LOGGER.exit(112, methodName);
		return arguments;
	}
	
	
	/**
	 * Perform HTTP Authentication
	 * 
	 * @param loginConfig The ZoneConfig login configuration
	 * @throws ReverseProxyException Will be thrown if the authentication handling fails
	 */
	private void performHTTPAuthentication(LoginConfig loginConfig) throws ReverseProxyException {
		if(isDebugEnabled) LOGGER.entry(112, "performHTTPAuthentication");
		
		HTTPAuthenticationConfig httpAuthConfig = (HTTPAuthenticationConfig)loginConfig.getAuthenticationSettings();
		VWATEnumTypes.HTTPAuthType authMethod = httpAuthConfig.getAuthMethod();
		
		// Only BASIC adds anything. Other HTTP auth methods leave the arguments untouched.
		switch(authMethod) {
			case BASIC:
				doBasicAuthentication(httpAuthConfig);
				break;
		}
		
		if(isDebugEnabled) LOGGER.exit(112, "performHTTPAuthentication");	
		
	}
	
	/**
	 * Perform Form Authentication
	 * 
	 * @param loginConfig The ZoneConfig login configuration
	 */
	private void performFormAuthentication(LoginConfig loginConfig) throws ReverseProxyException {
		if(isDebugEnabled) LOGGER.entry(112, "performFormAuthentication");	
		
		FormAuthenticationConfig formAuthConfig = (FormAuthenticationConfig)loginConfig.getAuthenticationSettings();
		
		URI loginURI = constructLoginURI(formAuthConfig);
		
		// A malformed login URL yields null here. The request then goes on with no form
		// interceptor and no error.
		if(loginURI != null) {
			VWATEnumTypes.HTTPMethodType method = formAuthConfig.getHttpMethod();
			// With no configured HTTP method, the login request falls back to POST.
			String methodName = (method != null) ? method.name() : DEFAULT_FORM_METHOD;
			
			Set<String> sessionCookieNames = formAuthConfig.getSessionCookieNames();
			
			String[] sessionCookies = sessionCookieNames.toArray(new String[sessionCookieNames.size()]);
			
			Map<String, String> loginParams = formAuthConfig.getLoginParams();
			// A null map is replaced so the username and password placeholders can always be
			// added.
			if(loginParams == null) {
				loginParams = new HashMap<String, String>();
			}
			
			// Add Username and Password entries
			loginParams.put(formAuthConfig.getUsernameParam(), "$u"); // Use placeholder "$u" for username
			loginParams.put(formAuthConfig.getPasswordParam(), "$p"); // Use placeholder "$p" for password
			
			
			// Flattened into alternating name and value entries; two parameters give four entries,
			// for example {"user", "$u", "pass", "$p"}. Pair order follows the map's key iteration
			// order.
			String[] loginParamsArray = null;
			if(loginParams != null) {
				Set<String> paramNames = loginParams.keySet();
				List<String> paramsAndValues = new ArrayList<String>();
				for(String curKey : paramNames) {
					paramsAndValues.add(curKey);
					paramsAndValues.add(loginParams.get(curKey));
				}
				loginParamsArray = paramsAndValues.toArray(new String[paramsAndValues.size()]);
			}
			// Form login looks up the credential vault slot by context root, whereas Basic
			// authentication uses the realm.
			String slotname = contextRoot;
			PasswordAuthenticationProvider passwordProvider = null;
			UserPasswordPassiveCredential userCredentials = new CredentialVaultUtil().getCredentials(this.user, constructSlotName(slotname));
			// Without vault credentials the form login cannot be filled in, so the request fails
			// as MISSING_CREDENTIALS.
			if (userCredentials == null){
				throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.MISSING_CREDENTIALS);
			}
			
			if(isDebugEnabled) LOGGER.text(112,"performFormAuthentication","User Credential :: "+userCredentials);
			if (userCredentials != null){
				if(isDebugEnabled) LOGGER.text(112,"performFormAuthentication","Retrieved the following credentials :: "+userCredentials.getUserId() + " : " + "*****");
				passwordProvider = new BasicPasswordAuthenticationProvider(userCredentials.getUserId(), userCredentials.getPassword());
			}
			// Fall back to the default refresh interval when none is configured
			int refreshInterval = (formAuthConfig.getLoginRefreshInterval()!=-1)?formAuthConfig.getLoginRefreshInterval():DEFAULT_FORM_REFRESH_INTERVAL; 
			
			//Build a FormAuthenticationInterceptor
			FormAuthenticationInterceptor fi = new FormAuthenticationInterceptor(request, this.contextRoot,this.client, loginURI, methodName, loginParamsArray, passwordProvider, sessionCookies, refreshInterval);
			
			//Add the interceptor to the arguments
			arguments.addClientInterceptor(fi);
			
		}
		
		if(isDebugEnabled) LOGGER.exit(112, "performFormAuthentication");
	}
	
	/**
	 * Perform IWA Authentication
	 * 
	 * @param loginConfig The ZoneConfig login configuration
	 * @throws ReverseProxyException Will be thrown if the authentication handling fails
	 */
	private void performIWAAuthentication(LoginConfig loginConfig) throws ReverseProxyException {
		if(isDebugEnabled) LOGGER.entry(112, "performIWAAuthentication");
		
		IWAAuthenticationConfig iwaAuthConfig = (IWAAuthenticationConfig)loginConfig.getAuthenticationSettings();
		VWATEnumTypes.IWAAuthType authMethod = iwaAuthConfig.getProtocol();
		
		switch(authMethod) {
			case KERBEROS:
				doKerberosAuthentication(iwaAuthConfig);
				break;
		}
		   
		if(isDebugEnabled) LOGGER.exit(112, "performIWAAuthentication");	
	}
	
	/**
	 * Perform Basic Authentication
	 * 
	 * @param config The HTTPAuthenticationConfig configuration object
	 * @throws ReverseProxyException Will be thrown if the authentication handling fails
	 */
	private void doBasicAuthentication(HTTPAuthenticationConfig config) throws ReverseProxyException {
		if(isDebugEnabled) LOGGER.entry(112, "doBasicAuthentication");
		
		// Get the realm used for this basic authentication
		String realm = config.getRealmName();
		// A null, empty or whitespace-only realm becomes "DEFAULT". This also selects the vault
		// slot "VWAT_<scheme>_<host>_DEFAULT".
		if(realm == null || realm.trim().equals("")) {
			// Use default if not defined
			realm = "DEFAULT";
		}
		if(isDebugEnabled) LOGGER.text(112, "doBasicAuthentication", "HTTP Authentication -> Scheme - " + this.scheme + " Realm - " + realm);  
		
		CredentialVaultUtil credentialUtil = new CredentialVaultUtil();
		UserPasswordPassiveCredential userCredentials = credentialUtil.getCredentials(this.user, constructSlotName(realm));
		if(isDebugEnabled) LOGGER.text(112, "doBasicAuthentication","User Credential :: "+userCredentials);
		
		if(userCredentials != null) {
			if(isDebugEnabled) LOGGER.text(112, "doBasicAuthentication","Retrieved the following credentials :: "+userCredentials.getUserId() + " : " + "*****");
		
			try {
				HttpHeaders headers = arguments.getHeaders();
				// The header value is "Basic " plus base64 of "user:password" in UTF-8; for
				// example, "a:b" encodes to "YTpi".
				headers.addHeaderValue("Authorization", "Basic " + CryptoSupport.encode_base64(userCredentials.getUserId() + ":" + String.valueOf(userCredentials.getPassword()), "UTF8"));
				// The headers are written back so that the arguments carry the added header.
				arguments.setHeaders(headers);
			}
			catch(UnsupportedEncodingException e) {
				// This should NEVER happen, we hardcoded UTF8 above!
				throw new IllegalStateException(e.getMessage());
			}
		}
		else {
			// With no vault credentials, no Authorization header is sent and the request fails
			// instead.
			throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.MISSING_CREDENTIALS);
		}
		
		if(isDebugEnabled) LOGGER.exit(112, "doBasicAuthentication");
		
	}
	
	/**
	 * Perform Digest Authentication
	 * 
	 * @param config The HTTPAuthenticationConfig configuration object
	 */
	private void doDigestAuthentication(HTTPAuthenticationConfig config) {
		if(isDebugEnabled) LOGGER.entry(112, "doBasicAuthentication");
		if(isDebugEnabled) LOGGER.exit(112, "doBasicAuthentication");
	}
	
	/**
	 * Perform Client Certificate Authentication
	 * 
	 * @param config The HTTPAuthenticationConfig configuration object
	 */
	private void doClientCertAuthentication(HTTPAuthenticationConfig config) {
		if(isDebugEnabled) LOGGER.entry(112, "doBasicAuthentication");
		if(isDebugEnabled) LOGGER.exit(112, "doBasicAuthentication");
	}
	
	/**
	 * Perform Kerberos Authentication
	 * 
	 * @param config The IWAAuthenticationConfig configuration object
	 * @throws ReverseProxyException Will be thrown if the authentication handling fails
	 */
	private void doKerberosAuthentication(IWAAuthenticationConfig config) throws ReverseProxyException {
		if(isDebugEnabled) LOGGER.entry(112, "doKerberosAuthentication");
		byte[] token = null;
		KRBAuthnToken krbToken = null;
		byte[] initialToken = new byte[0];
		
		// A checked WSSecurityException and any other failure both end as PROXY_REQUEST_FAILED.
		Subject invoker;
		try {
			invoker = WSSubject.getCallerSubject();
		}catch (WSSecurityException e) {
			if (isDebugEnabled)
				LOGGER.message(100, "doKerberosAuthentication",
					VWATServletMessages.SPNEGO_AUTHENTICATION_FAILED_A_0,
					new Object[]{user.toString(), request.getRequestURL().toString(), scheme, host, contextRoot}, 
					e);
			throw new ReverseProxyException(request, response, user, null, zoneConfig, 
					ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, 
					scheme, 
					host, 
					contextRoot, 
					null, e);
		}catch (Exception e) {
			if (isDebugEnabled)
				LOGGER.message(100, "doKerberosAuthentication",
					VWATServletMessages.SPNEGO_AUTHENTICATION_FAILED_A_0,
					new Object[]{user.toString(), request.getRequestURL().toString(), scheme, host, contextRoot}, 
					e);
			throw new ReverseProxyException(request, response, user, null, zoneConfig, 
					ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, 
					scheme, 
					host, 
					contextRoot, 
					null, e);
		}

		
		try {
			//Step 1 -- get spnego token (SPNEGO mechanism OID)
			Oid krbMechanismOID = new Oid("1.3.6.1.5.5.2");
			
			GSSManager gssFactory = GSSManager.getInstance();
	
			// Stops at the first token whose principal equals the user's login name. If none matches, the last
			// token iterated is used. If there is none, krbToken stays null and a later step fails
			// inside the try, ending as PROXY_REQUEST_FAILED.
			Set krbTokens = invoker.getPrivateCredentials(KRBAuthnToken.class);
			Iterator it = krbTokens.iterator();
			
			while (it.hasNext()) {
				krbToken = (KRBAuthnToken) it.next();
				String kerberosPrincipal = krbToken.getTokenPrincipal()+"@"+krbToken.getTokenRealm();
				if(isDebugEnabled) LOGGER.text(112, "doKerberosAuthentication", "Kerberos principal name:" + kerberosPrincipal.toString());
				if (krbToken.getTokenPrincipal().equals(request.getRemoteUser())) {
					break;
				}
			}
			
			// Get the realm used for this kerberos authentication
			String realm = config.getRealm();
			// A blank configured realm falls back to the realm of the chosen Kerberos token.
			if(realm == null || realm.trim().equals("")) {
				// Use default if not defined
				realm = krbToken.getTokenRealm();
			}
			
			GSSCredential krbCredential = null;
			try {
				krbCredential = krbToken.getGSSCredential();
			}catch(Exception e) {
				if (isDebugEnabled)
					LOGGER.message(100, "doKerberosAuthentication",
						VWATServletMessages.SPNEGO_AUTHENTICATION_FAILED_A_0,
						new Object[]{user.toString(), request.getRequestURL().toString(), scheme, host, contextRoot}, 
						e);
				// This exception is thrown inside the outer try, so the outer catch catches it and
				// throws a new ReverseProxyException with it as the cause.
				throw new ReverseProxyException(request, response, user, null, zoneConfig, 
						ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, 
						scheme, 
						host, 
						contextRoot, 
						null, e);
			}
			
			
			// Adds a SPNEGO element to the caller's credential, for initiating only.
			// Integer.MAX_VALUE asks for indefinite init and accept lifetimes.
			krbCredential.add(krbCredential.getName().canonicalize(krbMechanismOID),
					Integer.MAX_VALUE, 
					Integer.MAX_VALUE, 
					krbMechanismOID, 
					GSSCredential.INITIATE_ONLY);
			
			// The service principal is "HTTP/<host>@<realm>"; for example, host h and realm R give
			// "HTTP/h@R". A null name type leaves it to the mechanism's default.
			GSSName serverName = gssFactory.createName("HTTP/" + host+"@"+realm,null);
			if(isDebugEnabled) LOGGER.text(112, "doKerberosAuthentication", "Target Server SPN : " + serverName);
			
			GSSContext gssContext = gssFactory.createContext(serverName.canonicalize(krbMechanismOID), 
					krbMechanismOID,
					krbCredential,
					GSSContext.DEFAULT_LIFETIME);
			
			// Only the first context token is produced from an empty input. No server reply is fed
			// back into the context here.
			try {
				token = gssContext.initSecContext(initialToken, 0, initialToken.length);
			} finally {
				gssContext.dispose();
			}
			if(isDebugEnabled) LOGGER.text(112, "doKerberosAuthentication", "SpnegoToken : " + token);

		
		}catch (Exception e) {
			if (isDebugEnabled)
				LOGGER.message(100, "doKerberosAuthentication",
					VWATServletMessages.SPNEGO_AUTHENTICATION_FAILED_A_0,
					new Object[]{user.toString(), request.getRequestURL().toString(), scheme, host, contextRoot}, 
					e);
			throw new ReverseProxyException(request, response, user, null, zoneConfig, 
					ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, 
					scheme, 
					host, 
					contextRoot, 
					null, e);

		}
		//Step 2 enrich header with token
		HttpHeaders headers = arguments.getHeaders();
		// Sent as "Negotiate " followed by the base64 SPNEGO token.
		headers.addHeaderValue("Authorization", "Negotiate "+Base64.encode(token));
		arguments.setHeaders(headers);
		
		if(isDebugEnabled) LOGGER.exit(112, "doKerberosAuthentication");
	}
	
	/**
	 * Perform NTLM Authentication
	 * 
	 * @param config The IWAAuthenticationConfig configuration object
	 */
	private void doNTLMAuthentication(IWAAuthenticationConfig config) {
		if(isDebugEnabled) LOGGER.entry(112, "doNTLMAuthentication");
		
		if(isDebugEnabled) LOGGER.exit(112, "doNTLMAuthentication");
	}
	
	
	/**
	 * Builds out a {@link URI} for posting form data to the client's server.
	 * 
	 * @param formConfig The config for the form
	 * @return {@link URI} If the URI is not valid a null will be returned
	 */
	private URI constructLoginURI(FormAuthenticationConfig formConfig) {
		if(isDebugEnabled) LOGGER.entry(112, "constructLoginURI");
		
		// Get the scheme
		VWATEnumTypes.URISchemeType loginScheme = formConfig.getScheme();
		String schemeString = loginScheme.name().toLowerCase();
		
		// Get the url string
		String urlStr = formConfig.getLoginUrl(); 
		
		URI result = null;
		
		try {
			result = new URI(schemeString + "://" + urlStr);
		}
		catch(URISyntaxException e) {
			if(isDebugEnabled) LOGGER.text(112, "constructLoginURI", "Login URI is incorrectly formatted.");
			// Returning null makes the caller skip form login.
			return null;
		}
		
		if(isDebugEnabled) LOGGER.exit(112, "constructLoginURI");
		
		return result;		
	}
	
	/**
	 * Builds the slot name
	 * @param realm The realm or context root the slot belongs to
	 * @return The constructed slot name
	 */
	private String constructSlotName(String realm) {
		// Vault slot name format is "VWAT_<scheme>_<host>_<realm>"; for example, host h and realm
		// R give "VWAT_" + scheme + "_h_R".
		return "VWAT_" + this.scheme + "_" + this.host + "_" + realm;
	}
	
	
}
