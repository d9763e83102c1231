/*
 * Supplies the Hungarian text for the WSRP command messages as a Java resource bundle: each entry
 * pairs a lookup key with a localized message that opens with an identifier such as EJPWB2007E.
 * Callers do not instantiate it directly; ResourceBundle.getBundle picks this class for a
 * Hungarian locale by its _hu suffix and asks it for values by key. ListResourceBundle calls
 * getContents once, on the first lookup, and builds a key map from the returned pairs. A key
 * missing here is looked up in the parent bundle for the same base name. If no bundle has it,
 * getString throws MissingResourceException.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Adds no lookup logic of its own; the inherited handleGetObject and getKeys work on the map built
 * from getContents. A lookup such as getString("AUTH_FAILED_1") therefore returns the Hungarian
 * sentence with its {0} placeholder left unfilled, so the caller has to substitute the user name
 * itself.
 */
public class WsrpCommandMessages_hu extends ListResourceBundle
{

    /**
     * Must stay public and take no arguments, because ResourceBundle.getBundle creates locale
     * bundles through reflection with the no-arg constructor. Removing it or making it private
     * would make the loader skip this class and fall back to another locale.
     */
    public WsrpCommandMessages_hu()
    {
    }

    /**
     * Returns the same static array on every call, and ListResourceBundle reads it only once to
     * fill its map. A change made to the array after the first lookup therefore does not reach
     * lookups that go through the bundle. Each inner array must hold a String key first and a
     * non-null value second; a null key or value makes the map build fail with
     * NullPointerException.
     */
    public Object[][] getContents()
    {
        // The field is handed back as it is. Any caller of getContents gets the shared array
        // itself, not a copy, and all instances of this class share it.
        return resources;
    }

    /**
     * Order of rows does not matter for lookup, since they end up in a hash map; with a repeated
     * key, the later row would replace the earlier one. In every row shown, the number at the end
     * of the key equals the count of placeholders in its text. For example,
     * PARAM_ILLEGAL_OBJECT_IN_SET_3 uses {0}, {1} and {2}, ERROR_READING_WSDL_2 uses {0} and {1},
     * and rows ending in _0 have none. Keep that match when adding messages.
     */
    private static final Object resources[][] = {
        {
            "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Hiba történt. A részleteket a naplófájl tartalmazza."
        }, {
            "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Hiba történt: {0}. A részleteket a naplófájl tartalmazza."
        }, {
            "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: Üres karaktersorozat nem adható meg a(z) {0} paraméterként."
        }, {
            "PARAM_ERORR_0", "EJPWB1000E: Paraméterhiba történt."
        }, {
            "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Érvénytelen objektum került átadásra, mint {0} paraméter."
        }, {
            "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Érvénytelen objektum a(z) {0} halmazban. Várt érték: {1}. Talált érték: {2}."
        }, {
            "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Érvénytelen érték került átadásra, mint {0} paraméter."
        }, {
            "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: A területi információk érvénytelenek."
        }, {
            "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Hiba történt a(z) {0} paraméterben: {1} érvénytelen URL."
        }, {
            "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: Üres karaktersorozat nem adható meg a(z) {0} paraméterként."
        }, {
            "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: E: Az objektum nem található az adatbázisban: {0}."
        }, {
            "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Hiányzó kötelező paraméter: {0}."
        }, {
            "AUTH_FAILED_1", "EJPWB0100E: A(z) {0} felhasználó hitelesítése meghiúsult."
        }, {
            "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: A(z) {0} felhasználó nem jogosult a(z) {1} parancs végrehajtására."
        }, {
            "NOT_A_VALID_URL_1", "EJPWB2000E: A(z) {0} érvénytelen URL."
        }, {
            "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E:  Nem található a WSRP regisztrációs illesztő URL."
        }, {
            "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E:  Nem található a WSRP szolgáltatásleíró illesztő URL."
        }, {
            "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: Nem található a WSRP jelölőnyelv illesztő URL."
        }, {
            "REGISTRATION_URL_INVALID_1", "EJPWB2006E: A WSRP regisztrációs illesztő URL-je érvénytelen: {0}."
        }, {
            "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: A WSRP szolgáltatásleíró illesztő URL-je érvénytelen: {0}."
        }, {
            "MARKUP_URL_INVALID_1", "EJPWB2004E: A WSRP jelölőnyelv illesztő URL-je érvénytelen: {0}."
        }, {
            "ERROR_READING_WSDL_2", "EJPWB2007E:  Hiba történt a WSDL definíció alábbi URL-ről olvasása során: {0} : {1}."
        }, {
            "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: Nem találhatók portinformációk a WSDL definícióban."
        }, {
            "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: Nem található a WSDL definíció."
        }, {
            "ERROR_READING_FROM_DB_1", "EJPWB2010E: Hiba az adatbázisból olvasás közben: {0}."
        }, {
            "ERROR_WRITING_TO_DB_1", "EJPWB2011E: Hiba az adatbázisba írás közben: {0}."
        }, {
            "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Hiba a(z) {0} szolgáltató adatbázisból törlése közben."
        }, {
            "ERROR_DELETING_APP_1", "EJPWB2013E: Hiba a(z) {0} alkalmazás adatbázisból törlése közben."
        }, {
            "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E:  A WSRP portál kisalkalmazás kezelőfelület URL-je érvénytelen: {0}."
        }, {
            "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: Nem található a WSRP portál kisalkalmazás-kezelő URL."
        }, {
            "NO_PORTLETS_FOUND_0", "EJPWB2016E: Nem találhatók portál kisalkalmazások."
        }, {
            "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Nem található PortletDescription."
        }, {
            "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Kivétel történt a háttér-adatkezelő elérése közben."
        }, {
            "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Kivétel történt a háttér-adatkezelő frissítése közben."
        }, {
            "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Kivétel történt egy portál kisalkalmazás integrálása közben."
        }, {
            "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Nem található {0} nevű erőforrás."
        }, {
            "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Nem állapítható meg a(z) {0} MIME típushoz tartozó leírónyelv."
        }, {
            "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: WSRP kivétel történt a(z) {0} szolgáltató {1} portál kisalkalmazásának frissítése közben."
        }, {
            "ERROR_STORING_PRODUCER_1", "EJPWB2024E:  Hiba a(z) {0} szolgáltató adatbázisban tárolása közben."
        }, {
            "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: Az erőforrás {0} egyedi neve már létezik."
        }, {
            "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Nem találhatók területspecifikus információk."
        }, {
            "NO_PRODUCERS_FOUND_0", "EJPWB2027E: Nem találhatók WSRP készítők."
        }, {
            "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Már létezik {0} azonosítójú portál kisalkalmazás."
        }, {
            "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Hiba történt a készítőhöz csatlakozáskor. A hibaüzenet: {0}."
        }, {
            "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: A(z) ''{0}'' bejegyzési azonosító érvénytelen."
        }, {
            "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Hiba történt egy új készítő létrehozásakor. A hibaüzenet: {0}."
        }, {
            "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Hiba történt a készítő módosításakor. A hibaüzenet: {0}."
        }, {
            "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Hiba történt az erőforrás regisztrálásakor a portál hozzáférés-felügyeletében. A hibaüzenet: {0}."
        }, {
            "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: Hiba történt a módosítások visszavonásakor. A hibaüzenet: {0}."
        }, {
            "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Hiba történt a távoli takarítás során."
        }, {
            "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Hiba történt a regisztráció megszüntetésekor a készítőnél."
        }, {
            "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: A szolgáltató WSDL URL-je üres."
        }, {
            "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: A szolgáltató WSDL 4 érvényes URL-t tartalmaz."
        }, {
            "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: A szolgáltató WSDL adatai nem léteznek."
        }, {
            "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: A szolgáltató WSDL érvénytelen."
        }, {
            "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: A szolgáltató WSDL URL-je nullérték."
        }, {
            "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: A szolgáltató WSDL érvényes."
        }, {
            "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: A szolgáltató nem létezik."
        }, {
            "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: A szolgáltató WSDL URL-je nem érvényes URL: {0}."
        }, {
            "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: A szolgáltató WSDL létezik."
        }, {
            "TRACE_1", "EJPWB9999I: {0}."
        }
    };

}
