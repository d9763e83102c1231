/* Stand-in for the commerce installer's minimal native toolkit (com.ibm.commerce.minimalitj; not
 * served), which the dependency checker asks for the Windows registry and short file names. No
 * native library here: no platform object is had. */
package com.ibm.commerce.minimalitj;

public class Jfile {
    /** The native platform object; there is none without the native library. */
    public static CPP getCPP() {
        throw new UnsatisfiedLinkError("no native platform library");
    }
}
