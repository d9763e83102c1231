/*
 * Carries the outcome of a library task: a result type and the libraries it returned. The
 * libraries start as an empty array and are replaced wholesale by one of three
 * setDocumentLibraries overloads. The list form wraps raw Library objects together with the given
 * workspace.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.services.library.Library;

import java.util.Iterator;
import java.util.List;

class WCM_LibraryTaskResult implements LibraryTaskResult
{

    private ResultType m_result = null;
    /**
     * Starts empty, so getDocumentLibraries returns a zero-length array when no setter has run.
     */
    private DocumentLibrary[] m_returnedLibraries = new DocumentLibrary[0];

    WCM_LibraryTaskResult(ResultType p_result)
    {
        m_result = p_result;
    }

    WCM_LibraryTaskResult()
    {
        
    }

    public void setResultType(ResultType p_result)
    {
        m_result = p_result;        
    }

    public ResultType getResultType()
    {
        return m_result;
    }

    public DocumentLibrary[] getDocumentLibraries()
    {
        return m_returnedLibraries;
    }

    /**
     * Each list element must be a Library, or the cast throws; elements are wrapped in list order,
     * so a list of three yields a three-element array.
     */
    protected void setDocumentLibraries(List p_libraries, Workspace p_workspace)
    {
        DocumentLibrary[] docLibs = new DocumentLibrary[p_libraries.size()];
        Library currentLibrary = null;
        Iterator itr = p_libraries.iterator();
        int i = 0;
        while (itr.hasNext())
        {
            currentLibrary = (Library) itr.next();
            docLibs[i] = new WCM_DocumentLibrary(currentLibrary, p_workspace);
            i++;            
        }
        m_returnedLibraries = docLibs;
    }

    protected void setDocumentLibraries(DocumentLibrary p_documentLibrary)
    {
        DocumentLibrary[] docLibs = new DocumentLibrary[1];
        docLibs[0] = p_documentLibrary;
        m_returnedLibraries = docLibs;
    }
    
    protected void setDocumentLibraries(DocumentLibrary[] p_documentLibraries)
    {
        // Stores the given array itself, so later changes the caller makes to it show through
        // getDocumentLibraries.
        m_returnedLibraries = p_documentLibraries;
    }
        
}
