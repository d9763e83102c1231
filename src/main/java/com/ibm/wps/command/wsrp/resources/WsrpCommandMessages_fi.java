package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Finnish messages of the WSRP commands.
 */
public class WsrpCommandMessages_fi extends ListResourceBundle {

    /**
     * returns contents
     */
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy, so every instance shares one table.
        // ListResourceBundle reads this array when it first needs a lookup and builds its key map
        // from the rows, treating column 0 as the key and column 1 as the value. Declaring the
        // field below the method is harmless: static initialisation finishes before any instance
        // exists, so the array is never null when this runs. A key absent from the table is looked
        // up in the parent bundle, and getString throws MissingResourceException if no bundle in
        // the chain has it.
        return resources;
    }

    /**
     * Message texts, keyed by message id.
     */
    private static final Object[][] resources = {
    	{ "AUTH_FAILED_1", "EJPWB0100E: K\u00E4ytt\u00E4j\u00E4n {0} k\u00E4ytt\u00F6oikeuden todennus ep\u00E4onnistui." },
        { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: On ilmennyt virhe. Lis\u00E4tietoja on lokitiedostossa." },
        { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: On ilmennyt virhe: {0}. Lis\u00E4tietoja on lokitiedostossa." },
        { "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Yhteytt\u00E4 tuottajas\u00e4ikeeseen muodostettaessa on ilmennyt virhe. Virhesanoma: {0}." },
        { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Uutta tuottajas\u00e4iett\u00E4 luotaessa on ilmennyt virhe. Virhesanoma: {0}." },
        { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Poikkeus taustaverkon tietoja k\u00E4ytett\u00E4ess\u00E4." },
        { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Poikkeus taustaverkon tietoja p\u00E4ivitett\u00E4ess\u00E4." },
        { "ERROR_DELETING_APP_1", "EJPWB2013E: Sovellusta {0} tietokannasta poistettaessa on ilmennyt virhe." },
        { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Tuottajas\u00E4iett\u00E4 {0} tietokannasta poistettaessa on ilmennyt virhe." },
        { "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Rekister\u00F6inti\u00E4 tuottajaj\u00E4rjestelm\u00E4ss\u00E4 poistettaessa on ilmennyt virhe." },
        { "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Et\u00E4puhdistuksen aikana on ilmennyt virhe." },
        { "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: Muutoksia peruutettaessa on ilmennyt virhe. Virhesanoma: {0}." },
        { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Poikkeus portaalisovelmaa integroitaessa." },
        { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: Rekister\u00F6intikahva {0} ei kelpaa." },
        { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Paikallisasetuskohtaisten tietojen paikannus ei onnistunut." },
        { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Tuottajas\u00E4iett\u00E4 muokattaessa on ilmennyt virhe. Virhesanoma: {0}." },
        { "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Resurssia portaalin k\u00E4ytt\u00F6oikeuden tarkistuksessa rekister\u00F6it\u00E4ess\u00E4 on ilmennyt virhe. Virhesanoma: {0}." },
        { "ERROR_READING_FROM_DB_1", "EJPWB2010E: Tietokannasta {0} luettaessa on ilmennyt virhe." },
        { "ERROR_READING_WSDL_2", "EJPWB2007E: On ilmennyt virhe luettaessa WSDL-m\u00E4\u00E4rityst\u00E4 URL-osoitteesta: {0} : {1}." },
        { "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: Portaalisovelmaa {1} tuottajas\u00E4ikeess\u00E4 {0} p\u00E4ivitett\u00E4ess\u00E4 on ilmennyt WSRP-m\u00E4\u00E4ritysten poikkeus." },
        { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Resurssia {0} ei l\u00F6ydy." },
        { "ERROR_STORING_PRODUCER_1", "EJPWB2024E: Tuottajas\u00E4iett\u00E4 {0} tietokantaan tallennettaessa on ilmennyt virhe." },
        { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Mime-lajin {0} merkint\u00f6jen selvitys ei onnistu." },
        { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: Tietokantaan {0} kirjoitettaessa on ilmennyt virhe." },
        { "MARKUP_URL_INVALID_1", "EJPWB2004E: WSRP Markup Interface -rajapinnan URL-osoite ei ole kelvollinen: {0}." },
        { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: WSRP Markup Interface -rajapinnan URL-osoitetta ei l\u00F6ydy." },
        { "NOT_A_VALID_URL_1", "EJPWB2000E: {0} ei ole kelvollinen URL-osoite." },
        { "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: K\u00E4ytt\u00E4j\u00E4ll\u00E4 {0} ei ole oikeutta toteuttaa komentoa {1}." },
        { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Mit\u00E4\u00E4n portletdescription-m\u00E4\u00E4ritett\u00E4 ei l\u00F6ydy." },
        { "NO_PORTLETS_FOUND_0", "EJPWB2016E: Mit\u00E4\u00E4n portaalisovelmia ei l\u00F6ydy." },
        { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: WSRP-tuottajas\u00E4ikeit\u00E4 ei l\u00F6ytynyt." },
        { "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: Tyhj\u00E4\u00E4 joukkoa ei hyv\u00E4ksyt\u00E4 parametriksi {0}." },
        { "PARAM_ERORR_0", "EJPWB1000E: Parametrivirhe." },
        { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Ep\u00E4kelpo objekti parametrina {0}." },
        { "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Joukossa {0} on luvaton objekti. Odotettu objekti on {1}. Havaittu objekti on {2}." },
        { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Parametrina {0} v\u00E4litetty arvo on virheellinen." },
        { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Lokalisoidut tiedot ovat virheelliset." },
        { "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Virhe parametrissa {0}: {1} ei ole kelvollinen URL-osoite." },
        { "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: Tyhj\u00E4\u00E4 merkkijonoa ei hyv\u00E4ksyt\u00E4 parametriksi {0}." },
        { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Objektia ei l\u00F6ydy tietokannasta: {0}." },
        { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Pakollinen parametri puuttuu: {0}." },
        { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Portaalisovelma, jonka kahva on {0}, on jo olemassa." },
        { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: WSRP Portlet Management Interface  -rajapinnan URL-osoite ei ole kelvollinen: {0}." },
        { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: WSRP Portlet Management Interface -rajapinnan URL-osoitetta ei l\u00F6ydy." },
        { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: Tuottajas\u00E4iett\u00E4 ei ole olemassa." },
        { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: Tuottajas\u00E4ikeen WSDL-kuvauksessa on nelj\u00E4 kelvollista URL-osoitetta." },
        { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: Tuottajas\u00E4ikeen WSDL-kuvausta ei ole olemassa." },
        { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: Tuottajas\u00E4ikeen WSDL-kuvaus on olemassa." },
        { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: Tuottajas\u00E4ikeen WSDL-kuvaus ei ole kelvollinen." },
        { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: Tuottajas\u00E4ikeen WSDL-kuvaus on kelvollinen." },
        { "REGISTRATION_URL_INVALID_1", "EJPWB2006E: WSRP Registration Interface -rajapinnan URL-osoite ei ole kelvollinen: {0}." },
        { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: WSRP Registration Interface -rajapinnan URL-osoitetta ei l\u00F6ydy." },
        { "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: WSRP Service Description Interface -rajapinnan URL-osoite ei ole kelvollinen: {0}." },
        { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: WSRP Service Description Interface -rajapinnan URL-osoitetta ei l\u00F6ydy." },
        { "TRACE_1", "EJPWB9999I: {0}." },
        { "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: Resurssin yksil\u00F6llinen nimi {0} on jo olemassa." },
        { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: Tuottajas\u00E4ikeen WSDL-kuvauksen URL-osoitetta ei ole m\u00E4\u00E4ritetty." },
        { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: Tuottajas\u00E4ikeen WSDL-kuvauksen URL-osoite ei ole kelvollinen: {0}." },
        { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: Tuottajas\u00E4ikeen WSDL-kuvauksen URL-osoite on tyhj\u00E4." },
        { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: WSDL-m\u00E4\u00E4rityksest\u00E4 ei l\u00F6ydy porttitietoja." },
        { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: WSDL-m\u00E4\u00E4rityst\u00E4 ei l\u00F6ydy." }
    }; 
}
