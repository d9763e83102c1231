/*
 * Supplies the Romanian texts of the same WSRP command message keys as a ListResourceBundle. The
 * class name has a language suffix but no country suffix. So getBundle uses it for the ro locale
 * and for any ro_XX locale that has no more specific bundle. Keys it lacks fall back to the base
 * bundle. The keys and the message ids at the start of each text must match the other locale
 * bundles, because code that looks up a key gets whichever locale's text applies. Only the wording
 * after each id differs per language.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * The loader finds this class by its exact name, the base name plus "_ro", in this package. It
 * instantiates it reflectively through the implicit public no-argument constructor. Renaming or
 * moving it makes Romanian lookups silently use the fallback bundle instead.
 */
public class WsrpCommandMessages_ro extends ListResourceBundle {

    /**
     * This is read once, on the first key lookup, when ListResourceBundle loads the pairs into its
     * own map. Row order therefore does not matter, but each key must be a String and each value
     * non-null, or that load fails. The same static array is returned on each call.
     */
    public Object[][] getContents() {
        return resources;
    }


    /**
     * Each row maps a key to its Romanian text. The digit that ends a key matches how many {n}
     * arguments the text expects. For example, ERROR_REFRESH_PORTLET_2 places {1} before {0}, so
     * argument order can differ from text order without changing the caller. Doubled apostrophes,
     * as in ''{0}'', print as single literal quotes under MessageFormat rules; a lone apostrophe
     * would quote out the placeholder. The texts themselves contain diacritics, so the source file
     * must be compiled with the encoding it was saved in, or these letters come out wrong at run
     * time. Rows split with + become one string at compile time.
     */
    private static final Object[][] resources = {

        // message text
        { "AUTH_FAILED_1", "EJPWB0100E: A eşuat autorizarea pentru utilizatorul {0}." }, //$NON-NLS-1$
        { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: A apărut o eroare. " //$NON-NLS-1$
            + "Pentru detalii, consultaţi fişierul istoric." }, //$NON-NLS-1$
        { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: A apărut o eroare: {0}. " //$NON-NLS-1$
            + "Pentru detalii, consultaţi fişierul istoric." }, //$NON-NLS-1$
        { "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: A apărut o eroare la conectarea la producător. " //$NON-NLS-1$
            + "Mesajul de eroare este: {0}." }, //$NON-NLS-1$
        { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: A apărut o eroare la crearea unui producător nou. " //$NON-NLS-1$
            + "Mesajul de eroare este: {0}." }, //$NON-NLS-1$
        { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: A apărut o excepţie la accesarea backe-end-ului de date." }, //$NON-NLS-1$
        { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: A apărut o excepţie la actualizarea backe-end-ului de date." }, //$NON-NLS-1$
        { "ERROR_DELETING_APP_1", "EJPWB2013E: Eroare în timpul ştergerii aplicaţiei ''{0}'' din baza de date." }, //$NON-NLS-1$
        { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Eroare în timpul ştergerii producătorului ''{0}'' din baza de date." }, //$NON-NLS-1$
        { "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: A apărut o eroare la încercarea de dezînregistrare la producător." }, //$NON-NLS-1$
        { "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: A apărut o eroare în timpul curăţării la distanţă." }, //$NON-NLS-1$
        { "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: A apărut o eroare la des-facerea modificărilor. " //$NON-NLS-1$
            + "Mesajul de eroare este: {0}." }, //$NON-NLS-1$
        { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: A apărut o eroare la integrarea unui portlet." }, //$NON-NLS-1$
        { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: Mânerul de înregistrare ''{0}'' este nevalid." }, //$NON-NLS-1$
        { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Nu se pot localiza informaţiile specifice Locale." }, //$NON-NLS-1$
        { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: A apărut o eroare la modificarea producătorului. " //$NON-NLS-1$
            + "Mesajul de eroare este: {0}." }, //$NON-NLS-1$
        { "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: A apărut o eroare la înregistrarea resursei la controlul de acces portal. " //$NON-NLS-1$
            + "Mesajul de eroare este: {0}." }, //$NON-NLS-1$
        { "ERROR_READING_FROM_DB_1", "EJPWB2010E: Eroare în timpul citirii din baza de date: {0}." }, //$NON-NLS-1$
        { "ERROR_READING_WSDL_2", "EJPWB2007E: A apărut o eroare în timpul citirii definiţiei WSDL de la URL: {0} : {1}." }, //$NON-NLS-1$
        { "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: A apărut o excepţie WSRP la reîmprospătarea portletului ''{1}'' al producătorului ''{0}''." }, //$NON-NLS-1$
        { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Nu se poate localiza o resursă cu numele ''{0}''." }, //$NON-NLS-1$
        { "ERROR_STORING_PRODUCER_1", "EJPWB2024E: Eroare la memorarea producătorului ''{0}'' în baza de date." }, //$NON-NLS-1$
        { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Nu se poate determina un marcaj pentru tipul mime ''{0}''." }, //$NON-NLS-1$
        { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: Eroare în timpul scrierii în baza de date: {0}." }, //$NON-NLS-1$
        { "MARKUP_URL_INVALID_1", "EJPWB2004E: URL-ul pentru interfaţa de marcaj WSRP este nevalid: {0}." }, //$NON-NLS-1$
        { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: URL-ul de interfaţă marcată WSRP nu a fost găsit." }, //$NON-NLS-1$
        { "NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' nu este un URL valid." }, //$NON-NLS-1$
        { "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: Utilizatorul {0} nu este autorizat să execute comanda {1}." }, //$NON-NLS-1$
        { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Nu s-au găsit descrieri de portleturi." }, //$NON-NLS-1$
        { "NO_PORTLETS_FOUND_0", "EJPWB2016E: Nu au fost găsite portleturi." }, //$NON-NLS-1$
        { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: Nu s-au găsit producători WSRP." }, //$NON-NLS-1$
        { "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: Nu este permis setul gol pentru parametrul {0}." }, //$NON-NLS-1$
        { "PARAM_ERORR_0", "EJPWB1000E: A apărut o eroare de parametru." }, //$NON-NLS-1$
        { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Un obiect nevalid a trecut ca parametru {0}." }, //$NON-NLS-1$
        { "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Obiect ilegal în set {0}. Aşteptat: {1}. Găsit: {2}." }, //$NON-NLS-1$
        { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: A trecut o valoare ilegală ca parametrul {0}." }, //$NON-NLS-1$
        { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Informaţiile localizate nu sunt valide." }, //$NON-NLS-1$
        { "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: A apărut o eroare în parametrul {0}: {1} nu este un URL valid." }, //$NON-NLS-1$
        { "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: Nu este permis şirul gol pentru parametrul {0}." }, //$NON-NLS-1$
        { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Obiectul nu a fost găsit în baza de date: {0}." }, //$NON-NLS-1$
        { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Lipseşte parametrul cerut: {0}." }, //$NON-NLS-1$
        { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Există deja un portlet cu mânerul ''{0}''." }, //$NON-NLS-1$
        { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: URL-ul pentru URL-ul interfaţă gestionare portlet WSRP este nevalid: {0}." }, //$NON-NLS-1$
        { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: URL-ul de interfaţă gestionare portlet WSRP nu a fost găsit." }, //$NON-NLS-1$
        { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: Producătorul nu există." }, //$NON-NLS-1$
        { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: WSDL-ul producătorului conţine 4 URL-uri valide." }, //$NON-NLS-1$
        { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: WSDL-ul producătorului nu există." }, //$NON-NLS-1$
        { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: WSDL-ul producătorului există." }, //$NON-NLS-1$
        { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: WSDL-ul producătorului nu este valid." }, //$NON-NLS-1$
        { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: WSDL-ul producătorului este valid." }, //$NON-NLS-1$
        { "REGISTRATION_URL_INVALID_1", "EJPWB2006E: URL-ul pentru URL-ul interfaţă înregistrare WSRP este nevalid: {0}." }, //$NON-NLS-1$
        { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: URL-ul de interfaţă înregistrare WSRP nu a fost găsit." }, //$NON-NLS-1$
        { "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: URL-ul pentru URL-ul interfaţă descriere serviciu WSRP este nevalid: {0}." }, //$NON-NLS-1$
        { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: URL-ul de interfaţă descriere serviciu WSRP nu a fost găsit." }, //$NON-NLS-1$
        { "TRACE_1", "EJPWB9999I: {0}." }, //$NON-NLS-1$
        { "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: Numele unic ''{0}'' pentru resursă există deja." }, //$NON-NLS-1$
        { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: URL-ul WSDL-ului producătorului este gol." }, //$NON-NLS-1$
        { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: URL-ul WSDL-ului producătorului nu este un URL valid: {0}" }, //$NON-NLS-1$
        { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: URL-ul WSDL-ului producătorului este nul." }, //$NON-NLS-1$
        { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: Nu au fost găsite informaţii de port în definiţia WSDL." }, //$NON-NLS-1$
        { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: Definiţia WSDL nu a fost găsită." }, //$NON-NLS-1$
    };

};
