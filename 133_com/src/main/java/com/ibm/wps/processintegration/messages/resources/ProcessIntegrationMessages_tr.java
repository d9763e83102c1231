/*
 * Supplies Turkish text for the seven error keys through ListResourceBundle. The class holds no
 * state beyond one static table that ResourceBundle indexes when the bundle is first searched.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_tr extends ListResourceBundle {

        /**
         * @return Object[][]
         */
        public Object[][] getContents() {
                // Returns the static array itself, not a copy, so every instance of this class
                // hands the same table to ListResourceBundle.
                return resources;
        }
        /**
         * Seven {key, message} rows. A row with a null element makes the bundle fail to load.
         */
        private static final Object[][] resources =
                {
		
		{"ERROR_COMMUNICATION_EXCEPTION","EJPTI0001E: Temeldeki kaynağa bağlanma girişimi sırasında bir iletişim kural dışı durumu oluştu."},
		{"ERROR_CREATE_EXCEPTION","EJPTI0002E: Temeldeki varlık EJB'si yaratılamadı."},
		{"ERROR_NAMING_EXCEPTION","EJPTI0003E: Bir JNDI adı çözülürken hata oluştu."},
		{"ERROR_COULD_NOT_DELETE_PAGE","EJPTI0004E: Geçici sayfa silinemedi."},
	 	{"ERROR_COULD_NOT_SET_SELECTION","EJPTI0005E: Yeniden yönlendirme seçimi tanımlanamadı."},
	 	{"ERROR_IO_EXCEPTION","EJPTI0006E: GÇ kural dışı durumu (IOException) oluştu."},
		{"ERROR_MODEL_EXCEPTION","EJPTI0007E: Model kural dışı durumu (ModelException) oluştu."}
		};	

}
