/*
 * Holds the German (de) variants of the five error message texts; ResourceBundle.getBundle uses
 * this class for German locales such as de_DE or de_AT unless a more specific bundle exists.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_de extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Worked example: formatting REGISTRY_CANNOT_PARSE_PATH with MessageFormat and the argument
     * "a/b" yields "EJPEH0003E: Pfad a/b, der von" followed by the rest of the sentence unchanged.
     * Texts lacking {0} come back as written.
     */
    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: Beim Registrieren von Ansichten f\u00fcr JSP-basierte Oberfl\u00e4chen ist ein Fehler aufgetreten." },
            { "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: Beim Registrieren von Ansichten durch den Ansichten-Provider {0} ist ein Fehler aufgetreten." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: Modellausnahmebedingung in Ansichtenservice erkannt." },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: Es wurde keine Wiedergabefunktion zum \u00dcbergeben der Komponente ausgew\u00e4hlt." },
            { "REGISTRY_CANNOT_PARSE_PATH",
                    "EJPEH0003E: Pfad {0}, der von einem Komponentenansichten-Provider \u00fcbergeben wurde, konnte nicht syntaktisch analysiert werden." }, };

}
