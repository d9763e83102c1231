/*
 * Supplies the pt (Portuguese) message texts for the five keys. getBundle uses it for Portuguese
 * locales that have no more specific bundle, and it is the parent of the pt_BR bundle in the
 * lookup chain.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_pt extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Each long text is split with + into two constant halves that the compiler joins into one
     * string, so the space at the start of each continuation belongs to the message. For example,
     * "dado por" + " um fornecedor" yields "dado por um fornecedor".
     */
    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: Foi encontrado um problema ao registar visualiza\u00e7\u00f5es para m\u00e1scaras"
                                                                         + " com base em JSP." },
            { "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: Foi encontrado um erro enquanto o fornecedor de visualiza\u00e7\u00f5es"
                                                                          + " {0} estava a registar visualiza\u00e7\u00f5es." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: Foi encontrada uma excep\u00e7\u00e3o ModelException no servi\u00e7o de"
                                                                           + " Visualiza\u00e7\u00e3o." },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: Nenhuma composi\u00e7\u00e3o procedeu \u00e0 composi\u00e7\u00e3o do componente." },
            { "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: N\u00e3o foi poss\u00edvel analisar o caminho {0} dado por"
                                                                       + " um fornecedor de visualiza\u00e7\u00f5es componente." }, };

}
