package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Hungarian messages for the administration portlets. ResourceBundle.getBundle selects this class
 * by its _hu suffix and builds it by reflection, so it must remain public with a no-argument
 * constructor. Any key absent here is resolved from the parent bundle in the locale chain. Keys
 * have to match the other locale files character for character, or lookups silently fall through
 * to the parent text. Each message keeps the EJPAB code used for the same key in the other files,
 * so the code identifies the message regardless of language.
 */
public class AdminMessages_hu extends ListResourceBundle
{
    /**
     * ListResourceBundle reads this array once, lazily, and loads every {key, value} pair into a
     * map. The position of a row is therefore irrelevant, and the EJPAB codes need not appear in
     * numeric order. A null key or null value makes that load fail with NullPointerException. If a
     * key appears twice, the later row silently replaces the earlier one.
     */
    public Object[][] getContents()
    {
        // The trailing number in a key counts the placeholders its text expects. For example,
        // localizedsettings_LOCALIZER_NOT_FOUND_2 uses {0} for the scope name and {1} for the
        // scope ID, while the _0 keys contain no braces. A translation has to keep every
        // placeholder its key calls for.
        return resources;
    }

    /**
     * Administration portlets messages.
     *
     * This resource bundle contains messages for the
     * administration portlets.
     */
    private static final Object[][] resources = {
        /**
         * Search portlet messages
         */
        {"loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Ismeretlen hiba történt, az Integrált megoldások konzol adminisztrációs portál kisalkalmazásához tartozó Súgó nem jeleníthető meg."}, 
        {"search_NORTSC_0", "EJPAB0001E: Nincs megadva erőforrástípus vagy kereshető osztály, esetleg a címkéhez hiányzik néhány szükséges jellemző"}, 
        {"search_NOSI_0", "EJPAB0002E: Kereshető példány nem található, vagy nem hozható létre"}, 
        {"search_NOCC_0", "EJPAB0003E: A feltétel nem található"}, 
        {"search_CNOTVALID_0", "EJPAB0004E: A keresési feltétel lehetőség nem érvényes"}, 
        {"search_CCNOTBESET_0", "EJPAB0005E: A feltétel nem választható"}, 
        {"search_EMPTYVALUE_0", "EJPAB0006E: A bemeneti bejegyzés nem lehet üres"}, 
        {"search_INVALIDDATA_0", "EJPAB0007E: A beírt adat nem érvényes"}, 
        {"search_TOOMUCHDATA_0", "EJPAB0008E: A keresési eredmény száma meghaladja a keresőmotor által megengedett maximális korlátot."}, 
        {"search_NORESULTS_QUERY_0", "EJPAB0009I: A keresési lekérdezés feltételnek megfelelő eredmény nem található."}, 
        {"search_NORESULTS_ERROR_0", "EJPAB0010E: A SearchableManagerben fellépő belső hiba miatt nem található az eredmény."}, 

        /**
         * Customizer messages
         */
        {"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E: Hiba történt, az oldal elhagyásához kérjük kattintson a \"Kész\" gombra."}, 

        /**
         * Security error
         */
        {"customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E: A művelet végrehajtásához nem rendelkezik a megfelelő hozzáférési jogokkal. Lépjen kapcsolatba az adminisztrátorral."}, 

        /**
         * loadClass
         */
        {"loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: Az ISCHelp osztály nem található, az Integrált megoldások konzol adminisztrációs portál kisalkalmazásához tartozó Súgó nem jeleníthető meg."}, 
        {"loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Futási kivétel történt a statikus inicializálóban, az Integrált megoldások konzol adminisztrációs portál kisalkalmazásához tartozó Súgó nem jeleníthető meg."}, 
        {"loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Futási kivétel történt a konstruktorban, az Integrált megoldások konzol adminisztrációs portál kisalkalmazásához tartozó Súgó nem jeleníthető meg."}, 
        {"loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Az osztály, amelytől a célosztály függ, nem található, az Integrált megoldások konzol adminisztrációs portál kisalkalmazásához tartozó Súgó nem jeleníthető meg."}, 
        {"loadClass_ACCESS_ERROR_0", "EJPAB0019E: Érvénytelen hozzáférés kivétel, az Integrált megoldások konzol adminisztrációs portál kisalkalmazásához tartozó Súgó nem jeleníthető meg."}, 
        {"loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: A cél AdminPortlethelp() metódus nem található, az Integrált megoldások konzol adminisztrációs portál kisalkalmazásához tartozó Súgó nem jeleníthető meg."}, 
        {"loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Metódushívási hiba, az Integrált megoldások konzol adminisztrációs portál kisalkalmazásához tartozó Súgó nem jeleníthető meg."}, 
        {"loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Példányosítási hiba, az Integrált megoldások konzol adminisztrációs portál kisalkalmazásához tartozó Súgó nem jeleníthető meg."}, 

        /**
         * Localized settings related messages.
         */
        
        /**
         * Action has failed
         */
        {"localizedsettings_ACTION_FAIL_0", "EJPAB0030E: A művelet belső hiba miatt meghiúsult."}, 
        /**
         * Input of the title is required.
         */
        {"localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: A cím üres."}, 
        /**
         * Title string is too long.
         * Arg 0: max length allowed.
         */
        {"localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: A cím túl hosszú; maximális hossz: {0}."}, 
        /**
         * Input of the description is required.
         */
        {"localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: A leírás üres."}, 
        /**
         * Description string is too long.
         * Arg 0: max length allowed.
         */
        {"localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: A leírás túl hosszú; maximális hossz: {0}."}, 
        /**
         * Cannot find the specified class.
         * Arg 0: class name
         */
        {"localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: A(z) {0} osztály nem található."}, 
        /**
         * Fail to obtain the resource object ID.
         */
        {"localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Az erőforrás objektum azonosító nem található."}, 
        /**
         * Failed to create the instance of ResourceLocalizedInfo class.
         */
        {"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: A ResourceLocalizedInfo osztály létrehozása nem sikerült."}, 
        /**
         * Cannot find the ResourceLocalizedInfo for a scope.
         * Arg 0: scope name
         * Arg 1: scope ID
         */
        {"localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: A ResourceLocalizedInfo osztály nem található. Hatókör: {0}, hatókör azonosító: {1}."}, 
        /**
         * The resource object ID was not provided.
         */
        {"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Az erőforrás objektum azonosító nincs megadva."}, 
        /**
         * Failed to obtain the default locale of the resource.
         */
        {"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Nem sikerült beolvasni az erőforrás alapértelmezett területi beállítását."}, 

        /**
         * Version Util related messages.
         */

        /**
         * This portlet requires portal server to be greater than or equals to a minimum version.
         */
        {"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: A portál kisalkalmazás legalább {0} verziójú portál kiszolgálót igényel. A jelenlegi portál kiszolgáló verziója: {1}."}, 

        /**
         * Admin Nav Helper messages.
         */
        
        /**
         * AdminNavHelper was not found in the request. The portlet requires
         * the tag "AdminNavHelper" to be in the theme in order to render.
         */
        {"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: Az AdminNavHelper nem szerepelt a kérésben. A portál kisalkalmazás a megjelenítéshez megköveteli, hogy az AdminNavHelper címke szerepeljen a témában."}, 
    };
}
