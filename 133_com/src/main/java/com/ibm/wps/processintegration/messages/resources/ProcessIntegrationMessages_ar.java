/*
 * Supplies the Arabic texts for the seven process integration error keys. ResourceBundle.getBundle
 * picks this class for the ar locale and falls back to the base bundle for any key not found here.
 * The texts are written as Unicode escapes, so the source stays ASCII whatever encoding the
 * compiler assumes.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_ar extends ListResourceBundle
{

    private static final Object resources[][] = {
        {
            "ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: \u200F\u062D\u062F\u062B\u062A \u0628\u0639\u0636 \u0627\u0644\u0623\u062E\u0637\u0627\u0621 \u0628\u0627\u0644\u0627\u062A\u0635\u0627\u0644\u0627\u062A \u0623\u062B\u0646\u0627\u0621 \u0627\u0644\u0627\u062A\u0635\u0627\u0644 \u0628\u0645\u0635\u062F\u0631 \u0636\u0645\u0646\u064A.\u200F"
        }, {
            "ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: \u200F\u0644\u0627 \u064A\u0645\u0643\u0646 \u062D\u0630\u0641 \u0627\u0644\u0635\u0641\u062D\u0629 \u0627\u0644\u0627\u0646\u062A\u0642\u0627\u0644\u064A\u0629.\u200F"
        }, {
            "ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: \u200F\u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u062D\u062F\u064A\u062F \u0627\u0639\u0627\u062F\u0629 \u062A\u0648\u062C\u064A\u0647 \u0627\u0644\u0627\u062E\u062A\u064A\u0627\u0631.\u200F"
        }, {
            "ERROR_CREATE_EXCEPTION", "EJPTI0002E: \u200F\u0641\u0634\u0644 \u062A\u0643\u0648\u064A\u0646 \u0627\u0644\u0639\u0646\u0635\u0631 \u0627\u0644\u0636\u0645\u0646\u064A\u200F EJB."
        }, {
            "ERROR_IO_EXCEPTION", "EJPTI0006E: \u062D\u062F\u062B \u062E\u0637\u0623 IOException."
        }, {
            "ERROR_MODEL_EXCEPTION", "EJPTI0007E: \u062D\u062F\u062B \u062E\u0637\u0623 ModelException."
        }, {
            "ERROR_NAMING_EXCEPTION", "EJPTI0003E: \u200F\u062D\u062F\u062B\u062A \u0628\u0639\u0636 \u0627\u0644\u0623\u062E\u0637\u0627\u0621 \u0623\u062B\u0646\u0627\u0621 \u062A\u062D\u0644\u064A\u0644 \u0627\u0633\u0645 \u200FJNDI."
        }
    };

    /**
     * ResourceBundle.getBundle creates bundle classes by reflection, so this public no-argument
     * constructor has to stay.
     */
    public ProcessIntegrationMessages_ar()
    {
    }

    /**
     * Returns the same static array on every call, with no copy; ListResourceBundle builds its key
     * lookup from these pairs, and every key and value has to be non-null.
     */
    public Object[][] getContents()
    {
        return resources;
    }

}
