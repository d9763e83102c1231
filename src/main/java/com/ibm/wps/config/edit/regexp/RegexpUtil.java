package com.ibm.wps.config.edit.regexp;

public class RegexpUtil {
    // copyright
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
	 * returns true if the options contain the flag.
	 */
    public static final boolean hasFlag(int options, int flag) {
        // Because the test is > 0, a flag using only the sign bit 0x80000000 always reports false.
        return (options & flag) > 0;
    }

    /**
	 * returns a copy of the options without the flag.
	 */
    public static final int removeFlag(int options, int flag) {
        // 0xffffffff - flag equals ~flag. For example, options 0x11 without flag 0x10 gives 0x01.
        return options & (0xffffffff-flag);
    }
} // RegexpUtil
