/*
 * Supplies the texts of the command error and warning messages for the ko locale as a
 * java.util.ListResourceBundle. One static table of key and text pairs is handed to the library
 * through getContents. The library turns that table into a lookup map when the bundle is first
 * used, then answers getString or getObject calls by key. Each text opens with a message ID such
 * as EJPPD0032E, and many texts contain numbered placeholders that the caller fills with
 * arguments. The keys match those of the nl bundle, so one key selects the same message in either
 * locale.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the locale suffix _ko to the base name,
 * so the class name must keep exactly that form. The class must also stay public with the public
 * no-argument constructor the compiler supplies, because getBundle creates the instance
 * reflectively. A key absent from this table is searched in the parent bundles that getBundle
 * links above it. A MissingResourceException results only when no bundle in that chain holds the
 * key.
 */
public class PortletAndPortletApplicationCommandMessages_ko extends ListResourceBundle
{
     /**
      * Returns the static array itself rather than a copy, so all instances hand out the same
      * array. ListResourceBundle calls this method when it first needs its lookup and copies each
      * pair into a hash map. Because of that, the order of rows never changes a lookup. A key
      * listed twice would leave only its later text reachable, and a row with a null key or null
      * text would make the load fail with a NullPointerException.
      */
     public Object [][] getContents(){
                return resources;
     }
  
     /**
      * Each row is a String key followed by its String text. The digit that ends a key equals the
      * number of placeholders in its text: PPAC_DATA_BACKEND_ERROR_0 has none,
      * PPAC_DATA_BACKEND_ERROR_1 has {0}, and PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3 has {0}, {1}
      * and {2}. Keys containing ERROR pair with IDs ending in E, and keys containing WARNING pair
      * with IDs ending in W, as EJPPD0017W shows. A placeholder takes the argument of its index,
      * not of its position in the text. The $NON-NLS-1$ tags are Eclipse markers that exclude each
      * key from string externalization checks.
      */
     private static final Object [][] resources = { 
			{ "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: \ud658\uacbd\uc124\uc815 \uc720\ud6a8\uc131 \uac80\uc99d\uae30\ub97c \ud638\ucd9c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$			

                { "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: {0} \uba85\ub839\uc744 \uc2e4\ud589\ud558\ub824\uba74 \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 \uc124\uba85\uc790 {1}\uc774(\uac00) \ud65c\uc131 \uc0c1\ud0dc\uc5ec\uc57c \ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: {0} \uc0ac\uc6a9\uc790\uc5d0\uac8c {1} \uba85\ub839\uc744 \uc2e4\ud589\ud560 \uad8c\ud55c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: {0} \uc0ac\uc6a9\uc790\uac00 {1} \uba85\ub839\uc744 \uc2e4\ud589\ud560 \ub54c \ub3d9\uc2dc \uc218\uc815 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: WAR \ud30c\uc77c {1}(\uc73c)\ub85c \uc0ac\uc804\uc804\uac1c\ub41c EAR \ud30c\uc77c {0}(\ub97c) \uac31\uc2e0\ud558\uc9c0 \ubabb\ud569\ub2c8\ub2e4. {2} \uba85\ub839\uc5d0\uc11c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: \uc0ac\uc804\uc804\uac1c\ub41c EAR \ud30c\uc77c {1}(\uc73c)\ub85c \uc804\uac1c\ub41c WAR \ud30c\uc77c {0}\uc744(\ub97c) \uac31\uc2e0\ud558\uc9c0 \ubabb\ud569\ub2c8\ub2e4. {2} \uba85\ub839\uc5d0\uc11c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."},  //$NON-NLS-1$
                { "PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: {0} \uba85\ub839\uc744 \uc2e4\ud589\ud560 \ub54c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: {0} \uc0ac\uc6a9\uc790\uac00 {1} \uba85\ub839\uc744 \uc2e4\ud589\ud560 \ub54c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc561\uc138\uc2a4\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: {1} \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc5d0\uc11c {0} \ub85c\ucf00\uc77c\uc744 \uc9c0\uc6d0\ud558\uc9c0 \uc54a\uc73c\ubbc0\ub85c \uae30\ubcf8 \ub85c\ucf00\uc77c\ub85c \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."}, ////$NON-NLS-1$
                { "PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: {0} \uba85\ub839\uc744 \uc774 \uc624\ube0c\uc81d\ud2b8\uc5d0 \uc801\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: {0} \uba85\ub839 \uc2e4\ud589\uc744 \uc704\ud574 \uc798\ubabb\ub41c \uc124\uba85\uc790 \uc720\ud615\uc774 \uc81c\uacf5\ub418\uc5c8\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: \ud45c\uc900 \uc720\ud615 \uc5ec\ubd80\uc5d0 \uad00\uacc4\uc5c6\uc774 {0} \ud3ec\ud2c0\ub81b\uc5d0\uc11c \uc815\ubcf4\ub97c \uac80\uc0c9\ud560 \uacbd\uc6b0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: \uba54\uc18c\ub4dc\ub294 \ube44 \ucf58\ud06c\ub9ac\ud2b8(non-concrete) \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc5d0\ub9cc \ud5c8\uc6a9\ub429\ub2c8\ub2e4."}, ////$NON-NLS-1$
                { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: \uba54\uc18c\ub4dc\ub294 \ucf58\ud06c\ub9ac\ud2b8(concrete) \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc5d0\ub9cc \ud5c8\uc6a9\ub429\ub2c8\ub2e4."}, ////$NON-NLS-1$
                { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: \uba54\uc18c\ub4dc\ub294 \ucf58\ud06c\ub9ac\ud2b8(concrete) \ud3ec\ud2c0\ub81b\uc5d0\ub9cc \ud5c8\uc6a9\ub429\ub2c8\ub2e4."}, ////$NON-NLS-1$
                { "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: {0} \uba54\uc18c\ub4dc\ub294 \ud3ec\ud2c0\ub81b\uc5d0\ub9cc \ud5c8\uc6a9\ub429\ub2c8\ub2e4."}, ////$NON-NLS-1$
                { "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: {0} \uba54\uc18c\ub4dc\ub294 Servlet\uc5d0\ub9cc \ud5c8\uc6a9\ub429\ub2c8\ub2e4."}, ////$NON-NLS-1$
                { "PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: {0} \uba85\ub839 \uc2e4\ud589\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \ud558\ub098 \uc774\uc0c1\uc758 \ub9e4\uac1c\ubcc0\uc218\uac00 \ub204\ub77d\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_MODEL_ERROR_2", "EJPPD0021E: {0} \uc0ac\uc6a9\uc790\uac00 {1} \uba85\ub839\uc744 \uc2e4\ud589\ud560 \ub54c \ubaa8\ub378 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},  ////$NON-NLS-1$
                { "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: {0} \uba85\ub839\uc744 \uc2e4\ud589\ud560 \ub54c \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 \uc124\uba85\uc790\ub97c \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: {0} \uba85\ub839\uc744 \uc2e4\ud589\ud560 \ub54c \uc124\uba85\uc790\ub97c \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: {0} \uba85\ub839\uc744 \uc2e4\ud589\ud560 \ub54c \ud3ec\ud2c0\ub81b \uc124\uba85\uc790\ub97c \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: {0} \uba85\ub839\uc744 \uc2e4\ud589\ud560 \ub54c Servlet \uc124\uba85\uc790\ub97c \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: {0} \uba85\ub839\uc744 \uc2e4\ud589\ud560 \ub54c \ubcc0\ud658 \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 \uc124\uba85\uc790\ub97c \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: {0} \ud3ec\ud2c0\ub81b\uc774 \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc5d0 \uc774\ubbf8 \uc874\uc7ac\ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: \ucf58\ud06c\ub9ac\ud2b8(concrete) \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc758 \uacbd\uc6b0 {0} \uba85\ub839\uc740 \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."}, ////$NON-NLS-1$
                { "PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: {0} \uc0ac\uc6a9\uc790\uac00 {1} \uba85\ub839\uc744 \uc2e4\ud589\ud560 \ub54c \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 \uad00\ub9ac\uc790\uac00 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."}, //$NON-NLS-1$
                { "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: \ud658\uacbd\uc124\uc815 \uc720\ud6a8\uc131 \uac80\uc99d\uae30\uc5d0\uc11c \ub2e4\uc74c \ud658\uacbd\uc124\uc815\uc5d0 \ub300\ud55c \uac12\uc744 \uac70\ubd80\ud588\uc2b5\ub2c8\ub2e4: {0}"}, ////$NON-NLS-1$
                { "PPAC_REMOVE_ERROR_1", "EJPPD0022E: {0} \ud3ec\ud2c0\ub81b\uc744 AC\uc5d0\uc11c \uc81c\uac70\ud560 \ub54c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},  ////$NON-NLS-1$
                { "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: {0} \uba85\ub839\uc744 \uc2e4\ud589\ud558\ub824\uba74 \uc6f9 \ubaa8\ub4c8 \uc124\uba85\uc790 {1}\uc774(\uac00) \ud65c\uc131 \uc0c1\ud0dc\uc5ec\uc57c \ud569\ub2c8\ub2e4."}, //$NON-NLS-1$
};       
}
