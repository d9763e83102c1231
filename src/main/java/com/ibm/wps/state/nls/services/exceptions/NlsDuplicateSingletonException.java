/*
 * Reports that a singleton name was already bound in a JNDI naming context, wrapping the
 * NameAlreadyBoundException together with the name and the Context in DuplicateSingletonException.
 * Its text comes from Messages under StateHandlingMessages.FWST_STATE_0, and the class is final,
 * so no subclass can replace that code. getMessage, getTitle and getDescription all yield the same
 * lookup with no arguments, the first in the default locale. The three stack-trace overloads
 * delegate to Messages.
 */
package com.ibm.wps.state.nls.services.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.services.state.exceptions.DuplicateSingletonException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;

/** Internationalized version of DuplicateSingletonException. */
public final class NlsDuplicateSingletonException extends DuplicateSingletonException {

    /**
     * The parent receives the name, the context and the cause; none of them is read back by the
     * methods here.
     */
    public NlsDuplicateSingletonException(String name, Context ctx, NameAlreadyBoundException cause) {
        super(name, ctx, cause);
    }

    public String getTitle(Locale preferedLocale) {
        // The empty argument array means the duplicate name does not appear in the text; only the
        // code and locale decide it.
        return Messages.getTitle(this.getMessageCode(), new Object[] {}, preferedLocale);
    }

    public String getDescription(Locale preferedLocale) {
        return getTitle(preferedLocale);
    }

    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        return getTitle(Messages.getDefaultLocale());
    }

    /**
     * @see java.lang.Throwable#toString()
     */
    public String toString() {
        // Prints com.ibm.wps.services.state.exceptions.DuplicateSingletonException, then ": " and
        // the default-locale message, hiding the Nls class name.
        return DuplicateSingletonException.class.getName() + ": " + getMessage();
    }

    /**
     * @see java.lang.Throwable#printStackTrace()
     */
    public void printStackTrace() {
        // Throwable's printing is replaced by Messages, here and in the writer and stream
        // overloads.
        Messages.printStackTrace(this);
    }

    /**
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    public void printStackTrace(PrintWriter s) {
        Messages.printStackTrace(this, s);
    }

    /**
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    public void printStackTrace(PrintStream s) {
        Messages.printStackTrace(this, s);
    }

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
	//Get message code
	public MessageCode getMessageCode() {
		// A general state code, not one specific to duplicates.
		return StateHandlingMessages.FWST_STATE_0;
	}
}
