package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.ImageResourceCmpnt;
import com.aptrix.pluto.security.AccessContext;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  This Image Component Delegate class holds all of the "ImageResourceCmpnt" specific 
 *  business logic.
 *  <p>
 *  This includes the setting/getting of all of the Image specific attributes (i.e. width, height...)
 *  <p>
 *  This class can be reused by composition classes that are implementing the Image interface in
 *  a higher level API.
 */
class WCM_ImageComponentDelegate extends WCM_ComponentDelegate
{
    /**
     * The logger is keyed on this class. The Class object is resolved once through classForName
     * and cached in imageComponentDelegateClass.
     */
    private static Logger s_log = WCMLogger.getLogger( WCM_ImageComponentDelegate.imageComponentDelegateClass == null ? ( WCM_ImageComponentDelegate.imageComponentDelegateClass = classForName("com.ibm.workplace.wcm.api.WCM_ImageComponentDelegate") ) : WCM_ImageComponentDelegate.imageComponentDelegateClass );

    /**
     *  Get the image of this component.
     *
     *  @return a byte array containing an image of this component
     * 
     *  @throws AuthorizationException
     *  @throws PropertyRetrievalException
     */    
    byte[] getImage() throws AuthorizationException,
                             PropertyRetrievalException
    {
        // Return image
        byte[] image;
        // When no image component is set, a warning is logged and an empty array is returned,
        // never null, so callers can always read its length.
        if (getImageResourceCmpnt() == null)
        {
            // If image has not been set yet, log message and return empty array
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "NO_DATA_OBJECT_SET", new Object[0]);
            if (s_log.isLoggable(Level.WARNING)) s_log.warning(message);  

            // If data object has not been set yet, return empty array
            image = new byte[0];
        }
        else
        {
            // Each login is paired with exactly one logout. The finally block runs it even when
            // the read throws.
            try
            {
                // Perform JCR login
                WCM_Utils.doJCRLogin(getWorkspace());

                // Get image as byte array from Control and return it
                image = getImageResourceCmpnt().getImage();
                // A null from the component is also turned into an empty array, so this method
                // never returns null.
                if(image == null){
                	image = new byte[0];
                }
            }
            finally
            {
                WCM_Utils.doJCRLogout(getWorkspace());
            }
        }
        return image;
    }

    /**
     *  Get the image of this component.
     *
     *  @return an InputStream containing an image of this component
     *
     *  @throws AuthorizationException
     *  @throws PropertyRetrievalException
     */
    InputStream getImageStream() throws AuthorizationException,
                             PropertyRetrievalException
    {
        // If image has not been set yet, log message and return null
        InputStream is = null;
        // Unlike getImage, this returns null when no image component is set, so callers must check
        // for null.
        if (getImageResourceCmpnt() == null)
        {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "NO_DATA_OBJECT_SET", new Object[0]);
            if (s_log.isLoggable(Level.WARNING)) s_log.warning(message);
        }
        else
        {
            try
            {
                // Perform JCR login
                WCM_Utils.doJCRLogin(getWorkspace());

                is = getImageResourceCmpnt().loadByteStream();
            }
            finally
            {
                WCM_Utils.doJCRLogout(getWorkspace());
            }
        }
        return is;
    }


    /**
     *  Change the image associated with this component.
     *
     *  @param imageFileName the name of the physical file (once rendered to disk)
     *  @param image the image data
     *
     *  @throws OperationFailedException
     */
    void setImage(String imageFileName, byte[] image) throws OperationFailedException
    {
       
        // Check the parameters
        CodeIntegrityUtils.checkNotNull("imageFileName", imageFileName);
        // Both arguments are checked before the try block, so a rejected argument fails before any
        // JCR login.
        CodeIntegrityUtils.checkNotNull("image", image);

        // The old file resource is unset before the new name and bytes are set. Both steps run
        // inside one login/logout pair.
        try
        {
            // Perform JCR login
            WCM_Utils.doJCRLogin(getWorkspace());

            // Unset previous ImageResourceCmpnt (referenced as a file resource)
            getImageResourceCmpnt().unsetResourceCmpnt();

            // Set the new ImageResourceCmpnt - check that calling setImageResourceCmpnt (base ImageResource class) is sufficient or 
    		// if we need to call (new ImageResourceCmpnt(ovjContent, resourceImageOid, sFileName, ImageFile))
            getImageResourceCmpnt().setImageResourceCmpnt(imageFileName, image);
        }
        finally
        {
            // Perform JCR logout
            WCM_Utils.doJCRLogout(getWorkspace());
        }
    }

    /**
     *  Change the image associated with this component.
     *
     *  @param imageFileName the name of the physical file (once rendered to disk)
     *  @param image the image data
     *
     *  @throws OperationFailedException
     */
    void setImage(String imageFileName, File image) throws OperationFailedException             
    {
        // Check the parameters
        CodeIntegrityUtils.checkNotNull("imageFileName", imageFileName);
        CodeIntegrityUtils.checkNotNull("image", image);
        
        // The File variant clears the old data with removeResource rather than unsetResourceCmpnt
        // before setting the new resource.
        try
        {
            // Perform JCR login
            WCM_Utils.doJCRLogin(getWorkspace());            
                    
            // Remove the old resource file from ImageResourceCmpnt prior to modifying it
            getImageResourceCmpnt().removeResource();
            
            // Note: WCM allows for image file to be removed, thus we should be able update here.
            getImageResourceCmpnt().setResourceCmpnt( imageFileName, image );
        }
        finally
        {
            // Perform JCR logout
            WCM_Utils.doJCRLogout(getWorkspace());
        }
    }


    /**
     *  Remove the image file.
     * 
     *  @param workspace the workspace in which to perform the fetch
     * 
     *  @throws OperationFailedException
     */
    void removeFile(Workspace workspace) throws OperationFailedException             
    {
        // Check the parameters
        CodeIntegrityUtils.checkNotNull("workspace", workspace);
        
        // This unsets the current file resource inside a login/logout pair. The login and logout
        // use getWorkspace().
        try
        {
            // Perform JCR login
            WCM_Utils.doJCRLogin(getWorkspace()); 
            
            // Unset current ImageResourceCmpnt (referenced as a file resource)
            getImageResourceCmpnt().unsetResourceCmpnt();        
        }
        finally
        {
            // Perform JCR logout
            WCM_Utils.doJCRLogout(getWorkspace());
        }
    }


    /**
     *  Get the original name of the data from the client.
     *
     *  @param accessContext the context to be used when practicing security
     *
     *  @return the image file name
     *
     *  @throws AuthorizationException
     *  @throws PropertyRetrievalException
     */
    String getImageFileName(AccessContext accessContext) throws AuthorizationException, PropertyRetrievalException
    {
        // Return the image file name
        String fileName = null;
    
        // With no image component this returns null, not an empty string. No JCR login is done for
        // reading the name.
        if (getImageResourceCmpnt() == null)
        {
            // If image has not been set yet, log message and return null
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "NO_DATA_OBJECT_SET", new Object[0]);

            if (s_log.isLoggable(Level.WARNING)) s_log.warning(message);
                  
            fileName = null;
        }
        else
        {
            // The AccessContext is not used here; the call is made directly to WCM Control
            fileName = getImageResourceCmpnt().getImageFileName(); 
        }
        
        return fileName;   
    }

    /**
     *  Get width of the border of the image.
     *
     *  @return width the border string to use (i.e. 3 means; widh=3)
     */
    String getBorder()
    {
        // Unlike getImage and getSize, this accessor and the ones below call the component
        // directly, so a controllable must already be set.
        return getImageResourceCmpnt().getBorder();
    }

    /**
     *  Set the width of the border of the image.
     *  Convenience wrapper method, lets user set border with a string not an int.
     *
     *  @param border the border string to use (i.e. 3 means; widh=3)
     * 
     *  @throws OperationFailedException
     */
    void setBorder(String border) throws OperationFailedException
    {
        // Null resets the border to "0". Any other value must parse as an int, and the reformatted
        // number is stored, so "007" is stored as "7".
        if(border != null){
	        try {
	        	// check for int - number format exception
	        	int tmpBorder = Integer.parseInt(border);
	        	// using the control's setBorder.
	        	getImageResourceCmpnt().setBorder( Integer.toString(tmpBorder) );
		    } catch ( NumberFormatException  nfe) {
		    	// A non-numeric value such as "3px" or " 3" stores nothing and surfaces as
		    	// OperationFailedException carrying the parse message.
		    	throw new OperationFailedException(nfe.getMessage(), nfe);
		    }
        } else {
        	// null - then set the border to '0'
        	getImageResourceCmpnt().setBorder( "0" );
        }
        	
    }

    /**
     *  Get the alternate text for the image.
     *
     *  @return the alternate text
     */
    String getAltText()
    {
        return getImageResourceCmpnt().getAltText();
    }

    /**
     *  Set the alternate text for the image.
     *
     *  @param altText the new alternate text
     */
    void setAltText(String altText)
    {
        // AltText can be set to an empty string
        if(altText != null){
        	// A null argument leaves the current alt text unchanged.
        	getImageResourceCmpnt().setAltText(altText);
        }
    }

    /**
     *  Get the Name Attribute tag for the anchor
	 *  null if unset
     *
     *  @return the anchor nameTag
     */
    String getHTMLNameTag(){
    	return getImageResourceCmpnt().getHTMLName();
    }
   
    /**
     *  Set the Name Attribute tag for the anchor
     *
     *  @param nameTag the name tag for the anchor tag
     */
    void setHTMLNameTag(String nameTag){
    	// The value is passed through as is, including null.
    	getImageResourceCmpnt().setHTMLName(nameTag);
    }

    /**
     *  Returns the width of the image.
     *  @return the width of the image, <code>null</code> if unset
     */
    String getWidth()
    {
    	return getImageResourceCmpnt().getWidth();
    }
    
    /**
     *  Sets the width of the image.
     *  @param width the width of the image, <code>null</code> or empty string "" if unset
     *  @throws OperationFailedException if the attribute value is not empty string and is not an valid value
     */
    void setWidth(String width) throws OperationFailedException
    {
    	// Null or blank removes the width. Otherwise the trimmed value is validated and stored, so
    	// " 50% " becomes "50%". An invalid value throws and changes nothing.
    	if (width != null && width.trim().length() > 0)
    	{
    	    String tempWidth = width.trim();
            if (isValidSizeAttribute(tempWidth))
            {
                getImageResourceCmpnt().setWidth(tempWidth);
            }
            else
            {
                throw new OperationFailedException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IMAGE_INVALID_SIZE_ATTRIBUTE"));
            }
    	}
    	else
    	{
    	    getImageResourceCmpnt().removeWidth();
    	}
    }

    /**
     *  Returns the height of the image.
     *  @return the height of the image, <code>null</code> if unset
     */
    String getHeight()
    {
    	return getImageResourceCmpnt().getHeight();
    }

    /**
     *  Sets the height of the image.
     *  @param height the height of the image, <code>null</code> or empty string "" if unset
     *  @throws OperationFailedException if the attribute value is not empty string and is not an valid value
     */
    void setHeight(String height) throws OperationFailedException
    {
    	// Null or blank removes the height. Otherwise the trimmed value is validated and stored.
    	// An invalid value throws and changes nothing.
    	if (height != null && height.trim().length() > 0)
    	{
    	    String tempHeight = height.trim();
            if (isValidSizeAttribute(tempHeight))
            {
                getImageResourceCmpnt().setHeight(tempHeight);
            }
            else
            {
                throw new OperationFailedException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IMAGE_INVALID_SIZE_ATTRIBUTE"));
            }
    	}
    	else
    	{
    	    getImageResourceCmpnt().removeHeight();
    	}
    }


    /**
     *  Retrieve the pointer to the image component found in the Pluto layer.
     * 
     *  @return the image resource component
     */
    private ImageResourceCmpnt getImageResourceCmpnt()
    {
        // A null controllable casts to null, which the null checks in getImage, getImageStream,
        // getImageFileName and getSize rely on. Any other non-image type raises
        // ClassCastException.
        return (ImageResourceCmpnt) getControllableWrapper().getControllable();
    }

    /**
     *  Is it a valid size attribute? Returns <code>false</code> if it is null or empty string.
     *  @param sizeAttribute the size attribute
     *  @return <code>true</code> if it is a valid width or height value, otherwise <code>false</code>
     */
    private boolean isValidSizeAttribute(String sizeAttribute)
    {
        // Accepted values are an int with at most one trailing '%'. For example, "120", "50%" and
        // "-5" pass, while "50px", "%" and "5%%" fail.
        if (sizeAttribute == null || sizeAttribute.trim().length() == 0)
        {
            return false;
        }
        
        boolean validVal = false;
        String tempSizeAttribute = sizeAttribute.trim();
        
        // check whether it ends with '%'
        int pos = tempSizeAttribute.lastIndexOf('%');
        String testInt = null;
        // A '%' anywhere other than the end leaves testInt null, so a value like "1%0" is rejected
        // without parsing.
        if (pos > -1 && pos == sizeAttribute.length()-1)
        {
            // strip the trailing %
            testInt = sizeAttribute.substring(0, pos);
        }
        else if (pos < 0)
        {
            testInt = sizeAttribute;
        }
        if (testInt != null)
        {
            try
            {
                // Only the int range is checked, so "99999999999" overflows and is rejected.
                Integer.parseInt(testInt);
                validVal = true;
            }
            catch (NumberFormatException nfe)
            { 
                // not a number - stays invalid
            }
        }
        return validVal;
    }

    /**
     *  Get the size of the image.
     *
     *  @return the image size in bytes
     *
     *  @throws AuthorizationException
     *  @throws PropertyRetrievalException
     */
    long getSize() throws AuthorizationException, PropertyRetrievalException  
    {
        // Return the file size
        long size = -1;
        // -1 means either no image component or a zero size. A 0 from the component is reported as
        // -1, so the two cases look the same to callers.
        if (getImageResourceCmpnt() == null)
        {
            // If image has not been set yet, log message and return -1
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "NO_DATA_OBJECT_SET", new Object[0]);
            if (s_log.isLoggable(Level.WARNING)) s_log.warning(message);
        }
        else
        {
            // Get image size from Control and return it
            size = getImageResourceCmpnt().getSize();
            if(size == 0)
            	size = -1;
        }
        return size;
    }
    static Class imageComponentDelegateClass;

    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so the static logger
     * initialisers need no checked-exception handling.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
   
}
