/*
 * Provides the Japanese texts for the external access control messages as a ListResourceBundle
 * chosen by getBundle for Japanese locales. All non-ASCII characters are written as Unicode
 * escapes. javac resolves these before it reads tokens, so the source stays ASCII and compiles the
 * same under any source encoding setting. Message IDs, product names, property file names and {n}
 * placeholders stay in plain ASCII inside the escaped text, so callers pass the same arguments as
 * for any other locale. The superclass builds its lookup map from getContents on the first key
 * request.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * getBundle instantiates this class by reflection from the base name plus the _ja suffix, so it
 * needs to stay public with its implicit public no-argument constructor, and the name must not
 * change.
 */
public class ExternalAccessControlMessages_ja extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the static table itself on each call. Because ListResourceBundle caches the rows
		// as a map after the first lookup, this method is in practice consulted once per bundle
		// instance.
		return resources;

	}

	private static final Object[][] resources = {

			{ 
					// 0 initialized successfully.
					"AUTH_TABLE_INITIALIZATION_COMPLETE_1", 
					"EJPSC0016I: \u5916\u90e8\u8a31\u53ef\u30c6\u30fc\u30d6\u30eb: {0} \u306f\u6b63\u5e38\u306b\u521d\u671f\u5316\u3055\u308c\u307e\u3057\u305f\u3002"
			},
		
			{ 
					// 0 successfully initialized: 1 version: 2
					"INITIALIZATION_COMPLETE_3", 
					"EJPSC0015I: \u5916\u90e8\u30a2\u30af\u30bb\u30b9\u5236\u5fa1\u30b5\u30fc\u30d3\u30b9: {0} \u30d0\u30fc\u30b8\u30e7\u30f3: {1}\u3001{2} \u306f\u6b63\u5e38\u306b\u521d\u671f\u5316\u3055\u308c\u307e\u3057\u305f\u3002"},

			{ 
					// 0 is initializing: 1 version: 2
					"INITIALIZATION_MESSAGE_3", 
					"EJPSC0018I: \u5916\u90e8\u30a2\u30af\u30bb\u30b9\u5236\u5fa1\u30b5\u30fc\u30d3\u30b9: {0} \u30d0\u30fc\u30b8\u30e7\u30f3: {1}\u3001{2} \u521d\u671f\u5316\u3057\u3066\u3044\u307e\u3059\u3002"},

			{
					// 0: SiteMinder action. 1: result.
					"SM_RESULT_DUMP_2", 
					"EJPSC0014I: SiteMinder \u30a2\u30af\u30b7\u30e7\u30f3: {0}\u3002  \u7d50\u679c: {1}" 
			},
									
			{ 
					// 0 required ESM object does not exist
					"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", 
					"EJPSC0013E: \u5fc5\u9808 ESM \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u5b58\u5728\u3057\u3066\u3044\u307e\u305b\u3093: {0}" 
			},

			{ 
					// 0: created ESM resource.
					"ESM_CREATED_TOPOLOGY_ITEM_1", 
					"EJPSC0017I: \u4f5c\u6210\u3055\u308c\u305f ESM \u30ea\u30bd\u30fc\u30b9: {0}" 
			},

			{ 
					// 0: property that must be set to true.
					"ESM_CONFIG_FILE_NOT_READY_1", 
					"EJPSC0012E: ExternalAccessControlService.properties \u5185\u306e {0} \u306f true \u306b\u8a2d\u5b9a\u3057\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002" 
			},

			{ 
					// 0: required properties.
					"ESM_CONFIG_FILE_MISSING_PARAMS_1", 
					"EJPSC0011E: ExternalAccessControlService.properties \u306b\u5fc5\u9808\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u304c\u5b58\u5728\u3057\u3066\u3044\u307e\u305b\u3093\u3002 "
							+ "\u5fc5\u9808\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc: {0}" 
			},

			{ 
					// 0, 1: entries that already exist.
					"ALREADY_EXISTS_2", 
					"EJPSC0005W: {0}\u3001{1} \u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u3059\u3002 \u30a2\u30af\u30b7\u30e7\u30f3\u306f\u4f55\u3082\u884c\u308f\u308c\u307e\u305b\u3093\u3002"
			},


			{ 
					// 0 property does not exist.
					"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",
					"EJPSC0001E: \u5916\u90e8\u30a2\u30af\u30bb\u30b9\u5236\u5fa1\u306e\u5fc5\u9808\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u304c\u3042\u308a\u307e\u305b\u3093\u3002 \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc: {0}"
			},

		    { 					
		    		// 0: exception while encrypting password.
		    		"UNABLE_TO_ENCRYPT_PASSWORD_1",
					"EJPSC0003E: \u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u6697\u53f7\u5316\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002 \u4f8b\u5916: {0}"
	        },	        
			
		    { 					
		    		// 0: exception while decrypting password.
		    		"UNABLE_TO_DECRYPT_PASSWORD_1",
					"EJPSC0002E: \u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u6697\u53f7\u5316\u89e3\u9664\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002 \u4f8b\u5916: {0}"
	        },

		    { 					
		    		// 0:  user 
		    		"ESM_CONTEXT_ERROR_1",
					"EJPSC0007E: PDContext \u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002 \u30e6\u30fc\u30b6\u30fc: {0}"
	        },	        


	        { 				
	        		// 0: system.
		    		"ERROR_INITIALIZING_1",
				"EJPSC0006E: ESM \u306e\u521d\u671f\u5316\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002 ExternalAccessControlService.properties \u3067\u6b63\u3057\u3044 ESM \u30b3\u30cd\u30af\u30b7\u30e7\u30f3\u5024\u3092\u78ba\u8a8d\u3057\u3001\u30b7\u30b9\u30c6\u30e0\u304c\u4f7f\u7528\u53ef\u80fd\u3067\u3042\u308b\u3053\u3068\u3092\u691c\u8a3c\u3057\u3066\u304f\u3060\u3055\u3044 {0}\u3002" 
	        },

	        { 
	        	// 0: namespace entry. 1: role.
		    		"CREATED_NAMESPACE_ENTRY_2",
				"EJPSC0004I: \u30cd\u30fc\u30e0\u30fb\u30b9\u30da\u30fc\u30b9\u9805\u76ee: {0} \u304c\u5f79\u5272: {1} \u306b\u5bfe\u3057\u3066\u4f5c\u6210\u3055\u308c\u307e\u3057\u305f\u3002"
	        },

			{ 
				// 0: exception.
				"ESM_EXCEPTION_1", 
				"EJPSC0008E: ESM \u3067\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}\u3002" 
			},

			{ 
				// 0: File does not exist.				
				"PD_CONFIG_FILE_DOES_NOT_EXIST_1",
				"EJPSC0009E: TAM PDJRTE \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb\u30d5\u30a1\u30a4\u30eb\u304c\u5b58\u5728\u3057\u307e\u305b\u3093: {0}\u3002" 
			},
			
			{ 
				// 0: error.
				"ESM_CONFIG_FILE_1", 
				"EJPSC0010E: ExternalAccessControlService.properties \u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}"
			}
	};
}
