package com.ibm.wps.app.cai.impl;

import java.io.Serializable;

/**
 * Maps a local value reference to a variable exported by another business component.
 */
public class ImportVariable implements Serializable {

	static final long serialVersionUID = -3207299058238493731L;

	private String valueRef;

    private String sourceVar;

    private String sourceObj;

    /**
     * Construct an import value map between the local variable "valueRef"
     * and the imported variable "sourceVar" of the providing BC "sourceObj".
     * @param sourceObj
     * @param sourceVar
     * @param valueRef
     */
    public ImportVariable(
    		String sourceObj,
        String sourceVar,
        String valueRef ) {

		// BusinessComponentImpl.addImportVariable passes its importName as valueRef.
		this.sourceObj = sourceObj;
        this.sourceVar = sourceVar;
        this.valueRef = valueRef;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(this.sourceObj);
        sb.append(",");
        sb.append(this.sourceVar);
        sb.append(",");
        sb.append(this.valueRef);
        sb.append(")");
        return sb.toString();
    }
}
