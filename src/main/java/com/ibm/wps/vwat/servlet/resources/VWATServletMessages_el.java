/*
 * Supplies the Greek-language text for the reverse proxy servlet's error messages as a Java
 * resource bundle. ResourceBundle.getBundle selects this class by its "_el" name suffix when the
 * requested locale's language is Greek. Callers look up a message by its key string. Keys missing
 * from this table are resolved through the parent bundle chain. No state changes after class
 * initialization, so lookups need no ordering.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle, the class only has to supply the key/value table. The superclass builds
 * its lookup map from that table on first use, and every later getString or getObject call reads
 * from the map. A null key or value in the table makes that first load fail with a
 * NullPointerException. A repeated key silently replaces the earlier entry.
 */
public class VWATServletMessages_el extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this when it first builds its lookup map, not on every message
	 * lookup. It returns the shared static array itself rather than a copy. Any change a caller
	 * made to the returned rows would therefore also change what the bundle serves if it were
	 * reloaded.
	 */
	public Object[][] getContents() {
		// The array is never null here because static field initializers finish during class
		// initialization. That happens before any instance method can run, even though the field
		// is declared below this method.
		return resources;
	}

	/**
	 * Each row is a two-element array holding the lookup key first and the localized message
	 * second. Every message starts with a message identifier such as EJQIF0016E, followed by a
	 * colon and the Greek text. Callers pass only the key, so a key may be renamed only together
	 * with every call that uses it. Row order does not affect lookup: the rows are sorted by key
	 * for readability, and the identifiers are not in numeric order.
	 */
	private static final Object[][] resources = {
			/* LOCALIZE THE VALUES IN THE ARRAY BELOW */
			{ "APPL_CONTAINER_ACCESS_ERROR_A_0",
					"EJQIF0016E: Παρουσιάστηκε σφάλμα κατά την πρόσβαση στη θέση υποδοχής εφαρμογών." },
			{ "CONTAINER_SETTINGS_NOT_FOUND_0",
					"EJQIF0005E: Δεν ήταν δυνατή η εύρεση των ρυθμίσεων θέσης υποδοχής." },
			{ "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
					"EJQIF0006E: Δεν εκχωρήθηκε δικαίωμα για την ανάγνωση των ρυθμίσεων θέσης υποδοχής." },
			{ "CREATE_REQUEST_URI_FAILED_0",
					"EJQIF0019E: Παρουσιάστηκε εξαίρεση κατά τη συντακτική ανάλυση του URI." },
			{ "EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: Το URI δεν διαθέτει σχετική διαδρομή." },
			{ "ERROR_HANDLER_FAILED_0",
					"EJQIF0038E: Παρουσιάστηκε εξαίρεση κατά την κλήση της κλάσης χειρισμού σφαλμάτων." },
			{ "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
					"EJQIF0033E: Απέτυχε η δημιουργία χρήσης της κλάσης χειρισμού σφαλμάτων." },
			{ "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",
					"EJQIF0032E:  Απέτυχε η δημιουργία χρήσης της κλάσης χειρισμού σφαλμάτων." },
			{ "ERROR_HANDLER_IMPL_NOT_FOUND_0",
					"EJQIF0031E: Δεν ήταν δυνατή η εύρεση της κλάσης χειρισμού σφαλμάτων." },
			{ "ERROR_HANDLER_INVALID_IMPL_0",
					"EJQIF0030E: Η κλάση χειρισμού σφαλμάτων δεν αποτελεί έγκυρη υλοποίηση της διεπαφής ErrorHandler." },
			{ "ESTABLISH_SESSION_FAILED_0",
					"EJQIF0020E: Απέτυχε η έναρξη συνεδρίας για την εικονική διαδικτυακή εφαρμογή." },
			{ "GET_CURRENT_USER_FAILED_0",
					"EJQIF0011E: Απέτυχε η ανάκτηση του τρέχοντος χρήστη." },
			{ "GET_VWA_FAILED_0",
					"EJQIF0010E: Απέτυχε η ανάκτηση της εικονικής διαδικτυακής εφαρμογής." },
			{ "INVALID_ZONE_B_0", "EJQIF0017E: Η κλάση ανάλυσης ζώνης απέτυχε να εντοπίσει τη ζώνη." },
			{ "PROXY_REQUEST_FAILED_A_0",
					"EJQIF0021E: Παρουσιάστηκε εξαίρεση κατά την κλήση της αίτησης ενδιάμεσου εξυπηρετητή." },
			{ "PROXY_REQUEST_FAILED_B_0",
					"EJQIF0022E: Παρουσιάστηκε εξαίρεση κατά την κλήση της αίτησης ενδιάμεσου εξυπηρετητή λόγω εσφαλμένων ρυθμίσεων." },
			{ "PROXY_RESPONSE_FAILED_A_0",
					"EJQIF0023E: Παρουσιάστηκε εξαίρεση κατά την επεξεργασία της απόκρισης." },
			{ "PROXY_RESPONSE_FAILED_B_0",
					"EJQIF0024E: Παρουσιάστηκε εξαίρεση κατά την επεξεργασία της απόκρισης λόγω εσφαλμένων ρυθμίσεων." },
			{ "PUMA_ADMIN_HOME_NAME_INVALID_0",
					"EJQIF0003E: Καθορίστηκε μη έγκυρο όνομα Puma Admin Home." },
			{ "PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Δεν ήταν δυνατή η εύρεση του Puma Admin Home." },
			{ "SEND_ERROR_FAILED_0",
					"EJQIF0039E: Παρουσιάστηκε εξαίρεση κατά την αποστολή ενός σφάλματος στην απόκριση." },
			{ "SERVLET_INIT_0",
					"EJQIF0001E: Απέτυχε η απόδοση αρχικών τιμών στη μικροεφαρμογή ανάστροφου ενδιάμεσου εξυπηρετητή." },
			{ "SESSION_HANDLER_FAILED_0",
					"EJQIF0029E: Απέτυχε η κλάση χειρισμού συνεδριών." },
			{ "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
					"EJQIF0027E: Απέτυχε η δημιουργία χρήσης της κλάσης χειρισμού συνεδριών." },
			{ "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0",
					"EJQIF0028E: Απέτυχε η δημιουργία χρήσης της κλάσης χειρισμού συνεδριών." },
			{ "SESSION_HANDLER_IMPL_NOT_FOUND_0",
					"EJQIF0025E: Δεν ήταν δυνατή η εύρεση της κλάσης χειρισμού συνεδριών." },
			{ "SESSION_HANDLER_INVALID_IMPL_0",
					"EJQIF0026E: Η κλάση χειρισμού συνεδριών δεν αποτελεί έγκυρη υλοποίηση της διεπαφής SessionHandler." },
			{ "SPNEGO_AUTHENTICATION_FAILED_A_0",
					"EJQIF0040E: Παρουσιάστηκε εξαίρεση κατά την εκτέλεση εξακρίβωσης στοιχείων SPNEGO." },
			{ "UNKNOWN_CONTEXT_ROOT_0",
					"EJQIF0008E: Απέτυχε η εύρεση της εικονικής διαδικτυακής εφαρμογής." },
			{ "URI_ACCESS_DENIED_0",
					"EJQIF0015E: Παρουσιάστηκε σφάλμα κατά την πρόσβαση στο URI." },
			{ "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0",
					"EJQIF0012E: Απέτυχε η δημιουργία χρήσης για την υπηρεσία VirtualWebApplicationManager " },
			{ "VWA_ACCESS_DENIED_0",
					"EJQIF0009E: Απέτυχε η ανάκτηση της εικονικής διαδικτυακής εφαρμογής." },
			{ "VWA_INACTIVE_0",
					"EJQIF0007E: Η εικονική διαδικτυακή εφαρμογή δεν είναι ενεργή." },
			{ "VWA_MANAGER_SERVICE_INIT_FAILED_0",
					"EJQIF0002E: Απέτυχε η απόδοση αρχικών τιμών στην υπηρεσία διαχείρισης εικονικών διαδικτυακών εφαρμογών" },
			{ "VWA_METHOD_NOT_SUPPORTED_0",
					"EJQIF0014E: Χρησιμοποιήθηκε μη επιτρεπόμενη μέθοδος HTTP για την κλήση της διεύθυνσης URL." },
			{ "ZONE_RESOLVER_FAILED_0",
					"EJQIF0018E: Παρουσιάστηκε εξαίρεση κατά την ανάλυση της ζώνης." },
			{ "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0",
					"EJQIF0037E: Απέτυχε η δημιουργία χρήσης της κλάσης ανάλυσης ζώνης." },
			{ "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",
					"EJQIF0036E: Απέτυχε η δημιουργία χρήσης της κλάσης ανάλυσης ζώνης." },
			{ "ZONE_RESOLVER_IMPL_NOT_FOUND_0",
					"EJQIF0035E: Δεν ήταν δυνατή η εύρεση της κλάσης ανάλυσης ζώνης." },
			{ "ZONE_RESOLVER_INVALID_IMPL_0",
					"EJQIF0034E: Η κλάση ανάλυσης ζώνης δεν αποτελεί έγκυρη υλοποίηση της διεπαφής ZoneResolver." },

	/* END OF MATERIAL TO LOCALIZE */
	};
}
