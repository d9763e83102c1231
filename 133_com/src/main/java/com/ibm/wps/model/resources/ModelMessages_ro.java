/*
 * Supplies the Romanian text for model error messages as a ListResourceBundle. ResourceBundle
 * picks this class for a Romanian locale because of the _ro suffix on its name. Lookups reach the
 * texts through getContents, which returns the one static table of key and text pairs. Each text
 * begins with its own message code and may contain numbered placeholders such as {0}. The class
 * holds no other state, so every lookup reads that same table.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

// Romanian model messages
public class ModelMessages_ro extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to fill its key map, so every row must be a pair with a String
     * key first. If a key were repeated, only one of its texts would be reachable.
     */
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy, so each call yields the same rows.
        return resources;
    }

    /**
     * In every row, the digit that ends the key equals the number of placeholders in the text. For
     * example, RELOAD_OBJECT_3 uses {0}, {1} and {2}, and LOGEXCP_0 uses none, so the key shows
     * how many arguments the text expects. Romanian letters outside ASCII are written as Unicode
     * escapes, which the Java compiler turns into the real characters. The message codes inside
     * the texts do not follow key order; for example, EJPEG0210E comes before EJPEG0209E. Lookup
     * goes by key only.
     */
    private static final Object[][] resources = {
        {"RELOAD_0", "EJPEG0100E: A fost aruncat\u0103 o excep\u0163ie \u00een timp ce se re\u00eenc\u0103rca un model."},
        {"RELOAD_2", "EJPEG0101E: A fost aruncat\u0103 o excep\u0163ie \u00een timp ce se re\u00eenc\u0103rca modelul tipului {0} cu modul de izolare {1}."},
        {"RELOAD_OBJECT_3", "EJPEG0102E: A fost aruncat\u0103 o excep\u0163ie \u00een timp ce se re\u00eenc\u0103rca obiectul {2} \u00een modelul tipului {0} cu modul de izolare {1}."},
        {"NOTFOUND_NAME_2", "EJPEG0103E: Obiectul tipului {0} cu numele {1} nu a putut fi g\u0103sit."},
        {"NOTFOUND_2", "EJPEG0104E: Obiectul tipului {0} cu identificarea {1} nu a putut fi g\u0103sit."},
        {"LANGUAGE_0", "EJPEG0105E: A survenit o excep\u0163ie \u00een timp ce se extr\u0103geau limbile care sunt suportate de c\u0103tre portal."},
        {"LANGUAGE_GET_1", "EJPEG0106E: Nu poate s\u0103 localizeze limba {0} din lista limbilor portalului."},
        {"MARKUPXCP_2", "EJPEG0107E: A survenit o eroare \u00een timpul apel\u0103rii supportsMarkup() a scumpirii {0} pentru obiect {1}."},
        {"SKIN_ALL_0", "EJPEG0108E: A fost aruncat\u0103 o excep\u0163ie \u00een timpul primirii listei \u00eenf\u0103\u0163i\u015f\u0103rilor."},
        {"SKIN_ALL_1", "EJPEG0109E: A fost aruncat\u0103 o excep\u0163ie \u00een timpul primirii listei \u00eenf\u0103\u0163i\u015f\u0103rilor \u00een tema {0}."},
        {"LOGEXCP_0", "EJPEG0111E: A fost prins\u0103 o excep\u0163ie nea\u015fteptat\u0103."},
        // UTIL
        {"UTILTREE_3", "EJPEG0210E: Modelul arbore al tipului {0} nu poate fi instan\u0163iat. Modul de izolare model este {1}, contextul este {2}."},
        {"UTILLIST_3", "EJPEG0209E: Modelul listei tipului {0} nu poate fi instan\u0163iat. Modul de izolare model este {1}, contextul este  {2}."},
        {"UTILLOCT_2", "EJPEG0211E: Nu poate s\u0103 afi\u015feze titlul de tip text al unui obiect. Nu ofer\u0103 un titlu nici pentru Locale-ul client {0}, nici pentru Locale-ul implicit portal {1}."},
        {"UTILLOCD_2", "EJPEG0212E:  Nu poate s\u0103 afi\u015feze textul descriptiv al unui obiect. Nu ofer\u0103 un text descriptiv nici pentru Locale-ul client {0}, nici pentru Locale-ul implicit portal {1}."},
 
        // CONTEXTUALS EJPEG0300-0399
        {"MODELACCESS_2", "EJPEG0301E: A fost aruncat\u0103 o excep\u0163ie \u00een timpul apel\u0103rii ModelFactory pentru a accesa modelele pentru invalidare. Tipul model este {0}, ID-ul obiect al elementului care a cauzat invalidarea este {1}."},
        {"INVEXC_0", "EJPEG0302E: Invovare ilegal\u0103 a invalid\u0103rii modelului: tipul modelului este nul."},
        {"RETRIEVE_CHILDREN_0", "EJPEG0305E: Copiii nu pot fi extra\u015fi."},
        {"LABEL_USED_1", "EJPEG0306E: Eticheta {0} este deja utilizat\u0103 de c\u0103tre un alt copil al contextului p\u0103rinte."},
        {"LABEL_USED2_1", "EJPEG0308E: Eticheta {0} este deja utilizat\u0103 pentru acest context."},
        {"NO_CONTEXT_1", "EJPEG0309E: Contextul cu etichet\u0103 {0} nu exist\u0103."},
        {"INSTANTIATE_0", "EJPEG0310E: Modelul de Mapare URL nu poate fi instan\u0163iat. R\u0103d\u0103cina nu exist\u0103 \u00een DB."},
        {"RETRIEVE_CONTEXT_0", "EJPEG0312E: Contextul de Mapare URL nu poate fi extras. A ap\u0103rut o eroare \u00een timpul acces\u0103rii DB."},
        {"RETRIEVE_OBJECT_0", "EJPEG0313E: Obiectul alocat contextului nu poate fi extras."},
        {"CREATE_USER_MODEL_0", "EJPEG0314E: Modelul Utilizator nu poate fi creat. Modelul de wrap este nul."},
        {"OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Modelul de Mapare Global\u0103 URL nu poate fi ob\u0163inut."},
        {"MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: A survenit o eroare \u00een timpul invalid\u0103rii Modelului de Mapare URL."},
            
        // OTHERS
        {"CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Nu poate s\u0103 creeze un model list\u0103 pentru tipul {0}, mod {1} \u015fi context {2}."},
        {"CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Nu poate s\u0103 creeze un model arbore pentru tipul {0}, mod {1} \u015fi context {2}."},
        {"UNTRANSLATED_1", "EJPEG0000E: Mesaj netradus: {0}."},
        {"CTX_OID_NULL_1", "EJPEG0215E: ID-ul Obiectului context nu trebuie s\u0103 fie nul pentru tipul modelului {0}."},
    };

}
