package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

import java.io.File;
import java.io.InputStream;

/**
 * This is the implementation class for the <code>LibraryFileComponent</code> interface.
 * This class implements all the methods available on the <code>
 * LibraryFileComponent</code> interface.  This is a delegate of the 
 * WCM_FileComponentDelegate class.
 * 
 * @see com.ibm.workplace.wcm.api.LibraryFileComponent
 */
class WCM_LibraryFileComponent
extends WCM_EditableLibraryComponent 
implements LibraryFileComponent
{
    /**
     * Constructor
     */
    WCM_LibraryFileComponent( )
    {
        // getFileComponentDelegate casts to this type, so the delegate must stay a
        // WCM_FileComponentDelegate.
        this.setComponentDelegate( new WCM_FileComponentDelegate( ) );
    }

    /**
     * Accessor method for the componentDelegate, casts the delegate into the 
     * correct type, and returns it.
     */
    WCM_FileComponentDelegate getFileComponentDelegate( )
    {
        return (WCM_FileComponentDelegate)this.getComponentDelegate( );
    }
    
	/**
	 * @see com.ibm.workplace.wcm.api.LibraryFileComponent#getFile()
	 */
	public byte[] getFile()
	throws AuthorizationException, PropertyRetrievalException
	{
		// getFile and getFileStream pass the workspace to the delegate; getFileName and getSize do
		// not.
		return this.getFileComponentDelegate( ).getFile( this.getWorkspace( ) );
	}

	/**
	 * @see com.ibm.workplace.wcm.api.LibraryFileComponent#getFileStream()
	 */
	public InputStream getFileStream()
    throws AuthorizationException, PropertyRetrievalException
    {
	   return this.getFileComponentDelegate( ).getFileStream( this.getWorkspace( ) );
    }
	
	/**
	 * @see com.ibm.workplace.wcm.api.LibraryFileComponent#getFileName()
	 */
	public String getFileName()
	throws AuthorizationException, PropertyRetrievalException
	{
		return this.getFileComponentDelegate( ).getFileName( );
	}

	/**
	 * @see com.ibm.workplace.wcm.api.LibraryFileComponent#setFile(java.lang.String, byte[])
	 */
	public void setFile(String p_fileName, byte[] p_file)
	throws OperationFailedException
	{
		this.getFileComponentDelegate( ).setFile( p_fileName, p_file );
		// setChanged runs only after the delegate call returns, so a failed set leaves the
		// component unmarked.
		this.setChanged( );
	}

	/**
	 * @see com.ibm.workplace.wcm.api.LibraryFileComponent#setFile(java.lang.String, java.io.File)
	 */
	public void setFile(String p_fileName, File p_file)
	throws OperationFailedException
	{
		this.getFileComponentDelegate( ).setFile( p_fileName, p_file );
		// As above, the component is marked changed only if the delegate accepted the file.
		this.setChanged( );
	}

	/**
	 * @see com.ibm.workplace.wcm.api.LibraryFileComponent#removeFile()
	 */
	public void removeFile()
	throws OperationFailedException
	{
		this.getFileComponentDelegate( ).removeFile( );
		// Marked changed only after the delegate's removal succeeds.
		this.setChanged( );
	}
	
	/**
	 * @see com.ibm.workplace.wcm.api.LibraryFileComponent#getSize()
	 */
	public long getSize()
	throws AuthorizationException, PropertyRetrievalException
	{
		return this.getFileComponentDelegate( ).getSize( );
	}
}
