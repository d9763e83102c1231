/*
 * Holds the Brazilian Portuguese (pt_BR) message texts; getBundle picks it for the pt_BR locale
 * ahead of the pt bundle, which becomes its parent.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_pt_BR extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * All five keys are defined here, so a pt_BR lookup never falls back to the pt texts for them;
     * removing a row would make getString return the pt wording for that key instead. Example:
     * REGISTRY_CANNOT_PARSE_PATH formatted with "a/b" reads "... o caminho a/b fornecido por ...".
     */
    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: Foi encontrado um problema ao registrar visualiza\u00e7\u00f5es para skins baseados em JSP." },
            { "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: Erro encontrado enquanto o provedor de visualiza\u00e7\u00e3o {0} estava registrando visualiza\u00e7\u00f5es." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE",
                    "EJPEH0001E: ModelException encontrado no servi\u00e7o de Visualiza\u00e7\u00e3o." },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: Nenhum renderizador escolhido para renderizar o componente." },
            { "REGISTRY_CANNOT_PARSE_PATH",
                    "EJPEH0003E: N\u00e3o foi poss\u00edvel analisar o caminho {0} fornecido por um provedor de visualiza\u00e7\u00e3o de componente." }, };

}
