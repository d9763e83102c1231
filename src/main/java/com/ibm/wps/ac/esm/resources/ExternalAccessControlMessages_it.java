/*
 * Provides the Italian texts for the external access control messages through the standard
 * ListResourceBundle mechanism. A caller asks ResourceBundle.getBundle for the base name with an
 * Italian locale and then fetches a text by key. The superclass obtains the key and text pairs
 * from getContents the first time a key is looked up. Each text begins with a message ID and uses
 * {0}, {1} and {2} placeholders, which the caller supplies in order.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Must remain a public class with a public no-argument constructor so getBundle can instantiate it
 * by reflection under the _it suffix.
 */
public class ExternalAccessControlMessages_it extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// The array returned here is the whole source of the bundle's keys. getBundle also chains
		// this bundle to less specific ones, so a key absent from this table is looked for in the
		// parent bundle before MissingResourceException is thrown.
		return resources;

	}

	/**
	 * Every key ends in the count of placeholders its text uses. INITIALIZATION_MESSAGE_3 has
	 * three, {0}, {1} and {2}, while ALREADY_EXISTS_2 has {0} and {1}. Apostrophes are doubled, as
	 * in L''oggetto and l''inizializzazione, because MessageFormat turns '' into one apostrophe
	 * and treats a single one as the start of quoted text. A null key or text in any row makes the
	 * lookup map build throw NullPointerException.
	 */
	private static final Object[][] resources = {

			{ 
					// 0 initialized successfully.
					"AUTH_TABLE_INITIALIZATION_COMPLETE_1", 
					"EJPSC0016I: Tabella di autorizzazione esterna: {0} inizializzato correttamente."
			},
		
			{ 
					// 0 successfully initialized: 1 version: 2
					"INITIALIZATION_COMPLETE_3", 
					"EJPSC0015I: Servizio di controllo degli accessi esterno: {0} versione: {1},{2} inizializzato correttamente."},

			{ 
					// 0 is initializing: 1 version: 2
					"INITIALIZATION_MESSAGE_3", 
					"EJPSC0018I: Servizio di controllo degli accessi esterno: {0} versione: {1}, {2} inizializzazione in corso."},

			{ 
				// 0: SiteMinder action. 1: result.
				"SM_RESULT_DUMP_2", 
				"EJPSC0014I: Operazione SiteMinder: {0}.  Risultato: {1}."
				
			},
									
			{ 
					// 0 required ESM object does not exist
					"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", 
					"EJPSC0013E: L''oggetto ESM richiesto non esiste: {0}."
			},
			
			{ 
					// 0: created ESM resource.
					"ESM_CREATED_TOPOLOGY_ITEM_1", 
					"EJPSC0017I: Creata risorsa ESM: {0}."
			},			

			{ 
					// 0: property that must be set to true.
					"ESM_CONFIG_FILE_NOT_READY_1", 
					"EJPSC0012E: {0} nel file ExternalAccessControlService.properties deve essere impostato su true."
			},
						
			{ 
					// 0: required properties.
					"ESM_CONFIG_FILE_MISSING_PARAMS_1", 
					"EJPSC0011E: Una propriet\u00e0 necessaria non esiste nel file ExternalAccessControlService.properties. Le propriet\u00e0 necessarie sono: {0}."
			},

			{ 
				// 0, 1: entries that already exist.
				"ALREADY_EXISTS_2", 
				"EJPSC0005W: {0}, {1} gi\u00e0 esiste. Non viene eseguita alcuna operazione."
			},
					        
	        { 					
					// 0 property does not exist.
					"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",
					"EJPSC0001E: La propriet\u00e0 richiesta per il Controllo degli accessi esterno non esiste. Propriet\u00e0: {0}."		    			    		
	        },
	        
		    { 					
		    		// 0: exception while encrypting password.
		    		"UNABLE_TO_ENCRYPT_PASSWORD_1",
					"EJPSC0003E: Eccezione durante la codifica della password. Eccezione: {0}."
	        },	        
			
		    { 					
		    		// 0: exception while decrypting password.
		    		"UNABLE_TO_DECRYPT_PASSWORD_1",
					"EJPSC0002E: Eccezione durante la decodifica della password. Eccezione: {0}."
	        },

		    { 					
		    		// 0:  user 
		    		"ESM_CONTEXT_ERROR_1",
					"EJPSC0007E: Errore in PDContext. Utente: {0}."
	        },	        

	        { 				
	        		// 0: system.
		    		"ERROR_INITIALIZING_1",
		    		"EJPSC0006E: Errore durante l''inizializzazione di ESM. Controllare il file ExternalAccessControlService.properties per i valori di connessione ESM corretti e verificare che il sistema sia disponibile {0}."
	        },
	        
	        { 
	        	// 0: namespace entry. 1: role.
		    	"CREATED_NAMESPACE_ENTRY_2",
				"EJPSC0004I: Creata voce spazio nome: {0} per il ruolo: {1}."
	        },

			{ 
				// 0: exception.
				"ESM_EXCEPTION_1", 
				"EJPSC0008E: Eccezione in ESM: {0}."
			},

			{ 
				// 0: File does not exist.				
				"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: Il file delle propriet\u00e0 TAM PDJRTE non esiste: {0}."
			},
			{ 
				// 0: error.
				"ESM_CONFIG_FILE_1", 
				"EJPSC0010E: Errore nel file ExternalAccessControlService.properties: {0}."			}
	};
}
