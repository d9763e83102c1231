/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a form holding fields.
 */
package com.ibm.psw.wcl.core.form;

public class WForm extends com.ibm.psw.wcl.core.WContainer {
}
