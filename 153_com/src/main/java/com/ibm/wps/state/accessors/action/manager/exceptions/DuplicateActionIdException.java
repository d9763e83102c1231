package com.ibm.wps.state.accessors.action.manager.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;

/**
 * An exception thrown when a duplicate actionId is encountered.
 * 
 */
public abstract class DuplicateActionIdException extends InvalidActionIdException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    /**
     * Looks up the Class object by name on first use and caches it in this class's own static
     * field. This runs during class initialization.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DuplicateActionIdException.duplicateActionIdExceptionClass == null ? ( DuplicateActionIdException.duplicateActionIdExceptionClass = classForName("com.ibm.wps.state.accessors.action.manager.exceptions.DuplicateActionIdException")) : DuplicateActionIdException.duplicateActionIdExceptionClass);

	/**
	 * Creates a new instance with the provided action id, handler, and reason.
	 *
	 * @param actionId the actionId that is duplicated
	 * @param aHandler the ActionIdHandler that caused the exception
	 * @param aReason the Exception that caused this error
	 */
	public DuplicateActionIdException(String actionId, ActionIdHandler aHandler, Exception aReason) {
		// The action id and handler are stored by InvalidActionIdException. This class adds no
		// state of its own.
		super(actionId, aHandler, aReason);
	}

	/**
	 * Creates a new instance with the provided offending action id and handler.
	 *
	 * @param actionId the action id that is duplicated
	 * @param aHandler the ActionIdHandler that caused the exception
	 */
	public DuplicateActionIdException(String actionId, ActionIdHandler aHandler) {
		// No cause is recorded on this path.
		super(actionId, aHandler);
	}

    /**
     * Written only by the LOGGER initializer above.
     */
    static Class duplicateActionIdExceptionClass;

    /**
     * Hides the same-named static method in the other exception classes. A lookup failure becomes
     * NoClassDefFoundError with the original as its cause.
     */
    static Class classForName(String className) {
           try {
                  return Class.forName(className);
           } catch (ClassNotFoundException e) {
                  throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
           }
    }

}
