/*
 * Supplies the Romanian texts for the portlet and portlet application command messages, chosen by
 * the standard ResourceBundle lookup for the ro locale under the same base name as the other
 * language variants. The lookup falls back to the base bundle for any key absent from this table.
 * Every row pairs a key shared by all variants with a translated text. The key's trailing digit
 * matches the count of distinct {n} placeholders in the text, for example _0 for none and _2 for
 * {0} and {1}. The E or W ending of the leading message ID agrees with ERROR or WARNING in the
 * key.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * This class retrieves portlet and portlet application command  messages.
 */

public class PortletAndPortletApplicationCommandMessages_ro extends ListResourceBundle 
{
	/**
	 * Returns the resources contained in this class.
	 *
	 * @return java.lang.Object[][] An array of message keys and their
	 * 		   associated texts.
	 */
	public Object[][] getContents() {
		// This is the only source of entries for this bundle, and ListResourceBundle reads the
		// returned rows once to build its key lookup. Any row must keep a non-null String key and
		// a non-null text, or ListResourceBundle throws a NullPointerException. Arguments fill
		// placeholders by index, not by position in the sentence. In
		// PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2, argument 0 is the command and argument 1 is
		// the descriptor, although {1} comes first in the text. A translation may therefore
		// reorder placeholders freely as long as it keeps the same indexes.
		return resources;
	}

	/**
	 * The resources contained in the bundle.  Formatted by an unique key
	 * value and the associated text.
	 */
	private static final Object[][] resources = {
		{"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: Validatorul de preferinţe nu poate fi apelat."},			
		{"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: Descriptorul de Aplicaţie {1} trebuie să fie activ pentru a executa comanda {0}."},		
		{"PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: Utilizatorul {0} nu este autorizat să execute comanda {1}."},
		{"PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: A apărut o eroare de modificare concurentă atunci când utilizatorul {0} a executat comanda {1}."},
		{"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: Nu este permisă actualizarea fişierului EAR predeployed {0} cu fişierul WAR {1}. Eroarea a survenit în comanda {2}."},
		{"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: Nu este permisă actualizarea fişierul desfăşurat WAR {0} cu fişierul EAR predeployed {1}. Eroarea a survenit în comanda {2}."},
		{"PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Accesul la baza de date a eşuat."},
		{"PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Accesul la baza de date a eşuat la execuţia comenzii {0}."},
		{"PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Accesul la baza de date a eşuat atunci când utilizatorul {0} a executat comanda {1}."},
		{"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: Locale-ul {0} nu este suportat de către aplicaţia {1} şi deci nu poate fi setat ca Locale implicit."},
		{"PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: Comanda {0} nu poate fi aplicată la acest obiect."},
		{"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: A fost furnizat un tip descriptor nevalid pentru execuţia comenzii {0}."},
		{"PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: A apărut o eroare atunci când portletul {0} a încercat să obţină informaţia dacă este de tipul standard sau nu."},
				
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: Metoda este permisă doar pentru aplicaţii portlet non-concrete."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: Metoda este permisă doar pentru aplicaţii portlet concrete."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: Metoda este permisă doar pentru portleturi concrete."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: Metoda {0} este permisă doar pentru portleturi."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: Metoda {0} este permisă doar pentru servleturi."},

		{"PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: Execuţia comenzii {0} a eşuat. Lipsesc unul sau mai mulţi parametri."},
		{"PPAC_MODEL_ERROR_2", "EJPPD0021E: A apărut o eroare de Model atunci când utilizatorul {0} a executat comanda {1}."},
		{"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: Nu s-a putut obţine descriptorul de aplicaţie portlet când este executată comanda {0}."},		
		{"PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: Nu s-a putut obţine descriptorul la execuţia comenzii {0}."},
		{"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: Nu s-a putut obţine descriptorul de portlet la execuţia comenzii {0}."},
		{"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: Nu s-a putut obţine descriptorul de servlet la execuţia comenzii {0}."},
		{"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Nu s-a putut obţine descriptorul de aplicaţie de transformare la execuţia comenzii {0}."},
		{"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: Portletul {0} există deja în aplicaţia portlet."},
		{"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: Comanda {0} nu mai este suportată pentru aplicaţii portlet concrete."},
		{"PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: Managerul de aplicaţie portlet a eşuat când utilizatorul {0} a executat comanda {1}."},
		{"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: Validatorul de preferinţe a refuzat valorile pentru următoarele preferinţe: {0}"},
		{"PPAC_REMOVE_ERROR_1", "EJPPD0022E: A apărut o eroare atunci când portletul {0} a fost eliminat din AC."},
		{"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: Descriptorul de modul Web {1} trebuie să fie activ pentru a executa comanda {0}."},
		};	
}
