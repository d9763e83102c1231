/*
 * Provides Hebrew message texts for the personalization component through the standard
 * java.util.ListResourceBundle mechanism, with each text keyed by a message identifier such as
 * EJPVP0001E. All key and text pairs sit in one static two-column array. getContents hands that
 * array to the ListResourceBundle superclass, which builds its own key map from the rows and
 * answers getString and getObject from that map. Error keys ending in E come before information
 * keys ending in I. Every text starts with its own key and a colon, so the identifier stays
 * readable in the translated output.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * <p/>
 * Hebrew personalization messages.
 */

public class PznMessages_iw extends ListResourceBundle {

    /**
     * Each row is a key followed by its text, and neither may be null because ListResourceBundle
     * throws NullPointerException on a null key or value. Keys must stay distinct. The texts are
     * patterns for java.text.MessageFormat. Doubled apostrophes, as in ''{0}'', print as one
     * apostrophe while {0} is still filled in; a lone apostrophe would quote out what follows it.
     * Arguments bind by index, not by position in the text. For example, EJPVP1342E shows {1}
     * before {0}. Most Hebrew texts use U+200F right-to-left marks, while EJPVP1326E, EJPVP1327E
     * and EJPVP1335E use U+200E left-to-right marks.
     */
    private static final Object[][] resources = {

    { "EJPVP0001E",
            "EJPVP0001E: \u05E9\u05D2\u05D9\u05D0\u05D4 \u05DC\u05D0 \u05D9\u05D3\u05D5\u05E2\u05D4 \u05D1\u05E9\u05DE\u05D9\u05E8\u05EA \u05D4\u05E4\u05D5\u05E8\u05D8\u05DC\u05D8.  "
                    + "\u05E0\u05D0 \u05DC\u05E4\u05E0\u05D5\u05EA \u05DC\u05DE\u05E0\u05D4\u05DC\u05DF \u05D4\u05DE\u05E2\u05E8\u05DB\u05EA.\u200F" }, // PZNPortalKey.Error0001
    { "EJPVP0002E",
            "EJPVP0002E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05E9\u05DE\u05D5\u05E8 \u05D4\u05E2\u05D3\u05E4\u05D5\u05EA \u05D4\u05DE\u05E9\u05EA\u05DE\u05E9.\u200F  "
                    + "\u05E0\u05D0 \u05DC\u05E4\u05E0\u05D5\u05EA \u05DC\u05DE\u05E0\u05D4\u05DC\u05DF \u05D4\u05DE\u05E2\u05E8\u05DB\u05EA.\u200F" }, // PZNPortalKey.Error0002
    { "EJPVP0003E",
            "EJPVP0003E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05E9\u05DE\u05D5\u05E8 \u05D0\u05EA \u05D4\u05E2\u05D3\u05E4\u05D5\u05EA \u05D4\u05DE\u05E9\u05EA\u05DE\u05E9 \u05DE\u05E4\u05E0\u05D9 "
                    + "\u05E9\u05D4\u05E4\u05D5\u05E8\u05D8\u05DC\u05D8 \u05D4\u05E9\u05EA\u05E0\u05D4.\u200F  \u05D4\u05E4\u05E2\u05D9\u05DC\u05D5 \u05D0\u05EA "
                    + "\u05D9\u05D9\u05E9\u05D5\u05DD WebSphere Portal \u05DE\u05D7\u05D3\u05E9 \u05D5\u05E0\u05E1\u05D5 "
                    + "\u05E9\u05D5\u05D1.\u200F" }, // PZNPortalKey.Error0003
    { "EJPVP0004E",
            "EJPVP0004E: \u05D4\u05EA\u05E6\u05D5\u05E8\u05D4 \u05E9\u05DC \u05E4\u05D5\u05E8\u05D8\u05DC\u05D8 \u05D6\u05D4 \u05DC\u05D0 "
                    + "\u05D4\u05D5\u05D2\u05D3\u05E8\u05D4.\u200F  \u05D0\u05D9\u05DF \u05D4\u05D2\u05D3\u05E8\u05D5\u05EA \u05DC\u05D4\u05E6\u05D2\u05D4.\u200F" }, // PZNPortalKey.Error0004
    { "EJPVP0010E",
            "EJPVP0010E: \u05DC\u05D0 \u05E6\u05D5\u05D9\u05DF \u05DE\u05D9\u05E7\u05D5\u05DD \u05E2\u05D1\u05D5\u05E8 \u05D4-JSP \u05E9\u05DC "
                    + "\u05EA\u05D1\u05E0\u05D9\u05EA \u05D4\u05E4\u05E8\u05D8\u05D9\u05DD.\u200F" }, // PZNPortalKey.Error0010
    { "EJPVP0011E",
            "EJPVP0011E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05E9\u05DE\u05D5\u05E8 \u05D0\u05EA "
                    + "\u05D4\u05D4\u05D2\u05D3\u05E8\u05D5\u05EA \u05E9\u05DC\u05DB\u05DD \u05D1\u05DE\u05E1\u05D3 "
                    + "\u05D4\u05E0\u05EA\u05D5\u05E0\u05D9\u05DD \u05DE\u05E4\u05E0\u05D9 \u05E9\u05D4\u05E4\u05D5\u05E8\u05D8\u05DC\u05D8 "
                    + "\u05D4\u05E9\u05EA\u05E0\u05D4.\u200F  \u05D4\u05E4\u05E2\u05D9\u05DC\u05D5 \u05D0\u05EA \u05D9\u05D9\u05E9\u05D5\u05DD "
                    + "WebSphere Portal \u05DE\u05D7\u05D3\u05E9 \u05D5\u05E0\u05E1\u05D5 \u05E9\u05D5\u05D1.\u200F" }, // PZNPortalKey.Error0011
    { "EJPVP0012E",
            "EJPVP0012E: \u05D4\u05EA\u05E6\u05D5\u05E8\u05D4 \u05E9\u05DC \u05E4\u05D5\u05E8\u05D8\u05DC\u05D8 \u05D6\u05D4 \u05D0\u05D5 "
                    + "\u05E8\u05DB\u05D9\u05D1 \u05D4\u05D4\u05EA\u05D0\u05DE\u05D4 \u05D4\u05D0\u05D9\u05E9\u05D9\u05EA \u05D4\u05E9\u05EA\u05E0\u05D5 "
                    + "\u05D1\u05D6\u05DE\u05DF \u05E9\u05D1\u05D9\u05E6\u05E2\u05EA\u05DD \u05E9\u05D9\u05E0\u05D5\u05D9\u05D9 "
                    + "\u05E2\u05E8\u05D9\u05DB\u05D4.  \u05D4\u05E4\u05E2\u05D9\u05DC\u05D5 \u05E9\u05D5\u05D1 \u05D0\u05EA \u05DE\u05E6\u05D1 "
                    + "\u05D4\u05EA\u05E6\u05D5\u05E8\u05D4, \u05D5\u05E4\u05E0\u05D5 \u05D0\u05DC \u05DE\u05E0\u05D4\u05DC\u05DF "
                    + "\u05D4\u05DE\u05E2\u05E8\u05DB\u05EA \u05D0\u05DD \u05D4\u05D1\u05E2\u05D9\u05D4 \u05D7\u05D5\u05D6\u05E8\u05EA.\u200F" }, // PZNPortalKey.Error0012
    { "EJPVP0013E",
            "EJPVP0013E: \u05D9\u05E9 \u05DC\u05E6\u05D9\u05D9\u05DF \u05DE\u05D0\u05E4\u05D9\u05D9\u05DF \u05DB\u05D5\u05EA\u05E8\u05EA \u05DE\u05E9\u05D0\u05D1." }, // PZNPortalKey.Error0013
    { "EJPVP0014E",
            "EJPVP0014E: \u05D9\u05E9 \u05DC\u05E6\u05D9\u05D9\u05DF \u05DE\u05D0\u05E4\u05D9\u05D9\u05DF \u05E4\u05E8\u05D8\u05D9\u05DD" }, // PZNPortalKey.Error0014
    { "EJPVP0015E",
            "EJPVP0015E: \u05D9\u05E9 \u05DC\u05E6\u05D9\u05D9\u05DF \u05DE\u05D0\u05E4\u05D9\u05D9\u05DF \u05E1\u05D9\u05D5\u05D5\u05D2" }, // PZNPortalKey.Error0015
    { "EJPVP0016E",
            "EJPVP0016E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05D4\u05EA\u05D7\u05D1\u05E8 \u05D0\u05DC \u05DE\u05D0\u05D2\u05E8 "
                    + "\u05D4\u05D4\u05EA\u05D0\u05DE\u05D4 \u05D4\u05D0\u05D9\u05E9\u05D9\u05EA.\u200F" }, // PZNPortalKey.Error0016
    { "EJPVP0101E",
            "EJPVP0101E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E9\u05DE\u05D9\u05E8\u05EA "
                    + "\u05D4\u05D4\u05D2\u05D3\u05E8\u05D5\u05EA \u05D4\u05EA\u05E6\u05D5\u05E8\u05D4.  \u05E0\u05D0 \u05DC\u05E0\u05E1\u05D5\u05EA "
                    + "\u05E9\u05D5\u05D1." }, // PZNPortalKey.Error0101
    { "EJPVP0202E", "EJPVP0202E: \u05E0\u05EA\u05D9\u05D1 \u05D4\u05D9\u05E2\u05D3 \"{0}\" \u05DB\u05D1\u05E8 \u05D0\u05D9\u05E0\u05D5 \u05E7\u05D9\u05D9\u05DD.\u200F" }, // PZNPortalKey.Error0202
    { "EJPVP0301E",
            "EJPVP0301E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05D4\u05E2\u05EA\u05D9\u05E7 \u05D0\u05EA "
                    + "\u05D4\u05E4\u05E8\u05D9\u05D8\u05D9\u05DD \u05E9\u05E6\u05D5\u05D9\u05E0\u05D5 \u05D1\u05D2\u05DC\u05DC "
                    + "\u05E9\u05D2\u05D9\u05D0\u05D4.\u200F" }, // PZNPortalKey.Error0301
    { "EJPVP0303E", "EJPVP0303E: \u05E4\u05E8\u05D9\u05D8 \u05E2\u05DD \u05D4\u05E0\u05EA\u05D9\u05D1 {0} \u05DB\u05D1\u05E8 \u05E7\u05D9\u05D9\u05DD.\u200F" }, // PZNPortalKey.Error0303
    { "EJPVP0401E", "EJPVP0401E: \u05D0\u05D9\u05DF \u05DC\u05DB\u05DD \u05D4\u05E8\u05E9\u05D0\u05D4 \u05DC\u05DE\u05D7\u05D5\u05E7 \u05E4\u05E8\u05D9\u05D8\u05D9\u05DD "
                                                                  + "\u05D0\u05DC\u05D4.\u200F" }, // PZNPortalKey.Error0401
    { "EJPVP0402E",
            "EJPVP0402E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05DC\u05D0 \u05D9\u05D3\u05D5\u05E2\u05D4 "
                    + "\u05D1\u05DE\u05D7\u05D9\u05E7\u05EA \u05D4\u05E4\u05E8\u05D9\u05D8\u05D9\u05DD.\u200F" }, // PZNPortalKey.Error0402
    { "EJPVP0501E",
            "EJPVP0501E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05DC\u05D0 \u05D9\u05D3\u05D5\u05E2\u05D4 "
                    + "\u05D1\u05D4\u05E2\u05D1\u05E8\u05EA \u05D4\u05E4\u05E8\u05D9\u05D8\u05D9\u05DD \u05D0\u05DC \"{0}\".\u200F" }, // PZNPortalKey.Error0501
    { "EJPVP0502E",
            "EJPVP0502E: \u05D4\u05D9\u05E2\u05D3 \u05D4\u05E0\u05D1\u05D7\u05E8 \u05D4\u05D5\u05D0 \u05D0\u05D7\u05D3 "
                    + "\u05D4\u05E4\u05E8\u05D9\u05D8\u05D9\u05DD \u05D4\u05DE\u05D5\u05E2\u05D1\u05E8\u05D9\u05DD.\u200F" }, // PZNPortalKey.Error0502
    { "EJPVP0503E", "EJPVP0503E: \u05E4\u05E8\u05D9\u05D8 \u05E2\u05DD \u05D4\u05E0\u05EA\u05D9\u05D1 {0} \u05DB\u05D1\u05E8 \u05E7\u05D9\u05D9\u05DD.\u200F" }, // PZNPortalKey.Error0503
    { "EJPVP0601E", "EJPVP0601E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05D8\u05E2\u05D9\u05E0\u05EA \u05D4\u05E7\u05D5\u05D1\u05E5.\u200F" }, // PZNPortalKey.Error0601
    { "EJPVP0602E",
            "EJPVP0602E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05D8\u05E2\u05D5\u05DF \u05D0\u05EA \u05D4\u05E7\u05D5\u05D1\u05E5. "
                    + " \u05DC\u05E7\u05D5\u05D1\u05E5 \u05DC\u05D8\u05E2\u05D9\u05E0\u05D4 "
                    + "\u05D7\u05D9\u05D9\u05D1\u05EA \u05DC\u05D4\u05D9\u05D5\u05EA "
                    + "\u05D0\u05D7\u05EA \u05D4\u05E1\u05D9\u05D5\u05DE\u05D5\u05EA \u05D4\u05D0\u05DC\u05D4:\u200F "
                    + "\"{0}\".\u200F" }, // PZNPortalKey.Error0602
    { "EJPVP0603E",
            "EJPVP0603E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05D8\u05E2\u05D5\u05DF \u05D0\u05EA \u05D4\u05E7\u05D5\u05D1\u05E5.  "
                    + "\u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E7\u05E8\u05D9\u05D0\u05EA \u05EA\u05D5\u05DB\u05DF "
                    + "\u05D4\u05E7\u05D5\u05D1\u05E5.\u200F" }, // PZNPortalKey.Error0603
    { "EJPVP0604E", "EJPVP0604E: \u05D0\u05D9\u05DF \u05DC\u05DB\u05DD \u05D4\u05E8\u05E9\u05D0\u05D4 \u05DC\u05D8\u05E2\u05D5\u05DF \u05D0\u05EA \"{0}\" "
                                                          + "\u05D1\u05DE\u05D9\u05E7\u05D5\u05DD \u05D6\u05D4.\u200F" }, // PZNPortalKey.Error0604
    { "EJPVP0605E", "EJPVP0605E: \u05D4\u05E7\u05D5\u05D1\u05E5 \"{0}\" \u05D0\u05D9\u05E0\u05D5 \u05E7\u05D9\u05D9\u05DD."}, // PZNPortalKey.Error0605
    { "EJPVP0606E", "EJPVP0606E: \u05D4\u05E4\u05E8\u05D9\u05D8\u05D9\u05DD \u05DC\u05D9\u05D1\u05D5\u05D0 "
                                                          + "\u05DB\u05D1\u05E8 \u05E7\u05D9\u05D9\u05DE\u05D9\u05DD \u05D1\u05DE\u05E8\u05D7\u05D1 "
                                                          + "\u05D4\u05E2\u05D1\u05D5\u05D3\u05D4."}, // PZNPortalKey.Error0606
    { "EJPVP0701E", "EJPVP0701E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05DC\u05D0 \u05D9\u05D3\u05D5\u05E2\u05D4 "
                                                   + "\u05D1\u05D9\u05E6\u05D9\u05E8\u05EA \u05D4\u05D2\u05E8\u05E1\u05D4.\u200F" }, // PZNPortalKey.Error0701
    { "EJPVP0702E", "EJPVP0702E: \u05D0\u05D9\u05DF \u05DC\u05DB\u05DD \u05D4\u05E8\u05E9\u05D0\u05D4 \u05DC\u05D9\u05E6\u05D5\u05E8 "
                                                          + "\u05D2\u05E8\u05E1\u05D4 \u05E9\u05DC \"{0}.\"\u200F" }, // PZNPortalKey.Error0702
    { "EJPVP0703E", "EJPVP0703E: \u05D2\u05E8\u05E1\u05D4 \u05E2\u05DD \u05D4\u05EA\u05D5\u05D5\u05D9\u05EA  \"{0}\" "
                                                          + "\u05DB\u05D1\u05E8 \u05E7\u05D9\u05D9\u05DE\u05EA."},  // PZNPortalKey.Error0703
    { "EJPVP0801E",
            "EJPVP0801E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05DC\u05D0 \u05D9\u05D3\u05D5\u05E2\u05D4 "
                    + "\u05D1\u05E9\u05D7\u05D6\u05D5\u05E8 \u05D4\u05D2\u05E8\u05E1\u05D4.\u200F" }, // PZNPortalKey.Error0801
    { "EJPVP0802E",
            "EJPVP0802E: \u05D0\u05D9\u05DF \u05DC\u05DB\u05DD \u05D4\u05E8\u05E9\u05D0\u05D4 \u05DC\u05E9\u05D7\u05D6\u05E8 "
                    + "\u05D0\u05EA \u05D4\u05D2\u05E8\u05E1\u05D4 \"{0}\" \u05D1\u05DE\u05D9\u05E7\u05D5\u05DD \"{1}\".\u200F" }, // PZNPortalKey.Error0802
    { "EJPVP1001E",
            "EJPVP1001E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05D4\u05E4\u05E2\u05D9\u05DC \u05D0\u05EA "
                    + "\u05EA\u05D4\u05DC\u05D9\u05DA \u05D4\u05E4\u05E8\u05E1\u05D5\u05DD.  \u05E0\u05D0 \u05DC\u05E4\u05E0\u05D5\u05EA "
                    + "\u05DC\u05DE\u05E0\u05D4\u05DC\u05DF \u05D4\u05DE\u05E2\u05E8\u05DB\u05EA.\u200F" }, // PZNPortalKey.Error1001
    { "EJPVP1002E",
            "EJPVP1002E: \u05E9\u05D9\u05E8\u05D5\u05EA \u05D4\u05E4\u05E8\u05E1\u05D5\u05DD \u05D4\u05DE\u05E7\u05D5\u05DE\u05D9 "
                    + "\u05DC\u05D0 \u05D4\u05D9\u05D4 \u05D6\u05DE\u05D9\u05DF (''{0}'').\u200F" }, // PZNPortalKey.Error1002
    { "EJPVP1003E",
            "EJPVP1003E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05D4\u05E4\u05E2\u05D9\u05DC \u05D0\u05EA "
                    + "\u05E2\u05D1\u05D5\u05D3\u05EA \u05D4\u05E4\u05E8\u05E1\u05D5\u05DD:\u200F ''{0}''" }, // PZNPortalKey.Error1003
    { "EJPVP1004E",
            "EJPVP1004E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05EA\u05E7\u05E9\u05E8 \u05E2\u05DD \u05E9\u05E8\u05EA \u05D4\u05E4\u05E8\u05E1\u05D5\u05DD "
                    + "\u05D4\u05DE\u05E8\u05D5\u05D7\u05E7 (''{0}'').\u200F" }, // PZNPortalKey.Error1004
    { "EJPVP1005E",
            "EJPVP1005E: \u05D4\u05D4\u05E8\u05E9\u05D0\u05D4 \u05E0\u05DB\u05E9\u05DC\u05D4 - \u05E0\u05D0 \u05DC\u05D1\u05D3\u05D5\u05E7 "
                    + "\u05D0\u05EA \u05D6\u05D9\u05D4\u05D5\u05D9 \u05DE\u05E9\u05EA\u05DE\u05E9 \u05D5\u05D4\u05E1\u05D9\u05E1\u05DE\u05D4.\u200F" }, // PZNPortalKey.Error1005
    { "EJPVP1104E",
            "EJPVP1104E: \u05E0\u05E2\u05D9\u05DC\u05EA \u05D4\u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 \u05E9\u05D5\u05D7\u05E8\u05E8\u05D4, "
                    + "\u05D5\u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05E9\u05DE\u05D5\u05E8 \u05D0\u05EA "
                    + "\u05D4\u05E9\u05D9\u05E0\u05D5\u05D9\u05D9\u05DD." }, // PZNPortalKey.Error1104
    { "EJPVP1201E", "EJPVP1201E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05DC\u05D0 \u05D9\u05D3\u05D5\u05E2\u05D4." }, // PZNPortalKey.Error1201
    { "EJPVP1202E",
            "EJPVP1202E: \u05D0\u05D9\u05DF \u05DC\u05DB\u05DD \u05D4\u05E8\u05E9\u05D0\u05D4 \u05DC\u05D1\u05E6\u05E2 "
                    + "\u05D0\u05EA \u05D4\u05E4\u05E2\u05D5\u05DC\u05D4 \u05E9\u05E6\u05D5\u05D9\u05E0\u05D4." }, // PZNPortalKey.Error1202
    { "EJPVP1203E", "EJPVP1203E: \u05D4\u05DE\u05D0\u05D2\u05E8 \u05D0\u05D9\u05E0\u05D5 \u05EA\u05D5\u05DE\u05DA \u05D1\u05E4\u05E2\u05D5\u05DC\u05D4." }, // PZNPortalKey.Error1203
    { "EJPVP1204E",
            "EJPVP1204E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05D9\u05E6\u05D5\u05E8 \u05D0\u05EA "
                    + "\u05D4\u05DE\u05E9\u05D0\u05D1 \u05EA\u05D7\u05EA \u05E6\u05D5\u05DE\u05EA \u05D9\u05E1\u05D5\u05D3 \u05D6\u05D4"}, // PZNPortalKey.Error1204
    { "EJPVP1301E", "EJPVP1301E: \u05D9\u05E9 \u05DC\u05E6\u05D9\u05D9\u05DF \u05E9\u05DD." }, // PZNPortalKey.Error1301
    { "EJPVP1302E",
            "EJPVP1302E: \u05D4\u05E9\u05DD \u05D0\u05E8\u05D5\u05DA \u05DE\u05D3\u05D9.  \u05D0\u05D5\u05E8\u05DA \u05E9\u05DE\u05D5\u05EA "
                    + "\u05D7\u05D9\u05D9\u05D1 \u05DC\u05D4\u05D9\u05D5\u05EA \u05E4\u05D7\u05D5\u05EA \u05DE-{0} \u05D5\u05E9\u05DD \u05D6\u05D4 "
                    + "\u05DE\u05DB\u05D9\u05DC {1} \u05EA\u05D5\u05D5\u05D9\u05DD." }, // PZNPortalKey.Error1302
    { "EJPVP1303E",
            "EJPVP1303E: \u05E9\u05DD \u05DC\u05D0 \u05D7\u05D5\u05E7\u05D9.\u200F  \u05D4\u05E9\u05DD \u05DE\u05DB\u05D9\u05DC "
                    + "\u05D0\u05EA \u05D4\u05EA\u05D5\u05D5\u05D9\u05DD \u05D4\u05DE\u05D5\u05D2\u05D1\u05DC\u05D9\u05DD \u05E9\u05DC\u05D4\u05DC\u05DF:\u200F ''{0}''" }, // PZNPortalKey.Error1303
    { "EJPVP1304E",
            "EJPVP1304E: \u05D4\u05E9\u05DD ''{0}'' \u05D0\u05D9\u05E0\u05D5 \u05D7\u05D5\u05E7\u05D9.  \u05D9\u05E9 "
                    + "\u05DC\u05E6\u05D9\u05D9\u05DF \u05E9\u05DD \u05D7\u05D5\u05E7\u05D9 \u05E2\u05D1\u05D5\u05E8 "
                    + "\u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 \u05D6\u05D4." }, // PZNPortalKey.Error1304
    { "EJPVP1305E", "EJPVP1305E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05D9\u05E6\u05D9\u05E8\u05EA \u05D4\u05D0\u05D9\u05E8\u05D5\u05E2 ''{0}''.\u200F" }, // PZNPortalKey.Error1305
    { "EJPVP1306E", "EJPVP1306E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E9\u05DE\u05D9\u05E8\u05EA \u05D4\u05D0\u05D9\u05E8\u05D5\u05E2 ''{0}''.\u200F" }, // PZNPortalKey.Error1306
    { "EJPVP1307E", "EJPVP1307E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05D9\u05E6\u05D9\u05E8\u05EA \u05E4\u05E8\u05D5\u05E4\u05D9\u05DC "
                                                          + "\u05D4\u05EA\u05E6\u05D5\u05D2\u05D4 \u05D4\u05DE\u05E7\u05D3\u05D9\u05DE\u05D4 ''{0}''.\u200F" }, // PZNPortalKey.Error1307
    { "EJPVP1308E", "EJPVP1308E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E9\u05DE\u05D9\u05E8\u05EA "
                                                      + "\u05E4\u05E8\u05D5\u05E4\u05D9\u05DC \u05D4\u05EA\u05E6\u05D5\u05D2\u05D4 \u05D4\u05DE\u05E7\u05D3\u05D9\u05DE\u05D4 ''{0}''.\u200F" }, // PZNPortalKey.Error1308
    { "EJPVP1309E", "EJPVP1309E: \u05D0\u05D9\u05E8\u05E2\u05D4 "
                    + "\u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05D9\u05E6\u05D9\u05E8\u05EA \u05D4\u05DB\u05DC\u05DC ''{0}''.\u200F" }, // PZNPortalKey.Error1309
    { "EJPVP1310E", "EJPVP1310E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E9\u05DE\u05D9\u05E8\u05EA \u05D4\u05DB\u05DC\u05DC ''{0}''.\u200F" }, // PZNPortalKey.Error1310
    { "EJPVP1311E", "EJPVP1311E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05D9\u05E6\u05D9\u05E8\u05EA "
                                                      + "\u05DE\u05E1\u05E2 \u05D4\u05E4\u05E8\u05E1\u05D5\u05DD ''{0}''.\u200F" }, // PZNPortalKey.Error1311
    { "EJPVP1312E", "EJPVP1312E: \u05D0\u05D9\u05E8\u05E2\u05D4 "
                                                      + "\u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E9\u05DE\u05D9\u05E8\u05EA \u05DE\u05E1\u05E2 "
                                                      + "\u05D4\u05E4\u05E8\u05E1\u05D5\u05DD ''{0}''.\u200F" }, // PZNPortalKey.Error1312
    { "EJPVP1313E", "EJPVP1313E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05D9\u05E6\u05D9\u05E8\u05EA "
                                                      + "\u05DE\u05D9\u05E4\u05D5\u05D9 \u05D4\u05DB\u05DC\u05DC ''{0}''.\u200F" }, // PZNPortalKey.Error1313
    { "EJPVP1314E", "EJPVP1314E: \u05D0\u05D9\u05E8\u05E2\u05D4 "
                                                      + "\u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E9\u05DE\u05D9\u05E8\u05EA "
                                                      + "\u05DE\u05D9\u05E4\u05D5\u05D9 \u05D4\u05DB\u05DC\u05DC ''{0}''.\u200F" }, // PZNPortalKey.Error1314
    { "EJPVP1315E", "EJPVP1315E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05D9\u05E6\u05D9\u05E8\u05EA "
                                                      + "\u05D4\u05D2\u05D3\u05E8\u05EA \u05E9\u05E8\u05EA \u05D4\u05E4\u05E8\u05E1\u05D5\u05DD ''{0}''.\u200F" }, // PZNPortalKey.Error1315
    { "EJPVP1316E", "EJPVP1316E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E9\u05DE\u05D9\u05E8\u05EA "
                                                      + "\u05D4\u05D2\u05D3\u05E8\u05EA \u05E9\u05E8\u05EA \u05D4\u05E4\u05E8\u05E1\u05D5\u05DD ''{0}''.\u200F" }, // PZNPortalKey.Error1316
    { "EJPVP1317E", "EJPVP1317E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 "
                                                      + "\u05D1\u05D9\u05E6\u05D9\u05E8\u05EA \u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 \u05D4\u05D9\u05D9\u05E9\u05D5\u05DD "
                                                      + "''{0}''.\u200F" }, // PZNPortalKey.Error1317
    { "EJPVP1318E", "EJPVP1318E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E9\u05DE\u05D9\u05E8\u05EA "
                                                      + "\u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 \u05D4\u05D9\u05D9\u05E9\u05D5\u05DD "
                                                      + "''{0}''.\u200F" }, // PZNPortalKey.Error1318
    { "EJPVP1319E", "EJPVP1319E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05D9\u05E6\u05D9\u05E8\u05EA "
                                                      + "\u05E0\u05E7\u05D5\u05D3\u05EA \u05D4\u05EA\u05D5\u05DB\u05DF ''{0}''.\u200F" }, // PZNPortalKey.Error1319
    { "EJPVP1320E", "EJPVP1320E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 "
                                                      + "\u05D1\u05E9\u05DE\u05D9\u05E8\u05EA \u05E0\u05E7\u05D5\u05D3\u05EA \u05D4\u05EA\u05D5\u05DB\u05DF ''{0}''.\u200F" }, // PZNPortalKey.Error1320
    { "EJPVP1321E", "EJPVP1321E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05D9\u05E6\u05D9\u05E8\u05EA "
                                                      + "\u05D4\u05EA\u05D9\u05E7\u05D9\u05D4 ''{0}''.\u200F" }, // PZNPortalKey.Error1321
    { "EJPVP1322E", "EJPVP1322E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E9\u05DE\u05D9\u05E8\u05EA "
                                                      + "\u05D4\u05EA\u05D9\u05E7\u05D9\u05D4 ''{0}''.\u200F" }, // PZNPortalKey.Error1322
    { "EJPVP1323E", "EJPVP1323E: \u05EA\u05D9\u05E7\u05D9\u05D4 \u05D1\u05E9\u05DD ''{0}'' "
                                                     + "\u05DB\u05D1\u05E8 \u05E7\u05D9\u05D9\u05DE\u05EA.\u200F" }, // PZNPortalKey.Error1323
    { "EJPVP1324E",
            "EJPVP1324E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05D9\u05E6\u05D5\u05E8 \u05D0\u05EA \u05D4\u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 "
                    + "\u05DE\u05E4\u05E0\u05D9 \u05E9\u05D4\u05D9\u05E2\u05D3 \u05D1\u05DE\u05D0\u05D2\u05E8 "
                    + "\u05E1\u05D5\u05DC\u05E7: ''{0}''." }, // PZNPortalKey.Error1324
    { "EJPVP1325E", "EJPVP1325E: \u05D9\u05E9 \u05DC\u05E6\u05D9\u05D9\u05DF "
                    + "\u05E9\u05DD \u05DE\u05D7\u05DC\u05E7\u05D4 \u05E2\u05D1\u05D5\u05E8 \u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 "
                    + "\u05D9\u05D9\u05E9\u05D5\u05DD \u05D6\u05D4."  }, // PZNPortalKey.Error1325

    { "EJPVP1326E", "EJPVP1326E: You must specify a session key for this application object.\u200E"}, // PZNPortalKey.Error1326
    { "EJPVP1327E", "EJPVP1327E: The application object class ''{0}'' could not be located.\u200E  "
    								+ "Specify a valid class for this application object.\u200E"}, // PZNPortalKey.Error1327
    { "EJPVP1328E", "EJPVP1328E: \u05EA\u05D0\u05E8\u05D9\u05DA \u05D4\u05E1\u05D9\u05D5\u05DD \u05E9\u05DC \u05DE\u05E1\u05E2 "
                    + "\u05D4\u05E4\u05E8\u05E1\u05D5\u05DD \u05D7\u05D9\u05D9\u05D1 "
                    + "\u05DC\u05D4\u05D9\u05D5\u05EA \u05DE\u05D0\u05D5\u05D7\u05E8 "
                    + "\u05DE\u05EA\u05D0\u05E8\u05D9\u05DA \u05D4\u05D4\u05EA\u05D7\u05DC\u05D4 "
                    + "\u05E9\u05DC \u05DE\u05E1\u05E2 \u05D4\u05E4\u05E8\u05E1\u05D5\u05DD."}, // PZNPortalKey.Error1328
    { "EJPVP1329E", "EJPVP1329E: \u05D4\u05D0\u05D5\u05E1\u05E3 "
                    + "\u05E9\u05E6\u05D5\u05D9\u05DF ''{0}'' \u05D0\u05D9\u05E0\u05D5 \u05E7\u05D9\u05D9\u05DD.\u200F" }, // PZNPortalKey.Error1329
    { "EJPVP1330E", "EJPVP1330E: \u05D9\u05E9 \u05DC\u05E6\u05D9\u05D9\u05DF "
                    + "\u05E9\u05DD \u05E9\u05DC \u05E4\u05E8\u05D5\u05E4\u05D9\u05DC \u05EA\u05E6\u05D5\u05D2\u05D4 "
                    + "\u05DE\u05E7\u05D3\u05D9\u05DE\u05D4." }, // PZNPortalKey.Error1330
    { "EJPVP1331E", "EJPVP1331E: \u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 \u05D4\u05D9\u05D9\u05E9\u05D5\u05DD ''{0}''"
                    + " \u05D0\u05D9\u05E0\u05D5 \u05E7\u05D9\u05D9\u05DD.\u200F" }, // PZNPortalKey.Error1331
    { "EJPVP1332E", "EJPVP1332E: \u05D4-URL \u05E9\u05DC "
                    + "\u05E9\u05E8\u05EA \u05D4\u05E4\u05E8\u05E1\u05D5\u05DD "
                    + "\u05E9\u05E6\u05D5\u05D9\u05DF \u05D0\u05D9\u05E0\u05D5 "
                    + "URL \u05D1\u05DE\u05D1\u05E0\u05D4 \u05EA\u05E7\u05D9\u05DF."  }, // PZNPortalKey.Error1332
    { "EJPVP1333E", "EJPVP1333E: \u05E2\u05DC\u05D9\u05DB\u05DD \u05DC\u05E6\u05D9\u05D9\u05DF "
                    + "\u05DE\u05D7\u05DC\u05E7\u05EA \u05DE\u05E9\u05D0\u05D1\u05D9\u05DD "
                    + "\u05E2\u05D1\u05D5\u05E8 \u05D0\u05D5\u05E1\u05E3 \u05DE\u05E9\u05D0\u05D1\u05D9\u05DD "
                    + "\u05D6\u05D4."  }, // PZNPortalKey.Error1333
    { "EJPVP1334E", "EJPVP1334E: \u05E2\u05DC\u05D9\u05DB\u05DD \u05DC\u05E6\u05D9\u05D9\u05DF "
                    + "\u05DE\u05D7\u05DC\u05E7\u05EA \u05DE\u05D9\u05EA\u05D7\u05DE\u05D9\u05DD "
                    + "\u05E2\u05D1\u05D5\u05E8 \u05D0\u05D5\u05E1\u05E3 \u05DE\u05E9\u05D0\u05D1\u05D9\u05DD "
                    + "\u05D6\u05D4."  }, // PZNPortalKey.Error1334
    { "EJPVP1335E", "EJPVP1335E: You must specificy a manager class for this resource collection.\u200E"}, // PZNPortalKey.Error1335
    { "EJPVP1336E", "EJPVP1336E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 "
                    + "\u05D1\u05D0\u05D7\u05D6\u05D5\u05E8 "
                    + "\u05D0\u05D5\u05E1\u05E4\u05D9 "
                    + "\u05DE\u05E9\u05D0\u05D1\u05D9\u05DD.\u200F" }, // PZNPortalKey.Error1336
    { "EJPVP1337E", "EJPVP1337E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4"
                    + " \u05DC\u05D0 \u05D9\u05D3\u05D5\u05E2\u05D4 \u05D1\u05D2\u05D9\u05E9\u05D4"
                    + " \u05D0\u05DC \u05DE\u05D0\u05D2\u05E8 \u05D4\u05EA\u05D5\u05DB\u05DF"
                    + ":\u200F {0}" }, // PZNPortalKey.Error1337
    { "EJPVP1338E", "EJPVP1338E: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF "
                    + "\u05DC\u05D9\u05E6\u05D5\u05E8 \u05D0\u05EA \u05D4\u05EA\u05DB\u05D5\u05E0\u05D4 "
                    + "\u05D4\u05D3\u05D9\u05E0\u05DE\u05D9\u05EA ''{0}''"}, // PZNPortalKey.Error1338
    { "EJPVP1339E", "EJPVP1339E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 "
                    + "\u05D1\u05E0\u05E1\u05D9\u05D5\u05DF \u05DC\u05DE\u05D7\u05D5\u05E7 "
                    + "\u05D0\u05EA \u05D4\u05EA\u05DB\u05D5\u05E0\u05D4 \u05D4\u05D3\u05D9\u05E0\u05DE\u05D9\u05EA "
                    + "''{0}''"}, // PZNPortalKey.Error1339
    { "EJPVP1340E", "EJPVP1340E: \u05D9\u05E9 \u05DC\u05E6\u05D9\u05D9\u05DF "
                    + "\u05E0\u05E7\u05D5\u05D3\u05EA \u05EA\u05D5\u05DB\u05DF "
                    + "\u05E2\u05D1\u05D5\u05E8 \u05DE\u05D9\u05E4\u05D5\u05D9 \u05DB\u05DC\u05DC \u05D6\u05D4.\u200F"}, // PZNPortalKey.Error1340
    { "EJPVP1341E", "EJPVP1341E: \u05D9\u05E9 \u05DC\u05E6\u05D9\u05D9\u05DF "
                    + "\u05DB\u05DC\u05DC \u05E2\u05D1\u05D5\u05E8 \u05DE\u05D9\u05E4\u05D5\u05D9 \u05DB\u05DC\u05DC "
                    + "\u05D6\u05D4.\u200F"}, // PZNPortalKey.Error1341
    { "EJPVP1342E", "EJPVP1342E: "
                    + "\u05EA\u05D0\u05E8\u05D9\u05DA \u05D4\u05E1\u05D9\u05D5\u05DD \u05E9\u05DC "
                    + "\u05DE\u05D9\u05E4\u05D5\u05D9 \u05D4\u05DB\u05DC\u05DC: {1} "
                    + "\u05D0\u05D9\u05E0\u05D5 \u05D9\u05DB\u05D5\u05DC "
                    + "\u05DC\u05D4\u05D9\u05D5\u05EA "
                    + "\u05E7\u05D5\u05D3\u05DD \u05DC\u05EA\u05D0\u05E8\u05D9\u05DA "
                    + "\u05D4\u05D4\u05EA\u05D7\u05DC\u05D4 \u05E9\u05DC "
                    + "\u05DE\u05D9\u05E4\u05D5\u05D9 \u05D4\u05DB\u05DC\u05DC: {0}.\u200F"}, // PZNPortalKey.Error1342
    { "EJPVP1343E", "EJPVP1343E: "
                    + "\u05DE\u05D9\u05E4\u05D5\u05D9 \u05D4\u05DB\u05DC\u05DC "
                    + "\u05D0\u05D9\u05E0\u05D5 \u05D9\u05DB\u05D5\u05DC "
                    + "\u05DC\u05D4\u05EA\u05D7\u05D9\u05DC: \u05EA\u05D0\u05E8\u05D9\u05DA "
                    + "\u05D4\u05D4\u05EA\u05D7\u05DC\u05D4 {0} "
                    + "\u05E0\u05D5\u05E4\u05DC "
                    + "\u05DC\u05E4\u05E0\u05D9 "
                    + "\u05EA\u05D0\u05E8\u05D9\u05DA "
                    + "\u05D4\u05D4\u05EA\u05D7\u05DC\u05D4 "
                    + "\u05E9\u05DC "
                    + "\u05DE\u05E1\u05E2 "
                    + "\u05D4\u05E4\u05E8\u05E1\u05D5\u05DD: {1}.\u200F"}, // PZNPortalKey.Error1343
    { "EJPVP1344E", "EJPVP1344E: "
                    + "\u05EA\u05D0\u05E8\u05D9\u05DA "
                    + "\u05D4\u05E1\u05D9\u05D5\u05DD "
                    + "\u05E9\u05DC "
                    + "\u05DE\u05D9\u05E4\u05D5\u05D9 "
                    + "\u05D4\u05DB\u05DC\u05DC: {0} "
                    + "\u05D0\u05D9\u05E0\u05D5 \u05D9\u05DB\u05D5\u05DC "
                    + "\u05DC\u05D7\u05E8\u05D5\u05D2 "
                    + "\u05DE\u05E2\u05D1\u05E8 "
                    + "\u05DC\u05EA\u05D0\u05E8\u05D9\u05DA "
                    + "\u05D4\u05E1\u05D9\u05D5\u05DD "
                    + "\u05E9\u05DC "
                    + "\u05DE\u05E1\u05E2 "
                    + "\u05D4\u05E4\u05E8\u05E1\u05D5\u05DD: {1}.\u200F"}, // PZNPortalKey.Error1344
    { "EJPVP1345E", "EJPVP1345E: "
                    + "\u05DE\u05E1\u05E2 "
                    + "\u05D4\u05E4\u05E8\u05E1\u05D5\u05DD "
                    + "\u05D4\u05DE\u05E9\u05DE\u05E9 "
                    + "\u05DB\u05D0\u05D1 "
                    + "\u05E9\u05DC "
                    + "\u05DE\u05D9\u05E4\u05D5\u05D9 "
                    + "\u05D4\u05DB\u05DC\u05DC "
                    + "\u05DC\u05D0 "
                    + "\u05E0\u05DE\u05E6\u05D0."}, // PZNPortalKey.Error1345
    { "EJPVP1346E", "EJPVP1346E: "
                    + "\u05D9\u05E9 "
                    + "\u05DC\u05E6\u05D9\u05D9\u05DF "
                    + "\u05DB\u05DC\u05DC "
                    + "\u05D7\u05D5\u05E7\u05D9 "
                    + "\u05E2\u05D1\u05D5\u05E8 "
                    + "\u05E8\u05E9\u05D9\u05DE\u05EA "
                    + "\u05D4\u05DE\u05E9\u05EA\u05DE\u05E9\u05D9\u05DD.\u200F"}, // PZNPortalKey.Error1346
    { "EJPVP1347E", "EJPVP1347E: "
                    + "\u05D9\u05E9 "
                    + "\u05DC\u05E6\u05D9\u05D9\u05DF "
                    + "\u05DB\u05DC\u05DC "
                    + "\u05D7\u05D5\u05E7\u05D9 "
                    + "\u05DC\u05D1\u05D9\u05E6\u05D5\u05E2."}, // PZNPortalKey.Error1347
    { "EJPVP1348E", "EJPVP1348E: "
                    + "\u05D4\u05DB\u05DC\u05DC "
                    + "''{0}'' "
                    + "\u05D0\u05D9\u05E0\u05D5 "
                    + "\u05DE\u05E6\u05D9\u05D9\u05DF "
                    + "\u05E1\u05D5\u05D2 "
                    + "\u05DB\u05DC\u05DC "
                    + "\u05D5\u05DC\u05DB\u05DF "
                    + "\u05DC\u05D0 "
                    + "\u05E0\u05D9\u05EA\u05DF "
                    + "\u05DC\u05E2\u05E8\u05D5\u05DA "
                    + "\u05D0\u05D5\u05EA\u05D5."}, // PZNPortalKey.Error1348
    { "EJPVP1349E", "EJPVP1349E: "
                    + "\u05E1\u05D5\u05D2 "
                    + "\u05D4\u05DB\u05DC\u05DC "
                    + "''{0}'' "
                    + "\u05DC\u05D0 "
                    + "\u05D4\u05D5\u05D2\u05D3\u05E8 "
                    + "\u05D5\u05DC\u05DB\u05DF "
                    + "\u05DC\u05D0 "
                    + "\u05E0\u05D9\u05EA\u05DF "
                    + "\u05DC\u05E2\u05E8\u05D5\u05DA "
                    + "\u05D0\u05EA "
                    + "\u05D4\u05DB\u05DC\u05DC."}, // PZNPortalKey.Error1349
    { "EJPVP1350E",
    		"EJPVP1350E: "
    		+ "\u05E0\u05D0 "
    		+ "\u05DC\u05D4\u05E9\u05DC\u05D9\u05DD "
    		+ "\u05D0\u05EA "
    		+ "\u05DB\u05DC "
    		+ "\u05D4\u05E7\u05D9\u05E9\u05D5\u05E8\u05D9\u05DD "
    		+ "\u05D4\u05DC\u05D0 "
    		+ "\u05D7\u05D5\u05E7\u05D9\u05D9\u05DD "
    		+ "(\u05E2\u05DD "
    		+ "\u05DB\u05D5\u05DB\u05D1\u05D9\u05D5\u05EA "
    		+ "\u05D0\u05D3\u05D5\u05DE\u05D5\u05EA) "
    		+ "\u05DC\u05E4\u05E0\u05D9 "
    		+ "\u05D4\u05E9\u05DE\u05D9\u05E8\u05D4.\u200F"}, // PZNPortalKey.Error1350
    { "EJPVP1351E",
			"EJPVP1351E: "
			  + "\u05DC\u05D0 "
			  + "\u05E0\u05D9\u05EA\u05DF "
			  + "\u05DC\u05D4\u05EA\u05D7\u05D1\u05E8 "
			  + "\u05DC\u05DE\u05D0\u05D2\u05E8 IBM CM.\u200F  "
			  + "\u05E0\u05D0 "
			  + "\u05DC\u05E4\u05E0\u05D5\u05EA "
			  + "\u05DC\u05DE\u05E0\u05D4\u05DC\u05DF "
			  + "\u05D4\u05DE\u05E2\u05E8\u05DB\u05EA.\u200F" }, // PZNPortalKey.Error1351
    { "EJPVP1352E",
			"EJPVP1352E: "
			  + "\u05D0\u05D9\u05E8\u05E2\u05D4 "
			  + "\u05E9\u05D2\u05D9\u05D0\u05D4 "
			  + "\u05D1\u05D0\u05D7\u05D6\u05D5\u05E8 "
			  + "\u05D4\u05DB\u05DC\u05DC\u05D9\u05DD.\u200F" }, // PZNPortalKey.Error1352
    { "EJPVP1353E",
			"EJPVP1353E: "
			+ "\u05D4\u05D1\u05D9\u05D8\u05D5\u05D9 "
			+ "\u05D4\u05D0\u05E8\u05D9\u05EA\u05DE\u05D8\u05D9 "
			+ "\u05DE\u05DB\u05D9\u05DC "
			+ "\u05E9\u05D2\u05D9\u05D0\u05D4. "
			+ "\u05D5\u05D3\u05D0\u05D5 "
			+ "\u05E9\u05E0\u05D1\u05D7\u05E8 "
		    + "\u05DC\u05E4\u05D7\u05D5\u05EA "
		    + "\u05DE\u05E9\u05D0\u05D1 "
		    + "\u05DC\u05D0-\u05E0\u05D5\u05DB\u05D7\u05D9 "
		    + "\u05D0\u05D7\u05D3.\u200F" }, // PZNPortalKey.Error1353
    { "EJPVP1354E", "EJPVP1354E: \u05D4\u05DE\u05D0\u05E4\u05D9\u05D9\u05DF "
                    + "\u05E9\u05E0\u05D1\u05D7\u05E8 "
                    + "\u05D0\u05D9\u05E0\u05D5 "
                    + "\u05D7\u05D5\u05E7\u05D9."}, // PZNPortalKey.Error1354
    { "EJPVP1355E", "EJPVP1355E: \u05D9\u05E9 \u05DC\u05E6\u05D9\u05D9\u05DF "
                    + "\u05DE\u05D0\u05E4\u05D9\u05D9\u05DF"}, // PZNPortalKey.Error1355
    { "EJPVP1356E", "EJPVP1356E: \u05E0\u05D0 "
                    + "\u05DC\u05E6\u05D9\u05D9\u05DF "
                    + "\u05DE\u05D0\u05E4\u05D9\u05D9\u05DF "
                    + "\u05DC\u05E4\u05E0\u05D9 "
                    + "\u05E6\u05D9\u05D5\u05DF "
                    + "\u05D1\u05D3\u05D9\u05E7\u05D4.\u200F"}, // PZNPortalKey.Error1356
    { "EJPVP1357E", "EJPVP1357E: \u05E0\u05D0 "
                    + "\u05DC\u05E6\u05D9\u05D9\u05DF "
                    + "\u05DE\u05D0\u05E4\u05D9\u05D9\u05DF "
                    + "\u05DC\u05E4\u05E0\u05D9 "
                    + "\u05E6\u05D9\u05D5\u05DF "
                    + "\u05E2\u05E8\u05DA.\u200F"}, // PZNPortalKey.Error1357
    { "EJPVP1358E", "EJPVP1358E: \u05DC\u05D0 "
                    + "\u05E0\u05DE\u05E6\u05D0\u05D5 "
                    + "\u05DE\u05E9\u05D0\u05D1\u05D9 "
                    + "\u05D4\u05EA\u05D0\u05DE\u05D4 "
                    + "\u05D0\u05D9\u05E9\u05D9\u05EA.\u200F "
                    + "\u05E0\u05D0 "
                    + "\u05DC\u05D5\u05D5\u05D3\u05D0 "
                    + "\u05E9\u05D4\u05E4\u05E8\u05D5\u05D9\u05D9\u05E7\u05D8 "
                    + "\u05D4\u05E0\u05D5\u05DB\u05D7\u05D9 "
                    + "\u05DB\u05D5\u05DC\u05DC "
                    + "\u05D0\u05EA "
                    + "\u05E0\u05EA\u05D9\u05D1\u05D9 "
                    + "\u05D4\u05DE\u05E9\u05D0\u05D1\u05D9\u05DD "
                    + "\u05D4\u05E0\u05DB\u05D5\u05E0\u05D9\u05DD.\u200F"}, // PZNPortalKey.Error1358
    { "EJPVP1359E", "EJPVP1359E: \u05DC\u05D0 "
                    + "\u05E6\u05D5\u05D9\u05DF "
                    + "\u05E2\u05E8\u05DA.\u200F"}, // PZNPortalKey.Error1359
    { "EJPVP1360E", "EJPVP1360E: "
                    + "\u05D4\u05E4\u05E2\u05D5\u05DC\u05D5\u05EA "
                    + "\u05E9\u05E0\u05D1\u05D7\u05E8\u05D5 "
                    + "\u05DE\u05D7\u05D6\u05D9\u05E8\u05D5\u05EA "
                    + "\u05E1\u05D5\u05D2\u05D9 "
                    + "\u05E0\u05EA\u05D5\u05E0\u05D9\u05DD "
                    + "\u05E9\u05D5\u05E0\u05D9\u05DD. "
                    + "\u05D5\u05D3\u05D0\u05D5 "
                    + "\u05E9\u05D4\u05E0\u05EA\u05D5\u05E0\u05D9\u05DD "
                    + "\u05D4\u05DE\u05D5\u05D7\u05D6\u05E8\u05D9\u05DD "
                    + "\u05D4\u05DD "
                    + "\u05DE\u05D0\u05D5\u05EA\u05D5 "
                    + "\u05E1\u05D5\u05D2."}, // PZNPortalKey.Error1360
    { "EJPVP1361E", "EJPVP1361E: "
    				+ "\u05DB\u05EA\u05D5\u05D1\u05EA "
    				+ "\u05D3\u05D5\u05D0\u05DC "
    				+ "\u05DC\u05D0 "
    				+ "\u05D7\u05D5\u05E7\u05D9\u05EA.\u200F  "
    				+ "\u05E0\u05D0 "
    				+ "\u05DC\u05E6\u05D9\u05D9\u05DF "
    				+ "\u05DB\u05EA\u05D5\u05D1\u05EA "
    				+ "\u05D3\u05D5\u05D0\u05DC "
    				+ "\u05D7\u05D5\u05E7\u05D9\u05EA.\u200F"}, // PZNPortalKey.Error1361
    { "EJPVP1362E", "EJPVP1362E: "
    				+ "\u05DC\u05E9\u05D5\u05DC\u05D7 "
    				+ "\u05DC\u05D0 "
    				+ "\u05D9\u05DB\u05D5\u05DC\u05D4 "
    				+ "\u05DC\u05D4\u05D9\u05D5\u05EA "
    				+ "\u05D9\u05D5\u05EA\u05E8 "
    				+ "\u05DE\u05DB\u05EA\u05D5\u05D1\u05EA "
    				+ "\u05D3\u05D5\u05D0\u05DC "
    				+ "\u05D0\u05D7\u05EA.\u200F"}, // PZNPortalKey.Error1362
    { "EJPVP1363E", "EJPVP1363E: "
    				+ "URL "
    				+ "\u05DC\u05D0 "
    				+ "\u05D7\u05D5\u05E7\u05D9.\u200F  "
    				+ "\u05E0\u05D0 "
    				+ "\u05DC\u05E6\u05D9\u05D9\u05DF "
    				+ "URL "
    				+ "\u05D7\u05D5\u05E7\u05D9.\u200F"}, // PZNPortalKey.Error1363
    { "EJPVP1364E", "EJPVP1364E: "
    				+ "\u05D4\u05D1\u05D9\u05D8\u05D5\u05D9 "
    				+ "\u05D4\u05D0\u05E8\u05D9\u05EA\u05DE\u05D8\u05D9 "
    				+ "\u05D0\u05D9\u05E0\u05D5 "
    				+ "\u05D7\u05D5\u05E7\u05D9."}, // PZNPortalKey.Error1364
    { "EJPVP1365E", "EJPVP1365E: \u05DC\u05D0 "
                    + "\u05E6\u05D9\u05D9\u05E0\u05EA\u05DD "
                    + "\u05E9\u05DD "
                    + "\u05E4\u05E8\u05D5\u05E4\u05D9\u05DC.\u200F"}, // PZNPortalKey.Error1365
    { "EJPVP1366E", "EJPVP1366E: "
    				+ "\u05D4\u05EA\u05DE\u05DC\u05D9\u05DC "
    				+ "\u05D0\u05D9\u05E0\u05D5 "
    				+ "\u05D9\u05DB\u05D5\u05DC "
    				+ "\u05DC\u05D4\u05DB\u05D9\u05DC "
    				+ "\u05D0\u05EA "
    				+ "\u05D4\u05EA\u05D5\u05D5\u05D9\u05DD "
    				+ "\u05D4\u05D0\u05DC\u05D4: \"'"}, // PZNPortalKey.Error1366
    { "EJPVP1367E", "EJPVP1367E: \u05E9\u05DD "
                    + "\u05D4\u05E4\u05E8\u05D5\u05E4\u05D9\u05DC "
                    + "\u05E9\u05E6\u05D9\u05D9\u05E0\u05EA\u05DD "
                    + "\u05D0\u05D9\u05E0\u05D5 "
                    + "\u05D9\u05D9\u05D7\u05D5\u05D3\u05D9.\u200F"}, // PZNPortalKey.Error1367
    { "EJPVP1368E", "EJPVP1368E:"
                                                      + " \u05E0\u05D0 "
                                                      + "\u05DC\u05E6\u05D9\u05D9\u05DF "
                                                      + "\u05DE\u05D0\u05E4\u05D9\u05D9\u05DF \u05DC\u05E4\u05E0\u05D9 "
                                                      + "\u05E6\u05D9\u05D5\u05DF "
                                                      + "\u05E4\u05E2\u05D5\u05DC\u05D4.\u200F" }, // PZNPortalKey.Command.Error101
    { "EJPVP1369E",
    		"EJPVP1369E: "
    		+ "\u05DC\u05D0 "
    		+ "\u05E6\u05D5\u05D9\u05E0\u05D5 "
    		+ "\u05E7\u05E8\u05D9\u05D8\u05E8\u05D9\u05D5\u05E0\u05D9\u05DD "
    		+ "\u05DC\u05DE\u05D9\u05D5\u05DF "
    		+ "\u05E2\u05D1\u05D5\u05E8 "
    		+ "\u05D0\u05E4\u05E9\u05E8\u05D5\u05EA "
    		+ "\u05D4\u05DE\u05D9\u05D5\u05DF "
    		+ "\u05D4\u05E0\u05D1\u05D7\u05E8\u05EA.\u200F"}, // PZNPortalKey.Error1369
    { "EJPVP1370E",
    		"EJPVP1370E: "
    		+ "\u05D4\u05DE\u05D2\u05D1\u05DC\u05D4 "
    		+ "\u05D7\u05D9\u05D9\u05D1\u05EA "
    		+ "\u05DC\u05D4\u05D9\u05D5\u05EA "
    		+ "\u05DE\u05E1\u05E4\u05E8 "
    		+ "\u05E9\u05DC\u05DD "
    		+ "\u05D7\u05D9\u05D5\u05D1\u05D9."}, // PZNPortalKey.Error1370
    { "EJPVP1371E", "EJPVP1371E:"
                    + " \u05D4\u05D9\u05EA\u05D4 "
                    + "\u05E9\u05D2\u05D9\u05D0\u05D4 "
                    + "\u05D1\u05EA\u05E7\u05E9\u05D5\u05E8\u05EA "
                    + "\u05E2\u05DD "
                    + "\u05E9\u05E8\u05EA "
                    + "FileNet.\u200F"}, // PZNPortalKey.Error1371
    { "EJPVP1372E", "EJPVP1372E:"
    				+ " \u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 "
    				+ "\u05D1\u05E9\u05DD "
    				+ "''{0}'' "
    				+ "\u05DB\u05D1\u05E8 "
    				+ "\u05E7\u05D9\u05D9\u05DD.\u200F  "
    				+ "\u05E0\u05D0 "
    				+ "\u05DC\u05E6\u05D9\u05D9\u05DF "
    				+ "\u05E9\u05DD "
    				+ "\u05D0\u05D7\u05E8.\u200F"}, // PZNPortalKey.Error1372
    { "EJPVP1400E", "EJPVP1400E: "
    				+ "\u05D4\u05E9\u05DD "
    				+ "\u05D0\u05D9\u05E0\u05D5 "
    				+ "\u05D9\u05DB\u05D5\u05DC "
    				+ "\u05DC\u05D7\u05E8\u05D5\u05D2 "
    				+ "\u05DE\u05D0\u05D5\u05E8\u05DA "
    				+ "\u05DE\u05E8\u05D1\u05D9 "
    				+ "\u05E9\u05DC "
    				+ "{0} "
    				+ "\u05EA\u05D5\u05D5\u05D9\u05DD. "
    				+ "\u05E0\u05D0 "
    				+ "\u05DC\u05E7\u05E6\u05E8 "
    				+ "\u05D0\u05EA "
    				+ "\u05D4\u05E9\u05DD "
    				+ "\u05DB\u05D3\u05D9 "
    				+ "\u05DC\u05D4\u05DE\u05E9\u05D9\u05DA.\u200F"}, // PZNPortalKey.Error1400 - {0} = maximum character allowance
    { "EJPVP1401E", "EJPVP1401E: "
    	+ 	            "\u05E9\u05DD "
	                    + "\u05DE\u05D7\u05DC\u05E7\u05D4 "
	                    + "\u05D0\u05D9\u05E0\u05D5 "
	                    + "\u05D9\u05DB\u05D5\u05DC "
	                    + "\u05DC\u05D7\u05E8\u05D5\u05D2 "
	                    + "\u05DE\u05D0\u05D5\u05E8\u05DA "
	                    + "\u05DE\u05E8\u05D1\u05D9 "
	                    + "\u05E9\u05DC "
	                    + "{0} "
	                    + "\u05EA\u05D5\u05D5\u05D9\u05DD. "
	                    + "\u05E0\u05D0 "
	                    + "\u05DC\u05E7\u05E6\u05E8 "
	                    + "\u05D0\u05EA "
	                    + "\u05D4\u05E9\u05DD "
	                    + "\u05DB\u05D3\u05D9 "
	                    + "\u05DC\u05D4\u05DE\u05E9\u05D9\u05DA.\u200F"}, // PZNPortalKey.Error1401 - {0} = maximum character allowance
    { "EJPVP1402E", "EJPVP1402E: "
    				+ "\u05D4\u05EA\u05D9\u05D0\u05D5\u05E8 "
    				+ "\u05D0\u05E8\u05D5\u05DA "
    				+ "\u05DE\u05D3\u05D9.  "
    				+ "\u05D0\u05D5\u05E8\u05DA "
    				+ "\u05E9\u05DC "
    				+ "\u05EA\u05D9\u05D0\u05D5\u05E8\u05D9\u05DD "
    				+ "\u05D7\u05D9\u05D9\u05D1 "
    				+ "\u05DC\u05D4\u05D9\u05D5\u05EA "
    				+ "\u05E4\u05D7\u05D5\u05EA "
    				+ "\u05DE-{0} "
    				+ "\u05D5\u05EA\u05D9\u05D0\u05D5\u05E8 "
    				+ "\u05D6\u05D4 "
    				+ "\u05DE\u05DB\u05D9\u05DC "
    				+ "{1} "
    				+ "\u05EA\u05D5\u05D5\u05D9\u05DD."}, // PZNPortalKey.Error1402 - {0} = maximum character allowance
    { "EJPVP1403E", "EJPVP1403E: "
    				+ "\u05D4\u05E0\u05EA\u05D9\u05D1 "
    				+ "\u05E2\u05D1\u05D5\u05E8 "
    				+ "\u05E0\u05E7\u05D5\u05D3\u05EA "
    				+ "\u05D4\u05EA\u05D5\u05DB\u05DF "
    				+ "\u05D4\u05DE\u05D0\u05D5\u05D6\u05DB\u05E8\u05EA "
    				+ "\u05D0\u05E8\u05D5\u05DA "
    				+ "\u05DE\u05D3\u05D9.  "
    				+ "\u05D9\u05E9 "
    				+ "\u05DC\u05D1\u05D7\u05D5\u05E8 "
    				+ "\u05E0\u05E7\u05D5\u05D3\u05D4 "
    				+ "\u05E9\u05D0\u05D5\u05E8\u05DA "
    				+ "\u05D4\u05E0\u05EA\u05D9\u05D1 "
    				+ "\u05E9\u05DC\u05D4 "
    				+ "\u05E7\u05D8\u05DF "
    				+ "\u05DE-240 "
    				+ "\u05EA\u05D5\u05D5\u05D9\u05DD."}, // PZNPortalKey.Error1403
    { "EJPVP1404E", "EJPVP1404E: "
    				+ "\u05D4\u05E0\u05EA\u05D9\u05D1 "
    				+ "\u05E2\u05D1\u05D5\u05E8 "
    				+ "\u05D4\u05DB\u05DC\u05DC "
    				+ "\u05D4\u05DE\u05D0\u05D5\u05D6\u05DB\u05E8 "
    				+ "\u05D0\u05E8\u05D5\u05DA "
    				+ "\u05DE\u05D3\u05D9.  "
    				+ "\u05D9\u05E9 "
    				+ "\u05DC\u05D1\u05D7\u05D5\u05E8 "
    				+ "\u05D0\u05D9\u05E8\u05D5\u05E2 "
    				+ "\u05E9\u05D0\u05D5\u05E8\u05DA "
    				+ "\u05D4\u05E0\u05EA\u05D9\u05D1 "
    				+ "\u05E9\u05DC\u05D5 "
    				+ "\u05E7\u05D8\u05DF "
    				+ "\u05DE-240 "
    				+ "\u05EA\u05D5\u05D5\u05D9\u05DD."}, // PZNPortalKey.Error1404


    { "EJPVP9999E",  "EJPVP9999E: \u05D0\u05D9\u05E8\u05E2\u05D4 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05DC\u05D0 \u05D9\u05D3\u05D5\u05E2\u05D4.  \u05E0\u05D0 \u05DC\u05E4\u05E0\u05D5\u05EA \u05DC\u05DE\u05E0\u05D4\u05DC\u05DF \u05D4\u05DE\u05E2\u05E8\u05DB\u05EA.\u200F"  }, // PZNPortalKey.Error9999

    { "EJPVP5001I", "EJPVP5001I: \u05D4\u05D4\u05E2\u05D3\u05E4\u05D5\u05EA \u05E0\u05E9\u05DE\u05E8\u05D5 \u05D1\u05D4\u05E6\u05DC\u05D7\u05D4.\u200F" }, // PZNPortalKey.Info0001
    { "EJPVP5002I", "EJPVP5002I: \u05EA\u05E6\u05D5\u05E8\u05EA \u05D4\u05E4\u05D5\u05E8\u05D8\u05DC\u05D8 \u05E0\u05E9\u05DE\u05E8\u05D4 \u05D1\u05D4\u05E6\u05DC\u05D7\u05D4." }, // PZNPortalKey.Info0002
    { "EJPVP5003I", "EJPVP5003I: \u05D0\u05D9\u05DF \u05DE\u05E8\u05D7\u05D1\u05D9 \u05E2\u05D1\u05D5\u05D3\u05D4 \u05D2\u05DC\u05D5\u05D9\u05D9\u05DD \u05E2\u05D1\u05D5\u05E8\u05DB\u05DD \u05D1\u05DE\u05E2\u05E8\u05DB\u05EA \u05D4\u05E2\u05D9\u05E6\u05D5\u05D1 \u05E9\u05DC \u05D4\u05D4\u05EA\u05D0\u05DE\u05D4 \u05D4\u05D0\u05D9\u05E9\u05D9\u05EA." }, // PZNPortalKey.Info0003
    { "EJPVP5101I", "EJPVP5101I: \u05D4\u05D4\u05D2\u05D3\u05E8\u05D5\u05EA \u05E0\u05E9\u05DE\u05E8\u05D5 \u05D1\u05D4\u05E6\u05DC\u05D7\u05D4"}, // PZNPortalKey.Info0101
    { "EJPVP5301I", "EJPVP5301I: \u05D4\u05E4\u05E8\u05D9\u05D8\u05D9\u05DD \u05D4\u05D5\u05E2\u05EA\u05E7\u05D5 \u05D1\u05D4\u05E6\u05DC\u05D7\u05D4.\u200F"}, // PZNPortalKey.Info0301
    { "EJPVP5401I", "EJPVP5401I: \u05D4\u05E4\u05E8\u05D9\u05D8\u05D9\u05DD \u05E9\u05E6\u05D5\u05D9\u05E0\u05D5 \u05E0\u05DE\u05D7\u05E7\u05D5 \u05D1\u05D4\u05E6\u05DC\u05D7\u05D4.\u200F"}, // PZNPortalKey.Info0401
    { "EJPVP5501I", "EJPVP5501I: \u05D4\u05E4\u05E8\u05D9\u05D8\u05D9\u05DD \u05E9\u05E6\u05D5\u05D9\u05E0\u05D5 \u05D4\u05D5\u05E2\u05D1\u05E8\u05D5 \u05D1\u05D4\u05E6\u05DC\u05D7\u05D4 \u05D0\u05DC \"{0}\".\u200F"}, // PZNPortalKey.Info0501
    { "EJPVP5601I", "EJPVP5601I: \u05D4\u05E7\u05D5\u05D1\u05E5 \u05E0\u05D8\u05E2\u05DF \u05D1\u05D4\u05E6\u05DC\u05D7\u05D4.\u200F"}, // PZNPortalKey.Info0601
    { "EJPVP5602I", "EJPVP5602I: \u05D4\u05E7\u05D5\u05D1\u05E5 \u05E0\u05D8\u05E2\u05DF \u05D1\u05D4\u05E6\u05DC\u05D7\u05D4.\u200F  \u05D4\u05D8\u05E2\u05D9\u05E0\u05D4 \u05D2\u05E8\u05DE\u05D4 \u05DC\u05D3\u05E8\u05D9\u05E1\u05EA \u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 \u05D0\u05D7\u05D3 \u05D0\u05D5 \u05D9\u05D5\u05EA\u05E8."}, // PZNPortalKey.Info0602
    { "EJPVP5701I", "EJPVP5701I: \u05D4\u05D2\u05E8\u05E1\u05D4 \u05E0\u05D5\u05E6\u05E8\u05D4 \u05D1\u05D4\u05E6\u05DC\u05D7\u05D4."}, // PZNPortalKey.Info0701
    { "EJPVP5801I", "EJPVP5801I: \u05D4\u05D2\u05E8\u05E1\u05D4 \u05E9\u05D5\u05D7\u05D6\u05E8\u05D4 \u05D1\u05D4\u05E6\u05DC\u05D7\u05D4.\u200F"}, // PZNPortalKey.Info0801
    { "EJPVP6001I", "EJPVP6001I: \u05E2\u05D1\u05D5\u05D3\u05EA \u05D4\u05E4\u05E8\u05E1\u05D5\u05DD \u05D4\u05D5\u05E4\u05E2\u05DC\u05D4. {0}"}, // PZNPortalKey.Info1001
    { "EJPVP6201I", "EJPVP6201I: \u05E0\u05D5\u05E6\u05E8 \u05E4\u05E8\u05D9\u05D8 \u05D7\u05D3\u05E9:\u200F \"{0}\"."}, // PZNPortalKey.Info1201
    { "EJPVP6202I", "EJPVP6202I: \u05D9\u05E9 {0} \u05E4\u05E8\u05D9\u05D8\u05D9\u05DD \u05D7\u05D3\u05E9\u05D9\u05DD \u05D6\u05DE\u05D9\u05E0\u05D9\u05DD."}, // PZNPortalKey.Info1203
    { "EJPVP6203I", "EJPVP6203I: \u05D4\u05E4\u05E2\u05D5\u05DC\u05D4 \u05D4\u05D5\u05E9\u05DC\u05DE\u05D4 \u05D1\u05D4\u05E6\u05DC\u05D7\u05D4."}, // PZNPortalKey.Info1204

    };

    /**
     * Returns the message key and text pairs of this bundle.
     * 
     * @return the message table
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle sees the same rows. ListResourceBundle copies the rows into its own key map, so
        // changing this array after that map is built does not change what that instance returns.
        // A key missing here is looked up in the parent bundle, if one is set. If no bundle in the
        // chain has the key, getString throws MissingResourceException.
        return resources;
    }
}
