package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.Cmpnt;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

/** Assists with {@link ContentComponent} wrapper creation. */
class WCM_ContentComponentContainerHelper 
{
	/**
	 * Factory method to create a {@link ContentComponent} component wrapper 
	 * around a {@link com.aptrix.pluto.cmpnt.Cmpnt} source 
	 * component to be managed by the specified <code>container</code>.
	 * 
	 * @param workspace         The {@link WCM_Workspace} that is the current 
	 *                          context used to look up information to 
	 *                          instantiate the wrapper.
	 * @param container         The {@link ContentComponentContainer} that will 
	 *                          contain the <code>cmpnt</code>.
	 * @param cmpnt             The {@link com.aptrix.pluto.cmpnt.Cmpnt} that is
	 *                          the component source that the returned 
	 *                          {@link ContentComponent} wraps.
	 * @param name              Name for the new
	 *                          {@link ContentComponent} wrapper
	 * 
	 * @return                  A new {@link ContentComponent} component wrapper
	 *                          for the 
	 *                          {@link com.aptrix.pluto.cmpnt.Cmpnt} source 
	 *                          component.
     * @throws DocumentCreationException Thrown if there is an error that
     *                          prevents the component wrapper instance 
     *                          from being created or properly initialized.
	 */
    static ContentComponent createComponentWrapper( WCM_Workspace workspace,
                                                    ContentComponentContainer container,
                                                    Cmpnt cmpnt,
                                                    String name )
    	throws DocumentCreationException
    {
        // Fails fast on null before the class lookup below dereferences it.
        CodeIntegrityUtils.checkNotNull( "cmpnt", cmpnt );
        WCM_AContentComponent cmpntWrapper = null;
        Class objClass = cmpnt.getClass();
        // The concrete class of the source component selects the API wrapper type. An unmapped
        // class is a creation error whose message names that class.
        WCM_DocumentType objType = 
        	WCM_DocumentType.getTypeForContentComponentClass( objClass );
        if (objType == null) 
        {
            throw new DocumentCreationException( 
                ResourceBundleUtils.getFormattedString( 
                    "com.ibm.workplace.wcm.api.api",
                    "NO_TYPE_FOR_CLASS_1", 
                    new Object[] { objClass } ) );
        }
        
        try
        {
            // The API class needs an accessible no-arg constructor. Otherwise the reflection
            // exceptions are reported as DocumentCreationException.
            cmpntWrapper = (WCM_AContentComponent)objType.getAPIClass().newInstance();
            // Workspace, container and source are set before the name. A type change rejected by
            // these setters is also reported as a creation failure.
            cmpntWrapper.setWorkspace(workspace);
            cmpntWrapper.setContainer(container);
            cmpntWrapper.setSourceComponent(cmpnt);
            cmpntWrapper.setName( name );
        }
        catch( InstantiationException e )
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }
        catch( IllegalAccessException e )
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }
        catch (IllegalTypeChangeException e) 
        {
            throw new DocumentCreationException( e.getMessage(), e );
        }
        return cmpntWrapper;
    }
    
}
