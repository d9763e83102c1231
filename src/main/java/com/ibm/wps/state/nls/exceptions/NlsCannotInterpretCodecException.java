package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.exceptions.CannotDecodeStateFromStringException;
import com.ibm.portal.state.exceptions.CannotInterpretCodecException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.inputmediators.exceptions.CannotDecodeCodecException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This exception indicates that the Codec information of a structured reference could not be interpreted and hence its internalized
 * representation could not be decoded from a string representation.
 * 
 * @see com.ibm.portal.state.exceptions.CannotInterpretCodecException
 */
public final class NlsCannotInterpretCodecException extends CannotInterpretCodecException {

    private static final String COPYRIGHT =
     "Licensed Materials - Property of Example Vendor, "
    +"(C) Copyright Example Vendor - All Rights reserved.";


    /**
     * Creates a new CannotInterpretCodecException.
     * 
     * @param request current HTTP servlet request
     * @param inputMediator the input mediator involved
     * @param nestedException the original exception
     */
    public NlsCannotInterpretCodecException(HttpServletRequest request, InputMediator inputMediator, CannotDecodeCodecException nestedException) {
        // Location and name are read from the nested exception, which is also kept as the cause,
        // so it must be non-null.
        this(nestedException.getLocation(), nestedException.getName(), request, inputMediator, nestedException);
    }

    /**
     * Creates a new CannotInterpretCodecException.
     * 
     * @param location the location of the unresolved reference or <code>null</code>
     * @param name the name of the reference causing the problem or <code>null</code>
     * @param request current HTTP servlet request
     * @param inputMediator the input mediator involved
     */
    public NlsCannotInterpretCodecException(CannotDecodeStateFromStringException.Location location, String name, HttpServletRequest request, InputMediator inputMediator) {
        // This form carries no nested exception.
        super(location, name, request, inputMediator);
    }

    /**
     * Creates a new CannotInterpretCodecException.
     * 
     * @param location the location of the unresolved reference or <code>null</code>
     * @param name the name of the reference causing the problem or <code>null</code>
     * @param request current HTTP servlet request
     * @param inputMediator the input mediator involved
     * @param nestedException the original exception
     */
    public NlsCannotInterpretCodecException(CannotDecodeStateFromStringException.Location location, String name, HttpServletRequest request, InputMediator inputMediator, Exception nestedException) {
        super(location, name, request, inputMediator, nestedException);
    }

    /**
     * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        // Inserts are codec, mediator, request. The mediator appears as its class plus "@" plus
        // its decimal hash code, e.g. "class a.B@12345", so getTitle needs a non-null mediator.
        return Messages.getTitle(getMessageCode(), new Object[] { getCodec(), mediator.getClass() + "@" + mediator.hashCode(), request }, locale);
    }

    /**
     * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        // Same code and insert order as the title. Here the mediator object itself is the second
        // insert, so its own toString is shown and a null mediator is passed through as is.
        return Messages.getTitle(getMessageCode(), new Object[] { getCodec(), mediator, request }, locale);
    }

    /**
     * @see com.ibm.portal.Localized#getLocales()
     */
    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        // Unlike its sibling exceptions, the message is built from the description rather than the
        // title, so it shows the mediator's toString in the default locale.
        return this.getDescription(Messages.getDefaultLocale());
    }

    public String toString() {
        // A space follows the colon here, unlike most sibling exceptions.
        return "com.ibm.portal.state.exceptions.CannotInterpretCodecException: " 
                + this.getMessage();
    }

    public void printStackTrace() {
        // All three overloads hand the trace to Messages.
        Messages.printStackTrace(this);
    }

    public void printStackTrace(PrintWriter writer) {
        Messages.printStackTrace(this, writer);
    }

    public void printStackTrace(PrintStream stream) {
        Messages.printStackTrace(this, stream);
    }

    public MessageCode getMessageCode() {
        return StateHandlingMessages.FWST_CANNOT_INTERPRET_CODEC_3;
    }

}
