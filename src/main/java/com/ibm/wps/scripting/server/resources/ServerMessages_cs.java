/*
 * Provides the Czech message texts for the scripting server through ListResourceBundle.
 * ResourceBundle.getBundle loads this class for a Czech locale and reads its table once through
 * getContents. Each lookup then maps a message key to a MessageFormat pattern, which the caller
 * fills with its arguments. The key set and the EJPXC identifiers match the Arabic bundle row for
 * row, so only the human-readable wording differs between the two.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * Czech resource bundle for the scripting server messages.
 * <p>
 * The numeric suffix of each key gives the number of message arguments.
 */
public class ServerMessages_cs extends ListResourceBundle
{
    /**
     * This overrides/implements the method defined in the base class ResourceBundle.
     */
    public Object[][] getContents()
    {
        // The array is read into a HashMap the first time a key is requested. Row order therefore
        // does not affect lookup, and if a key appeared twice, the later row would replace the
        // earlier one. A key not present here falls back to the parent bundle.
        return resources;
    }

    private static final Object[][] resources =
    {
        { "INIT_ERROR_0",								"EJPXC0002E: P\u0159i spou\u0161t\u011bn\u00ed serveru Portal Scripting do\u0161lo k v\u00fdjimce." },
		{ "INIT_OK_0",									"EJPXC0001I: Server Portal MBean byl \u00fasp\u011b\u0161n\u011b spu\u0161t\u011bn." },
		{ "INVALID_SESSION_TICKET_0",					"EJPXC0003E: Objekt pr\u016fvodky je neplatn\u00fd." },    
		{ "ERROR_DURING_LOGIN_0",						"EJPXC0008E: \u0020P\u0159i p\u0159ihl\u00e1\u0161en\u00ed do\u0161lo k v\u00fdjimce." },    
		{ "REMOTE_EXCEPTION_0", 						"EJPXC0029E: Vzd\u00e1len\u00e1 v\u00fdjimka." },
		{ "USER_ERROR_0",							 	"EJPXC0030E: Vzd\u00e1len\u00e1 chyba." },

		{ "BAD_MODEL_TYPE_1",						"EJPXC0004E: Typ modelu {0,number,integer} je nezn\u00e1m\u00fd." },
		{ "ERROR_UNKNOWN_USER_0",					"EJPXC0009E: Zadan\u00e9ho u\u017eivatele nelze rozpoznat." },
		{ "ERROR_UNKNOWN_PRINCIPAL_1",					"EJPXC0020E: \u010cinitel {0} je nezn\u00e1m\u00fd." },

		{ "ERROR_UNKNOWN_CPS_TYPE_0",					"EJPXC0019E: Intern\u00ed chyba: Typ kompozi\u010dn\u00edho uzlu je nezn\u00e1m\u00fd." },
		{ "ERROR_NO_MARSHALL_1",					"EJPXC0031E: Na stran\u011b serveru nen\u00ed definov\u00e1n \u017e\u00e1dn\u00fd proces za\u0159azov\u00e1n\u00ed pro t\u0159\u00eddu {0}." }, 
		{ "ERROR_NO_UNMARSHALL_1",					"EJPXC0022E: Na stran\u011b serveru nen\u00ed definov\u00e1n \u017e\u00e1dn\u00fd proces vy\u0159azov\u00e1n\u00ed pro t\u0159\u00eddu {0}." }, 

		{ "ERROR_AMBIGUOUS_USER_1",					"EJPXC0010E: Zadan\u00e9ho u\u017eivatele nelze vy\u0159e\u0161it. U\u017eivatel {0} nen\u00ed jednozna\u010dn\u00fd." },
		{ "ERROR_AMBIGUOUS_PRINCIPAL_3",				"EJPXC0021E: \u010cinitel {0} nen\u00ed jednozna\u010dn\u00fd. Odpov\u00edd\u00e1 mu {1} u\u017eivatel\u016f a {2} skupin." },
		{ "INSUFFICIENT_PERMISSION_0",				"EJPXC0006E: \u0020Program nem\u016f\u017ee zam\u011bnit u\u017eivatele vzhledem k nedostate\u010dn\u00fdm opr\u00e1vn\u011bn\u00edm." },
		{ "NO_WAS_SECURITY_0",						"EJPXC0007E: \u0020Zabezpe\u010den\u00ed WAS nen\u00ed aktivn\u00ed, nebo nen\u00ed dostupn\u00fd u\u017eivatel s opr\u00e1vn\u011bn\u00edm administr\u00e1tora." },
		{ "INVALID_LPID_1",							"EJPXC0014E: Skriptov\u00fd server nem\u016f\u017ee vybrat virtu\u00e1ln\u00ed port\u00e1l s uveden\u00fdm lpid {0}." },
		{ "ERROR_INVALID_SESSION_0",				"EJPXC0018E:   Intern\u00ed chyba: Relace je neplatn\u00e1." },
		{ "ERROR_OBJECT_NULL_1",					"EJPXC0017E:   Intern\u00ed chyba: Objekt {0} nem\u016f\u017ee b\u00fdt null." },
		{ "INVALID_PASSWORD_1",						"EJPXC0005E: Autentizace u\u017eivatele {0} selhala d\u00edky neplatn\u00e9mu u\u017eivateli a heslu." },
		{ "INVALIDATION_DETAILS_3",					"EJPXC0013I:  S n\u00e1sleduj\u00edc\u00edmi objekty se manipulovalo:\nDodatky: {0}\nZm\u011bny: {1}\nOdstran\u011bn\u00ed: {2}\n" },
		{ "LOGIN_SUCCESS_1",		 				"EJPXC0012I: P\u0159ihl\u00e1\u0161en jako u\u017eivatel {0}." },
		{ "EXCEPTION_0",							"EJPXC0015E: Do\u0161lo k v\u00fdjimce. Podrobnosti viz vno\u0159en\u00e1 v\u00fdjimka." },
		{ "NO_RESOURCE_FOUND_1",			"EJPXC0016E: Nebyl nalezen \u017e\u00e1dn\u00fd prost\u0159edek s oid {0}." }, 
		{ "ERROR_DURING_LOGOUT_0",			"EJPXC0011E: \u0020P\u0159i odhl\u00e1\u0161en\u00ed do\u0161lo k v\u00fdjimce. Dal\u0161\u00ed informace naleznete v souboru s protokolem." }, 


		{ "ERROR_INTERNAL0_0",				"EJPXC0023E: Do\u0161lo k intern\u00ed chyb\u011b." },
		{ "ERROR_INTERNAL1_0",				"EJPXC0024E: Intern\u00ed chyba: Tov\u00e1rna Model Factory nebyla dosud vytvo\u0159ena." },
		{ "ERROR_INTERNAL2_0",				"EJPXC0025E: Intern\u00ed chyba: oid uzlu mo\u017en\u00e1 nen\u00ed null." },
		{ "ERROR_INTERNAL3_0",				"EJPXC0026E: Intern\u00ed chyba: Slu\u017eba Zprost\u0159edkovatel ud\u00e1lost\u00ed nen\u00ed inicializov\u00e1na." },
		{ "ERROR_INTERNAL4_0",				"EJPXC0027E: Intern\u00ed chyba: Z\u00e1kladn\u00ed kolekce nesm\u00ed b\u00fdt null." },
		{ "ERROR_INTERNAL5_1",				"EJPXC0028E: Intern\u00ed chyba: Nelze nal\u00e9zt \u017e\u00e1dnou implementa\u010dn\u00ed t\u0159\u00eddu pro rozhran\u00ed {0}." }, 

	};
}
