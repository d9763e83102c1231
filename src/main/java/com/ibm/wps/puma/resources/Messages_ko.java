/*
 * Supplies the Korean-locale message texts for one ResourceBundle family as a fixed table of
 * key/text pairs, which ResourceBundle.getBundle picks when the requested locale is Korean. Java's
 * bundle machinery calls getContents, builds a key-to-text map from the pairs once, and callers
 * then fetch texts by key with getString or getObject. Each text begins with an EJPSG code and
 * carries positional {n} placeholders that the caller fills with arguments. The keys and the
 * placeholder counts must therefore stay in step with the code that formats these messages and
 * with the other locale tables.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class by the _ko suffix on the family name and creates it by reflection,
 * which relies on the public class and its implicit public no-argument constructor; adding a
 * constructor with parameters and no no-argument one would stop the bundle from loading.
 */
public class Messages_ko extends ListResourceBundle
{
   /**
    * Returns the static table itself rather than a copy, so each call yields the same array
    * reference. ListResourceBundle reads it on the first lookup, and a null key or null text in
    * any row would make that load fail with a NullPointerException.
    */
   public Object[][] getContents()
   {
      // A key not listed here is looked up in the parent bundles of the family, and if none of
      // them has it, getString throws MissingResourceException.
      return resources;
   }

   /**
    * Each inner array is {key, text}. A trailing digit on a key equals the number of placeholders
    * its text uses: UNABLE_RETRIEVE_SYSID_2 uses {0} and {1}, while UNABLE_RETRIEVE_SYSID_0 uses
    * none, and keys without a digit, such as ERROR_RETRIEVING_REALM, take none either. Arguments
    * bind by index, not by position, so ATTRIBUTE_ALREADY_SET_2 may put {1} before {0} here. Every
    * code ends in E except EJPSG0016I, and each key carries the same code as in the Dutch table.
    */
   private static final Object[][] resources =
   {
      {
         "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: \ub7f0\ud0c0\uc784 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. {0}"
      }
      ,
      {
         "MEMBER_NOT_FOUND_1", "EJPSG0002E: \uc694\uccad\ub41c \uad6c\uc131\uc6d0\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.{0}"
      }
      ,
      {
         "MEMBERID_NOT_FOUND_1", "EJPSG0003E: \uc694\uccad\ub41c \uad6c\uc131\uc6d0 ID\uac00 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.{0}"
      }
      ,
      {
         "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: \ub3d9\uc77c\ud55c \uc2dd\ubcc4 \uc774\ub984\uc744 \uac00\uc9c4 \uad6c\uc131\uc6d0\uc774 \uc774\ubbf8 \uc788\uc2b5\ub2c8\ub2e4.{0}"
      }
      ,
      {
         "SCHEMA_VIOLATION_1", "EJPSG0005E: \uc694\uccad\ud55c \uc18d\uc131 \uc911 \ud558\ub098\ub294 \ubcf5\ud569 \uc18d\uc131 \uad6c\uc131\uc694\uc18c\uc785\ub2c8\ub2e4.{0}"
      }
      ,
      {
         "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: \uc774 \uad6c\uc131 \uc720\ud615\uc5d0 \ub300\ud574 \uad6c\uc131\ub41c \ud558\ub098 \uc774\uc0c1\uc758 \ud544\uc218 \uc18d\uc131\uc774 \uc9c0\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. {0}"
      }
      ,
      {
         "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: \uc9c0\uc815\ub41c \uc18d\uc131 \uc911 \ud558\ub098\uac00 \uc774 \uad6c\uc131 \uc720\ud615\uc5d0 \ub300\ud574 \uc815\uc758\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.{0}"
      }
      ,
      {
         "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: \uac80\uc0c9 \uae30\uc900\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. {0}"
      }
      ,
      {
         "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: \uc2dc\uc2a4\ud15c\uc740 \uc774 \uad6c\uc131 \uc720\ud615\uc5d0 \ub300\ud574 \uad6c\uc131\ub41c \ud544\uc218 \uc18d\uc131 \uc911 \ud558\ub098 \uc774\uc0c1\uc744 \uc81c\uac70\ud558\uc600\uc2b5\ub2c8\ub2e4. {0}"
      }
      ,
      {
         "ADD_FAILED_1", "EJPSG0010E: \uc2e4\ud328\ud55c \ud504\ub9b0\uc2dc\ud384 \ucd94\uac00 {0}"
      }
      ,
      {
         "DELETE_FAILED_1", "EJPSG0011E: \uc2e4\ud328\ud55c \ud504\ub9b0\uc2dc\ud384 \uc0ad\uc81c {0}"
      }
      ,
      {
         "UPDATE_FAILED_1", "EJPSG0012E: \uc2e4\ud328\ud55c \ud504\ub9b0\uc2dc\ud384 \uac31\uc2e0 {0}"
      }
      ,
      {
         "FIND_FAILED_1", "EJPSG0013E: \uc2e4\ud328\ud55c \ud504\ub9b0\uc2dc\ud384 \ucc3e\uae30 {0}"
      }
      ,
      {
         "FETCH_FAILED_1", "EJPSG0014E: \uc2e4\ud328\ud55c \ud504\ub9b0\uc2dc\ud384 \ud398\uce58 {0}"
      }
      ,
      {
         "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: \ub370\uc774\ud130 \ubc31\uc5d4\ub4dc \ubb38\uc81c {0}"
      }
      ,
      {
         "DEFAULT_VAULES_USED_1", "EJPSG0016I: \uc720\ud6a8\uc131 \ud655\uc778 \uaddc\uce59 \uc218\uc2e0 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc740 \uae30\ubcf8\uac12\uc744 \uc0ac\uc6a9\ud569\ub2c8\ub2e4. {0}"
      }
      ,
      {
         "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: \uc2e0\uc784 \uae08\uace0\uc5d0\uc11c \uc2dc\uc2a4\ud15c \uc2e0\uc6a9 {0}\uc744(\ub97c) \uc218\uc2e0 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. {1}"
      }
      ,
      {
         "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: \uc2e0\uc784 \uae08\uace0 \uc2ac\ub86f\uc5d0 \uc800\uc7a5\ub41c \uc0ac\uc6a9\uc790 \uc774\ub984 \ubc0f/\ub610\ub294 \uc554\ud638\uac00 \ube44\uc5b4\uc788\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: \uc9c0\uc815\ub41c \uc0ac\uc6a9\uc790 \uc774\ub984 \ubc0f \uc554\ud638\ub85c WAS \uc8fc\uc81c\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. {0}"
      }
      ,
      {
         "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: validationservice\ub97c \uc2dc\uc791\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. UserValidator({0}) \ub610\ub294 GroupValidator({1})\uac00 \uc815\uc758\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "REALM_NOT_DEFINED_1", "EJPSG0021E: \uc9c0\uc815\ub41c \ubc94\uc8fc {0}\uc774(\uac00) \uc815\uc758\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: \uc2dc\uc791\ub418\ub294 \ub3d9\uc548 ConfigurationData\ub97c WMM\uc5d0\uc11c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: {0} \ubc94\uc8fc\uc5d0 \ub300\ud574 \uc815\uc758\ub41c WMM \ub178\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "ERROR_RETRIEVING_REALM", "EJPSG0024E: \ubc94\uc8fc\ub97c \uac80\uc0c9\ud558\ub294 \ub3d9\uc548 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "USER_ALREADY_EXISTS_1", "EJPSG0025E: \uc0ac\uc6a9\uc790 ID {0}\uc744(\ub97c) \uac00\uc9c4 \uc0ac\uc6a9\uc790\ub97c \uc774\ubbf8 \uc874\uc7ac\ud558\ub294 \uac83\ucc98\ub7fc \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: \uc0ac\uc6a9\uc790\uac00 \uc788\ub294\uc9c0 \ud655\uc778\ud558\ub294 \ub3d9\uc548 \uc608\uc678 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: \uc720\ud6a8\uc131 \ud655\uc778\uc790 \ubcf5\uad6c\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "ID_CHANGE_ERROR_0", "EJPSG0028E: ID\ub97c \ubc14\uafc0 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: {0} \uc0ac\uc6a9\uc790\ub294 {1} \uc870\uce58\ub97c \uc218\ud589\ud558\ub294 \ub370 \ud544\uc694\ud55c \uad8c\ud55c\uc744 \uac16\uace0 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: {1} \uc0ac\uc6a9\uc790\uc5d0 \ub300\ud574 {0} \uc18d\uc131\uc774 \uc774\ubbf8 \uc124\uc815\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: {1}\uc758 {0} \uc18d\uc131\uc758 \ud06c\uae30\uac00 \ub108\ubb34 \uc791\uc2b5\ub2c8\ub2e4. {2} \ubb38\uc790\uac00 \uc124\uc815\ub418\uc5c8\uc73c\ub098 {3}\uc774(\uac00) \ucd5c\uc18c\ub85c \uc815\uc758\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: {1}\uc758 {0} \uc18d\uc131\uc758 \ud06c\uae30\uac00 \ub108\ubb34 \ud07d\ub2c8\ub2e4. {2} \ubb38\uc790\uac00 \uc124\uc815\ub418\uc5c8\uc73c\ub098 {3}\uc774(\uac00) \ucd5c\ub300\ub85c \uc815\uc758\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."
      }
      ,
      {
         "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: {1}\uc758 {0} \uc18d\uc131 \uc911 \ud558\ub098 \uc774\uc0c1\uc758 \ubb38\uc790\uac00 \ud5c8\uc6a9\ub41c \ubb38\uc790\uc640 \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ubb38\uc790 \uc138\ud2b8\ub294 {2}(\uc73c)\ub85c \uc124\uc815\ub418\uba70 \ud655\uc7a5\uc790\ub294 {3}\uc785\ub2c8\ub2e4."
      }
      ,
      {
         "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: {1}\uc758 {0} \uc18d\uc131\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc774\ub294 \ud544\uc218 \uc18d\uc131\uc785\ub2c8\ub2e4."
      }
   };

}
