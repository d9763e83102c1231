/*
 * Gives UnknownCodecException text taken from the localized message catalog. getTitle formats the
 * FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2 message code with the inherited codec and mapper fields for
 * a chosen locale. getDescription, getMessage and toString are all built on getTitle. getMessage
 * fixes the locale to Messages.getDefaultLocale(), so the plain Throwable text does not follow the
 * caller's locale. The three printStackTrace overloads go to Messages instead of Throwable's own
 * printing. No text is cached, so every call formats the message again.
 */
package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * A {@link UnknownCodecException} extended to be Nls enabled.
 */
public final class NlsUnknownCodecException
    extends UnknownCodecException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * See superclass' constructor.
     */
    public NlsUnknownCodecException(ObjectID id, CodecMapper mapper)
    {
        // The id and mapper pass straight to the superclass; getTitle later reads the inherited
        // codec and mapper fields.
        super(id, mapper);
    }

    /** 
     * @see com.ibm.portal.Base#getTitle(Locale)
     */
    @Override
    public String getTitle(Locale currentLocale)
    {
        // The codec is handed over first and the mapper second. Swapping them changes which value
        // fills each position of the localized text.
        return Messages.getTitle(getMessageCode(),
                                 new Object[]{codec, mapper},
                                 currentLocale);
    }

    /** 
     * @see com.ibm.portal.Base#getDescription(Locale)
     */
    @Override
    public String getDescription(Locale currentLocale)
    {
        // There is no separate description text, so for any locale the description is identical to
        // the title.
        return getTitle(currentLocale);
    }

    /** 
     * @see com.ibm.portal.Base#getLocales()
     */
    @Override
    public ListModel getLocales()
    {
        return Messages.getLocales();
    }

    /** 
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage()
    {
        return getTitle(Messages.getDefaultLocale());
    }

    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Reports the base exception's class name, not this subclass's, with no space between the
        // colon and the message.
        return ("com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException:"
            + getMessage());
    }

    /** 
     * @see java.lang.Throwable#printStackTrace()
     */
    @Override
    public void printStackTrace()
    {
        Messages.printStackTrace(this);
    }

    /** 
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    @Override
    public void printStackTrace(PrintWriter s)
    {
        Messages.printStackTrace(this, s);
    }

    /** 
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    @Override
    public void printStackTrace(PrintStream s)
    {
        Messages.printStackTrace(this, s);
    }

    /**
     * The same code is returned for every instance; getTitle looks up the localized text by it.
     */
    public MessageCode getMessageCode()
    {
        return StateHandlingMessages.FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2;
    }
}
