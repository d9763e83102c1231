/*
 * Local view of the process session bean, combining lifecycle, macroflow invocation and
 * session-bean local operations.
 */
package com.ibm.wps.wfi;

import com.ibm.bpe.framework.MacroflowServices;
import com.ibm.bpe.framework.ProcessLifecycleLocal;
import com.ibm.bpe.framework.ProcessSessionBeanLocal;

public interface TravelRequestProcess1Local extends ProcessLifecycleLocal, MacroflowServices, ProcessSessionBeanLocal {

}
