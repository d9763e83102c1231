/*
 * Builds and exposes the Ecore metamodel for Siebel mediator metadata: six classes (business
 * component, fault, field, mediator, pick list and multi-value link metadata), three enumerations
 * and fourteen data types mapped onto Java classes. The static init method is the entry point. It
 * reuses or constructs the package and initializes the base mediator package it depends on. It
 * then runs createPackageContents, which allocates each classifier and feature with its numeric
 * id, and initializePackageContents, which gives them names, types, bounds and containment, before
 * freezing the result. The feature getters pick entries out of each class's own feature list by
 * position, so they work only after createPackageContents and depend on its creation order.
 */
package com.ibm.wps.wpai.mediator.siebel.impl;

import com.ibm.wps.mediator.impl.MediatorPackageImpl;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.AutoPrimary;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.Fault;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;
import com.ibm.wps.wpai.mediator.siebel.PickListMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;
import com.ibm.wps.wpai.mediator.siebel.SortSpec;
import com.ibm.wps.wpai.mediator.siebel.ViewMode;

import java.math.BigDecimal;
import java.util.Calendar;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Implements the package interface. An instance moves one way from empty, to created, to
 * initialized, and init finds it in the package registry under the namespace URI.
 */
public class SiebelPackageImpl extends EPackageImpl implements SiebelPackage {
	/**
	 * Classifier handles start out null and are filled in only by createPackageContents; every
	 * getter for a class, enum or data type returns null before that call.
	 */
	private EClass businessComponentMetaDataEClass = null;

	private EClass faultEClass = null;

	private EClass fieldMetaDataEClass = null;

	private EClass siebelMediatorMetaDataEClass = null;

	private EClass pickListMetaDataEClass = null;

	private EClass multiValueLinkMetaDataEClass = null;

	/**
	 * Enumeration classifiers; their literals are added in initializePackageContents from the
	 * Action, ViewMode and AutoPrimary types.
	 */
	private EEnum actionEEnum = null;

	private EEnum viewModeEEnum = null;

	private EEnum autoPrimaryEEnum = null;

	/**
	 * Data type classifiers; each is bound to a Java instance class in initializePackageContents,
	 * for example Currency and Number to BigDecimal and the four date and time kinds to Calendar.
	 */
	private EDataType sortSpecEDataType = null;

	private EDataType phoneEDataType = null;

	private EDataType currencyEDataType = null;

	private EDataType dateEDataType = null;

	private EDataType dateTimeEDataType = null;

	private EDataType utcDateTimeEDataType = null;

	private EDataType timeEDataType = null;

	private EDataType idEDataType = null;

	private EDataType integerEDataType = null;

	private EDataType numberEDataType = null;

	private EDataType textEDataType = null;

	private EDataType noteEDataType = null;

	/**
	 * Data type whose instance class is EDataType itself; the fieldType attribute of field
	 * metadata uses it, so a field records its type as an Ecore data type object.
	 */
	private EDataType eDataTypeEDataType = null;

	private EDataType boolEDataType = null;

	/**
	 * Static, so it is process-wide: once init has begun, later calls go straight to the registry
	 * instead of building a second package.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guards that make createPackageContents and initializePackageContents
	 * idempotent; a second call returns at once without touching the classifiers.
	 */
	private boolean isCreated = false;

	private boolean isInitialized = false;

	/**
	 * Private so that outside code gets instances only through init; it hands the namespace URI
	 * and the singleton factory to the superclass, the same URI that init and
	 * initializePackageContents use to find the package.
	 */
	private SiebelPackageImpl() {
		super("http:///com/ibm/wps/wpai/mediator/siebel.ecore",
				SiebelFactory.eINSTANCE);
	}

	/**
	 * Returns the package for this namespace, building it on the first call; later calls return
	 * whatever the registry holds for the URI. On the first call, if the registry holds nothing
	 * for the URI, or an object of another class, a new instance is constructed instead.
	 */
	public static SiebelPackage init() {
		if (isInited)
			return (SiebelPackage) EPackage.Registry.INSTANCE
					.getEPackage("http:///com/ibm/wps/wpai/mediator/siebel.ecore");

		// Obtain the registered package or create a new one
		SiebelPackageImpl theSiebelPackage = (SiebelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/wps/wpai/mediator/siebel.ecore") instanceof SiebelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/wps/wpai/mediator/siebel.ecore")
				: new SiebelPackageImpl());

		// The flag is set before the dependency call, so a reentrant call to init made while the
		// mediator package initializes takes the early return instead of recursing.
		isInited = true;

		// Initialize simple dependencies
		MediatorPackageImpl.init();

		// Create package meta-data objects
		theSiebelPackage.createPackageContents();

		// Initialize created meta-data
		theSiebelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSiebelPackage.freeze();

		return theSiebelPackage;
	}

	/**
	 * Returns the business component class, or null if createPackageContents has not yet run.
	 */
	public EClass getBusinessComponentMetaData() {
		return businessComponentMetaDataEClass;
	}

	/**
	 * Feature getters index the class's own feature list, whose order is that of the create calls,
	 * not of these getters: for business components name is 0, viewMode 1, searchExpression 2,
	 * defaultSortSpec 3, emfName 4, then the references fieldMetaData 5 and multiValueLinkMetaData
	 * 6.
	 */
	public EAttribute getBusinessComponentMetaData_Name() {
		return (EAttribute) businessComponentMetaDataEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 5 because both references were created after the five attributes; reordering those
	 * create calls would make this cast throw or return the wrong feature.
	 */
	public EReference getBusinessComponentMetaData_FieldMetaData() {
		return (EReference) businessComponentMetaDataEClass
				.getEStructuralFeatures().get(5);
	}

	public EAttribute getBusinessComponentMetaData_ViewMode() {
		return (EAttribute) businessComponentMetaDataEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getBusinessComponentMetaData_SearchExpression() {
		return (EAttribute) businessComponentMetaDataEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getBusinessComponentMetaData_DefaultSortSpec() {
		return (EAttribute) businessComponentMetaDataEClass
				.getEStructuralFeatures().get(3);
	}

	public EReference getBusinessComponentMetaData_MultiValueLinkMetaData() {
		return (EReference) businessComponentMetaDataEClass
				.getEStructuralFeatures().get(6);
	}

	public EAttribute getBusinessComponentMetaData_EmfName() {
		return (EAttribute) businessComponentMetaDataEClass
				.getEStructuralFeatures().get(4);
	}

	/**
	 * Fault holds five attributes in creation order: majorNumber, minorNumber, message,
	 * detailedMessage and stackTrace at indexes 0 to 4.
	 */
	public EClass getFault() {
		return faultEClass;
	}

	public EAttribute getFault_MajorNumber() {
		return (EAttribute) faultEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFault_MinorNumber() {
		return (EAttribute) faultEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFault_Message() {
		return (EAttribute) faultEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFault_DetailedMessage() {
		return (EAttribute) faultEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFault_StackTrace() {
		return (EAttribute) faultEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Field metadata has thirteen attributes at indexes 0 to 12, ending with emfName at 12,
	 * followed by the pickListMetaData reference at 13 and the multiValueLinkMetaData reference at
	 * 14.
	 */
	public EClass getFieldMetaData() {
		return fieldMetaDataEClass;
	}

	public EAttribute getFieldMetaData_FieldName() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFieldMetaData_PrimaryKey() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFieldMetaData_Active() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFieldMetaData_PickList() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFieldMetaData_MultiValued() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFieldMetaData_SearchSpec() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFieldMetaData_Calculated() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * A containment reference to at most one pick list metadata object, as declared in
	 * initializePackageContents.
	 */
	public EReference getFieldMetaData_PickListMetaData() {
		return (EReference) fieldMetaDataEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getFieldMetaData_FieldType() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getFieldMetaData_Readonly() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getFieldMetaData_Required() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getFieldMetaData_DefaultValueLiteral() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(
				10);
	}

	public EAttribute getFieldMetaData_DestinationField() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(
				11);
	}

	/**
	 * The field-side end of the bidirectional pair with MultiValueLinkMetaData_FieldMetaData; it
	 * is not a containment.
	 */
	public EReference getFieldMetaData_MultiValueLinkMetaData() {
		return (EReference) fieldMetaDataEClass.getEStructuralFeatures()
				.get(14);
	}

	public EAttribute getFieldMetaData_EmfName() {
		return (EAttribute) fieldMetaDataEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * The mediator class also inherits the features of the command mediator metadata class, added
	 * as a supertype in initializePackageContents; the getters below see only its own four
	 * features.
	 */
	public EClass getSiebelMediatorMetaData() {
		return siebelMediatorMetaDataEClass;
	}

	/**
	 * Position 0 in the local list even though this attribute was created with feature id 16,
	 * because getEStructuralFeatures holds only the features declared on this class, not inherited
	 * ones.
	 */
	public EAttribute getSiebelMediatorMetaData_Action() {
		return (EAttribute) siebelMediatorMetaDataEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getSiebelMediatorMetaData_BusinessObjectName() {
		return (EAttribute) siebelMediatorMetaDataEClass
				.getEStructuralFeatures().get(1);
	}

	public EReference getSiebelMediatorMetaData_BusinessComponentMetaData() {
		return (EReference) siebelMediatorMetaDataEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getSiebelMediatorMetaData_MaximumRecordsToRetrieve() {
		return (EAttribute) siebelMediatorMetaDataEClass
				.getEStructuralFeatures().get(3);
	}

	/**
	 * Pick list metadata has four attributes: pickMapField, pickListName, pickListCommandHint and
	 * emfName, at indexes 0 to 3.
	 */
	public EClass getPickListMetaData() {
		return pickListMetaDataEClass;
	}

	public EAttribute getPickListMetaData_PickMapField() {
		return (EAttribute) pickListMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getPickListMetaData_PickListName() {
		return (EAttribute) pickListMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getPickListMetaData_PickListCommandHint() {
		return (EAttribute) pickListMetaDataEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getPickListMetaData_EmfName() {
		return (EAttribute) pickListMetaDataEClass.getEStructuralFeatures()
				.get(3);
	}

	/**
	 * Multi-value link metadata has eight attributes at indexes 0 to 7 and one reference,
	 * fieldMetaData, at 8.
	 */
	public EClass getMultiValueLinkMetaData() {
		return multiValueLinkMetaDataEClass;
	}

	public EAttribute getMultiValueLinkMetaData_Name() {
		return (EAttribute) multiValueLinkMetaDataEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * The many-valued end of the pair with FieldMetaData_MultiValueLinkMetaData; the two are
	 * declared as each other's opposite and neither contains the other.
	 */
	public EReference getMultiValueLinkMetaData_FieldMetaData() {
		return (EReference) multiValueLinkMetaDataEClass
				.getEStructuralFeatures().get(8);
	}

	public EAttribute getMultiValueLinkMetaData_AutoPrimary() {
		return (EAttribute) multiValueLinkMetaDataEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getMultiValueLinkMetaData_DestinationBusComp() {
		return (EAttribute) multiValueLinkMetaDataEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getMultiValueLinkMetaData_DestinationLink() {
		return (EAttribute) multiValueLinkMetaDataEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getMultiValueLinkMetaData_PrimaryIdField() {
		return (EAttribute) multiValueLinkMetaDataEClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getMultiValueLinkMetaData_SourceField() {
		return (EAttribute) multiValueLinkMetaDataEClass.getEStructuralFeatures()
				.get(5);
	}

	public EAttribute getMultiValueLinkMetaData_ManyToMany() {
		return (EAttribute) multiValueLinkMetaDataEClass.getEStructuralFeatures()
				.get(6);
	}

	public EAttribute getMultiValueLinkMetaData_EmfName() {
		return (EAttribute) multiValueLinkMetaDataEClass.getEStructuralFeatures()
				.get(7);
	}

	/**
	 * Enum getters return the classifier fields directly; the literals exist only after
	 * initializePackageContents.
	 */
	public EEnum getAction() {
		return actionEEnum;
	}

	public EEnum getViewMode() {
		return viewModeEEnum;
	}

	public EEnum getAutoPrimary() {
		return autoPrimaryEEnum;
	}

	/**
	 * Data type getters likewise return the fields set in createPackageContents.
	 */
	public EDataType getSortSpec() {
		return sortSpecEDataType;
	}

	public EDataType getPhone() {
		return phoneEDataType;
	}

	public EDataType getCurrency() {
		return currencyEDataType;
	}

	public EDataType getDate() {
		return dateEDataType;
	}

	public EDataType getDateTime() {
		return dateTimeEDataType;
	}

	public EDataType getUTCDateTime() {
		return utcDateTimeEDataType;
	}

	public EDataType getTime() {
		return timeEDataType;
	}

	public EDataType getId() {
		return idEDataType;
	}

	public EDataType getInteger() {
		return integerEDataType;
	}

	public EDataType getNumber() {
		return numberEDataType;
	}

	public EDataType getText() {
		return textEDataType;
	}

	public EDataType getNote() {
		return noteEDataType;
	}

	public EDataType getEDataType() {
		return eDataTypeEDataType;
	}

	public EDataType getBool() {
		return boolEDataType;
	}

	/**
	 * Casts the factory passed to the constructor, so callers get the Siebel-specific factory
	 * interface without casting it themselves.
	 */
	public SiebelFactory getSiebelFactory() {
		return (SiebelFactory) getEFactoryInstance();
	}

	/**
	 * Allocates every classifier and feature with its numeric id but leaves names, types and
	 * bounds unset. initializePackageContents fills those in and reads the features back through
	 * the getters, so it must run after this method.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Class ids 0 to 5, enum ids 6 to 8 and data type ids 9 to 22 form one running sequence
		// across the package's classifiers.
		businessComponentMetaDataEClass = createEClass(0);
		createEAttribute(businessComponentMetaDataEClass, 0);
		createEAttribute(businessComponentMetaDataEClass, 1);
		createEAttribute(businessComponentMetaDataEClass, 2);
		createEAttribute(businessComponentMetaDataEClass, 3);
		createEAttribute(businessComponentMetaDataEClass, 4);
		// References come after the attributes in each class, and the getters hard-code these
		// positions.
		createEReference(businessComponentMetaDataEClass, 5);
		createEReference(businessComponentMetaDataEClass, 6);

		faultEClass = createEClass(1);
		createEAttribute(faultEClass, 0);
		createEAttribute(faultEClass, 1);
		createEAttribute(faultEClass, 2);
		createEAttribute(faultEClass, 3);
		createEAttribute(faultEClass, 4);

		fieldMetaDataEClass = createEClass(2);
		createEAttribute(fieldMetaDataEClass, 0);
		createEAttribute(fieldMetaDataEClass, 1);
		createEAttribute(fieldMetaDataEClass, 2);
		createEAttribute(fieldMetaDataEClass, 3);
		createEAttribute(fieldMetaDataEClass, 4);
		createEAttribute(fieldMetaDataEClass, 5);
		createEAttribute(fieldMetaDataEClass, 6);
		createEAttribute(fieldMetaDataEClass, 7);
		createEAttribute(fieldMetaDataEClass, 8);
		createEAttribute(fieldMetaDataEClass, 9);
		createEAttribute(fieldMetaDataEClass, 10);
		createEAttribute(fieldMetaDataEClass, 11);
		createEAttribute(fieldMetaDataEClass, 12);
		createEReference(fieldMetaDataEClass, 13);
		createEReference(fieldMetaDataEClass, 14);

		// Feature ids continue after those inherited from the mediator supertype
		siebelMediatorMetaDataEClass = createEClass(3);
		createEAttribute(siebelMediatorMetaDataEClass, 16);
		createEAttribute(siebelMediatorMetaDataEClass, 17);
		createEReference(siebelMediatorMetaDataEClass, 18);
		createEAttribute(siebelMediatorMetaDataEClass, 19);

		pickListMetaDataEClass = createEClass(4);
		createEAttribute(pickListMetaDataEClass, 0);
		createEAttribute(pickListMetaDataEClass, 1);
		createEAttribute(pickListMetaDataEClass, 2);
		createEAttribute(pickListMetaDataEClass, 3);

		multiValueLinkMetaDataEClass = createEClass(5);
		createEAttribute(multiValueLinkMetaDataEClass, 0);
		createEAttribute(multiValueLinkMetaDataEClass, 1);
		createEAttribute(multiValueLinkMetaDataEClass, 2);
		createEAttribute(multiValueLinkMetaDataEClass, 3);
		createEAttribute(multiValueLinkMetaDataEClass, 4);
		createEAttribute(multiValueLinkMetaDataEClass, 5);
		createEAttribute(multiValueLinkMetaDataEClass, 6);
		createEAttribute(multiValueLinkMetaDataEClass, 7);
		createEReference(multiValueLinkMetaDataEClass, 8);

		// Create enums
		actionEEnum = createEEnum(6);
		viewModeEEnum = createEEnum(7);
		autoPrimaryEEnum = createEEnum(8);

		// Create data types
		sortSpecEDataType = createEDataType(9);
		phoneEDataType = createEDataType(10);
		currencyEDataType = createEDataType(11);
		dateEDataType = createEDataType(12);
		dateTimeEDataType = createEDataType(13);
		utcDateTimeEDataType = createEDataType(14);
		timeEDataType = createEDataType(15);
		idEDataType = createEDataType(16);
		integerEDataType = createEDataType(17);
		numberEDataType = createEDataType(18);
		textEDataType = createEDataType(19);
		noteEDataType = createEDataType(20);
		eDataTypeEDataType = createEDataType(21);
		boolEDataType = createEDataType(22);
	}

	/**
	 * Completes the metamodel. It sets the package identity and links the mediator supertype. For
	 * each class it declares the Java interface, name and flags, then each feature's type, name,
	 * default, lower and upper bound and flags. Last it adds the enum literals and binds the data
	 * types to Java classes.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("siebel");
		setNsPrefix("com.ibm.wps.wpai.mediator.siebel");
		setNsURI("http:///com/ibm/wps/wpai/mediator/siebel.ecore");

		// Read from the registry rather than constructed here, so MediatorPackageImpl.init must
		// already have run, as it does in init; otherwise the lookup can yield null and the next
		// statement would throw.
		MediatorPackageImpl theMediatorPackage = (MediatorPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/wps/wpai/mediator.ecore");

		// Makes the mediator class a subtype of the command mediator metadata class, so its
		// instances carry the inherited features as well as the four declared here.
		siebelMediatorMetaDataEClass.getESuperTypes().add(
				theMediatorPackage.getCommandMediatorMetaData());

		// The three flags mark the class as concrete, not an interface, and backed by the named
		// interface type.
		initEClass(businessComponentMetaDataEClass,
				BusinessComponentMetaData.class, "BusinessComponentMetaData",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 1 and 1 make name required and single-valued; the null before them means no
		// default value literal.
		initEAttribute(getBusinessComponentMetaData_Name(), ecorePackage
				.getEString(), "name", null, 1, 1,
				BusinessComponentMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Typed by this package's ViewMode enum and optional, with a lower bound of 0.
		initEAttribute(getBusinessComponentMetaData_ViewMode(),
				getViewMode(), "viewMode", null, 0, 1,
				BusinessComponentMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBusinessComponentMetaData_SearchExpression(),
				ecorePackage.getEString(), "searchExpression", null, 0, 1,
				BusinessComponentMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Typed by the SortSpec data type, whose instance class is bound to the SortSpec Java type
		// near the end of this method.
		initEAttribute(getBusinessComponentMetaData_DefaultSortSpec(),
				getSortSpec(), "defaultSortSpec", null, 0, 1,
				BusinessComponentMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getBusinessComponentMetaData_EmfName(), ecorePackage
				.getEString(), "emfName", null, 0, 1,
				BusinessComponentMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded, so a business component holds a list of field metadata;
		// IS_COMPOSITE makes it a containment reference, and the null opposite makes it
		// one-directional.
		initEReference(getBusinessComponentMetaData_FieldMetaData(),
				this.getFieldMetaData(), null, "fieldMetaData", null, 0, -1,
				BusinessComponentMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBusinessComponentMetaData_MultiValueLinkMetaData(),
				this.getMultiValueLinkMetaData(), null,
				"multiValueLinkMetaData", null, 0, -1,
				BusinessComponentMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Fault has only optional attributes, two ints and three strings, none with a default
		// literal.
		initEClass(faultEClass, Fault.class, "Fault", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFault_MajorNumber(), ecorePackage.getEInt(),
				"majorNumber", null, 0, 1, Fault.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFault_MinorNumber(), ecorePackage.getEInt(),
				"minorNumber", null, 0, 1, Fault.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFault_Message(), ecorePackage.getEString(),
				"message", null, 0, 1, Fault.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFault_DetailedMessage(), ecorePackage.getEString(),
				"detailedMessage", null, 0, 1, Fault.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFault_StackTrace(), ecorePackage.getEString(),
				"stackTrace", null, 0, 1, Fault.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// The flags primaryKey, active, pickList, multiValued, calculated, readonly and required
		// are required booleans with bounds 1 and 1, as is the fieldName string, while searchSpec,
		// defaultValueLiteral, destinationField and emfName are optional strings.
		initEClass(fieldMetaDataEClass, FieldMetaData.class,
				"FieldMetaData", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFieldMetaData_FieldName(), ecorePackage.getEString(),
				"fieldName", null, 1, 1, FieldMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldMetaData_PrimaryKey(), ecorePackage
				.getEBoolean(), "primaryKey", null, 1, 1,
				FieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldMetaData_Active(), ecorePackage.getEBoolean(),
				"active", null, 1, 1, FieldMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldMetaData_PickList(), ecorePackage
				.getEBoolean(), "pickList", null, 1, 1, FieldMetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldMetaData_MultiValued(), ecorePackage
				.getEBoolean(), "multiValued", null, 1, 1,
				FieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldMetaData_SearchSpec(), ecorePackage
				.getEString(), "searchSpec", null, 0, 1,
				FieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldMetaData_Calculated(), ecorePackage
				.getEBoolean(), "calculated", null, 1, 1,
				FieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// fieldType is required and typed by the package's EDataType data type rather than by one
		// of the Siebel value types.
		initEAttribute(getFieldMetaData_FieldType(), getEDataType(),
				"fieldType", null, 1, 1, FieldMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldMetaData_Readonly(), ecorePackage
				.getEBoolean(), "readonly", null, 1, 1,
				FieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldMetaData_Required(), ecorePackage
				.getEBoolean(), "required", null, 1, 1,
				FieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldMetaData_DefaultValueLiteral(), ecorePackage
				.getEString(), "defaultValueLiteral", null, 0, 1,
				FieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldMetaData_DestinationField(),
				ecorePackage.getEString(), "destinationField", null, 0, 1,
				FieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getFieldMetaData_EmfName(), ecorePackage.getEString(),
				"emfName", null, 0, 1, FieldMetaData.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Contained, at most one pick list per field, with no opposite.
		initEReference(getFieldMetaData_PickListMetaData(),
				this.getPickListMetaData(), null, "pickListMetaData", null, 0,
				1, FieldMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Not contained, at most one link per field, with the multi-value link's fieldMetaData
		// list as its opposite; both ends must name each other, as the matching call near the end
		// of this method does.
		initEReference(getFieldMetaData_MultiValueLinkMetaData(), this
				.getMultiValueLinkMetaData(), this
				.getMultiValueLinkMetaData_FieldMetaData(),
				"multiValueLinkMetaData", null, 0, 1, FieldMetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Each mediator metadata object requires an action, a business object name, exactly one
		// contained business component and a maximum record count, all with bounds 1 and 1.
		initEClass(siebelMediatorMetaDataEClass,
				SiebelMediatorMetaData.class, "SiebelMediatorMetaData",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSiebelMediatorMetaData_Action(), this.getAction(),
				"action", null, 1, 1, SiebelMediatorMetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSiebelMediatorMetaData_BusinessObjectName(),
				ecorePackage.getEString(), "businessObjectName", null, 1, 1,
				SiebelMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The only containment path from the mediator metadata down to business components, and
		// through them to field and link metadata.
		initEReference(getSiebelMediatorMetaData_BusinessComponentMetaData(),
				this.getBusinessComponentMetaData(), null,
				"businessComponentMetaData", null, 1, 1,
				SiebelMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSiebelMediatorMetaData_MaximumRecordsToRetrieve(),
				ecorePackage.getEInt(), "maximumRecordsToRetrieve", null, 1, 1,
				SiebelMediatorMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// pickMapField and pickListName are required; the command hint and emfName are optional.
		initEClass(pickListMetaDataEClass, PickListMetaData.class,
				"PickListMetaData", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPickListMetaData_PickMapField(), ecorePackage
				.getEString(), "pickMapField", null, 1, 1,
				PickListMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPickListMetaData_PickListName(), ecorePackage
				.getEString(), "pickListName", null, 1, 1,
				PickListMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPickListMetaData_PickListCommandHint(),
				ecorePackage.getEString(), "pickListCommandHint", null, 0, 1,
				PickListMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPickListMetaData_EmfName(), ecorePackage
				.getEString(), "emfName", null, 0, 1, PickListMetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Every multi-value link attribute except emfName is required: name, autoPrimary,
		// destinationBusComp, destinationLink, primaryIdField, sourceField and the manyToMany
		// boolean.
		initEClass(multiValueLinkMetaDataEClass,
				MultiValueLinkMetaData.class, "MultiValueLinkMetaData",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMultiValueLinkMetaData_Name(), ecorePackage
				.getEString(), "name", null, 1, 1,
				MultiValueLinkMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getMultiValueLinkMetaData_AutoPrimary(), this
				.getAutoPrimary(), "autoPrimary", null, 1, 1,
				MultiValueLinkMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getMultiValueLinkMetaData_DestinationBusComp(),
				ecorePackage.getEString(), "destinationBusComp", null, 1, 1,
				MultiValueLinkMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getMultiValueLinkMetaData_DestinationLink(),
				ecorePackage.getEString(), "destinationLink", null, 1, 1,
				MultiValueLinkMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getMultiValueLinkMetaData_PrimaryIdField(),
				ecorePackage.getEString(), "primaryIdField", null, 1, 1,
				MultiValueLinkMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getMultiValueLinkMetaData_SourceField(), ecorePackage
				.getEString(), "sourceField", null, 1, 1,
				MultiValueLinkMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getMultiValueLinkMetaData_ManyToMany(), ecorePackage
				.getEBoolean(), "manyToMany", null, 1, 1,
				MultiValueLinkMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getMultiValueLinkMetaData_EmfName(), ecorePackage
				.getEString(), "emfName", null, 0, 1,
				MultiValueLinkMetaData.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Unbounded and not a containment, so this end does not own the fields it lists; ownership
		// comes from a containment reference such as the business component's fieldMetaData.
		initEReference(getMultiValueLinkMetaData_FieldMetaData(), this
				.getFieldMetaData(), this
				.getFieldMetaData_MultiValueLinkMetaData(),
				"fieldMetaData", null, 0, -1, MultiValueLinkMetaData.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Literals are taken from the Action type and added in this order; these five values serve
		// the mediator's required action attribute.
		initEEnum(actionEEnum, Action.class, "Action");
		addEEnumLiteral(actionEEnum, Action.CREATE_LITERAL);
		addEEnumLiteral(actionEEnum, Action.RETRIEVE_LITERAL);
		addEEnumLiteral(actionEEnum, Action.UPDATE_LITERAL);
		addEEnumLiteral(actionEEnum, Action.DELETE_LITERAL);
		addEEnumLiteral(actionEEnum, Action.RETRIEVE_PICKLIST_CHOICES_LITERAL);

		// Five literals, including a none-set choice, for the optional viewMode attribute.
		initEEnum(viewModeEEnum, ViewMode.class, "ViewMode");
		addEEnumLiteral(viewModeEEnum, ViewMode.SALES_REP_LITERAL);
		addEEnumLiteral(viewModeEEnum, ViewMode.MANAGER_LITERAL);
		addEEnumLiteral(viewModeEEnum, ViewMode.PERSONAL_LITERAL);
		addEEnumLiteral(viewModeEEnum, ViewMode.ALL_LITERAL);
		addEEnumLiteral(viewModeEEnum, ViewMode.NONE_SET_LITERAL);

		// Three literals for the required autoPrimary attribute of a multi-value link.
		initEEnum(autoPrimaryEEnum, AutoPrimary.class, "AutoPrimary");
		addEEnumLiteral(autoPrimaryEEnum, AutoPrimary.DEFAULT_LITERAL);
		addEEnumLiteral(autoPrimaryEEnum, AutoPrimary.SELECTED_LITERAL);
		addEEnumLiteral(autoPrimaryEEnum, AutoPrimary.NONE_LITERAL);

		// Each data type is serializable and uses an existing Java class as its instance class;
		// SortSpec maps to the SortSpec type of this model.
		initEDataType(sortSpecEDataType, SortSpec.class, "SortSpec", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		// Phone, Id, Text and Note all map to String and differ only by name, so a value's Java
		// class alone cannot tell them apart.
		initEDataType(phoneEDataType, String.class, "Phone", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		// Currency and Number both map to BigDecimal.
		initEDataType(currencyEDataType, BigDecimal.class, "Currency",
				IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// Date, DateTime, UTCDateTime and Time all map to Calendar.
		initEDataType(dateEDataType, Calendar.class, "Date", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(dateTimeEDataType, Calendar.class, "DateTime",
				IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(utcDateTimeEDataType, Calendar.class,
				"UTCDateTime", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(timeEDataType, Calendar.class, "Time", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(idEDataType, String.class, "Id", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		// Integer and Bool use the boxed Integer and Boolean classes, so their values can be null,
		// unlike the Ecore int and boolean attributes declared above.
		initEDataType(integerEDataType, Integer.class, "Integer",
				IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(numberEDataType, BigDecimal.class, "Number",
				IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(textEDataType, String.class, "Text", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(noteEDataType, String.class, "Note", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		// Lets field metadata hold an Ecore data type as an attribute value.
		initEDataType(eDataTypeEDataType, EDataType.class, "EDataType",
				IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(boolEDataType, Boolean.class, "Bool", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);

		// Places the finished package in a resource named by the namespace URI, once every
		// classifier is initialized.
		createResource("http:///com/ibm/wps/wpai/mediator/siebel.ecore");
	}
}
