/*
 * Supplies the admin portlets' messages for the "hr" locale as a fixed table that standard
 * ResourceBundle lookup reads. The private static resources array holds key/value rows, and
 * getContents hands that array to ListResourceBundle, which builds its own key map from it on the
 * first lookup. Keys not found here are resolved through the parent bundle chain that
 * ResourceBundle.getBundle sets up for the base name. Each value is a single compile-time constant
 * made by joining literals with +, so where a literal is split does not change the text. The
 * trailing digit of each key equals the number of numbered placeholders in its value; for example,
 * localizedsettings_LOCALIZER_NOT_FOUND_2 carries {0} and {1}, so keep the two in step when
 * editing.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Message bundle of the admin portlets for the "hr" locale.
 */
public class AdminMessages_hr extends ListResourceBundle {
    // This method should be used to get the content of this bundle
    @Override
    public Object[][] getContents() {
        // Returns the same static array on every call. The field is declared below this method,
        // but it is filled when the class is initialized, which finishes before any instance
        // exists, so this never returns null. ListResourceBundle takes each row's first element as
        // the key and its second as the value. A null key or value makes that load throw
        // NullPointerException, and if a key appeared twice only the later value would be visible.
        // Rows are grouped by key prefix in sorted order, which lookup does not rely on, but
        // keeping that order makes duplicates easy to spot.
        return resources;
    }

    // Create and initialize static content to be used in the getContents()
    // method
    private static final Object[][] resources = {
        {
            "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220050\uff25: \uff34\uff48\uff45 \uff21\uff44\uff4d\uff49\uff4e\uff2e\uff41\uff56\uff28\uff45\uff4c\uff50\uff45\uff52" +
            " \uff57\uff41\uff53 \uff4e\uff4f\uff54 \uff46\uff4f\uff55\uff4e\uff44 \uff4f\uff4e \uff54\uff48\uff45 \uff52\uff45\uff51\uff55\uff45\uff53" +
            "\uff54.  \uff34\uff48\uff49\uff53 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff52\uff45\uff51\uff55\uff49\uff52\uff45\uff53 \uff54" +
            "\uff48\uff41\uff54 \uff54\uff48\uff45 \uff21\uff44\uff4d\uff49\uff4e\uff2e\uff41\uff56\uff28\uff45\uff4c\uff50\uff45\uff52 \uff54\uff41\uff47" +
            " \uff42\uff45 \uff50\uff52\uff45\uff53\uff45\uff4e\uff54 \uff49\uff4e \uff54\uff48\uff45 \uff54\uff48\uff45\uff4d\uff45 \uff49\uff4e" +
            " \uff4f\uff52\uff44\uff45\uff52 \uff54\uff4f \uff42\uff45 \uff44\uff49\uff53\uff50\uff4c\uff41\uff59\uff45\uff44." +
            "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"

        },

        {
            "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220011\uff25:  \uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff48\uff41\uff53 \uff4f\uff43\uff43" +
            "\uff55\uff52\uff52\uff45\uff44, \uff50\uff4c\uff45\uff41\uff53\uff45 \uff43\uff4c\uff49\uff43\uff4b \"\uff24\uff4f\uff4e\uff45\"" +
            " \uff42\uff55\uff54\uff54\uff4f\uff4e \uff54\uff4f \uff4c\uff45\uff41\uff56\uff45 \uff54\uff48\uff45 \uff50\uff41" +
            "\uff47\uff45.~~~~~~~~~~~~~~~~~~" +
            "\u0130\u0131\uff5c]"

        },

        {
            "customizer_NO_AUTHORIZTION_ERROR_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220012\uff25:  \uff39\uff4f\uff55 \uff44\uff4f \uff4e\uff4f\uff54 \uff48" +
            "\uff41\uff56\uff45 \uff41\uff50\uff50\uff52\uff4f\uff50\uff52\uff49\uff41\uff54\uff45 \uff41\uff43\uff43\uff45\uff53\uff53 \uff52\uff49\uff47" +
            "\uff48\uff54\uff53 \uff54\uff4f \uff44\uff4f \uff54\uff48\uff45 \uff41\uff43\uff54\uff49\uff4f\uff4e. \uff30" +
            "\uff4c\uff45\uff41\uff53\uff45 \uff43\uff4f\uff4e\uff54\uff41\uff43\uff54" +
            " \uff59\uff4f\uff55\uff52 \uff41\uff44\uff4d\uff49\uff4e\uff49\uff53\uff54\uff52\uff41\uff54\uff4f\uff52." +
            "~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "loadClass_ACCESS_ERROR_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220019\uff25: \uff29\uff4c\uff4c\uff45\uff47\uff41\uff4c \uff41\uff43\uff43\uff45\uff53\uff53 \uff45\uff58\uff43\uff45\uff50" +
            "\uff54\uff49\uff4f\uff4e, \uff28\uff45\uff4c\uff50 \uff46\uff4f\uff52 \uff41\uff4e \uff41\uff44\uff4d\uff49\uff4e\uff49\uff53\uff54\uff52" +
            "\uff41\uff54\uff49\uff4f\uff4e \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff49\uff4e" +
            " \uff29\uff4e\uff54\uff45\uff47\uff52\uff41\uff54\uff45\uff44 \uff33\uff4f" +
            "\uff4c\uff55\uff54\uff49\uff4f\uff4e\uff53 \uff23\uff4f\uff4e\uff53\uff4f\uff4c\uff45 \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff42\uff45" +
            " \uff44\uff49\uff53\uff50\uff4c\uff41" +
            "\uff59\uff45\uff44." +
            "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" +
            "\u0130\u0131\uff5c]"
        },

        {
            "loadClass_CLASS_NOT_FOUND_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220013\uff25: \uff29\uff33\uff23\uff28\uff45\uff4c\uff50 \uff43\uff4c" +
            "\uff41\uff53\uff53" +
            " \uff57\uff41\uff53 \uff4e\uff4f\uff54 \uff46\uff4f\uff55\uff4e\uff44," +
            " \uff28\uff45\uff4c\uff50 \uff46\uff4f\uff52 \uff41\uff4e \uff41\uff44\uff4d\uff49\uff4e\uff49\uff53\uff54" +
            "\uff52\uff41\uff54\uff49\uff4f\uff4e \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54" +
            " \uff49\uff4e \uff29\uff4e\uff54\uff45\uff47\uff52\uff41\uff54\uff45\uff44 \uff33\uff4f\uff4c\uff55\uff54\uff49\uff4f" +
            "\uff4e\uff53 \uff23\uff4f\uff4e\uff53\uff4f\uff4c\uff45 \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff42\uff45 \uff44\uff49\uff53" +
            "\uff50\uff4c\uff41\uff59" +
            "\uff45\uff44" +
            ".~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" +
            "\u0130\u0131\uff5c]"

        },

        {
            "loadClass_CONSTRUCTOR_ERROR_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220015\uff25: \uff32\uff55\uff4e\uff54\uff49\uff4d\uff45 \uff25\uff58\uff43\uff45" +
            "\uff50\uff54\uff49\uff4f\uff4e \uff49\uff53 \uff54\uff48\uff52\uff4f\uff57\uff4e \uff49\uff4e \uff43\uff4f\uff4e\uff53\uff54\uff52\uff55" +
            "\uff43\uff54\uff4f\uff52, \uff28\uff45\uff4c\uff50 \uff46\uff4f\uff52 \uff41\uff4e \uff41" +
            "\uff44\uff4d\uff49\uff4e\uff49\uff53\uff54\uff52\uff41\uff54\uff49\uff4f\uff4e \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54" +
            " \uff49\uff4e \uff29\uff4e\uff54\uff45\uff47\uff52\uff41\uff54\uff45\uff44 \uff33\uff4f\uff4c\uff55\uff54\uff49\uff4f" +
            "\uff4e\uff53 \uff23\uff4f\uff4e\uff53\uff4f\uff4c\uff45 \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff42\uff45 \uff44" +
            "\uff49\uff53\uff50\uff4c\uff41\uff59\uff45\uff44." +
            "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" +
            "\u0130\u0131\uff5c]"
        },

        {
            "loadClass_DEPENDENCY_ERROR_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220016\uff25: \uff21 \uff43\uff4c\uff41\uff53\uff53 \uff4f\uff4e " +
            "\uff57\uff48\uff49\uff43\uff48 \uff54\uff48\uff45 \uff54\uff41\uff52\uff47" +
            "\uff45\uff54\uff45\uff44" +
            " \uff43\uff4c\uff41\uff53\uff53 \uff44\uff45\uff50\uff45\uff4e\uff44\uff53" +
            " \uff49\uff53 \uff4e\uff4f\uff54 \uff46\uff4f\uff55\uff4e\uff44, " +
            "\uff28" +
            "\uff45\uff4c\uff50 \uff46\uff4f\uff52 \uff41\uff4e " +
            "\uff41" +
            "\uff44\uff4d\uff49\uff4e\uff49\uff53\uff54\uff52\uff41\uff54\uff49" +
            "\uff4f\uff4e" +
            " \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54" +
            " \uff49\uff4e \uff29\uff4e\uff54\uff45\uff47\uff52\uff41\uff54\uff45\uff44 \uff33\uff4f\uff4c\uff55\uff54\uff49\uff4f" +
            "\uff4e\uff53 \uff23\uff4f\uff4e\uff53\uff4f\uff4c\uff45 \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff42\uff45 \uff44\uff49\uff53\uff50\uff4c\uff41" +
            "\uff59\uff45\uff44." +
            "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "loadClass_INITIALIZER_ERROR_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220014\uff25: \uff32\uff55\uff4e\uff54\uff49\uff4d\uff45 " +
            "\uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff49\uff53 \uff54\uff48\uff52\uff4f\uff57\uff4e \uff49\uff4e \uff53" +
            "\uff54\uff41\uff54\uff49\uff43 \uff49\uff4e\uff49\uff54\uff49\uff41\uff4c\uff49" +
            "\uff5a\uff45\uff52, " +
            "\uff28" +
            "\uff45\uff4c\uff50 " +
            "\uff46\uff4f\uff52 " +
            "\uff41" +
            "\uff4e" +
            " " +
            "\uff41\uff44\uff4d\uff49\uff4e\uff49\uff53\uff54\uff52\uff41\uff54\uff49\uff4f" +
            "\uff4e" +
            " " +
            "\uff50\uff4f\uff52\uff54\uff4c\uff45\uff54" +
            " \uff49\uff4e" +
            " " +
            "\uff29\uff4e" +
            "\uff54\uff45\uff47\uff52\uff41\uff54\uff45\uff44" +
            " " +
            "\uff33" +
            "\uff4f\uff4c\uff55\uff54\uff49\uff4f" +
            "\uff4e\uff53" +
            " " +
            "\uff23\uff4f\uff4e\uff53\uff4f\uff4c\uff45 " +
            "\uff43\uff41" +
            "\uff4e\uff4e\uff4f\uff54" +
            " " +
            "\uff42" +
            "\uff45" +
            " " +
            "\uff44\uff49\uff53\uff50\uff4c\uff41" +
            "\uff59\uff45\uff44" +
            "." +
            "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" +
            "\u0130\u0131\uff5c]"
        },

        {
            "loadClass_INSTANTIATION_ERROR_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220021\uff25: \uff29\uff4e\uff53\uff54\uff41\uff4e\uff54\uff49\uff41" +
            "\uff54\uff49\uff4e\uff47 \uff45\uff52\uff52\uff4f\uff52, \uff28\uff45\uff4c\uff50 \uff46\uff4f\uff52 \uff41" +
            "\uff4e \uff41\uff44\uff4d\uff49\uff4e\uff49\uff53\uff54\uff52\uff41\uff54\uff49\uff4f\uff4e \uff50\uff4f" +
            "\uff52\uff54\uff4c\uff45\uff54 \uff49\uff4e \uff29\uff4e\uff54\uff45\uff47\uff52\uff41\uff54\uff45\uff44 \uff33" +
            "\uff4f\uff4c\uff55\uff54\uff49\uff4f\uff4e\uff53 \uff23\uff4f" +
            "\uff4e\uff53\uff4f\uff4c\uff45 \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff42\uff45 \uff44\uff49\uff53\uff50\uff4c\uff41\uff59\uff45\uff44." +
            "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" +
            "\u0130\u0131\uff5c]"

        },

        {
            "loadClass_INVOCATION_ERROR_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220020\uff25: \uff2d\uff45\uff54\uff48\uff4f\uff44 \uff49\uff4e\uff56\uff4f\uff43\uff41\uff54" +
            "\uff49\uff4f\uff4e \uff45\uff52\uff52\uff4f\uff52, \uff28\uff45\uff4c\uff50 \uff46\uff4f\uff52 " +
            "\uff41" +
            "\uff4e \uff41\uff44\uff4d\uff49\uff4e\uff49\uff53\uff54\uff52\uff41\uff54\uff49\uff4f\uff4e \uff50" +
            "\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff49\uff4e \uff29" +
            "\uff4e\uff54\uff45\uff47\uff52\uff41\uff54\uff45\uff44 \uff33" +
            "\uff4f\uff4c\uff55\uff54\uff49\uff4f\uff4e\uff53 \uff23\uff4f\uff4e\uff53\uff4f\uff4c\uff45 \uff43\uff41\uff4e\uff4e" +
            "\uff4f\uff54 \uff42\uff45 \uff44\uff49\uff53\uff50" +
            "\uff4c\uff41\uff59\uff45\uff44." +
            "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "loadClass_METHOD_NOT_FOUND_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220018\uff25: \uff34\uff41\uff52\uff47\uff45\uff54\uff45\uff44 \uff2d\uff45\uff54\uff48\uff4f\uff44 " +
            "\uff21\uff44\uff4d\uff49\uff4e\uff30\uff4f\uff52" +
            "\uff54\uff4c\uff45\uff54\uff48\uff45\uff4c\uff50() \uff4e" +
            "\uff4f\uff54 \uff46" +
            "\uff4f\uff55\uff4e\uff44, " +
            "\uff28\uff45\uff4c\uff50" +
            " \uff46\uff4f\uff52" +
            " \uff41\uff4e" +
            " \uff41\uff44\uff4d\uff49\uff4e\uff49\uff53\uff54\uff52\uff41\uff54\uff49\uff4f" +
            "\uff4e \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54" +
            " \uff49\uff4e \uff29" +
            "\uff4e\uff54\uff45\uff47\uff52\uff41\uff54\uff45\uff44 \uff33" +
            "\uff4f\uff4c\uff55\uff54\uff49\uff4f\uff4e\uff53" +
            " \uff23\uff4f\uff4e\uff53\uff4f\uff4c\uff45 \uff43\uff41\uff4e\uff4e\uff4f" +
            "\uff54 \uff42\uff45" +
            " \uff44\uff49\uff53\uff50\uff4c\uff41" +
            "\uff59\uff45\uff44." +
            "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "loadClass_UNKNOWN_ERROR_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220017\uff25: \uff35\uff4e\uff4b\uff4e\uff4f\uff57\uff4e " +
            "\uff25\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44, \uff28\uff45\uff4c\uff50 " +
            "\uff46\uff4f\uff52 " +
            "\uff41\uff4e \uff41\uff44\uff4d\uff49\uff4e\uff49\uff53\uff54\uff52\uff41\uff54" +
            "\uff49\uff4f\uff4e" +
            " \uff50\uff4f\uff52" +
            "\uff54\uff4c\uff45\uff54 " +
            "\uff49\uff4e \uff29\uff4e\uff54\uff45\uff47\uff52\uff41\uff54\uff45\uff44" +
            " \uff33\uff4f\uff4c\uff55\uff54\uff49\uff4f" +
            "\uff4e\uff53 \uff23\uff4f\uff4e\uff53\uff4f\uff4c" +
            "\uff45 \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff42\uff45 \uff44\uff49\uff53\uff50\uff4c\uff41" +
            "\uff59\uff45\uff44." +
            "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "localizedsettings_ACTION_FAIL_0", 
            "[G'\uff25\uff2a\uff30\uff21\uff220030\uff25: \uff21\uff43\uff54\uff49\uff4f\uff4e \uff46\uff41\uff49" +
                "\uff4c\uff45\uff44 \uff42\uff45\uff43\uff41\uff55\uff53\uff45 \uff4f\uff46 \uff41" +
                "\uff4e \uff49\uff4e\uff54\uff45\uff52\uff4e\uff41\uff4c \uff45\uff52" +
                "\uff52\uff4f\uff52.~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "localizedsettings_CLASS_NOT_FOUND_1", 
            "[G''\uff25\uff2a\uff30\uff21\uff220034\uff25: \uff23\uff4c\uff41\uff53\uff53 {0" +
                "} \uff43\uff41\uff4e \uff4e\uff4f\uff54 \uff42\uff45 \uff46\uff4f" +
                "\uff55\uff4e\uff44.~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", 
            "[G'\uff25\uff2a\uff30\uff21\uff220036\uff25: \uff26\uff41\uff49\uff4c\uff45" +
                "\uff44 \uff54\uff4f \uff43\uff52\uff45\uff41\uff54\uff45 \uff32" +
                "\uff45\uff53\uff4f\uff55\uff52\uff43\uff45\uff2c\uff4f\uff43\uff41\uff4c" +
                "\uff49\uff5a\uff45\uff44\uff29\uff4e\uff46\uff4f" +
                " \uff43\uff4c\uff41\uff53\uff53.~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "localizedsettings_DESCRIPTION_TOOLONG_1", 
            "[G''\uff25\uff2a\uff30\uff21\uff220051\uff25: \uff24\uff45\uff53\uff43" +
                "\uff52\uff49\uff50\uff54\uff49\uff4f\uff4e \uff49\uff53 \uff54" +
                "\uff4f\uff4f \uff4c\uff4f\uff4e\uff47, \uff4d\uff41\uff58" +
                " \uff4c\uff45\uff4e\uff47\uff54\uff48 \uff49\uff53 {0}" +
                ".~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "localizedsettings_EMPTY_DESCRIPTION_0", 
            "[G'\uff25\uff2a\uff30\uff21\uff220033\uff25: \uff24\uff45\uff53\uff43" +
                "\uff52\uff49\uff50\uff54\uff49\uff4f\uff4e \uff49\uff53 \uff45" +
                "\uff4d\uff50\uff54\uff59.~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "localizedsettings_EMPTY_TITLE_0", 
            "[G'\uff25\uff2a\uff30\uff21\uff220032\uff25: \uff34\uff49\uff54\uff4c" +
                "\uff45 \uff49\uff53 \uff45\uff4d\uff50\uff54\uff59." +
                "~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", 
            "[G'\uff25\uff2a\uff30\uff21\uff220039\uff25: \uff26\uff41\uff49" +
                "\uff4c\uff45\uff44 \uff54\uff4f \uff47\uff45\uff54 \uff44" +
                "\uff45\uff46\uff41\uff55\uff4c\uff54 \uff4c\uff4f\uff43\uff41" +
                "\uff4c\uff45 \uff46\uff4f\uff52 \uff54\uff48\uff49\uff53" +
                " \uff52\uff45\uff53\uff4f\uff55\uff52\uff43\uff45.~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "localizedsettings_LOCALIZER_NOT_FOUND_2", 
            "[G''\uff25\uff2a\uff30\uff21\uff220037\uff25: \uff26\uff41\uff49\uff4c\uff45" +
                "\uff44 \uff54\uff4f \uff46\uff49\uff4e\uff44 \uff32\uff45\uff53" +
                "\uff4f\uff55\uff52\uff43\uff45\uff2c\uff4f\uff43\uff41\uff4c\uff49" +
                "\uff5a\uff45\uff44\uff29\uff4e\uff46\uff4f \uff43\uff4c\uff41\uff53\uff53" +
                " \uff53\uff43\uff4f\uff50\uff45 {0} \uff53\uff43\uff4f\uff50" +
                "\uff45\uff44" +
                " {1}.~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "localizedsettings_RESOURCE_OID_NOT_FOUND_0", 
            "[G'\uff25\uff2a\uff30\uff21\uff220035\uff25: \uff32\uff45\uff53\uff4f" +
                "\uff55\uff52\uff43\uff45 \uff4f\uff42\uff4a\uff45\uff43\uff54" +
                " \uff49\uff44 \uff43\uff41\uff4e \uff4e\uff4f\uff54 \uff42" +
                "\uff45 \uff46\uff4f\uff55\uff4e\uff44.~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", 
            "[G'\uff25\uff2a\uff30\uff21\uff220038\uff25: \uff32\uff45\uff53\uff4f" +
                "\uff55\uff52\uff43\uff45 \uff4f\uff42\uff4a\uff45\uff43\uff54" +
                " \uff49\uff44 \uff49\uff53 \uff4e\uff4f\uff54 \uff50\uff52" +
                "\uff4f\uff56\uff49\uff44\uff45\uff44.~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "localizedsettings_TITLE_TOOLONG_1", 
            "[G''\uff25\uff2a\uff30\uff21\uff220031\uff25: \uff34\uff49\uff54" +
                "\uff4c\uff45 \uff49\uff53 \uff54\uff4f\uff4f \uff4c\uff4f" +
                "\uff4e\uff47, \uff4d\uff41\uff58 \uff4c\uff45\uff4e" +
                "\uff47\uff54\uff48 \uff49\uff53 {0}" +
                ".~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "search_CCNOTBESET_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220005\uff25: \uff23\uff4f\uff4e\uff44\uff49\uff54\uff49\uff4f\uff4e " +
             "\uff43\uff41\uff4e " +
             "\uff4e\uff4f\uff54 " +
             "\uff42\uff45 \uff43\uff48\uff4f\uff53\uff45\uff4e" +
             "~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "search_CNOTVALID_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220004\uff25: \uff33\uff45\uff41\uff52\uff43\uff48 " +
             "\uff43\uff4f\uff4e\uff44\uff49\uff54\uff49\uff4f\uff4e " +
             "\uff4f\uff50\uff54\uff49\uff4f\uff4e" +
             " \uff49\uff53" +
             " \uff4e\uff4f\uff54" +
             " \uff56\uff41\uff4c\uff49\uff44" +
             "~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "search_EMPTYVALUE_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220006\uff25: \uff34\uff48\uff45" +
             " \uff49\uff4e\uff50\uff55\uff54 " +
             "\uff45\uff4e\uff54\uff52\uff59" +
             " \uff43\uff41\uff4e " +
             "\uff4e\uff4f\uff54 " +
             "\uff42\uff45 " +
             "\uff45\uff4d\uff50\uff54\uff59" +
             "~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "search_EXCEEDED_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220022\uff29: \uff34\uff48\uff45" +
            " \uff53\uff45\uff41\uff52\uff43\uff48" +
            " \uff52\uff45\uff53\uff55\uff4c\uff54" +
            " \uff48\uff41\uff53" +
            " \uff42\uff45\uff45\uff4e" +
            " \uff54\uff52\uff55\uff4e\uff43\uff41\uff54\uff45\uff44" +
            " \uff41\uff43\uff43\uff4f\uff52\uff44\uff49\uff4e\uff47" +
            " \uff54\uff4f" +
            " \uff54\uff48\uff45" +
            " \uff56\uff41\uff4c\uff55\uff45" +
            " \uff4f\uff46" +
            " \uff4d\uff41\uff58" +
            " \uff4e\uff55\uff4d\uff42\uff45\uff52" +
            " \uff4f\uff46" +
            " \uff49\uff54\uff45\uff4d\uff53" +
            " \uff54\uff4f" +
            " \uff42\uff45" +
            " \uff44\uff49\uff53\uff50\uff4c\uff41" +
            "\uff59\uff45\uff44." +
            " \uff39\uff4f\uff55" +
            " \uff43\uff41\uff4e" +
            " \uff55\uff50\uff44\uff41\uff54\uff45" +
            " \uff54\uff48\uff49\uff53" +
            " \uff56\uff41\uff4c\uff55\uff45" +
            " \uff46\uff52\uff4f\uff4d" +
            " \uff43\uff4f\uff4e\uff46\uff49\uff47\uff55\uff52\uff41\uff54\uff49\uff4f\uff4e" +
            " \uff50\uff41\uff47\uff45." +
            "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "search_INVALIDDATA_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220007\uff25: \uff25\uff4e\uff54\uff45\uff52\uff45\uff44" +
             " \uff44\uff41\uff54\uff41" +
             " \uff49\uff53" +
             " \uff4e\uff4f\uff54" +
             " \uff56\uff41\uff4c\uff49\uff44" +
             "~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "search_NOCC_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220003\uff25: \uff2e\uff4f" +
             " \uff43\uff4f\uff4e\uff44\uff49\uff54\uff49\uff4f\uff4e" +
             " \uff46\uff4f\uff55\uff4e\uff44" +
             "~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "search_NORESULTS_ERROR_0", 
            "[G'\uff25\uff2a\uff30\uff21\uff220010\uff25: \uff2e\uff4f \uff52\uff45\uff53\uff55\uff4c\uff54\uff53 " +
                "\uff57\uff45\uff52\uff45 \uff46\uff4f\uff55\uff4e\uff44 \uff42" +
                "\uff45\uff43\uff41\uff55\uff53\uff45 \uff4f\uff46" +
                " \uff41\uff4e \uff49\uff4e\uff54\uff45\uff52\uff4e\uff41\uff4c" +
                " \uff45\uff52\uff52\uff4f\uff52" +
                " \uff49\uff4e \uff54\uff48\uff45 \uff33\uff45" +
                "\uff41\uff52\uff43\uff48\uff41\uff42\uff4c\uff45\uff2d" +
                "\uff41\uff4e\uff41\uff47\uff45\uff52." +
                "~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "search_NORESULTS_QUERY_0", 
            "[G'\uff25\uff2a\uff30\uff21\uff220009\uff29: \uff2e\uff4f" +
                " \uff52\uff45\uff53\uff55\uff4c\uff54\uff53" +
                " \uff57\uff45\uff52\uff45" +
                " \uff46\uff4f\uff55\uff4e\uff44" +
                " \uff46\uff52\uff4f\uff4d " +
                "\uff54\uff48\uff45 \uff53\uff45\uff41\uff52\uff43\uff48 " +
                "\uff51\uff55\uff45\uff52\uff59 " +
                "\uff43\uff4f\uff4e\uff44\uff49\uff54\uff49\uff4f\uff4e.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "search_NORTSC_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220001\uff25: \uff2e\uff4f" +
             " \uff52\uff45\uff53\uff4f\uff55\uff52\uff43\uff45" +
             " \uff54\uff59\uff50\uff45" +
             " \uff4f\uff52 " +
             "\uff53\uff45\uff41\uff52\uff43\uff48\uff41\uff42\uff4c\uff45" +
             " \uff43\uff4c\uff41\uff53\uff53" +
             " \uff53\uff50\uff45\uff43\uff49\uff46\uff49\uff45\uff44" +
             "," +
             " \uff54\uff48\uff45" +
             " \uff54\uff41\uff47" +
             " \uff4d\uff41\uff59" +
             " \uff42\uff45" +
             " \uff4d\uff49\uff53\uff53\uff49\uff4e\uff47" +
             " \uff53\uff4f\uff4d\uff45" +
             " \uff52\uff45\uff51\uff55\uff49\uff52\uff45\uff44" +
             " \uff41\uff54\uff54\uff52\uff49\uff42\uff55\uff54\uff45\uff53" +
             "~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "search_NOSI_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220002\uff25: \uff2e\uff4f" +
             " \uff53\uff45\uff41\uff52\uff43\uff48\uff41\uff42\uff4c\uff45" +
             " \uff49\uff4e\uff53\uff54\uff41\uff4e\uff43\uff45" +
             " \uff46\uff4f\uff55\uff4e\uff44" +
             " \uff4f\uff52" +
             " \uff43\uff41\uff4e" +
             " \uff42\uff45" +
             " \uff43\uff52\uff45\uff41\uff54\uff45\uff44" +
             "~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },

        {
            "search_TOOMUCHDATA_0",
            "[G'\uff25\uff2a\uff30\uff21\uff220008\uff25: \uff2e\uff55\uff4d\uff42" +
            "\uff45\uff52 \uff4f\uff46 \uff53\uff45\uff41\uff52\uff43" +
            "\uff48 \uff52\uff45\uff53\uff55\uff4c\uff54\uff53 " +
            "\uff49" +
            "\uff53 " +
            "\uff4f" +
            "\uff56" +
            "\uff45\uff52 " +
            "\uff54" +
            "\uff48\uff45 " +
            "\uff4d" +
            "\uff41\uff58\uff49" +
            "\uff4d\uff55" +
            "\uff4d \uff4c\uff49\uff4d\uff49\uff54 " +
            "\uff4f" +
            "\uff46 " +
            "\uff53\uff45" +
            "\uff41\uff52\uff43\uff48" +
            " \uff45\uff4e" +
            "\uff47\uff49\uff4e\uff45" +
            " \uff41\uff4c" +
            "\uff4c\uff4f\uff57\uff45\uff44"  +
            " \uff49\uff54" +
            "\uff45\uff4d\uff53." +
            "~~~~~~~~~~~~~~~~~~~~~~" +
            "\u0130\u0131\uff5c]"
        },
        
        {
            "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", 
            "[G''\uff25\uff2a\uff30\uff21\uff220040\uff25: \uff34\uff48\uff49\uff53 \uff50\uff4f\uff52" +
                "\uff54\uff4c\uff45\uff54 \uff52\uff45\uff51\uff55\uff49\uff52\uff45\uff53" +
                " \uff41 \uff50\uff4f\uff52\uff54\uff41\uff4c \uff53" +
                "\uff45\uff52\uff56\uff45\uff52 \uff54\uff48\uff41" +
                "\uff54 \uff49\uff53 \uff41\uff54 \uff4c\uff45\uff41" +
                "\uff53\uff54 \uff56\uff45\uff52\uff53\uff49\uff4f" +
                "\uff4e {0}.  \uff34\uff48\uff45 \uff50\uff4f" +
                "\uff52\uff54\uff41\uff4c \uff53\uff45\uff52\uff56" +
                "\uff45\uff52 \uff49\uff53 \uff43\uff55\uff52" +
                "\uff52\uff45\uff4e\uff54\uff4c\uff59 \uff56\uff45" +
                "\uff52\uff53\uff49\uff4f\uff4e {1}." +
                "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"
        },
    };
}
