/*
 * Dispatches on an EMF object's class to one of the caseXXX methods and returns the first non-null
 * result, with defaultCase as the last fallback. A subclass overrides the case methods it needs;
 * each one here returns null, so doSwitch yields null unless something is overridden.
 * doSwitch(EObject) starts at the object's class, the EClass overload climbs to the first class in
 * this model's package, and the int overload picks the case by classifier ID.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.util;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TranslateTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The switch for the model's inheritance hierarchy: {@link #doSwitch(EObject) doSwitch(object)}
 * calls the <code>caseXXX</code> method of the object's class, then of its super types, until one
 * returns a non-null result (the {@link PeoplesoftPackage} classifier IDs select the case).
 */
public class PeoplesoftSwitch {
	/**
	 * Static, so every instance shares the package set by the first constructor call.
	 */
	protected static PeoplesoftPackage modelPackage;

	public PeoplesoftSwitch() {
		if (modelPackage == null) {
			modelPackage = PeoplesoftPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for the object's class and then its super types until one
	 * returns a non-null result, and yields that result.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Compares the class's containing package with this model's package by identity, so only
		// classes of this package reach the ID switch.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			// Only the first super type is followed, and a chain that never reaches this package
			// ends at defaultCase; for example, a class from another package whose first super
			// type is TypeMetaData climbs once and then reaches caseTypeMetaData.
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Each case casts the object to its model type; the cast holds because the classifier ID
		// came from the object's own class or one of its super types.
		switch (classifierID) {
			case PeoplesoftPackage.COLLECTION_META_DATA : {
				CollectionMetaData collectionMetaData = (CollectionMetaData) theEObject;
				Object result = caseCollectionMetaData(collectionMetaData);
				// Falls back to defaultCase when the specific case returns null.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case PeoplesoftPackage.COMPONENT_INTERFACE_META_DATA : {
				ComponentInterfaceMetaData componentInterfaceMetaData = (ComponentInterfaceMetaData) theEObject;
				Object result = caseComponentInterfaceMetaData(componentInterfaceMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case PeoplesoftPackage.PEOPLESOFT_MEDIATOR_META_DATA : {
				PeoplesoftMediatorMetaData peoplesoftMediatorMetaData = (PeoplesoftMediatorMetaData) theEObject;
				Object result = casePeoplesoftMediatorMetaData(peoplesoftMediatorMetaData);
				// The mediator metadata also tries the command mediator case before defaultCase,
				// through caseMediator_CommandMediatorMetaData, which is separate from the
				// caseCommandMediatorMetaData used at COMMAND_MEDIATOR_META_DATA, so each can be
				// overridden on its own.
				if (result == null) result = caseMediator_CommandMediatorMetaData(peoplesoftMediatorMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case PeoplesoftPackage.PROMPT_TABLE_META_DATA : {
				PromptTableMetaData promptTableMetaData = (PromptTableMetaData) theEObject;
				Object result = casePromptTableMetaData(promptTableMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case PeoplesoftPackage.PROPERTY_META_DATA : {
				PropertyMetaData propertyMetaData = (PropertyMetaData) theEObject;
				Object result = casePropertyMetaData(propertyMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case PeoplesoftPackage.TRANSLATE_TABLE_META_DATA : {
				TranslateTableMetaData translateTableMetaData = (TranslateTableMetaData) theEObject;
				Object result = caseTranslateTableMetaData(translateTableMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case PeoplesoftPackage.TYPE_META_DATA : {
				TypeMetaData typeMetaData = (TypeMetaData) theEObject;
				Object result = caseTypeMetaData(typeMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case PeoplesoftPackage.COMMAND_MEDIATOR_META_DATA : {
				CommandMediatorMetaData commandMediatorMetaData = (CommandMediatorMetaData) theEObject;
				Object result = caseCommandMediatorMetaData(commandMediatorMetaData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default:
				// An ID with no case here goes straight to defaultCase.
				return defaultCase(theEObject);
		}
	}

	/**
	 * Return non-null from an override to stop the dispatch for CollectionMetaData objects.
	 */
	public Object caseCollectionMetaData(CollectionMetaData object) {
		return null;
	}

	public Object caseComponentInterfaceMetaData(ComponentInterfaceMetaData object) {
		return null;
	}

	public Object casePeoplesoftMediatorMetaData(PeoplesoftMediatorMetaData object) {
		return null;
	}

	public Object casePromptTableMetaData(PromptTableMetaData object) {
		return null;
	}

	public Object casePropertyMetaData(PropertyMetaData object) {
		return null;
	}

	public Object caseTranslateTableMetaData(TranslateTableMetaData object) {
		return null;
	}

	public Object caseTypeMetaData(TypeMetaData object) {
		return null;
	}

	public Object caseCommandMediatorMetaData(CommandMediatorMetaData object) {
		return null;
	}

	public Object caseMediator_CommandMediatorMetaData(CommandMediatorMetaData object) {
		return null;
	}

	/**
	 * The last fallback on every path; override it to give a non-null result for classes no case
	 * handles.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}
}
