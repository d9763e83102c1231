/*
 * Declares a stored page node and its editable state. It holds parent and content-parent links, a
 * transformation, skin and theme references, flags, a type and an ordinal. It also holds three
 * keyed sets of data: markups with optional URLs, per-Locale titles and descriptions, and String
 * parameters. Lookups, creation and the int TYPE_ constants live in PageInstanceHome. Storing and
 * deletion are inherited from Resource.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Enumeration;
import java.util.Locale;

public interface PageInstance extends Resource {
    
    ObjectID getParentObjectID();
	
    /**
     * Takes a whole PageInstance, while the matching getter returns only an ObjectID;
     * setContentParentObjectID is the form for callers that hold just the id.
     */
    void setContentParent( PageInstance parent );
    
    
    ObjectID getContentParentObjectID();
    

    void setContentParentObjectID( ObjectID contentParentObjectID );
    
    
    ObjectID getTransformationInstanceObjectID();
    
    
    /**
     * Set the transformation with which to transform this page
     * @param transformationInstanceObjectID the ObjectID of the transformation instance
     */
    void setTransformationInstanceObjectID( ObjectID transformationInstanceObjectID );    
    
    
    void setActive( boolean active );
    
    
    boolean isActive();
    
    
    void setAllPortletsAllowed( boolean allPortletsAllowed );
    
    
    boolean allPortletsAllowed();
    
    
    public ObjectID getSkinObjectID();    
    
    
    /**
     * The skin and theme setters take descriptor objects, but their getters return only ObjectIDs.
     */
    public void setSkin( SkinDescriptor skin );
    
    
    public ObjectID getThemeObjectID();    
    
    
    public void setTheme( ThemeDescriptor theme );
    
        
    public boolean isExplicit();
    
    
    /**
     * Takes no argument, so leaving the explicit state is done by calling setImplicit.
     */
    public void setExplicit();
    
    
    public boolean isImplicit();
    
    
    public void setImplicit();
    
    
    public int getType();
    
    
    public void setSystem( boolean system );
    
    
    public boolean isSystem();
    
    
    public void setShared( boolean shared );
    
    
    public boolean isShared();
    
    
    void addMarkup( String markupName );
    
    
    /**
     * The one-argument addMarkup gives no URL; one can be supplied later with setURL.
     */
    void addMarkup( String markupName, String url );
    
    
    Enumeration getMarkups();
    
    
    boolean supportsMarkup( String markupName );
    
    
    void removeMarkup( String markupName );
    
    
    void removeMarkups();
    
    
    /**
     * Returns the URL to the specified markup or null if the markup is
     * not present.
     */
    String getURL( String markupName );
    
    
    void setURL( String markupName, String url );
    
    
    String getTitle( Locale locale );
    
    
    void setTitle( Locale locale, String title );
    
    
    String getDescription( Locale locale );
    
    
    void setDescription( Locale locale, String description );
    
    
    /**
     * Adds a Locale with its title and description in one call; the one-argument addLocale below
     * adds the Locale alone.
     */
    void addLocale( Locale locale, String title, String description );
    
    
    void addLocale( Locale locale );
        
    
    Enumeration getLocales();
    
    
    boolean supportsLocale( Locale locale );
    
    
    void removeLocale( Locale locale );
    
    
    void removeLocales();
    
    
    Enumeration getParameterNames();
    
    
    void setParameter( String name, String value );
    
    
    int getOrdinal();
    
    
    void setOrdinal( int ordinal );
    
    
    /**
     * Returns a specifed parameter value or null if no such parameter
     * exists.
     */
    String getParameterValue( String parameterName );    
    
    
    void removeParameter( String parameterName );   
    
    
    void removeParameters();
    
}
