/*
 * Builds and publishes the EMF metamodel for the mediator's metadata objects: seven concrete
 * metadata classes, one abstract interface classifier, three enums and nine data types, all held
 * in one package singleton. The static init() is the entry point. It obtains or creates the
 * instance, starts the mediator and fault packages it depends on, and runs the two-phase setup:
 * createPackageContents() makes empty classifiers and features, then initializePackageContents()
 * gives them names, types, multiplicities and supertypes. The typed getters read the classifier
 * fields, or index into each class's local feature list. They only give sensible results once the
 * create phase has run, and fully described objects once both phases have run.
 */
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class PeoplesoftPackageImpl extends EPackageImpl implements PeoplesoftPackage {
    /**
     * Classifier handles for the concrete metadata classes. Each is null until
     * createPackageContents() assigns it, and it gets its name, instance class and features only
     * later, in initializePackageContents().
     */
    private EClass collectionMetaDataEClass = null;

    private EClass componentInterfaceMetaDataEClass = null;

    private EClass peoplesoftMediatorMetaDataEClass = null;

    private EClass promptTableMetaDataEClass = null;

    private EClass propertyMetaDataEClass = null;

    private EClass translateTableMetaDataEClass = null;

    private EClass typeMetaDataEClass = null;

    /**
     * Local classifier whose instance class is CommandMediatorMetaData. It is set up with no
     * features. The supertype that PeoplesoftMediatorMetaData actually gets is taken from the
     * mediator package, not from this field.
     */
    private EClass commandMediatorMetaDataEClass = null;

    /**
     * Enum handles. Their literals are added only in initializePackageContents(), so until then
     * the enums exist but are empty.
     */
    private EEnum actionEEnum = null;

    private EEnum fieldFormatEEnum = null;

    private EEnum fieldTypeEEnum = null;

    /**
     * Data-type handles that map model types onto plain Java classes such as BigDecimal, Calendar,
     * Date and byte[]. The first one wraps the EDataType metaclass itself, so an attribute can
     * hold a metamodel type as its value.
     */
    private EDataType eDataTypeEDataType = null;

    private EDataType numberEDataType = null;

    private EDataType signedNumberEDataType = null;

    private EDataType dateEDataType = null;

    private EDataType timeEDataType = null;

    private EDataType dateTimeEDataType = null;

    private EDataType dateTimeSecondsEDataType = null;

    private EDataType dateTimeMicrosecondsEDataType = null;

    private EDataType imageEDataType = null;

    /**
     * Class-wide flag, so it covers every caller in the JVM, unlike the per-instance guards below.
     * It is set before dependent packages are started, so that a re-entrant call during that work
     * returns the registered package instead of starting a second setup.
     */
    private static boolean isInited = false;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage#eNS_URI
     * @see #init()
     */
    private PeoplesoftPackageImpl() {
        // The EMF base constructor records the namespace URI and factory and registers this new
        // instance in the global package registry under that URI. That registration is what init()
        // and its early-return path later look up.
        super("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore", PeoplesoftFactory.eINSTANCE);
    }

    /**
     * Per-instance guard that makes createPackageContents() run its body at most once. A repeated
     * call would otherwise replace every classifier field with a new, unrelated object.
     */
    private boolean isCreated = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this
     * model, and for any others upon which it depends.  Simple
     * dependencies are satisfied by calling this method on all
     * dependent packages before doing anything else.  This method drives
     * initialization for interdependent packages directly, in parallel
     * with this package, itself.
     * <p>Of this package and its interdependencies, all packages which
     * have not yet been registered by their URI values are first created
     * and registered.  The packages are then initialized in two steps:
     * meta-model objects for all of the packages are created before any
     * are initialized, since one package's meta-model objects may refer
     * to those of another.
     * <p>Invocation of this method will not affect any packages that
     * have already been initialized.
     * @see #eNS_URI
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static PeoplesoftPackage init() {
        // Once initialization has begun, every later call, including one made re-entrantly by a
        // dependent package's init(), returns whatever the registry holds for the URI, and runs no
        // setup steps again.
        if (isInited) return (PeoplesoftPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore");

        // Obtain or create and register package
        PeoplesoftPackageImpl thePeoplesoftPackage = (PeoplesoftPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore") instanceof PeoplesoftPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore") : new PeoplesoftPackageImpl());

        // Set before the dependency calls below: if one of them calls back into this init(), the
        // early return above stops the recursion.
        isInited = true;

        // Obtain or create and register interdependencies
        MediatorPackageImpl.init();
        // Uses the registered fault package if it is already the concrete type. Otherwise it takes
        // the fault package's own singleton. Either way this method drives that package's two
        // setup phases itself, in step with its own.
        FaultPackageImpl theFaultPackage = (FaultPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft/fault.ecore") instanceof FaultPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft/fault.ecore") : FaultPackageImpl.eINSTANCE);

        // Create package meta-data objects
        thePeoplesoftPackage.createPackageContents();
        // Both packages finish the create phase before either starts the initialize phase. That
        // way any cross-package reference made during initialization points at classifiers that
        // already exist.
        theFaultPackage.createPackageContents();

        // Initialize created meta-data
        thePeoplesoftPackage.initializePackageContents();
        // The initialize phase runs in the same order for both packages. Afterwards this package's
        // metadata is frozen, so callers get a metamodel that is not meant to be changed further.
        theFaultPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        thePeoplesoftPackage.freeze();

        // Returns the same instance that is registered under the namespace URI, so direct callers
        // and registry lookups see one shared metamodel.
        return thePeoplesoftPackage;
    }


    /**
     * Returns the stored handle, which is null until createPackageContents() has run. Callers
     * should go through init() rather than reach this instance any other way.
     */
    public EClass getCollectionMetaData() {
        return collectionMetaDataEClass;
    }

    /**
     * Feature getters index into the class's own (non-inherited) feature list. Index 0 is the
     * first feature created for that class in createPackageContents(), so reordering those create
     * calls changes what every getter returns. Called before the create phase, the class field is
     * null and the lookup throws.
     */
    public EAttribute getCollectionMetaData_Name() {
        return (EAttribute)collectionMetaDataEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getCollectionMetaData_EmfName() {
        return (EAttribute)collectionMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Third local feature of CollectionMetaData. The cast to EReference holds only because the
     * create phase makes slot 2 a reference, not an attribute.
     */
    public EReference getCollectionMetaData_Properties() {
        return (EReference)collectionMetaDataEClass.getEStructuralFeatures().get(2);
    }

    public EClass getComponentInterfaceMetaData() {
        return componentInterfaceMetaDataEClass;
    }

    public EAttribute getComponentInterfaceMetaData_Name() {
        return (EAttribute)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getComponentInterfaceMetaData_EmfName() {
        return (EAttribute)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(1);
    }

    public EReference getComponentInterfaceMetaData_Properties() {
        return (EReference)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Slots 3 to 5 are the find, get and create key references. Each is a containment list of
     * PropertyMetaData, as set in initializePackageContents().
     */
    public EReference getComponentInterfaceMetaData_FindKeys() {
        return (EReference)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(3);
    }

    public EReference getComponentInterfaceMetaData_GetKeys() {
        return (EReference)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(4);
    }

    public EReference getComponentInterfaceMetaData_CreateKeys() {
        return (EReference)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Slots 6 to 8 switch back to attributes, mirroring the attribute/reference pattern of the
     * create calls for this class.
     */
    public EAttribute getComponentInterfaceMetaData_UserDefinedDeleteMethodName() {
        return (EAttribute)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getComponentInterfaceMetaData_EditHistoryItems() {
        return (EAttribute)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getComponentInterfaceMetaData_GetHistoryItems() {
        return (EAttribute)componentInterfaceMetaDataEClass.getEStructuralFeatures().get(8);
    }

    public EClass getPeoplesoftMediatorMetaData() {
        return peoplesoftMediatorMetaDataEClass;
    }

    /**
     * Index 0 here is the first feature declared on PeoplesoftMediatorMetaData itself. Its feature
     * id is 16, because ids 0 to 15 go to inherited features, but getEStructuralFeatures() lists
     * only local features, so the getter still uses 0.
     */
    public EAttribute getPeoplesoftMediatorMetaData_Action() {
        return (EAttribute)peoplesoftMediatorMetaDataEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getPeoplesoftMediatorMetaData_ComponentInterfaceName() {
        return (EAttribute)peoplesoftMediatorMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Slot 2 of the local list, created with feature id 18. This is the containment link from the
     * mediator metadata to its component-interface description.
     */
    public EReference getPeoplesoftMediatorMetaData_ComponentInterfaceMetaData() {
        return (EReference)peoplesoftMediatorMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * PromptTableMetaData has six attributes and no references, so every getter for it casts to
     * EAttribute.
     */
    public EClass getPromptTableMetaData() {
        return promptTableMetaDataEClass;
    }

    public EAttribute getPromptTableMetaData_PromptTableName() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getPromptTableMetaData_EmfName() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getPromptTableMetaData_PromptTableCommandHint() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getPromptTableMetaData_PromptTableValueField() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getPromptTableMetaData_PromptTableDisplayField() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getPromptTableMetaData_ComponentInterfaceName() {
        return (EAttribute)promptTableMetaDataEClass.getEStructuralFeatures().get(5);
    }

    /**
     * PropertyMetaData is the largest class, with 22 local features. Slots 2, 13, 16 and 18 are
     * references and the rest are attributes, matching the create calls one for one.
     */
    public EClass getPropertyMetaData() {
        return propertyMetaDataEClass;
    }

    public EAttribute getPropertyMetaData_Name() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getPropertyMetaData_EmfName() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Containment reference to a single TypeMetaData that describes the property's field type,
     * format and length.
     */
    public EReference getPropertyMetaData_Type() {
        return (EReference)propertyMetaDataEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getPropertyMetaData_DefaultValueLiteral() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getPropertyMetaData_Readonly() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getPropertyMetaData_Required() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getPropertyMetaData_Key() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getPropertyMetaData_Active() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getPropertyMetaData_Calculated() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getPropertyMetaData_CreateKey() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(9);
    }

    public EAttribute getPropertyMetaData_FindKey() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getPropertyMetaData_GetKey() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getPropertyMetaData_Collection() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(12);
    }

    /**
     * Pairs with the boolean "collection" attribute in slot 12. The nested description lives in
     * this reference in slot 13.
     */
    public EReference getPropertyMetaData_CollectionMetaData() {
        return (EReference)propertyMetaDataEClass.getEStructuralFeatures().get(13);
    }

    public EAttribute getPropertyMetaData_YesNo() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(14);
    }

    public EAttribute getPropertyMetaData_PromptTable() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(15);
    }

    /**
     * As with collections, each flag is followed by its reference: slot 15 is the promptTable
     * flag, slot 16 its metadata.
     */
    public EReference getPropertyMetaData_PromptTableMetaData() {
        return (EReference)propertyMetaDataEClass.getEStructuralFeatures().get(16);
    }

    public EAttribute getPropertyMetaData_TranslateTable() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(17);
    }

    /**
     * Slot 17 is the translateTable flag, slot 18 the contained translate-table metadata.
     */
    public EReference getPropertyMetaData_TranslateTableMetaData() {
        return (EReference)propertyMetaDataEClass.getEStructuralFeatures().get(18);
    }

    public EAttribute getPropertyMetaData_LabelLong() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(19);
    }

    public EAttribute getPropertyMetaData_LabelShort() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(20);
    }

    public EAttribute getPropertyMetaData_DefaultValueDynamic() {
        return (EAttribute)propertyMetaDataEClass.getEStructuralFeatures().get(21);
    }

    public EClass getTranslateTableMetaData() {
        return translateTableMetaDataEClass;
    }

    public EAttribute getTranslateTableMetaData_TranslateTableName() {
        return (EAttribute)translateTableMetaDataEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getTranslateTableMetaData_EmfName() {
        return (EAttribute)translateTableMetaDataEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getTranslateTableMetaData_ComponentName() {
        return (EAttribute)translateTableMetaDataEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the reference that holds a list of string-to-string map entries. EMF exposes such a
     * list as a map from string keys to string values.
     */
    public EReference getTranslateTableMetaData_TranslateFieldData() {
        return (EReference)translateTableMetaDataEClass.getEStructuralFeatures().get(3);
    }

    public EClass getTypeMetaData() {
        return typeMetaDataEClass;
    }

    /**
     * TypeMetaData features, in order: field type enum, length, format enum and the EMF data type
     * used for the value.
     */
    public EAttribute getTypeMetaData_Type() {
        return (EAttribute)typeMetaDataEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getTypeMetaData_Length() {
        return (EAttribute)typeMetaDataEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getTypeMetaData_Format() {
        return (EAttribute)typeMetaDataEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getTypeMetaData_EType() {
        return (EAttribute)typeMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the local abstract interface classifier, not the mediator package's classifier of
     * the same name.
     */
    public EClass getCommandMediatorMetaData() {
        return commandMediatorMetaDataEClass;
    }

    /**
     * Enum and data-type getters return handles directly. Those handles carry no literals or
     * instance classes until the initialize phase has run.
     */
    public EEnum getAction() {
        return actionEEnum;
    }

    public EEnum getFieldFormat() {
        return fieldFormatEEnum;
    }

    public EEnum getFieldType() {
        return fieldTypeEEnum;
    }

    /**
     * Returns the data type whose values are themselves EDataType objects. TypeMetaData's eType
     * attribute uses it.
     */
    public EDataType getEDataType() {
        return eDataTypeEDataType;
    }

    /**
     * Number and SignedNumber are separate classifiers that share the same Java instance class,
     * BigDecimal. They differ by name only.
     */
    public EDataType getNumber() {
        return numberEDataType;
    }

    public EDataType getSignedNumber() {
        return signedNumberEDataType;
    }

    public EDataType getDate() {
        return dateEDataType;
    }

    public EDataType getTime() {
        return timeEDataType;
    }

    public EDataType getDateTime() {
        return dateTimeEDataType;
    }

    public EDataType getDateTimeSeconds() {
        return dateTimeSecondsEDataType;
    }

    public EDataType getDateTimeMicroseconds() {
        return dateTimeMicrosecondsEDataType;
    }

    public EDataType getImage() {
        return imageEDataType;
    }

    /**
     * The cast holds because the constructor handed PeoplesoftFactory.eINSTANCE to the base class
     * as this package's factory.
     */
    public PeoplesoftFactory getPeoplesoftFactory() {
        return (PeoplesoftFactory)getEFactoryInstance();
    }

    /**
     * Per-instance guard for initializePackageContents(). Running that body twice would add
     * duplicate enum literals and reset features.
     */
    private boolean isInitialized = false;

    /**
     * Creates the meta-model objects for the package.  This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // The guard is set before any work starts, so a re-entrant or repeated call returns at
        // once, even if a previous run threw partway through.
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        collectionMetaDataEClass = createEClass(0);
        // The order of these calls fixes each feature's position in the class's local list. The
        // typed getters above depend on that order: here, name at 0, emfName at 1 and properties
        // at 2.
        createEAttribute(collectionMetaDataEClass, 0);
        createEAttribute(collectionMetaDataEClass, 1);
        createEReference(collectionMetaDataEClass, 2);

        // Classifier ids are given in creation order, starting at 0, and the following features
        // number from 0 within each class that has no supertype.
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

        // Feature ids continue after the features inherited from CommandMediatorMetaData
        peoplesoftMediatorMetaDataEClass = createEClass(2);
        // Ids start at 16 rather than 0, which assumes the supertype added in the initialize phase
        // brings exactly 16 features. The getters still use local indexes 0 to 2.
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

        // Twenty-two features, numbered 0 to 21. References at 2, 13, 16 and 18 are interleaved
        // with attributes, and the getter casts for PropertyMetaData depend on that.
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

        // TypeMetaData gets four attributes and no references. Two of them are typed by this
        // package's own enums, which are created later in this method but set up only in the next
        // phase.
        typeMetaDataEClass = createEClass(6);
        createEAttribute(typeMetaDataEClass, 0);
        createEAttribute(typeMetaDataEClass, 1);
        createEAttribute(typeMetaDataEClass, 2);
        createEAttribute(typeMetaDataEClass, 3);

        // Created with no features, as classifier 7. Its abstract and interface flags are set in
        // the initialize phase.
        commandMediatorMetaDataEClass = createEClass(7);

        // Create enums
        actionEEnum = createEEnum(8);
        // Enum ids continue the classifier numbering after the eight classes (8 to 10), and data
        // types follow from 11 to 19, so the ids form one run from 0 to 19.
        fieldFormatEEnum = createEEnum(9);
        fieldTypeEEnum = createEEnum(10);

        // Create data types
        eDataTypeEDataType = createEDataType(11);
        // Each data type is created with only its id here. The Java class it maps to is bound in
        // initializePackageContents().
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
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // Guard against running the body a second time; see the field comment above.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("peoplesoft");
        // Name, prefix and namespace URI are set here. The prefix is used when instances are
        // serialized, and the URI matches the one passed to the constructor and used by init().
        setNsPrefix("com.ibm.wps.wpai.mediator.peoplesoft");
        setNsURI("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore");

        // Obtain other dependent packages
        MediatorPackageImpl theMediatorPackage = (MediatorPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/wps/wpai/mediator.ecore");

        // Add supertypes to classes
        peoplesoftMediatorMetaDataEClass.getESuperTypes().add(theMediatorPackage.getCommandMediatorMetaData());

        // Initialize classes and features
        initEClass(collectionMetaDataEClass, CollectionMetaData.class, "CollectionMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Arguments after the type are: feature name, default value (none), lower and upper bound,
        // owning Java class, then flags. Bounds 1,1 make "name" a required single value.
        initEAttribute(getCollectionMetaData_Name(), ecorePackage.getEString(), "name", null, 1, 1, CollectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Bounds 0,1 make emfName optional. The emfName attribute on the other classes follows
        // this same pattern.
        initEAttribute(getCollectionMetaData_EmfName(), ecorePackage.getEString(), "emfName", null, 0, 1, CollectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Upper bound -1 means unbounded, and the lower bound of 1 requires at least one property.
        // Containment (composite) means each PropertyMetaData here is owned by this collection.
        // The null opposite means the link is one-way.
        initEReference(getCollectionMetaData_Properties(), this.getPropertyMetaData(), null, "properties", null, 1, -1, CollectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(componentInterfaceMetaDataEClass, ComponentInterfaceMetaData.class, "ComponentInterfaceMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getComponentInterfaceMetaData_Name(), ecorePackage.getEString(), "name", null, 1, 1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getComponentInterfaceMetaData_EmfName(), ecorePackage.getEString(), "emfName", null, 0, 1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Unlike CollectionMetaData, a component interface may have zero properties (lower bound
        // 0).
        initEReference(getComponentInterfaceMetaData_Properties(), this.getPropertyMetaData(), null, "properties", null, 0, -1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The properties, find-key, get-key and create-key lists are all containments of
        // PropertyMetaData. In EMF an object has only one container, so adding a property instance
        // to one of these lists removes it from any other containment it was in.
        initEReference(getComponentInterfaceMetaData_FindKeys(), this.getPropertyMetaData(), null, "findKeys", null, 0, -1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getComponentInterfaceMetaData_GetKeys(), this.getPropertyMetaData(), null, "getKeys", null, 0, -1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getComponentInterfaceMetaData_CreateKeys(), this.getPropertyMetaData(), null, "createKeys", null, 0, -1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getComponentInterfaceMetaData_UserDefinedDeleteMethodName(), ecorePackage.getEString(), "userDefinedDeleteMethodName", null, 0, 1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Both history flags are required booleans (bounds 1,1) with no default literal given.
        initEAttribute(getComponentInterfaceMetaData_EditHistoryItems(), ecorePackage.getEBoolean(), "editHistoryItems", null, 1, 1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getComponentInterfaceMetaData_GetHistoryItems(), ecorePackage.getEBoolean(), "getHistoryItems", null, 1, 1, ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // PeoplesoftMediatorMetaData already got its supertype, the mediator package's
        // CommandMediatorMetaData, earlier in this method. Its three local features therefore
        // follow the inherited ones.
        initEClass(peoplesoftMediatorMetaDataEClass, PeoplesoftMediatorMetaData.class, "PeoplesoftMediatorMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Typed by this package's Action enum rather than an Ecore primitive type. Its allowed
        // values are the Action literals added further down.
        initEAttribute(getPeoplesoftMediatorMetaData_Action(), this.getAction(), "action", null, 1, 1, PeoplesoftMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPeoplesoftMediatorMetaData_ComponentInterfaceName(), ecorePackage.getEString(), "componentInterfaceName", null, 1, 1, PeoplesoftMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Optional (0,1) containment: a mediator metadata object may own at most one
        // component-interface description.
        initEReference(getPeoplesoftMediatorMetaData_ComponentInterfaceMetaData(), this.getComponentInterfaceMetaData(), null, "componentInterfaceMetaData", null, 0, 1, PeoplesoftMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(promptTableMetaDataEClass, PromptTableMetaData.class, "PromptTableMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Of PromptTableMetaData's six strings, the table name, value field and display field are
        // required. The command hint, emfName and component-interface name are optional.
        initEAttribute(getPromptTableMetaData_PromptTableName(), ecorePackage.getEString(), "promptTableName", null, 1, 1, PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPromptTableMetaData_EmfName(), ecorePackage.getEString(), "emfName", null, 0, 1, PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPromptTableMetaData_PromptTableCommandHint(), ecorePackage.getEString(), "promptTableCommandHint", null, 0, 1, PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPromptTableMetaData_PromptTableValueField(), ecorePackage.getEString(), "promptTableValueField", null, 1, 1, PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPromptTableMetaData_PromptTableDisplayField(), ecorePackage.getEString(), "promptTableDisplayField", null, 1, 1, PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPromptTableMetaData_ComponentInterfaceName(), ecorePackage.getEString(), "componentInterfaceName", null, 0, 1, PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(propertyMetaDataEClass, PropertyMetaData.class, "PropertyMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getPropertyMetaData_Name(), ecorePackage.getEString(), "name", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_EmfName(), ecorePackage.getEString(), "emfName", null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Optional containment of one TypeMetaData. A property may exist without a type
        // description.
        initEReference(getPropertyMetaData_Type(), this.getTypeMetaData(), null, "type", null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_DefaultValueLiteral(), ecorePackage.getEString(), "defaultValueLiteral", null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Readonly(), ecorePackage.getEBoolean(), "readonly", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Required(), ecorePackage.getEBoolean(), "required", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Key(), ecorePackage.getEBoolean(), "key", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Active(), ecorePackage.getEBoolean(), "active", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Calculated(), ecorePackage.getEBoolean(), "calculated", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_CreateKey(), ecorePackage.getEBoolean(), "createKey", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_FindKey(), ecorePackage.getEBoolean(), "findKey", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_GetKey(), ecorePackage.getEBoolean(), "getKey", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Collection(), ecorePackage.getEBoolean(), "collection", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Each nested description (collection, prompt table, translate table) is an optional
        // containment. The paired boolean flag is a separate required attribute, so nothing in the
        // model forces flag and reference to agree.
        initEReference(getPropertyMetaData_CollectionMetaData(), this.getCollectionMetaData(), null, "collectionMetaData", null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_YesNo(), ecorePackage.getEBoolean(), "yesNo", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_PromptTable(), ecorePackage.getEBoolean(), "promptTable", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getPropertyMetaData_PromptTableMetaData(), this.getPromptTableMetaData(), null, "promptTableMetaData", null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_TranslateTable(), ecorePackage.getEBoolean(), "translateTable", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getPropertyMetaData_TranslateTableMetaData(), this.getTranslateTableMetaData(), null, "translateTableMetaData", null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Both labels are required strings (bounds 1,1).
        initEAttribute(getPropertyMetaData_LabelLong(), ecorePackage.getEString(), "labelLong", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_LabelShort(), ecorePackage.getEString(), "labelShort", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_DefaultValueDynamic(), ecorePackage.getEBoolean(), "defaultValueDynamic", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(translateTableMetaDataEClass, TranslateTableMetaData.class, "TranslateTableMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getTranslateTableMetaData_TranslateTableName(), ecorePackage.getEString(), "translateTableName", null, 1, 1, TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTranslateTableMetaData_EmfName(), ecorePackage.getEString(), "emfName", null, 0, 1, TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTranslateTableMetaData_ComponentName(), ecorePackage.getEString(), "componentName", null, 0, 1, TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // A containment list whose element type is Ecore's string-to-string map entry class. This
        // is what lets the translate data be used as a string map.
        initEReference(getTranslateTableMetaData_TranslateFieldData(), ecorePackage.getEStringToStringMapEntry(), null, "translateFieldData", null, 0, -1, TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(typeMetaDataEClass, TypeMetaData.class, "TypeMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getTypeMetaData_Type(), this.getFieldType(), "type", null, 1, 1, TypeMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Length is an optional double, so it can also carry non-integral values.
        initEAttribute(getTypeMetaData_Length(), ecorePackage.getEDouble(), "length", null, 0, 1, TypeMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getTypeMetaData_Format(), this.getFieldFormat(), "format", null, 0, 1, TypeMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Required attribute whose value is an EDataType. The Java class behind that value tells
        // which Java type a field's data takes.
        initEAttribute(getTypeMetaData_EType(), this.getEDataType(), "eType", null, 1, 1, TypeMetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Set up as abstract and as an interface, with a hand-supplied instance class. This
        // classifier declares no features of its own.
        initEClass(commandMediatorMetaDataEClass, CommandMediatorMetaData.class, "CommandMediatorMetaData", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        // Initialize enums and add enum literals
        initEEnum(actionEEnum, Action.class, "Action");
        // Literals are added in this order, so the enum's literal list holds them in this
        // sequence. Each literal's value and name come from the Action class.
        addEEnumLiteral(actionEEnum, Action.CREATE_LITERAL);
        addEEnumLiteral(actionEEnum, Action.RETRIEVE_BY_GET_KEYS_LITERAL);
        addEEnumLiteral(actionEEnum, Action.RETRIEVE_BY_FIND_KEYS_LITERAL);
        addEEnumLiteral(actionEEnum, Action.UPDATE_LITERAL);
        addEEnumLiteral(actionEEnum, Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL);

        initEEnum(fieldFormatEEnum, FieldFormat.class, "FieldFormat");
        // Fifteen format literals, each taken from the FieldFormat class and kept in this order.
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

        initEEnum(fieldTypeEEnum, FieldType.class, "FieldType");
        // Eight field-type literals. Several of them line up with the data types bound below, such
        // as number, date, time and image.
        addEEnumLiteral(fieldTypeEEnum, FieldType.CHARACTER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.LONG_CHARACTER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.NUMBER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.SIGNED_NUMBER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.DATE_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.TIME_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.DATE_TIME_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.IMAGE_LITERAL);

        // Initialize data types
        initEDataType(eDataTypeEDataType, org.eclipse.emf.ecore.EDataType.class, "EDataType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // All data types are marked serializable and use existing Java classes. Number and
        // SignedNumber both map to BigDecimal.
        initEDataType(numberEDataType, java.math.BigDecimal.class, "Number", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        initEDataType(signedNumberEDataType, java.math.BigDecimal.class, "SignedNumber", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // Date, Time and DateTime share java.util.Calendar. The two precision variants below use
        // java.util.Date instead.
        initEDataType(dateEDataType, java.util.Calendar.class, "Date", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        initEDataType(timeEDataType, java.util.Calendar.class, "Time", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        initEDataType(dateTimeEDataType, java.util.Calendar.class, "DateTime", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        initEDataType(dateTimeSecondsEDataType, java.util.Date.class, "DateTimeSeconds", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        initEDataType(dateTimeMicrosecondsEDataType, java.util.Date.class, "DateTimeMicroseconds", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // Image values are raw byte arrays. After this last binding, the method creates a resource
        // for the package under its namespace URI.
        initEDataType(imageEDataType, byte[].class, "Image", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

        // Create resource
        createResource("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore");
    }

} //PeoplesoftPackageImpl
