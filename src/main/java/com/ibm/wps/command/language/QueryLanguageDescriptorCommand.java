/*
 * Queries the LanguageRegistry and wraps each found LanguageDescriptor in a
 * LanguageDescriptorStub. Without a locale it returns stubs for all registry entries. With a
 * locale it returns the single matching entry, or an empty list when none matches. Callers set the
 * locale, call execute, then read getLanguageDescriptorList.
 */
package com.ibm.wps.command.language;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.services.registry.LanguageRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class QueryLanguageDescriptorCommand extends AbstractCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Null means no filter. reset does not clear it, so a reused command keeps the last locale
     * set.
     */
    private Locale iLocale = null;
    /**
     * Null until execute succeeds, and again after reset or a failed execute.
     */
    private List iOutputList = null;

    public boolean isReadyToCallExecute() {
        return true;
    }

    public void reset() {
        iOutputList = null;
        super.reset();
    }

    public void setLocale(Locale aLocale) {
        iLocale = aLocale;
    }

    public List getLanguageDescriptorList() {
        return iOutputList;
    }

    public void execute() throws CommandException {
        // Built locally and published only at the end, so a failure partway through never exposes
        // a partial list.
        ArrayList list = new ArrayList();
        try {
            if (iLocale == null) {
                // no locale given: return all language descriptors
                for (Iterator it = LanguageRegistry.getEntries(); it.hasNext();) {
                    LanguageDescriptorStub stub = new LanguageDescriptorStub((LanguageDescriptor) it.next());
                    list.add(stub);
                }
            } else {
                LanguageDescriptor desc = LanguageRegistry.getMatchingEntry(iLocale);
                // A locale with no match leaves the list empty instead of failing;
                // QueryDefaultLanguageCommand treats that empty result as an error.
                if (desc != null) {
                    LanguageDescriptorStub stub = new LanguageDescriptorStub(desc);
                    list.add(stub);
                }
            }
            iOutputList = list;
            commandStatus = 1;
        } catch (Exception ex) {
            // Cleared so a caller cannot read a list from an earlier run after this one failed.
            iOutputList = null;
            super.throwCommandFailedException(FrameworkCommandMessages.QACCNCL_2, new Object[] { "QueryLanguageDescriptorCommand.execute()" }, ex);
        }
    }

}
