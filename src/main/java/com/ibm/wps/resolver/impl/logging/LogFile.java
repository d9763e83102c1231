/*
 * Declares a disposable log target that reports whether it is logging, hands out output streams by
 * name and creates nested folders of its own type.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.Disposable;

import java.io.IOException;
import java.io.OutputStream;

public interface LogFile extends Disposable {

	boolean isLogging();

	OutputStream getStream(String aName) throws IOException;

	OutputStream newStream(String aString) throws IOException;

	LogFile newFolder(String aName) throws IOException;
}
