/*
 * Supplies the Hungarian texts for the portlet and portlet application command messages as a
 * ListResourceBundle; the _hu suffix is how ResourceBundle.getBundle matches this class to
 * Hungarian locales. The only data is a static table of key and text pairs. getContents returns
 * that table to the ListResourceBundle base class, which loads it into its lookup on first use and
 * serves getString and getObject calls from there. The keys are the same ones used by the French
 * and Italian bundles, so callers can ask for one key and get the text for whichever locale was
 * resolved.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * A lookup for a key absent from this class falls through to the parent bundle chosen by
 * ResourceBundle.getBundle. If no bundle in the chain has the key, getString throws
 * MissingResourceException, so any key added to the other language bundles needs a row here as
 * well.
 */
public class PortletAndPortletApplicationCommandMessages_hu extends ListResourceBundle
{

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() 
    { 
        // Hands back the shared static table. The base class calls this when it builds its key
        // map, and it requires every row to hold a String key and a non-null value.
        return resources; 
    }  

    private static final Object[][] resources = 
    {

    { "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: A be\u00e1ll\u00edt\u00e1sok ellen\u0151rz\u0151je nem h\u00edvhat\u00f3 meg." }, //$NON-NLS-1$

    { "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: A(z) {1} alkalmaz\u00e1sle\u00edr\u00f3nak akt\u00edvnak kell lennie a(z) {0} parancs v\u00e9grehajt\u00e1s\u00e1hoz." }, //$NON-NLS-1$

    { "PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: A(z) {0} felhaszn\u00e1l\u00f3 nem jogosult a(z) {1} parancs v\u00e9grehajt\u00e1s\u00e1ra." }, //$NON-NLS-1$

    { "PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: P\u00e1rhuzamos m\u00f3dos\u00edt\u00e1si hiba l\u00e9pett fel, amikor a(z) {0} felhaszn\u00e1l\u00f3 v\u00e9grehajtotta a(z) {1} parancsot." }, //$NON-NLS-1$
    
    { "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: Az el\u0151re telep\u00edtett {0} EAR f\u00e1jlt nem szabad friss\u00edteni a(z) {1} WAR f\u00e1jllal. A hiba a(z) {2} parancsban t\u00f6rt\u00e9nt." }, //$NON-NLS-1$

    { "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: A telep\u00edtett {0} WAR f\u00e1jlt nem szabad friss\u00edteni a(z) {1} EAR f\u00e1jllal. A hiba a(z) {2} parancsban t\u00f6rt\u00e9nt." }, //$NON-NLS-1$

    { "PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Az adatb\u00e1zis-hozz\u00e1f\u00e9r\u00e9s meghi\u00fasult." }, //$NON-NLS-1$

    { "PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Az adatb\u00e1zis hozz\u00e1f\u00e9r\u00e9s meghi\u00fasult a(z) {0} parancs v\u00e9grehajt\u00e1sa k\u00f6zben." }, //$NON-NLS-1$

    { "PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Az adatb\u00e1zis hozz\u00e1f\u00e9r\u00e9s meghi\u00fasult, amikor a(z) {0} felhaszn\u00e1l\u00f3 v\u00e9grehajtotta a(z) {1} parancsot." }, //$NON-NLS-1$

    { "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: A(z) {0} ter\u00fcleti be\u00e1ll\u00edt\u00e1st nem t\u00e1mogatja a(z) {1} alkalmaz\u00e1s, ez\u00e9rt nem \u00e1ll\u00edthat\u00f3 be alap\u00e9rtelmezett ter\u00fcleti be\u00e1ll\u00edt\u00e1sk\u00e9nt." },//$NON-NLS-1$

    { "PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: A(z) {0} parancs nem alkalmazhat\u00f3 erre az objektumra." }, //$NON-NLS-1$

    { "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: \u00c9rv\u00e9nytelen le\u00edr\u00f3t\u00edpust adott meg a(z) {0} parancs v\u00e9grehajt\u00e1s\u00e1hoz." }, //$NON-NLS-1$

    { "PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Hiba t\u00f6rt\u00e9nt, amikor a(z) {0} port\u00e1l kisalkalmaz\u00e1s megk\u00eds\u00e9relte lek\u00e9rni az inform\u00e1ci\u00f3kat, hogy norm\u00e1l t\u00edpus\u00faak-e vagy sem." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: A met\u00f3dus csak nem konkr\u00e9t port\u00e1lalkalmaz\u00e1sokra enged\u00e9lyezett." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: A met\u00f3dus csak konkr\u00e9t port\u00e1lalkalmaz\u00e1sokra enged\u00e9lyezett." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: A met\u00f3dus csak konkr\u00e9t port\u00e1lalkalmaz\u00e1sokra enged\u00e9lyezett." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: A(z) {0} met\u00f3dus csak port\u00e1l kisalkalmaz\u00e1sokra enged\u00e9lyezett." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: A(z) {0} elj\u00e1r\u00e1s csak kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1sokra enged\u00e9lyezett." }, //$NON-NLS-1$

    { "PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: A(z) {0} parancs v\u00e9grehajt\u00e1sa meghi\u00fasult. Egy vagy t\u00f6bb param\u00e9ter hi\u00e1nyzik." }, //$NON-NLS-1$

    { "PPAC_MODEL_ERROR_2", "EJPPD0021E: Modellhiba l\u00e9pett fel, amikor a(z) {0} felhaszn\u00e1l\u00f3 v\u00e9grehajtotta a(z) {1} parancsot." }, //$NON-NLS-1$

    { "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E:  A port\u00e1lalkalmaz\u00e1s le\u00edr\u00f3 lek\u00e9r\u00e9se meghi\u00fasult a(z) {0} parancs v\u00e9grehajt\u00e1sakor." }, //$NON-NLS-1$

    { "PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: A le\u00edr\u00f3 lek\u00e9r\u00e9se sikertelen volt a(z) {0} parancs v\u00e9grehajt\u00e1sakor." }, //$NON-NLS-1$

    { "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: PECM0004E: A port\u00e1l kisalkalmaz\u00e1s le\u00edr\u00f3 lek\u00e9r\u00e9se sikertelen volt a(z) {0} parancs v\u00e9grehajt\u00e1sakor." }, //$NON-NLS-1$

    { "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: A kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1s le\u00edr\u00f3 lek\u00e9r\u00e9se sikertelen volt a(z) {0} parancs v\u00e9grehajt\u00e1sakor." }, //$NON-NLS-1$

    { "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Az \u00e1talak\u00edt\u00e1si alkalmaz\u00e1s le\u00edr\u00f3 lek\u00e9r\u00e9se sikertelen volt a(z) {0} parancs v\u00e9grehajt\u00e1sakor." }, //$NON-NLS-1$

    { "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s m\u00e1r l\u00e9tezik a port\u00e1lalkalmaz\u00e1sban." }, //$NON-NLS-1$

    { "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: A(z) {0} parancs m\u00e1r nem t\u00e1mogatott konkr\u00e9t port\u00e1lalkalmaz\u00e1sok eset\u00e9ben." }, //$NON-NLS-1$

    { "PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: A Port\u00e1lalkalmaz\u00e1s kezel\u0151 meghib\u00e1sodott, amikor a(z) {0} felhaszn\u00e1l\u00f3 v\u00e9grehajtotta a(z) {1} parancsot." }, //$NON-NLS-1$

    { "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: A be\u00e1ll\u00edt\u00e1sok ellen\u0151rz\u0151je visszautas\u00edtotta a k\u00f6vetkez\u0151 be\u00e1ll\u00edt\u00e1sok \u00e9rt\u00e9k\u00e9t: {0}" },//$NON-NLS-1$

    { "PPAC_REMOVE_ERROR_1", "EJPPD0022E: Hiba t\u00f6rt\u00e9nt, amikor a(z) {0} port\u00e1l kisalkalmaz\u00e1s elt\u00e1vol\u00edt\u00e1sra ker\u00fclt az AC-b\u0151l." }, //$NON-NLS-1$

    { "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: A(z) {1} webmodul le\u00edr\u00f3nak akt\u00edvnak kell lennie a(z) {0} parancs v\u00e9grehajt\u00e1s\u00e1hoz." } //$NON-NLS-1$


    };

}
