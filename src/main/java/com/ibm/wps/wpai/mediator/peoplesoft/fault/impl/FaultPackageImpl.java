/*
 * Builds and registers the Ecore metadata for Fault: one EClass with a long code and four string
 * attributes. init reuses a FaultPackageImpl already in the registry or creates one. It then
 * creates the contents of this package and the PeopleSoft package, initializes both in the same
 * order, and freezes this package. The getFault_* accessors fetch attributes by position, so they
 * depend on the order used in createPackageContents.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.fault.impl;

import com.ibm.wps.mediator.impl.MediatorPackageImpl;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.Fault;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.fault.FaultPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.impl.PeoplesoftPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class FaultPackageImpl extends EPackageImpl implements FaultPackage {

   private EClass faultEClass = null;

   /**
    * Static, so init builds the package only once per class load; later calls return whatever the
    * registry holds for the namespace URI.
    */
   private static boolean isInited = false;

   /**
    * Per-instance guards: these make later calls to createPackageContents or
    * initializePackageContents do nothing after the first call.
    */
   private boolean isCreated = false;

   private boolean isInitialized = false;

   /**
    * Private, so instances come only from init, with the namespace URI and FaultFactory.eINSTANCE.
    */
   private FaultPackageImpl() {
      super(eNS_URI, FaultFactory.eINSTANCE);
   }

   public static FaultPackage init() {
      if (isInited)
         return (FaultPackage)EPackage.Registry.INSTANCE
               .getEPackage(FaultPackage.eNS_URI);
      FaultPackageImpl theFaultPackage = (FaultPackageImpl) (EPackage.Registry.INSTANCE
            .getEPackage(FaultPackage.eNS_URI) instanceof FaultPackageImpl ? EPackage.Registry.INSTANCE
            .getEPackage(FaultPackage.eNS_URI)
            : new FaultPackageImpl());

      // The flag is set before the other packages are initialized, so a nested call to init during
      // that work returns early instead of creating another instance.
      isInited = true;
      MediatorPackageImpl.init();
      PeoplesoftPackageImpl thePeoplesoftPackage = (PeoplesoftPackageImpl) (EPackage.Registry.INSTANCE
					.getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore") instanceof PeoplesoftPackageImpl ? EPackage.Registry.INSTANCE
							.getEPackage("http:///com/ibm/wps/wpai/mediator/peoplesoft.ecore")
							: PeoplesoftPackageImpl.eINSTANCE);

      // All contents are created before any package is initialized, so initializing either package
      // can refer to classes the other has already created.
      theFaultPackage.createPackageContents();
      thePeoplesoftPackage.createPackageContents();
      theFaultPackage.initializePackageContents();
      thePeoplesoftPackage.initializePackageContents();
      theFaultPackage.freeze();

      return theFaultPackage;
   }

   public EClass getFault() {
      return faultEClass;
   }

   public EAttribute getFault_Code() {
      // Index 0 is the first attribute added in createPackageContents. The getters below use
      // indexes 1 to 4 in that same order, so reordering those calls changes what each getter
      // returns.
      return (EAttribute)faultEClass.getEStructuralFeatures().get(0);
   }

    public EAttribute getFault_Text() {
         return (EAttribute)faultEClass.getEStructuralFeatures().get(1);
      }

    public EAttribute getFault_ExplainText() {
         return (EAttribute)faultEClass.getEStructuralFeatures().get(2);
      }

    public EAttribute getFault_Source() {
         return (EAttribute)faultEClass.getEStructuralFeatures().get(3);
      }

    public EAttribute getFault_StackTrace() {
         return (EAttribute)faultEClass.getEStructuralFeatures().get(4);
      }

 public FaultFactory getFaultFactory() {
      return (FaultFactory)getEFactoryInstance();
   }

 public void createPackageContents() {
      if (isCreated)
         return;
      isCreated = true;
      // Creates the EClass and its five attributes from the ID constants only; names, types and
      // bounds are set later by initializePackageContents.
      faultEClass = createEClass(FAULT);
      createEAttribute(faultEClass, FAULT__CODE);
      createEAttribute(faultEClass, FAULT__TEXT);
      createEAttribute(faultEClass, FAULT__EXPLAIN_TEXT);
      createEAttribute(faultEClass, FAULT__SOURCE);
      createEAttribute(faultEClass, FAULT__STACK_TRACE);
   }

 public void initializePackageContents() {
      if (isInitialized)
         return;
      isInitialized = true;
      setName("fault");
      setNsPrefix("com.ibm.wps.wpai.mediator.peoplesoft.fault");

      setNsURI("http:///com/ibm/wps/wpai/mediator/peoplesoft/fault.ecore");
      initEClass(faultEClass, Fault.class, "Fault", !IS_ABSTRACT, !IS_INTERFACE,
            IS_GENERATED_INSTANCE_CLASS);

      // Each attribute is optional and single-valued (bounds 0 to 1), not unsettable, and has no
      // default literal.
      initEAttribute(getFault_Code(), ecorePackage.getELong(), "code", null, 0, 1,
      		Fault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
            !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      
      initEAttribute(getFault_Text(), ecorePackage.getEString(), "text", null, 0, 1,
      		Fault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
            !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      
      initEAttribute(getFault_ExplainText(), ecorePackage.getEString(), "explainText", null, 0, 1,
      		Fault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
            !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEAttribute(getFault_Source(), ecorePackage.getEString(), "source", null, 0, 1,
    		  Fault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
    		  !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEAttribute(getFault_StackTrace(), ecorePackage.getEString(), "stackTrace", null, 0, 1,
    		  Fault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
    		  !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      // Creates a resource under the namespace URI to hold this package.
      createResource(eNS_URI);
   }
	
}
