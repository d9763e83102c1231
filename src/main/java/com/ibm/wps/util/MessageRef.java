package com.ibm.wps.util;

import com.ibm.portal.Localized;

/**
 * A localized object, typically an exception, whose text is given by a message code and the
 * arguments that are formatted into it.
 */
public interface MessageRef extends Localized {

    MessageCode getMessageCode();

    Object[] getMessageArguments();
}
