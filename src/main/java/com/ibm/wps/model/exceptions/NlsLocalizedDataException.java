package com.ibm.wps.model.exceptions;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.util.ExceptionUtils;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * This class extends DataException with the ability to hold a reference
 * to a type that implements Localized.  The resulting object that 
 * implements Localized behaves like a NlsDataException without
 * presenting a new envelope around an old inner exception.
 */
public class NlsLocalizedDataException extends DataException
{
    /** 
     * serial version
     */
    private static final long serialVersionUID = 700L;
    protected final Localized localized;
    protected final Object[] args;
    /**
     * The title comes only from the wrapped Localized object. args are stored and handed back by
     * getMessageArguments but never used in the title.
     */
    public NlsLocalizedDataException(final Localized localized,final Object[] args, Throwable cause)
    {
        super(cause);
        this.localized=localized;
        this.args=args;
    }
    /**
     * Leaves the cause unset.
     */
    public NlsLocalizedDataException(final Localized localized,final Object[] args)
    {
        this.localized=localized;
        this.args=args;
    }

    /** 
     * returns null (unspecified) 
     */
    public String getDescription(Locale locale)
    {
        return null;
    }

    /** 
     * returns a ListModel the knows what Locales are supported through its iterator.  
     * The ListModel may also known additional localization related attributes.
     */
    public ListModel<Locale> getLocales()
    {
        return ExceptionUtils.getLocales();
    }

    public String getTitle(Locale locale)
    {
        // A null localized makes this method, getMessage and toString throw NullPointerException.
        return localized.getTitle(locale);
    }

    /**
     *  returns the title in the default locale
     */
    public String getMessage()
    {
        return getTitle(ExceptionUtils.getDefaultLocale());
    }
    public String toString()
    {
        return  "com.ibm.wps.model.exceptions.NlsDataException" +
            ":" + getMessage();
    }
    public void printStackTrace(){ExceptionUtils.printStackTrace(this);}
    public void printStackTrace(PrintWriter s){ExceptionUtils.printStackTrace(this,s);}
    public void printStackTrace(PrintStream s){ExceptionUtils.printStackTrace(this,s);}
    /**
     * Returns the stored array itself, not a copy.
     */
    public Object[] getMessageArguments(){return args;}
}
