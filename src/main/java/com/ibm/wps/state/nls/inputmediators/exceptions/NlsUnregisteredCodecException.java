/*
 * Gives UnregisteredCodecException text taken from the localized message catalog. getTitle formats
 * a fixed message code with the inherited codec and mapper fields for a chosen locale.
 * getDescription and getMessage reuse it, and getMessage always uses Messages.getDefaultLocale().
 * toString prefixes the runtime class name. All stack trace printing is delegated to Messages, and
 * no formatted text is kept between calls.
 */
package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.inputmediators.exceptions.UnregisteredCodecException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * An {@link UnregisteredCodecException} extended to be Nls enabled.
 */
public final class NlsUnregisteredCodecException
    extends UnregisteredCodecException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * See superclass' constructor.
     */
    public NlsUnregisteredCodecException(
        ObjectID id,
        CodecMapper mapper,
        UnknownCodecException unknown)
    {
        // The wrapped UnknownCodecException passes to the superclass. getTitle does not read it
        // and uses only the codec and mapper fields.
        super(id, mapper, unknown);
    }

    /** 
     * @see com.ibm.portal.Base#getTitle(Locale)
     */
    @Override
    public String getTitle(Locale currentLocale)
    {
        // Codec first, mapper second; this order decides which value each position of the
        // localized text receives.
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
        // Description and title are the same string for the same locale.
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

        // getClass() gives the runtime class, so this prints the Nls subclass name followed by a
        // colon and a space, unlike the fixed base class names used in the other classes here.
        return (
            this.getClass().getName()
                + ": "
                + getMessage()
                );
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
     * Returns the same code as NlsUnknownCodecException, so both exceptions render identical text
     * for the same codec and mapper.
     */
    public MessageCode getMessageCode()
    {
        return StateHandlingMessages.FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2;
    }
}
