/*
 * Supplies the Croatian text for this package's message keys as a Java resource bundle, chosen by
 * the standard locale suffix "hr" on the base name Messages. ResourceBundle loading finds this
 * class by that name, calls getContents once when the first lookup happens, and serves later
 * lookups from its own key-to-value map. Each value is a message with a code in front and {n}
 * placeholders that a caller fills in by index, in the style of java.text.MessageFormat. The class
 * holds no state apart from the fixed table.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * Keys not found in this table fall back to a parent bundle for the same base name, if one exists;
 * a key found in none of them makes the lookup throw MissingResourceException.
 */
public class Messages_hr extends ListResourceBundle {

  
   private static final Object[][] resources = {
      { "ADD_FAILED_1", "EJPSG0010E: Dodavanje principala grupi {0} nije uspjelo. Mo\u017eda su u razli\u010ditim spremi\u0161tima, koje nije va\u017ee\u0107e." },
      { "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: Atribut {0} je ve\u0107 postavljen za korisnika {1}" },
      { "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Jedan od navedenih atribut nije definiran za ovaj tip \u010dlana.{0}" },
      { "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Jedan ili vi\u0161e znakova atributa {0} na {1} ne odgovaraju dozvoljenim znakovima. Skup znakova svojstava je postavljen na {2}, pro\u0161irenje je {3}." },
      { "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: Atribut {0} na {1} nije postavljen. To je obavezni atribut." },
      { "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: Veli\u010dina atributa {0} na {1} je prevelika. {2} znakova je postavljeno, ali je {3} definirano kao maksimum." },
      { "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: Veli\u010dina atributa {0} na {1} je prekratka. {2} znakova je postavljeno, ali je {3} definirano kao minimum." },
      { "CLEANUP_OF_USER_FAILED_1", "EJPSG0038W: Ne mo\u017ee se obrisati korisnik {0} iz spremi\u0161ta." },
      { "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: ConfigurationData ne mogu se dohvatiti iz WMM za vrijeme pokretanja." },
      { "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Problem s stra\u017enjim krajem podataka {0}" },
      { "DEFAULT_PARENT_NOT_IN_REALM_2", "EJPSG0041E: Default nadre\u0111eni DN za podru\u010dje {0} i tip entiteta {1} ne pripada podru\u010dju." },
      { "DEFAULT_VAULES_USED_1", "EJPSG0016I: Dogodila se gre\u0161ka za vrijeme primanja pravila provjere valjanosti. Sistem koristi default vrijednosti.{0}" },
      { "DELETE_FAILED_1", "EJPSG0011E: Nije uspjelo brisanje principala {0}" },
      { "DN_TOO_LONG_0", "EJPSG0045E: Korisnik je kreiran na krajnjoj strani, ali je DN predug za portal." },
      { "ENTITY_TYPES_NOT_MATCHING_2", "EJPSG0053E: Puma je zatra\u017eila entitet tipa {0} od VMM-a, ali je dobila {1}." },
      { "ERROR_RETRIEVING_REALM_0", "EJPSG0024E: Dogodio je izuzetak pri dohva\u0107anju podru\u010dja." },
      { "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Dogodila se gre\u0161ka pri provjeri je li korisnik ve\u0107 postoji." },
      { "FETCH_FAILED_1", "EJPSG0014E: Nije uspio dohvat principala {0}" },
      { "FILTER_CLASS_NOT_SPECIFIED_0", "EJPSG0042E: Za filter nije specificirana klasa filtera." },
      { "FIND_FAILED_1", "EJPSG0013E: Nije uspjelo tra\u017eenje principala {0}" },
      { "ID_CHANGE_ERROR_0", "EJPSG0028E: ID se ne smije promijeniti." },
      { "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Kriterij tra\u017eenja nije va\u017ee\u0107i. {0}" },
      { "MEMBERID_NOT_FOUND_1", "EJPSG0003E: Tra\u017eeni ID \u010dlana je neva\u017ee\u0107i.{0}" },
      { "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: \u010clan s istim razlikovnim imenom ve\u0107 postoji. Atribut RDN  {0}" },
      { "MEMBER_NOT_FOUND_1", "EJPSG0002E: Tra\u017eeni \u010dlan ne postoji.{0}" },
      { "MEMBER_NOT_IN_REALM_2", "EJPSG0035W: \u010clan {0} se ne nalazi u podru\u010dju {1}." },
      { "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: Korisnik {0} nema potrebna prava za izvo\u017eenje akcije {1}" },
      { "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: Jedan ili vi\u0161e obaveznih atributa konfiguriranih za ovaj tip \u010dlana nije specificiran. {0}" },
      { "MULTIPLE_DEFAULT_PARENT_DNS_2", "EJPSG0040E: Za podru\u010dje {0} i tip entiteta {1}, postoje definirani dvostruki nadre\u0111eni DN-ovi." },
      { "NAME_AND_DEF_ATT_NOT_MATCH_3", "EJPSG0043E: Navedena vrijednost {0} za default atribut tra\u017eenja {1} ne podudara se s imenom principala {2}." },
      { "NOT_APPLICABLE_TO_VIRTUAL_PRINCIPAL_1", "EJPSG0049E: Dozivanje ove metode nije podr\u017eano za virtualni principal {0}." },
      { "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Nije mogu\u0107e inicijalizirati ValidationService. UserValidator ({0}) ili GroupValidator({1}) nisu definirani." },
      { "NO_SUCH_PAGE_3", "EJPSG0052E: Zahtjev je bio za stranicu {0}, gdje se va\u017ee\u0107i brojevi stranica nalaze u rasponu od {1} do{2}." },
      { "NO_UPDATE_ON_REGISTERED_PROFILE_1", "EJPSG0051E: Obzirom da postoji profil registriran za principal {0}, a\u017euriranja nisu dozvoljena." },
      { "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: Nema definiranih WMM \u010dvorova za podru\u010dje {0}." },
      { "PARENT_DN_NOT_IN_REALM_2", "EJPSG0036W: Konfigurirani parentDN {0} nije sadr\u017ean u podru\u010dju {1}." },
      { "PARENT_DN_NOT_VALID_2", "EJPSG0046E: Navedeni nadre\u0111eni DN {0} nije va\u017ee\u0107i za podru\u010dje {1}." },
      { "RDN_MUST_NOT_CHANGE_1", "EJPSG0044E: A\u017euriranje atributa rdn {0} nije podr\u017eano." },
      { "RDN_NOT_SET_1", "EJPSG0048E: Pri kreiraju novo korisnika, mora se postaviti atribut rdn {0}." },
      { "REALM_NOT_DEFINED_1", "EJPSG0021E: Navedeno podru\u010dje {0} nije definirano." },
      { "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: Sistem je uklonio jedan ili vi\u0161e obaveznih atributa konfiguriranih za taj tip \u010dlana. {0}" },
      { "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Dogodio se izuzetak za vrijeme izvo\u0111enja. {0}" },
      { "SCHEMA_VIOLATION_1", "EJPSG0005E: Jedan od zahtijevanih atributa je komponenta sastavljenog atributa.{0}" },
      { "SORT_CONTROL_NOT_VALID_0", "EJPSG0047E: Navedena kontrola sortiranja nije va\u017ee\u0107a." },
      { "STORE_NOT_DEFINED_1", "EJPSG0050W: Spremi\u0161te {0} nije definirano u PumaStoreService." },
      { "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: Korisni\u010dko ime i(li) lozinka pohranjeni u svodu vjerodajnice su NULL." },
      { "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: Nije mogu\u0107e kreirati WAS subjekt s dodanim korisni\u010dkim imenom i lozinkom.{0}" },
      { "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Dogodila se gre\u0161ka za vrijeme primanja sistemske vjerodajnice {0} od svoda vjerodajnica.{1}" },
      { "UPDATE_FAILED_1", "EJPSG0012E: Nije uspjelo a\u017euriranje principala {0}" },
      { "USERNAME_ALREADY_EXISTS_2", "EJPSG0039E: Korisnik se DN {0} se ne mo\u017ee kreirati jer postoji korisnik s istim {1}." },
      { "USER_ALREADY_EXISTS_1", "EJPSG0025E: Korisnik s ID-om korisnika {0} ne mo\u017ee se kreirati jer ve\u0107 postoji." },
      { "USER_NOT_CREATED_2", "EJPSG0037E: Korisnik {0} se ne mo\u017ee mapirati ulozi aplikacije {1}." },
      { "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Nije uspio dohvati potvr\u0111iva\u010da." },  
   };

   /**
    * ListResourceBundle calls this method to fill its lookup map and keeps that map afterwards, so
    * it is normally called once for each loaded bundle.
    */
   public Object[][] getContents() {
      // Returns the static array itself rather than a copy, so each caller of this method sees the
      // same rows that were used to build the lookup map.
      return resources;
   }

}
