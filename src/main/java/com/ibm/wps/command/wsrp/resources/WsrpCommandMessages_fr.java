/*
 * Supplies the French texts of the WSRP command messages as a ListResourceBundle;
 * ResourceBundle.getBundle chooses it for a French locale because of the "_fr" suffix of its name,
 * and keys missing here are taken from the parent bundles. The rows use the same keys and message
 * codes as the Finnish bundle, so one key maps to one code in every language. Texts with
 * placeholders are meant for MessageFormat, where a single quote starts a quoted section. That is
 * why they write apostrophes doubled: "s''est produite : {0}" formats with argument X to "s'est
 * produite : X", while an undoubled quote would stop {0} being replaced.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * French messages of the WSRP commands.
 */
public class WsrpCommandMessages_fr extends ListResourceBundle {

    /**
     * returns contents
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array directly, without copying, and ListResourceBundle
        // builds its lookup map from it on first use, one entry per row with the key in column 0
        // and the text in column 1. The field is initialised when the class loads, before any
        // instance can call this method, so the result is never null. Whether an apostrophe shows
        // once or twice depends on how the caller uses the text: a plain getString returns
        // "s''est" unchanged, and only MessageFormat turns it into "s'est". A key absent here
        // falls back to the parent bundle, and MissingResourceException follows if no bundle in
        // the chain defines it.
        return resources;
    }

    /**
     * Message texts, keyed by message id.
     */
    private static final Object[][] resources = {
        { "AUTH_FAILED_1", "EJPWB0100E: Echec d''autorisation pour l''utilisateur {0}." },
        { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Une erreur s'est produite. Pour plus de d\u00E9tails, consultez le journal." },
        { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Une erreur s''est produite : {0}. Pour plus de d\u00E9tails, consultez le journal." },
        { "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Une erreur s''est produite durant la connexion au producteur. Le message d''erreur est : {0}." },
        { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Une erreur s''est produite durant la cr\u00E9ation d''un nouveau producteur. Le message d''erreur est : {0}." },
        { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Une exception est survenue lors de l'acc\u00E8s au syst\u00E8me dorsal de donn\u00E9es." },
        { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Une exception est survenue lors de la mise \u00E0 jour du syst\u00E8me dorsal de donn\u00E9es." },
        { "ERROR_DELETING_APP_1", "EJPWB2013E: Une erreur s''est produite lors de la suppression de l''application ''{0}'' de la base de donn\u00E9es." },
        { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Une erreur s''est produite lors de la suppression du producteur ''{0}'' de la base de donn\u00E9es." },
        { "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Une erreur s''est produite lors de la tentative de d\u00E9senregistrement au niveau du producteur." },
        { "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Une erreur s''est produite pendant le nettoyage \u00E0 distance." },
        { "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: Une erreur s''est produite au cours de l''annulation des modifications. Le message d''erreur est : {0}." },
        { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Une exception est survenue lors de l'int\u00E9gration d'un portlet." },
        { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: L''indicateur d''enregistrement ''{0}'' n''est pas valide." },
        { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Impossible de localiser l'information sp\u00E9cifique \u00E0 l'environnement local." },
        { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Une erreur s''est produite durant la modification op\u00E9r\u00E9e sur le producteur. Le message d''erreur est : {0}." },
        { "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Une erreur s''est produite durant l''enregistrement de la ressource au niveau du contr\u00F4le d''acc\u00E8s du portail. Le message d''erreur est : {0}." },
        { "ERROR_READING_FROM_DB_1", "EJPWB2010E: Une erreur s''est produite lors de la lecture de la base de donn\u00E9es : {0}." },
        { "ERROR_READING_WSDL_2", "EJPWB2007E: Une erreur s''est produite lors de la lecture de la d\u00E9finition WSDL \u00E0 partir de l''URL : {0} : {1}." },
        { "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: Une exception WSRP est survenue lors de l''actualisation du portlet ''{1}'' du producteur ''{0}''." },
        { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Impossible de localiser la ressource portant le nom ''{0}''." },
        { "ERROR_STORING_PRODUCER_1", "EJPWB2024E: Une erreur s''est produite lors du stockage du producteur ''{0}'' dans la base de donn\u00E9es." },
        { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Impossible de d\u00E9terminer le marquage du type MIME ''{0}''." },
        { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: Une erreur s''est produite lors de l''\u00E9criture vers la base de donn\u00E9es : {0}." },
        { "MARKUP_URL_INVALID_1", "EJPWB2004E: L''URL de l''interface de marquage WSRP est non valide : {0}." },
        { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: L'URL de l'interface de marquage WSRP est introuvable." },
        { "NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' n''est pas une URL valide." },
        { "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: L''utilisateur {0} n''est pas autoris\u00E9 \u00E0 ex\u00E9cuter la commande {1}." },
        { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Aucune description de portlet trouv\u00E9e." },
        { "NO_PORTLETS_FOUND_0", "EJPWB2016E: Aucun portlet trouv\u00E9.\t" },
        { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: Aucun producteur WSRP trouv\u00E9." },
        { "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: L''ensemble vide n''est pas autoris\u00E9 pour le param\u00E8tre {0}." },
        { "PARAM_ERORR_0", "EJPWB1000E: Une erreur de param\u00E8tre s'est produite." },
        { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Un objet non valide a \u00E9t\u00E9 transmis en tant que param\u00E8tre {0}." },
        { "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Objet non valide dans l''ensemble {0}. Attendu : {1}. Trouv\u00E9 : {2}." },
        { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Valeur incorrecte transmise en tant que param\u00E8tre {0}." },
        { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Les informations localis\u00E9es ne sont pas correctes." },
        { "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Une erreur s''est produite dans le param\u00E8tre {0} : {1} n''est pas une URL valide." },
        { "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: La cha\u00EEne vide n''est pas autoris\u00E9e pour le param\u00E8tre {0}." },
        { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Objet introuvable dans la base de donn\u00E9es : {0}." },
        { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Le param\u00E8tre requis est manquant : {0}." },
        { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Il existe d\u00E9j\u00E0 un portlet avec l''indicateur ''{0}''." },
        { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: L''URL de l''interface de gestion de portlet WSRP est non valide : {0}." },
        { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: URL de l'interface de gestion de portlet WSRP introuvable." },
        { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: Le producteur n'existe pas." },
        { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: Le WSDL du producteur contient 4 adresse URL valides." },
        { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: Le WSDL du producteur n'existe pas." },
        { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: Le WSDL du producteur existe." },
        { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: Le WSDL du producteur est n''est pas valide." },
        { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: Le WSDL du producteur est valide." },
        { "REGISTRATION_URL_INVALID_1", "EJPWB2006E: L''URL de l''interface d''enregistrement WSRP est non valide : {0}." },
        { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: L'URL de l'interface d'enregistrement WSRP est introuvable." },
        { "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: L''URL de l''interface de description de service WSRP est non valide : {0}." },
        { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: L'URL de l'interface de description de service WSRP est introuvable." },
        { "TRACE_1", "EJPWB9999I: {0}." },
        { "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: Le nom unique ''{0}'' attribu\u00E9 \u00E0 la ressource existe d\u00E9j\u00E0." },
        { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: L'URL du WSDL du producteur est vide." },
        { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: L''URL du WSDL du producteur n''est pas valide : {0}" },
        { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: L'URL du WSDL du producteur a la valeur null." },
        { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: Informations de port introuvables dans la d\u00E9finition WSDL." },
        { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: La d\u00E9finition WSDL est introuvable." }
    }; 
}
