/*
 * Checked exception that carries only a message string for model-related errors; since it extends
 * Exception, any method that throws it must declare it or catch it.
 */
package com.ibm.wps.composition.model;

/**
 * This <code>Exception</code> is thrown if a model-related error occurs.
 *
 */
public class ModelException extends Exception {
    
	private static final String COPYRIGHT =
		(
			"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
				+ "Schedule Contract with Example Corp.");

    public ModelException(String m) {
        super(m);
    }
}
