/*
 * Supplies Slovenian text for seven error message keys through ListResourceBundle, which calls
 * getContents when the bundle is first searched and indexes the key/value pairs. Keys missing here
 * fall back to the parent bundles that ResourceBundle.getBundle links by locale.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_sl extends ListResourceBundle {

        /**
         * @return Object[][]
         */
        public Object[][] getContents() {
                return resources;
        }
        /**
         * Each row is {key, message}. A null key or value makes bundle loading throw, and a
         * repeated key keeps its last row. Each message starts with the same code prefix used in
         * the other locale bundles.
         */
        private static final Object[][] resources =
                {
		
		{"ERROR_COMMUNICATION_EXCEPTION","EJPTI0001E: Med povezovanjem s podrejenim virom je prišlo do enega od komunikacijskih izjemnih stanj."},
		{"ERROR_CREATE_EXCEPTION","EJPTI0002E: Izdelava EJB-ja podrejene entitete ni uspela."},
		{"ERROR_NAMING_EXCEPTION","EJPTI0003E: Med razreševanjem imena JNDI je prišlo do ene od napak."},
		{"ERROR_COULD_NOT_DELETE_PAGE","EJPTI0004E: Ni mogoče izbrisati prehodne strani."},
 		{"ERROR_COULD_NOT_SET_SELECTION","EJPTI0005E: Ni mogoče nastaviti izbire za preusmerjanje."},
 		{"ERROR_IO_EXCEPTION","EJPTI0006E: Prišlo je do enega od izjemnih stanj IOException."},
		{"ERROR_MODEL_EXCEPTION","EJPTI0007E: Prišlo je do enega od izjemnih stanj ModelException."}
		};	

}
