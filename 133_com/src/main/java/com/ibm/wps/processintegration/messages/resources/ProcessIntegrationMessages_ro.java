/*
 * Supplies Romanian text for the same seven error keys as a ListResourceBundle, so ResourceBundle
 * returns these messages, each prefixed with its EJPTI code, when this locale is requested.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_ro extends ListResourceBundle {

    /**
     * Returns the shared static array directly, from which ResourceBundle builds its lookup.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Keys must match the other locale bundles exactly, because a key missing here makes the
     * lookup fall back to a parent bundle.
     */
    private static final Object[][] resources = {{"ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: A apărut o excepţie referitoare la comunicaţie în timpul conectării la resursa implicată."}, {"ERROR_CREATE_EXCEPTION", "EJPTI0002E: A eşuat crearea EJB entitate implicată."}, {"ERROR_NAMING_EXCEPTION", "EJPTI0003E: A survenit o eroare în timpul rezolvării unui nume JNDI."}, {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: Nu a putut fi ştearsă pagina de tranziţie."}, {"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: Nu se poate seta redirectarea selectării."}, {"ERROR_IO_EXCEPTION", "EJPTI0006E: A apărut o excepţie de I/E."}, {"ERROR_MODEL_EXCEPTION", "EJPTI0007E: A apărut o excepţie Model"}};
}
