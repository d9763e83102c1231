/*
 * Models an image in the composition tree whose location and attributes come from the parameters
 * of its ComponentInstance. Each init or reinit clears earlier state and sorts every parameter
 * into one of five named fields (root, path, file, src, height) or into a map of extra attributes.
 * getImageURL builds the final URL, using a non-empty src directly and otherwise locating the file
 * through Finder for the request's client and locale. getParmsAsString renders the extra
 * attributes as a key="value" attribute string.
 */
package com.ibm.wps.composition.elements;

import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.util.StringUtils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * An Image represents a image in a Composition Tree.
 * A ContainerElement can access the image path and parameters
 * through this component.
 */
public
class Image extends Component {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
             "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
             "US Government Users Restricted Rights - Use, duplication or disclosure " +
             "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(Image.imageClass == null ? (Image.imageClass = loadClass("com.ibm.wps.composition.elements.Image")) : Image.imageClass);
    
    /**
     * Holds every parameter whose name is not one of the five special names, starting with room
     * for eight entries.
     */
    private HashMap iParms;
    private String iInstanceRoot;
    private String iInstancePath;
    private String iInstanceName;
    private String iInstanceSrc;
    private String iInstanceHeight;
    
    /**
     * special parameter for the root directory of the image
     */
    public static final String ROOT   = "root";
    
    /**
     * special parameter for the path to the image relative to the root
     */
    public static final String PATH   = "path";

    /**
     * special parameter for the file name of the image
     */
    public static final String FILE   = "file";    

    /**
     * special parameter for the fully qualified URI to the image
     */
    public static final String SRC    = "src";

    /**
     * special parameter for the image height
     */
    public static final String HEIGHT = "height";

    private static final String cClassName = StringUtils.nameOf(Image.imageClass == null ? (Image.imageClass = loadClass("com.ibm.wps.composition.elements.Image")) : Image.imageClass);


    /**
     * Creates a Image. 
     */
    public Image() {
        iParms = new HashMap(8);
    }
    
   /**
     * Clears the special parameters and the parameter hashmap.
     */
    private void resetParams()
    {
        // Clearing first ensures that a parameter removed from the instance does not survive from
        // an earlier reinit.
        iInstanceRoot   = null;
        iInstancePath   = null;        
        iInstanceName   = null;            
        iInstanceSrc    = null;        
        iInstanceHeight = null;
        
        iParms.clear();        
    }

    public void init(ComponentInstance cinst, ComponentDescriptor cd) {
        super.init(cinst, cd);
        // Running reinit after super.init loads the parameters when the image is created.
        reinit(cinst, true);
    }


    public void reinit(ComponentInstance cinst) {
        reinit(cinst, true);
    }
    
    
    public void reinit(ComponentInstance cinst, boolean setflags) {
         super.reinit(cinst, setflags);
         resetParams();        
              
         // Names match exactly and case-sensitively; any other name, such as "alt", goes into
         // iParms.
         Enumeration propEnum = cinst.getParameterNames();
         while (propEnum.hasMoreElements()) {
             String key = (String) propEnum.nextElement();
             
             if ( ROOT.equals(key) )
             {    
                 iInstanceRoot = cinst.getParameterValue(key);
             }
             else if ( PATH.equals(key) )
             {
                 iInstancePath = cinst.getParameterValue(key);
             }
             else if ( FILE.equals(key) )
             {
                 iInstanceName = cinst.getParameterValue(key);
             }
             else if ( SRC.equals(key) )
             {
                 iInstanceSrc = cinst.getParameterValue(key);
             }
             else if ( HEIGHT.equals(key) )
             {
                 iInstanceHeight = cinst.getParameterValue(key);
             }
             else
             {
                 iParms.put(key, cinst.getParameterValue(key));
             }
         }
    }
    
    public String getTemplateName()
    {
        return cClassName;
    }
    
    public String getImageURL(RunData rundata) {
        String theFullImageURL;

        // If an src attribute is supplied, use it directly
        if (iInstanceSrc != null && !iInstanceSrc.equals(""))
        {
            theFullImageURL = iInstanceSrc;
        }
        else
        { // Otherwise construct the src attribute from root, path and file
 
            // Missing parts become empty strings before they are passed to Finder.
            String root = (iInstanceRoot != null)?iInstanceRoot:"";

            String path = (iInstancePath != null)?iInstancePath:"";
            String name = (iInstanceName != null)?iInstanceName:"";

            try 
            {
                // find base URL
                String ctx = Tracker.getBaseURL(rundata);
    
                // resolve the image relative to the context provided by rundata
                String relative = Finder.find(rundata.getContext(), root, rundata.getClient(), rundata.getLocale(), path, name); 
                
                // If Finder finds no file, the miss is logged (when level 112 is on) and null is
                // returned, so callers must handle a null URL.
                if ( relative == null )
                {
                    if (logger.isLogging(112))
                    {
                        StringBuffer msg = new StringBuffer(100);
                        msg.append("Image: The specified image cannot be found: file=");
                        msg.append(name);
                        msg.append(",root=");
                        msg.append(root);
                        msg.append(", path=");
                        msg.append(path);     
                        msg.append(", client=");
                        msg.append(rundata.getClient());         
                        msg.append(", locale=");
                        msg.append(rundata.getLocale()); 
                        msg.append(".");
                        logger.text(112, "getImageURL", msg.toString());
                    }
                    return null;
                }
                // The base URL and the relative result are joined without adding a separator, e.g.
                // "/wps/" + "images/logo.gif" gives "/wps/images/logo.gif".
                theFullImageURL = ctx+relative;
            }
            catch(Exception e)
            {
                // log the exception
                logger.message(100, "getImageURL",  CompositionMessages.IMAGE_UNEXPECTED_ERROR_1, new Object[] { e.getMessage() });  
        
                return null;
            }

        }
                
        return theFullImageURL;
    }
    
    
    public String getParmsAsString() 
    {
        // TODO: This does not need to be regenerated if it has not changed - store it in the instance
        
        StringBuffer imageParms = new StringBuffer(40);
        // Pairs come out in HashMap iteration order, not in the order the parameters were read.
        for(Iterator iter = iParms.keySet().iterator(); iter.hasNext(); ) 
        {
            String key = (String) iter.next();        
            String tmpValue = (String) iParms.get(key);
            if (tmpValue == null) 
            {
                // A null value is written as an empty string, producing key="".
                tmpValue = "";
            }                        
           
            imageParms.append(key);
            imageParms.append("=\"");
            imageParms.append(tmpValue);
            // A space is written only between pairs, so {alt=Logo, border=0} gives alt="Logo"
            // border="0", and an empty map gives "".
            if ( iter.hasNext() )
            {
                imageParms.append("\" ");      
            }
            else
            {
                imageParms.append("\"");                
            }
        }        
                        
        return imageParms.toString();
    }
    
    
    public String getParmValue(String key) 
    {
        // Only non-special parameters live in iParms, so asking for "src" or "height" here returns
        // null even when they are set.
        return (String) iParms.get(key);
    }    

    public String getHeight() 
    {
        // Returns the height parameter or a value from setHeight; the next reinit replaces a value
        // set through setHeight.
        return iInstanceHeight;
    }    

    public void setHeight(String height) 
    {
        iInstanceHeight = height;
    }        
    
    static Class imageClass;

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError, so a missing class fails static
     * initialisation with an Error.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    } 
 
}
