package com.ibm.wps.services.mail;

import com.ibm.wps.services.ServiceManager;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;

/**
 *
 * This class is used to send email using the configured mail service
 *
 */

public class Mail
{

  /**
   * Resolved once, when Mail is first initialized. All static methods below delegate to this
   * single instance, and because the field is final, a service registered later is never seen.
   */
  private static final MailService pService =
    (MailService) ServiceManager.getService(MailService.class);

  /**
   * Send mail using messaging services
   *
   * @param from - sender's email address
   * @param to - array of recipient's email address
   * @param cc - array of carbon copy address recipient
   * @param bcc - array of carbon blind copy address
   * @param subject - mail subject
   * @param body - mail body content
   **/
  public static void sendMail(String from, String[] to, String[] cc,
                              String[] bcc, String subject, StringBuffer body)
  {
    // Addresses, subject and body pass through unchanged; the service builds the message.
    pService.sendMail(from, to, cc, bcc, subject, body);
  }

  /**
   * Returns the <code>Session</code> used to send e-mail.
   *
   * @return returns a <code>javax.mail.Session</code> object.
   */
  public static Session getMailSession ()
  {
    return pService.getMailSession();
  }

  /**
   * Sends a <code>Message</code> over a <code>Session</code>
   * configured with the parameters of the <code>MailService</code>.
   * The message must be constructed correctly, including e-mail addresses
   * and the actual content.
   */
  public static void sendMail (Message message)
    throws MessagingException
  {
    // The caller must build the complete message, including addresses and content.
    pService.sendMail(message);
  }
}
