/*
 * Names four int database domain codes, numbered 0 to 3.
 */
package com.ibm.portal;

public interface DatabaseDomainConstants {

    int RELEASE = 0;

    int COMMUNITY = 1;

    int CUSTOMIZATION = 2;

    int JCR = 3;

}
