/*
 * Supplies Brazilian Portuguese text for the page launcher's error messages as a Java resource
 * bundle. It maps eleven message keys to translated strings, and each string starts with an EJPTG
 * message code. ResourceBundle.getBundle selects this class by its _pt_BR name suffix.
 * ListResourceBundle then reads getContents to build its key lookup, so callers fetch text with
 * getString and the key alone.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * The class name must be the base bundle name plus the _pt_BR suffix, because locale lookup finds
 * bundles by that name.
 */
public class PageLauncherMessages_pt_BR extends ListResourceBundle {

    /**
     * Returns the shared static table; ListResourceBundle turns its rows into a map the first time
     * any key is looked up.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row pairs a String key with its message. For example, getString("ERROR_PARAMETER_NULL")
     * on this bundle yields the text beginning "EJPTG6010E:". A key absent from these rows is
     * looked up in the parent bundle, if one exists.
     */
    private static final Object[][] resources = {
            
 // Message for ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED
 {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED", "EJPTG6001E: O n\u00F3 din\u00E2mico especificado pelo ID do ponto de extens\u00E3o n\u00E3o p\u00F4de ser determinado."},

 // Message for ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE
 {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE", "EJPTG6000E: O ID do ponto de extens\u00E3o especificado n\u00E3o se refere a um n\u00F3 din\u00E2mico."},

 // Message for ERROR_MODEL_EXCEPTION
 {"ERROR_MODEL_EXCEPTION", "EJPTG6003E: O sistema n\u00E3o p\u00F4de obter um modelo de conte\u00FAdo."},

 // Message for ERROR_SERVICE_INIT_EXCEPTION
 {"ERROR_SERVICE_INIT_EXCEPTION", "EJPTG6004E: O servi\u00E7o n\u00E3o p\u00F4de ser inicializado."},

 // Message for ERROR_COULD_NOT_LAUNCH_PAGE
 {"ERROR_COULD_NOT_LAUNCH_PAGE", "EJPTG6005E: A p\u00E1gina transiente n\u00E3o p\u00F4de ser ativada."},

 // Message for ERROR_COULD_NOT_DELETE_PAGE
 {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTG6006E: A p\u00E1gina transiente n\u00E3o p\u00F4de ser exclu\u00EDda."},

 // Message for ERROR_COULD_NOT_CALL_EXISTS_PAGE
 {"ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTG6007E: A exist\u00EAncia da p\u00E1gina transiente n\u00E3o p\u00F4de ser determinada."},

 // Message for ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES
 {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTG6008E: As p\u00E1ginas ativadas para a p\u00E1gina de defini\u00E7\u00E3o de p\u00E1gina estabelecida n\u00E3o puderam ser determinadas."},

 // Message for ERROR_COULD_NOT_CALL_GET_PAGES
 {"ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTG6009E: As p\u00E1ginas ativadas para o ponto de extens\u00E3o fornecido n\u00E3o puderam ser determinadas."},

 // Message for ERROR_PAGE_DOES_NOT_EXIST
 {"ERROR_PAGE_DOES_NOT_EXIST", "EJPTG6011E: Um p\u00E1gina na qual tentou-se uma consulta (normalmente referida por seu ID de objeto) n\u00E3o existe."},

 // Message for ERROR_PARAMETER_NULL
 {"ERROR_PARAMETER_NULL", "EJPTG6010E: Foi chamado um comando com par\u00E2metros nulos onde isso n\u00E3o \u00E9 permitido."},

    };

}
