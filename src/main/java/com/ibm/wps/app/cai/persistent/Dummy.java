/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.wps.app.cai.persistent;

public class Dummy {
}
