/*
 * Holds the German wording of the model layer's error messages. ResourceBundle.getBundle finds it
 * through the _de ending of the class name, and ListResourceBundle serves it from the rows of
 * getContents. Each pattern starts with the same message code as its counterparts in the other
 * languages. The code is followed by text with numbered placeholders that a caller fills with the
 * model type, isolation mode, context, object ID or locale named in the message. Placeholders are
 * matched by their number rather than their position, so the German sentence order can differ from
 * the English one while the caller passes the same arguments.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Adds nothing to ListResourceBundle except the German table.
 */
public class ModelMessages_de extends ListResourceBundle {

	/**
	 * Public no-argument constructor, needed so that ResourceBundle.getBundle can create the class
	 * by reflection.
	 */
	public ModelMessages_de() {
	
	}
	
	/**
	 * Hands the static table to ListResourceBundle, which turns it into a key-to-text map on the
	 * first lookup.
	 */
	public Object[][] getContents() { return resources; }
	
	/**
	 * In MARKUPXCP_2, supportsMarkup() is enclosed in single quotes. If the pattern is formatted
	 * with java.text.MessageFormat, text between single quotes is taken literally and the quotes
	 * themselves are dropped, so the output shows supportsMarkup() without them while {0} and {1}
	 * are still replaced. In RELOAD_OBJECT_3, object {2} comes before type {0} and mode {1} in the
	 * sentence, which works because each placeholder names its argument index.
	 */
	private static final Object[][] resources = {

		{"CANNOT_CREATE_LIST_MODEL_3", 
		 "EJPEG0213E: Für die Art {0}, den Modus {1} und den Kontext {2} konnte kein Listenmodell erstellt werden."},

		{"CANNOT_CREATE_TREE_MODEL_3", 
		 "EJPEG0214E: Für die Art {0}, den Modus {1} und den Kontext {2} konnte kein Baumstrukturmodell erstellt werden."},

		{"CREATE_USER_MODEL_0", 
		 "EJPEG0314E: Das Benutzermodell kann nicht erstellt werden. Das erforderliche globale Informationsmodell ist null."},

		{"CTX_OID_NULL_1", 
		 "EJPEG0215E: Für die Modellart {0} darf die Objekt-ID des Kontextes nicht null sein."},

		{"INSTANTIATE_0", 
		 "EJPEG0310E: Es kann keine Instanz des Zuordnungs-URL-Modells erstellt werden. In der Datenbank ist kein Stamm vorhanden."},
		 
		{"INVEXC_0", 
		 "EJPEG0302E: Unzulässiger Aufruf des Modellentwerters: Die Modellart ist null."},
		 
		{"LABEL_USED2_1",
		 "EJPEG0308E: Die Bezeichnung {0} wird bereits für diesen Kontext verwendet."},		 

		{"LABEL_USED_1", 
		 "EJPEG0306E: Die Bezeichnung {0} wird bereits für ein anderes untergeordnetes Element des übergeordneten Kontextes verwendet."},

		{"LANGUAGE_0", 
		 "EJPEG0105E: Beim Abrufen der Sprachen, die vom Portal unterstützt werden, ist eine Ausnahmebedingung aufgetreten."},
		 
		{"LANGUAGE_GET_1", 
		 "EJPEG0106E: Die Sprache {0} wurde in der Liste der Portalsprachen nicht gefunden."},

		{"LOGEXCP_0", 
		 "EJPEG0111E: Es wurde eine unerwartete Ausnahmebedingung erfasst."},
		 
		{"MAPPINGURLMODEL_INVALIDATE_0", 
		 "EJPEG0317E: Bei der Entwertung des Zuordnungs-URL-Modells ist ein Fehler aufgetreten."},

		{"MARKUPXCP_2", 
		 "EJPEG0107E: Beim Aufrufen von 'supportsMarkup()' von Markup {0} für Objekt {1} ist ein Fehler aufgetreten."},
		 
		{"MODELACCESS_2", 
		 "EJPEG0301E: Beim Aufrufen der ModelFactory für den Zugriff auf die Modelle, die ungültig gemacht werden sollen, ist eine Ausnahmebedingung aufgetreten. Die Modellart ist {0}, die Objekt-ID des Elements, das die Entwertung verursacht hat, ist {1}."},

		{"NOTFOUND_2", 
		 "EJPEG0104E: Das Objekt der Art {0} mit der Kennung {1} wurde nicht gefunden."}, 

		{"NOTFOUND_NAME_2", 
		 "EJPEG0103E: Das Objekt der Art {0} mit dem Namen {1} wurde nicht gefunden."},
 
		{"NO_CONTEXT_1", 
		 "EJPEG0309E: Der Kontext mit der Bezeichnung {0} ist nicht vorhanden."},

		{"OBTAIN_MAPPINGURLMODEL_0", 
		 "EJPEG0316E: Das globale Zuordnungs-URL-Modell kann nicht abgerufen werden."},
		
		{"RELOAD_0", 
		 "EJPEG0100E: Beim erneuten Laden eines Modells ist eine Ausnahmebedingung aufgetreten."},

		{"RELOAD_2", 
		 "EJPEG0101E: Beim erneuten Laden eines Modells der Art {0} mit dem Isolationsmodus {1} ist eine Ausnahmebedingung aufgetreten."},

		{"RELOAD_OBJECT_3", 
		 "EJPEG0102E: Beim erneuten Laden des Objekts {2} im Modell der Art {0} mit dem Isolationsmodus {1} ist eine Ausnahmebedingung aufgetreten."},

		{"RETRIEVE_CHILDREN_0", 
		 "EJPEG0305E: Es konnten keine untergeordneten Elemente abgerufen werden."},

		{"RETRIEVE_CONTEXT_0", 
		 "EJPEG0312E: Der Zuordnungs-URL-Kontext kann nicht abgerufen werden. Fehler bei Datenbankzugriff."},

		{"RETRIEVE_OBJECT_0", 
		 "EJPEG0313E: Das Objekt, das dem Kontext zugeordnet ist, kann nicht abgerufen werden."},

		{"SKIN_ALL_0", 
		 "EJPEG0108E: Beim Abrufen einer Liste mit Oberflächen ist eine Ausnahmebedingung aufgetreten."},

		{"SKIN_ALL_1", 
		 "EJPEG0109E: Beim Abrufen einer Liste mit Oberflächen im Schema {0} ist eine Ausnahmebedingung aufgetreten."},
		 		
		{"UNTRANSLATED_1", 
		 "EJPEG0000E: Unübersetzte Nachricht: {0}."},		 		

		{"UTILLIST_3", 
		 "EJPEG0209E: Es kann keine Instanz des Listenmodells der Art {0} erstellt werden. Der Isolationsmodus des Modells ist {1}, der Kontext ist {2}."},

		{"UTILLOCD_2", 
		 "EJPEG0212E: Der beschreibende Text eines Objekts kann nicht angezeigt werden. Weder für die Clientländereinstellung {0} noch für die Portalstandardländereinstellung {1} steht ein beschreibender Text zur Verfügung."},

		{"UTILLOCT_2", 
		 "EJPEG0211E: Der Titeltext eines Objekts kann nicht angezeigt werden. Weder für die Clientländereinstellung {0} noch für die Portalstandardländereinstellung {1} steht ein Titel zur Verfügung."},

		{"UTILTREE_3", 
		 "EJPEG0210E: Es kann keine Instanz des Baumstrukturmodells der Art {0} erstellt werden. Der Isolationsmodus des Modells ist {1}, der Kontext ist {2}."},

	};
	
}
