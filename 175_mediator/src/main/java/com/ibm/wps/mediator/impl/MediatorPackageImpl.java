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

/** The Class MediatorPackageImpl.*/
public class MediatorPackageImpl extends EPackageImpl implements
        MediatorPackage {

    /** The command mediator meta data eclass. */
    private EClass commandMediatorMetaDataEClass = null;

    /** The command mediator type e enum. */
    private EEnum commandMediatorTypeEEnum = null;

    /** The e class e data type. */
    private EDataType eClassEDataType = null;

    /** Instantiates a new mediator package impl.*/
    private MediatorPackageImpl() {
        // The namespace URI passed here must match the one used in init, setNsURI and
        // createResource, because init looks this package up in the registry by that string.
        super("http:///com/ibm/wps/wpai/mediator.ecore", MediatorFactory.eINSTANCE);
    }

    /** Whether the package has already been initialized. */
    private static boolean isInited = false;

    /**
     * Called when our package is accessed for the first time. This method sets
     * up the Ecore model for this Java package.
     * 
     * The method {@link #createPackageContents} will be called to create the
     * classes and packages that are represented by this Java package. The
     * method {@link #initializePackageContents} will be called to indicate that
     * all such classes and packages have been created and (visible) EStructures
     * and EOperations can be populated according to the properties specified in
     * the model. The method {@link #createResource(String)} will also be called
     * to create an Ecore resource for the .ecore model. This method can be
     * called multiple times; only the first call has an effect.
     * 
     * @return the mediator package
     */
    public static MediatorPackage init() {
        // Every call after the first skips building and returns whatever the registry holds under
        // the namespace URI. That may differ from the instance built by the first call.
        if (isInited)
            return (MediatorPackage) EPackage.Registry.INSTANCE
                    .getEPackage("http:///com/ibm/wps/wpai/mediator.ecore");

        // Create package meta model objects
        MediatorPackageImpl theMediatorPackage = (MediatorPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/wps/wpai/mediator.ecore") instanceof MediatorPackageImpl ? EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/wps/wpai/mediator.ecore")
                : new MediatorPackageImpl());

        // This flag is set before the contents are built, so a nested call to init during creation
        // returns early instead of building the package a second time.
        isInited = true;

        // Create package contents
        theMediatorPackage.createPackageContents();

        // Initialize created meta-data
        theMediatorPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theMediatorPackage.freeze();

        // The returned package is frozen, so its meta-model is not meant to change after this
        // point.
        return theMediatorPackage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData()
     */
    public EClass getCommandMediatorMetaData() {
        // This field is null until createPackageContents has run.
        return commandMediatorMetaDataEClass;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_Name()
     */
    public EAttribute getCommandMediatorMetaData_Name() {
        // Features are looked up by position, so index n is the n-th attribute created in
        // createPackageContents. Reordering those calls changes what every attribute getter
        // returns. If called before creation, the class is null and this throws
        // NullPointerException.
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_Namespace()
     */
    public EAttribute getCommandMediatorMetaData_Namespace() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_MajorVersion()
     */
    public EAttribute getCommandMediatorMetaData_MajorVersion() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(2);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_MinorVersion()
     */
    public EAttribute getCommandMediatorMetaData_MinorVersion() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(3);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_Description()
     */
    public EAttribute getCommandMediatorMetaData_Description() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(4);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_DataSourceType()
     */
    public EAttribute getCommandMediatorMetaData_DataSourceType() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(5);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_SupportedDataSourceVersions()
     */
    public EAttribute getCommandMediatorMetaData_SupportedDataSourceVersions() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(6);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_ParamClassName()
     */
    public EAttribute getCommandMediatorMetaData_ParamClassName() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(7);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_ParamMethodName()
     */
    public EAttribute getCommandMediatorMetaData_ParamMethodName() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(8);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_MainClassName()
     */
    public EAttribute getCommandMediatorMetaData_MainClassName() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(9);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_MainMethodName()
     */
    public EAttribute getCommandMediatorMetaData_MainMethodName() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(10);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_EmptyMainMethodName()
     */
    public EAttribute getCommandMediatorMetaData_EmptyMainMethodName() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(11);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_ApplyChangesMethodName()
     */
    public EAttribute getCommandMediatorMetaData_ApplyChangesMethodName() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(12);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_OutputClassName()
     */
    public EAttribute getCommandMediatorMetaData_OutputClassName() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(13);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_FaultClassName()
     */
    public EAttribute getCommandMediatorMetaData_FaultClassName() {
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(14);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorMetaData_Type()
     */
    public EAttribute getCommandMediatorMetaData_Type() {
        // Index 15 is the last attribute created. Its type is the CommandMediatorType enum, not a
        // string.
        return (EAttribute) commandMediatorMetaDataEClass
                .getEStructuralFeatures().get(15);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getCommandMediatorType()
     */
    public EEnum getCommandMediatorType() {
        return commandMediatorTypeEEnum;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getEClass()
     */
    public EDataType getEClass() {
        return eClassEDataType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.mediator.MediatorPackage#getMediatorFactory()
     */
    public MediatorFactory getMediatorFactory() {
        // The cast holds for the factory given to the constructor, MediatorFactory.eINSTANCE.
        return (MediatorFactory) getEFactoryInstance();
    }

    /* Whether the package contents have already been created. */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to
     * have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // This guard uses a per-instance flag, separate from init's static flag, so a package
        // reused from the registry is not populated twice.
        if (isCreated)
            return;
        isCreated = true;

        // Create classes and their features
        commandMediatorMetaDataEClass = createEClass(0);
        // The second argument is the feature ID. IDs 0 to 15 must stay in this order to match the
        // get(n) indices in the attribute getters.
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
        createEAttribute(commandMediatorMetaDataEClass, 15);

        // Create enums
        commandMediatorTypeEEnum = createEEnum(1);

        // Create data types
        eClassEDataType = createEDataType(2);
    }

    /* Whether the package contents have already been initialized. */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // This must run after createPackageContents. It fills in the class, enum and data type
        // objects created there, and the getters it calls read features by position.
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName("mediator");
        setNsPrefix("com.ibm.wps.wpai.mediator");
        setNsURI("http:///com/ibm/wps/wpai/mediator.ecore");

        // Initialize classes and features; add operations and parameters
        initEClass(
                commandMediatorMetaDataEClass,
                CommandMediatorMetaData.class,
                "CommandMediatorMetaData", true, false, true); //$NON-NLS-1$ 
        // The trailing flags follow EMF's order: transient, volatile, changeable, unsettable, ID,
        // unique, derived, ordered. Bounds 1 and 1 make name required and single-valued.
        initEAttribute(getCommandMediatorMetaData_Name(), ecorePackage
                .getEString(), "name", null, 1, 1, //$NON-NLS-1$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        initEAttribute(getCommandMediatorMetaData_Namespace(), ecorePackage
                .getEString(), "namespace", null, 1, 1, //$NON-NLS-1$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        // The default literal "1" is parsed as an EInt, and the lower bound 0 makes the attribute
        // optional.
        initEAttribute(getCommandMediatorMetaData_MajorVersion(), ecorePackage
                .getEInt(), "majorVersion", "1", 0, 1, //$NON-NLS-1$ //$NON-NLS-2$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        // This attribute is optional, with the default literal "0".
        initEAttribute(getCommandMediatorMetaData_MinorVersion(), ecorePackage
                .getEInt(), "minorVersion", "0", 0, 1, //$NON-NLS-1$ //$NON-NLS-2$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        initEAttribute(getCommandMediatorMetaData_Description(), ecorePackage
                .getEString(), "description", null, 0, 1, //$NON-NLS-1$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        // The attribute is transient and not changeable, so it is left out of serialization and
        // cannot be set through the model.
        initEAttribute(getCommandMediatorMetaData_DataSourceType(),
                ecorePackage.getEString(), "dataSourceType", null, //$NON-NLS-1$
                0, 1, CommandMediatorMetaData.class, true,
                false, false,
                false, false, true,
                false, true);
        // An upper bound of -1 means unbounded, so this is a many-valued list of strings. It is
        // also not changeable.
        initEAttribute(getCommandMediatorMetaData_SupportedDataSourceVersions(),
                ecorePackage.getEString(), "supportedDataSourceVersions", null, //$NON-NLS-1$
                0, -1, CommandMediatorMetaData.class, false,
                false, false,
                false, false, true,
                false, true);
        initEAttribute(getCommandMediatorMetaData_ParamClassName(), ecorePackage
                .getEString(), "paramClassName", null, 1, 1, //$NON-NLS-1$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        initEAttribute(getCommandMediatorMetaData_ParamMethodName(),
                ecorePackage.getEString(), "paramMethodName", null, 0, 1, //$NON-NLS-1$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        initEAttribute(getCommandMediatorMetaData_MainClassName(), ecorePackage
                .getEString(), "mainClassName", null, 1, 1, //$NON-NLS-1$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        initEAttribute(getCommandMediatorMetaData_MainMethodName(),
                ecorePackage.getEString(), "mainMethodName", null, 0, 1, //$NON-NLS-1$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        initEAttribute(getCommandMediatorMetaData_EmptyMainMethodName(),
                ecorePackage.getEString(), "emptyMainMethodName", null, //$NON-NLS-1$
                0, 1, CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        initEAttribute(getCommandMediatorMetaData_ApplyChangesMethodName(),
                ecorePackage.getEString(), "applyChangesMethodName", null, //$NON-NLS-1$
                0, 1, CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        initEAttribute(getCommandMediatorMetaData_OutputClassName(),
                ecorePackage.getEString(), "outputClassName", null, 1, 1, //$NON-NLS-1$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        initEAttribute(getCommandMediatorMetaData_FaultClassName(), ecorePackage
                .getEString(), "faultClassName", null, 0, 1, //$NON-NLS-1$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);
        // The attribute is typed by the enum created in createPackageContents. Its literals are
        // added further down, which works because only the reference is needed here.
        initEAttribute(getCommandMediatorMetaData_Type(),
                this.getCommandMediatorType(), "type", null, 1, 1, //$NON-NLS-1$ 
                CommandMediatorMetaData.class, false,
                false, true,
                false, false, true,
                false, true);

        // This declares a boolean operation with one string parameter named version. The model
        // records only the signature.
        EOperation op = addEOperation(commandMediatorMetaDataEClass,
                ecorePackage.getEBoolean(), "isDataSourceVersionSupported"); //$NON-NLS-1$
        addEParameter(op, ecorePackage.getEString(), "version"); //$NON-NLS-1$

        // Initialize enums and add enum literals
        initEEnum(commandMediatorTypeEEnum, CommandMediatorType.class,
                "CommandMediatorType"); //$NON-NLS-1$ 
        // The order of these calls sets each literal's position in the enum's literal list.
        addEEnumLiteral(commandMediatorTypeEEnum,
                CommandMediatorType.EXECUTE_LITERAL);
        addEEnumLiteral(commandMediatorTypeEEnum,
                CommandMediatorType.CREATE_LITERAL);
        addEEnumLiteral(commandMediatorTypeEEnum,
                CommandMediatorType.RETRIEVE_LITERAL);
        addEEnumLiteral(commandMediatorTypeEEnum,
                CommandMediatorType.UPDATE_LITERAL);
        addEEnumLiteral(commandMediatorTypeEEnum,
                CommandMediatorType.DELETE_LITERAL);
        addEEnumLiteral(commandMediatorTypeEEnum,
                CommandMediatorType.ALL_LITERAL);

        // Initialize data types
        initEDataType(eClassEDataType, EClass.class, "EClass", //$NON-NLS-1$
                true, false);

        // Create resource
        createResource("http:///com/ibm/wps/wpai/mediator.ecore");
    }

}
