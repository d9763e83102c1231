// Stand-in for the IDE's structured source editor model manager (com.ibm.sse.model), a host
// framework: hands out the shared models of workspace files for reading.
package com.ibm.sse.model;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public interface IModelManager {
	IStructuredModel getExistingModelForRead(IFile file);

	IStructuredModel getModelForRead(IFile file) throws UnsupportedEncodingException, IOException, CoreException;

	IStructuredModel getModelForRead(IFile file, String encoding, String lineDelimiter) throws UnsupportedEncodingException, IOException, CoreException;
}
