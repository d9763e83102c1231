/*
 * Pairs the token writer with the two tables that classify a user agent into a browser and a
 * platform category. Since the lookup stops at the first hit, a new row goes above any broader row
 * whose pattern would also match the same agents, or it is never reached.
 */
package com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper;

import java.util.Vector;

/**
 * Writes the parsed tokens of a request to the feedback database. The browser and platform
 * lists name the category of a user agent and the wildcard pattern that matches it; the first
 * match wins, so the more particular patterns come first (SchemaLogApi adds Unknown last).
 */
public interface ISchemaLogApi
{
    /**
     * Each row is a label, then its pattern. Interface fields are implicitly public static final,
     * yet the rows can still be changed in place, which would change matching for every
     * implementer.
     */
    String[][] browserNamePatterns = {
        { "Opera", "*Opera*" },
        { "Konqueror", "*Konqueror*" },
        { "Safari", "*Safari*" },
        { "Internet Explorer 7", "*MSIE 7*" },
        { "Internet Explorer 6", "*MSIE 6*" },
        { "Internet Explorer 5", "*MSIE 5*" },
        { "Internet Explorer 4", "*MSIE 4*" },
        { "Internet Explorer 3", "*MSIE 3*" },
        { "Internet Explorer", "*MSIE*" },
        { "Firefox", "*Firefox*" },
        { "Netscape 7", "*Netscape/7*" },
        { "Netscape 6", "*Netscape6*" },
        { "Mozilla", "*Gecko*" },
        { "Netscape 4", "Mozilla/4*" },
        { "Netscape 3", "Mozilla/3*" },
        { "Lynx", "*Lynx*" },
        { "Robot", "*bot*" },
    };

    /**
     * A label may sit on more than one row with different patterns, so several agent spellings
     * reach one platform category; each family's broad catch-all follows its specific rows.
     */
    String[][] platformNamePatterns = {
        { "Windows Vista", "*Windows NT 6.0*" },
        { "Windows Server 2003", "*Windows NT 5.2*" },
        { "Windows XP", "*Windows NT 5.1*" },
        { "Windows 2000", "*Windows NT 5.0*" },
        { "Windows NT", "*Windows NT*" },
        { "Windows NT", "*WinNT*" },
        { "Windows ME", "*Win 9x 4.90*" },
        { "Windows 98", "*Windows 98*" },
        { "Windows 98", "*Win98*" },
        { "Windows 95", "*Windows 95*" },
        { "Windows 95", "*Win95*" },
        { "Windows CE", "*Windows CE*" },
        { "Windows 3.1", "*Win16*" },
        { "Windows", "*Windows*" },
        { "Mac OS X", "*Mac OS X*" },
        { "Macintosh PowerPC", "*PPC*" },
        { "Macintosh", "*Mac*" },
        { "Linux", "*Linux*" },
        { "AIX", "*AIX*" },
        { "SunOS", "*SunOS*" },
        { "HP-UX", "*HP-UX*" },
        { "IRIX", "*IRIX*" },
        { "FreeBSD", "*FreeBSD*" },
        { "NetBSD", "*NetBSD*" },
        { "OpenBSD", "*OpenBSD*" },
        { "OS/2", "*OS/2*" },
        { "OS/400", "*OS/400*" },
        { "z/OS", "*z/OS*" },
        { "BeOS", "*BeOS*" },
        { "Symbian", "*Symbian*" },
        { "Palm OS", "*Palm*" },
        { "BlackBerry", "*BlackBerry*" },
        { "Unix", "*X11*" },
        { "WebTV", "*WebTV*" },
    };

    void logInfo(Vector tokens);

    byte[] generateCorrelationId();
}
