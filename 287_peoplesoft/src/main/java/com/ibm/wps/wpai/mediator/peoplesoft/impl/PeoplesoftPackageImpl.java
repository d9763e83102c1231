/*
 * Builds and holds the Ecore model for this mediator's metadata: seven concrete classes, an
 * abstract CommandMediatorMetaData classifier, three enums and nine data types mapped to Java
 * classes. The static init method is the entry point. It obtains or constructs the single package
 * instance and makes sure the mediator and fault packages exist. It then runs
 * createPackageContents on this package and the fault package before running
 * initializePackageContents on either, and finally freezes this package. createPackageContents
 * allocates classifiers and features by numeric id, initializePackageContents gives them names,
 * types and bounds, and the getX_Y accessors read features back by position, so all three must
 * follow the same ordering.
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
 * Keeps one field per classifier, and every field stays null until createPackageContents runs.
 * Before that, the classifier getters return null and the feature getters throw a
 * NullPointerException when they dereference the null class, so callers should reach this type
 * through init.
 */
public class PeoplesoftPackageImpl extends EPackageImpl implements
        PeoplesoftPackage {
    /**
     * Classifier id 0. Its own feature list holds name (position 0), emfName (1) and the
     * properties containment (2), in the order the create calls append them.
     */
    private EClass collectionMetaDataEClass = null;

    /**
     * Classifier id 1, with nine features at positions 0 to 8. Positions 2 to 5 are
     * PropertyMetaData containments and the rest are attributes.
     */
    private EClass componentInterfaceMetaDataEClass = null;

    /**
     * Classifier id 2. Its three features carry feature ids 16 to 18 but sit at positions 0 to 2
     * of its own feature list, because that list excludes inherited features.
     */
    private EClass peoplesoftMediatorMetaDataEClass = null;

    private EClass promptTableMetaDataEClass = null;

    private EClass propertyMetaDataEClass = null;

    private EClass translateTableMetaDataEClass = null;

    /**
     * Classifier id 6. It describes a property's type through a FieldType, a double length, an
     * optional FieldFormat and an Ecore data type.
     */
    private EClass typeMetaDataEClass = null;

    /**
     * Classifier id 7 of this package, initialized as an abstract interface bound to
     * CommandMediatorMetaData.class and given no features. It is a different object from the
     * mediator package's CommandMediatorMetaData class, which is the one made supertype of
     * PeoplesoftMediatorMetaData.
     */
    private EClass commandMediatorMetaDataEClass = null;

    /**
     * Enums take classifier ids 8 to 10, continuing the same id sequence that the classes use.
     */
    private EEnum actionEEnum = null;

    private EEnum fieldFormatEEnum = null;

    private EEnum fieldTypeEEnum = null;

    /**
     * Classifier id 11, whose instance class is Ecore's own EDataType. TypeMetaData.eType is typed
     * by it, so that attribute holds a data type object, for example the Number classifier below.
     */
    private EDataType eDataTypeEDataType = null;

    /**
     * Number and SignedNumber both map to BigDecimal, so Java values of the two look the same and
     * only the classifier tells them apart.
     */
    private EDataType numberEDataType = null;

    private EDataType signedNumberEDataType = null;

    /**
     * Date, Time and DateTime map to java.util.Calendar, while DateTimeSeconds and
     * DateTimeMicroseconds map to java.util.Date.
     */
    private EDataType dateEDataType = null;

    private EDataType timeEDataType = null;

    private EDataType dateTimeEDataType = null;

    private EDataType dateTimeSecondsEDataType = null;

    private EDataType dateTimeMicrosecondsEDataType = null;

    /**
     * The last classifier, id 19, mapping binary image values to byte[].
     */
    private EDataType imageEDataType = null;

    /**
     * Static, so it is shared by the whole class rather than held per instance. init sets it
     * before initializing dependent packages, so a re-entrant call to init from one of them
     * returns the registered instance instead of building a second one.
     */
    private static boolean isInited = false;

    /**
     * The per-instance guards isCreated and isInitialized make each construction phase run at most
     * once, even when more than one package's init drives it.
     */
    private boolean isCreated = false;

    private boolean isInitialized = false;

    /**
     * Private, so instances come only from init. The EPackageImpl constructor receives the
     * namespace URI and the factory singleton and places this instance in the global EPackage
     * registry under that URI; init's early-return path and getPeoplesoftFactory both depend on
     * this.
     */
    private PeoplesoftPackageImpl() {
        super("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore", PeoplesoftFactory.eINSTANCE);
    }

    /**
     * Returns the fully built and frozen package. The order matters: register, initialize the
     * dependencies, create the contents of both packages, initialize both, then freeze. Once the
     * static flag is set, every later call returns the instance found in the registry.
     */
    public static PeoplesoftPackage init() {
        // On repeat or re-entrant calls, the registry lookup succeeds because the constructor has
        // already registered the instance, even if this package's contents are not yet initialized
        // when the call is re-entrant.
        if (isInited)
            return ((PeoplesoftPackage) (EPackage.Registry.INSTANCE
                    .getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore")));

        // Reuses a registry entry only when it is already this class. Otherwise a new instance is
        // constructed, and its constructor puts it in the registry under the same URI.
        PeoplesoftPackageImpl thePeoplesoftPackage = (PeoplesoftPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore") instanceof PeoplesoftPackageImpl ? EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore")
                : new PeoplesoftPackageImpl());

        // Set before MediatorPackageImpl.init runs, so mutual init calls between packages end at
        // the early return rather than recursing.
        isInited = true;

        // Obtain or create and register interdependencies
        MediatorPackageImpl.init();

        // The fault package is taken from the registry when it is registered as a
        // FaultPackageImpl, and otherwise from its eINSTANCE. This method then drives its create
        // and initialize phases directly instead of calling its own init.
        FaultPackageImpl theFaultPackage = (FaultPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft/fault.ecore") instanceof FaultPackageImpl ? EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft/fault.ecore")
                : FaultPackageImpl.eINSTANCE);

        // Create package meta-data objects
        thePeoplesoftPackage.createPackageContents();
        // Both packages create all their classifiers before either one initializes. This way, when
        // one package's initialization refers to the other's classifiers, those objects already
        // exist.
        theFaultPackage.createPackageContents();

        // Initialize created meta-data
        thePeoplesoftPackage.initializePackageContents();
        // The fault package is initialized here but not frozen by this method; only this package
        // is frozen below.
        theFaultPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        thePeoplesoftPackage.freeze();

        // The same object is returned later through the registry path at the top of this method.
        return thePeoplesoftPackage;
    }

    /**
     * Returns classifier 0 as created in createPackageContents, or null before that.
     */
    public EClass getCollectionMetaData() {
        return collectionMetaDataEClass;
    }

    /**
     * Reads position 0 of the class's own feature list, which
     * createEAttribute(collectionMetaDataEClass, 0) filled. The cast to EAttribute holds only
     * while that slot is created as an attribute. Reordering the create calls silently changes
     * what every index-based getter returns.
     */
    public EAttribute getCollectionMetaData_Name() {
        return (EAttribute) collectionMetaDataEClass.getEStructuralFeatures()
                .get(0);
    }

    public EAttribute getCollectionMetaData_EmfName() {
        return (EAttribute) collectionMetaDataEClass.getEStructuralFeatures()
                .get(1);
    }

    /**
     * Position 2 is the only reference on this class, so the cast here is EReference. It is a
     * containment list of PropertyMetaData that requires at least one entry.
     */
    public EReference getCollectionMetaData_Properties() {
        return (EReference) collectionMetaDataEClass.getEStructuralFeatures()
                .get(2);
    }

    public EClass getComponentInterfaceMetaData() {
        return componentInterfaceMetaDataEClass;
    }

    /**
     * Positions 0 and 1 of the component interface class are its name and emfName string
     * attributes.
     */
    public EAttribute getComponentInterfaceMetaData_Name() {
        return (EAttribute) componentInterfaceMetaDataEClass
                .getEStructuralFeatures().get(0);
    }

    public EAttribute getComponentInterfaceMetaData_EmfName() {
        return (EAttribute) componentInterfaceMetaDataEClass
                .getEStructuralFeatures().get(1);
    }

    /**
     * Positions 2 to 5 are the four PropertyMetaData containment lists: properties, findKeys,
     * getKeys and createKeys.
     */
    public EReference getComponentInterfaceMetaData_Properties() {
        return (EReference) componentInterfaceMetaDataEClass
                .getEStructuralFeatures().get(2);
    }

    /**
     * findKeys is position 3, matching the createEReference call with id 3.
     */
    public EReference getComponentInterfaceMetaData_FindKeys() {
        return (EReference) componentInterfaceMetaDataEClass
                .getEStructuralFeatures().get(3);
    }

    public EReference getComponentInterfaceMetaData_GetKeys() {
        return (EReference) componentInterfaceMetaDataEClass
                .getEStructuralFeatures().get(4);
    }

    public EReference getComponentInterfaceMetaData_CreateKeys() {
        return (EReference) componentInterfaceMetaDataEClass
                .getEStructuralFeatures().get(5);
    }

    /**
     * Position 6 is the first attribute after the four references, an optional string.
     */
    public EAttribute getComponentInterfaceMetaData_UserDefinedDeleteMethodName() {
        return (EAttribute) componentInterfaceMetaDataEClass
                .getEStructuralFeatures().get(6);
    }

    /**
     * Positions 7 and 8 are required boolean attributes.
     */
    public EAttribute getComponentInterfaceMetaData_EditHistoryItems() {
        return (EAttribute) componentInterfaceMetaDataEClass
                .getEStructuralFeatures().get(7);
    }

    public EAttribute getComponentInterfaceMetaData_GetHistoryItems() {
        return (EAttribute) componentInterfaceMetaDataEClass
                .getEStructuralFeatures().get(8);
    }

    public EClass getPeoplesoftMediatorMetaData() {
        return peoplesoftMediatorMetaDataEClass;
    }

    /**
     * Index 0 here corresponds to feature id 16 in createPackageContents. getEStructuralFeatures
     * lists only the features this class declares, so local positions start at 0 even though
     * feature ids start after the 16 inherited ones. For example, action is id 16 at position 0,
     * componentInterfaceName is id 17 at position 1, and componentInterfaceMetaData is id 18 at
     * position 2.
     */
    public EAttribute getPeoplesoftMediatorMetaData_Action() {
        return (EAttribute) peoplesoftMediatorMetaDataEClass
                .getEStructuralFeatures().get(0);
    }

    public EAttribute getPeoplesoftMediatorMetaData_ComponentInterfaceName() {
        return (EAttribute) peoplesoftMediatorMetaDataEClass
                .getEStructuralFeatures().get(1);
    }

    /**
     * Position 2 is a 0..1 containment of ComponentInterfaceMetaData, so the contained metadata
     * belongs to this mediator metadata object.
     */
    public EReference getPeoplesoftMediatorMetaData_ComponentInterfaceMetaData() {
        return (EReference) peoplesoftMediatorMetaDataEClass
                .getEStructuralFeatures().get(2);
    }

    public EClass getPromptTableMetaData() {
        return promptTableMetaDataEClass;
    }

    /**
     * Positions 0 to 5 of the prompt table class are all string attributes. Of these,
     * promptTableName, promptTableValueField and promptTableDisplayField are required.
     */
    public EAttribute getPromptTableMetaData_PromptTableName() {
        return (EAttribute) promptTableMetaDataEClass.getEStructuralFeatures()
                .get(0);
    }

    public EAttribute getPromptTableMetaData_EmfName() {
        return (EAttribute) promptTableMetaDataEClass.getEStructuralFeatures()
                .get(1);
    }

    public EAttribute getPromptTableMetaData_PromptTableCommandHint() {
        return (EAttribute) promptTableMetaDataEClass.getEStructuralFeatures()
                .get(2);
    }

    public EAttribute getPromptTableMetaData_PromptTableValueField() {
        return (EAttribute) promptTableMetaDataEClass.getEStructuralFeatures()
                .get(3);
    }

    public EAttribute getPromptTableMetaData_PromptTableDisplayField() {
        return (EAttribute) promptTableMetaDataEClass.getEStructuralFeatures()
                .get(4);
    }

    public EAttribute getPromptTableMetaData_ComponentInterfaceName() {
        return (EAttribute) promptTableMetaDataEClass.getEStructuralFeatures()
                .get(5);
    }

    public EClass getPropertyMetaData() {
        return propertyMetaDataEClass;
    }

    /**
     * Property metadata has 22 features at positions 0 to 21. References sit at positions 2, 13,
     * 16 and 18, and every other position is an attribute, so each cast below must follow that
     * pattern.
     */
    public EAttribute getPropertyMetaData_Name() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures()
                .get(0);
    }

    public EAttribute getPropertyMetaData_EmfName() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures()
                .get(1);
    }

    /**
     * Position 2 is the TypeMetaData containment, placed between the emfName and
     * defaultValueLiteral attributes.
     */
    public EReference getPropertyMetaData_Type() {
        return (EReference) propertyMetaDataEClass.getEStructuralFeatures()
                .get(2);
    }

    public EAttribute getPropertyMetaData_DefaultValueLiteral() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures()
                .get(3);
    }

    /**
     * Positions 4 to 12 form a run of required boolean flags.
     */
    public EAttribute getPropertyMetaData_Readonly() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures()
                .get(4);
    }

    public EAttribute getPropertyMetaData_Required() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures()
                .get(5);
    }

    public EAttribute getPropertyMetaData_Key() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures()
                .get(6);
    }

    public EAttribute getPropertyMetaData_Active() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures()
                .get(7);
    }

    public EAttribute getPropertyMetaData_Calculated() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures()
                .get(8);
    }

    public EAttribute getPropertyMetaData_CreateKey() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures()
                .get(9);
    }

    /**
     * From position 10 onward, the get calls take the index on a separate line, but the lookup is
     * the same positional read.
     */
    public EAttribute getPropertyMetaData_FindKey() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures().get(
                10);
    }

    public EAttribute getPropertyMetaData_GetKey() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures().get(
                11);
    }

    public EAttribute getPropertyMetaData_Collection() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures().get(
                12);
    }

    /**
     * Position 13 is the CollectionMetaData containment, which follows the boolean collection flag
     * at position 12.
     */
    public EReference getPropertyMetaData_CollectionMetaData() {
        return (EReference) propertyMetaDataEClass.getEStructuralFeatures().get(
                13);
    }

    public EAttribute getPropertyMetaData_YesNo() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures().get(
                14);
    }

    /**
     * The prompt table flag at position 15 is followed by its PromptTableMetaData containment at
     * 16. The translate table flag at 17 pairs the same way with its containment at 18.
     */
    public EAttribute getPropertyMetaData_PromptTable() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures().get(
                15);
    }

    public EReference getPropertyMetaData_PromptTableMetaData() {
        return (EReference) propertyMetaDataEClass.getEStructuralFeatures().get(
                16);
    }

    public EAttribute getPropertyMetaData_TranslateTable() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures().get(
                17);
    }

    public EReference getPropertyMetaData_TranslateTableMetaData() {
        return (EReference) propertyMetaDataEClass.getEStructuralFeatures().get(
                18);
    }

    /**
     * Positions 19 and 20 hold the required long and short label strings.
     */
    public EAttribute getPropertyMetaData_LabelLong() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures().get(
                19);
    }

    public EAttribute getPropertyMetaData_LabelShort() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures().get(
                20);
    }

    /**
     * Position 21 is the last feature of the property class. It is a required boolean.
     */
    public EAttribute getPropertyMetaData_DefaultValueDynamic() {
        return (EAttribute) propertyMetaDataEClass.getEStructuralFeatures().get(
                21);
    }

    public EClass getTranslateTableMetaData() {
        return translateTableMetaDataEClass;
    }

    /**
     * Translate table metadata has three string attributes at positions 0 to 2 and a map-entry
     * containment at 3.
     */
    public EAttribute getTranslateTableMetaData_TranslateTableName() {
        return (EAttribute) translateTableMetaDataEClass
                .getEStructuralFeatures().get(0);
    }

    public EAttribute getTranslateTableMetaData_EmfName() {
        return (EAttribute) translateTableMetaDataEClass
                .getEStructuralFeatures().get(1);
    }

    public EAttribute getTranslateTableMetaData_ComponentName() {
        return (EAttribute) translateTableMetaDataEClass
                .getEStructuralFeatures().get(2);
    }

    /**
     * Position 3 contains EStringToStringMapEntry objects, so this feature behaves as a
     * string-to-string map on TranslateTableMetaData.
     */
    public EReference getTranslateTableMetaData_TranslateFieldData() {
        return (EReference) translateTableMetaDataEClass
                .getEStructuralFeatures().get(3);
    }

    public EClass getTypeMetaData() {
        return typeMetaDataEClass;
    }

    /**
     * The type metadata features at positions 0 to 3 are all attributes: type, length, format and
     * eType.
     */
    public EAttribute getTypeMetaData_Type() {
        return (EAttribute) typeMetaDataEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getTypeMetaData_Length() {
        return (EAttribute) typeMetaDataEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getTypeMetaData_Format() {
        return (EAttribute) typeMetaDataEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getTypeMetaData_EType() {
        return (EAttribute) typeMetaDataEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns this package's own classifier 7, not the mediator package's CommandMediatorMetaData
     * that serves as supertype.
     */
    public EClass getCommandMediatorMetaData() {
        return commandMediatorMetaDataEClass;
    }

    /**
     * The enum getters return classifiers 8 to 10. Their literals are added in
     * initializePackageContents, so they are empty before that runs.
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
     * Returns classifier 11, the data type whose values are Ecore EDataType objects.
     */
    public EDataType getEDataType() {
        return eDataTypeEDataType;
    }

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
     * The factory instance is the PeoplesoftFactory.eINSTANCE passed to the constructor, so the
     * cast matches unless the package's factory instance is replaced elsewhere.
     */
    public PeoplesoftFactory getPeoplesoftFactory() {
        return (PeoplesoftFactory) getEFactoryInstance();
    }

    /**
     * Allocates every classifier and feature with only its numeric id, leaving names, types and
     * bounds to initializePackageContents. Classifier ids run from 0 to 19 across classes, enums
     * and data types. The order of the feature calls fixes the positions the getters read.
     */
    public void createPackageContents() {
        // A second call returns without effect, so init can drive this phase safely whether or not
        // another caller already has.
        if (isCreated)
            return;
        isCreated = true;

        // Create classes and their features
        collectionMetaDataEClass = createEClass(0);
        // createEClass(0) on the line above assigns classifier id 0. Each following call appends
        // one feature with the given feature id, so the append order becomes the list position.
        createEAttribute(collectionMetaDataEClass, 0);
        createEAttribute(collectionMetaDataEClass, 1);
        createEReference(collectionMetaDataEClass, 2);

        // Classifier 1 receives nine features: attributes 0 and 1, references 2 to 5, and
        // attributes 6 to 8.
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
        // Although these ids are 16 to 18, the three features are appended to an empty local list,
        // which puts them at positions 0 to 2.
        createEAttribute(peoplesoftMediatorMetaDataEClass, 16);
        createEAttribute(peoplesoftMediatorMetaDataEClass, 17);
        createEReference(peoplesoftMediatorMetaDataEClass, 18);

        // Classifier 3 receives six attributes and no references.
        promptTableMetaDataEClass = createEClass(3);
        createEAttribute(promptTableMetaDataEClass, 0);
        createEAttribute(promptTableMetaDataEClass, 1);
        createEAttribute(promptTableMetaDataEClass, 2);
        createEAttribute(promptTableMetaDataEClass, 3);
        createEAttribute(promptTableMetaDataEClass, 4);
        createEAttribute(promptTableMetaDataEClass, 5);

        // Classifier 4 receives 22 features. Exactly ids 2, 13, 16 and 18 are created as
        // references, which is what the casts in the property getters expect.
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

        // Classifier 5 receives three attributes followed by one reference.
        translateTableMetaDataEClass = createEClass(5);
        createEAttribute(translateTableMetaDataEClass, 0);
        createEAttribute(translateTableMetaDataEClass, 1);
        createEAttribute(translateTableMetaDataEClass, 2);
        createEReference(translateTableMetaDataEClass, 3);

        // Classifier 6 receives four attributes and no references.
        typeMetaDataEClass = createEClass(6);
        createEAttribute(typeMetaDataEClass, 0);
        createEAttribute(typeMetaDataEClass, 1);
        createEAttribute(typeMetaDataEClass, 2);
        createEAttribute(typeMetaDataEClass, 3);

        // Classifier 7 gets no features here.
        commandMediatorMetaDataEClass = createEClass(7);

        // Create enums
        actionEEnum = createEEnum(8);
        // Enums continue the classifier id sequence at 8 to 10, right after the last class id, 7.
        fieldFormatEEnum = createEEnum(9);
        fieldTypeEEnum = createEEnum(10);

        // Create data types
        eDataTypeEDataType = createEDataType(11);
        // Data types take ids 11 to 19. Adding a classifier anywhere in this sequence would shift
        // every id after it.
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
     * Fills in what createPackageContents allocated, so it must run after that method. It sets the
     * package name, prefix and URI, and then looks up the mediator package in the registry,
     * casting it to MediatorPackageImpl; this is why init calls MediatorPackageImpl.init first. It
     * makes PeoplesoftMediatorMetaData a subtype of that package's CommandMediatorMetaData, then
     * configures each class, feature, enum and data type. Finally, it creates a resource under the
     * namespace URI to hold the package.
     */
    public void initializePackageContents() {
        // The guard mirrors the one in createPackageContents, so a second pass cannot add
        // supertypes, enum literals or resources twice.
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName("peoplesoft");
        // The namespace URI set below is the same string the constructor registered and init looks
        // up, so the registry key and the package's own URI agree.
        setNsPrefix("com.ibm.wps.wpai.mediator.peoplesoft");
        setNsURI("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore");

        // Obtain other dependent packages
        MediatorPackageImpl theMediatorPackage = (MediatorPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage("http:///com/ibm/wps/wpai/mediator.ecore"));

        // Add supertypes to classes
        peoplesoftMediatorMetaDataEClass.getESuperTypes().add(
                theMediatorPackage.getCommandMediatorMetaData());

        // Initialize classes and features; add operations and parameters
        initEClass(
                collectionMetaDataEClass,
                CollectionMetaData.class,
                "CollectionMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Arguments after the type are the feature name, a null default literal, the lower bound,
        // the upper bound and the owning Java interface, followed by the flags. Here 1, 1 makes
        // name a required single string.
        initEAttribute(getCollectionMetaData_Name(), ecorePackage
                .getEString(), "name", null, 1, 1, CollectionMetaData.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // A lower bound of 0 makes emfName optional.
        initEAttribute(getCollectionMetaData_EmfName(), ecorePackage
                .getEString(), "emfName", null, 0, 1,
                CollectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // An upper bound of -1 means unbounded, so 1, -1 requires at least one property. The
        // reference is a containment and does not resolve proxies.
        initEReference(getCollectionMetaData_Properties(),
                this.getPropertyMetaData(), null, "properties", null, 1, -1,
                CollectionMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Negating IS_ABSTRACT and IS_INTERFACE makes this a concrete class whose instances the
        // factory can create.
        initEClass(
                componentInterfaceMetaDataEClass,
                ComponentInterfaceMetaData.class,
                "ComponentInterfaceMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getComponentInterfaceMetaData_Name(), ecorePackage
                .getEString(), "name", null, 1, 1,
                ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getComponentInterfaceMetaData_EmfName(), ecorePackage
                .getEString(), "emfName", null, 0, 1,
                ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // Unlike the collection's properties list, this one has a lower bound of 0, so a component
        // interface may declare no properties.
        initEReference(getComponentInterfaceMetaData_Properties(),
                this.getPropertyMetaData(), null, "properties", null, 0, -1,
                ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // findKeys, getKeys and createKeys are each containments of PropertyMetaData. Under Ecore
        // containment an object has one container, so adding the same PropertyMetaData instance to
        // a second one of these lists, or to properties, moves it out of the first.
        initEReference(getComponentInterfaceMetaData_FindKeys(), this
                .getPropertyMetaData(), null, "findKeys", null, 0, -1,
                ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getComponentInterfaceMetaData_GetKeys(), this
                .getPropertyMetaData(), null, "getKeys", null, 0, -1,
                ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getComponentInterfaceMetaData_CreateKeys(), this
                .getPropertyMetaData(), null, "createKeys", null, 0, -1,
                ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Optional single string; a null value is allowed because the lower bound is 0.
        initEAttribute(getComponentInterfaceMetaData_UserDefinedDeleteMethodName(),
                ecorePackage.getEString(), "userDefinedDeleteMethodName", null,
                0, 1, ComponentInterfaceMetaData.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        // editHistoryItems and getHistoryItems are required booleans with bounds 1, 1.
        initEAttribute(getComponentInterfaceMetaData_EditHistoryItems(),
                ecorePackage.getEBoolean(), "editHistoryItems", null, 1, 1,
                ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getComponentInterfaceMetaData_GetHistoryItems(),
                ecorePackage.getEBoolean(), "getHistoryItems", null, 1, 1,
                ComponentInterfaceMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);

        initEClass(
                peoplesoftMediatorMetaDataEClass,
                PeoplesoftMediatorMetaData.class,
                "PeoplesoftMediatorMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Typed by this package's Action enum rather than an Ecore type, and required.
        initEAttribute(getPeoplesoftMediatorMetaData_Action(), this
                .getAction(), "action", null, 1, 1,
                PeoplesoftMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getPeoplesoftMediatorMetaData_ComponentInterfaceName(),
                ecorePackage.getEString(), "componentInterfaceName", null, 1, 1,
                PeoplesoftMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // A 0..1 containment, so a mediator metadata object can exist before its component
        // interface metadata is attached.
        initEReference(getPeoplesoftMediatorMetaData_ComponentInterfaceMetaData(),
                this.getComponentInterfaceMetaData(), null,
                "componentInterfaceMetaData", null, 0, 1,
                PeoplesoftMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(
                promptTableMetaDataEClass,
                PromptTableMetaData.class,
                "PromptTableMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // promptTableName, promptTableValueField and promptTableDisplayField have lower bound 1;
        // emfName, promptTableCommandHint and componentInterfaceName have lower bound 0.
        initEAttribute(getPromptTableMetaData_PromptTableName(),
                ecorePackage.getEString(), "promptTableName", null, 1, 1,
                PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getPromptTableMetaData_EmfName(), ecorePackage
                .getEString(), "emfName", null, 0, 1,
                PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getPromptTableMetaData_PromptTableCommandHint(),
                ecorePackage.getEString(), "promptTableCommandHint", null, 0, 1,
                PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getPromptTableMetaData_PromptTableValueField(),
                ecorePackage.getEString(), "promptTableValueField", null, 1, 1,
                PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getPromptTableMetaData_PromptTableDisplayField(),
                ecorePackage.getEString(), "promptTableDisplayField", null, 1, 1,
                PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getPromptTableMetaData_ComponentInterfaceName(),
                ecorePackage.getEString(), "componentInterfaceName", null, 0, 1,
                PromptTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);

        initEClass(propertyMetaDataEClass, PropertyMetaData.class,
                "PropertyMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getPropertyMetaData_Name(), ecorePackage.getEString(),
                "name", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_EmfName(), ecorePackage.getEString(),
                "emfName", null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        // The type is a 0..1 containment of TypeMetaData, so each property owns its own type
        // description.
        initEReference(getPropertyMetaData_Type(), this.getTypeMetaData(),
                null, "type", null, 0, 1, PropertyMetaData.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // The default value is kept as an optional string literal, whatever the property's field
        // type.
        initEAttribute(getPropertyMetaData_DefaultValueLiteral(), ecorePackage
                .getEString(), "defaultValueLiteral", null, 0, 1,
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // This attribute begins a run of boolean flags from readonly through yesNo. Each is
        // declared 1, 1 with a null default literal.
        initEAttribute(getPropertyMetaData_Readonly(), ecorePackage
                .getEBoolean(), "readonly", null, 1, 1, PropertyMetaData.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Required(), ecorePackage
                .getEBoolean(), "required", null, 1, 1, PropertyMetaData.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Key(), ecorePackage.getEBoolean(),
                "key", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Active(), ecorePackage.getEBoolean(),
                "active", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Calculated(), ecorePackage
                .getEBoolean(), "calculated", null, 1, 1,
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getPropertyMetaData_CreateKey(), ecorePackage
                .getEBoolean(), "createKey", null, 1, 1,
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getPropertyMetaData_FindKey(), ecorePackage.getEBoolean(),
                "findKey", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_GetKey(), ecorePackage.getEBoolean(),
                "getKey", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_Collection(), ecorePackage
                .getEBoolean(), "collection", null, 1, 1,
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // Collection metadata is contained 0..1, alongside the boolean collection flag declared
        // just above.
        initEReference(getPropertyMetaData_CollectionMetaData(), this
                .getCollectionMetaData(), null, "collectionMetaData", null, 0,
                1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_YesNo(), ecorePackage.getEBoolean(),
                "yesNo", null, 1, 1, PropertyMetaData.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_PromptTable(), ecorePackage
                .getEBoolean(), "promptTable", null, 1, 1,
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // The prompt table metadata is contained 0..1, alongside the promptTable flag.
        initEReference(getPropertyMetaData_PromptTableMetaData(), this
                .getPromptTableMetaData(), null, "promptTableMetaData", null, 0,
                1, PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyMetaData_TranslateTable(), ecorePackage
                .getEBoolean(), "translateTable", null, 1, 1,
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // The translate table metadata is contained 0..1, alongside the translateTable flag.
        initEReference(getPropertyMetaData_TranslateTableMetaData(), this
                .getTranslateTableMetaData(), null, "translateTableMetaData",
                null, 0, 1, PropertyMetaData.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Both labels are required strings.
        initEAttribute(getPropertyMetaData_LabelLong(), ecorePackage
                .getEString(), "labelLong", null, 1, 1,
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getPropertyMetaData_LabelShort(), ecorePackage
                .getEString(), "labelShort", null, 1, 1,
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // The last property feature is a required boolean.
        initEAttribute(getPropertyMetaData_DefaultValueDynamic(),
                ecorePackage.getEBoolean(), "defaultValueDynamic", null, 1, 1,
                PropertyMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);

        initEClass(
                translateTableMetaDataEClass,
                TranslateTableMetaData.class,
                "TranslateTableMetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getTranslateTableMetaData_TranslateTableName(),
                ecorePackage.getEString(), "translateTableName", null, 1, 1,
                TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getTranslateTableMetaData_EmfName(), ecorePackage
                .getEString(), "emfName", null, 0, 1,
                TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        initEAttribute(getTranslateTableMetaData_ComponentName(), ecorePackage
                .getEString(), "componentName", null, 0, 1,
                TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // Typing the containment with Ecore's string-to-string map entry class lets
        // translateFieldData be handled as a map keyed by string, with 0 to unbounded entries.
        initEReference(getTranslateTableMetaData_TranslateFieldData(),
                ecorePackage.getEStringToStringMapEntry(), null,
                "translateFieldData", null, 0, -1,
                TranslateTableMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(typeMetaDataEClass, TypeMetaData.class, "TypeMetaData",
                !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The type is required and typed by the FieldType enum.
        initEAttribute(getTypeMetaData_Type(), this.getFieldType(), "type",
                null, 1, 1, TypeMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // The length is an optional Ecore double.
        initEAttribute(getTypeMetaData_Length(), ecorePackage.getEDouble(),
                "length", null, 0, 1, TypeMetaData.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        // The format is optional and typed by the FieldFormat enum.
        initEAttribute(getTypeMetaData_Format(), this.getFieldFormat(),
                "format", null, 0, 1, TypeMetaData.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        // Typed by the EDataType data type declared in this package, so the value is an Ecore data
        // type object. It is required.
        initEAttribute(getTypeMetaData_EType(), this.getEDataType(), "eType",
                null, 1, 1, TypeMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);

        // Initialized as abstract and as an interface bound to the existing
        // CommandMediatorMetaData interface, so no instances of this classifier are created.
        initEClass(
                commandMediatorMetaDataEClass,
                CommandMediatorMetaData.class,
                "CommandMediatorMetaData", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        // Initialize enums and add enum literals
        initEEnum(actionEEnum, Action.class, "Action");
        // Literals join the enum in the order added here, so this order is the order the enum
        // lists them in.
        addEEnumLiteral(actionEEnum, Action.CREATE_LITERAL);
        addEEnumLiteral(actionEEnum, Action.RETRIEVE_BY_GET_KEYS_LITERAL);
        addEEnumLiteral(actionEEnum, Action.RETRIEVE_BY_FIND_KEYS_LITERAL);
        addEEnumLiteral(actionEEnum, Action.UPDATE_LITERAL);
        addEEnumLiteral(actionEEnum, Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL);
        // FieldFormat receives fifteen literals, from NO_FORMAT through CUSTOM.
        initEEnum(fieldFormatEEnum, FieldFormat.class, "FieldFormat");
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
        // FieldType receives eight literals, from CHARACTER through IMAGE.
        initEEnum(fieldTypeEEnum, FieldType.class, "FieldType");
        addEEnumLiteral(fieldTypeEEnum, FieldType.CHARACTER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.LONG_CHARACTER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.NUMBER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.SIGNED_NUMBER_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.DATE_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.TIME_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.DATE_TIME_LITERAL);
        addEEnumLiteral(fieldTypeEEnum, FieldType.IMAGE_LITERAL);

        // Initialize data types
        initEDataType(
                eDataTypeEDataType,
                EDataType.class,
                "EDataType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // Number and SignedNumber share BigDecimal as their instance class and are distinguished
        // only by their classifier names.
        initEDataType(numberEDataType, BigDecimal.class, "Number",
                IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        initEDataType(signedNumberEDataType, BigDecimal.class, "SignedNumber",
                IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // Date, Time and DateTime all use Calendar.
        initEDataType(dateEDataType, Calendar.class, "Date", IS_SERIALIZABLE,
                !IS_GENERATED_INSTANCE_CLASS);
        initEDataType(timeEDataType, Calendar.class, "Time", IS_SERIALIZABLE,
                !IS_GENERATED_INSTANCE_CLASS);
        initEDataType(dateTimeEDataType, Calendar.class, "DateTime",
                IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // The seconds and microseconds date-time types use java.util.Date instead of Calendar.
        initEDataType(dateTimeSecondsEDataType, Date.class,
                "DateTimeSeconds", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        initEDataType(dateTimeMicrosecondsEDataType, Date.class,
                "DateTimeMicroseconds", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // The image type is bound to byte[]. The resource is created right after, using the same
        // namespace URI as the registry key.
        initEDataType(imageEDataType, (byte[].class), "Image",
                IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

        // Create resource
        createResource("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore");
    }

}
