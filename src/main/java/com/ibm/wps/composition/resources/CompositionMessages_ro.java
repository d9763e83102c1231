/*
 * Supplies the Romanian text for the same composition messages as a table of key and text pairs
 * for ResourceBundle lookup. It has the same 26 keys, in the same order and with the same EJPEF
 * codes, as the Brazilian Portuguese table. The trailing digit of each key still gives the number
 * of positional markers the text uses, so CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 fills {0} through
 * {3}.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * getBundle picks this class for a Romanian locale because the class name ends in _ro. A key
 * missing here is resolved from the parent bundle, so every key used by callers should stay
 * present to keep Romanian output complete.
 */
public class CompositionMessages_ro extends ListResourceBundle
{
/** Romanian version of the text of the composition messages. */
    static private final Object[][] resources =
    {
        {"CANNOT_CHANGE_PORTLET_MODE_3"       , "EJPEF0020E: Modul portlet al portletului {0} nu a putut fi schimbat la {1}. Motiv: {2}"},
        {"CANNOT_CHANGE_WINDOW_STATE_3"       , "EJPEF0023E: Starea ferestrei unui portlet {0} nu poate fi schimbat\u0103 la {1}. Motiv: {2}"},
        {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3"       , "EJPEF0018E: URL-ul necesar pentru schimbarea nodului de naviga\u0163ie {0} la {1} nu a putut fi creat. Motiv: {2}"},
        {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4"       , "EJPEF0021E: URL-ul pentru a schimba fi\u015fele paginii vizibile pentru nivelul de navigare {0} la index {1} \u015fi m\u0103rimea fi\u015felor vizibile {2} nu a putut fi creat. Cauz\u0103:{3}"},
        {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3"       , "EJPEF0019E: URL-ul necesare pentru schimbarea modului portlet al portletului {0} la {1} nu a putut fi creat. Motiv: {2}"},
        {"CANNOT_CREATE_CHANGE_SELECTION_URL_2"       , "EJPEF0024E: URL-ul necesar schimb\u0103rii selec\u0163iei la {0} nu a putut fi creat. Cauz\u0103:{1}"},
        {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3"       , "EJPEF0022E: URL-ul pentru schimbarea st\u0103rii ferestrei portletului {0} la {1} nu a putut fi creat. Motiv: {2}"},
        {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1" , "EJPEF0016W: Nu poate determina dac\u0103 portletul cu id-ul {0} este supus JSR168."},
        {"CANNOT_FIND_CURRENT_SELECTION_0"      , "EJPEF0017E: Nu este disponibil\u0103 nici o selec\u0163ie momentan."},
        {"CANNOT_INCLUDE_PORTLET_TITLE_2"      , "EJPEF0015E: De\u0163in\u0103torul de portlet nu poate include titlul portletului cu id-ul {0}. Motiv: {1}."},
        {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1"      , "EJPEF0014E: Nu a putut \u00EEnc\u0103rca toate portleturile permise. Cauza: {0}."},
        {"CANNOT_LOAD_PAGE_2"                   , "EJPEF0001E: Nu poate \u00EEnc\u0103rca pagina cu ObjectID {0}. Motiv: {1}."},
        {"CANNOT_LOAD_PORTLET_ENTITY_1"                   , "EJPEF0025E: Entitatea portlet pentru ID {0} nu a putut fi \u00EEnc\u0103rcat\u0103 din baza de date."},
        {"CANNOT_LOAD_WIRE_MODEL_1"                   , "EJPEF0026E: Modelul de legare pentru pagina cu ID {0} nu a putut fi \u00EEnc\u0103rcat."},
        {"COMPONENT_UNEXPECTED_ERROR_1"         , "EJPEF0007E: A survenit o eroare \u00EEn timpul procesului de redare a componentelor. Cauza: {0}."},
        {"COMPOSITION_MAP_UNEXPECTED_ERROR_1"   , "EJPEF0006E: A survenit o eroare nea\u015fteptat\u0103 \u00EEn harta compozi\u0163iei. Cauza: {0}."},
        {"CONTROL_UNEXPECTED_ERROR_1"           , "EJPEF0008E: A survenit o eroare \u00EEn timpul procesului de redare a controlului. Cauza: {0}."},
        {"COULD_NOT_FIND_ALL_PORTLETS_0"        , "EJPEF0002E: Nu a putut g\u0103si toate portleturile \u00EEn timpul \u00EEnc\u0103rc\u0103rii paginii."},
        {"ERROR_WHILE_ASSEMBLING_2"             , "EJPEF0003E: A survenit o eroare \u00EEn timpul asambl\u0103rii paginii cu ObjectID {0}. Motiv: {1}."},
        {"ERROR_WHILE_COMPONENT_INIT_2"         , "EJPEF0004E: A survenit o eroare \u00EEn timpul ini\u0163ializ\u0103rii componentei cu ObjectID {0}. Motiv: {1}."},
        {"HASSELECTABLE_CONTENT_ERROR_2"         , "EJPEF0010E: A survenit o eroare \u00EEn timpul determin\u0103rii con\u0163inutului selectabil \u00EEntr-un model con\u0163inut cu marcajul {0}. Motiv: {1}."},
        {"IMAGE_UNEXPECTED_ERROR_1"          , "EJPEF0009E: A survenit o eroare \u00EEn timpul procesului de redare a imaginii. Cauza: {0}."},
        {"MENU_TREE_0"                          , "EJPEF0012E: Eroare \u00EEn timpul apel\u0103rii arborelui meniu de portlet."},
        {"NODE_FACTORY_0"                       , "EJPEF0013E: Eroare \u00EEn Node Factory."},
        {"PAC_NO_ACCESS_1"                      , "EJPEF0005E: Nu a putut accesa Permission Access Control. Cauza: {0}."},
        {"PORTLET_NODES_UNEXPECTED_ERROR_1"     , "EJPEF0011E: A survenit o eroare nea\u015fteptat\u0103 \u00EEn timpul ob\u0163inerii nodurilor portlet. Cauza: {0}."}
    };

    /**
     * ListResourceBundle copies these pairs into its lookup map on the first key request. Because
     * of this, a null entry fails at that moment rather than at class load, and a duplicated key
     * keeps only its last value.
     */
    public Object[][] getContents()
    {
        return resources;
    }
}
