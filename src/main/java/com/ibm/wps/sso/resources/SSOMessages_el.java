/*
 * Supplies the Greek wording of the eleven SSO error messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its _el suffix when a Greek locale is asked for.
 * The base class then calls getContents and turns the returned rows into its key lookup. The keys
 * are the same constant strings the other locale classes use, so only the second entry of each row
 * changes from language to language.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_el extends ListResourceBundle {

    /**
     * Widens the protected abstract ListResourceBundle method to public and returns the static
     * table itself, not a copy. Each row is a two-element array: first the lookup key, then the
     * Greek text.
     */
    @Override
	public Object[][] getContents() {
        return resources;
    }

    /**
     * Looking up a key that is in no bundle the lookup reaches throws MissingResourceException, so
     * keys must stay character-for-character identical to the other locales. Keys ending in _1
     * hold exactly one {0} slot, as in USER_COULD_NOT_FOUND_1. Keys ending in _0 hold none.
     */
    static private final Object[][] resources = {

    	//EJPSE0001E
        {
            "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
            "EJPSE0001E: Δεν ήταν δυνατή η ανάκτηση των πληροφοριών αίτησης WebSeal από το CallbackHandler:"
        },
        //EJPSE0002E
        {
            "ERROR_EXECUTING_CALLBACK_HANDLER_0",
            "EJPSE0002E: Παρουσιάστηκε σφάλμα κατά την εκτέλεση του CallbackHandler."
        },
        //EJPSE0003E
        {
            "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0",
            "EJPSE0003E: Παρουσιάστηκε σφάλμα κατά την προσθήκη των πληροφοριών αίτησης WebSeal σε κατάσταση κοινής χρήσης."
        },
        //EJPSE0004E
        {
            "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0",
            "EJPSE0004E: Παρουσιάστηκε σφάλμα κατά την αφαίρεση του WebSeal Callback από την κατάσταση κοινής χρήσης."
        },
        //EJPSE0005E
        {
            "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
            "EJPSE0005E: Δεν ήταν δυνατή η ανάκτηση των πληροφοριών αίτησης SSM από το CallbackHandler."
        },
        //EJPSE0006E
        {
            "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0",
            "EJPSE0006E: Παρουσιάστηκε σφάλμα κατά την προσθήκη των πληροφοριών αίτησης SSM σε κατάσταση κοινής χρήσης."
        },
        //EJPSE0007E
        {
            "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0",
            "EJPSE0007E: Παρουσιάστηκε σφάλμα κατά την αφαίρεση του SSM Callback από την κατάσταση κοινής χρήσης."
        },
        //EJPSE0008E
        {
            "USER_COULD_NOT_FOUND_1",
            "EJPSE0008E: Δεν ήταν δυνατή η εύρεση του χρήστη \"{0}\""
        },
        //EJPSE0009E
        {
            "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0",
            "EJPSE0009E: Δεν ήταν δυνατή η αφαίρεση των τιμών Session ID, SessionSpec ή Session του SiteMinder από το σύνολο των Principal."
        },
        //EJPSE0010E
        {
            "CLASS_NOT_FOUND_0",
            "EJPSE0010E: Δεν εντοπίστηκε η κλάση SiteMinderSessionIdPrincipal ή SiteMinderSessionID"
        },
        //EJPSE0011E
        {
            "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1",
            "EJPSE0011E: Δεν ήταν δυνατή η προσθήκη του \"{0}\" στο σύνολο των principal."
        }
    };

}
