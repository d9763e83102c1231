/*
 * Supplies the French texts for the portlet and portlet application command messages as a
 * ListResourceBundle; the _fr suffix is how ResourceBundle.getBundle picks this class for French
 * locales. A single static table holds key and text pairs. getContents hands that table to the
 * ListResourceBundle base class, which reads it on the first key lookup and answers later lookups
 * from what it read. Each text starts with a message identifier, and any {0}, {1} or {2}
 * placeholders in it are left for the caller to fill in.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Keys here must be spelled the same as in the other language bundles of the same base name. A key
 * missing from this class is looked up in the parent bundle chain, and if no bundle has it,
 * getString throws MissingResourceException.
 */
public class PortletAndPortletApplicationCommandMessages_fr extends ListResourceBundle
{

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() 
    { 
        // Returns the static table itself. The base class calls this to build its key lookup, so
        // every row must be a two-element array holding a String key and a non-null value; a null
        // in either place makes the base class throw NullPointerException.
        return resources; 
    }  

    private static final Object[][] resources = 
    {

    { "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: Impossible d'appeler le valideur de pr\u00e9f\u00e9rence." }, //$NON-NLS-1$

    { "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: Le descripteur d''application {1} doit \u00eatre actif pour ex\u00e9cuter la commande {0}." }, //$NON-NLS-1$

    { "PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: L''utilisateur {0} n''est pas autoris\u00e9 \u00e0 ex\u00e9cuter la commande {1}." }, //$NON-NLS-1$
    
    { "PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: Une erreur de modification concurrente s''est produite lorsque l''utilisateur {0} a ex\u00e9cut\u00e9 la commande {1}." }, //$NON-NLS-1$

    { "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: Il n''est pas autoris\u00e9 de mettre \u00e0 jour le fichier EAR pr\u00e9d\u00e9ploy\u00e9 {0} avec le fichier d''archive Web {1}. L''erreur s''est produite au niveau de la commande {2}." }, //$NON-NLS-1$
        
    { "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: Il n''est pas autoris\u00e9 de mettre \u00e0 jour le fichier d''archive Web d\u00e9ploy\u00e9 {0} avec le fichier EAR  pr\u00e9d\u00e9ploy\u00e9 {1}. L''erreur s''est produite au niveau de la commande {2}." }, //$NON-NLS-1$
    { "PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Echec de l'acc\u00e8s \u00e0 la base de donn\u00e9es." }, //$NON-NLS-1$

    { "PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Echec de l''acc\u00e8s \u00e0 la base de donn\u00e9es lors de l''ex\u00e9cution de la commande {0}." }, //$NON-NLS-1$

    { "PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Echec de l''acc\u00e8s \u00e0 la base de donn\u00e9es lorsque l''utilisateur {0} a ex\u00e9cut\u00e9 la commande {1}." }, //$NON-NLS-1$

    { "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: L''environnement local {0} n''est pas pris en charge par l''application {1} et ne peut donc pas \u00eatre d\u00e9fini comme environnement local par d\u00e9faut."},//$NON-NLS-1$

    { "PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: Impossible d''appliquer la commande {0} \u00e0 cet objet." }, //$NON-NLS-1$

    { "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: Le type de descripteur fourni pour ex\u00e9cuter la commande{0} n''est pas valide." }, //$NON-NLS-1$

    { "PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Une erreur s''est produite lorsque le portlet {0} a essay\u00e9 de r\u00e9cup\u00e9rer des informations de type standard ou non." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: La m\u00e9thode est autoris\u00e9e uniquement pour les collections de portlets non concrets." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: La m\u00e9thode est autoris\u00e9e uniquement pour les collections de portlets concrets." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: La m\u00e9thode est uniquement autoris\u00e9e pour les portlets concrets." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: La m\u00e9thode {0} est autoris\u00e9e uniquement pour les portlets." }, //$NON-NLS-1$

    { "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: La m\u00e9thode {0} est uniquement autoris\u00e9e pour les servlets." }, //$NON-NLS-1$

    { "PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: L''ex\u00e9cution de la commande {0} a \u00e9chou\u00e9. Il manque un ou plusieurs param\u00e8tres." }, //$NON-NLS-1$

    { "PPAC_MODEL_ERROR_2", "EJPPD0021E: Une erreur de mod\u00e8le s''est produite lorsque l''utilisateur {0} a ex\u00e9cut\u00e9 la commande {1}." }, //$NON-NLS-1$

    { "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: Impossible d''obtenir le descripteur de collection de portlets lorsque la commande {0} est ex\u00e9cut\u00e9e." }, //$NON-NLS-1$

    { "PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: Impossible d''obtenir le descripteur lorsque la commande {0} est ex\u00e9cut\u00e9e." }, //$NON-NLS-1$

    { "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: Impossible d''obtenir le descripteur de portlet lorsque la commande {0} est ex\u00e9cut\u00e9e." }, //$NON-NLS-1$

    { "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: Impossible d''obtenir le descripteur de servlet lorsque la commande {0} est ex\u00e9cut\u00e9e." }, //$NON-NLS-1$

    { "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Impossible d''obtenir un descripteur d''application de transformation lorsque la commande {0} est ex\u00e9cut\u00e9e." }, //$NON-NLS-1$

    { "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: Le portlet {0} existe d\u00e9j\u00e0 dans la collection de portlets." }, //$NON-NLS-1$

    { "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: La commande {0} n''est plus prise en charge pour les collections de portlets concrets." }, //$NON-NLS-1$

    { "PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: Echec du gestionnaire de collection de portlets lorsque l''utilisateur {0} a ex\u00e9cut\u00e9 la commande {1}." }, //$NON-NLS-1$

    { "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: Le valideur de pr\u00e9f\u00e9rences a rejet\u00e9 les valeurs des pr\u00e9f\u00e9rences suivantes : {0}" },//$NON-NLS-1$

    { "PPAC_REMOVE_ERROR_1", "EJPPD0022E: Une erreur s''est produite lorsque le portlet {0} a \u00e9t\u00e9 supprim\u00e9 de l''AC." }, //$NON-NLS-1$

    { "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: Le descripteur de module Web {1} doit \u00eatre actif pour ex\u00e9cuter la commande {0}." } //$NON-NLS-1$


    };

}
