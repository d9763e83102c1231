package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * German resource bundle for exception, warning, and log messages in model component.
 */
public class ModelMessages_de extends ListResourceBundle
{
    /**
     * Return contents of bundle.
     */
    public Object[][] getContents() { return resources; }
    
    /**
     * Messages from model component.
     */
    private static final Object[][] resources =
    {
        //--------------------------------------------------------------------------------------
        // 0000   Development and Test
        // 0000-0999   for development and test period
        
        // for untranslated messages
        { "UNTRANSLATED_1", "EJPEG0000E: Nicht übersetzte Nachricht: {0}." },

        //--------------------------------------------------------------------------------------
        // 0100   Exceptions of Model Factory
        
        { "RELOAD_0", "EJPEG0100E: Beim erneuten Laden eines Modells ist eine Ausnahmebedingung aufgetreten." },
        { "RELOAD_2", "EJPEG0101E: Beim erneuten Laden des Modells des Typs {0} mit dem Isolationsmodus {1} ist " + 
                      "eine Ausnahmebedingung aufgetreten." },
        { "RELOAD_OBJECT_3", "EJPEG0102E: Beim erneuten Laden des Objekts {2} in das Modells des Typs {0} mit " +
                             "dem Isolationsmodus {1} ist eine Ausnahmebedingung aufgetreten." },
        { "NOTFOUND_NAME_2", "EJPEG0103E: Das Objekt des Typs {0} mit dem Namen {1} konnte nicht gefunden werden." },
        { "NOTFOUND_2", "EJPEG0104E: Das Objekt des Typs {0} mit der Kennung {1} konnte nicht gefunden werden." },
        { "LANGUAGE_0", "EJPEG0105E: Beim Abrufen der Sprachen, die vom Portal unterstützt werden, ist eine " +
                        "Ausnahmebedingung aufgetreten." },
        { "LANGUAGE_GET_1", "EJPEG0106E: Die Sprache {0} wurde in der Liste der Portalsprachen nicht gefunden." },
        { "MARKUPXCP_2", "EJPEG0107E: Beim Aufrufen von \'\'supportsMarkup()\'\' von Markup {0} für Objekt {1} " +
                         "ist ein Fehler aufgetreten." },
        { "SKIN_ALL_0", "EJPEG0108E: Beim Abrufen einer Liste mit Oberflächen ist eine Ausnahmebedingung aufgetreten." },
        { "SKIN_ALL_1", "EJPEG0109E: Beim Abrufen einer Liste mit Oberflächen im Motiv {0} ist eine Ausnahmebedingung " +
                        "aufgetreten." },
        { "NOTFOUND_1", "EJPEG0110E: Das Objekt mit der Kennung {0} konnte nicht gefunden werden." },
        { "LOGEXCP_0", "EJPEG0111E: Es wurde eine unerwartete Ausnahmebedingung erkannt." },
        { "ASK_DB_FIRST_0",
            "EJPEG0112I: Die Suchreihenfolge wurde geändert. Die Datenbank wird zuerst durchsucht."
        },
        { "ASK_AC_FIRST_0",
            "EJPEG0113I: Die Suchreihenfolge wurde geändert. Die Zugriffssteuerung wird zuerst durchsucht."
        },

        //--------------------------------------------------------------------------------------
        // 0200   Exceptions of List Model and Tree Model

        { "UTILLIST_3", "EJPEG0209E: Es kann keine Instanz des Listenmodells des Typs {0} erstellt werden. Der Isolationsmodus " +
                        "des Modells ist {1}, der Kontext ist {2}." },
        { "UTILTREE_3", "EJPEG0210E: Es kann keine Instanz des Baumstrukturmodells des Typs {0} erstellt werden. Der Isolationsmodus " +
                        "des Modells ist {1}, der Kontext ist {2}." },
        { "UTILLOCT_2", "EJPEG0211E: Der Titeltext eines Objekts kann nicht angezeigt werden. Weder für die Clientländereinstellung " +
                        "{0} noch für die Portalstandardländereinstellung {1} steht ein Titel zur Verfügung." },
        { "UTILLOCD_2", "EJPEG0212E: Der beschreibende Text eines Objekts kann nicht angezeigt werden. Weder für die Clientländereinstellung " +
                        "{0} noch für die Portalstandardländereinstellung {1} steht ein beschreibender Text zur Verfügung." },
        { "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Für Typ {0}, Modus {1} und Kontext {2} konnte kein Listenmodell erstellt werden." },
        { "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Für Typ {0}, Modus {1} und Kontext {2} konnte kein Baumstrukturmodell erstellt " +
                                        "werden." }, 
        { "CTX_OID_NULL_1", "EJPEG0215E: Für den Modelltyp {0} darf die Objekt-ID des Kontextes nicht null sein." },        
               
        //--------------------------------------------------------------------------------------
        // 0300-0399   Exceptions of Model Utilities (to rebuild caches)

        { "MODELACCESS_2", "EJPEG0301E: Beim Aufrufen der ModelFactory für den Zugriff auf die Modelle, die " +
                           "ungültig gemacht werden sollen, ist eine Ausnahmebedingung aufgetreten. Die Modellart " +
                           "ist {0}, die Objekt-ID des Elements, das die Entwertung verursacht hat, ist {1}." },
        { "INVEXC_0", "EJPEG0302E: Unzulässiger Aufruf des Modellentwerters: Der Modelltyp ist null." },
        { "RETRIEVE_CHILDREN_0", "EJPEG0305E: Es konnten keine untergeordneten Elemente abgerufen werden." }, // for invalidator
        { "LABEL_USED_1", "EJPEG0306E: Die Bezeichnung {0} wird bereits für ein anderes untergeordnetes Element des " +
                          "übergeordneten Kontextes verwendet." },
        { "LABEL_USED2_1", "EJPEG0308E: Die Bezeichnung {0} wird bereits für diesen Kontext verwendet." },
        { "NO_CONTEXT_1", "EJPEG0309E: Der Kontext mit der Bezeichnung {0} ist nicht vorhanden." },
        { "INSTANTIATE_0", "EJPEG0310E: Es kann keine Instanz des Zuordnungs-URL-Modells erstellt werden. In der Datenbank ist kein Stamm vorhanden." },
        { "RETRIEVE_CONTEXT_0", "EJPEG0312E: Der Zuordnungs-URL-Kontext kann nicht abgerufen werden. Fehler bei Datenbankzugriff." },
        { "RETRIEVE_OBJECT_0", "EJPEG0313E: Das Objekt, das dem Kontext zugeordnet ist, kann nicht abgerufen werden." },
        { "CREATE_USER_MODEL_0", "EJPEG0314E: Das Benutzermodell kann nicht erstellt werden. Das erforderliche globale Informationsmodell ist null." },
        { "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Das globale Zuordnungs-URL-Modell kann nicht abgerufen werden." },
        { "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Beim Inaktivieren des Zuordnungs-URL-Modells ist ein Fehler aufgetreten." },
        { "MODEL_NOT_FOUND_2", "EJPEG0320E: Für Seite {0} wurde kein Modell gefunden. Die Originalseite ist {1}." },
        { "REQUEST_NOT_FOUND_0", "EJPEG0321E: Im Laufzeitkontext wurde keine Anforderung gefunden." },
        { "META_DATA_NAMES_1", "EJPEG0322E: Beim Erfassen der Namen der aggregierten Metadatenobjekte für die Schichten " +
                               "{0} ist eine Ausnahmebedingung aufgetreten. Es wird eine leere Liste zurückgegeben." },
        { "MODEL_NOTFOUND_1", "EJPEG0323E: Das Modell des Typs {0} konnte nicht gefunden werden." },
        { "PROVIDER_CANNOT_RETURN_MODEL_0",
          "EJPEG0324E: Der Modellanbieter kann dieses Anforderungsmodell nicht zurückgeben, da die Eingabeparameter nicht zum " +
          "Typ 'HttpServletRequest' bzw. 'HttpServletResponse' gehören."
        },
        { "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", "EJPEG0325E: Das Inhaltsmodell kann das globale Aktionsmodell für Benutzer {0} nicht bereitstellen." },

        
    };
}
