/*
 * Supplies the Italian texts for the transformation and page-launching error keys, and
 * ResourceBundle.getBundle loads this class when the requested locale's language is "it". The
 * library calls getContents, builds a map from the 21 key/value rows and serves getString and
 * getObject from it. Any key missing here is passed to the parent bundle in the lookup chain.
 * Every value keeps its EJPTQ message ID in front of the sentence, matching the IDs used by the
 * other languages.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/** 
 * NLS class to manage locale specific messages. 
 */ 
public class TransformationMessages_it extends ListResourceBundle { 
    /**
     * Gives ListResourceBundle its rows; a lookup such as
     * getString("ERROR_COULD_NOT_TRAVERSE_MODEL") returns "EJPTQ0004E: Impossibile transitare sul
     * modello."
     */
    public Object[][] getContents() { 
        // Returns the shared static array itself. Several values contain single apostrophes, as in
        // "l'operazione". getString returns them unchanged, but MessageFormat treats a lone
        // apostrophe as a quote character, so passing these texts through MessageFormat would drop
        // it and change the output.
        return resources; 
    } 
       
    /** 
     * Translatable messages. 
     */ 
    static private final Object[][] resources = { 
    	{ "ERROR_COULD_NOT_ADD_PAGE",  
        	"EJPTQ0000E: Impossibile aggiungere la pagina transitoria." }, 
			{ "ERROR_COULD_NOT_ADD_PORTLET",  
        	"EJPTQ0001E: Impossibile aggiungere il portlet nella pagina transitoria specificata." }, 
    		{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE",  
        	"EJPTQ0002E: Impossibile determinare se la pagina transitoria specificata esiste." }, 
			{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",  
        	"EJPTQ0003E: Impossibile determinare le pagine avviate per la pagina di base specificata." }, 
			{ "ERROR_COULD_NOT_TRAVERSE_MODEL",  
        	"EJPTQ0004E: Impossibile transitare sul modello." },
        	{ "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION",  
        	"EJPTQ0005E: Impossibile eseguire l'operazione di trasformazione." },
        	{ "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS",  
        	"EJPTQ0006E: Impossibile determinare i titoli e le descrizioni." },
        	{ "ERROR_COULD_NOT_FIND_BASEPAGE",  
        	"EJPTQ0007E: Impossibile trovare la pagina di base specificata dall'ID di definizione del portlet." },
        	{ "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE",  
        	"EJPTQ0008E: La pagina di base specificata dall'ID di definizione pagina non è di tipo pagina di contenuto." },
        	{ "ERROR_COULD_NOT_TRANSFORM_NODE",  
        	"EJPTQ0009E: Impossibile trasformare il nodo." },
        	{ "ERROR_COULD_NOT_CREATE_CONTROL_NODE",  
        	"EJPTQ0010E: Impossibile creare il nodo di controllo." },
			{ "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED",  
        	"EJPTQ0011E: Non è consentito avviare più pagine transitorie." },
        	{ "ERROR_COULD_NOT_CALL_GET_PAGES",  
        	"EJPTQ0012E: Impossibile determinare le pagine transitorie nel punto di estensione specificato." },
        	{ "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE",  
        	"EJPTQ0013E: Impossibile analizzare come numero intero il valore specificato per il numero massimo di pagine che è possibile aprire." },
        	{ "ERROR_DATABACKEND_EXCEPTION",  
        	"EJPTQ0014E: Si è verificata un'eccezione DataBackEndException." },
        	{ "ERROR_FACTORY_EXCEPTION",  
        	"EJPTQ0015E: Si è verificata un'eccezione FactoryException." },
        	{ "ERROR_TRANSFORMATION_EXCEPTION",  
        	"EJPTQ0016E: Si è verificata un'eccezione TransformationException." },
        	{ "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL",  
        	"EJPTQ0017E: Il metodo setName() nella classe TransientPreferenceImpl è stato richiamato durante uno stato non consentito." },
        	{ "ERROR_MODEL_EXCEPTION",  
        	"EJPTQ0018E: Si è verificata un'eccezione ModelException." },
        	{ "ERROR_MODELFACTORY_EXCEPTION",  
        	"EJPTQ0019E: Si è verificata un'eccezione ModelFactoryException." },
        	{ "ERROR_EXCEPTION",  
        	"EJPTQ0020E: Si è verificato un errore." }};
}
