/*
 * Empty serializable class with no fields or methods.
 */
package com.ibm.wps.propertybroker.common.propertyholder;

import java.io.Serializable;

public class MultipleActionInvocationDataImpl implements Serializable {

}
