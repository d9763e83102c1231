/*
 * Holds the Hungarian texts for the external access control messages. The symbolic keys and
 * message IDs match those in the other language bundles, so the same calling code works whatever
 * locale getBundle resolves. ListResourceBundle builds a map from the rows returned by getContents
 * on first lookup and answers getString or getObject from that map. Texts are stored as Unicode
 * escapes for the accented letters and carry {n} placeholders for the caller's arguments.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Located by ResourceBundle.getBundle through the _hu suffix on the shared base name, so the class
 * name, package and public no-argument constructor must not change.
 */
public class ExternalAccessControlMessages_hu extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Gives back the one static table without copying it; the superclass calls this lazily,
		// the first time a key is requested, and caches the result as a map.
		return resources;

	}

	private static final Object[][] resources = {

			{ 
					// 0 initialized successfully.
					"AUTH_TABLE_INITIALIZATION_COMPLETE_1", 
					"EJPSC0016I: K\u00fcls\u0151 feljogos\u00edt\u00e1si t\u00e1bla: {0} sikeresen inicializ\u00e1l\u00e1sra ker\u00fclt."
			},
		
			{ 
					// 0 successfully initialized: 1 version: 2
					"INITIALIZATION_COMPLETE_3", 
					"EJPSC0015I: K\u00fcls\u0151 hozz\u00e1f\u00e9r\u00e9s-fel\u00fcgyeleti szolg\u00e1ltat\u00e1s: {0} {1},{2} verzi\u00f3 sikeresen inicializ\u00e1l\u00e1sra ker\u00fclt."},

			{ 
					// 0 is initializing: 1 version: 2
					"INITIALIZATION_MESSAGE_3", 
					"EJPSC0018I: K\u00fcls\u0151 hozz\u00e1f\u00e9r\u00e9s-fel\u00fcgyeleti szolg\u00e1ltat\u00e1s: {0} {1},{2} verzi\u00f3 inicializ\u00e1l\u00e1s alatt."},

			{
					// 0: SiteMinder action. 1: result.
					"SM_RESULT_DUMP_2",
					"EJPSC0014I: SiteMinder m\u0171velet: {0}. Eredm\u00e9ny: {1}."
			},
									
			{
					// 0 required ESM object does not exist
					"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1",
					"EJPSC0013E: K\u00f6telez\u0151 ESM objektum nem l\u00e9tezik: {0}."
			},

			{
					// 0: created ESM resource.
					"ESM_CREATED_TOPOLOGY_ITEM_1", 
					"EJPSC0017I: Az al\u00e1bbi ESM er\u0151forr\u00e1s l\u00e9trehoz\u00e1sa: {0}." 
			},

			{
					// 0: property that must be set to true.
					"ESM_CONFIG_FILE_NOT_READY_1",
					"EJPSC0012E: {0} az ExternalAccessControlService.properties f\u00e1jlban 'true' \u00e9rt\u00e9ket kell, hogy kapjon."
			},

			{
					// 0: required properties.
					"ESM_CONFIG_FILE_MISSING_PARAMS_1",
					"EJPSC0011E: Egy k\u00f6telez\u0151 tulajdons\u00e1g hi\u00e1nyzik az ternalAccessControlService.properties f\u00e1jlb\u00f3l. A k\u00f6telez\u0151 tulajdons\u00e1g: {0}."
			},

			{
					// 0, 1: entries that already exist.
					"ALREADY_EXISTS_2",
					"EJPSC0005W: {0}, {1} m\u00e1r l\u00e9tezik. Semmi sem t\u00f6rt\u00e9nt."
			},


			{
					// 0 property does not exist.
					"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",
					"EJPSC0001E: A K\u00fcls\u0151 hozz\u00e1f\u00e9r\u00e9s-fel\u00fcgyelet k\u00f6telez\u0151 tulajdons\u00e1ga nem l\u00e9tezik. Tulajdons\u00e1g: {0}."
			},

		    { 					
		    		// 0: exception while encrypting password.
		    		"UNABLE_TO_ENCRYPT_PASSWORD_1",
					"EJPSC0003E: Kiv\u00e9tel t\u00f6rt\u00e9nt a jelsz\u00f3 titkos\u00edt\u00e1sa k\u00f6zben. Kiv\u00e9tel: {0}."
	        },	        
			
		    { 					
		    		// 0: exception while decrypting password.
		    		"UNABLE_TO_DECRYPT_PASSWORD_1",
					"EJPSC0002E: Kiv\u00e9tel t\u00f6rt\u00e9nt a jelsz\u00f3 visszafejt\u00e9se k\u00f6zben. Kiv\u00e9tel: {0}."
	        },

		    { 					
		    		// 0:  user 
		    		"ESM_CONTEXT_ERROR_1",
					"EJPSC0007E: Hiba a PDContext-ben. Felhaszn\u00e1l\u00f3: {0}."
	        },	        

	        { 				
	        		// 0: system.
		    		"ERROR_INITIALIZING_1",
		    		"EJPSC0006E: Hiba t\u00f6rt\u00e9nt az ESM inicializ\u00e1l\u00e1sa k\u00f6zben. N\u00e9zze meg az ExternalAccessControlService.properties f\u00e1jlt, hogy helyes ESM kapcsolati \u00e9rt\u00e9kek vannak-e megadva \u00e9s ellen\u0151rizze, hogy a(z) {0} rendszer rendelkez\u00e9sre \u00e1ll-e."
	        },
	        
	        { 
	        	// 0: namespace entry. 1: role.
		    	"CREATED_NAMESPACE_ENTRY_2",
				"EJPSC0004I: A n\u00e9vt\u00e9rbejegyz\u00e9s ({0}) l\u00e9trehoz\u00e1sra ker\u00fclt a(z) {1} szerephez."
	        },

			{ 
				// 0: exception.
				"ESM_EXCEPTION_1", 
				"EJPSC0008E: Kiv\u00e9tel t\u00f6rt\u00e9nt az ESM-ben: {0}."
			},

			{ 
				// 0: File does not exist.				
				"PD_CONFIG_FILE_DOES_NOT_EXIST_1", 
				"EJPSC0009E: A TAM PDJRTE tulajdons\u00e1gf\u00e1jl nem l\u00e9tezik: {0}."
			},
			
			{ 
				// 0: error.
				"ESM_CONFIG_FILE_1", 
				"EJPSC0010E: Hiba az ExternalAccessControlService.properties f\u00e1jlban: {0}."
			}
	};
}
