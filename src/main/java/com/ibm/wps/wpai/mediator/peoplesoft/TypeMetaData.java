/*
 * Defines the EMF object that describes a field's type: a FieldType, a FieldFormat, the EDataType
 * it maps to, and a length held as a double rather than an integer.
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;

public interface TypeMetaData extends EObject {
    FieldType getType();

    void setType(FieldType value);

    double getLength();

    void setLength(double value);

    FieldFormat getFormat();

    void setFormat(FieldFormat value);

    EDataType getEType();

    void setEType(EDataType value);
}
