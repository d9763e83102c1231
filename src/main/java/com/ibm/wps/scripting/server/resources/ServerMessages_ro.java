/*
 * Holds the Romanian texts of the scripting server messages as a java.util.ListResourceBundle,
 * keyed by the same names as the Brazilian Portuguese table so either locale can answer the same
 * lookup. ResourceBundle obtains the pairs through getContents and keeps them for later key
 * lookups. Each text starts with its EJPXC code and uses MessageFormat-style placeholders.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle through the _ro suffix when the Romanian locale is requested.
 * Keys absent here fall through to the parent bundle, ending in MissingResourceException when no
 * bundle has them.
 */
public class ServerMessages_ro extends ListResourceBundle
{
	public Object[][] getContents()
	{
		// Hands back the static table itself rather than building it per call. ListResourceBundle
		// loads the pairs into a map once and, for a key given twice, keeps the later pair.
		return resources;
	}
	/**
	 * The digit after the last underscore in each key equals the count of placeholders in its
	 * text, from 0 up to 3 here. For ERROR_AMBIGUOUS_PRINCIPAL_3 with the arguments "admin", 2 and
	 * 1, the text reads "EJPXC0021E: admin principal este ambiguu. Se potriveşte cu
	 * utilizatorul(ii) 2 şi grupurile 1."
	 */
	static final private Object[][] resources=
	{
		{ "BAD_MODEL_TYPE_1", "EJPXC0004E: Tipul de model {0,number,integer} este necunoscut." },
		{ "ERROR_AMBIGUOUS_PRINCIPAL_3", "EJPXC0021E: {0} principal este ambiguu. Se potriveşte cu utilizatorul(ii) {1} şi grupurile {2}." },
		{ "ERROR_AMBIGUOUS_USER_1", "EJPXC0010E:  Nu se poate rezolva utilizatorul specificat. Utilizatorul {0} este ambiguu." },
		{ "ERROR_DURING_LOGIN_0", "EJPXC0008E:  A apărut o eroare în timpul logării." },
		{ "ERROR_DURING_LOGOUT_0", "EJPXC0011E:  A apărut o eroare în timpul delogării. Pentru detalii referiţi-vă la fişierul istoric." },
		{ "ERROR_INTERNAL0_0", "EJPXC0023E: A apărut o eroare internă." },
		{ "ERROR_INTERNAL1_0", "EJPXC0024E: Eroare internă: Fabrica de model nu a fost creată încă." },
		{ "ERROR_INTERNAL2_0", "EJPXC0025E: Eroare internă: oid-ul unui nod nu poate fi nul." },
		{ "ERROR_INTERNAL3_0", "EJPXC0026E: Eroare internă: Serviciul de schimb eveniment nu este iniţializat." },
		{ "ERROR_INTERNAL4_0", "EJPXC0027E: Eroare internă: Colecţia de bază nu poate fi nulă." },
		{ "ERROR_INTERNAL5_1", "EJPXC0028E: Eroare internă: Nu se poate găsi nici o clasă de implementare pentru circumstanţa {0}." },
		{ "ERROR_INVALID_SESSION_0", "EJPXC0018E:   Eroare internă: Sesiunea este nevalidă." },
		{ "ERROR_NO_MARSHALL_1", "EJPXC0031E: Nu este definit nici un proces conducător pe lângă server pentru clasa {0}." },
		{ "ERROR_NO_UNMARSHALL_1", "EJPXC0022E: Nu este definit nici un proces neconducător pe lângă server pentru clasa {0}." },
		{ "ERROR_OBJECT_NULL_1", "EJPXC0017E:   Eroare internă: Obiectul {0} nu poate fi nul." },
		{ "ERROR_UNKNOWN_CPS_TYPE_0", "EJPXC0019E:   Eroare internă: Tipul nodului de compoziţie este necunoscut." },
		{ "ERROR_UNKNOWN_PRINCIPAL_1", "EJPXC0020E: {0} principal este necunoscut." },
		{ "ERROR_UNKNOWN_USER_0", "EJPXC0009E:  Nu se poate rezolva utilizatorul precizat." },
		{ "EXCEPTION_0", "EJPXC0015E:  A apărut o excepţie. Referiţi-vă la excepţia imbricată pentru detalii." },
		{ "INIT_ERROR_0", "EJPXC0002E: A apărut o excepţie în timpul pornirii serverului Scriere Portal." },
		{ "INIT_OK_0", "EJPXC0001I: Serverul Portal MBean a pornit cu succes." },
		{ "INSUFFICIENT_PERMISSION_0", "EJPXC0006E:  Programul nu poate înlocui utilizatorul din cauza permisiunilor insuficiente." },
		{ "INVALIDATION_DETAILS_3", "EJPXC0013I:  Următoarele obiecte au fost manevrate:\nadunări: {0}\nmodificări: {1}\nştergeri: {2}\n" },
		{ "INVALID_LPID_1", "EJPXC0014E: Serverul de scriere nu poate selecta portalul virtual cu lpid {0} precizat." },
		{ "INVALID_PASSWORD_1", "EJPXC0005E: Autentificarea pentru utilizatorul {0} a eşuat din cauza unui utilizator şi a unei parole nevalide." },
		{ "INVALID_SESSION_TICKET_0", "EJPXC0003E: Obiectul tichet este nevalid." },
		{ "LOGIN_SUCCESS_1", "EJPXC0012I:  V-aţi logat ca şi utilizatorul {0}." },
		{ "NO_RESOURCE_FOUND_1", "EJPXC0016E:   Nu s-a găsit nici o resursă cu oid {0}." },
		{ "NO_WAS_SECURITY_0", "EJPXC0007E:  Securitatea WAS nu este activă sau utilizatorul de administrare nu este disponibil." },
		{ "REMOTE_EXCEPTION_0", "EJPXC0029E: Excepţie la distanţă." },
		{ "USER_ERROR_0", "EJPXC0030E: Eroare la distanţă." }
	};


}
