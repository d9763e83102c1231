/*
 * Supplies the Swedish texts for the scripting server's messages through ListResourceBundle.
 * ResourceBundle.getBundle chooses this class for a Swedish locale by its _sv suffix and serves
 * each text by key from the table that getContents returns. It uses the same keys and the same
 * leading message identifiers as the Russian bundle, so a caller gets the matching message in
 * either language.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * Holds only the static table. Like the Russian class, it relies on the inherited lookup, which
 * falls back to the parent bundle for any key that is not defined here.
 */
public class ServerMessages_sv extends ListResourceBundle {
    /**
     * Non-ASCII letters are written as Unicode escapes, which javac turns into characters before
     * parsing, so this file compiles the same under any source encoding. If these texts are
     * formatted with MessageFormat, {0,number,integer} in BAD_MODEL_TYPE_1 prints an argument of
     * 7.0 as 7. Also, a single quote added to any text would have to be doubled to appear in the
     * output.
     */
    private static final Object[][] resources={
    { "INIT_OK_0", "EJPXC0001I: Portalens MBean-server startades." }
    ,{ "INIT_ERROR_0", "EJPXC0002E: Ett undantagsfel intr\u00E4ffade vid starten av portalens skriptserver." }
    ,{ "INVALID_SESSION_TICKET_0", "EJPXC0003E: Kvittoobjektet \u00E4r ogiltigt." }
    ,{ "BAD_MODEL_TYPE_1", "EJPXC0004E: Modelltypen {0,number,integer} \u00E4r ok\u00E4nd." }
    ,{ "INVALID_PASSWORD_1", "EJPXC0005E: Autentiseringen av anv\u00E4ndaren {0} misslyckades. Anv\u00E4ndaren och l\u00F6senordet \u00E4r ogiltiga." }
    ,{ "INSUFFICIENT_PERMISSION_0", "EJPXC0006E:  Programmet kan inte byta ut anv\u00E4ndaren p\u00E5 grund av otillr\u00E4cklig beh\u00F6righet." }
    ,{ "NO_WAS_SECURITY_0", "EJPXC0007E:  WAS-s\u00E4kerhet \u00E4r inte aktiv, eller s\u00E5 \u00E4r administrat\u00F6rsanv\u00E4ndaren inte tillg\u00E4nglig." }
    ,{ "ERROR_DURING_LOGIN_0", "EJPXC0008E:  Ett undantagsfel intr\u00E4ffade vid inloggning." }
    ,{ "ERROR_UNKNOWN_USER_0", "EJPXC0009E:  Det g\u00E5r inte att tolka den angivna anv\u00E4ndaren." }
    ,{ "ERROR_AMBIGUOUS_USER_1", "EJPXC0010E:  Det g\u00E5r inte att tolka den angivna anv\u00E4ndaren. Anv\u00E4ndaren {0} \u00E4r inte entydig." }
    ,{ "ERROR_DURING_LOGOUT_0", "EJPXC0011E:  Ett undantagsfel intr\u00E4ffade vid utloggning. I loggfilen finns mer information." }
    ,{ "LOGIN_SUCCESS_1", "EJPXC0012I:  Loggade in som anv\u00E4ndaren {0}." }
    ,{ "INVALIDATION_DETAILS_3", "EJPXC0013I:  F\u00F6ljande objekt har manipulerats:\ntill\u00E4gg: {0}\n\u00E4ndringar: {1}\nborttagningar: {2}\n" }
    ,{ "INVALID_LPID_1", "EJPXC0014E: Skriptservern kan inte v\u00E4lja den virtuella portalen med angivet lpid ({0})." }
    ,{ "EXCEPTION_0", "EJPXC0015E:  Ett undantagsfel intr\u00E4ffade. I det n\u00E4stlade undantaget finns mer information." }
    ,{ "NO_RESOURCE_FOUND_1", "EJPXC0016E:   Ingen resurs hittades med OID {0}." }
    ,{ "ERROR_OBJECT_NULL_1", "EJPXC0017E:   Internt fel: Objektet {0} kan inte vara NULL." }
    ,{ "ERROR_INVALID_SESSION_0", "EJPXC0018E:   Internt fel: Sessionen \u00E4r ogiltig." }
    ,{ "ERROR_UNKNOWN_CPS_TYPE_0", "EJPXC0019E:   Internt fel: Typen av kompositionsnod \u00E4r ok\u00E4nd." }
    ,{ "ERROR_UNKNOWN_PRINCIPAL_1", "EJPXC0020E: Principalen {0} \u00E4r ok\u00E4nd." }
    ,{ "ERROR_AMBIGUOUS_PRINCIPAL_3", "EJPXC0021E: Principalen {0} \u00E4r inte entydig. Den matchar {1} anv\u00E4ndare och {2} grupper." }
    ,{ "ERROR_NO_UNMARSHALL_1", "EJPXC0022E: Ingen uppdelningsprocess (unmarshalling) \u00E4r definierad i servern f\u00F6r klassen {0}." }
    ,{ "ERROR_INTERNAL0_0", "EJPXC0023E: Ett internt fel intr\u00E4ffade." }
    ,{ "ERROR_INTERNAL1_0", "EJPXC0024E: Internt fel: Modellfabriken har inte skapats \u00E4nnu." }
    ,{ "ERROR_INTERNAL2_0", "EJPXC0025E: Internt fel: En nods OID f\u00E5r inte vara NULL." }
    ,{ "ERROR_INTERNAL3_0", "EJPXC0026E: Internt fel: H\u00E4ndelsem\u00E4klaren \u00E4r inte initierad." }
    ,{ "ERROR_INTERNAL4_0", "EJPXC0027E: Internt fel: Grundsamlingen f\u00E5r inte vara NULL." }
    ,{ "ERROR_INTERNAL5_1", "EJPXC0028E: Internt fel: Hittade ingen implementeringsklass f\u00F6r gr\u00E4nssnittet {0}." }
    ,{ "REMOTE_EXCEPTION_0", "EJPXC0029E: Fj\u00E4rrundantag" }
    ,{ "USER_ERROR_0", "EJPXC0030E: Fj\u00E4rrfel" }
    ,{ "ERROR_NO_MARSHALL_1", "EJPXC0031E: Ingen sammanst\u00E4llningsprocess (marshalling) \u00E4r definierad i servern f\u00F6r klassen {0}." }
};
    /**
     * Hands back the shared array. ResourceBundle reads it once per bundle instance and builds a
     * map keyed by the first column, so the order of the rows has no effect on lookup.
     */
    public Object[][] getContents() {
        return resources;
    }
}
