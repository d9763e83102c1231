/*
 * Supplies the Spanish texts for the transformation and page-launching error keys as a
 * ListResourceBundle, which ResourceBundle.getBundle selects for a locale whose language is "es".
 * Callers look texts up with getString or getObject on the bundle. The library calls getContents
 * once, builds its own key map from the pairs, and falls back to the parent bundle in the
 * getBundle chain for any key not listed here. Each value starts with a message ID from EJPTQ0000E
 * to EJPTQ0020E followed by the localized sentence, so a log line keeps the same ID in every
 * language.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/** 
 * NLS class to manage locale specific messages. 
 */ 
public class TransformationMessages_es extends ListResourceBundle { 
    /**
     * ListResourceBundle calls this when the first key is looked up, and the returned rows become
     * the bundle's lookup table; for example getString("ERROR_MODEL_EXCEPTION") yields
     * "EJPTQ0018E: Se ha producido una excepción ModelException."
     */
    public Object[][] getContents() { 
        // Returns the shared static array itself rather than a copy, so every instance and any
        // direct caller see the same rows, and changing a row here changes it for all of them.
        return resources; 
    } 
       
    /** 
     * Translatable messages. 
     */ 
    static private final Object[][] resources = { 
    	{ "ERROR_COULD_NOT_ADD_PAGE",  
        	"EJPTQ0000E: No se ha podido añadir la página transitoria." }, 
			{ "ERROR_COULD_NOT_ADD_PORTLET",  
        	"EJPTQ0001E: No se ha podido añadir el portlet a la página transitoria especificada." }, 
    		{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE",  
        	"EJPTQ0002E: No se ha podido determinar si la página transitoria especificada existe." }, 
			{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",  
        	"EJPTQ0003E: No se han podido determinar las páginas iniciadas para la página base especificada." },
			{ "ERROR_COULD_NOT_TRAVERSE_MODEL",  
        	"EJPTQ0004E: No se ha podido atravesar el modelo." },
        	{ "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION",  
        	"EJPTQ0005E: No se ha podido realizar la operación de transformación." },
        	{ "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS",  
        	"EJPTQ0006E: No se han podido determinar los títulos y las descripciones." },
        	{ "ERROR_COULD_NOT_FIND_BASEPAGE",  
        	"EJPTQ0007E: No se ha podido encontrar la página base especificada por el ID de definición de portlet." },
        	{ "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE",  
        	"EJPTQ0008E: La página base especificada por el ID de definición de página no es del tipo página de contenido." },
        	{ "ERROR_COULD_NOT_TRANSFORM_NODE",  
        	"EJPTQ0009E: No se ha podido transformar el nodo." },
        	{ "ERROR_COULD_NOT_CREATE_CONTROL_NODE",  
        	"EJPTQ0010E: No se ha podido crear el nodo de control." },
			{ "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED",  
        	"EJPTQ0011E: No está permitido iniciar más páginas transitorias." },
        	{ "ERROR_COULD_NOT_CALL_GET_PAGES",  
        	"EJPTQ0012E: No se ha podido determinar las páginas transitorias bajo el punto de extensión especificado." },
        	{ "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE",  
        	"EJPTQ0013E: El valor especificado para el número máximo de páginas iniciables no se ha podido analizar como entero." },
        	{ "ERROR_DATABACKEND_EXCEPTION",  
        	"EJPTQ0014E: Se ha producido una excepción DataBackEndException." },
        	{ "ERROR_FACTORY_EXCEPTION",  
        	"EJPTQ0015E: Se ha producido una excepción FactoryException." },
        	{ "ERROR_TRANSFORMATION_EXCEPTION",  
        	"EJPTQ0016E: Se ha producido una excepción TransformationException." },
        	{ "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL",  
        	"EJPTQ0017E: Se ha llamado al método setName() de la clase TransientPreferenceImpl durante un estado no permitido." },
        	{ "ERROR_MODEL_EXCEPTION",  
        	"EJPTQ0018E: Se ha producido una excepción ModelException." },
        	{ "ERROR_MODELFACTORY_EXCEPTION",  
        	"EJPTQ0019E: Se ha producido una excepción ModelFactoryException." },
        	{ "ERROR_EXCEPTION",  
        	"EJPTQ0020E: Se ha producido un error." }};
}
