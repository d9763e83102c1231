/*
 * Supplies Ukrainian text for the eleven SSO error keys. ResourceBundle selects this class for the
 * uk language code through its class-name suffix. Missing keys are looked up in the less specific
 * bundles of the same base name, and a key found in none of them raises MissingResourceException.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

/**
 * The suffix must stay exactly uk, the language code, for locale matching to find this class.
 */
public class SSOMessages_uk extends ListResourceBundle{

    /**
     * Called by the base class when it first needs a lookup; it hands back the shared static
     * array.
     */
    @Override
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * In the _1 message the apostrophe is doubled, which MessageFormat renders as one literal
     * apostrophe while {0} is still replaced. Messages are matched to keys by row, so each row
     * must keep the key first and the text second.
     */
    private static final Object[][] resources = {
            {"CLASS_NOT_FOUND_0", "EJPSE0010E: Неможливо знайти клас SiteMinderSessionIdPrincipal або SiteMinderSessionID"},               
            {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1","EJPSE0011E: Неможливо додати \"{0}\" до набору суб''єктів."},                 
            {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Неможливо видалити елементи SiteMinder Session ID, SessionSpec або Session з набору суб'єктів."},    
            {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0006E: Під час додавання інформації про запит SSM до спільного стану сталася помилка."},           
            {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0003E: Під час додавання інформації про запит WebSeal до спільного стану сталася помилка."},           
            {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Під час роботи програми обробки зворотнього виклику сталася помилка."},           
            {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0","EJPSE0007E: Під час видалення зворотнього виклику SSM зі спільного стану сталася помилка."},
            {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0","EJPSE0004E: Під час видалення зворотнього виклику WebSeal зі спільного стану сталася помилка."},
            {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0005E: Неможливо отримати інформацію про запит SSM з CallbackHandler."},
            {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0001E: Неможливо отримати інформацію про запит WebSeal з CallbackHandler:"},
            {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: Неможливо знайти користувача \"{0}\""}
     };
}
