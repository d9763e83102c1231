/*
 * Abstract contract for an operand group: an arithmetic string, a Vector of operands, and the Java
 * type name the group yields.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Vector;

public abstract class AbstractOperands extends RuleArtifact {

	public abstract String getArithmetic();

	public abstract void setArithmetic(String paramString);

	public abstract Vector getOperands();

	public abstract void setOperands(Vector paramVector);

	public abstract String getPropertyTypeJava();
}
