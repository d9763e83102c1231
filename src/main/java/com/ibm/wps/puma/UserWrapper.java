package com.ibm.wps.puma;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.LanguageList;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * A page-level bean around a User, together with the flags that control how the add or edit page
 * is shown.
 */
public class UserWrapper
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger logger = LogManager.getLogManager().getLogger(UserWrapper.class);

    /**
     * This stays null when the default constructor is used. getAttributeNotNull then returns ""
     * for every name.
     */
    User userBean;

    /**
     * the flag  addAction is true, then this page is used from the add functionality
     */
    private boolean addAction = false;

    private boolean selfcare = false;

    private boolean passwordChanged = false;
    
    private String pageTitle = "";
    
    /**
     * contructs a user wrapper instance
     */
    public UserWrapper(User user)
    {
        boolean tracing = logger.isLogging(110);
        if (tracing)
            logger.entry(110, "UserWrapper", user);

        userBean = user;

        if (tracing)
            logger.exit(110, "UserWrapper");
    }
    
    public UserWrapper()
    {
        boolean tracing = logger.isLogging(110);
        if (tracing)
            logger.entry(110, "UserWrapper", "default");

        // No user is attached, so attribute reads fall through to the catch block and yield "".
        userBean = null;

        if (tracing)
            logger.exit(110, "UserWrapper", "default");
    }
    
    /**
     * returns the trimmed attribute value by calling userBean.get(), or "" if it is missing
     */

    public String getAttributeNotNull (String name)
    {
        boolean tracing = logger.isLogging(110);
        if (tracing)
            logger.entry(110, "getAttributeNotNull", name);

        try
        {

            // retrieve the attribute value
            Object attrib = userBean.get(name);
            if (tracing)
            {
                logger.text(110, "getAttributeNotNull", "Attribute " + name + " Value " + attrib);
            }
            if (attrib == null)
            {
                return "";
            }

            // This covers a toString implementation that returns null, so the result is still
            // never null.
            if (attrib.toString() == null)
            {
                return "";
            }

            //we have a valid String as objectValue now
            String value = attrib.toString();

            //trace it
            if (tracing)
                logger.text(110, "getAttributeNotNull", "Attribute Name= " + name + " Value: " + value);

            if (tracing)
                logger.exit(110, "getAttributeNotNull", value);

            // The trim turns a value such as " Smith " into "Smith", and a blank value into "".
            // The trace above logs the untrimmed value.
            return value.trim();

        }
        catch (Throwable e)
        {
            // Any failure, including a NullPointerException from a null userBean, ends in ""
            // rather than an exception, so callers can always display the result.
            if (tracing)
                logger.exit(110, "getAttributeNotNull", e);

            return "";
        }

    }

    public boolean isAddAction()
    {
        return addAction;
    }

    public void setAddAction(boolean b)
    {
        addAction = b;
    }

    public boolean isSelfcare()
    {
        return selfcare;
    }

    public void setSelfcare(boolean b)
    {
        selfcare = b;
    }
    
    /**
     * Return the pageTitle.
     * @return String
     */
    public String getPageTitle()
    {
        return pageTitle;
    }

    /**
     * Set the pageTitle.
     * @param pageTitle The pageTitle to set
     */
    public void setPageTitle(String pageTitle)
    {
        this.pageTitle = pageTitle;
    }

    /**
     * Returns the passwordChanged.
     * @return boolean
     */
    public boolean isPasswordChanged()
    {
        return passwordChanged;
    }

    /**
     * Sets the passwordChanged.
     * @param passwordChanged The passwordChanged to set
     */
    public void setPasswordChanged(boolean passwordChanged)
    {
        this.passwordChanged = passwordChanged;
    }

    /**
     * Returns the request parameter of the focus field.
     * @return String
     */
    public String getFocusField()
    {
        // In the add flow the uid field comes first and gets the focus. When editing, the focus
        // goes to the given name field.
        if (addAction) // this is before the user created
        {
            return "wps.uid";
        }
        else // this is after the user created
        {
            return "wps.givenName";
        }
    }
    /**
     * This method returns the list of languages supported by this portal.
     *
     * @return The languages of this portal, or null if they cannot be read.
     */
    public LanguageList getAllLanguagesSupportedByPortal(HttpServletRequest request)
    {
        boolean tracing = logger.isLogging(110);
        if (tracing)
          logger.entry(110, "getAllLanguagesSupportedByPortal");

        LanguageList portalLanguagesList = null;
        // On a ModelException the failure is logged at level 112 whether or not tracing is on, and
        // null is returned.
        try {
            ModelUtil modelUtil = ModelUtil.from(request);
            // get the languages of the portal
            portalLanguagesList = modelUtil.getLanguageList();
        } catch (ModelException me) {
            logger.text(112, "getAllLanguagesSupportedByPortal", "getLanguageList() failed", me);
        }
        return portalLanguagesList;
    }

    /**
     * This method returns the locale of the current request.
     *
     * @return the current running Locale.
     */
    public Locale getCurrentLocale(HttpServletRequest request)
    {
        boolean tracing = logger.isLogging(110);
        if (tracing)
          logger.entry(110, "getCurrentLocale", request);

        // The locale is the one held by the RunData attached to this request.
        RunData runData = RunData.from(request);
        Locale locale = runData.getLocale();

        if (tracing)
          logger.exit(110, "getCurrentLocale", locale);

        return locale;
    }

    /**
     * implements overwrite toString() Function - for debugging only
     */
    public String toString()
    {
        // 255 is only the starting capacity, and the buffer grows as needed. The output also
        // includes userBean's own toString.
        StringBuffer buf = new StringBuffer(255);
        buf.append("addAction=").append(addAction).append("\n");
        buf.append("isSelfCare=").append(selfcare).append("\n");
        buf.append("pageTitle=").append(pageTitle).append("\n");
        buf.append("passwordchanged=").append(passwordChanged).append("\n");
        buf.append("user=").append(userBean).append("\n");
        
        return buf.toString();
    }
}
