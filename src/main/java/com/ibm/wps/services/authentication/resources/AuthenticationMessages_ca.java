/*
 * Supplies the Catalan texts for the portal authentication error and warning messages as a
 * ListResourceBundle that ResourceBundle.getBundle chooses for a Catalan locale. The bundle calls
 * getContents once, builds a key lookup from the key/text pairs, and returns texts by exact key.
 * Keys this bundle lacks are looked up in its parent bundle. Each text starts with a message id
 * ending in E for errors or W for warnings, and the digit at the end of each key equals the number
 * of placeholders in its text, so callers can tell how many arguments to pass.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Only the class name's _ca suffix ties these texts to Catalan, so the name has to follow the base
 * bundle name plus the locale code for getBundle to find it.
 */
public class AuthenticationMessages_ca extends ListResourceBundle {

    /**
     * The ListResourceBundle machinery calls this while loading the bundle and keeps its own
     * lookup built from the pairs; the whole array is handed back rather than a copy.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is one key and its text; a null key or text would make loading throw
     * NullPointerException. Texts that take arguments are meant for MessageFormat, which treats a
     * single quote as a quoting mark, so they write apostrophes as '' (for example "l''usuari {0}"
     * with "anna" gives "l'usuari anna"). Texts without placeholders use plain apostrophes, and \'
     * in them is the same character as ' in Java. Joined literals such as "...{0}" + " ha
     * esgotat..." become one constant string, and the leading space keeps the two words apart. The
     * accented letters are written directly, so the source must be compiled with the encoding it
     * is saved in.
     */
    private static final Object[][] resources = {      
        {"CONCURRENCY_ERROR_1","EJPSD0027E: No s''han pogut actualitzar les dades d''usuari {0} degut a diversos inicis de sessió."},
        {"REALM_RETRIEVAL_FAILED_ERROR_0","EJPSD0014E: No s'ha pogut carregar el regne per al VP actual."},
        {"EXCEPTION_OCCURRED_ERROR_0","EJPSD0024E: S'ha produït una excepció."},
        {"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0","EJPSD0012E: No s'ha trobat l'etiquetatge al perfil de CCPP."},
        {"INVALID_EXECUTION_ERROR_0","EJPSD0022E: Error d'execució no vàlida. S\'ha intentat executar una acció de desenvolupament en el mode de producció. Commuteu al mode de desenvolupament."},
        {"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0","EJPSD0021E: No s'ha definit cap subjecte per a PortalLogin."},
        {"NO_CALLER_SUBJECT_ERROR_0","EJPSD0002E: No s'ha pogut recuperar l'assumpte de l'emissor de la crida."},
        {"PASSWORD_AUTHENTICATION_FAILED_ERROR_1","EJPSD0010E: S''ha produït una excepció en comprovar la contrasenya per a l''usuari [{0}]."},
        {"PASSWORD_INVALID_ERROR_0","EJPSD0017E: La contrasenya no és vàlida."},
        {"IDENTIFIER_NOT_SET_ERROR_0","EJPSD0013E: MarkupName no té cap valor especificat al perfil de CCPP."},
        {"USERID_INVALID_ERROR_1","EJPSD0016E: L''ID d''usuari {0} no és vàlid."},
        {"USER_NOT_RETRIEVED_ERROR_1","EJPSD0008E: S''ha produït una excepció en recuperar l''usuari [{0}] del registre d''usuaris."},
        {"WAS_LOGOUT_FAILED_ERROR_0","EJPSD0023E: S'ha produït un error en intentar finalitzar la sessió de seguretat de l'AppServer."},
        {"SESION_TIMED_OUT_ERROR_1","EJPSD0018E: La sessió de l''usuari que té l''ID d''usuari {0}"
                                + " ha esgotat el temps d''espera."},
        {"WSCREDENTIAL_RETRIEVE_ERROR_0","EJPSD0003E: No s'ha pogut recuperar la credencial WSCredential de l'usuari."},
        {"USER_NOT_FOUND_ERROR_1","EJPSD0007E: No s''ha trobat l''usuari [{0}] al registre d''usuaris."},
        {"TOO_MANY_USER_FOUND_ERROR_1","EJPSD0006E: S''ha trobat al registre més d''un usuari amb l''ID [{0}]."},
        {"JAAS_LOGIN_FAILED_ERROR_1","EJPSD0005E: L''inici de sessió a Portal JAAS ha donat un error per a l''usuari"
                                 + " que té el DN {0}."},
        {"NO_WSCREDENTIAL_EXISTS_ERROR_0","EJPSD0004E: No s'ha trobat cap credencial WSCredential a l'assumpte."},
        {"PASSWORD_WRONG_ERROR_1","EJPSD0009E: S''ha produït un error d''autenticació perquè la contrasenya de l''usuari [{0}] no és correcta."},
        {"PRE_LOGIN_FAILED_ERROR_0","EJPSD0015E: S'ha produït una excepció en executar preLogin."},
        {"USER_SUBJECT_RETRIEVE_ERROR_0","EJPSD0011E: S'ha produït una excepció en recuperar l'assumpte de l'usuari."},
        {"WAS_AUTHENTICATION_FAILED_ERROR_1","EJPSD0001E: No s''ha pogut autenticar l''usuari {0} per al WebSphere Application Server."},
        {"NO_WAS_REQ_COOKIE_SET_ERROR_0","EJPSD0020E: No s'ha trobat la galeta de l'URL de la sol·licitud del WAS. "
                                     + "Les galetes no estan habilitades al navegador que s'utilitza o s'accedeix a la miniaplicació de servidor directament."},
        {"UNKNOWN_ERROR_OCCURED_ERROR_1","EJPSD0019E: S''ha produït un error desconegut en iniciar la sessió de {0}."},        
        {"ENCODE_ACTION_ID_ERROR_1","EJPSD0026E: No es pot codificar l''acció especificada: {0}."},
        {"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1","EJPSD0025E: No s''ha pogut inicialitzar ActionIDSecurityHandler per a l''usuari {0}."},
        {"SECURITY_FILTER_INIT_ERROR_2","EJPSD0028E: El filtre {0} no s''ha pogut inicialitzar a causa de l''error: {1}"},
        {"SECURITY_FILTER_IMPLEMENTATION_ERROR_2","EJPSD0029E: El filtre {0} no implementa la interfície necessària {1}."},
        {"SESSION_TIMEOUT_DETERMINATION_ERROR_1","EJPSD0030E: En determinar el temps d''espera de la sessió s''ha generat un error: {0}"},
        {"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1","EJPSD0031E: El nivell d''autenticació {0} no s''ha pogut definir perquè falten paràmetres de configuració o n''hi ha que són incorrectes."},
        {"MISSING_ACCESS_RIGHTS_ERROR_2","EJPSD0032E: L''usuari {0} no té els drets necessaris per realitzar l''acció {1}."},
        {"STEP_UP_AUTH_FORCED_DISABLE_WARN_1","EJPSD0033W: L''autenticació de nivell superior està inhabilitada perquè la inicialització "
                                           + "ha fallat a causa d''un error: {0}"},
        {"UNSUPPORTED_RESOURCE_TYPE_ERROR_1","EJPSD0034E: L''autenticació de nivell superior no admet el tipus del recurs {0}."},
        {"RESOURCE_NOT_FOUND_ERROR_1","EJPSD0035E: No s''ha trobat el recurs {0}."},
        {"AUTH_LEVEL_NOT_FOUND_ERROR_1","EJPSD0036E: El nivell d''autenticació {0} no existeix."},
        {"AUTH_LEVEL_VERIFIER_INIT_ERROR_2","EJPSD0037E: El verificador del nivell d''autenticació {0} no s''ha pogut inicialitzar a causa d''un error: {1}."},
        {"STEP_UP_AUTH_HANDLER_INIT_ERROR_2","EJPSD0038E: El gestor de l''autenticació de nivell superior {0} no s''ha pogut inicialitzar a causa d''un error: {1}."},
        {"REMEMBER_ME_FORCED_DISABLE_WARN_1","EJPSD0039W: La funció de galeta de recordatori està inhabilitada perquè la inicialització "
                                      + "ha fallat a causa d''un error: {0}"},
        {"INVALID_COOKIE_CONTENT_ERROR_0","EJPSD0040E: El contingut de la galeta no correspon a cap esquema de contingut reconegut."},
        {"COOKIE_TIMEOUT_ERROR_0","EJPSD0041E: La galeta que ha rebut el portal ja ha caducat."},
        {"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2","EJPSD0042E: El gestor de galetes de recordatori {0} no s''ha pogut inicialitzar "
                                      + "perquè falta el paràmetre de configuració {1} o aquest paràmetre no és correcte."},
        {"SERVER_SECRET_IS_NULL_ERROR_1","EJPSD0043E: El secret de servidor no s''ha pogut recuperar de l''àlies de dades d''autenticació J2C {0}."},        
        {"NO_REQUIRED_AUTH_LEVEL_DEFINED_0","EJPSD0044E: La configuració d\'autenticació de nivell superior no defineix el nivell d\'autenticació necessari."},
        {"ERROR_DURING_PORTAL_SESSION_PROTECTION_0","EJPSD0045E: S\'ha produït un error en provar de realitzar la comprovació de protecció de sessió del portal."},
        {"ERROR_IMPERSONATION_0","EJPSD0046E: S\'ha produït un error en suplantar l\'usuari."},
        {"IMP_ORG_USER_CRED_NOT_AVAILABLE_0","EJPSD0047E: No s\'ha pogut recuperar el DN de l\'usuari original."},
        {"ERROR_ALREADY_IMPERSONATED_0","EJPSD0048E: Ja se us ha suplantat. Tanqueu la sessió abans de suplantar un altre usuari."},
        {"ERROR_NO_PERMISSION_0","EJPSD0049E: No esteu autoritzat a suplantar aquest usuari."},
        
    };
}
