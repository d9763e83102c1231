/*
 * Supplies French (fr) message texts for the five keys, looked up by ResourceBundle.getBundle for
 * French locales.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_fr extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Apostrophes follow MessageFormat quoting. The two texts with {0} write them doubled
     * (l''enregistrement, d''analyser) so that one apostrophe is printed, while the texts without
     * a placeholder use single ones. Adding {0} to a text therefore means doubling its apostrophes
     * too.
     */
    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: Un incident s'est produit lors de l'enregistrement des vues pour les habillages bas\u00e9s sur JSP." },
            { "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: Erreur d\u00e9tect\u00e9e lors de l''enregistrement de vues par le fournisseur de vues {0}." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: ModelException d\u00e9tect\u00e9e dans le service d'affichage." },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: Aucun pr\u00e9sentateur s\u00e9lectionn\u00e9 pour afficher le composant." },
            { "REGISTRY_CANNOT_PARSE_PATH",
                    "EJPEH0003E: Impossible d''analyser le chemin d''acc\u00e8s {0} indiqu\u00e9 par un fournisseur de vues de composants." }, };

}
