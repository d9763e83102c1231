/*
 * Fetches an email body over HTTP and sends it as a JavaMail message. When the class loads, a
 * static block reads the configured mail session's JNDI name and calls setSessionResource, which
 * stores the session only if an SMTP connect and close succeeds. The constructor requires that
 * stored session. send then pulls the body from the request's URL through getBody,
 * setupRequestHeaders and readBody, caches it on the EmailRequest, and sends it unless the request
 * context is in preview mode.
 */
package com.ibm.websphere.personalization.rules.email;

import com.ibm.misc.BASE64Encoder;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.EJSUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Helper class used to send email for contenet that is recommended to
 * users.
 *
 */
public class EmailDispatcher {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger log = LogFactory.getLog(EmailDispatcher.class);

	private final static String HEADER_COOKIE = "cookie";

	private final static String LTPA_TOKEN_PREFIX = "LtpaToken=";

	/**
	 * Shared by all instances; stays null until setSessionResource has looked up a session and
	 * connected to its SMTP host.
	 */
	private  static Session sessionResource;
	
	/**
	 * Per-instance session filled by connect(); send(EmailRequest, RequestContext) refuses to run
	 * while it is null.
	 */
	private Session session;

	public static int emailPortDefault = 80;

    public static int emailPort = emailPortDefault;

	public static String jndiName;

	static{
		// read the content server port from the configuration
		try{
		// The field initializers above run first, so if the configured value is not an integer the
		// exception is logged and emailPort keeps 80.
		emailPort = Integer.parseInt(PersConfig.getString("email.contentServer.port", Integer.toString(emailPortDefault)));
		} catch (RuntimeException e){
			log.error(EmailDispatcher.class.getName(),"<static init>", "error setting email content server port", e);
		}
		// With no JNDI name configured, sessionResource stays null and every later constructor
		// call throws.
		String jndi =PersConfig.getString("email.session.jndiName");
		if (jndi!=null) {
		    setSessionResource(jndi);
		} else {
		    if(log.isDebugEnabled())
		        log.debug("<init>", "The mail session has not been specified in your PersonalizationService.properties file.  Please specify a jndi name for a mail session and restart.");
		}
	}

	public EmailDispatcher() throws PersonalizationException {
		if(log.isEntryExitEnabled())
            log.entering(EmailDispatcher.class.getName(),"EmailDispatcher");
        // On a new instance session is still null, so this throws exactly when the static lookup
        // did not store a session resource.
        if (session==null && sessionResource==null) {
            throw new PersonalizationException(1,
                "The mail host is either down, or it has not been properly setup.");

        } else
            session = connect();

		if(log.isEntryExitEnabled())
            log.exiting(EmailDispatcher.class.getName(),"EmailDispatcher");
	}

	/**
	 * Sets the Session to use.
	 *
	 * @param sessionResourceName String - The JNDI name for the Session obj to use
	 * @return Session resource
	 */
	public static Session setSessionResource (String sessionResourceName) {
		final String methodName = "setSessionResource";
		if(log.isEntryExitEnabled())
			log.entering(EmailDispatcher.class.getName(),"setSessionResource", new Object[] {sessionResourceName});

        // A lookup failure is logged and not thrown, so callers learn of failure only from the
        // returned value or later constructor errors.
        InitialContext initialContext = EJSUtil.getInitialContext();
		try {
			javax.mail.Session session = null;
			Object obj = initialContext.lookup(sessionResourceName);

            if (obj != null && obj instanceof javax.mail.Session){
            	session = (javax.mail.Session)obj;
    			// Make sure the mail host is available
    			try {
    			    // Connecting and closing once checks that the mail host answers;
    			    // sessionResource is replaced only after both succeed.
    			    javax.mail.Transport transport = session.getTransport("smtp");
                    if (transport != null) {
		                transport.connect();
				        transport.close();
				        sessionResource = session;
                    } else {
			            log.debug(methodName, "Unable to get SMTP transport. You will be unable to send personalized e-mail.");



                    }

		        }catch(Exception e){
		            log.debug(methodName,"Unable to connect to JavaMail session. The Mail host is either down, or it has not been properly setup. You will be unable to send personalized e-mail.");
				}

			}else {
            	if(log.isDebugEnabled())
                    log.debug(methodName, "could not find mail session", new Object[] {sessionResourceName});
            }
		} catch (NamingException ex) {
			log.debug(methodName,"Mail session could not be found.  You will be unable to send personalized e-mail.");
		}

		if(log.isEntryExitEnabled())
			log.exiting(EmailDispatcher.class.getName(),"setSessionResource",sessionResource);
		// This is the stored field, so after a failed lookup it is whatever session an earlier
		// successful call stored, or null.
		return sessionResource;
	}

	private Session connect() {
		if(log.isEntryExitEnabled())
			log.entering(EmailDispatcher.class.getName(),"connect");

		// Keeps an already chosen session; otherwise prefers the JNDI session and falls back to a
		// default session built from the system properties.
		if(session==null){
			if (sessionResource!=null)
				session = sessionResource;
			else {
				Properties props = System.getProperties();
				session = javax.mail.Session.getDefaultInstance(props, null);
			}
		}
		if(log.isEntryExitEnabled())
			log.exiting(EmailDispatcher.class.getName(),"connect",session);
		return session;
	}


    /**
     * Builds the body URL with the recipient as a query parameter and opens a connection with auth
     * headers set but not yet connected.
     */
    private URLConnection getBody(URL url, String userId, EmailRequest emailRequest) throws MalformedURLException, IOException {
		if(log.isEntryExitEnabled())
			log.entering(EmailDispatcher.class.getName(),"getBody", new Object[] {url, userId, emailRequest});
		String queryString = "?";
		if (url.toString().indexOf("?")>0)
		    queryString = "&";
        String query = null;

        if(userId != null){
            String encodedUserId = URLEncoder.encode(userId, "UTF-8");
		    query = queryString + "pzn.emailRecipient" + "=" + encodedUserId;
        }else
            query = "";
		URL fullAddress = new URL(url.toExternalForm() + query);
		URLConnection connection = fullAddress.openConnection();
		// Request headers must be set before the connection connects; readBody's getContentType
		// call is what connects it.
		setupRequestHeaders(connection, emailRequest);
		if(log.isEntryExitEnabled())
			log.exiting(EmailDispatcher.class.getName(),"getBody", connection);
		return connection;
	}

	/**
	 * Extracts the charset parameter from a Content-Type value, or null if it is absent or empty.
	 */
	private static String charsetOf(String contentType) {
		int i = contentType.toLowerCase().indexOf("charset=");
		if (i < 0)
			return null;
		// Skips the 8 characters of "charset=". For "text/html; charset=\"UTF-8\"; x=y" this
		// leaves "\"UTF-8\"; x=y", which is cut at the semicolon, trimmed and unquoted to UTF-8.
		String cs = contentType.substring(i + 8);
		int end = cs.indexOf(';');
		if (end >= 0)
			cs = cs.substring(0, end);
		cs = cs.trim();
		// The length check keeps a lone quote character from being treated as a quoted pair.
		if (cs.length() > 1 && cs.startsWith("\"") && cs.endsWith("\""))
			cs = cs.substring(1, cs.length() - 1).trim();
		return cs.length() > 0 ? cs : null;
	}

	/**
	 * Read the content from the given URL and return the content as a String.
	 *
	 * @param connection URLConnection - the connection to read the content from
	 * @return String of the content of what was returned.
	 * @throws IOException which happens when the url fails
	 */
	public String  readBody(URLConnection connection)throws IOException, EmailException {
		if(log.isEntryExitEnabled())
			log.entering(EmailDispatcher.class.getName(),"readBody", new Object[] {connection});
		String retVal  = "";

		String contentType = connection.getContentType();
		// Only types starting with "text", in any case, are read; a null or non-text type raises
		// EmailException before any body is read.
		if(contentType != null && contentType.toUpperCase().startsWith("TEXT")){
			BufferedReader in = null;
			try{
			    // Without a charset parameter the reader falls back to the platform default
			    // encoding.
			    String charset = charsetOf(contentType);
			    in = new BufferedReader(charset == null ? new InputStreamReader(connection.getInputStream())
			            : new InputStreamReader(connection.getInputStream(), charset));
            }catch(IOException io) {
                log.debug("readBody", "either a file is not found, or the file belongs to a secured application");
                log.throwing(EmailDispatcher.class.getName(),"readBody", io);
                throw io;
			}
			String inputLine = "";
			try {
				// readLine strips line terminators, so CRLF and LF both become '\n', and a final
				// '\n' is added even if the source had none; an empty body returns "".
				while ((inputLine = in.readLine()) != null)
					retVal = retVal + inputLine + '\n';
			} finally {
				// Runs even if reading fails, so the stream is closed on every path once it is
				// opened.
				in.close();
			}
		} else {
			throw new EmailException("The email body must be text based. " + contentType +" is not supported.");
		}
		if(log.isEntryExitEnabled())
			log.exiting(EmailDispatcher.class.getName(),"readBody", retVal);
		return retVal;
	}
	
	/**
	 * Uses the internally configured Session resource to send the EmailRequest
	 * 
	 * @param emailRequest EmailRequest to send, can't be null
	 * @throws PersonalizationException
	 * @throws MessagingException 
	 */
	public void send(EmailRequest emailRequest, RequestContext requestContext)
        throws PersonalizationException, MessagingException, MalformedURLException, IOException{
        // The instance session is set by the constructor, so in practice this guards against a
        // null request.
        if (session == null || emailRequest == null) {
            throw new PersonalizationException(1,
            "Mail server session not established or email undefined.");
        } else {
            this.send(session, emailRequest, requestContext);
        }
    }

	/**
	 * Send the email request.
	 *
	 * @param session JavaMail Session to use to send the request.
	 * @param emailRequest EmailRequest to send 
	 * @param requestContext RequestContext of the current request
	 * @throws MessagingException
	 * @throws IOException
	 * @throws SendFailedException
	 * @throws EmailException
	 */
	public void send(javax.mail.Session session, EmailRequest emailRequest, RequestContext requestContext)
		throws MessagingException, IOException, SendFailedException, EmailException{
			final String methodName = "send";
		if(log.isEntryExitEnabled())
			log.entering(EmailDispatcher.class.getName(),"send", new Object[] {session, emailRequest});
		// Fetches the body only once; a request that already has contents, for example from an
		// earlier send or preview, is not fetched again.
		if (emailRequest.getMailContents() == null) {
			URLConnection connection = getBody(emailRequest.getBodyURL(), emailRequest.getBodyUserId(), emailRequest);
			String mailText = readBody(connection);
			emailRequest.setMailContent(mailText);
			// The content type, including any charset, is copied from the HTTP response so the
			// message is sent with the same type it was read as.
			emailRequest.setMailContentType(connection.getContentType());
		}
        
        // In preview mode the body is still fetched and stored on the request, but no message is
        // built or sent and the sent flag is left unchanged.
        if(!requestContext.isPreviewMode()) {
    		MimeMessage message = new MimeMessage(session);
    		message.setFrom(emailRequest.getFrom());
    		message.setSubject(emailRequest.getSubject());
    		InternetAddress[] toAddresses = emailRequest.getTo();
    		InternetAddress[] ccAddresses = emailRequest.getcc();
    		InternetAddress[] bccAddresses = emailRequest.getbcc();
    		// TO is added without a null check, while CC and BCC are added only when non-empty.
    		message.addRecipients(MimeMessage.RecipientType.TO, toAddresses);
    		if(ccAddresses != null && ccAddresses.length > 0)
    			message.addRecipients(MimeMessage.RecipientType.CC, ccAddresses);
    		if(bccAddresses != null && bccAddresses.length > 0)
    			message.addRecipients(MimeMessage.RecipientType.BCC,bccAddresses);
    		message.setContent(emailRequest.getMailContents(), emailRequest.getMailContentType());
    		if(log.isDebugEnabled())
    			log.debug(methodName, "message", message);
    		
    		// Send the message
    		Transport.send(message);
    		// Reached only if Transport.send returned without throwing, so the flag marks a
    		// message accepted by the transport.
    		emailRequest.setSent(true);
        }
		if(log.isEntryExitEnabled())
			log.exiting(EmailDispatcher.class.getName(),"send");
	}




	/**
	 * Adds Basic authentication first, then the LTPA cookie; both are only request headers and do
	 * not connect.
	 */
	protected void setupRequestHeaders(URLConnection connection, EmailRequest emailRequest) throws ProtocolException {
		String methodName = "setupRequestHeaders";
		if(log.isEntryExitEnabled())
			log.entering(EmailDispatcher.class.getName(),"setupRequestHeaders", new Object[] {connection, emailRequest});

		// Set up basic authentication if applicable
		addAuthenticationToConnection(connection, emailRequest);
		String ltpaToken = emailRequest.getLtpaToken();
		/*
		*  Add the ltpaToken cookie if defined
		*/
		if ((ltpaToken != null) && (ltpaToken.trim().length() > 0)) {
			// setRequestProperty replaces any existing cookie header with this single token; null
			// or blank tokens add nothing.
			connection.setRequestProperty(HEADER_COOKIE, LTPA_TOKEN_PREFIX + ltpaToken);
		}

        		if(log.isEntryExitEnabled())
			log.exiting(EmailDispatcher.class.getName(),"setupRequestHeaders");
	}


	private void addAuthenticationToConnection(URLConnection connection, EmailRequest emailRequest) throws ProtocolException {
		String methodName = "addAuthenticationToConnection";
		if(log.isEntryExitEnabled())
			log.entering(EmailDispatcher.class.getName(),"addAuthenticationToConnection", new Object[] {connection, emailRequest});

		// Basic credentials are added only when the request is marked authenticated and the
		// security user id is not blank.
		if (emailRequest.isAuthenticated() &&
		    emailRequest.getSecurityUserId() != null &&
		    emailRequest.getSecurityUserId().trim().length() > 0) {

			if(log.isDebugEnabled())
				log.debug(methodName, "is authenticated");

			String basicSecureInfo =
				emailRequest.getSecurityUserId() + ":" + emailRequest.getSecurityPassword();

			try {
				// User id "bob" and password "pw" give "bob:pw", which is sent as "Basic
				// Ym9iOnB3".
				basicSecureInfo = "Basic " + new BASE64Encoder().
				                  encode(basicSecureInfo.getBytes("UTF-8"));
                
			} catch (UnsupportedEncodingException e) {
				log.throwing(EmailDispatcher.class.getName(),methodName, e);

				// UTF-8 support is required on every Java platform, so this wrap into an unchecked
				// exception is only a formal path.
				throw new UnsupportedOperationException(e.getMessage());
			}

			if(log.isDebugEnabled())
				log.debug(methodName, "adding auth header");

			// addRequestProperty appends rather than replaces, so an Authorization value already
			// on the connection stays alongside this one.
			connection.addRequestProperty("Authorization",basicSecureInfo );
		}
		if(log.isEntryExitEnabled())
			log.exiting(EmailDispatcher.class.getName(),methodName);
	}
}
