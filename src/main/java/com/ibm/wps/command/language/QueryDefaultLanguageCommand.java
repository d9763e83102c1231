/*
 * Finds the language descriptor for the portal's default locale. It runs
 * QueryLanguageDescriptorCommand with that locale and takes the single stub it returns. The stub
 * is held until reset clears it. A failure in the nested query, or a result count other than one,
 * ends in a command-failed exception.
 */
package com.ibm.wps.command.language;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.services.localizer.Localizer;

import java.util.List;
import java.util.Locale;

public class QueryDefaultLanguageCommand extends AbstractCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Null before a successful execute and again after reset.
     */
    private LanguageDescriptorStub iOutputStub = null;

    public boolean isReadyToCallExecute() {
        return true;
    }

    public void reset() {
        iOutputStub = null;
        super.reset();
    }

    public LanguageDescriptorStub getDefaultLanguage() {
        return iOutputStub;
    }

    public void execute() throws CommandException {
        try {
            Locale defaultLocale = Localizer.getDefault();
            QueryLanguageDescriptorCommand queryCmd = new QueryLanguageDescriptorCommand();
            queryCmd.setLocale(defaultLocale);
            // The nested command is executed directly; its isReadyToCallExecute always returns
            // true, so no readiness check is needed.
            queryCmd.execute();
            List list = queryCmd.getLanguageDescriptorList();
            // For a given locale the nested query yields zero or one stub, so this catches a
            // default locale with no registered language.
            if (list.size() != 1) {
                // exactly one descriptor is expected for the default locale
                throwCommandFailedException(FrameworkCommandMessages.QDLCNRL_1, new Object[] { "QueryDefaultLanguageCommand.execute()" });
            }
            iOutputStub = (LanguageDescriptorStub) list.get(0);
            commandStatus = 1;
        } catch (Exception ex) {
            // The size-check exception is also an Exception, so anything raised in the try block
            // reaches the caller as this QDLCNDL_2 failure wrapping the cause.
            throwCommandFailedException(FrameworkCommandMessages.QDLCNDL_2, new Object[] { "QueryDefaultLanguageCommand.execute()" }, ex);
        }
    }

}
