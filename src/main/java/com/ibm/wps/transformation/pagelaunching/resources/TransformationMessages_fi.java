/*
 * Holds the Finnish texts for the same error keys, chosen by ResourceBundle.getBundle when the
 * requested locale's language is "fi". Each of the 21 rows pairs a key with a value that opens
 * with its EJPTQ message ID and ends with the Finnish sentence. The keys must be spelled exactly
 * as in the other language bundles, or a lookup falls back to the parent bundle. The texts contain
 * characters such as ä and ö, so the source must be compiled with the encoding it is saved in, or
 * the values come out garbled.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/** 
 * NLS class to manage locale specific messages. 
 */ 
public class TransformationMessages_fi extends ListResourceBundle { 
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
    public Object[][] getContents() { 
        // ListResourceBundle reads these rows once and stores them in its own map. A null key or
        // value makes that load throw NullPointerException, and if a key appeared twice the later
        // row would win. For instance, ERROR_EXCEPTION resolves to "EJPTQ0020E: On ilmennyt
        // virhe."
        return resources; 
    } 
       
    /** 
     * Translatable messages. 
     */ 
    static private final Object[][] resources = { 
    	{ "ERROR_COULD_NOT_ADD_PAGE",  
        	"EJPTQ0000E: Väliaikaisen sivun lisäys ei onnistunut." }, 
			{ "ERROR_COULD_NOT_ADD_PORTLET",  
        	"EJPTQ0001E: Portaalisovelman lisäys määritettyyn väliaikaiseen sivuun ei onnistunut." }, 
    		{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE",  
        	"EJPTQ0002E: Määritetyn väliaikaisen sivun olemassaolon määritys ei onnistunut." }, 
			{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",  
        	"EJPTQ0003E: Määritetyn perussivun aloitettujen sivujen määritys ei onnistunut." },  
			{ "ERROR_COULD_NOT_TRAVERSE_MODEL",  
        	"EJPTQ0004E: Mallin läpikäynti ei onnistunut." },
        	{ "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION",  
        	"EJPTQ0005E: Muuntotoiminnon toteutus ei onnistunut." },
        	{ "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS",  
        	"EJPTQ0006E: Otsikoiden ja kuvausten määritys ei onnistunut." },
        	{ "ERROR_COULD_NOT_FIND_BASEPAGE",  
        	"EJPTQ0007E: Portaalisovelman määrityksen tunnuksessa määritettyä perussivua ei löytynyt." },
        	{ "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE",  
        	"EJPTQ0008E: Sivumäärityksen tunnuksessa määritetyn perussivun laji ei ole sisältösivu." },
        	{ "ERROR_COULD_NOT_TRANSFORM_NODE",  
        	"EJPTQ0009E: Solmun muunto ei onnistunut." },
        	{ "ERROR_COULD_NOT_CREATE_CONTROL_NODE",  
        	"EJPTQ0010E: Hallintasolmun luonti ei onnistunut." },
			{ "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED",  
        	"EJPTQ0011E: Useampien väliaikaisten sivujen aloitus ei ole sallittu." },
        	{ "ERROR_COULD_NOT_CALL_GET_PAGES",  
        	"EJPTQ0012E: Määritetyn laajennuspisteen väliaikaisten sivujen määritys ei onnistunut." },
        	{ "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE",  
        	"EJPTQ0013E: Avattavien sivujen ensimmäismäärälle määritetyn arvon muunto kokonaisluvuksi ei onnistunut." },
        	{ "ERROR_DATABACKEND_EXCEPTION",  
        	"EJPTQ0014E: On ilmennyt DataBackEndException-poikkeus." },
        	{ "ERROR_FACTORY_EXCEPTION",  
        	"EJPTQ0015E: On ilmennyt FactoryException-poikkeus." },
        	{ "ERROR_TRANSFORMATION_EXCEPTION",  
        	"EJPTQ0016E: On ilmennyt TransformationException-poikkeus." },
        	{ "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL",  
        	"EJPTQ0017E: TransientPreferenceImpl-luokan setName()-metodia on kutsuttu virheellisessä tilassa." },
        	{ "ERROR_MODEL_EXCEPTION",  
        	"EJPTQ0018E: On ilmennyt ModelException-poikkeus." },
        	{ "ERROR_MODELFACTORY_EXCEPTION",  
        	"EJPTQ0019E: On ilmennyt ModelFactoryException-poikkeus." },
        	{ "ERROR_EXCEPTION",  
        	"EJPTQ0020E: On ilmennyt virhe." }};
}
