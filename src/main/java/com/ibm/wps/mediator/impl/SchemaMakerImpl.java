package com.ibm.wps.mediator.impl;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MetaDataValidator;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.PackageFactory;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * This is the implementation of the model <b>Schema CreatorClass</b>.
 */
public abstract class SchemaMakerImpl implements SchemaMaker
{
	/**
	 * The CommandMediatorMetaData object used to populate the schema objects.
	 */
	protected CommandMediatorMetaData cmd;

	/**
	 * The cached value of the '{@link #getParamSchema() <em>EClass Param Schema</em>}' reference. Is the EClass
	 * representation of the Command's param schema. Corresponds to paramClassName.
	 */
	protected EClass paramSchema = null;

	/**
	 * The cached value of the '{@link #getSchema() <em>EClass Main Schema</em>}' reference. Is the EClass
	 * representation of the Command's main schema. Corresponds to mainClassName.
	 */
	protected EClass mainSchema = null;

	/**
	 * The cached value of the '{@link #getOutputSchema() <em>EClass Output Schema</em>}' reference. Is the EClass
	 * representation of the Command's output schema. Corresponds to outputClassName.
	 */
	protected EClass outputSchema = null;

	/**
	 * The cached value of the '{@link #getFaultSchema() <em>EClass Fault Schema</em>}' reference. Is the EClass
	 * representation of the Command's fault schema. Corresponds to faultClassName.
	 */
	protected EClass faultSchema = null;

	/**
	 * The cached param class name of the metadata.
	 */
	protected String paramClassName = null;

	/**
	 * The cached main class name of the metadata.
	 */
	protected String mainClassName = null;

	/**
	 * The cached output class name of the metadata.
	 */
	protected String outputClassName = null;

	/**
	 * The cached fault class name of the metadata.
	 */
	protected String faultClassName = null;

	/**
	 * The cached value of the validator for use when required.
	 */
	protected MetaDataValidator validator = null;
	
	/**
	 * The constructor for the schema maker implementation. This should be invoked by any subclass. If a validator is
	 * given, the metadata is validated first. The class names of the metadata are cached, and if requested the
	 * pre-existing EClasses with these names are removed from the metadata's package.
	 * 
	 * @throws InvalidMetaDataException
	 */
	public SchemaMakerImpl(CommandMediatorMetaData cmd, MetaDataValidator validator, boolean removeExistingClasses) throws InvalidMetaDataException
	{
		this.cmd = cmd;
		this.validator = validator;
		// The boolean result is ignored, so construction stops only if validate throws.
		if (validator != null)
			validator.validate();

		// load cached field values
		this.faultClassName = cmd.getFaultClassName();
		this.mainClassName = cmd.getMainClassName();
		this.outputClassName = cmd.getOutputClassName();
		this.paramClassName = cmd.getParamClassName();
		
		if (removeExistingClasses)
		{
			// Remove the pre-existing EClasses
			EPackage ePackage = PackageFactory.getEPackage(cmd);
	
			// Locks the same package object that the getOrCreate methods lock, so a removal never
			// interleaves with a lookup-and-create on it.
			synchronized (ePackage)
			{
				List eClzes = ePackage.getEClassifiers();
	
				if (null != this.paramClassName)
				{
					// The cast throws ClassCastException if the name belongs to a classifier that
					// is not a class, such as an enum.
					EClass eClz = (EClass) ePackage.getEClassifier(this.paramClassName);
					if (null != eClz)
					{
						// After removal, the next getOrCreate call finds nothing and builds the
						// class again.
						eClzes.remove(eClz);
					}
				}
	
				if (null != this.mainClassName)
				{
					EClass eClz = (EClass) ePackage.getEClassifier(this.mainClassName);
					if (null != eClz)
					{
						eClzes.remove(eClz);
					}
				}
	
				if (null != this.outputClassName)
				{
					EClass eClz = (EClass) ePackage.getEClassifier(this.outputClassName);
					if (null != eClz)
					{
						eClzes.remove(eClz);
					}
				}
	
				if (null != this.faultClassName)
				{
					EClass eClz = (EClass) ePackage.getEClassifier(this.faultClassName);
					if (null != eClz)
					{
						eClzes.remove(eClz);
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.mediator.SchemaMaker#getCommandSchema()
	 */
	@Override
	public EClass getCommandSchema() throws InvalidMetaDataException
	{
		// Always null unless a subclass overrides it.
		return null;
	}

	/**
	 * @see com.ibm.wps.mediator.SchemaMaker#getFaultSchema()
	 */
	@Override
	public EClass getFaultSchema() throws InvalidMetaDataException
	{
		// The schema is cached after the first non-null result. A null from getOrCreate leaves the
		// field null, so the next call tries again.
		if (this.faultSchema == null)
		{
			this.faultSchema = getOrCreateFaultSchema();
		}
		return this.faultSchema;
	}

	/**
	 * @see com.ibm.wps.mediator.SchemaMaker#getParamSchema()
	 */
	@Override
	public EClass getParamSchema() throws InvalidMetaDataException
	{
		if (this.paramSchema == null)
		{
			this.paramSchema = getOrCreateParamSchema();
		}
		return this.paramSchema;
	}

	/**
	 * @see com.ibm.wps.mediator.SchemaMaker#getSchema()
	 */
	@Override
	public EClass getSchema() throws InvalidMetaDataException
	{
		if (this.mainSchema == null)
		{
			this.mainSchema = getOrCreateSchema();
		}
		return this.mainSchema;
	}

	/**
	 * @see com.ibm.wps.mediator.SchemaMaker#getOutputSchema()
	 */
	@Override
	public EClass getOutputSchema() throws InvalidMetaDataException
	{
		if (this.outputSchema == null)
		{
			this.outputSchema = getOrCreateOutputSchema();
		}
		return this.outputSchema;
	}

	/**
	 * Looks up the param EClass in the package, creating it if it is missing.
	 * @throws InvalidMetaDataException
	 */
	protected EClass getOrCreateParamSchema() throws InvalidMetaDataException
	{
		EPackage ePackage = PackageFactory.getEPackage(cmd);
		EClass paramSchema = null;
		synchronized (ePackage)
		{
			// Lookup and creation run under one lock, so two makers sharing the package do not
			// both create the class. Later lookups find it only if createParamSchema adds it to
			// ePackage under paramClassName.
			paramSchema = (EClass) ePackage.getEClassifier(this.paramClassName);
			if (paramSchema == null)
			{
				paramSchema = createParamSchema(ePackage);
			}
		}
		return paramSchema;
	}

	protected EClass getOrCreateSchema() throws InvalidMetaDataException
	{
		EPackage ePackage = PackageFactory.getEPackage(cmd);
		EClass schema = null;

		synchronized (ePackage)
		{
			// Same lookup-then-create pattern as the param schema, keyed by mainClassName.
			schema = (EClass) ePackage.getEClassifier(this.mainClassName);
			if (schema == null)
			{
				schema = createSchema(ePackage);
			}
		}
		return schema;
	}

	protected EClass getOrCreateFaultSchema() throws InvalidMetaDataException
	{
		EPackage ePackage = PackageFactory.getEPackage(cmd);
		EClass faultSchema = null;
		synchronized (ePackage)
		{
			faultSchema = (EClass) ePackage.getEClassifier(this.faultClassName);
			if (faultSchema == null)
			{
				faultSchema = createFaultSchema(ePackage);
			}
		}
		return faultSchema;
	}

	protected EClass getOrCreateOutputSchema() throws InvalidMetaDataException
	{
		EPackage ePackage = PackageFactory.getEPackage(cmd);
		EClass outputSchema = null;
		synchronized (ePackage)
		{
			outputSchema = (EClass) ePackage.getEClassifier(this.outputClassName);
			if (outputSchema == null)
			{
				outputSchema = createOutputSchema(ePackage);
			}
		}
		return outputSchema;
	}
	
	/**
	 * Called while the package monitor is held. The new class must be added to ePackage under the
	 * matching cached name for later lookups to reuse it.
	 */
	protected abstract EClass createParamSchema(EPackage ePackage) throws InvalidMetaDataException;

	protected abstract EClass createSchema(EPackage ePackage) throws InvalidMetaDataException;

	protected abstract EClass createOutputSchema(EPackage ePackage) throws InvalidMetaDataException;

	protected abstract EClass createFaultSchema(EPackage ePackage) throws InvalidMetaDataException;

}
