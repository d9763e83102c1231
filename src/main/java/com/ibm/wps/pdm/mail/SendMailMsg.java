package com.ibm.wps.pdm.mail;

import com.ibm.wps.pdm.PDMPortletEnvironment;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Holds one mail session for one SMTP host and sender. Each sendMessage call builds and sends a
 * single message, and any MessagingException is reported as false.
 */
public class SendMailMsg
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private Session session = null;
	private Transport transport = null;
	private InternetAddress returnAddress = null;
	private boolean errorState = false;

	private String mimeType = "text/plain";

	/**
	* SendMailMsg constructor starts a mail session.
	* 	
	*/
	public SendMailMsg(PDMPortletEnvironment ppe, String senderId, String smtpHost)
		throws MessagingException
	{

		// Setup session with SMTP host	
		Properties p = new Properties();
		p.setProperty("mail.smtp.host", smtpHost);
		// A new session is built from these properties with no authenticator, rather than the
		// shared default session.
		session = Session.getInstance(p, null);	
		transport = session.getTransport("smtp");
		// return address
		returnAddress = new InternetAddress(senderId);
	}
	
	public boolean getErrorState()
	{
		return errorState;
	}
	
	/**
	 * The charset applies only to the subject. The body is encoded with the current mimeType. Only
	 * MessagingException is caught, so other runtime exceptions reach the caller.
	 */
	public boolean sendMessage(String subject, String messageText, String[] addresses, String charset)
	{
		// New Message object
		MimeMessage msg = null;	
		
		try
		{	
			// Create message
			msg = new MimeMessage(session);
			// set the from field address
			msg.setFrom(returnAddress);
			// Set subject and character set
			msg.setSubject(subject, charset);
			// Set the send date
			msg.setSentDate(new java.util.Date());
			// Set target base URI in header
			msg.setHeader("Content-Base","http://nowhere");
			/*
			 * Create Multipart Object, set subtype to indicate
			 * Related mime content
			 */
			MimeMultipart mpart = new MimeMultipart();
			// The "related" subtype gives a multipart/related message. It has a single text part.
			mpart.setSubType("related");
			// Create a body part to contain the text
			MimeBodyPart body = new MimeBodyPart();		
			// Set as text content
			body.setContent(messageText, mimeType);
			// Add and set content
			mpart.addBodyPart(body);
			// Set the message content
			msg.setContent(mpart);
		}
		catch(MessagingException me)
		{			
			me.printStackTrace();
			return false;
		}

		try
		{
			// Get addressees ready
			InternetAddress[] recipients = new InternetAddress[addresses.length];
			for(int k = 0; k < addresses.length; k++ )
			{
				// A malformed address throws AddressException, a MessagingException. The method
				// then returns false and sends nothing, even if the other addresses are valid.
				recipients[k] = new InternetAddress(addresses[k]);
			}
			// Add recipients
			msg.setRecipients(Message.RecipientType.TO, recipients);
			// Now send the message
	        Transport.send(msg, recipients);
			
	        // Return success
	        return true;
		}
		catch(MessagingException me)
		{			
            me.printStackTrace();          
			return false;
		}
    }

	public String getMimeType()
	{
		return mimeType;
	}

	public void setMimeType(String value)
	{
		mimeType = value;
	}
}
