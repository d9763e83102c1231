/*
 * Supplies Swedish text for the same seven error keys through ListResourceBundle, which
 * ResourceBundle.getBundle can select for a Swedish locale. Lookups only match exact key strings.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_sv extends ListResourceBundle {

        /**
         * @return Object[][]
         */
        public Object[][] getContents() {
                return resources;
        }
        /**
         * Keys must match the other locale bundles character for character, or getString falls
         * through to a parent bundle. Only the text after each message's code prefix is
         * translated.
         */
        private static final Object[][] resources =
                {
		
		{"ERROR_COMMUNICATION_EXCEPTION","EJPTI0001E: Kommunikationsfel (undantag) inträffade vid anslutning till underliggande resurs."},
		{"ERROR_CREATE_EXCEPTION","EJPTI0002E: Det gick inte att skapa den underliggande entiteten EJB."},
		{"ERROR_NAMING_EXCEPTION","EJPTI0003E: Vissa fel inträffade under analys av ett JNDI-namn."},
		{"ERROR_COULD_NOT_DELETE_PAGE","EJPTI0004E: Det gick inte att ta bort tillfällig sida."},
 		{"ERROR_COULD_NOT_SET_SELECTION","EJPTI0005E: Det gick inte att omdirigera urvalet."},
 		{"ERROR_IO_EXCEPTION","EJPTI0006E: Ett IOException inträffade."},
		{"ERROR_MODEL_EXCEPTION","EJPTI0007E: Ett ModelException inträffade."}
		};	

}
