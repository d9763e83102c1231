package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

public class CommandLineMessages_ro extends ListResourceBundle {
    
    /**
     * The ListResourceBundle base class calls this when it builds its lookup map for this bundle.
     * Should two rows share a key, the later row's text is the one kept. Any row with a null key
     * or null text makes that build throw NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static table itself, not a copy. It is filled during class initialisation,
        // which finishes before any instance exists, so the field is already set here despite
        // being declared later in the class.
        return resources;
    }
    
    // property file contents
    private static final Object[][] resources = {

            // Command line application error messages
            
            {"ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: Comanda a e\u015fuat cu o excep\u0163ie."},
            {"ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: Comanda a e\u015fuat cu una sau mai multe erori.  Vede\u0163i fi\u015fierul istoric pentru detalii: ({0})."},
            {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: Folderul r\u0103d\u0103cin\u0103 specificat nu exist\u0103; se \u00eencearc\u0103 continuarea."},
            {"ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: Comanda a e\u015fuat cu o excep\u0163ie.  Vede\u0163i fi\u015fierul sp-cmdln.log pentru informa\u0163ii suplimentare descriptive despre erori."},
            
            // Command line options error messages

            {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Op\u0163iuni linie de comand\u0103 nerecunoscute: {0}"},
            {"ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Comand\u0103 cu format gre\u015fit: {0}"},
            {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Se ignor\u0103 op\u0163iunea de linie de comand\u0103 nerecunoscut\u0103: {0} {1}"},
            {"ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: \u00cempingerea aplica\u0163iei a e\u015fuat din cauza unui e\u015fec de autentificare."},
            {"ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: Handler-ul de autentificare specificat {0} nu a putut fi creat."},
            {"ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: Furnizorul de client ales nu a putut fi creat."},
            
            // Configuration error messages
            
            {"ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: Comanda a e\u015fuat cu una sau mai multe erori de configurare.  Vede\u0163i fi\u015fierul istoric pentru detalii: ({0})."},
            {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: Fi\u015fierul de configurare exist\u0103 \u015fi suprascrierea nu a fost permis\u0103."},
            {"ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: Valoarea de configurare {0} trebuie s\u0103 fie un obiect JSON."},
            {"ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: Valoarea de configurare {0} trebuie s\u0103 fie un \u015fir."},
            {"ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: Valoarea de configurare {0} trebuie s\u0103 fie un URL."},
            {"ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: Valoarea de configurare {0} trebuie s\u0103 fie boolean\u0103."},
            {"ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: Valoarea de configurare {0} trebuie s\u0103 fie un num\u0103r \u00eentreg."},
            {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: Valoarea de configurare {0} trebuie s\u0103 fie o matrice de \u015firuri."},
            
            // list error messages
            
            {"ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: Tipul de obiecte list\u0103 trebuie s\u0103 fie {0} sau {1}."},
            
            {"ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: Lista de obiecte a e\u015fuat cu una sau mai multe erori."},
            {"ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Listarea obiectelor a e\u015fuat.  Nu s-a primit con\u0163inutul de corp a\u015fteptat."},
            {"ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: Nu s-a g\u0103sit nicio instan\u0163\u0103 de portal virtual."},
            {"ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: Nu s-a g\u0103sit niciun proiect WCM."},
            {"ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: A e\u015fuat parsarea corpului de r\u0103spuns."},

            // logging
            
            {"WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: Istoricul a fost scris la eroarea standard."},
            {"ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: Ini\u0163ializarea fi\u015fierului istoric a e\u015fuat.  Jurnalizare la eroarea standard."},
            {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Excep\u0163ie \u00een timpul \u00eenregistr\u0103rii \u00een istoric a con\u0163inutului arhivei.  Lista de fi\u015fiere extrase ar putea s\u0103 nu fie corect\u0103."},
            
            // push error messages
            {"ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: \u00cempingerea aplica\u0163iei a e\u015fuat cu una sau mai multe erori."},
            {"ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: Con\u0163inutul corpului nu este JSON valid."},
            {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: \u00cempingerea aplica\u0163iei a e\u015fuat.  Nu s-a primit con\u0163inutul a\u015fteptat de corp."},
            {"ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: O \u00eempingere de con\u0163inut necesit\u0103 un ZIP preconstruit sau un folder r\u0103d\u0103cin\u0103 valid."},
            {"ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: Fi\u015fierul HTML principal specificat nu exist\u0103 \u00een folderul r\u0103d\u0103cin\u0103: {0}"},
            {"ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: Fi\u015fierul ZIP preconstruit specificat nu exist\u0103: {0}"},
            {"ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: Fi\u015fierul ZIP preconstruit nu con\u0163ine fi\u015fierul HTML principal specificat: {0}"},
            {"ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: Poate fi specificat numai unul dintre {0}, {1} sau {2} la \u00eempingerea con\u0163inutului."},
            {"ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: {0} trebuie folosit \u00een combina\u0163ie cu {1} la \u00eempingerea con\u0163inutului."},
            {"ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: Trebuie s\u0103 fie specificat unul dintre {0}, {1} sau {2} la \u00eempingerea con\u0163inutului."},

            {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Eroare la \u00eenc\u0103rcarea fi\u015fierului de configurare {0}"},
            {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: A ap\u0103rut o problem\u0103 \u00een timpul cur\u0103\u0163\u0103rii memoriei."}
        };

}
