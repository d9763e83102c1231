/*
 * Builds and holds the EMF metadata for the mediator model: one class, CommandMediatorMetaData,
 * with sixteen attributes and one boolean operation; the CommandMediatorType enum with six
 * literals; and a data type that wraps EClass. init() builds the package once in a fixed order:
 * createPackageContents makes the empty meta-objects, initializePackageContents names them and
 * sets their types, bounds and defaults, and freeze locks them. The attribute accessors find each
 * feature by its position in the class's feature list, so they depend on the order in which
 * createPackageContents creates those features.
 */
package com.ibm.wps.mediator.impl;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.MediatorFactory;
import com.ibm.wps.mediator.MediatorPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * This is the implementation of the model <b>Package</b>.
 */
public class MediatorPackageImpl extends EPackageImpl implements MediatorPackage
{

	/**
	 * Null until createPackageContents runs. Until then, every accessor that indexes into this
	 * class's features would throw a NullPointerException.
	 */
	private EClass commandMediatorMetaDataEClass = null;

	/**
	 * Created empty as classifier 1. It gets its name, Java class and literals only in
	 * initializePackageContents.
	 */
	private EEnum commandMediatorTypeEEnum = null;

	/**
	 * Classifier 2. It lets EClass values be typed as a model data type.
	 */
	private EDataType eClassEDataType = null;

	/**
	 * Private constructor to ensure nobody else constructs this package. Initialize the package, passing the factory
	 * so that inherited method implementations will work properly.
	 */
	private MediatorPackageImpl()
	{
		// The namespace URI here must match the string used in init and initializePackageContents.
		// The factory is bound here so that getMediatorFactory can cast getEFactoryInstance back
		// to it.
		super("http:///com/ibm/wps/wpai/mediator.ecore", MediatorFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every instance. It guards the whole build, not a single object.
	 */
	private static boolean isInited = false;

	/**
	 * Initialize and/or return this package.
	 * 
	 * @return MediatorPackage package.
	 */
	public static MediatorPackage init()
	{
		// After the first call, no package is built again. The result is whatever the global
		// registry holds for the URI, cast to MediatorPackage.
		if (isInited)
			return (MediatorPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator.ecore");

		// Obtain or create package
		MediatorPackageImpl theCommandPackage =
				(MediatorPackageImpl)
						(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator.ecore") instanceof MediatorPackageImpl
								? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator.ecore")
								: new MediatorPackageImpl());

		// Set before the build steps run. A call to init made during those steps takes the
		// registry branch instead of starting a second build.
		isInited = true;

		// Create package meta-data objects
		theCommandPackage.createPackageContents();

		// Initialize created meta-data
		theCommandPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theCommandPackage.freeze();

		// The returned package is frozen, so its meta-objects are meant to be read, not edited.
		return theCommandPackage;
	}

	/**
	 * Returns null if createPackageContents has not run yet.
	 */
	@Override
	public EClass getCommandMediatorMetaData()
	{
		return commandMediatorMetaDataEClass;
	}

	@Override
	public EAttribute getCommandMediatorMetaData_Name()
	{
		// Index 0 is the first attribute created in createPackageContents.
		// initializePackageContents names it "name", so this accessor and that order must change
		// together.
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_Namespace()
	{
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_MajorVersion()
	{
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_MinorVersion()
	{
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_Description()
	{
		// Index 4 lines up with the fifth createEAttribute call, which initializePackageContents
		// names "description".
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_DataSourceType()
	{
		// Index 5 is the attribute that initializePackageContents marks transient and not
		// changeable.
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_SupportedDataSourceVersions()
	{
		// Index 6 is the list-valued attribute whose upper bound is -1.
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_ParamClassName()
	{
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_ParamMethodName()
	{
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_MainClassName()
	{
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_MainMethodName()
	{
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_EmptyMainMethodName()
	{
		// Index 11 holds the "emptyMainMethodName" attribute.
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_ApplyChangesMethodName()
	{
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_OutputClassName()
	{
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_FaultClassName()
	{
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getCommandMediatorMetaData_Type()
	{
		// Index 15 is the last feature. Its type is the enum returned by getCommandMediatorType,
		// not a string.
		return (EAttribute) commandMediatorMetaDataEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EEnum getCommandMediatorType()
	{
		return commandMediatorTypeEEnum;
	}

	/**
	 * Returns the meta object for data type '{@link org.eclipse.emf.ecore.EClass <em>EClass</em>}'.
	 * 
	 * @return the meta object for data type '<em>EClass</em>'
	 */
	@Override
	public EDataType getEClass()
	{
		// initializePackageContents registers this data type as "EClass", wrapping
		// org.eclipse.emf.ecore.EClass, with the serializable flag set to true.
		return eClassEDataType;
	}

	@Override
	public MediatorFactory getMediatorFactory()
	{
		// The cast holds because the constructor passed a MediatorFactory to the superclass.
		return (MediatorFactory) getEFactoryInstance();
	}

	/**
	 * A per-instance flag, unlike the static isInited.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no affect on any invocation but
	 * its first.
	 */
	public void createPackageContents()
	{
		// Makes a repeat call do nothing, so the feature list is never filled twice. Filling it
		// twice would shift nothing, but it would duplicate every attribute.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		commandMediatorMetaDataEClass = createEClass(0);
		// Feature ids 0 to 15 fix each attribute's position in the feature list. Adding, removing
		// or reordering a line here shifts every getCommandMediatorMetaData_* index after it.
		createEAttribute(commandMediatorMetaDataEClass, 0);
		createEAttribute(commandMediatorMetaDataEClass, 1);
		createEAttribute(commandMediatorMetaDataEClass, 2);
		createEAttribute(commandMediatorMetaDataEClass, 3);
		createEAttribute(commandMediatorMetaDataEClass, 4);
		createEAttribute(commandMediatorMetaDataEClass, 5);
		createEAttribute(commandMediatorMetaDataEClass, 6);
		createEAttribute(commandMediatorMetaDataEClass, 7);
		createEAttribute(commandMediatorMetaDataEClass, 8);
		createEAttribute(commandMediatorMetaDataEClass, 9);
		createEAttribute(commandMediatorMetaDataEClass, 10);
		createEAttribute(commandMediatorMetaDataEClass, 11);
		createEAttribute(commandMediatorMetaDataEClass, 12);
		createEAttribute(commandMediatorMetaDataEClass, 13);
		createEAttribute(commandMediatorMetaDataEClass, 14);
		// Ids 0, 1 and 2 on the classifiers give the class, the enum and the data type their
		// places in the package's classifier list.
		createEAttribute(commandMediatorMetaDataEClass, 15);

		// Create enums
		commandMediatorTypeEEnum = createEEnum(1);

		// Create data types
		eClassEDataType = createEDataType(2);
	}

	/**
	 * Kept apart from isCreated, so creating and initializing can each happen only once, and only
	 * in that order.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any
	 * invocation but its first.
	 */
	public void initializePackageContents()
	{
		if (isInitialized)
			return;
		// The flag is set before any work is done, so a repeat call returns at once even if this
		// call has not finished.
		isInitialized = true;

		// Initialize package
		setName("mediator");
		// The namespace URI set here repeats the constructor's and the registry key used in init.
		setNsPrefix("com.ibm.wps.wpai.mediator");
		setNsURI("http:///com/ibm/wps/wpai/mediator.ecore");

		// Initialize classes and features; add operations and parameters
		initEClass(commandMediatorMetaDataEClass, CommandMediatorMetaData.class, "CommandMediatorMetaData", true,
				false, true);
		// The bounds 1..1 make name required and single-valued, with no default. The eight flags
		// after the class are, in EMF order: transient, volatile, changeable, unsettable, ID,
		// unique, derived and ordered.
		initEAttribute(getCommandMediatorMetaData_Name(), ecorePackage.getEString(), "name", null, 1, 1,
				CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCommandMediatorMetaData_Namespace(), ecorePackage.getEString(), "namespace", null, 1, 1,
				CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);
		// Optional (0..1), with the default literal "1". An unset majorVersion therefore reads as
		// 1, and minorVersion reads as 0.
		initEAttribute(getCommandMediatorMetaData_MajorVersion(), ecorePackage.getEInt(), "majorVersion", "1", 0, 1,
				CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCommandMediatorMetaData_MinorVersion(), ecorePackage.getEInt(), "minorVersion", "0", 0, 1,
				CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCommandMediatorMetaData_Description(), ecorePackage.getEString(), "description", null, 0, 1,
				CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);
		// dataSourceType is transient and not changeable. It is not saved with the model, and it
		// is not set through the generic reflective setter.
		initEAttribute(getCommandMediatorMetaData_DataSourceType(), ecorePackage.getEString(), "dataSourceType", null,
				0, 1, CommandMediatorMetaData.class, true, false, false, false, false, true, false, true);
		// An upper bound of -1 makes this a multi-valued list of strings, also marked not
		// changeable.
		initEAttribute(getCommandMediatorMetaData_SupportedDataSourceVersions(), ecorePackage.getEString(),
				"supportedDataSourceVersions", null, 0, -1, CommandMediatorMetaData.class, false, false, false, false,
				false, true, false, true);
		initEAttribute(getCommandMediatorMetaData_ParamClassName(), ecorePackage.getEString(), "paramClassName", null,
				1, 1, CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCommandMediatorMetaData_ParamMethodName(), ecorePackage.getEString(), "paramMethodName", null,
				0, 1, CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCommandMediatorMetaData_MainClassName(), ecorePackage.getEString(), "mainClassName", null, 1,
				1, CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCommandMediatorMetaData_MainMethodName(), ecorePackage.getEString(), "mainMethodName", null,
				0, 1, CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCommandMediatorMetaData_EmptyMainMethodName(), ecorePackage.getEString(),
				"emptyMainMethodName", null, 0, 1, CommandMediatorMetaData.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCommandMediatorMetaData_ApplyChangesMethodName(), ecorePackage.getEString(),
				"applyChangesMethodName", null, 0, 1, CommandMediatorMetaData.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getCommandMediatorMetaData_OutputClassName(), ecorePackage.getEString(), "outputClassName", null,
				1, 1, CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCommandMediatorMetaData_FaultClassName(), ecorePackage.getEString(), "faultClassName", null,
				0, 1, CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);
		// This relies on commandMediatorTypeEEnum already existing, which createPackageContents
		// guarantees, and on it being named further down this method.
		initEAttribute(getCommandMediatorMetaData_Type(), this.getCommandMediatorType(), "type", null, 1, 1,
				CommandMediatorMetaData.class, false, false, true, false, false, true, false, true);

		// Declares a boolean operation that takes one string parameter, "version". The metadata
		// records only its signature; the code that carries it out lives outside this method.
		EOperation op = addEOperation(commandMediatorMetaDataEClass, ecorePackage.getEBoolean(), "isDataSourceVersionSupported");
		addEParameter(op, ecorePackage.getEString(), "version");

		// Initialize enums and add enum literals
		initEEnum(commandMediatorTypeEEnum, CommandMediatorType.class, "CommandMediatorType");
		// The literals are added in order: EXECUTE, CREATE, RETRIEVE, UPDATE, DELETE, ALL. Each
		// literal's value comes from its CommandMediatorType object.
		addEEnumLiteral(commandMediatorTypeEEnum, CommandMediatorType.EXECUTE_LITERAL);
		addEEnumLiteral(commandMediatorTypeEEnum, CommandMediatorType.CREATE_LITERAL);
		addEEnumLiteral(commandMediatorTypeEEnum, CommandMediatorType.RETRIEVE_LITERAL);
		addEEnumLiteral(commandMediatorTypeEEnum, CommandMediatorType.UPDATE_LITERAL);
		addEEnumLiteral(commandMediatorTypeEEnum, CommandMediatorType.DELETE_LITERAL);
		addEEnumLiteral(commandMediatorTypeEEnum, CommandMediatorType.ALL_LITERAL);

		// Initialize data types
		initEDataType(eClassEDataType, EClass.class, "EClass", true, false);

		// Create resource
		createResource("http:///com/ibm/wps/wpai/mediator.ecore");
	}

} //MediatorPackageImpl
