/*
 * Holds the Finnish patterns for the same eighteen keys, in the same order as the other languages,
 * and ResourceBundle selects it for a Finnish locale. Every value starts with the same ID prefix
 * as its English counterpart, so one message can be matched across translations. Keys must stay
 * spelled exactly as in the other bundles, because lookup is by exact string.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

public class ExternalAccessControlMessages_fi extends ListResourceBundle { 
	/**
	 * Like the other language bundles, this returns the static table, which ListResourceBundle
	 * reads once and caches.
	 */
	@Override
    public Object[][] getContents() {
		return resources;
	}

	private static final Object[][] resources = {
		// 1 Parameter  
	    {"ERROR_INITIALIZING_1","EJPSC0006E: Virhe alustettaessa ulkoista k\u00e4ytt\u00f6oikeuden tarkistusta. Tarkasta ulkoisen k\u00e4ytt\u00f6oikeuden tarkistuksen yhteyden arvot ExternalAccessControlService.properties ja varmista j\u00e4rjestelm\u00e4n k\u00e4ytett\u00e4vyys {0}."},
	    {"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1","EJPSC0013E: Pakollista ulkoisen k\u00e4ytt\u00f6oikeuden tarkistuksen objektia ei ole: {0}."},
	    {"PD_CONFIG_FILE_DOES_NOT_EXIST_1","EJPSC0009E: TAM PDJRTE -ominaisuustiedostoa ei ole: {0}."},
	    {"ESM_CONFIG_FILE_1","EJPSC0010E: Virhe ExternalAccessControlService.properties-tiedostossa: {0}."},
	    {"ESM_CONTEXT_ERROR_1","EJPSC0007E: Virhe PDContext-m\u00e4\u00e4ritteess\u00e4. K\u00e4ytt\u00e4j\u00e4: {0}."},
	    {"ESM_EXCEPTION_1","EJPSC0008E: Poikkeus ulkoisessa k\u00e4ytt\u00f6oikeuden tarkistuksessa: {0}."},
	    {"ESM_CONFIG_FILE_MISSING_PARAMS_1","EJPSC0011E: Pakollista ominaisuutta ei l\u00f6ydy ExternalAccessControlService.properties-tiedostosta. Pakolliset ominaisuudet ovat: {0}."},
	    {"UNABLE_TO_DECRYPT_PASSWORD_1","EJPSC0002E: Poikkeus avattaessa salasanaa. Poikkeus: {0}."},
	    {"UNABLE_TO_ENCRYPT_PASSWORD_1","EJPSC0003E: Poikkeus kirjoitettaessa salasanaa. Poikkeus: {0}."},			
			
		// 2 Parameters
	    {"CREATED_NAMESPACE_ENTRY_2","EJPSC0004I: Luotu nimitilan merkint\u00e4 {0} rooliin {1}."},
	    {"ALREADY_EXISTS_2","EJPSC0005W: {0}, {1} on jo olemassa. Ei toimintoa."},
	    {"SM_RESULT_DUMP_2","EJPSC0014I: SiteMinder-toiminto: {0}.  Tulos: {1}."},
					
		// 1 Parameter
	    {"REQUIRED_PROPERTY_DOES_NOT_EXIST_1","EJPSC0001E: Ulkoisen k\u00e4ytt\u00f6oikeuden tarkistuksen pakollista ominaisuutta ei ole. Ominaisuus: {0}."},
	    {"AUTH_TABLE_INITIALIZATION_COMPLETE_1","EJPSC0016I: Ulkoinen valtuustaulukon {0} alustus onnistui."},
	    {"ESM_CREATED_TOPOLOGY_ITEM_1","EJPSC0017I: Luotu ulkoisen k\u00e4ytt\u00f6oikeuden tarkistuksen resurssi: {0}."},
					
		// 3 Parameters
	    {"INITIALIZATION_COMPLETE_3","EJPSC0015I: Ulkoinen k\u00e4ytt\u00f6oikeuden tarkistuspalvelun {0} version {1},{2} alustus onnistui."},
	    {"INITIALIZATION_MESSAGE_3","EJPSC0018I: Ulkoinen k\u00e4ytt\u00f6oikeuden tarkistuspalvelun {0} versio {1},{2} alustetaan."},
				
    	// 1 Parameter
	    {"ESM_CONFIG_FILE_NOT_READY_1","EJPSC0012E: Ominaisuuden {0} arvon ExternalAccessControlService.properties-tiedostossa on oltava tosi."}
	};  

} //ExternalAccessControlMessages_fi
