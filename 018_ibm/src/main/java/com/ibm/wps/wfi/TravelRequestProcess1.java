/*
 * Remote EJB interface combining process lifecycle and macroflow services; the stateless wrapper
 * implements it.
 */
package com.ibm.wps.wfi;

import com.ibm.bpe.framework.MacroflowServicesRemote;
import com.ibm.bpe.framework.ProcessLifecycle;

import javax.ejb.EJBObject;

public interface TravelRequestProcess1
    extends ProcessLifecycle, MacroflowServicesRemote, EJBObject
{

}
