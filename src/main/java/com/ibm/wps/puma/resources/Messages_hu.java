/*
 * Hungarian-language counterpart of the package's message bundles, holding the same keys with
 * Hungarian patterns. Java's ResourceBundle machinery picks this class when the requested locale
 * is Hungarian, reads the key/pattern pairs from getContents, and answers key lookups from them.
 * The message text before the first colon is carried over unchanged from the other bundles shown,
 * so one identifier names the same condition in every language. Keys absent here resolve through
 * the parent bundle chain, if one exists.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * The class name's _hu suffix, not any code, is what ResourceBundle.getBundle matches against a
 * Hungarian locale. All lookup behaviour is inherited from ListResourceBundle.
 */
public class Messages_hu extends ListResourceBundle {
   /**
    * Hands back the static table directly, with no defensive copy. The base class calls this
    * lazily on the first lookup and caches the resulting map, so later changes to the array would
    * not reach lookups already cached.
    */
   public Object[][] getContents() {  return resources;  }
   /**
    * Rows pair a String key with a pattern whose {0}, {1}... slots are filled in argument order by
    * the caller's formatter. The key's trailing digit, where present, equals the number of slots.
    * For example, UNABLE_RETRIEVE_SYSID_2 takes two arguments and places {0} and {1} inside the
    * sentence. Keys without a digit, such as ERROR_RETRIEVING_REALM, take no arguments here. Rows
    * must stay non-null, and each key should appear once, because a later duplicate would
    * overwrite the earlier one.
    */
   private static final Object[][] resources = 
   { { "ADD_FAILED_1"                     , "EJPSG0010E: Az azonosító hozzáadása meghiúsult {0}" }
   , { "ATTRIBUTE_ALREADY_SET_2"          , "EJPSG0030E: A(z) {0} attribútum már be van állítva a(z) {1} felhasználó számára." }
   , { "ATTRIBUTE_NOT_DEFINED_1"          , "EJPSG0007E: A tagtípus egyik megadott jellemzője nincs meghatározva.{0}" }
   , { "ATTRIBUTE_VALIDATION_INPUT_INVALID_4" , "EJPSG0033E: A(z) {0} attribútum egy vagy több karaktere a(z) {1} helyen nem az engedélyezett karakterek egyike. A beállított karakterkészlet: {2}, a kiterjesztés: {3}." }
   , { "ATTRIBUTE_VALIDATION_NOT_SET_2"   , "EJPSG0034E: A(z) {0} attribútum a(z) {1} helyen nincs beállítva. Ez egy kötelező attribútum." }
   , { "ATTRIBUTE_VALIDATION_TOO_LONG_4" , "EJPSG0032E: A(z) {0} attribútum mérete a(z) {1} helyen túl nagy. {2} karakter lett megadva,  de legfeljebb {3} lehetne." }
   , { "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: A(z) {0} attribútum mérete a(z) {1} helyen túl rövid. {2} karakter lett megadva, de legalább {3} kellene, hogy legyen." }
   , { "CONFIGURATION_DATA_NULL_ERROR_0"  , "EJPSG0022E: Nem sikerült lekérni a konfigurációs adatokat a WMM-től az indítás során." }
   , { "DATA_BACKEND_EXCEPTION_1"         , "EJPSG0015E: Adatbázis háttér probléma {0}" }
   , { "DEFAULT_VAULES_USED_1"            , "EJPSG0016I: Az ellenőrzési szabályok fogadása közben hiba történt. A rendszer az Alapértelmezett értékeket használja.{0}" }
   , { "DELETE_FAILED_1"                  , "EJPSG0011E: Az azonosító törlése nem sikerült {0}" }
   , { "ERROR_RETRIEVING_REALM"           , "EJPSG0024E: Kivétel történt a tartomány lekérésekor." }
   , { "FAILURE_WHILE_USER_CHECK"         , "EJPSG0026E: Kivétel történt annak ellenőrzésekor, hogy létezik-e a felhasználó." }
   , { "FETCH_FAILED_1"                   , "EJPSG0014E: Az azonosító lehívása nem sikerült {0}" }
   , { "FIND_FAILED_1"                    , "EJPSG0013E: Az azonosító keresése meghiúsult {0}" }
   , { "ID_CHANGE_ERROR_0"                , "EJPSG0028E: Az azonosítót nem szabad megváltoztatni" }
   , { "INVALID_SEARCH_CRITERIA_1"        , "EJPSG0008E: A keresési feltételek érvénytelenek. {0}" }
   , { "MEMBERID_NOT_FOUND_1"             , "EJPSG0003E: A kért tagazonosító érvénytelen.{0}" }
   , { "MEMBER_ALREADY_EXISTS_1"          , "EJPSG0004E: Ilyen megkülönböztetett nevű tag már létezik.{0}" }
   , { "MEMBER_NOT_FOUND_1"               , "EJPSG0002E: A kért tag nem létezik.{0}" }
   , { "MISSING_ACCESS_RIGHTS_2"          , "EJPSG0029E: A(z) {0} felhasználó nem rendelkezik a(z) {1} művelet végrehajtásához szükséges engedélyekkel." }
   , { "MISSING_MANDATORY_ATTRIBUTE_1"    , "EJPSG0006E: A tagtípushoz egy vagy több beállított kötelező jellemző nincs megadva. {0}" }
   , { "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2" , "EJPSG0020E: A hitelesítési szolgáltatás nem inicializálható. A UserValidator ({0}) vagy a GroupValidator({1}) nincs meghatározva." }
   , { "NO_WMM_NODES_FOR_REALM_1"         , "EJPSG0023E: Nincs WMM csomópont meghatározva a(z) {0} tartományhoz." }
   , { "REALM_NOT_DEFINED_1"              , "EJPSG0021E: A megadott tartomány ({0}) nincs meghatározva." }
   , { "REMOVE_MANDATORY_ATTRIBUTE_1"     , "EJPSG0009E: A rendszer a tagtípushoz beállított jellemzők közül néhányat eltávolított. {0}" }
   , { "RUNTIME_ERROR_OCCURRED_1"         , "EJPSG0001E: Futás közbeni kivétel történt. {0}" }
   , { "SCHEMA_VIOLATION_1"               , "EJPSG0005E: Az egyik kért jellemző egy összetett jellemző összetevője.{0}" }
   , { "UNABLE_RETRIEVE_SYSID_0"          , "EJPSG0018E: A hitelesítési adattár cellában tárolt felhasználónév és/vagy jelszó értéke null." }
   , { "UNABLE_RETRIEVE_SYSID_1"          , "EJPSG0019E: Nem lehet létrehozni WAS tárgyat a megadott felhasználónévvel és jelszóval.{0}" }
   , { "UNABLE_RETRIEVE_SYSID_2"          , "EJPSG0017E: Hiba történt a(z) {0} rendszer hitelesítési adatok fogadásakor a(z) {1} hitelesítési adattárból." } 
   , { "UPDATE_FAILED_1"                  , "EJPSG0012E: Az azonosító frissítése nem sikerült {0}" }
   , { "USER_ALREADY_EXISTS_1"            , "EJPSG0025E: A(z) {0} azonosítójú felhasználót nem sikerült létrehozni, mert már létezik." }
   , { "VALIDATOR_RETRIEVAL_FAILED"       , "EJPSG0027E: Az érvényesítő lekérése nem sikerült." }
   };
}
