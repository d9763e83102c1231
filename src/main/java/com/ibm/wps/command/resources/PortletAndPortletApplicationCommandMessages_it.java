/*
 * Supplies the Italian texts for the portlet and portlet application command messages as a
 * ListResourceBundle; the _it suffix lets ResourceBundle.getBundle choose this class for Italian
 * locales. Everything rests on one static table of key and text pairs. getContents passes that
 * table to the ListResourceBundle base class, which turns it into a key lookup on first access and
 * resolves later requests from that lookup. The keys are the same as in the other language
 * bundles, and the placeholders in each text are filled in by whoever formats the message.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * When a requested key has no row here, the lookup continues in the parent bundle. If no bundle
 * along the chain defines the key, getString throws MissingResourceException.
 */
public class PortletAndPortletApplicationCommandMessages_it extends ListResourceBundle
{

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() 
    { 
        // Returns the static table unchanged. The base class reads each row as a String key and a
        // non-null value when it builds its lookup.
        return resources; 
    }  

    private static final Object[][] resources = 
    {

    { "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: Impossibile richiamare il programma di convalida delle preferenze." }, //$NON-NLS-1$

    { "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: Il descrittore dell'applicazione {1} deve essere attivo per eseguire il comando {0}." }, //$NON-NLS-1$

    { "PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: L'utente {0} non \u00E8 autorizzato ad eseguire il comando {1}." }, //$NON-NLS-1$

    { "PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: Si \u00E8 verificato un errore di modifica simultaneo quando l'utente {0} ha eseguito il comando {1}." }, //$NON-NLS-1$
    
    { "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: Non \u00e8 consentito aggiornare il file EAR distribuito precedentemente {0} "+ //$NON-NLS-1$
            "con il file WAR {1}. Si \u00e8 verificato un errore durante l''elaborazione "+ //$NON-NLS-1$
            "del comando {2}." }, //$NON-NLS-1$

    { "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: Non \u00e8 consentito aggiornare il file WAR distribuito {0} "+ //$NON-NLS-1$
            "con il file EAR distribuito precedentemente {1}. Si \u00e8 verificato un errore durante l''elaborazione "+ //$NON-NLS-1$
            "del comando {2}." }, //$NON-NLS-1$

    { "PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Accesso database non riuscito." }, //$NON-NLS-1$

    { "PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Accesso al database non riuscito quando viene eseguito il comando {0}." }, //$NON-NLS-1$

    { "PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Accesso al database non riuscito quando l'utente {0} ha eseguito il comando {1}." }, //$NON-NLS-1$

    { "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: La locale {0} non \u00e8 supportata dall'applicazione {1} "+ //$NON-NLS-1$
            "e pertanto non pu\u00f2 essere impostata come quella predefinita."},//$NON-NLS-1$

    { "PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: Il comando {0} non pu\u00f2 essere applicato a questo oggetto." }, //$NON-NLS-1$

    { "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: Tipo di descrittore non valido fornito per l'esecuzione del comando {0}." }, //$NON-NLS-1$

    { "PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Si \u00e8 verificato un errore quando il portlet {0} ha tentato di stabilire " +
           "se il tipo fosse standard o meno." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: Il metodo \u00E8 consentito solo per applicazioni portlet non concrete." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: Il metodo \u00E8 consentito solo per applicazioni portlet concrete." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: Il metodo \u00E8 consentito solo per i portlet concreti." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: Il metodo {0} \u00E8 consentito solo per i portlet." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: Il metodo {0} \u00E8 consentito solo per i servlet." }, //$NON-NLS-1$

    { "PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: Esecuzione del comando {0} non riuscita. Mancano uno o pi\u00F9 parametri." }, //$NON-NLS-1$

    { "PPAC_MODEL_ERROR_2", "EJPPD0021E: Si \u00e8 verificato un errore di modello quando l'utente {0} ha eseguito il comando {1}." }, //$NON-NLS-1$

    { "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: Errore nel richiamare il descrittore dell'applicazione portlet "+ //$NON-NLS-1$ 
            "quando viene eseguito il comando {0}." }, //$NON-NLS-1$

    { "PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: Errore nel richiamare il descrittore quando viene eseguito il comando {0}." }, //$NON-NLS-1$

    { "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: Errore nel richiamare il descrittore del portlet quando viene eseguito il comando {0}." }, //$NON-NLS-1$

    { "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: Errore nel richiamare il descrittore del servlet quando viene eseguito il comando {0}." }, //$NON-NLS-1$

    { "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Errore nel richiamare il descrittore dell'applicazione "+ //$NON-NLS-1$
            "della trasformazione quando viene eseguito il comando {0}." }, //$NON-NLS-1$

    { "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: Il portlet {0} esiste gi\u00E0 nell'applicazione portlet." }, //$NON-NLS-1$

    { "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: Il comando {0} non \u00e8 pi\u00f9 supportato per applicazioni portlet concrete." }, //$NON-NLS-1$

    { "PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: Il gestore dell'applicazione portlet ha riportato un errore quando l'utente {0} ha eseguito il comando {1}." }, //$NON-NLS-1$

    { "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: Il programma di convalida delle preferenze ha "+ //$NON-NLS-1$ 
            "rifiutato i valori per le seguenti preferenze: {0}" },//$NON-NLS-1$

    { "PPAC_REMOVE_ERROR_1", "EJPPD0022E: Si \u00e8 verificato un errore quando il portlet {0} \u00e8 stato eliminato dall'AC." }, //$NON-NLS-1$

    { "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: Il descrittore del modulo web {1} deve essere attivo per eseguire il comando {0}." } //$NON-NLS-1$


    };

}
