/* Stand-in for the commerce installer's minimal native toolkit (com.ibm.commerce.minimalitj; not
 * served), which the dependency checker asks for the Windows registry and short file names. No
 * native library here: no platform object is had. */
package com.ibm.commerce.minimalitj;

/** The platform's native operations (the registry ones are looked up by reflection). */
public class CPP {
}
