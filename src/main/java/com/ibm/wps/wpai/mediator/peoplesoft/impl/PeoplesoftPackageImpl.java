package com.ibm.wps.wpai.mediator.peoplesoft.impl;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.impl.MediatorPackageImpl;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.FieldFormat;
import com.ibm.wps.wpai.mediator.peoplesoft.FieldType;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TranslateTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.impl.FaultPackageImpl;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class PeoplesoftPackageImpl extends EPackageImpl implements PeoplesoftPackage {
    /**
     * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private static final String packageName = "peoplesoft"; //$NON-NLS-1$

    /**
     * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private static final String packageNsURI = "http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore"; //$NON-NLS-1$

    /**
     * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private static final String packageNsPrefix = "com.ibm.wps.wpai.mediator.peoplesoft"; //$NON-NLS-1$

    /**
     * The meta object for the '{@link CollectionMetaData <em>Collection Meta
     * Data</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see CollectionMetaData
     */
    private EClass collectionMetaDataEClass = null;

    /**
     * The meta object for the '{@link ComponentInterfaceMetaData <em>Component
     * Interface Meta Data</em>}' class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see ComponentInterfaceMetaData
     */
    private EClass componentInterfaceMetaDataEClass = null;

    /**
     * The meta object for the '{@link PeoplesoftMediatorMetaData <em>Mediator
     * Meta Data</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see PeoplesoftMediatorMetaData
     */
    private EClass peoplesoftMediatorMetaDataEClass = null;

    /**
     * The meta object for the '{@link PromptTableMetaData <em>Prompt Table Meta
     * Data</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see PromptTableMetaData
     */
    private EClass promptTableMetaDataEClass = null;

    /**
     * The meta object for the '{@link PropertyMetaData <em>Property Meta Data</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see PropertyMetaData
     */
    private EClass propertyMetaDataEClass = null;

    /**
     * The meta object for the '{@link TranslateTableMetaData <em>Translate Table
     * Meta Data</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see TranslateTableMetaData
     */
    private EClass translateTableMetaDataEClass = null;

    /**
     * The meta object for the '{@link TypeMetaData <em>Type Meta Data</em>}' class.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see TypeMetaData
     */
    private EClass typeMetaDataEClass = null;

    /**
     * The meta object for the '{@link CommandMediatorMetaData <em>Command Mediator
     * Meta Data</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see CommandMediatorMetaData
     */
    private EClass commandMediatorMetaDataEClass = null;

    /**
     * The meta object for the '{@link Action <em>Action</em>}' enum. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see Action
     */
    private EEnum actionEEnum = null;

    /**
     * The meta object for the '{@link FieldFormat <em>Field Format</em>}' enum.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see FieldFormat
     */
    private EEnum fieldFormatEEnum = null;

    /**
     * The meta object for the '{@link FieldType <em>Field Type</em>}' enum. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see FieldType
     */
    private EEnum fieldTypeEEnum = null;

    /**
     * The meta object for the '{@link EDataType <em>EData Type</em>}' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see EDataType
     */
    private EDataType eDataTypeEDataType = null;

    /**
     * The meta object for the '{@link BigDecimal <em>Number</em>}' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see BigDecimal
     */
    private EDataType numberEDataType = null;

    /**
     * The meta object for the '{@link BigDecimal <em>Signed Number</em>}' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see BigDecimal
     */
    private EDataType signedNumberEDataType = null;

    /**
     * The meta object for the '{@link Calendar <em>Date</em>}' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see Calendar
     */
    private EDataType dateEDataType = null;

    /**
     * The meta object for the '{@link Calendar <em>Time</em>}' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see Calendar
     */
    private EDataType timeEDataType = null;

    /**
     * The meta object for the '{@link Calendar <em>Date Time</em>}' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see Calendar
     */
    private EDataType dateTimeEDataType = null;

    /**
     * The meta object for the '{@link Date <em>Date Time Seconds</em>}' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see Date
     */
    private EDataType dateTimeSecondsEDataType = null;

    /**
     * The meta object for the '{@link Date <em>Date Time Microseconds</em>}' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see Date
     */
    private EDataType dateTimeMicrosecondsEDataType = null;

    /**
     * The meta object for the '{@link byte[] <em>Image</em>}' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see byte[]
     */
    private EDataType imageEDataType = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
     * package package URI value. <p>Note: the correct way to create the package is via the
     * static factory method {@link #init init()}, which also performs initialization of the
     * package, or returns the registered package, if one already exists. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     * @generated
     */
    private PeoplesoftPackageImpl() {
        super(packageNsURI, PeoplesoftFactory.eINSTANCE);
    }

    /**
     * Set once {@link #init()} has run; later calls return the registered package.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for
     * any others upon which it depends. Simple dependencies are satisfied by calling this
     * method on all dependent packages before doing anything else. This method drives
     * initialization for interdependent packages directly, in parallel with this package,
     * itself. <p>Of this package and its interdependencies, all packages which have not
     * yet been registered by their URI values are first created and registered. The
     * packages are then initialized in two steps: meta-model objects for all of the
     * packages are created before any are initialized, since one package's meta-model
     * objects may refer to those of another. <p>Invocation of this method will not affect
     * any packages that have already been initialized. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the package.
     */
    public static PeoplesoftPackage init() {
        if (isInited)
            return (PeoplesoftPackage)EPackage.Registry.INSTANCE.getEPackage(packageNsURI);

        // Obtain or create and register package
        PeoplesoftPackageImpl thePeoplesoftPackage = (PeoplesoftPackageImpl)(EPackage.Registry.INSTANCE
                .getEPackage(packageNsURI) instanceof PeoplesoftPackageImpl
                ? EPackage.Registry.INSTANCE.getEPackage(packageNsURI)
                : new PeoplesoftPackageImpl());

        isInited = true;

        // Initialize simple dependencies
        MediatorPackageImpl.init();
        FaultPackageImpl theFaultPackage = (FaultPackageImpl)(EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft/fault.ecore") instanceof FaultPackageImpl //$NON-NLS-1$
                ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft/fault.ecore") //$NON-NLS-1$
                : FaultPackageImpl.eINSTANCE);

        // Create package meta-data objects
        thePeoplesoftPackage.createPackageContents();
        theFaultPackage.createPackageContents();

        // Initialize created meta-data
        thePeoplesoftPackage.initializePackageContents();
        theFaultPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        thePeoplesoftPackage.freeze();

        return thePeoplesoftPackage;
    }

    /**
     * Returns the meta object for class '{@link CollectionMetaData <em>Collection
     * Meta Data</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Collection Meta Data</em>'.
     * @see CollectionMetaData
     * @generated
     */
    public EClass getCollectionMetaData() {
        return collectionMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '{@link CollectionMetaData#getName
     * <em>Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see CollectionMetaData#getName()
     * @see #getCollectionMetaData()
     * @generated
     */
    public EAttribute getCollectionMetaData_Name() {
        return (EAttribute)collectionMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link CollectionMetaData#getEmfName <em>Emf Name</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Emf Name</em>'.
     * @see CollectionMetaData#getEmfName()
     * @see #getCollectionMetaData()
     * @generated
     */
    public EAttribute getCollectionMetaData_EmfName() {
        return (EAttribute)collectionMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the containment reference list '
     * {@link CollectionMetaData#getProperties <em>Properties</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference list '<em>Properties</em>'.
     * @see CollectionMetaData#getProperties()
     * @see #getCollectionMetaData()
     * @generated
     */
    public EReference getCollectionMetaData_Properties() {
        return (EReference)collectionMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for class '{@link ComponentInterfaceMetaData <em>Component
     * Interface Meta Data</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Component Interface Meta Data</em>'.
     * @see ComponentInterfaceMetaData
     * @generated
     */
    public EClass getComponentInterfaceMetaData() {
        return componentInterfaceMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '
     * {@link ComponentInterfaceMetaData#getName <em>Name</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see ComponentInterfaceMetaData#getName()
     * @see #getComponentInterfaceMetaData()
     * @generated
     */
    public EAttribute getComponentInterfaceMetaData_Name() {
        return (EAttribute)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link ComponentInterfaceMetaData#getEmfName <em>Emf Name</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Emf Name</em>'.
     * @see ComponentInterfaceMetaData#getEmfName()
     * @see #getComponentInterfaceMetaData()
     * @generated
     */
    public EAttribute getComponentInterfaceMetaData_EmfName() {
        return (EAttribute)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the containment reference list '
     * {@link ComponentInterfaceMetaData#getProperties <em>Properties</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference list '<em>Properties</em>'.
     * @see ComponentInterfaceMetaData#getProperties()
     * @see #getComponentInterfaceMetaData()
     * @generated
     */
    public EReference getComponentInterfaceMetaData_Properties() {
        return (EReference)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the containment reference list '
     * {@link ComponentInterfaceMetaData#getFindKeys <em>Find Keys</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference list '<em>Find Keys</em>'.
     * @see ComponentInterfaceMetaData#getFindKeys()
     * @see #getComponentInterfaceMetaData()
     * @generated
     */
    public EReference getComponentInterfaceMetaData_FindKeys() {
        return (EReference)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the containment reference list '
     * {@link ComponentInterfaceMetaData#getGetKeys <em>Get Keys</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference list '<em>Get Keys</em>'.
     * @see ComponentInterfaceMetaData#getGetKeys()
     * @see #getComponentInterfaceMetaData()
     * @generated
     */
    public EReference getComponentInterfaceMetaData_GetKeys() {
        return (EReference)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the containment reference list '
     * {@link ComponentInterfaceMetaData#getCreateKeys <em>Create Keys</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference list '<em>Create Keys</em>'.
     * @see ComponentInterfaceMetaData#getCreateKeys()
     * @see #getComponentInterfaceMetaData()
     * @generated
     */
    public EReference getComponentInterfaceMetaData_CreateKeys() {
        return (EReference)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link ComponentInterfaceMetaData#getUserDefinedDeleteMethodName <em>User Defined
     * Delete Method Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>User Defined Delete Method Name</em>'.
     * @see ComponentInterfaceMetaData#getUserDefinedDeleteMethodName()
     * @see #getComponentInterfaceMetaData()
     * @generated
     */
    public EAttribute getComponentInterfaceMetaData_UserDefinedDeleteMethodName() {
        return (EAttribute)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link ComponentInterfaceMetaData#isEditHistoryItems <em>Edit History Items</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Edit History Items</em>'.
     * @see ComponentInterfaceMetaData#isEditHistoryItems()
     * @see #getComponentInterfaceMetaData()
     * @generated
     */
    public EAttribute getComponentInterfaceMetaData_EditHistoryItems() {
        return (EAttribute)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link ComponentInterfaceMetaData#isGetHistoryItems <em>Get History Items</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Get History Items</em>'.
     * @see ComponentInterfaceMetaData#isGetHistoryItems()
     * @see #getComponentInterfaceMetaData()
     * @generated
     */
    public EAttribute getComponentInterfaceMetaData_GetHistoryItems() {
        return (EAttribute)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(8);
    }

    /**
     * Returns the meta object for class '{@link PeoplesoftMediatorMetaData <em>Peoplesoft
     * Mediator Meta Data</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Mediator Meta Data</em>'.
     * @see PeoplesoftMediatorMetaData
     * @generated
     */
    public EClass getPeoplesoftMediatorMetaData() {
        return peoplesoftMediatorMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PeoplesoftMediatorMetaData#getAction <em>Action</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Action</em>'.
     * @see PeoplesoftMediatorMetaData#getAction()
     * @see #getPeoplesoftMediatorMetaData()
     * @generated
     */
    public EAttribute getPeoplesoftMediatorMetaData_Action() {
        return (EAttribute)peoplesoftMediatorMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PeoplesoftMediatorMetaData#getComponentInterfaceName <em>Component
     * Interface Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Component Interface Name</em>'.
     * @see PeoplesoftMediatorMetaData#getComponentInterfaceName()
     * @see #getPeoplesoftMediatorMetaData()
     * @generated
     */
    public EAttribute getPeoplesoftMediatorMetaData_ComponentInterfaceName() {
        return (EAttribute)peoplesoftMediatorMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the containment reference '
     * {@link PeoplesoftMediatorMetaData#getComponentInterfaceMetaData <em>Component
     * Interface Meta Data</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference '<em>Component Interface Meta
     *         Data</em>'.
     * @see PeoplesoftMediatorMetaData#getComponentInterfaceMetaData()
     * @see #getPeoplesoftMediatorMetaData()
     * @generated
     */
    public EReference getPeoplesoftMediatorMetaData_ComponentInterfaceMetaData() {
        return (EReference)peoplesoftMediatorMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for class '{@link PromptTableMetaData <em>Prompt Table Meta
     * Data</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Prompt Table Meta Data</em>'.
     * @see PromptTableMetaData
     * @generated
     */
    public EClass getPromptTableMetaData() {
        return promptTableMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PromptTableMetaData#getPromptTableName <em>Prompt Table Name</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Prompt Table Name</em>'.
     * @see PromptTableMetaData#getPromptTableName()
     * @see #getPromptTableMetaData()
     * @generated
     */
    public EAttribute getPromptTableMetaData_PromptTableName() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PromptTableMetaData#getEmfName <em>Emf Name</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Emf Name</em>'.
     * @see PromptTableMetaData#getEmfName()
     * @see #getPromptTableMetaData()
     * @generated
     */
    public EAttribute getPromptTableMetaData_EmfName() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PromptTableMetaData#getPromptTableCommandHint <em>Prompt Table Command
     * Hint</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Prompt Table Command Hint</em>'.
     * @see PromptTableMetaData#getPromptTableCommandHint()
     * @see #getPromptTableMetaData()
     * @generated
     */
    public EAttribute getPromptTableMetaData_PromptTableCommandHint() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PromptTableMetaData#getPromptTableValueField <em>Prompt Table Value Field</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Prompt Table Value Field</em>'.
     * @see PromptTableMetaData#getPromptTableValueField()
     * @see #getPromptTableMetaData()
     * @generated
     */
    public EAttribute getPromptTableMetaData_PromptTableValueField() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PromptTableMetaData#getPromptTableDisplayField <em>Prompt Table Display
     * Field</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Prompt Table Display Field</em>'.
     * @see PromptTableMetaData#getPromptTableDisplayField()
     * @see #getPromptTableMetaData()
     * @generated
     */
    public EAttribute getPromptTableMetaData_PromptTableDisplayField() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PromptTableMetaData#getComponentInterfaceName <em>Component Interface
     * Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Component Interface Name</em>'.
     * @see PromptTableMetaData#getComponentInterfaceName()
     * @see #getPromptTableMetaData()
     * @generated
     */
    public EAttribute getPromptTableMetaData_ComponentInterfaceName() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for class '{@link PropertyMetaData <em>Property Meta
     * Data</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Property Meta Data</em>'.
     * @see PropertyMetaData
     * @generated
     */
    public EClass getPropertyMetaData() {
        return propertyMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#getName <em>Name</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see PropertyMetaData#getName()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_Name() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#getEmfName <em>Emf Name</em>}'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Emf Name</em>'.
     * @see PropertyMetaData#getEmfName()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_EmfName() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the containment reference '
     * {@link PropertyMetaData#getType <em>Type</em>}'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference '<em>Type</em>'.
     * @see PropertyMetaData#getType()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EReference getPropertyMetaData_Type() {
        return (EReference)propertyMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#getDefaultValueLiteral <em>Default Value Literal</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Default Value Literal</em>'.
     * @see PropertyMetaData#getDefaultValueLiteral()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_DefaultValueLiteral() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isReadonly <em>Readonly</em>}'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Readonly</em>'.
     * @see PropertyMetaData#isReadonly()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_Readonly() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isRequired <em>Required</em>}'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Required</em>'.
     * @see PropertyMetaData#isRequired()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_Required() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the attribute '{@link PropertyMetaData#isKey
     * <em>Key</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Key</em>'.
     * @see PropertyMetaData#isKey()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_Key() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isActive <em>Active</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Active</em>'.
     * @see PropertyMetaData#isActive()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_Active() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isCalculated <em>Calculated</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Calculated</em>'.
     * @see PropertyMetaData#isCalculated()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_Calculated() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(8);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isCreateKey <em>Create Key</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Create Key</em>'.
     * @see PropertyMetaData#isCreateKey()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_CreateKey() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(9);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isFindKey <em>Find Key</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Find Key</em>'.
     * @see PropertyMetaData#isFindKey()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_FindKey() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(10);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isGetKey <em>Get Key</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Get Key</em>'.
     * @see PropertyMetaData#isGetKey()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_GetKey() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(11);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isCollection <em>Collection</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Collection</em>'.
     * @see PropertyMetaData#isCollection()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_Collection() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(12);
    }

    /**
     * Returns the meta object for the containment reference '
     * {@link PropertyMetaData#getCollectionMetaData <em>Collection Meta Data</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference '<em>Collection Meta Data</em>'.
     * @see PropertyMetaData#getCollectionMetaData()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EReference getPropertyMetaData_CollectionMetaData() {
        return (EReference)propertyMetaDataEClass.getEStructuralFeatures().get(13);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isYesNo <em>Yes No</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Yes No</em>'.
     * @see PropertyMetaData#isYesNo()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_YesNo() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(14);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isPromptTable <em>Prompt Table</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Prompt Table</em>'.
     * @see PropertyMetaData#isPromptTable()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_PromptTable() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(15);
    }

    /**
     * Returns the meta object for the containment reference '
     * {@link PropertyMetaData#getPromptTableMetaData <em>Prompt Table Meta Data</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference '<em>Prompt Table Meta Data</em>'.
     * @see PropertyMetaData#getPromptTableMetaData()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EReference getPropertyMetaData_PromptTableMetaData() {
        return (EReference)propertyMetaDataEClass.getEStructuralFeatures().get(16);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isTranslateTable <em>Translate Table</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Translate Table</em>'.
     * @see PropertyMetaData#isTranslateTable()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_TranslateTable() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(17);
    }

    /**
     * Returns the meta object for the containment reference '
     * {@link PropertyMetaData#getTranslateTableMetaData <em>Translate Table Meta Data</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the containment reference '<em>Translate Table Meta Data</em>'.
     * @see PropertyMetaData#getTranslateTableMetaData()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EReference getPropertyMetaData_TranslateTableMetaData() {
        return (EReference)propertyMetaDataEClass.getEStructuralFeatures().get(18);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#getLabelLong <em>Label Long</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Label Long</em>'.
     * @see PropertyMetaData#getLabelLong()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_LabelLong() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(19);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#getLabelShort <em>Label Short</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Label Short</em>'.
     * @see PropertyMetaData#getLabelShort()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_LabelShort() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(20);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link PropertyMetaData#isDefaultValueDynamic <em>Default Value Dynamic</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Default Value Dynamic</em>'.
     * @see PropertyMetaData#isDefaultValueDynamic()
     * @see #getPropertyMetaData()
     * @generated
     */
    public EAttribute getPropertyMetaData_DefaultValueDynamic() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(21);
    }

    /**
     * Returns the meta object for class '{@link TranslateTableMetaData <em>Translate
     * Table Meta Data</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Translate Table Meta Data</em>'.
     * @see TranslateTableMetaData
     * @generated
     */
    public EClass getTranslateTableMetaData() {
        return translateTableMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '
     * {@link TranslateTableMetaData#getTranslateTableName <em>Translate Table Name</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Translate Table Name</em>'.
     * @see TranslateTableMetaData#getTranslateTableName()
     * @see #getTranslateTableMetaData()
     * @generated
     */
    public EAttribute getTranslateTableMetaData_TranslateTableName() {
        return (EAttribute)translateTableMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link TranslateTableMetaData#getEmfName <em>Emf Name</em>}'. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Emf Name</em>'.
     * @see TranslateTableMetaData#getEmfName()
     * @see #getTranslateTableMetaData()
     * @generated
     */
    public EAttribute getTranslateTableMetaData_EmfName() {
        return (EAttribute)translateTableMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link TranslateTableMetaData#getComponentName <em>Component Name</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Component Name</em>'.
     * @see TranslateTableMetaData#getComponentName()
     * @see #getTranslateTableMetaData()
     * @generated
     */
    public EAttribute getTranslateTableMetaData_ComponentName() {
        return (EAttribute)translateTableMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the map '
     * {@link TranslateTableMetaData#getTranslateFieldData <em>Translate Field Data</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the map '<em>Translate Field Data</em>'.
     * @see TranslateTableMetaData#getTranslateFieldData()
     * @see #getTranslateTableMetaData()
     * @generated
     */
    public EReference getTranslateTableMetaData_TranslateFieldData() {
        return (EReference)translateTableMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for class '{@link TypeMetaData <em>Type Meta Data</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Type Meta Data</em>'.
     * @see TypeMetaData
     * @generated
     */
    public EClass getTypeMetaData() {
        return typeMetaDataEClass;
    }

    /**
     * Returns the meta object for the attribute '
     * {@link TypeMetaData#getType <em>Type</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Type</em>'.
     * @see TypeMetaData#getType()
     * @see #getTypeMetaData()
     * @generated
     */
    public EAttribute getTypeMetaData_Type() {
        return (EAttribute)typeMetaDataEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link TypeMetaData#getLength <em>Length</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Length</em>'.
     * @see TypeMetaData#getLength()
     * @see #getTypeMetaData()
     * @generated
     */
    public EAttribute getTypeMetaData_Length() {
        return (EAttribute)typeMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link TypeMetaData#getFormat <em>Format</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Format</em>'.
     * @see TypeMetaData#getFormat()
     * @see #getTypeMetaData()
     * @generated
     */
    public EAttribute getTypeMetaData_Format() {
        return (EAttribute)typeMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '
     * {@link TypeMetaData#getEType <em>EType</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>EType</em>'.
     * @see TypeMetaData#getEType()
     * @see #getTypeMetaData()
     * @generated
     */
    public EAttribute getTypeMetaData_EType() {
        return (EAttribute)typeMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for class '{@link CommandMediatorMetaData <em>Command
     * Mediator Meta Data</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>Command Mediator Meta Data</em>'.
     * @see CommandMediatorMetaData
     * @generated
     */
    public EClass getCommandMediatorMetaData() {
        return commandMediatorMetaDataEClass;
    }

    /**
     * Returns the meta object for enum '{@link Action <em>Action</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for enum '<em>Action</em>'.
     * @see Action
     * @generated
     */
    public EEnum getAction() {
        return actionEEnum;
    }

    /**
     * Returns the meta object for enum '{@link FieldFormat <em>Field Format</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for enum '<em>Field Format</em>'.
     * @see FieldFormat
     * @generated
     */
    public EEnum getFieldFormat() {
        return fieldFormatEEnum;
    }

    /**
     * Returns the meta object for enum '{@link FieldType <em>Field Type</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for enum '<em>Field Type</em>'.
     * @see FieldType
     * @generated
     */
    public EEnum getFieldType() {
        return fieldTypeEEnum;
    }

    /**
     * Returns the meta object for data type '{@link EDataType <em>EData Type</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for data type '<em>EData Type</em>'.
     * @see EDataType
     * @model instanceClass="org.eclipse.emf.ecore.EDataType" serializeable="false"
     * @generated
     */
    public EDataType getEDataType() {
        return eDataTypeEDataType;
    }

    /**
     * Returns the meta object for data type '{@link BigDecimal <em>Number</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for data type '<em>Number</em>'.
     * @see BigDecimal
     * @model instanceClass="java.math.BigDecimal" serializeable="false"
     * @generated
     */
    public EDataType getNumber() {
        return numberEDataType;
    }

    /**
     * Returns the meta object for data type '{@link BigDecimal <em>Signed
     * Number</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for data type '<em>Signed Number</em>'.
     * @see BigDecimal
     * @model instanceClass="java.math.BigDecimal" serializeable="false"
     * @generated
     */
    public EDataType getSignedNumber() {
        return signedNumberEDataType;
    }

    /**
     * Returns the meta object for data type '{@link Calendar <em>Date</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for data type '<em>Date</em>'.
     * @see Calendar
     * @model instanceClass="java.util.Calendar" serializeable="false"
     * @generated
     */
    public EDataType getDate() {
        return dateEDataType;
    }

    /**
     * Returns the meta object for data type '{@link Calendar <em>Time</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for data type '<em>Time</em>'.
     * @see Calendar
     * @model instanceClass="java.util.Calendar" serializeable="false"
     * @generated
     */
    public EDataType getTime() {
        return timeEDataType;
    }

    /**
     * Returns the meta object for data type '{@link Calendar <em>Date Time</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for data type '<em>Date Time</em>'.
     * @see Calendar
     * @model instanceClass="java.util.Calendar" serializeable="false"
     * @generated
     */
    public EDataType getDateTime() {
        return dateTimeEDataType;
    }

    /**
     * Returns the meta object for data type '{@link Date <em>Date Time Seconds</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for data type '<em>Date Time Seconds</em>'.
     * @see Date
     * @model instanceClass="java.util.Date" serializeable="false"
     * @generated
     */
    public EDataType getDateTimeSeconds() {
        return dateTimeSecondsEDataType;
    }

    /**
     * Returns the meta object for data type '{@link Date <em>Date Time
     * Microseconds</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for data type '<em>Date Time Microseconds</em>'.
     * @see Date
     * @model instanceClass="java.util.Date" serializeable="false"
     * @generated
     */
    public EDataType getDateTimeMicroseconds() {
        return dateTimeMicrosecondsEDataType;
    }

    /**
     * Returns the meta object for data type '{@link byte[] <em>Image</em>}'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for data type '<em>Image</em>'.
     * @see byte[]
     * @model instanceClass="byte[]" serializeable="false"
     * @generated
     */
    public EDataType getImage() {
        return imageEDataType;
    }

    /**
     * Returns the factory that creates the instances of the model. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @return the factory that creates the instances of the model.
     * @generated
     */
    public PeoplesoftFactory getPeoplesoftFactory() {
        return (PeoplesoftFactory)getEFactoryInstance();
    }

    /**
     * Set once {@link #createPackageContents()} has run.
     */
    private boolean isCreated = false;

    /**
     * Set once {@link #initializePackageContents()} has run.
     */
    private boolean isInitialized = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have
     * no effect on any invocation but its first.
     */
    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;

        // Create classes and their features
        collectionMetaDataEClass = createEClass(0);
        createEAttribute(collectionMetaDataEClass, 0);
        createEAttribute(collectionMetaDataEClass, 1);
        createEReference(collectionMetaDataEClass, 2);

        componentInterfaceMetaDataEClass = createEClass(1);
        createEAttribute(componentInterfaceMetaDataEClass, 0);
        createEAttribute(componentInterfaceMetaDataEClass, 1);
        createEReference(componentInterfaceMetaDataEClass, 2);
        createEReference(componentInterfaceMetaDataEClass, 3);
        createEReference(componentInterfaceMetaDataEClass, 4);
        createEReference(componentInterfaceMetaDataEClass, 5);
        createEAttribute(componentInterfaceMetaDataEClass, 6);
        createEAttribute(componentInterfaceMetaDataEClass, 7);
        createEAttribute(componentInterfaceMetaDataEClass, 8);

        // Feature ids continue after those inherited from the supertype
        peoplesoftMediatorMetaDataEClass = createEClass(2);
        createEAttribute(peoplesoftMediatorMetaDataEClass, 16);
        createEAttribute(peoplesoftMediatorMetaDataEClass, 17);
        createEReference(peoplesoftMediatorMetaDataEClass, 18);

        promptTableMetaDataEClass = createEClass(3);
        createEAttribute(promptTableMetaDataEClass, 0);
        createEAttribute(promptTableMetaDataEClass, 1);
        createEAttribute(promptTableMetaDataEClass, 2);
        createEAttribute(promptTableMetaDataEClass, 3);
        createEAttribute(promptTableMetaDataEClass, 4);
        createEAttribute(promptTableMetaDataEClass, 5);

        propertyMetaDataEClass = createEClass(4);
        createEAttribute(propertyMetaDataEClass, 0);
        createEAttribute(propertyMetaDataEClass, 1);
        createEReference(propertyMetaDataEClass, 2);
        createEAttribute(propertyMetaDataEClass, 3);
        createEAttribute(propertyMetaDataEClass, 4);
        createEAttribute(propertyMetaDataEClass, 5);
        createEAttribute(propertyMetaDataEClass, 6);
        createEAttribute(propertyMetaDataEClass, 7);
        createEAttribute(propertyMetaDataEClass, 8);
        createEAttribute(propertyMetaDataEClass, 9);
        createEAttribute(propertyMetaDataEClass, 10);
        createEAttribute(propertyMetaDataEClass, 11);
        createEAttribute(propertyMetaDataEClass, 12);
        createEReference(propertyMetaDataEClass, 13);
        createEAttribute(propertyMetaDataEClass, 14);
        createEAttribute(propertyMetaDataEClass, 15);
        createEReference(propertyMetaDataEClass, 16);
        createEAttribute(propertyMetaDataEClass, 17);
        createEReference(propertyMetaDataEClass, 18);
        createEAttribute(propertyMetaDataEClass, 19);
        createEAttribute(propertyMetaDataEClass, 20);
        createEAttribute(propertyMetaDataEClass, 21);

        translateTableMetaDataEClass = createEClass(5);
        createEAttribute(translateTableMetaDataEClass, 0);
        createEAttribute(translateTableMetaDataEClass, 1);
        createEAttribute(translateTableMetaDataEClass, 2);
        createEReference(translateTableMetaDataEClass, 3);

        typeMetaDataEClass = createEClass(6);
        createEAttribute(typeMetaDataEClass, 0);
        createEAttribute(typeMetaDataEClass, 1);
        createEAttribute(typeMetaDataEClass, 2);
        createEAttribute(typeMetaDataEClass, 3);

        commandMediatorMetaDataEClass = createEClass(7);

        // Create enums
        actionEEnum = createEEnum(8);
        fieldFormatEEnum = createEEnum(9);
        fieldTypeEEnum = createEEnum(10);

        // Create data types
        eDataTypeEDataType = createEDataType(11);
        numberEDataType = createEDataType(12);
        signedNumberEDataType = createEDataType(13);
        dateEDataType = createEDataType(14);
        timeEDataType = createEDataType(15);
        dateTimeEDataType = createEDataType(16);
        dateTimeSecondsEDataType = createEDataType(17);
        dateTimeMicrosecondsEDataType = createEDataType(18);
        imageEDataType = createEDataType(19);
    }

    /**
     * Complete the initialization of the package and its meta-model.
     * This method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        // Set package name, namespace URI and namespace prefix
        setName(packageName);
        setNsPrefix(packageNsPrefix);
        setNsURI(packageNsURI);

        // Obtain other dependent packages
        MediatorPackageImpl theMediatorPackage = (MediatorPackageImpl)EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/wps/wpai/mediator.ecore"); //$NON-NLS-1$

        // Add supertypes to classes
        peoplesoftMediatorMetaDataEClass.getESuperTypes().add(theMediatorPackage.getCommandMediatorMetaData());

        // Initiate classes and references
        initEClass(collectionMetaDataEClass, CollectionMetaData.class, "CollectionMetaData", false, false, true); //$NON-NLS-1$
        initEAttribute(getCollectionMetaData_Name(), ecorePackage.getEString(), "name", null, 1, 1,
                CollectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getCollectionMetaData_EmfName(), ecorePackage.getEString(), "emfName", null, 0, 1,
                CollectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEReference(getCollectionMetaData_Properties(), this.getPropertyMetaData(), null, "properties", null, 1, -1, //$NON-NLS-1$
                CollectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(componentInterfaceMetaDataEClass, ComponentInterfaceMetaData.class, "ComponentInterfaceMetaData", //$NON-NLS-1$
                false, false, true);
        initEAttribute(getComponentInterfaceMetaData_Name(), ecorePackage.getEString(), "name", null, 1, 1, //$NON-NLS-1$
                ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getComponentInterfaceMetaData_EmfName(), ecorePackage.getEString(), "emfName", null, 0, 1, //$NON-NLS-1$
                ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEReference(getComponentInterfaceMetaData_Properties(), this.getPropertyMetaData(), null, "properties",
                null, 0, -1, //$NON-NLS-1$
                ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getComponentInterfaceMetaData_FindKeys(), this.getPropertyMetaData(), null, "findKeys", null, 0, //$NON-NLS-1$
                -1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getComponentInterfaceMetaData_GetKeys(), this.getPropertyMetaData(), null, "getKeys", null, 0, //$NON-NLS-1$
                -1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getComponentInterfaceMetaData_CreateKeys(), this.getPropertyMetaData(), null, "createKeys", //$NON-NLS-1$
                null, 0, -1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getComponentInterfaceMetaData_UserDefinedDeleteMethodName(), ecorePackage.getEString(),
                "userDefinedDeleteMethodName", null, 0, 1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, //$NON-NLS-1$
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getComponentInterfaceMetaData_EditHistoryItems(), ecorePackage.getEBoolean(),
                "editHistoryItems", null, 1, 1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, //$NON-NLS-1$
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getComponentInterfaceMetaData_GetHistoryItems(), ecorePackage.getEBoolean(),
                "getHistoryItems", null, 1, 1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, //$NON-NLS-1$
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(peoplesoftMediatorMetaDataEClass, PeoplesoftMediatorMetaData.class, "PeoplesoftMediatorMetaData", //$NON-NLS-1$
                false, false, true);
        initEAttribute(getPeoplesoftMediatorMetaData_Action(), this.getAction(), "action", null, 1, 1, //$NON-NLS-1$
                PeoplesoftMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPeoplesoftMediatorMetaData_ComponentInterfaceName(), ecorePackage.getEString(),
                "componentInterfaceName", null, 1, 1, PeoplesoftMediatorMetaData.class, !IS_TRANSIENT, //$NON-NLS-1$
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getPeoplesoftMediatorMetaData_ComponentInterfaceMetaData(),
                this.getComponentInterfaceMetaData(), null, "componentInterfaceMetaData", null, 0, 1, //$NON-NLS-1$
                PeoplesoftMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(promptTableMetaDataEClass, PromptTableMetaData.class, "PromptTableMetaData", false, false, true); //$NON-NLS-1$
        initEAttribute(getPromptTableMetaData_PromptTableName(), ecorePackage.getEString(), "promptTableName", null, //$NON-NLS-1$
                1, 1, PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPromptTableMetaData_EmfName(), ecorePackage.getEString(), "emfName", null, 0, 1, //$NON-NLS-1$
                PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPromptTableMetaData_PromptTableCommandHint(), ecorePackage.getEString(),
                "promptTableCommandHint", null, 0, 1, PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPromptTableMetaData_PromptTableValueField(), ecorePackage.getEString(),
                "promptTableValueField", null, 1, 1, PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPromptTableMetaData_PromptTableDisplayField(), ecorePackage.getEString(),
                "promptTableDisplayField", null, 1, 1, PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPromptTableMetaData_ComponentInterfaceName(), ecorePackage.getEString(),
                "componentInterfaceName", null, 0, 1, PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(propertyMetaDataEClass, PropertyMetaData.class, "PropertyMetaData", false, false, true); //$NON-NLS-1$
        initEAttribute(getPropertyMetaData_Name(), ecorePackage.getEString(), "name", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_EmfName(), ecorePackage.getEString(), "emfName", null, 0, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEReference(getPropertyMetaData_Type(), this.getTypeMetaData(), null, "type", null, 0, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_DefaultValueLiteral(), ecorePackage.getEString(), "defaultValueLiteral", //$NON-NLS-1$
                null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Readonly(), ecorePackage.getEBoolean(), "readonly", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Required(), ecorePackage.getEBoolean(), "required", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Key(), ecorePackage.getEBoolean(), "key", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Active(), ecorePackage.getEBoolean(), "active", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Calculated(), ecorePackage.getEBoolean(), "calculated", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_CreateKey(), ecorePackage.getEBoolean(), "createKey", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_FindKey(), ecorePackage.getEBoolean(), "findKey", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_GetKey(), ecorePackage.getEBoolean(), "getKey", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Collection(), ecorePackage.getEBoolean(), "collection", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEReference(getPropertyMetaData_CollectionMetaData(), this.getCollectionMetaData(), null,
                "collectionMetaData", null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_YesNo(), ecorePackage.getEBoolean(), "yesNo", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_PromptTable(), ecorePackage.getEBoolean(), "promptTable", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEReference(getPropertyMetaData_PromptTableMetaData(), this.getPromptTableMetaData(), null,
                "promptTableMetaData", null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
                IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_TranslateTable(), ecorePackage.getEBoolean(), "translateTable", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEReference(getPropertyMetaData_TranslateTableMetaData(), this.getTranslateTableMetaData(), null,
                "translateTableMetaData", null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_LabelLong(), ecorePackage.getEString(), "labelLong", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_LabelShort(), ecorePackage.getEString(), "labelShort", null, 1, 1, //$NON-NLS-1$
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_DefaultValueDynamic(), ecorePackage.getEBoolean(), "defaultValueDynamic", //$NON-NLS-1$
                null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(translateTableMetaDataEClass, TranslateTableMetaData.class, "TranslateTableMetaData", false, false, //$NON-NLS-1$
                true);
        initEAttribute(getTranslateTableMetaData_TranslateTableName(), ecorePackage.getEString(),
                "translateTableName", null, 1, 1, TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTranslateTableMetaData_EmfName(), ecorePackage.getEString(), "emfName", null, 0, 1, //$NON-NLS-1$
                TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTranslateTableMetaData_ComponentName(), ecorePackage.getEString(), "componentName", null, 0, //$NON-NLS-1$
                1, TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEReference(getTranslateTableMetaData_TranslateFieldData(),
                ecorePackage.getEStringToStringMapEntry(), null, "translateFieldData", null, 0, -1, //$NON-NLS-1$
                TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(typeMetaDataEClass, TypeMetaData.class, "TypeMetaData", false, false, true); //$NON-NLS-1$
        initEAttribute(getTypeMetaData_Type(), this.getFieldType(), "type", null, 1, 1, TypeMetaData.class, //$NON-NLS-1$
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTypeMetaData_Length(), ecorePackage.getEDouble(), "length", null, 0, 1, TypeMetaData.class, //$NON-NLS-1$
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTypeMetaData_Format(), this.getFieldFormat(), "format", null, 0, 1, TypeMetaData.class, //$NON-NLS-1$
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTypeMetaData_EType(), this.getEDataType(), "eType", null, 1, 1, TypeMetaData.class, //$NON-NLS-1$
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(commandMediatorMetaDataEClass, CommandMediatorMetaData.class, "CommandMediatorMetaData", IS_ABSTRACT, //$NON-NLS-1$
                IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        // Initialize enums and add enum literals
        initEEnum(actionEEnum, Action.class, "Action"); //$NON-NLS-1$
        addEEnumLiteral(actionEEnum, Action.CREATE_LITERAL);
        addEEnumLiteral(actionEEnum, Action.RETRIEVE_BY_GET_KEYS_LITERAL);
        addEEnumLiteral(actionEEnum, Action.RETRIEVE_BY_FIND_KEYS_LITERAL);
        addEEnumLiteral(actionEEnum, Action.UPDATE_LITERAL);
        addEEnumLiteral(actionEEnum, Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL);
        initEEnum(fieldFormatEEnum, FieldFormat.class, "FieldFormat"); //$NON-NLS-1$
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.NO_FORMAT_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.NAME_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.PHONE_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.ZIP_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.SSN_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.ROUTINE_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.MIXED_CASE_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.RAW_BINARY_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.NUMBER_ONLY_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.SIN_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.PHONE_INTERNATIONAL_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.ZIP_INTERNATIONAL_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.SECONDS_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.MICROSECONDS_LITERAL);
        addEEnumLiteral(fieldFormatEEnum, FieldFormat.CUSTOM_LITERAL);
        initEEnum(fieldTypeEEnum, FieldType.class, "FieldType"); //$NON-NLS-1$
        addEEnumLiteral(fieldTypeEEnum, FieldType.CHARACTER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.LONG_CHARACTER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.NUMBER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.SIGNED_NUMBER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.DATE_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.TIME_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.DATE_TIME_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.IMAGE_LITERAL);

        // Initialize data types
        initEDataType(eDataTypeEDataType, EDataType.class, "EDataType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(numberEDataType, BigDecimal.class, "Number", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(signedNumberEDataType, BigDecimal.class, "SignedNumber", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(dateEDataType, Calendar.class, "Date", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(timeEDataType, Calendar.class, "Time", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(dateTimeEDataType, Calendar.class, "DateTime", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(dateTimeSecondsEDataType, Date.class, "DateTimeSeconds", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(dateTimeMicrosecondsEDataType, Date.class, "DateTimeMicroseconds", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(imageEDataType, byte[].class, "Image", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // Create resource
        createResource(packageNsURI);
    }

} // PeoplesoftPackageImpl
