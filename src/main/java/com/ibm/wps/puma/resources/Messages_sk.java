/*
 * Supplies the Slovak texts for a set of error, warning and info messages as key/value pairs that
 * Java's ResourceBundle machinery can look up. The class name ends in the "_sk" locale suffix, so
 * ResourceBundle.getBundle resolves it for a Slovak locale under the base name
 * com.ibm.wps.puma.resources.Messages. It falls back to a parent bundle for any key absent here.
 * Each value starts with the same message id that the Slovenian bundle uses for that key, so ids
 * and keys must stay aligned across locale files.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle calls getContents and builds its lookup table from the returned pairs. Every
 * key and value must be non-null, or that load fails with a NullPointerException.
 */
public class Messages_sk extends ListResourceBundle
{

 /**
  * Returns the shared static array itself, not a copy, so a caller that changes it would change
  * what later lookups may see.
  */
 public Object[][] getContents()
 {
  // ListResourceBundle reads these pairs once, on the first lookup, and serves later lookups from
  // its own map.
  return resources;
  }
    /**
     * Each row is {key, text}, and rows are kept in key order so locale files can be compared line
     * by line; lookup does not depend on order. A trailing digit in a key equals the number of {n}
     * placeholders its text holds: UNABLE_RETRIEVE_SYSID_0 has none, _1 has {0}, and _2 has {0}
     * and {1}. Keys without a digit, such as FAILURE_WHILE_USER_CHECK, hold no placeholder.
     * Formatted with java.text.MessageFormat, ATTRIBUTE_VALIDATION_TOO_SHORT_4 with arguments
     * ("cn", "user", 1, 3) puts 1 at {2} and 3 at {3}.
     */
    private static final Object[][] resources = {
      {"ADD_FAILED_1"					    , "EJPSG0010E: Pridanie principálu nebolo úspešné {0}" },
      {"ATTRIBUTE_ALREADY_SET_2"      , "EJPSG0030E: Atribút {0} je už nastavený ako užívateľ {1}" },
      {"ATTRIBUTE_NOT_DEFINED_1"      , "EJPSG0007E: Pre tento typ člena nie je zadefinovaný jeden zo zadaných atribútov.{0}" },
      {"ATTRIBUTE_VALIDATION_INPUT_INVALID_4"      , "EJPSG0033E: Jeden alebo viacero znakov atribútu {0} na {1} sa nezhoduje s povolenými znakmi. Znaková sada vlastnosti je nastavená na {2}, rozšírenie je {3}." },
      {"ATTRIBUTE_VALIDATION_NOT_SET_2"				, "EJPSG0034E: Nebol nastavený atribút {0} na {1}. Toto je povinný atribút." },
      {"ATTRIBUTE_VALIDATION_TOO_LONG_4"			, "EJPSG0032E: Atribút {0} na {1} je príliš veľký. {2} znaky boli nastavené, ale {3} sú zadefinované ako maximum." },
      {"ATTRIBUTE_VALIDATION_TOO_SHORT_4"     , "EJPSG0031E: Atribút {0} na {1} je príliš krátky. {2} znaky boli nastavené, ale {3} sú zadefinované ako minimum." },
      {"CONFIGURATION_DATA_NULL_ERROR_0"      , "EJPSG0022E: Počas štartu systému nebolo možné získať konfiguračné údaje z aplikácie WMM." },
      {"DATA_BACKEND_EXCEPTION_1"					    , "EJPSG0015E: Problém aplikácie Data Backend {0}" },
      {"DEFAULT_VAULES_USED_1"					      , "EJPSG0016I: Nastala chyba počas prijímania pravidiel pre overovanie platnosti. Systém použil predvolené hodnoty.{0}" },
      {"DELETE_FAILED_1"							      , "EJPSG0011E: Zmazanie principálu nebolo úspešné {0}" },
      {"ERROR_RETRIEVING_REALM_0"					    , "EJPSG0024E: Nastala výnimka počas získavania oblasti." },
      {"FAILURE_WHILE_USER_CHECK"					    , "EJPSG0026E: Nastala výnimka počas kontroly existencie užívateľa." },
      {"FETCH_FAILED_1"							      , "EJPSG0014E: Vyvolanie principálu nebolo úspešné {0}" },
      {"FIND_FAILED_1"							      , "EJPSG0013E: Nájdenie principálu nebolo úspešné {0}" },
      {"ID_CHANGE_ERROR_0"                    , "EJPSG0028E: Zmena ID nie je možná" },
      {"INVALID_SEARCH_CRITERIA_1"			      , "EJPSG0008E: Vyhľadávacie kritériá sú neplatné. {0}" },
      {"MEMBERID_NOT_FOUND_1" 						    , "EJPSG0003E: Požadované ID člena je neplatné.{0}" },
      {"MEMBER_ALREADY_EXISTS_1" 						, "EJPSG0004E: Člen s rovnakým charakteristickým názvom už existuje. RDN atribút {0}" },
      {"MEMBER_NOT_FOUND_1"							    , "EJPSG0002E: Požadovaný člen neexistuje.{0}" },
      {"MEMBER_NOT_IN_REALM_2"            , "EJPSG0035W: Užívateľ {0} nie je zahrnutý v oblasti {1}." },
      {"MISSING_ACCESS_RIGHTS_2"          , "EJPSG0029E: Užívateľ {0} nemá potrebné práva na vykonanie akcie {1}" },
      {"MISSING_MANDATORY_ATTRIBUTE_1"				, "EJPSG0006E: Nie je zadaný jeden alebo viacero z povinných atribútov nakonfigurovaných pre tento typ člena. {0}" },
      {"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2"	 , "EJPSG0020E: Nebolo možné inicializovať ValidationService. Nie je definovaný parameter UserValidator ({0}) alebo GroupValidator({1})." },
      {"NO_WMM_NODES_FOR_REALM_1"			    	  , "EJPSG0023E: Pre oblasť {0} nie sú zadefinované žiadne uzly WMM." },
      {"REALM_NOT_DEFINED_1"						      , "EJPSG0021E: Zadaná oblasť {0} nie je zadefinovaná." },
      {"REMOVE_MANDATORY_ATTRIBUTE_1"				  , "EJPSG0009E: Systém odstránil jeden alebo viacero povinných atribútov nakonfigurovaných pre tento typ člena. {0}" },
      {"RUNTIME_ERROR_OCCURRED_1"				      , "EJPSG0001E: Nastala výnimka typu runtime . {0}" },
      {"SCHEMA_VIOLATION_1" 							    , "EJPSG0005E: Jeden z požadovaných atribútov je komponentom zloženého atribútu.{0}" },
      {"UNABLE_RETRIEVE_SYSID_0"                                 , "EJPSG0018E: Meno užívateľa a/alebo heslo uložené v slote bezpečnostnej schránky splnomocnení je neplatné." },
      {"UNABLE_RETRIEVE_SYSID_1"                                 , "EJPSG0019E: S daným užívateľským menom a heslom nie je možné vytvoriť objekt WAS.{0}" },
      {"UNABLE_RETRIEVE_SYSID_2"                                 , "EJPSG0017E: Nastala chyba počas prijímania splnomocnení systému {0} z bezpečnostnej schránky splnomocnení.{1}" },
      {"UPDATE_FAILED_1"								 , "EJPSG0012E: Aktualizovanie principálu nebolo úspešné {0}" },
      {"USER_ALREADY_EXISTS_1"                   , "EJPSG0025E: Nie je možné vytvoriť už existujúceho užívateľa s užívateľským ID {0}." },
      {"VALIDATOR_RETRIEVAL_FAILED"              , "EJPSG0027E: Získanie overovača platnosti nebolo úspešné." }
  };
}
