package com.ibm.portal.app.service.backup;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Locale;

/**
 * Extends Exception directly rather than ComponentException, so a catch of ComponentException
 * never catches it. Localized texts come only from the delegate.
 */
public class BackupServiceException extends Exception implements Localized
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    static final long serialVersionUID = 1292008501364545276L;
    
    /**
     * Localized texts describing this exception; may be null.
     */
    private Localized localized = null;

    /**
     * Public here, unlike the protected no-argument constructor of ComponentException.
     */
    public BackupServiceException()
    {
        super();
    }

    public BackupServiceException(Throwable thrw)
    {
        super(thrw);
    }
    
    /**
     * Without this constructor, or with a null delegate, getDescription, getLocales and getTitle
     * all return null.
     */
    public BackupServiceException(Throwable thrw, Localized localized)
    {
        super(thrw);

        this.localized = localized;
    }

    /**
     * Return a description for the Exception to be shown to the user
     * @param target defines which language to get
     * @return returns the description, null if not available
     */
    public String getDescription(Locale target)
    {
        String result = null;
        if(this.localized != null) {
            result = this.localized.getDescription(target);
        }
        return result;
    }
    
    /**
     * @return available languages, null if not available
     */
    public ListModel getLocales()
    {
        ListModel result = null;
        if(this.localized != null) {
            result = this.localized.getLocales();
        }
        return result;
    }
    
    /**
     * Return a short name of the Exception type
     * @param target defines which language to get
     * @return returns the title, null if not available
     */
    public String getTitle(Locale target)
    {
        String result = null;
        if(this.localized != null) {
            result = this.localized.getTitle(target);
        }
        return result;
    }
}
