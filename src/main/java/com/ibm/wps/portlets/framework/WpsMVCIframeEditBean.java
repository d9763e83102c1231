package com.ibm.wps.portlets.framework;

import java.util.Locale;

/** 
 * <pre>
 * The edit java bean for the MVC iframe portlet
 * </pre>
 */
public class WpsMVCIframeEditBean extends WpsAbstractNlsBean
{
    private static final String COPYRIGHT =
        "@copyright module";
    /**
     * String fields start as "" so the edit form shows blanks rather than null. locale stays null
     * until it is set or read through getLocale.
     */
    protected String serverName = "";
    protected String userName = "";
    protected String password = "";
    protected String urlString = "";
    protected String cancelURI = "";
    protected String saveURI = "";
    protected String height = "";
    protected String width = "";
    protected String scrolling = "";
    protected String authMethod = "";
    protected Locale locale = null;

    /**
     * Retrieve the server name
     * @return String containing the server name
     */
    public String getServerName()
    {
        return serverName;
    }

    /**
     * Retrieve the user name
     * @return String containing the user name
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * Retrieve the password
     * @return String containing the password
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * Set the server name
     * @param newServerName String containing the server name
     */
    public void setServerName(String newServerName)
    {
        serverName = newServerName;
    }

    /**
     * Set the user name
     * @param newUserName String containing the user name
     */
    public void setUserName(String newUserName)
    {
        userName = newUserName;
    }

    /**
     * Set the password
     * @param newPassword String containing the password
     */
    public void setPassword(String newPassword)
    {
        password = newPassword;
    }
    
    /**
     * Get the URL String
     * @return String containg the URL
     */
    public String getUrlString()
    {
        return urlString;
    }

    /**
     * Set the URL String
     * @param s String containing the URL
     */
    public void setUrlString(String s)
    {
        urlString = s;
    }

    /**
     * Get the locale set for the edit mode
     * @return Locale containing the locale for NLS
     */
    public Locale getLocale()
    {
        // The JVM default is stored on first read and kept from then on.
        if ( locale == null) 
            locale = Locale.getDefault();
        return locale;
    }

    /**
     * Set the locale for editing messages
     * @param pLocale Locale containing the locale to set
     */
    public void setLocale(Locale pLocale)
    {
        locale = pLocale;
    }

    /**
     * Get the server caption NLS text
     * @return String containing server caption text
     */
    public String getServerCaption()
    { 
        // This passes the locale field itself, not getLocale(). When it is null, getMessage uses
        // the JVM default without storing it. A missing key returns a "Key ... not found" text
        // instead of throwing.
        return getMessage("serverCaption", locale);
     }        

    /**
     * Get the user name caption NLS text
     * @return String containing the user name caption text
     */
    public String getUserNameCaption()
    {
         return getMessage("userNameCaption", locale);
     } 

    /**
     * Get the password caption NLS text
     * @return String containing the password caption
     */
    public String getPasswordCaption()
    {
         return getMessage("passwordCaption", locale);
     } 

    /**
     * Get the save button NLS text
     * @return String containing the save button name
     */
    public String getSaveButton()
    {
         return getMessage("saveButton", locale);
     } 
     
    /**
     * Get the cancel button NLS text
     * @return String containing the cancel button name
     */
    public String getCancelButton()
    {
         return getMessage("cancelButton", locale);
     } 
     
    /**
     * Get the update all button NLS text
     * @return String containing the update all button name
     */
    public String getUpdateAllButton()
    {
         return getMessage("updateAllButton", locale);
     } 
     
    /**
     * Get the save URI  
     * @return String containing the save URI 
     */
    public String getSaveURI()
    {
        return saveURI;
    }

    /**
     * Set the save URI
     * @param s String containing the save URI
     */
    public void setSaveURI(String s)
    {
        saveURI = s;
    }

    /**
     * Get the cancel URI 
     * @return String containing the cancel URI 
     */
    public String getCancelURI()
    {
        return cancelURI;
    }

    /**
     * Set the cancel URI
     * @param s String containing the cancel URI
     */
    public void setCancelURI(String s)
    {
        cancelURI = s;
    }
    
    /**
     * Set the height 
     * @param s String containing the height
     */
    public void setHeight( String s)
    {
        height = s;
    }
  
    /**
     * Get the height 
     * @return String containing the height
     */
    public String getHeight()
    {
        return height;
    }

    /**
     * Set the width
     * @param s String containing the width
     */
    public void setWidth(String s)
    {
        width = s;
    }

    /**
     * Get the width 
     * @return String containing the width
    */
    public String getWidth()
    {
         return width;
    }
    /**
     * Set the scroll type
     * @param s String containing the scroll name value
     */
    public void setScrolling(String s)
    {
        scrolling = s;
    }

    /**
     * Get the scrolling value
     * @return String containing the scrolling value
     */
    public String getScrolling()
    {
        return scrolling;
    }
    /**
     * Set the authentication type
     * @param s String containing the authentication type
     */
    public void setAuthMethod(String s)
    {
        authMethod = s;
    }
    /**
     * Get the authentication type
     * @return String containing the authentication type
     */
    public String getAuthMethod()
    {
        return authMethod;
    }

  /**
    * Set base resource bundle name
    */
    public void setBaseNlsName(){        
        // This runs from the WpsAbstractNlsBean constructor, before this class's field
        // initializers. It must therefore touch only the inherited ivBaseNlsName. Every caption
        // getter reads from this bundle.
        ivBaseNlsName = "com.ibm.wps.portlets.framework.wpsportlets"; 
    }
}
