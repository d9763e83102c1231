/*
 * Supplies the Czech-language texts for process-integration error messages as a
 * java.util.ListResourceBundle, keyed by constant names that callers look up through
 * ResourceBundle. Each text begins with its own message code and may hold numbered placeholders
 * such as {0}, to be filled in when the message is formatted. The trailing digit of every key
 * equals the number of distinct placeholders in its text: TASK_PAGE_MAPPING_CREATION_FAILED_4 uses
 * {0} to {3}, and ERROR_IO_EXCEPTION_0 uses none. Keys not found here fall back to the parent
 * bundle in the usual ResourceBundle chain.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * The _cs suffix on the class name is what lets ResourceBundle pick this class for a Czech locale,
 * so renaming it breaks that lookup.
 */
public class ProcessIntegrationMessages_cs extends ListResourceBundle 
{

	/*
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// ListResourceBundle calls this when it builds its key lookup table and hands back the
		// same static array each time. Every row must be a two-element key/value pair with a
		// String key, and keys must stay unique.
		return resources;
	}

	/**
	 * The static initializer fills this array when the class is initialized, before any
	 * getContents call. The CLIENTMODEL and CLIENTCORE texts write ''{0}'' because
	 * java.text.MessageFormat turns a doubled apostrophe into one literal quote and still
	 * substitutes the argument. A lone apostrophe would instead start a quoted section and print
	 * {0} literally. The comma after the last row is legal in a Java array initializer.
	 */
	private static final Object[][] resources = new Object[][] {
			
			{"INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: Chyba při čtení konfigurace mapování stránek úloh {0} z konfigurační služby WP. Tato položka je ignorována."},
			{"TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: Mapování stránek úloh stránek pro stránku úlohy {0} a id šablony úlohy {1} nelze vytvořit."},
			{"TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: Mapování stránky úlohy pro stránku úlohy {0}, název aplikace {1}, obor názvů {2} a název šablony úlohy {3} nelze vytvořit."},
			{"TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: Mapování stránky úlohy {0} nelze odstranit."},
			{"TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: Mapování stránek úloh identifikované podle id objektu {0} nelze načíst z databáze."},
			{"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: Mapování stránek úloh pro aplikaci {0} nelze načíst z databáze."},
			{"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: Mapování stránek úloh pro stránku úlohy {0} nelze načíst z databáze."},
			{"TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: Mapování stránky úlohy identifikované podle id šablony úlohy {0} nelze načíst z databáze."},
			{"TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: Mapování stránky úlohy identifikovaná podle názvu aplikace {0}, oboru názvů {1} a názvu šablony úlohy {2} nelze načíst z databáze."},
			{"TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: Mapování stránek úloh identifikované podle id objektu {0} nelze nelézt v databázi."},
			{"TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: Mapování stránky úlohy {0} nelze aktualizovat."},
			{"INVALID_TASK_PAGE_IDENTIFIER_1","EJPTI0013E: Uvedený odkaz na stránku úlohy {0} se nerozděluje na ID objektu portálu nebo jedinečný název."},
			{"PROCESS_ENGINE_CONFIG_NOT_FOUND_1","EJPTI0012E: Konfiguraci strojů procesů s názvem {0} nelze najít."}, 
			{"REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: {0} API nebylo nalezeno."},

			{"QUERY_FAILED_ERROR_2", "EJPTI0010E: Nelze zpracovat dotaz {0} na službě {1}."},
			{"QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: Rozhraní API {0} nelze nalézt v umístění {1}"},
			
			{"ERROR_COMMUNICATION_EXCEPTION_0","EJPTI0001E: Došlo k některé výjimce komunikace při připojování k základnímu prostředku."},
			{"ERROR_COULD_NOT_DELETE_PAGE_0","EJPTI0004E: Nelze odstranit přechodnou stránku."},
			{"ERROR_COULD_NOT_SET_SELECTION_0","EJPTI0005E: Nelze nastavit zvolené přesměrování."},
			{"ERROR_CREATE_EXCEPTION_0","EJPTI0002E: Vytvoření základní entity EJB se nezdařilo."},
			{"ERROR_IO_EXCEPTION_0","EJPTI0006E: Došlo k některé výjimce IOException."},
			{"ERROR_MODEL_EXCEPTION_0","EJPTI0007E: Došlo k výjimkám ModelException."},
			{"ERROR_NAMING_EXCEPTION_0","EJPTI0003E: Došlo k některé chybě během rozlišování názvu rozhraní JNDI."},

			{"LOCAL_QUERY_SERVICE_ERROR_1","EJPTI0009E: Nelze přistoupit k lokálnímu EJB {0}."},
			{"REMOTE_QUERY_SERVICE_ERROR_1","EJPTI0008E: Nelze přistupovat k vzdálenému EJB {0}."},
			
			{"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2","EJPTI0029E: Nelze nalézt šablonu procesu ''{0}'' s datem platnosti od ''{1}''."},
			{"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1","EJPTI0028E: Uživatel musí být autorizován, má-li spouštět instanci procesu pro šablonu ''{0}''."},
			{"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1","EJPTI0032E: Šablona úlohy ''{0}'' není šablonou úlohy ad hoc."},
			{"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1","EJPTI0026E: Došlo k chybě při volání ''{0}''."},
			{"CLIENTMODEL_EXCEPTION_BFMQUERY_1","EJPTI0027E: Při spuštění dotazu ''{0}'' došlo k chybě."},
			{"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1","EJPTI0030E: Pro šablonu procesu ''{0}'' není k dispozici žádná reprezentace SVG."},
			{"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1","EJPTI0033E: Došlo k chybě při volání ''{0}''."},
			{"CLIENTMODEL_EXCEPTION_HTMQUERY_1","EJPTI0034E: Při spuštění dotazu ''{0}'' došlo k chybě."},
			
			{"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1","EJPTI0036E: Třída ''{0}'' neobsahuje kontext."},
			{"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3","EJPTI0037E: Kontext třídy ''{0}'' neodpovídá typu ''{1}'', který je očekáván třídou ''{2}''."},
			{"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2","EJPTI0038E: Implementace příkazu očekává maximálně ''{0}'' položek, ale jejich skutečný počet je ''{1}''."},
			{"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0","EJPTI0039E: Nebyla vybrána žádná položka."},
			{"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0","EJPTI0040E: Pro požadovanou akci je povinná autorizace."},
			{"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2","EJPTI0041E: Vlastnost ''{0}'' v objektu třídy ''{1}'' není nastavena."},
			{"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3","EJPTI0042E: Objekt, na kterém se má příkaz ''{0}'' provést, má typ ''{1}'', avšak je očekáván typ ''{2}''."},
			{"CLIENTCORE_EXCEPTION_COMMUNICATION_1","EJPTI0035E: Při volání funkce ''{0}'' došlo k chybě komunikace."},
			


			};
}
