// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.WMLStyleSELECT): the
// style of a WML select, which its options read; the WML specifics are not rebuilt.
package com.ibm.etools.webedit.render.style;

public class WMLStyleSELECT extends HTMLStyleSELECT {
}
