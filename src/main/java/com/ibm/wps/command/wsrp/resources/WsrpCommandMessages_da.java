/*
 * Supplies the Danish text for the WSRP command messages as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle resolves the locale suffix _da to this class. The base class then calls
 * getContents to obtain the key/text pairs and answers getString or getObject lookups from them.
 * Each value opens with an EJPWB code followed by the Danish wording, and keys and codes line up
 * entry for entry with the German bundle. The digit ending each key equals the count of distinct
 * placeholders in its text, so ERROR_READING_WSDL_2 takes {0} and {1} while NO_PORTLETS_FOUND_0
 * takes none.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Danish i18n messages
 */
public class WsrpCommandMessages_da extends ListResourceBundle 
{
    /**
     * ListResourceBundle calls this, not application code. It reads the returned rows once, lazily
     * on the first lookup, into its own key-to-value table and keeps that table for the bundle's
     * lifetime. Each row must be a two-element array whose first element is a String key and whose
     * second element is non-null; otherwise loading fails with ClassCastException or
     * NullPointerException. A key absent here is looked up in the parent bundle, such as the
     * base-name bundle, and a key found nowhere raises MissingResourceException.
     */
    public Object[][] getContents() 
    {
        // Returns the static array itself, one instance shared by every object of this class. Row
        // order has no effect on lookups, since retrieval goes by key. As a worked case,
        // getString("NOT_A_VALID_URL_1") returns the pattern EJPWB2000E: {0} er ikke en gyldig
        // URL. Formatting it with the argument abc under java.text.MessageFormat rules gives
        // EJPWB2000E: abc er ikke en gyldig URL. The caller supplies the arguments in the order
        // the placeholder indexes state, not the order they appear in the sentence.
        return resources;
    }
    
    /** Message catalog */
    private static final Object[][] resources = {
        {"AUTH_FAILED_1", "EJPWB0100E: Fejl i autorisation for bruger {0}."}
        ,{"CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Der er opstået en fejl. Der er flere oplysninger i logfilen."}
        ,{"CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Der er opstået en fejl: {0}. Der er flere oplysninger i logfilen."}
        ,{"ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Der er opstået en fejl under oprettelse af forbindelse til producenten. Fejlmeddelelsen er: {0}."}
        ,{"ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Der er opstået en fejl under oprettelse af en ny producent. Fejlmeddelelsen er: {0}."}
        ,{"ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Der er opstået en undtagelse under adgang til data-backend."}
        ,{"ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Der er opstået en undtagelse under opdatering af data-backend."}
        ,{"ERROR_DELETING_APP_1", "EJPWB2013E: Fejl under sletning af applikationen {0} fra database."}
        ,{"ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Fejl under sletning af producenten {0} fra database."}
        ,{"ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Der er opstået en fejl under ophævelsen af registreringen hos producenten."}
        ,{"ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Der er opstået en fejl under ekstern oprydning."}
        ,{"ERROR_DURING_ROLLBACK_1", "EJPWB2035E: Der er opstået en fejl under fortrydelse af ændringerne. Fejlmeddelelsen er: {0}."}
        ,{"ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Der er opstået en undtagelse under integration af miniportal."}
        ,{"ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: Registreringsreferencen {0} er ugyldig."}
        ,{"ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Kan ikke finde de sprogspecifikke oplysninger."}
        ,{"ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Der er opstået en fejl under revidering af producenten. Fejlmeddelelsen er: {0}."}
        ,{"ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Der er opstået en fejl under registrering af ressourcen i portalens adgangskontrol. Fejlmeddelelsen er: {0}."}
        ,{"ERROR_READING_FROM_DB_1","EJPWB2010E: Fejl under læsning i database: {0}."}
        ,{"ERROR_READING_WSDL_2", "EJPWB2007E: Fejl under læsning af WSDL-definition fra URL: {0}: {1}."}
        ,{"ERROR_REFRESH_PORTLET_2", "EJPWB2023E: Der er opstået en WSRP-undtagelse ved opfriskning af miniportalen {1} fra producenten {0}."}
        ,{"ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Kan ikke finde en ressource med navnet {0}."}
        ,{"ERROR_STORING_PRODUCER_1", "EJPWB2024E: Der er opstået en fejl under lagring af producenten {0} i databasen."}
        ,{"ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Kan ikke finde et markup-sprog til MIME-typen {0}."}
        ,{"ERROR_WRITING_TO_DB_1","EJPWB2011E: Fejl under skrivning i database: {0}."}
        ,{"MARKUP_URL_INVALID_1", "EJPWB2004E: URL til WSRP-markup-sproggrænseflade er ugyldig: {0}."}
        ,{"MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: URL til WSRP-markup-sproggrænseflade ikke fundet."}
        ,{"NOT_A_VALID_URL_1","EJPWB2000E: {0} er ikke en gyldig URL."}
        ,{"NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: Brugeren {0} har ikke autorisation til at udføre kommandoen {1}."}
        ,{"NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Der er ingen beskrivelse af miniportalen."}
        ,{"NO_PORTLETS_FOUND_0", "EJPWB2016E: Der findes ingen miniportaler."}
        ,{"NO_PRODUCERS_FOUND_0", "EJPWB2027E: Ingen WSRP-producenter fundet."}
        ,{"PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: Et tomt sæt er ikke tilladt for parameter {0}."}
        ,{"PARAM_ERORR_0", "EJPWB1000E: Der er opstået en parameterfejl."}
        ,{"PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Et ugyldigt objekt er overført som parameter {0}."}
        ,{"PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Ugyldigt objekt i sæt {0}. Forventet: {1}. Fundet: {2}."}
        ,{"PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: En ugyldig værdi er overført som parameter {0}."}
        ,{"PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Oplysninger om sprogtilpasning er ugyldig."}
        ,{"PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Fejl opstået i parameter {0}: {1} er ikke en gyldig URL."}
        ,{"PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: En tom streng er ikke tilladt for parameter {0}."}
        ,{"PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Objektet findes ikke i database: {0}."}
        ,{"PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Nødvendig parameter mangler: {0}."}
        ,{"PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Der findes allerede en miniportal med referencen {0}."}
        ,{"PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: URL til WSRP-grænsefladen til miniportaladministration er ugyldig: {0}."}
        ,{"PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: URL til WSRP-grænsefladen til miniportaladministration er ikke fundet."}
        ,{"TRACE_1", "EJPWB9999I: {0}."}
        ,{"PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: Producentens WSDL findes ikke."}
        ,{"PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: Producentens WSDL findes."}
        ,{"URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: URL'en til producentens WSDL er NULL."}
        ,{"URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: URL'en til producentens WSDL er tom."}
        ,{"URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: URL''en til producentens WSDL er ikke en gyldig URL: {0}"}
        ,{"PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: Producentens WSDL er ugyldig."}
        ,{"PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: Producentens WSDL er gyldig."}
        ,{"PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: Producentens WSDL indeholder 4 gyldige URL'er."}
        ,{"PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: Producenten findes ikke."}
        ,{"REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: URL til WSRP-registreringsgrænseflade ikke fundet."}
        ,{"SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: URL til WSRP-servicebeskrivelsesgrænseflade er ugyldig: {0}."}
        ,{"SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: URL til WSRP-servicebeskrivelsesgrænseflade ikke fundet."}
        ,{"WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: WSDL-definition ikke fundet."}
        ,{"WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: Portinformation ikke fundet i WSDL-definition."}
        ,{"REGISTRATION_URL_INVALID_1", "EJPWB2006E: URL til WSRP-registreringsgrænseflade er ugyldig: {0}."}
        ,{"UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: Det entydige navn {0} på ressourcen findes allerede."}
    };
}
