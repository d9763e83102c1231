package com.ibm.wps.mediator;

import org.eclipse.emf.ecore.EClass;

/**
 * This interface must be implemented for the mediator command to support a design-time view of the command.
 * 
 * The returned schemas are tied to a particular namespace.  The name of each is completely meaningless.
 */
public interface SchemaMaker {
    public EClass getParamSchema() throws InvalidMetaDataException;
    public EClass getSchema() throws InvalidMetaDataException;
    public EClass getOutputSchema() throws InvalidMetaDataException;
    public EClass getFaultSchema() throws InvalidMetaDataException;
    /**
     * Each schema getter can throw separately, so metadata errors may appear only when a given
     * schema is requested.
     */
    public EClass getCommandSchema () throws InvalidMetaDataException;
}
