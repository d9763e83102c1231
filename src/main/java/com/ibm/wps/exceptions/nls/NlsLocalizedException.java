package com.ibm.wps.exceptions.nls;

import com.ibm.portal.ListModel;
import com.ibm.portal.exceptions.LocalizedException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Subclass of com.ibm.portal.exceptions.LocalizedException to make use of the NLS architecture.
 */
public class
        NlsLocalizedException
        extends LocalizedException
{
    /**
     * Checked exception whose title comes from a MessageCode and its arguments, formatted per
     * locale when asked for.
     */
    private static final String COPYRIGHT="Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"  
                                          +" (C) Copyright Example Vendor 2001, 2009 - All Rights reserved."               
                                          +" US Government Users Restricted Rights - Use, duplication or disclosure restricted"          
                                          +" by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The message code which identifies the nlsCatalog and messageID
     */
    protected final MessageCode msgCode;

    /**
     *The NlsMessage arguments.
     */
    protected final Object[] msgArgs;

    /**
     * Constructs a new NlsLocalizedException with message arguments and an attached exception.
     * 
     **/
    public NlsLocalizedException(final MessageCode msgCode, final Object[] msgArgs, final Throwable exception)
    {
        // The attached exception becomes the cause through LocalizedException. msgArgs may be null
        // and is then passed to formatMessage unchanged.
        super(exception);
        this.msgCode=msgCode;
        this.msgArgs=msgArgs;
    }
    
    /**
     * Constructs a new NlsLocalizedException with message arguments.
     * 
     **/
    public NlsLocalizedException(final MessageCode msgCode, final Object[] msgArgs)
    {
        // No cause is attached, so only the message code and arguments describe the failure.
        this.msgCode=msgCode;
        this.msgArgs=msgArgs;
    }
    
    /**
     * Constructs a new NlsLocalizedException with an attached exception.
     * 
     **/
    public NlsLocalizedException(final MessageCode msgCode, Throwable e)
    {
        super(e);
        this.msgCode=msgCode;
        // Without arguments msgArgs stays null, so getMessageArguments returns null for instances
        // built this way.
        this.msgArgs=null;
    }
    
    /**
     * Constructs a new NlsLocalizedException.
     * 
     **/
    public NlsLocalizedException(final MessageCode msgCode)
    {
        this.msgCode=msgCode;
        this.msgArgs=null;
    }

    /**
     * Gets a description of the exception.
     * This exception has no description, so <code>null</code> is always returned.
     *
     * @param locale
     * The locale of the description to retrieve.
     *
     * @return Always <code>null</code>.
     *
     **/

    public final String
    getDescription(final Locale locale)
    {
        // Final, so subclasses cannot supply a description; callers only ever get the title.
        return null;
    }

    /**
     * Gets the set of locales for which objects of this class have titles and descriptions.
     * 
     * @return
     *     The set of available locales.
     *
     **/
    public final ListModel
    getLocales()
    {
        // Every instance reports the same locales. They come from ExceptionUtils, not from
        // msgCode.
        return (ExceptionUtils.getLocales());
    }

    /**
     * Gets a short title of the exception in the specified locale.
     *
     * @param locale
     * The locale of the title to retrieve.
     *
     * @return The title of the exception corresponding to the specified locale.
     *
     **/

    public final String
    getTitle(final Locale locale)
    {
    	// The title is formatted anew on each call, so the elements of msgArgs are read at that
    	// moment. A null msgCode makes this, getMessage and toString throw NullPointerException.
    	return msgCode.formatMessage(locale, msgArgs);
    }

    /**
     * Gets the title of the exception in the default locale.
     *
     * @return The title of the exception in the default locale.
     *
     **/

    public final String
    getMessage()
    {
        // Uses the default locale from ExceptionUtils. Final, so toString and every reader of
        // getMessage see this localized title.
        return (getTitle(ExceptionUtils.getDefaultLocale()));
    }

    /**
     * Get a string representation of this exception in the format used by the java.lang.Throwable
     * interface.
     *
     * @return A string representing the exception.
     *
     **/

    public String
    toString()
    {
        // Uses the runtime class name, so subclasses print their own name followed by the
        // localized message.
        return (this.getClass().getName() + ": " + this.getMessage());
    }


    /**
     * All three printStackTrace overloads go through ExceptionUtils, so the trace format is the
     * same for every target.
     */
    public void
    printStackTrace()
    {
        ExceptionUtils.printStackTrace(this);
    }


    public void
    printStackTrace(PrintWriter writer)
    {
        ExceptionUtils.printStackTrace(this, writer);
    }


    public void
    printStackTrace(PrintStream stream)
    {
        ExceptionUtils.printStackTrace(this, stream);
    }
    

    //
    // NlsLocalizedException specific methods
    //

    /**
     * Returns the message arguments passed to this exception during construction.
     * 
     * 
     * @return The message arguments passed to this exception during construction.
     */
    public final Object[] getMessageArguments ()
    {
        // This is the array given to the constructor itself, not a copy; changing its elements
        // changes titles formatted later.
        return msgArgs;
    }

    /**
     * Returns the MessageCode this exception was constructed with.
     * 
     * 
     * @return The MessageCode this exception was constructed with.
     */
    public final MessageCode getMessageCode()
    {
        return msgCode;
    }
}
