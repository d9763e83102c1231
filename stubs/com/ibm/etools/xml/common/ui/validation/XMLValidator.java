// Stand-in for the IDE's XML validator plug-in class (com.ibm.etools.xml.common.ui.validation):
// the WML validator extends it and calls none of its members.
package com.ibm.etools.xml.common.ui.validation;

public class XMLValidator {
}
