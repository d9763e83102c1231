/*
 * Serializable settings bean for the mail portlet: mail and SMTP hosts, user, protocol, JSP base
 * directory, two URLs, markup type and paging values. Each field is read and written through a
 * plain getter and setter with no checks, so any value, including null or a negative number, is
 * stored exactly as given.
 */
package com.ibm.wps.portlets.wpsmail.beans;

import java.io.Serializable;

/**
 * 
 * Holds data Mail Portlet Data
 * 
 */
public class WpsMailPortletData implements Serializable
{

    private String ivHost = null;
    private String ivSMTPHost = null;
    private String ivUser = null;
    private String ivJspBaseDirectory = null;
    /**
     * Protocol defaults to "pop3" unless setProtocol replaces it.
     */
    private String ivProtocol = "pop3";  
    private String ivBaseURL = null;  
    private String ivMaxURL = null;  
    /**
     * -1 means no markup has been chosen yet; HTML_MARKUP and WML_MARKUP are the codes defined for
     * it, but setMarkup does not enforce them.
     */
    private int ivMarkup = -1;
    /**
     * Defaults to five messages per page; setMsgsPerPage accepts zero or negative values
     * unchecked.
     */
    private int ivMsgsPerPage = 5;
    /**
     * Stays -1 until setPageNum is called.
     */
    private int ivPageNum = -1; 
    
    /**
     * Markup codes meant for setMarkup and getMarkup.
     */
    public static final int HTML_MARKUP = 1;
    public static final int WML_MARKUP = 2;
 
    public WpsMailPortletData()
    {
    }


    public String getHost()
    {
        return ivHost;
    }

    public String getSMTPHost()
    {
        return ivSMTPHost;
    }

    public String getUser()
    {
        return ivUser;
    }
    public String getJspBaseDirectory()
    {
        return ivJspBaseDirectory;
    }
    
    public String getBaseURL()
    {
        return ivBaseURL;
    }

    public String getMaxURL()
    {
        return ivMaxURL;
    }
    
    public int getMarkup()
    {
        return ivMarkup;
    }

    public String getProtocol()
    {
        return ivProtocol;
    }

    public int getMsgsPerPage()
    {
        return ivMsgsPerPage;
    }
    
    public int getPageNum()
    {
            return ivPageNum;
    }

   public void setHost(String host)
    {
        ivHost = host;
    }

    public void setSMTPHost(String host)
    {
        ivSMTPHost = host;
    }

    public void setUser(String userName)
    {
        ivUser = userName;
    }

    public void setJspBaseDirectory(String jspBaseDirectory)
    {
        ivJspBaseDirectory = jspBaseDirectory;
    }
    public void setBaseURL(String baseURL)
    {
        ivBaseURL = baseURL;
    }
    public void setMaxURL(String maxURL)
    {
        ivMaxURL = maxURL;
    }

    public void setMarkup(int markup)
    {
        ivMarkup = markup;
    }

    public void setProtocol(String protocol)
    {
        ivProtocol = protocol;
    }

    public void setMsgsPerPage(int msgsperpage)
    {
        ivMsgsPerPage = msgsperpage;
    }

    public void setPageNum(int pageNum)
    {
        ivPageNum = pageNum;
    }

}
