/*
 * Holds the Romanian versions of the authentication and login error and warning messages as a
 * ListResourceBundle. ResourceBundle.getBundle chooses this class for a Romanian locale by its _ro
 * suffix on the AuthenticationMessages base name. For a locale such as ro_RO it first tries a
 * class ending _ro_RO and falls back to this one only when no such class exists. On the first
 * lookup the bundle machinery pulls the whole table through getContents into a map, and every
 * later key lookup is answered from that map or, failing that, from the parent bundles set up by
 * getBundle.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Getting an instance reflectively through getBundle requires a public no-argument constructor,
 * which the implicit default constructor provides. Romanian diacritics such as ţ, ş, ă and î are
 * written directly in the string literals, so they survive only if this file is compiled with the
 * encoding it was saved in. A caller must pass a key with exactly the same spelling and case as in
 * the table; any other spelling is treated as a missing key.
 */
public class AuthenticationMessages_ro extends ListResourceBundle
{
    /**
     * Hands back the shared static array directly rather than a copy. ListResourceBundle reads it
     * once per instance, on the first lookup, loading each pair into a hash map, so edits made to
     * the array afterwards have no effect on that instance. The field is assigned when the class
     * is initialized, which happens before any instance can exist, so this never returns null.
     * Should a row ever contain a null key or value, that first load would throw
     * NullPointerException; a duplicated key would leave the value of its last occurrence.
     */
    @Override
    public Object[][] getContents() { return resources; }

    /**
     * Rows pair a key with its text, in the same key set and order as the other language tables.
     * The key's trailing digit tells how many {n} placeholders the text carries: zero for _0, {0}
     * alone for _1, and {0} plus {1} for _2. The message code at the head of each text ends in W
     * for the two WARN_1 keys and in E for all others. Through java.text.MessageFormat,
     * SESION_TIMED_OUT_ERROR_1 with "u1" becomes "EJPSD0018E: Sesiunea utilizatorului cu id-ul
     * utilizator u1 a expirat."; any apostrophe added to a text would have to be doubled for that
     * formatter.
     */
    private static final Object[][] resources =
    {
    
    { 
        "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1",
        "EJPSD0025E: ActionIDSecurityHandler nu a putut fi iniţializat pentru utilizatorul {0}."
    }
    ,
    
    { 
        "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1",
        "EJPSD0031E: Nivelul de autentificare {0} nu poate fi setat deoarece lipsesc parametri de configurare sau sunt greşiţi."
    }
   ,
    
    { 
        "AUTH_LEVEL_NOT_FOUND_ERROR_1",
        "EJPSD0036E: Nivelul de autentificare {0} nu există."
    }
    ,
   
    { 
        "AUTH_LEVEL_VERIFIER_INIT_ERROR_2",
        "EJPSD0037E: Verificatorul nivelului de autentificare {0} nu a putut fi iniţializat din cauza erorii: {1}."
    }
    ,
    
    { 
        "CONCURRENCY_ERROR_1",
        "EJPSD0027E: Datele utilizator pentru utilizatorul {0} nu au fost actualizate din cauza login-urilor multiple."
    }
    ,
    
    { 
        "COOKIE_TIMEOUT_ERROR_0",
        "EJPSD0041E: Cookie-ul primit de Portal este deja expirat."
    }
    ,
    
    { 
        "ENCODE_ACTION_ID_ERROR_1",
        "EJPSD0026E: Acţiunea dată nu poate fi codificată: {0}."
    }
    ,
    
    { 
        "ERROR_ALREADY_IMPERSONATED_0",
        "EJPSD0048E: Personificaţi deja. Vă rugăm să vă delogaţi pentru a personifica un alt utilizator."
    }
    ,
    
    { 
        "ERROR_DURING_PORTAL_SESSION_PROTECTION_0",
        "EJPSD0045E: A avut loc o eroare la realizarea verificării protecţiei sesiunii portal."
    }
    ,
    
    { 
        "ERROR_IMPERSONATION_0",
        "EJPSD0046E: Eroare la personificarea utilizatorului."
    }
    ,
    
    { 
        "ERROR_NO_PERMISSION_0",
        "EJPSD0049E: Nu vi se permite să personificaţi acest utilizator."
    }
    ,
    
    { 
        "EXCEPTION_OCCURRED_ERROR_0",
        "EJPSD0024E: A apărut o excepţie."
    }
    ,
    
    { 
        "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0",
        "EJPSD0012E: Marcajul nu a fost găsit în profilul CCPP."
    }
    ,
    
    { 
        "IDENTIFIER_NOT_SET_ERROR_0",
        "EJPSD0013E: NumeMarcaj nu are o valoare specificată în profilul CCPP."
    }
    ,
    
    { 
        "IMP_ORG_USER_CRED_NOT_AVAILABLE_0",
        "EJPSD0047E: DN-ul utilizatorului original nu poate fi extras."
    }
    ,
    
    { 
        "INVALID_COOKIE_CONTENT_ERROR_0",
        "EJPSD0040E: Conţinutul cookie nu respectă o schemă de conţinut recunoscută."
    }
    ,
    
    { 
        "INVALID_EXECUTION_ERROR_0",
        "EJPSD0022E: Eroare de execuţie nevalidă. Încercaţi să executaţi acţiune de dezvoltare în timpul modului de producţie. Comutaţi pe mod de dezvoltare."
    }
    ,
    
    { 
        "JAAS_LOGIN_FAILED_ERROR_1",
        "EJPSD0005E: A eşuata logarea JAAS la portal pentru utilizatorul cu DN-ul {0}."
    }
    ,
    
    { 
        "MISSING_ACCESS_RIGHTS_ERROR_2",
        "EJPSD0032E: Utilizatorul {0} nu are drepturile necesare pentru a realiza acţiunea {1}."
    }
    ,
    
    { 
        "NO_CALLER_SUBJECT_ERROR_0",
        "EJPSD0002E: A eşuat extragerea subiectului apelantului."
    }
    ,
    
    { 
        "NO_REQUIRED_AUTH_LEVEL_DEFINED_0",
        "EJPSD0044E: Configuraţia autentificării step-up nu defineşte nivelul de autentificare necesar."
    }
    ,
    
    { 
        "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0",
        "EJPSD0021E: Nu a fost setat nici un subiect pentru PortalLogin."
    }
    ,
    
    { 
        "NO_WAS_REQ_COOKIE_SET_ERROR_0",
        "EJPSD0020E: Cookie-ul URL al cererii WAS nu a fost găsit. Fie nu sunt activate cookie-urile în browser-ul utilizat, fie Servlet-ul este accesat direct."
    }
    ,
    
    { 
        "NO_WSCREDENTIAL_EXISTS_ERROR_0",
        "EJPSD0004E: Nici un WSCredential nu a fost găsit în subiect."
    }
    ,
    
    { 
        "PASSWORD_AUTHENTICATION_FAILED_ERROR_1",
        "EJPSD0010E: Excepţie apărută în timpul verificării parolei pentru utilizatorul [{0}]."
    }
    ,
    
    { 
        "PASSWORD_INVALID_ERROR_0",
        "EJPSD0017E: Parola nu este validă."
    }
    ,
    
    { 
        "PASSWORD_WRONG_ERROR_1",
        "EJPSD0009E: Autentificarea a eşuat din cauza parolei greşite pentru utilizatorul [{0}]."
    }
    ,
    
    { 
        "PRE_LOGIN_FAILED_ERROR_0",
        "EJPSD0015E: A apărut o excepţie în timpul realizării preLogin."
    }
    ,
    
    { 
        "REALM_RETRIEVAL_FAILED_ERROR_0",
        "EJPSD0014E: Regiunea (realm) nu a putut fi încărcat pentru VP curent."
    }
    ,
    
    { 
        "REMEMBER_ME_FORCED_DISABLE_WARN_1",
        "EJPSD0039W: Funcţionalitatea cookie de memorare este dezactivată, deoarece iniţializarea a eşuat din cauza unei erori: {0}."
    }
    ,
    
    { 
        "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2",
        "EJPSD0042E: Rutina de tratare a cookie-ului de memorare {0} nu a putut fi iniţializată deoarece lipseşte sau este greşit parametrul de configurare {1}."
    }
    ,
    
    { 
        "RESOURCE_NOT_FOUND_ERROR_1",
        "EJPSD0035E: Resursa {0} nu a putut fi localizată."
    }
    ,
    
    { 
        "SECURITY_FILTER_IMPLEMENTATION_ERROR_2",
        "EJPSD0029E: Filtrul {0} nu implementează interfaţa necesară {1}."
    }
    ,
    
    { 
        "SECURITY_FILTER_INIT_ERROR_2",
        "EJPSD0028E: Filtrul {0} nu a putut fi iniţializat fin cauza erorii: {1}"
    }
    ,
    
    { 
        "SERVER_SECRET_IS_NULL_ERROR_1",
        "EJPSD0043E: Nu a putut fi extras secretul serverului din aliasul datelor de autentificare J2C {0}."
    }
    ,
    
    { 
        "SESION_TIMED_OUT_ERROR_1",
        "EJPSD0018E: Sesiunea utilizatorului cu id-ul utilizator {0} a expirat."
    }
    ,
    
    { 
        "SESSION_TIMEOUT_DETERMINATION_ERROR_1",
        "EJPSD0030E: Determinarea timeout-ului de sesiune a aruncat o eroare: {0}"
    }
    ,
    
    { 
        "STEP_UP_AUTH_FORCED_DISABLE_WARN_1",
        "EJPSD0033W: Autentificarea step-up este dezactivată, deoarece iniţializarea a eşuat din cauza unei erori: {0}."
    }
    ,
    
    { 
        "STEP_UP_AUTH_HANDLER_INIT_ERROR_2",
        "EJPSD0038E: Rutina de tratare a autentificării step-up {0} nu a putut fi iniţializată din cauza erori: {1}."
    }
    ,
    
    { 
        "TOO_MANY_USER_FOUND_ERROR_1",
        "EJPSD0006E: În registrul de utilizatori au fost găsiţi mai mulţi utilizatori cu ID-ul [{0}]."
    }
    ,
    
    { 
        "UNKNOWN_ERROR_OCCURED_ERROR_1",
        "EJPSD0019E: O eroare necunoscută a apărut în timpul logării {0}."
    }
    ,
    
    { 
        "UNSUPPORTED_RESOURCE_TYPE_ERROR_1",
        "EJPSD0034E: Autentificarea step-up nu suportă tipul de resursă pentru resursa {0}."
    }
    ,
    
    { 
        "USERID_INVALID_ERROR_1",
        "EJPSD0016E: ID-ul utilizator {0} nu este valid."
    }
    ,
    
    { 
        "USER_NOT_FOUND_ERROR_1",
        "EJPSD0007E: Utilizatorul [{0}] nu a fost găsit în registrul utilizator."
    }
    ,
    
    { 
        "USER_NOT_RETRIEVED_ERROR_1",
        "EJPSD0008E: Excepţie apărută în timpul extragerii utilizatorului [{0}] din registrul utilizator."
    }
    ,
    
    { 
        "USER_SUBJECT_RETRIEVE_ERROR_0",
        "EJPSD0011E: Excepţie apărută în timpul extragerii subiectului utilizator."
    }
    ,
    
    { 
        "WAS_AUTHENTICATION_FAILED_ERROR_1",
        "EJPSD0001E: Autentificarea pentru WebSphere Application Server a eşuat pentru utilizatorul {0}."
    }
    ,
    
    { 
        "WAS_LOGOUT_FAILED_ERROR_0",
        "EJPSD0023E: Eroare la încercarea de a termina sesiunea de securitate AppServer."
    }
    ,
    
    { 
        "WSCREDENTIAL_RETRIEVE_ERROR_0",
        "EJPSD0003E: A eşuat extragerea WSCredential pentru utilizator."
    }

    };

}
