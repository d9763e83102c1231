/*
 * Builds a dynamic Ecore package in memory with Parent and Child classes. The parent's containment
 * list "children" and the child's single "parent" reference are declared as opposites of each
 * other. It creates parents David and Ann and children John and Amy, and adds both children only
 * to David's list. Each parent's children are printed, with the parent's name read back through
 * the child's own parent reference. Amy is then added to Ann's list and both lists are printed
 * again, showing EMF keeping both ends of the relation in step.
 */
package com.ibm.wps.mediator.util.test;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

public class TestEOppositeRef {
	public static void main(String[] args) throws Exception {
		EcoreFactory factory = EcoreFactory.eINSTANCE;

		EPackage familyPkg = factory.createEPackage();
		familyPkg.setName("family");
		familyPkg.setNsURI("family.ecore");
		familyPkg.setNsPrefix("family");

		EClass parentEClass = factory.createEClass();
		parentEClass.setName("Parent");
		familyPkg.getEClassifiers().add(parentEClass);

		EAttribute attribute = factory.createEAttribute();
		attribute.setName("age");
		// EIntegerObject makes age a boxed Integer, matching the Integer values set below.
		attribute.setEType(EcorePackage.eINSTANCE.getEIntegerObject());
		parentEClass.getEStructuralFeatures().add(attribute);

		attribute = factory.createEAttribute();
		attribute.setName("name");
		attribute.setEType(EcorePackage.eINSTANCE.getEString());
		parentEClass.getEStructuralFeatures().add(attribute);
		//Parent class created

		//Creating Child class started
		EClass childEClass = factory.createEClass();
		childEClass.setName("Child");
		familyPkg.getEClassifiers().add(childEClass);

		attribute = factory.createEAttribute();
		attribute.setName("name");
		attribute.setEType(EcorePackage.eINSTANCE.getEString());
		childEClass.getEStructuralFeatures().add(attribute);

		attribute = factory.createEAttribute();
		attribute.setName("age");
		attribute.setEType(EcorePackage.eINSTANCE.getEIntegerObject());
		childEClass.getEStructuralFeatures().add(attribute);
		//Child class created
		
		EReference parentRef = factory.createEReference();
		parentRef.setName("children");
		parentRef.setEType(childEClass);
		parentRef.setContainment(true);
		parentRef.setLowerBound(0);
		// UNBOUNDED_MULTIPLICITY makes children a many-valued list with no size limit.
		parentRef.setUpperBound(ETypedElement.UNBOUNDED_MULTIPLICITY);
		parentRef.setResolveProxies(false); // TODO is this okay?
		parentEClass.getEStructuralFeatures().add(parentRef);

		EReference childRef = factory.createEReference();
		childRef.setName("parent");
		childRef.setEType(parentEClass);
		childRef.setContainment(false);
		// The lower bound of 1 is not enforced when values are set, so a child can exist with no
		// parent until it is added to a list.
		childRef.setLowerBound(1);
		childRef.setUpperBound(1);
		// Each reference names the other as its opposite, so a change on either end updates the
		// other. The parent reference, opposite a containment, acts as the child's container
		// reference.
		childRef.setEOpposite(parentRef);
		parentRef.setEOpposite(childRef);
		childRef.setResolveProxies(false); // TODO is this okay?
		childEClass.getEStructuralFeatures().add(childRef);

		EFactory eFactory = familyPkg.getEFactoryInstance();
		// Parent and Child each declare their own name and age, so features are fetched per class;
		// eSet with a feature from the other class is rejected.
		EStructuralFeature ageFeature = parentEClass.getEStructuralFeature("age");
		EStructuralFeature nameFeature = parentEClass.getEStructuralFeature("name");
		EStructuralFeature childrenFeature = parentEClass.getEStructuralFeature("children");

		EStructuralFeature childAgeFeature = childEClass.getEStructuralFeature("age");
		EStructuralFeature childNameFeature = childEClass.getEStructuralFeature("name");
		EStructuralFeature childParentFeature = childEClass.getEStructuralFeature("parent");

		EObject david = eFactory.create(parentEClass);
		david.eSet(nameFeature, "David");
		david.eSet(ageFeature, new Integer(45));
		List davidChildren = (List) david.eGet(childrenFeature);

		EObject ann = eFactory.create(parentEClass);
		ann.eSet(nameFeature, "Ann");
		ann.eSet(ageFeature, new Integer(41));
		List annChildren = (List) ann.eGet(childrenFeature);

		// children are only added to the parent's list; their parent is not set directly
		EObject child1 = eFactory.create(childEClass);
		child1.eSet(childNameFeature, "John");
		child1.eSet(childAgeFeature, new Integer(10));

		EObject child2 = eFactory.create(childEClass);
		child2.eSet(childNameFeature, "Amy");
		child2.eSet(childAgeFeature, new Integer(8));
		
		// Adding to the containment list sets each child's parent through the opposite, so the
		// loop below prints "child of David" without any direct eSet of parent.
		davidChildren.add(child1);
		davidChildren.add(child2);
		
		System.out.println("Children of " + david.eGet(nameFeature));
		for (int i = 0; i < davidChildren.size(); ++i) {
			EObject child = (EObject) davidChildren.get(i);
			
			System.out.print((i + 1) + ". " + child.eGet(childNameFeature));
			// The cast and eGet assume the child has a parent; every child reached through a
			// children list does.
			System.out.println(" - child of " + ((EObject) child.eGet(childParentFeature)).eGet(nameFeature));
		}
		// Ann's list is still empty here, so only the heading is printed.
		System.out.println("Children of " + ann.eGet(nameFeature));
		for (int i = 0; i < annChildren.size(); ++i) {
			EObject child = (EObject) annChildren.get(i);
			System.out.print((i + 1) + ". " + child.eGet(childNameFeature));
			System.out.println(" - child of " + ((EObject) child.eGet(childParentFeature)).eGet(nameFeature));
		}
		
		// A contained object has one container, so adding Amy to Ann's list removes her from
		// David's and sets her parent to Ann.
		annChildren.add(child2);

		System.out.println("Children of " + david.eGet(nameFeature));
		// davidChildren is the live list, so it now holds only John; the output is "1. John -
		// child of David", and Ann's list shows "1. Amy - child of Ann".
		for (int i = 0; i < davidChildren.size(); ++i) {
			EObject child = (EObject) davidChildren.get(i);
			System.out.print((i + 1) + ". " + child.eGet(childNameFeature));
			System.out.println(" - child of " + ((EObject) child.eGet(childParentFeature)).eGet(nameFeature));
		}
		System.out.println("Children of " + ann.eGet(nameFeature));
		for (int i = 0; i < annChildren.size(); ++i) {
			EObject child = (EObject) annChildren.get(i);
			System.out.print((i + 1) + ". " + child.eGet(childNameFeature));
			System.out.println(" - child of " + ((EObject) child.eGet(childParentFeature)).eGet(nameFeature));
		}
	}
}
