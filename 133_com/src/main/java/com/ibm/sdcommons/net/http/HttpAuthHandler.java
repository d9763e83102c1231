package com.ibm.sdcommons.net.http;

import java.io.IOException;
import java.net.PasswordAuthentication;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a simple {@link CallbackHandler} implementation which registers 
 * name/password prompts, filters them through an optional prompt and provides authentication 
 * credentials through a {@link PasswordAuthenticationProvider} instance.
 *
 */
public class HttpAuthHandler implements CallbackHandler {
	private String realm;
	private PasswordAuthenticationProvider pwap;
	private static final Log Debug = LogFactory.getLog(HttpAuthHandler.class);
	
	/**
	 * Creates new instance without a provider.
	 * @param _realm
	 */
	public HttpAuthHandler(String _realm)
	{
		this(_realm, null);
	}
	
	/**
	 * Creates new instance depending on BasicPasswordAuthenticationProvider.
	 * @param _realm
	 * @param uid
	 * @param pwd
	 */
	public HttpAuthHandler(String _realm, String uid, char[] pwd)
	{
		this(
			_realm, 
			new BasicPasswordAuthenticationProvider(uid, pwd));
	}
	
	/**
	 * Creates new instance which depends on given provider.
	 * @param _realm
	 * @param _pwap
	 */
	public HttpAuthHandler(String _realm, PasswordAuthenticationProvider _pwap)
	{
		realm = _realm;
		pwap = _pwap;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void handle(Callback[] cbs) throws IOException,
			UnsupportedCallbackException
	{
		// Credentials are fetched once per call and used for all callbacks in the array.
		PasswordAuthentication pwa = (pwap == null) ? null : pwap.getPasswordAuthentication();
		
		// With null credentials, all callbacks are left unset.
		if (pwa != null)
			for (int idx=0; idx < cbs.length; ++idx) {
				Callback cb = cbs[idx];
				if (cb instanceof NameCallback) {
					NameCallback ncb = (NameCallback)cb;
					// A null realm fills every prompt. Otherwise the prompt must equal the realm,
					// ignoring case. Other callback types are skipped without throwing
					// UnsupportedCallbackException.
					if (realm == null || ncb.getPrompt().equalsIgnoreCase(realm)) {
						ncb.setName(pwa.getUserName());
					}
				} else if (cb instanceof PasswordCallback) {
					PasswordCallback pcb = (PasswordCallback)cb;
					if (realm == null || pcb.getPrompt().equalsIgnoreCase(realm)) {
						// PasswordCallback keeps its own copy of the array it is given.
						pcb.setPassword(pwa.getPassword());
					}
				}
		}
	}
}
