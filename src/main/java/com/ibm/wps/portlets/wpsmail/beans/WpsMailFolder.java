/*
 * Holds a folder's name, a message count and an array of message beans; the count is stored on its
 * own and is not derived from the array.
 */
package com.ibm.wps.portlets.wpsmail.beans;

/**
 * 
 * Holds data for each JavaMail Folder
 * 
 */
public class WpsMailFolder
{
    private String ivFolderName = null;
    /**
     * Stays -1 until setMessageCount is called.
     */
    private int ivMessageCount = -1;
    WpsMailMessage[] ivMailMessages = null;


    public void setFolderName(String folderName)
    {
        ivFolderName = folderName;
    }

    public String getFolderName()
    {
        return ivFolderName;
    }
    public void setMessageCount(int messageCount)
    {
        ivMessageCount = messageCount;
    }

    public int getMessageCount()
    {
        return ivMessageCount;
    }

    public WpsMailMessage getMessage(int index)
    {
        WpsMailMessage mailMsg = null;
        // Any failure here, such as an index out of range or no array set yet, is swallowed and
        // null is returned, so callers must check for null.
        try {
            mailMsg = ivMailMessages[index];
        } catch (Exception e) {}
        
        return mailMsg;
    }

    public void setMessages(WpsMailMessage[] msgArray)
    {
        // Keeps the given array reference itself, so later changes to that array show through
        // getMessage.
        ivMailMessages= msgArray;
    }


}
