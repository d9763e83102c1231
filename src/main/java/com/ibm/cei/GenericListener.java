/*
 * A listener that receives any event as the invoked Method and its arguments.
 */
package com.ibm.cei;

import java.lang.reflect.Method;
import java.util.EventListener;

public interface GenericListener extends EventListener {
	public void onEvent(Method method, Object[] args);
}
