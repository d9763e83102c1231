/*
 * Carries one email's sender and recipient addresses, subject, body text, sent date, viewer URL,
 * folder name, message number and attachments, each set and read through plain accessors with no
 * checks. Attachments are kept in a Vector created on first use, by either the first
 * addAttachement call or getAttachements. Because of this, getAttachements never returns null and
 * gives an empty enumeration when nothing was added.
 */
package com.ibm.wps.portlets.wpsmail.beans;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * Holds data for each JavaMail Email message
 * 
 */
public class WpsMailMessage
{
    private String ivViewerURL = null;
    private String ivFrom = null;
    /**
     * Each address field holds a single string; this class does not parse or split several
     * recipients.
     */
    private String ivTo = null;
    private String ivCc = null;
    private String ivBcc = null;
    private String ivReplyTo = null;
    private String ivSubject = null;
    private String ivText = null;
    private Date ivSentDate = null;
    /**
     * Stays -1 until setMessageNumber is called.
     */
    private int ivMessageNumber = -1;
    /**
     * Null until addAttachement or getAttachements creates it.
     */
    private Vector ivAttachements = null;
    private String ivFolderName = null;

    
    public String getFrom()
    {
        return ivFrom;
    }

    public String getTo()
    {
        return ivTo;
    }
    public String getCc()
    {
        return ivCc;
    }
    public String getBcc()
    {
        return ivBcc;
    }
    public String getReplyTo()
    {
        return ivReplyTo;
    }
    
    public String getSubject()
    {
        return ivSubject;
    }

    public String getText()
    {
        return ivText;
    }

    public Date getSentDate()
    {
        return ivSentDate;
    }

    public String getViewerURL()
    {
        return ivViewerURL;
    }
    public String getFolderName()
    {
        return ivFolderName;
    }
    
    public int getMessageNumber()
    {
        return ivMessageNumber;
    }
    
    public void setFrom(String from)
    {
        ivFrom = from;
    }

    public void setTo(String to)
    {
        ivTo = to;
    }

    public void setReplyTo(String replyTo)
    {
        ivReplyTo = replyTo;
    }
    
    public void setCc(String cc)
    {
        ivCc = cc;
    }
    public void setBcc(String bcc)
    {
        ivBcc = bcc;
    }
    
    public void setSubject(String subject)
    {
        ivSubject = subject;
    }

    public void setSentDate(Date sentDate)
    {
        ivSentDate = sentDate;
    }

    public void setText(String text)
    {
        ivText = text;
    }
    public void setViewerURL(String viewerURL)
    {
        ivViewerURL = viewerURL;
    }

    public void setMessageNumber(int messageNumber)
    {
        ivMessageNumber = messageNumber;
    }
    
    public void setFolderName(String folderName)
    {
        ivFolderName = folderName;
    }

    public void addAttachement(WpsMailAttachement attachement)
    {
        // Initial capacity is 5; the Vector grows beyond that as more attachments are added.
        if (ivAttachements == null)
            ivAttachements = new Vector(5);
        ivAttachements.add(attachement);
    }
    public Enumeration getAttachements()
    {
        // Creating an empty Vector here lets callers loop over the result without a null check; a
        // later addAttachement then adds to this same Vector.
        if (ivAttachements == null)
            ivAttachements = new Vector(1);
        return ivAttachements.elements();
    }

  }
