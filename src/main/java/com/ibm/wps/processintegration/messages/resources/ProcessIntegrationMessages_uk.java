/*
 * Supplies Ukrainian text for the seven error keys through ListResourceBundle. The class keeps one
 * static table that ResourceBundle reads when the bundle is first searched.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_uk extends ListResourceBundle {

        /**
         * @return Object[][]
         */
        public Object[][] getContents() {
                // Returns the static array directly, so all instances share it.
                return resources;
        }
        /**
         * Rows pair each key with its Ukrainian message and keep the code prefix that the other
         * locale bundles use. A key missing here falls back to a parent bundle, and a null key or
         * value makes loading fail.
         */
        private static final Object[][] resources =
                {
		
		{"ERROR_COMMUNICATION_EXCEPTION","EJPTI0001E: Виникла виняткова ситуація зв'язку під час під'єднання до основного ресурсу."},
		{"ERROR_CREATE_EXCEPTION","EJPTI0002E: Не вдалося створити компоненти EJB для основного об'єкта."},
		{"ERROR_NAMING_EXCEPTION","EJPTI0003E: Виникла помилка під час розв'язування імені JNDI."},
		{"ERROR_COULD_NOT_DELETE_PAGE","EJPTI0004E: Неможливо видалити перехідну сторінку."},
	 	{"ERROR_COULD_NOT_SET_SELECTION","EJPTI0005E: Неможливо вказати переспрямовування визначення."},
	 	{"ERROR_IO_EXCEPTION","EJPTI0006E: Виникла виняткова ситуація вводу-виводу."},
		{"ERROR_MODEL_EXCEPTION","EJPTI0007E: Виникла виняткова ситуація ModelException."}
		};	

}
