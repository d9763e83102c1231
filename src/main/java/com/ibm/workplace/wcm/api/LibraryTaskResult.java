package com.ibm.workplace.wcm.api;

/**
 * The result of a library task (copy, delete, export, import): its result type and the libraries
 * it produced.
 */
public interface LibraryTaskResult
{
    public ResultType getResultType();

    public DocumentLibrary[] getDocumentLibraries();
}
