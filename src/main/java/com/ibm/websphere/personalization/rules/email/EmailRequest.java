/*
 * Holds the parameters of one outgoing email built by the rules engine (name, the user to
 * personalize for, body URL, sender, subject, recipient lists by kind, security details), then
 * hands itself to an EmailDispatcher for delivery. getEmailRequest is the factory: for a portlet
 * request it tries to load the PortalEmailRequest subclass by reflection, and otherwise it builds
 * a plain instance. Callers fill in addresses and body, then call send(), which passes this object
 * and its request context to a new dispatcher and wraps any failure in a PersonalizationException.
 * Recipients live in four lists selected by the int constants at the end of the class, and a
 * lazily created property table carries extra named values.
 */
package com.ibm.websphere.personalization.rules.email;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.ws.security.util.Base64Coder;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.security.auth.Subject;
import javax.security.auth.login.CredentialExpiredException;

/**
 * Custom class that can be created with parameters to send emails from the rules engine.
 */
public class EmailRequest implements Resource {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, " +
      "5724-E76 and 5724-E77, " +
      "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Combined with the body user id by getId to form this request's identifier.
    */
   private String name;
   private URL bodyURL;
   private InternetAddress from;
   private java.lang.String subject;
   private String personalizeForUserId;
   /**
    * Each recipient list holds InternetAddress objects appended by addRecipient; no method here
    * removes entries, so repeated setRecipients calls accumulate addresses.
    */
   private List replyToAddress = new ArrayList();
   private List toRecipients = new ArrayList();
   private List ccRecipients = new ArrayList();
   private List bccRecipients = new ArrayList();
   /**
    * Raw strings that could not be parsed during the latest String-array setRecipients call; that
    * call replaces the list, while the InternetAddress overload leaves it alone.
    */
   private List invalidRecipients = new ArrayList();

   /**
    * When left null, getLtpaToken derives a token from the current run-as subject on every call
    * instead.
    */
   private String ltpaToken;
   /**
    * Evaluated once per instance at construction, so it reflects the global security setting at
    * that moment unless setAuthenticated later overrides it.
    */
   private boolean authenticate = WSSecurityHelper.isGlobalSecurityEnabled();


   // userid/password that callers can set for security
   private String securityUserId;
   private String securityPassword;

   /**
    * Request context this email is sent in.
    */
   private RequestContext context;
   /**
    * Changed only through setSent; send() in this class does not set it.
    */
   private boolean sent = false;
   private String mailContents;
   private String mailContentType;


	private static final Logger log = LogFactory.getLog(EmailRequest.class);

	  public static EmailRequest getEmailRequest(String name, String personalizeForUserId, RequestContext context){
	        String methodName = "getEmailRequest";
	  		EmailRequest em = null;
	  		// A portlet request gets the PortalEmailRequest subclass. If loading, instantiating or
	  		// casting that class fails, em stays null and the plain class below is used instead,
	  		// after the failure is logged.
	  		if (context.getPznRequestObjectInterface() instanceof PznPortletRequestObjectInterface) {
	  			try{
	  				// newInstance relies on the protected no-argument constructor, so the fields
	  				// are filled through setters afterwards rather than through the three-argument
	  				// constructor.
	  				em = (EmailRequest)Class.forName("com.ibm.websphere.personalization.rules.email.PortalEmailRequest").newInstance();
	  				em.setName(name);
	  				em.setBodyUserId(personalizeForUserId);
	  				em.setRequestContext(context);
	  			}catch(Exception e){
	  				log.error(EmailRequest.class.getName(), methodName, "unable to use PortalEmailRequest", e);
	  			}
	  		}
	  		// Covers both non-portlet requests and a failed reflective load.
	  		if(em==null)
	  			em = new EmailRequest(name, personalizeForUserId, context);
	        return em;
	    }

	 /**
	  * Used for reflective creation by the factory; such an instance has all fields unset until
	  * the setters run.
	  */
	 protected EmailRequest() {}

	   protected EmailRequest(String name, String personalizeForUserId, RequestContext context) {
	      if (log.isEntryExitEnabled()) {
	         log.entering(EmailRequest.class.getName(), "EmailRequest",
	             new Object[] {name, personalizeForUserId, context});
	      }
	      this.name = name;
	      this.personalizeForUserId = personalizeForUserId;
	      this.context = context;
	      if (log.isEntryExitEnabled()) {
	         log.exiting(EmailRequest.class.getName(), "EmailRequest");
	      }
	   }

	   public RequestContext getRequestContext(){
		   return context;
	   }

	   public void setRequestContext(RequestContext context){
	       this.context = context;
	   }

	   /**
	     * The name of the email request.
	     */
	    public String getName() {
	        return name;
	    }

	    protected void setName(String name) {
	        this.name = name;
	    }

	    /**
	     * User id to personalize for.
	     */
	    public String getBodyUserId() {
	        return personalizeForUserId;
	    }

	    protected void setBodyUserId(String bodyUserId) {
	        this.personalizeForUserId = bodyUserId;
	    }

	    public void setRecipients(String emailAddresses[], int recipientType) throws PersonalizationException {
	      if (log.isEntryExitEnabled()) {
	          log.entering(EmailRequest.class.getName(), "setRecipients",
	              new Object[] {emailAddresses, Integer.toString(recipientType)});
	      }
	      // Resetting here makes getInvalidRecipients report only the strings rejected by this
	      // call.
	      invalidRecipients = new ArrayList();
	      for (int i=0; i < emailAddresses.length; i++) {
	        try {
	          addRecipient(emailAddresses[i], recipientType);
	        } catch (AddressException e) {
	          invalidRecipients.add(emailAddresses[i]);
	        }
	      }
	      if (log.isEntryExitEnabled()) {
	          log.exiting(EmailRequest.class.getName(), "setRecipients");
	      }
	    }
	    /**
	     * Treats every address as a To recipient.
	     */
	    public void setRecipients(String emailAddresses[]) throws PersonalizationException {
	      if (log.isEntryExitEnabled()) {
	         log.entering(EmailRequest.class.getName(), "setRecipients",
	             new Object[] {emailAddresses});
	      }
	      setRecipients(emailAddresses, EmailRequest.to);
	      if (log.isEntryExitEnabled()) {
	         log.exiting(EmailRequest.class.getName(), "setRecipients");
	      }
	    }

	    /**
	     * Returns a new array copied from the list; it is empty when nothing was rejected or when
	     * no String-array setRecipients call has been made.
	     */
	    public String[] getInvalidRecipients() {
	      if (log.isEntryExitEnabled()) {
	         log.entering(EmailRequest.class.getName(), "getInvalidRecipients");
	      }
	      String[] result = new String[invalidRecipients.size()];
	      for (int i=0; i<invalidRecipients.size(); i++) {
	        result[i] = (String)invalidRecipients.get(i);
	      }
	      if (log.isEntryExitEnabled()) {
	         log.exiting(EmailRequest.class.getName(), "getInvalidRecipients", result);
	      }
	      return result;
	    }

	    /**
	     * Unlike the String overload, there is no parsing step, so invalidRecipients is not
	     * touched; an unknown type throws on the first element and leaves the lists unchanged.
	     */
	    public void setRecipients(javax.mail.internet.InternetAddress emailAddresses[], int recipientType) throws PersonalizationException {
	      if (log.isEntryExitEnabled()) {
	          log.entering(EmailRequest.class.getName(), "setRecipients",
	              new Object[] {emailAddresses, Integer.toString(recipientType)});
	      }
	      for (int i=0; i < emailAddresses.length; i++) {
	        addRecipient(emailAddresses[i], recipientType);
	      }
	      if (log.isEntryExitEnabled()) {
	          log.exiting(EmailRequest.class.getName(), "setRecipients");
	      }
	    }

	    public void addRecipient(String emailAddress, int recipientType) throws AddressException, PersonalizationException {
	      if (log.isEntryExitEnabled()) {
	          log.entering(EmailRequest.class.getName(), "addRecipient",
	              new Object[] {emailAddress, Integer.toString(recipientType)});
	      }
	      // The InternetAddress constructor parses the string and throws AddressException on bad
	      // syntax, which the String-array setRecipients catches per entry.
	      addRecipient(new InternetAddress(emailAddress), recipientType);
	      if (log.isEntryExitEnabled()) {
	          log.exiting(EmailRequest.class.getName(), "addRecipient");
	      }
	    }

	    public void addRecipient(InternetAddress emailAddress, int recipientType) throws PersonalizationException {
	      if (log.isEntryExitEnabled()) {
	          log.entering(EmailRequest.class.getName(), "addRecipient",
	              new Object[] {emailAddress, Integer.toString(recipientType)});
	      }
	      // No duplicate check: adding the same address twice lists it twice.
	      switch (recipientType) {
	        case EmailRequest.to     : toRecipients.add(emailAddress); break;
	        case EmailRequest.cc     : ccRecipients.add(emailAddress); break;
	        case EmailRequest.bcc    : bccRecipients.add(emailAddress); break;
	        case EmailRequest.replyTo: replyToAddress.add(emailAddress); break;
	        default: throw new PersonalizationException(1,
	                                                    "Unknown recipient type " + recipientType);
	      }
	      if (log.isEntryExitEnabled()) {
	          log.exiting(EmailRequest.class.getName(), "addRecipient");
	      }
	    }

	    /**
	     * The URL of the email body to send.
	     */
	    public void setBodyURL(String bodyURI) throws java.net.MalformedURLException {
	        if (log.isEntryExitEnabled()) {
	            log.entering(EmailRequest.class.getName(), "setBodyURL",
	               new Object[] {bodyURI});
	        }
	        URL url = null;
	        try {
	            url = new URL(bodyURI);
	        } catch (MalformedURLException e) {
	            // The URL constructor expects a path that starts with a slash, so one is added
	            // when it is missing.
	            if (!bodyURI.startsWith("/"))
	                bodyURI = "/" + bodyURI;
	            // A MalformedURLException from this fallback constructor is not caught and
	            // propagates to the caller.
	            url = new URL("http", "127.0.0.1", EmailDispatcher.emailPort, bodyURI);
	        }
	        if (log.isDebugEnabled()) {
	            log.debug("setBodyURL", "url", url);
	        }
	        setBodyURL(url);
	        if (log.isEntryExitEnabled()) {
	            log.exiting(EmailRequest.class.getName(), "setBodyURL");
	        }
	    }

	    /**
	     * The URL of the email body to send.
	     */
	    public void setBodyURL(java.net.URL bodyURL) {
	        this.bodyURL = bodyURL;
	    }


	    public java.net.URL getBodyURL() {
	        return bodyURL;
	    }

	    public void setFrom(javax.mail.internet.InternetAddress from) {
	        this.from = from;
	    }

	    /**
	     * If parsing throws AddressException, the previous sender is kept.
	     */
	    public void setFrom(java.lang.String from) throws javax.mail.internet.AddressException {
	        this.from = new InternetAddress(from);
	    }

	    public javax.mail.internet.InternetAddress getFrom() {
	        return from;
	    }

	    public void setSubject(java.lang.String subject) {
	        // A null subject is stored as an empty string, so getSubject returns null only if this
	        // setter was never called.
	        if (subject == null) {
	            subject = "";
	        }
	        this.subject = subject;
	    }

	    public java.lang.String getSubject() {
	        return subject;
	    }

	    /**
	     * Uses the same four constants as addRecipient; any other value throws EmailException
	     * before anything is logged as exiting.
	     */
	    public InternetAddress[] getRecipient (int recipientType) throws PersonalizationException{
	      if (log.isEntryExitEnabled()) {
	          log.entering(EmailRequest.class.getName(), "getRecipient",
	              new Object[] {Integer.toString(recipientType)});
	      }
	      InternetAddress [] internetAddresses = null;
	      switch (recipientType) {
	        case EmailRequest.to     : internetAddresses = getTo(); break;
	        case EmailRequest.cc     : internetAddresses = getcc(); break;
	        case EmailRequest.bcc    : internetAddresses = getbcc(); break;
	        case EmailRequest.replyTo: internetAddresses = getReplyTo(); break;
	        default: throw new EmailException(1,
	                                          "Unknown recipient type " + recipientType);
	      }
	      if (log.isEntryExitEnabled()) {
	          log.exiting(EmailRequest.class.getName(), "getRecipient", internetAddresses);
	      }
	      return internetAddresses;
	    }

	    public InternetAddress[] getTo(){
	      return getRecipientArray(toRecipients);
	    }

	    public InternetAddress[] getcc(){
	      return getRecipientArray(ccRecipients);
	    }

	    public InternetAddress[] getbcc(){
	      return getRecipientArray(bccRecipients);
	    }

	    public InternetAddress[] getReplyTo(){
	      return getRecipientArray(replyToAddress);
	    }

	    /**
	     * Builds a fresh array on each call, so changing the returned array does not alter the
	     * stored list, although the address objects themselves are shared.
	     */
	    private InternetAddress[] getRecipientArray(List recipientArrayList){
	      if (log.isEntryExitEnabled()) {
	         log.entering(EmailRequest.class.getName(), "getRecipientArray", new Object [] {recipientArrayList});
	      }
	      InternetAddress[] result = new InternetAddress[recipientArrayList.size()];
	      for (int i=0; i<recipientArrayList.size(); i++){
	        result[i] = (InternetAddress)recipientArrayList.get(i);
	      }
	      if (log.isEntryExitEnabled()) {
	         log.exiting(EmailRequest.class.getName(), "getRecipientArray", result);
	      }
	      return result;
	    }

	    public void setLtpaToken(java.lang.String ltpaToken) {
	      this.ltpaToken = ltpaToken;
	    }

	    /**
	     * An explicitly set token wins. Otherwise the token is built from the first WSCredential
	     * among the run-as subject's public credentials, as the Base64 encoding of its credential
	     * token. A missing subject, credential or token, or a security error, yields null, which
	     * is logged rather than thrown.
	     */
	    public java.lang.String getLtpaToken(){
	    	String methodName = "getLtpaToken";
	    	if (log.isEntryExitEnabled()) {
	         log.entering(EmailRequest.class.getName(), "getLtpaToken");
	      }
	      String ltpaToken = this.ltpaToken;
	      if (ltpaToken == null) {
	         try {
	            javax.security.auth.Subject subject = WSSubject.getRunAsSubject();
	            if (subject != null) {
	               // Only the first credential found is used, even when the subject carries
	               // several.
	               Object[] credentials = subject.getPublicCredentials(WSCredential.class).toArray();
	               if (credentials != null && credentials.length > 0) {
	                  WSCredential credential = (WSCredential)credentials[0];
	                  byte[] rawBytes = credential.getCredentialToken();
	                  if (rawBytes != null) {
	                     byte[] encoding = Base64Coder.base64Encode(rawBytes);
	                     try {
	                        // Base64 output is ASCII, so decoding it as UTF-8 gives the encoded
	                        // characters unchanged, whatever the platform default charset is.
	                        ltpaToken = new String(encoding, "UTF8");  // must control the encoding
	                     }
	                     catch (java.io.UnsupportedEncodingException e) {
		   	               log.error(EmailRequest.class.getName(), methodName,"could not get credentials, unsupported encoding", e);
	                     }
                     } else {
                        if (log.isDebugEnabled()) {
                           log.debug(methodName, "credential token was null");
                        }
                     }
                  } else {
                     if (log.isDebugEnabled()) {
                        log.debug(methodName, "credentials not found on subject");
                     }
                  }
               } else {
                  if (log.isDebugEnabled()) {
                     log.debug(methodName, "subject is null");
                  }
               }
            }
	         catch (WSSecurityException e) {
	      	   log.error(EmailRequest.class.getName(), methodName, "could not get credentials", e);
	         }
	      	catch (javax.security.auth.login.CredentialExpiredException e) {
	      	   log.error(EmailRequest.class.getName(), methodName, "could not get credentials", e);
	      	}
	      }
	      if (log.isEntryExitEnabled()) {
	         log.exiting(EmailRequest.class.getName(), "getLtpaToken");
	      }
	      return ltpaToken;
	    }


		public void setSecurityUserId(String userId) {
			this.securityUserId = userId;
		}

		public String getSecurityUserId() {
			return securityUserId;
		}

		/**
		 * Overrides the default taken from the global security setting at construction.
		 */
		public void setAuthenticated(boolean authenticate) {
			this.authenticate = authenticate;
		}

		public boolean isAuthenticated() {
			return authenticate;
		}

		public void setSecurityPassword(String password) {
			securityPassword = password;
		}

		public String getSecurityPassword() {
				return securityPassword;
		}

		/**
		 * Creates a new dispatcher for each call. Any exception, checked or runtime, is logged and
		 * rethrown as a PersonalizationException with the original as its cause, and the sent flag
		 * is left as it was.
		 */
		public void send() throws PersonalizationException {
	        String methodName = "send";

	        if (log.isEntryExitEnabled()) {
	            log.entering(EmailRequest.class.getName(), "send");
	        }
	        try {
	            EmailDispatcher dispatcher = new EmailDispatcher();
	            dispatcher.send(this, context);
	        }catch(Exception e){
	            log.error(EmailRequest.class.getName(), methodName, "error while sending email request = "+this,e);
	            PersonalizationException pe = new PersonalizationException("EmailRequest.send() failed.",e);
	            log.throwing(EmailRequest.class.getName(), "send", pe);
	           throw pe;
	        }

	        if (log.isEntryExitEnabled()) {
	            log.exiting(EmailRequest.class.getName(), "send");
	        }
	    }

	    public boolean isSent(){
	        return sent;
	    }

	    public void setSent(boolean sent){
	        this.sent = sent;
	    }
	    public String getMailContents(){
	        return mailContents;
	    }

	    public void setMailContent(String mailContents){
	        this.mailContents = mailContents;
	    }

	       public String getMailContentType(){
	        return mailContentType;
	    }

	    public void setMailContentType(String contentType){
	       this.mailContentType = contentType;
	    }



	   /**
	    * Joins name and body user id with a colon, e.g. name "welcome" and user "user1" give
	    * "welcome:user1"; unset values appear as "null".
	    */
	   public String getId() {
	        return getName()+":"+getBodyUserId();
	    }


	    // properties
	    /*
	     * Table of named properties.
	     */
	    protected Dictionary properties;

	    /**
	     * Creates the Hashtable on first use. Hashtable throws NullPointerException for a null
	     * name or value.
	     */
	    public void put(String name, Object value) {
	        if (properties == null)
	            properties = new Hashtable();
	        properties.put(name, value);
	    }

	    /**
	     * Returns null both when the name is absent and when no property was ever stored.
	     */
	    public Object get(String name) {
	        if (properties!=null)
	            return properties.get(name);
	        else
	            return null;
	    }

	    /**
	     * Does nothing if no property table exists yet.
	     */
	    public void remove(String name) {
	        if (properties!=null)
	            properties.remove(name);
	    }

	    /**
	     * Returns an empty enumeration when no table exists, so callers can iterate without a null
	     * check.
	     */
	    public Enumeration keys() {
	        if (properties!=null)
	            return properties.keys();
	        else
	            return (new Vector()).elements();
	    }


	    /**
	     * toString method: creates a String representation of this object
	     * @return String
	     */
	    public String toString() {
	        // Lists only name, body user id, body URL, contents, content type and the sent flag;
	        // recipients, sender and subject are not included.
	        StringBuffer sbfOut = new StringBuffer();
	        sbfOut.append("[EmailRequest@");
	        sbfOut.append(this.hashCode());
	        sbfOut.append(" ");
	        sbfOut.append("name=");
	        sbfOut.append(getName());
	        sbfOut.append(" bodyUserId=");
	        sbfOut.append(getBodyUserId());
	        sbfOut.append(" bodyURL=");
	        sbfOut.append(getBodyURL());
	        sbfOut.append(" mailContents=");
	        sbfOut.append(getMailContents());
	        sbfOut.append(" mailContentType=");
	        sbfOut.append(getMailContentType());
	        sbfOut.append(" sent=");
	        sbfOut.append(isSent());
	        sbfOut.append("]");
	        return sbfOut.toString();
	    }


	  /**
	   * Selects the recipient list in addRecipient and getRecipient; any value outside 0 to 3 is
	   * rejected by both.
	   */
	  public static final int to = 0;
	  public static final int cc = 1;
	  public static final int bcc = 2;
	  public static final int replyTo = 3;
}
