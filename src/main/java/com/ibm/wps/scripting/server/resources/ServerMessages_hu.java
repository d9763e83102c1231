/*
 * Supplies the Hungarian texts of the scripting server's messages as a ListResourceBundle, so
 * ResourceBundle.getBundle for the ServerMessages base name and a Hungarian locale resolves to
 * this class. All the data lives in one static key-to-text table. getContents hands that table to
 * the base class, which turns it into its lookup map, and getString or getObject then returns the
 * text for a key. The texts carry MessageFormat placeholders such as {0} and {0,number,integer}.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

public class ServerMessages_hu extends ListResourceBundle
{
	/**
	 * Each row pairs a String key with its message text. The number after the key's last
	 * underscore equals how many placeholders the text uses: INVALIDATION_DETAILS_3 has {0}, {1}
	 * and {2}, while INIT_OK_0 has none. BAD_MODEL_TYPE_1 formats its argument with
	 * {0,number,integer}, so a value such as 4 appears as a whole number. Accented letters are
	 * written as backslash-u Unicode escapes so the source stays ASCII. Keys must be unique and
	 * must match the ones used to look messages up.
	 */
	static private final Object[][] resources ={
		{"INIT_OK_0", "EJPXC0001I: A port\u00E1l MBean kiszolg\u00e1l\u00f3 sikeresen elindult."},
		{"INIT_ERROR_0", "EJPXC0002E: Kiv\u00e9tel t\u00f6rt\u00e9nt a port\u00e1l parancsf\u00e1jlkezel\u0151 kiszolg\u00e1l\u00f3 ind\u00edt\u00e1sakor."},
		{"INVALID_SESSION_TICKET_0", "EJPXC0003E: A jegyobjektum \u00e9rv\u00e9nytelen."},
		{"BAD_MODEL_TYPE_1", "EJPXC0004E: A(z) {0,number,integer} modellt\u00EDpus ismeretlen."},
		{"INVALID_PASSWORD_1", "EJPXC0005E: A(z) {0} felhaszn\u00e1l\u00f3 hiteles\u00edt\u00e9se \u00e9rv\u00e9nytelen felhaszn\u00e1l\u00f3 vagy jelsz\u00f3 miatt meghi\u00fasult."},
		{"INSUFFICIENT_PERMISSION_0", "EJPXC0006E: A program enged\u00e9lyek hi\u00e1nya miatt nem tudja helyettes\u00edteni a felhaszn\u00e1l\u00f3t."},
		{"NO_WAS_SECURITY_0", "EJPXC0007E: A WAS biztons\u00e1g nem akt\u00edv, vagy az adminisztr\u00e1tori felhaszn\u00e1l\u00f3 nem \u00e9rhet\u0151 el."},
		{"ERROR_DURING_LOGIN_0", "EJPXC0008E: Kiv\u00e9tel t\u00f6rt\u00e9nt a bejelentkez\u00e9s sor\u00e1n."},
		{"ERROR_UNKNOWN_USER_0", "EJPXC0009E: A megadott felhaszn\u00e1l\u00f3 nem oldhat\u00f3 fel."},
		{"ERROR_AMBIGUOUS_USER_1", "EJPXC0010E: A megadott felhaszn\u00e1l\u00f3 nem oldhat\u00f3 fel. A(z) {0} felhaszn\u00e1l\u00f3 f\u00e9lre\u00e9rthet\u0151."},
		{"ERROR_DURING_LOGOUT_0", "EJPXC0011E: Kiv\u00e9tel t\u00f6rt\u00e9nt a kijelentkez\u00e9s sor\u00e1n. R\u00e9szletes inform\u00e1ci\u00f3kat a napl\u00f3f\u00e1jlban tal\u00e1l."},
		{"LOGIN_SUCCESS_1", "EJPXC0012I:  {0} felhaszn\u00e1l\u00f3k\u00e9nt bejelentkezve."},
		{"INVALIDATION_DETAILS_3", "EJPXC0013I: Az al\u00e1bbi objektumok v\u00e1ltoztak meg: \nB\u0151v\u00fcl\u00e9sek:{0}\nV\u00e1ltoz\u00e1sok:{1}\nT\u00f6rl\u00e9sek:{2}\n"},
		{"INVALID_LPID_1", "EJPXC0014E: A parancsf\u00e1jlkezel\u0151 kiszolg\u00e1l\u00f3 nem tudja kiv\u00e1lasztani a megadott {0}PID \u00e9rt\u00e9kkel rendelkez\u0151 virtu\u00e1lis port\u00e1lt."},
		{"EXCEPTION_0", "EJPXC0015E: Kiv\u00e9tel t\u00f6rt\u00e9nt. A r\u00e9szleteket a be\u00e1gyazott kiv\u00e9tel tartalmazza."},
		{"NO_RESOURCE_FOUND_1", "EJPXC0016E:   Nem tal\u00e1lhat\u00f3 {0} oid \u00e9rt\u00e9kkel rendelkez\u0151 er\u0151forr\u00e1s."},
		{"ERROR_OBJECT_NULL_1", "EJPXC0017E: Bels\u0151 hiba: A(z) {0} objektum nem lehet null."},
		{"ERROR_INVALID_SESSION_0", "EJPXC0018E: Bels\u0151 hiba: A munkamenet \u00e9rv\u00e9nytelen."},
		{"ERROR_UNKNOWN_CPS_TYPE_0", "EJPXC0019E: Bels\u0151 hiba: Az \u00f6ssze\u00e1ll\u00edt\u00e1si csom\u00f3pont t\u00edpusa ismeretlen."},
		{"ERROR_UNKNOWN_PRINCIPAL_1", "EJPXC0020E: A(z) {0} azonos\u00edt\u00f3 ismeretlen."},
		{"ERROR_AMBIGUOUS_PRINCIPAL_3", "EJPXC0021E: A(z) {0} azonos\u00edt\u00f3 f\u00e9lre\u00e9rthet\u0151. {1} felhaszn\u00e1l\u00f3nak \u00e9s {2} csoportnak felel meg."},
		{"ERROR_NO_UNMARSHALL_1", "EJPXC0022E: Nincs meghat\u00e1rozva kiszolg\u00e1l\u00f3 oldali visszarendez\u00e9si folyamat a(z) {0} oszt\u00e1lyhoz."},
		{"ERROR_INTERNAL0_0", "EJPXC0023E: Bels\u0151 hiba t\u00f6rt\u00e9nt."},
		{"ERROR_INTERNAL1_0", "EJPXC0024E: Bels\u0151 hiba: A Modell el\u0151\u00e1ll\u00edt\u00f3 m\u00e9g nem j\u00f6tt l\u00e9tre."},
		{"ERROR_INTERNAL2_0", "EJPXC0025E: Bels\u0151 hiba: A csom\u00f3pont OID \u00e9rt\u00e9ke nem lehet null."},
		{"ERROR_INTERNAL3_0", "EJPXC0026E: Bels\u0151 hiba: Az esem\u00e9nyk\u00f6zvet\u00EDt\u0151 szolg\u00e1ltat\u00e1s nincs inicializ\u00e1lva."},
		{"ERROR_INTERNAL4_0", "EJPXC0027E: Bels\u0151 hiba: Az alapgy\u0171jtem\u00e9ny nem lehet null."},
		{"ERROR_INTERNAL5_1", "EJPXC0028E: Bels\u0151 hiba: Nem tal\u00e1lhat\u00f3 megval\u00f3s\u00edt\u00e1si oszt\u00e1ly a(z) {0} fel\u00fclethez."},
		{"REMOTE_EXCEPTION_0", "EJPXC0029E: T\u00E1voli kiv\u00e9tel."},
		{"USER_ERROR_0", "EJPXC0030E: T\u00e1voli hiba."},
		{"ERROR_NO_MARSHALL_1", "EJPXC0031E: Nincs meghat\u00e1rozva kiszolg\u00e1l\u00f3 oldali kirendez\u00e9si folyamat a(z) {0} oszt\u00e1lyhoz."},
	};
	
	/**
	 * ListResourceBundle calls this when the bundle is first used and keeps the map it builds from
	 * the result, so the array is read once rather than on every lookup. A null key or value in
	 * the array would make that load throw a NullPointerException.
	 */
	public Object[][] getContents()
	{
		return resources;
	}
}
