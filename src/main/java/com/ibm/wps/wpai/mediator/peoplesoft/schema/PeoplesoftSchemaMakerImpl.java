/*
 * Builds and caches the EMF classes describing a Peoplesoft request's parameters, main data,
 * output and faults, and leaves subclasses to build all but the fault class. Each public getter
 * fills an inherited field once by calling a getOrCreate method. That method looks the class up by
 * name in the EPackage that PackageFactory gives for the metadata, and calls the matching create
 * method only when no class of that name is there. The lookup and the creation both run while
 * holding the package's lock. The constructor sets the fault class name and builds the fault
 * schema before any other schema is requested.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.impl.SchemaMakerImpl;
import com.ibm.wps.mediator.util.PackageFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.medimpl.PeoplesoftMetaDataValidatorImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * Schema Maker for Peoplesoft.  Is able to handle any kind of meta data given that the meta data has
 * an associated Component Interface MetaData.
 *
 */
public abstract class PeoplesoftSchemaMakerImpl extends SchemaMakerImpl
{
	protected PeoplesoftMediatorMetaData psmd;
	/**
	 * Component interface metadata taken from psmd in the constructor, for subclasses building
	 * schemas; the constructor's documentation requires it to be attached.
	 */
	protected ComponentInterfaceMetaData cimd;

    /**
     * Constructor.
     * 
     * @param psmd meta data to create schema for.  Must have an attached CIMD.
     */
	public PeoplesoftSchemaMakerImpl(PeoplesoftMediatorMetaData psmd, boolean refresh) 
			throws InvalidMetaDataException
    {
		super(psmd, new PeoplesoftMetaDataValidatorImpl(psmd), refresh);
		
		this.psmd = psmd;
		cimd = psmd.getComponentInterfaceMetaData();
        // Must be set before the next line, because the fault lookup searches the package for a
        // classifier under this name.
        faultClassName = psmd.getFaultClassName();
        
        faultSchema = getFaultSchema();
	}
    
    /**
     * Peoplesoft does not have a command schema.  This method always returns null.
     * 
     * @return command schema (null)
     */
    public EClass getCommandSchema() throws InvalidMetaDataException
    {
        return null;
    }

    public EClass getFaultSchema() throws InvalidMetaDataException
    {
        // Once the field is set it is reused, so later calls never search the package again.
        if (faultSchema == null)
        {
            faultSchema = getOrCreateFaultSchema();
        }
        return faultSchema;
    }
    
	public EClass getParamSchema() throws InvalidMetaDataException
	{
		if (paramSchema == null)
		{
			paramSchema = getOrCreateParamSchema();
		}
		return paramSchema;
	}

	public EClass getSchema() throws InvalidMetaDataException
	{
		if (mainSchema == null)
		{
			mainSchema = getOrCreateSchema();
		}
		return mainSchema;
	}

    public EClass getOutputSchema() throws InvalidMetaDataException
	{
        if (outputSchema == null)
        {
            outputSchema = getOrCreateOutputSchema();
        }
        return outputSchema;
    }

	protected EClass getOrCreateParamSchema() throws InvalidMetaDataException
    {
        EPackage pkg = PackageFactory.getEPackage(psmd);	
        EClass schema = null;
        // Holding the package lock makes the name lookup and any creation one step, so makers
        // sharing this package object do not build the same class twice in parallel.
        synchronized (pkg)
        {
	        schema = (EClass)pkg.getEClassifier(paramClassName);
			if (schema == null)
			{
				schema = createParamSchema(pkg);
			}
        }
        return schema;
    }

	protected EClass getOrCreateSchema() throws InvalidMetaDataException
	{
        EPackage pkg = PackageFactory.getEPackage(psmd);
        EClass schema = null;
        synchronized (pkg)
        {
	        schema = (EClass)pkg.getEClassifier(mainClassName);
	        if (schema == null)
	        {
				schema = createSchema(pkg);
	        }
        }
        return schema;
	}
    
    protected EClass getOrCreateFaultSchema() throws InvalidMetaDataException
    {
        EPackage pkg = PackageFactory.getEPackage(psmd);
        EClass schema = null;
        synchronized (pkg)
        {
            schema = (EClass)pkg.getEClassifier(faultClassName);
            if (schema == null)
            {
                schema = createFaultSchema(pkg);
            }
        }
        return schema;
    }

    protected EClass getOrCreateOutputSchema() throws InvalidMetaDataException
    {
        EPackage pkg = PackageFactory.getEPackage(psmd);
        EClass schema = null;
        synchronized (pkg)
        {
            schema = (EClass)pkg.getEClassifier(outputClassName);
            if (schema == null)
            {
                schema = createOutputSchema(pkg);
			}
		}
        return schema;
	}


	
	//create the EMF classes based on the meta data that's passed in
	protected abstract EClass createParamSchema(EPackage pkg) throws InvalidMetaDataException;
	/**
	 * Called only with the package lock held, and only when the package has no classifier named
	 * mainClassName.
	 */
	protected abstract EClass createSchema(EPackage pkg) throws InvalidMetaDataException;
	protected abstract EClass createOutputSchema(EPackage pkg) throws InvalidMetaDataException;

    protected EClass createFaultSchema(EPackage pkg) throws InvalidMetaDataException
    {
        // The same FaultHelper class is returned for every maker; it is reached only when the
        // package holds no classifier named faultClassName.
        return FaultHelper.INSTANCE.getFaultClass();
    }
}
