package com.ibm.wps.services.mail;

import com.ibm.wps.services.Service;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;

/**
 * This service provides access to mail functionality. Mail APIs are based on
 * the Java Mail APIs.
 */
public abstract class MailService extends Service {

	/**
	 * Sends a mail built from the given addresses, subject and body.
	 * 
	 * @param from
	 * @param to
	 * @param cc
	 * @param bcc
	 * @param subject
	 * @param body
	 */
	abstract public void sendMail(String from, String[] to, String[] cc, String[] bcc, String subject,
			StringBuffer body);

	/**
	 * Allows access to the <code>Session</code> used to send e-mails
	 * <p>
	 * Note. This is the method that is called by
	 * {@link com.ibm.wps.services.mail.Mail#getMailSession()}.
	 * 
	 * @return <code>javax.mail.Session</code> object
	 */
	abstract public Session getMailSession();

	/**
	 * Sends a <code>Message</code> over a <code>Session</code>
	 * configured with the parameters of the <code>MailService</code>.
	 * <p>
	 * Note. This is the method that is called by
	 * {@link com.ibm.wps.services.mail.Mail#sendMail(javax.mail.Message)}.
	 * 
	 * @exception javax.mail.MessagingException
	 *                
	 */
	abstract public void sendMail(Message message) throws MessagingException;
}
