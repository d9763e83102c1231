package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * An error that results from the <code>check</code> method
 * of the SAPMediator will be thrown as a SAPFault.
 */
public interface SAPFault extends EObject {

    int getErrorGroup();

    void setErrorGroup(int value);

    String getErrorKey();

    void setErrorKey(String value);

    String getMessage();

    void setMessage(String value);

    String getStackTrace();

    void setStackTrace(String value);

    /**
     * There is no setter, so BAPI error messages are supplied only through the returned list.
     */
    EList getBapiErrorMessages();

}
