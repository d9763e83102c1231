package com.ibm.wps.wpai.mediator.peoplesoft;

import com.ibm.wps.wpai.mediator.peoplesoft.impl.PeoplesoftFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 */
public interface PeoplesoftFactory extends EFactory {
    /**
     * The singleton instance of the factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     */
    PeoplesoftFactory eINSTANCE = new PeoplesoftFactoryImpl();

    /**
     * Returns a new object of class '<em>Collection Meta Data</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Collection Meta Data</em>'.
     */
    CollectionMetaData createCollectionMetaData();

    /**
     * Returns a new object of class '<em>Component Interface Meta Data</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Component Interface Meta Data</em>'.
     */
    ComponentInterfaceMetaData createComponentInterfaceMetaData();

    /**
     * Returns a new object of class '<em>Peoplesoft Mediator Meta Data</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Peoplesoft Mediator Meta Data</em>'.
     */
    PeoplesoftMediatorMetaData createPeoplesoftMediatorMetaData();

    /**
     * Returns a new object of class '<em>Prompt Table Meta Data</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Prompt Table Meta Data</em>'.
     */
    PromptTableMetaData createPromptTableMetaData();

    /**
     * Returns a new object of class '<em>Property Meta Data</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Property Meta Data</em>'.
     */
    PropertyMetaData createPropertyMetaData();

    /**
     * Returns a new object of class '<em>Translate Table Meta Data</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Translate Table Meta Data</em>'.
     */
    TranslateTableMetaData createTranslateTableMetaData();

    /**
     * Returns a new object of class '<em>Type Meta Data</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>Type Meta Data</em>'.
     */
    TypeMetaData createTypeMetaData();

    /**
     * Returns the package supported by this factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the package supported by this factory.
     */
    PeoplesoftPackage getPeoplesoftPackage();

}
