/*
 * Provides the Finnish texts for the portlet and portlet application command message keys, picked
 * by ResourceBundle when the language of the requested locale is Finnish. The static resources
 * table is the only state. getContents exposes it to ListResourceBundle, which turns the pairs
 * into its own lookup map on first use, so edits to the table show up only in a newly loaded
 * class. Each text keeps the same EJPPD code and placeholder numbering as the matching key in the
 * English and Spanish tables.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * A key missing here falls back to the parent bundle in the ResourceBundle chain instead of
 * failing at once. The lookup throws MissingResourceException only when no bundle in the chain
 * holds the key.
 */
public class PortletAndPortletApplicationCommandMessages_fi extends ListResourceBundle
{
    /**
     * Hands back the same array on every call. It holds only String keys and String values, so a
     * caller reading a value through getString gets no ClassCastException.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Entry order carries no meaning, since lookup goes by key.
     * PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2 expects the command as argument 0 and the
     * descriptor as argument 1, so the arguments ("deploy", "WM1") give a text that names WM1
     * first and deploy second. PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1 ends with {0}, so the
     * rejected preference names, passed as a single argument, appear at the end of the message.
     */
    private static final Object[][] resources = {
    
	{	"PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: Komennon {0} toteutus on epäonnistunut. Komennosta puuttuu ainakin yksi parametri." },
	{	"PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: Käyttäjällä {0} ei ole oikeutta toteututtaa komentoa {1}." },
	{	"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: Portaalisovelluksen kuvaustiedoston nouto ei ole onnistunut toteutettaessa komentoa {0}." },
	{	"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: Portaalisovelman kuvaustiedoston nouto ei ole onnistunut toteutettaessa komentoa {0}." },
	{	"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: Palvelinsovelman kuvaustiedoston nouto ei ole onnistunut toteutettaessa komentoa {0}." },
	{	"PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: Kuvaustiedoston nouto ei ole onnistunut toteutettaessa komentoa {0}." },
	{	"PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: Komentoa {0} ei voi soveltaa tähän objektiin." },
	{	"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: Portaalisovelma {0} on jo portaalisovelluksessa." },
	{	"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: Application Descriptor -kuvaustiedoston {1} on oltava käytössä, jotta komennon {0} voisi toteututtaa." }, 
	{	"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: Web Module Descriptor -kuvaustiedoston {1} on oltava käytössä, jotta komennon {0} voisi toteututtaa." },
	{	"PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Tietokannan käyttö on epäonnistunut toteutettaessa komentoa {0}." },
	{	"PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Tietokannan käyttö on epäonnistunut käyttäjän {0} suorittaessa komennon {1}." },
	{	"PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: On ilmennyt samanaikainen muunnosvirhe, kun käyttäjä {0} suoritti komennon {1}." },
	{	"PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: Portaalisovelluksen hallintaohjelman ajo on päättynyt virheeseen, kun käyttäjä {0} suoritti komennon {1}." },
	{	"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: Metodi on sallittu vain konkreettisille portaalisovelluksille." }, 
	{	"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: Metodi on sallittu vain ei-konkreettisille portaalisovelluksille." },
	{	"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: Metodi on sallittu vain konkreettisille portaalisovelmille." },
	{	"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: Metodi {0} on sallittu vain palvelinsovelmille." },
	{	"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: Metodi {0} on sallittu vain portaalisovelmille." },
	{	"PPAC_MODEL_ERROR_2", "EJPPD0021E: On ilmennyt mallivirhe, kun käyttäjä {0} suoritti komennon {1}." },
	{	"PPAC_REMOVE_ERROR_1", "EJPPD0022E: On ilmennyt virhe poistettaessa portaalisovelmaa {0} AC:stä."}, 
	{	"PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Tietokannan käyttö ei ole onnistunut."},
	{	"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: Komentoa {0} ei enää tueta konkreettisten portaalisovellusten yhteydessä."},
	{	"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: {0} ei ole sovelluksen {1} tukema paikallistunnus, joten sitä ei voi määrittää oletuspaikallistunnukseksi."},
	{	"PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: On ilmennyt virhe portaalisovelman {0} yrittäessä noutaa tietoja omasta standardinmukaisuudestaan."},	
	{	"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Muuntosovelluksen kuvaustiedoston nouto ei ole onnistunut toteutettaessa komentoa {0}." },
	{	"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: Komennon {0} toteutusta varten on annettu epäkelpo kuvaustiedoston laji." },
	{	"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: Ennalta käyttöön otetun EAR-tiedoston {0} päivitys WAR-tiedostolla {1} ei ole sallittu. Virhe komennossa {2}."}, 
	{	"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: Käyttöön otetun WAR-tiedoston {0} päivitys ennalta käyttöön otetulla EAR-tiedostolla {1} ei ole sallittu. Virhe komennossa {2}." }, 
	{	"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: Oletusasetusten tarkistusohjelman kutsuminen ei onnistunut." },
	{	"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: Oletusasetusten tarkistusohjelma on hylännyt seuraavien oletusasetusten arvot: {0}" } 

    };
}
