/*
 * Supplies the Slovenian texts for the same message keys as key/value pairs that Java's
 * ResourceBundle machinery can look up. The "_sl" suffix lets ResourceBundle.getBundle pick this
 * class for a Slovenian locale under the base name com.ibm.wps.puma.resources.Messages. Keys
 * missing here fall back to a parent bundle. Keys and the leading message ids match the Slovak
 * bundle one for one, so a new message needs the same key and id in both.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * Lookups go through ListResourceBundle, which takes its entries from getContents. Any null key or
 * value there makes that load fail with a NullPointerException.
 */
public class Messages_sl extends ListResourceBundle
{

 /**
  * Hands back the shared static array directly, without copying, so changes made by a caller would
  * reach the shared data.
  */
 public Object[][] getContents()
 {
  // ListResourceBundle loads these pairs lazily, once, and answers later requests from its own
  // map.
  return resources;
  }
    /**
     * Rows are {key, text} in key order, matching the Slovak bundle's row order. A key's trailing
     * digit is the count of {n} placeholders in its text: ATTRIBUTE_VALIDATION_TOO_LONG_4 uses {0}
     * to {3}, ID_CHANGE_ERROR_0 uses none. VALIDATOR_RETRIEVAL_FAILED has no digit and no
     * placeholder. Using java.text.MessageFormat on MEMBER_NOT_IN_REALM_2 with ("jdoe", "default")
     * puts jdoe at {0} and default at {1}. Key spellings, including DEFAULT_VAULES_USED_1, must
     * match the strings callers pass exactly.
     */
    private static final Object[][] resources = {
      {"ADD_FAILED_1"					    , "EJPSG0010E: Dodajanje principala ni uspelo {0}" },
      {"ATTRIBUTE_ALREADY_SET_2"      , "EJPSG0030E: Atribut {0} je že nastavljen za uporabnika {1}" },  
      {"ATTRIBUTE_NOT_DEFINED_1"      , "EJPSG0007E: Eden od podanih atributov ni definiran za ta tip člana. {0}" },
      {"ATTRIBUTE_VALIDATION_INPUT_INVALID_4"      , "EJPSG0033E: Eden ali več znakov atributa {0} v {1} se ne ujema z dovoljenimi znaki. Nabor znakov lastnosti je nastavljen na {2}, razširitev pa je {3}." },   
      {"ATTRIBUTE_VALIDATION_NOT_SET_2"				, "EJPSG0034E: Atribut {0} v {1} ni nastavljen, kljub temu da je obvezen." },
      {"ATTRIBUTE_VALIDATION_TOO_LONG_4"			, "EJPSG0032E: Atribut {0} v {1} je prevelik. Podanih je {2} znakov, kot največje število znakov pa je definirano {3}." },
      {"ATTRIBUTE_VALIDATION_TOO_SHORT_4"     , "EJPSG0031E: Atribut {0} v {1} je premajhen. Podanih je {2} znakov, kot najmanjše število znakov pa je definirano {3}." },
      {"CONFIGURATION_DATA_NULL_ERROR_0"      , "EJPSG0022E: Med zagonom ni bilo mogoče pridobiti konfiguracijskih podatkov iz WMM." },
      {"DATA_BACKEND_EXCEPTION_1"					    , "EJPSG0015E: Težava s ozadnim delom podatkov {0}" },
      {"DEFAULT_VAULES_USED_1"					      , "EJPSG0016I: Med sprejemanjem pravil za preverjanje je prišlo do napake. Sistem je uporabil privzete vrednosti.{0}" },
      {"DELETE_FAILED_1"							      , "EJPSG0011E: Brisanje principala ni uspelo {0}" },
      {"ERROR_RETRIEVING_REALM_0"					    , "EJPSG0024E: Med pridobivanjem področja je prišlo do izjemnega stanja." },
      {"FAILURE_WHILE_USER_CHECK"					    , "EJPSG0026E: Med preverjanjem, ali uporabnik že obstaja, je prišlo do izjemnega stanja." },
      {"FETCH_FAILED_1"							      , "EJPSG0014E: Pridobivanje principala ni uspelo {0}" },
      {"FIND_FAILED_1"							      , "EJPSG0013E: Iskanje principala ni uspelo {0}" },
      {"ID_CHANGE_ERROR_0"                    , "EJPSG0028E: Spreminjanje ID-ja ni dovoljeno." },
      {"INVALID_SEARCH_CRITERIA_1"			      , "EJPSG0008E: Kriterij iskanja ni veljaven. {0}" },
      {"MEMBERID_NOT_FOUND_1" 						    , "EJPSG0003E: Zahtevani ID člena ni veljaven. {0}" },
      {"MEMBER_ALREADY_EXISTS_1" 						, "EJPSG0004E: Član z enakim razločevalnim imenom že obstaja. Atribut RDN {0}" },
      {"MEMBER_NOT_FOUND_1"							    , "EJPSG0002E: Zahtevani član ne obstaja. {0}" },
      {"MEMBER_NOT_IN_REALM_2"            , "EJPSG0035W: Član {0} ni vsebovan v področju {1}." },    
      {"MISSING_ACCESS_RIGHTS_2"          , "EJPSG0029E: Uporabnik {0} nima zadostnih pooblastil za dejanje {1}." }, 
      {"MISSING_MANDATORY_ATTRIBUTE_1"				, "EJPSG0006E: Eden ali več obveznih atributov, konfiguriranih za ta tip člana, ni podanih. {0}" },   
      {"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2"	 , "EJPSG0020E: Ni mogoče inicializirati ValidationService. UserValidator ({0}) ali  GroupValidator({1}) ni definiran." },
      {"NO_WMM_NODES_FOR_REALM_1"			    	  , "EJPSG0023E: Vozlišča WMM za območje {0} niso definirana." },
      {"REALM_NOT_DEFINED_1"						      , "EJPSG0021E: Podano področje {0} ni definirano." },
      {"REMOVE_MANDATORY_ATTRIBUTE_1"				  , "EJPSG0009E: Sistem je odstranil enega ali več obveznih atributov, konfiguriranih za ta tip člana. {0}" },
      {"RUNTIME_ERROR_OCCURRED_1"				      , "EJPSG0001E: Prišlo je do izjemnega stanja v izvajalnem okolju. {0}" },
      {"SCHEMA_VIOLATION_1" 							    , "EJPSG0005E: Eden od zahtevanih atributov je komponenta sestavljenega atributa. {0}" },      
      {"UNABLE_RETRIEVE_SYSID_0"                                 , "EJPSG0018E: Uporabniško ime in/ali geslo, shranjena v reži varne shrambe za poverilnice, sta ničelna." },
      {"UNABLE_RETRIEVE_SYSID_1"                                 , "EJPSG0019E: Zadeve WAS z danim uporabniškim imenom in geslom ni mogoče izdelati. {0}" },
      {"UNABLE_RETRIEVE_SYSID_2"                                 , "EJPSG0017E: Med sprejemanjem poverilnic sistema {0} iz reže poverilnic {1} je prišlo do napake." },
      {"UPDATE_FAILED_1"								 , "EJPSG0012E: Posodabljanje principala ni uspelo {0}" },
      {"USER_ALREADY_EXISTS_1"                   , "EJPSG0025E: Uporabnika z ID-jem uporabnika {0} ni mogoče izdelati, ker že obstaja." },    
      {"VALIDATOR_RETRIEVAL_FAILED"              , "EJPSG0027E: Priklic preverjalnika ni uspel." }
  };
}
