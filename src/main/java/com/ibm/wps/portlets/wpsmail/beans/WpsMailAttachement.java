/*
 * Plain holder for one mail attachment's content, content type, file name, location and part
 * number, filled through setters and read back through getters. Only getContent checks its field:
 * it throws MessagingException while no content has been set.
 */
package com.ibm.wps.portlets.wpsmail.beans;

import javax.mail.MessagingException;

/**
 * 
 * Holds data for each JavaMail attachment
 * 
 */
public class WpsMailAttachement
{
    String ivContent = null;
    String ivContentType = null;
    String ivFileName = null;
    /**
     * Location starts as an empty string rather than null, so getLocation returns "" until
     * setLocation is called.
     */
    String ivLocation = "";
    /**
     * Stays -1 until setPartNumer is called.
     */
    int ivPartNumber = -1;

    public void setContent(String content)
    {
        ivContent = content;
    }
    
    public String getContent()throws MessagingException
    {
        if (ivContent == null)
            throw new MessagingException("Content For this Attachement not set");
        return ivContent;
    }
    
    public void setContentType(String contentType)
    {
        ivContentType = contentType;
    }
    public String getContentType()
    {
        return ivContentType;
    }
    public void setFileName(String filename)
    {
        ivFileName = filename;
    }
    public String getFileName()
    {
        return ivFileName;
    }
    public void setLocation(String location)
    {
        ivLocation = location;
    }
    
    public String getLocation()
    {
        return ivLocation;
    }
    public void setPartNumer(int partnumber)
    {
        ivPartNumber = partnumber;
    }
    public int getPartNumber()
    {
        return ivPartNumber;
    }

    
}
