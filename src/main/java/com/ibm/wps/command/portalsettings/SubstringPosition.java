/*
 * Holds a begin and end index pair, with -1 in both as the not-yet-set marker.
 */
package com.ibm.wps.command.portalsettings;

class SubstringPosition {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77," +
            " (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved." +
            " US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Sample Vendor.";

    private int indexBegin;
    private int indexEnd;

    public SubstringPosition () {
        indexBegin = -1;
        indexEnd = -1;
    }

    public SubstringPosition (int anIndexBegin,
                              int anIndexEnd) {
        indexBegin = anIndexBegin;
        indexEnd = anIndexEnd;
    }

    public int getIndexBegin() {
        return indexBegin;
    }

    public int getIndexEnd() {
        return indexEnd;
    }

    /**
     * Only the begin index is checked; the end index plays no part.
     */
    public boolean isInitialized() {
        if (indexBegin == -1) {
            return false;
        }
        return true;
    }

    public void setIndexBegin(int anInt) {
        this.indexBegin = anInt;
        // Both setters keep end at or above begin: with end 4, setIndexBegin(7) moves end to 7,
        // and with begin 5, setIndexEnd(3) leaves end at 5. The two-argument constructor does not
        // apply this rule.
        if (indexEnd < indexBegin) {
            indexEnd = indexBegin;
        }
    }

    public void setIndexEnd(int anInt) {
        this.indexEnd = anInt;
        if (indexEnd < indexBegin) {
            indexEnd = indexBegin;
        }
    }

}
