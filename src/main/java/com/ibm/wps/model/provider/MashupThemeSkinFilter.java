/*
 * Decides whether a theme or skin counts as a mashup theme by its metadata: both public methods
 * narrow the argument to MetaData and share one check on the theme-type value.
 */
package com.ibm.wps.model.provider;

import com.ibm.portal.MetaData;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;

public class MashupThemeSkinFilter {

    private static final String COPYRIGHT
    = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with Example Corp.";

    protected static final String METADATA_KEY_THEMETYPE = "com.ibm.portal.themetype";
    protected static final String METADATA_VALUE_MASHUPTHEME = "mashup";

    /**
     * Any theme that does not also implement MetaData yields false.
     */
    public <T extends Object & Theme> boolean filterTheme(T aTheme) {
        if (aTheme instanceof MetaData) {
            return filter((MetaData) aTheme);
        }
        return false;
    }

    public <T extends Object & Skin> boolean filterSkin(T aSkin) {
        if (aSkin instanceof MetaData) {
            return filter((MetaData) aSkin);
        }
        return false;
    }

    private boolean filter(MetaData aMetaDataObject) {
        // The cast throws ClassCastException if the stored value is not a String.
        String themeType = (String) aMetaDataObject.getValue(METADATA_KEY_THEMETYPE);
        // Null yields false, and the match is case-sensitive, so "Mashup" is rejected.
        if (themeType != null && themeType.equals(METADATA_VALUE_MASHUPTHEME)) {
            return true;
        }
        return false;
    }

}
