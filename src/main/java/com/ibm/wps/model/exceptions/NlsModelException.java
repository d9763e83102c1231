package com.ibm.wps.model.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * This class extends ModelException with the ability to format the error
 * message. The title is formatted by the message code with the given
 * arguments.
 */
public class NlsModelException extends ModelException implements MessageRef
{
    protected final MessageCode msgCode;
    protected final Object args[];

    /**
     * A bare null as the second argument does not compile, because it matches both the Object[]
     * and the Throwable constructor. Cast it to pick one.
     */
    public NlsModelException (final MessageCode code,final Object[] args, Throwable cause)
    {
        super(cause);
        msgCode=code;
        this.args=args;
    }
    public NlsModelException (final MessageCode code,final Object[] args)
    {
        // Leaves the cause unset.
        msgCode=code;
        this.args=args;
    }
    public NlsModelException (final MessageCode code, Throwable cause)
    {
        super(cause);
        msgCode=code;
        // No arguments are kept, so the message code is formatted with null.
        args=null;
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
        // This is formatted on every call, so getMessage and toString repeat the work and reflect
        // any change made to the args array.
        return msgCode.formatMessage(locale, args);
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
        return  "com.ibm.wps.model.exceptions.NlsModelException" +
            ":" + getMessage();
    }
    public void printStackTrace(){ExceptionUtils.printStackTrace(this);}
    public void printStackTrace(PrintWriter s){ExceptionUtils.printStackTrace(this,s);}
    public void printStackTrace(PrintStream s){ExceptionUtils.printStackTrace(this,s);}
    /**
     * Returns the stored array itself, not a copy.
     */
    public Object[] getMessageArguments(){return args;}
    public MessageCode getMessageCode(){return msgCode;}
}
