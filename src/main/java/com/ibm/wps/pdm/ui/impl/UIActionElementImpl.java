/*
 * Wraps an ActionElement and lets a UI context override its display settings without touching the
 * wrapped object. Each string property kept here shadows the wrapped element's value: a getter
 * returns the local value when it is non-null and otherwise asks the wrapped element, with
 * initialState as the one exception. Three name sets (features, permissions, environment flags)
 * exist only on this wrapper. Every mutator, and deepClone, locks on UIContext.class, so writes
 * from different instances are serialized on one shared lock. toXML writes only the local
 * overrides plus the name, as a reference element with an optional nested enable block.
 */
package com.ibm.wps.pdm.ui.impl;

import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.ui.ActionElement;
import com.ibm.wps.pdm.ui.UIActionElement;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.XMLHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class UIActionElementImpl
    implements UIActionElement {


    /**
     * The decorated element, set once in the constructor; name, ordering and every fallback value
     * come from it.
     */
    private ActionElement actionElement;

    /**
     * This and the other string fields below are per-context overrides; null means "not
     * overridden", which makes the matching getter fall through to actionElement and makes toXML
     * leave the attribute out.
     */
    private String bundle;

    private String category;

    private String description;

    private String descriptionKey;

    private String display;

    private String displayKey;

    /**
     * The three sets hold plain names with HashSet semantics: adding a duplicate changes nothing,
     * removing an absent name is a no-op, and iteration order is unspecified, so XML output order
     * can vary between runs.
     */
    private Set environmentFlagSet = new HashSet();

    private Set featureSet = new HashSet();

    private String form;

    private String image;

    private String initialState;

    private String javascript;

    private Set permissionSet = new HashSet();

    private String url;


    public UIActionElementImpl( ActionElement actionElement ) {

        this.actionElement = actionElement;
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#addEnvironmentFlag(java.lang.String)
     */

    public void addEnvironmentFlag( String name ) {

        // Locks the class object of UIContext, not this instance, so all wrappers share the same
        // lock for every write.
        synchronized (UIContext.class) {

            environmentFlagSet.add( name );
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#addFeature(java.lang.String)
     */

    public void addFeature( String name ) {

        synchronized (UIContext.class) {

            featureSet.add( name );
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#addRequiredPermission(java.lang.String)
     */

    public void addRequiredPermission( String name ) {

        synchronized (UIContext.class) {

            permissionSet.add( name );
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#compareTo(java.lang.Object)
     */

    public int compareTo( Object toObj ) {

        // Ordering is taken entirely from the wrapped element; the argument is handed on
        // unchanged.
        return actionElement.compareTo( toObj );
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#deepClone()
     */

    public Object deepClone()
        throws UIContextException {

        // The lock is held for the whole copy so no set or field changes halfway through; the
        // setters and add methods called on the clone lock the same monitor again, which Java
        // allows because intrinsic locks are reentrant.
        synchronized (UIContext.class) {

            // The wrapped element is cloned too, so the copy and the original do not share the
            // decorated object.
            ActionElement clonedActionElement = (ActionElement) actionElement.deepClone();

            UIActionElement clonedUIActionElement = new UIActionElementImpl( clonedActionElement );

            // Raw fields are copied rather than getter results, so a null override stays null in
            // the clone and keeps falling back to the cloned element instead of freezing the
            // current inherited value.
            clonedUIActionElement.setBundle( this.bundle );
            clonedUIActionElement.setCategory( this.category );
            clonedUIActionElement.setDisplay( this.display );
            clonedUIActionElement.setDisplayKey( this.displayKey );
            clonedUIActionElement.setForm( this.form );
            clonedUIActionElement.setDescription( this.description );
            clonedUIActionElement.setDescriptionKey( this.descriptionKey );
            clonedUIActionElement.setImage( this.image );
            clonedUIActionElement.setInitialState( this.initialState );
            clonedUIActionElement.setJavascript( this.javascript );
            clonedUIActionElement.setUrl( this.url );

            Iterator featureIter = featureSet.iterator();

            while ( featureIter.hasNext() ) {

                String currName = (String) featureIter.next();

                // Each name is copied into a new String before it is added to the clone's own set,
                // so the two sets are separate collections.
                clonedUIActionElement.addFeature( new String( currName ) );
            }

            Iterator permissionIter = permissionSet.iterator();

            while ( permissionIter.hasNext() ) {

                String currPermission = (String) permissionIter.next();

                clonedUIActionElement.addRequiredPermission( new String( currPermission ) );
            }

            Iterator environmentFlagIter = environmentFlagSet.iterator();

            while ( environmentFlagIter.hasNext() ) {

                String currEnvironmentFlag = (String) environmentFlagIter.next();

                clonedUIActionElement.addEnvironmentFlag( new String( currEnvironmentFlag ) );
            }

            return clonedUIActionElement;
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getBundle()
     */
    public String getBundle() {

        // Fallback pattern used by most getters: for example, with bundle null and the wrapped
        // element's bundle "b", this returns "b"; after setBundle("x") it returns "x";
        // setBundle(null) restores inheritance.
        if ( bundle == null )
            return actionElement.getBundle();
        else
            return bundle;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getCategory()
     */
    public String getCategory() {

        if ( category == null )
            return actionElement.getCategory();
        else
            return category;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getDecoratedObject()
     */

    public Object getDecoratedObject() {

        // Hands back the wrapped element itself, not a copy, so changes made through it show up in
        // every fallback getter here.
        return actionElement;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getDescription()
     */

    public String getDescription() {

        if ( description == null )
            return actionElement.getDescription();
        else
            return description;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getDescriptionKey()
     */

    public String getDescriptionKey() {

        if ( descriptionKey == null )
            return actionElement.getDescriptionKey();
        else
            return descriptionKey;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getDisplay()
     */
    public String getDisplay() {

        if ( display == null )
            return actionElement.getDisplay();
        else
            return display;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getDisplayKey()
     */
    public String getDisplayKey() {

        if ( displayKey == null )
            return actionElement.getDisplayKey();
        else
            return displayKey;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getEnvironmentFlagIterator()
     */

    public Iterator getEnvironmentFlagIterator() {

        // Callers get an iterator over a read-only view, so remove() on it throws
        // UnsupportedOperationException; the view is backed by the live set, so changes made while
        // iterating are not isolated.
        return Collections.unmodifiableSet( environmentFlagSet ).iterator();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getFeatureIterator()
     */

    public Iterator getFeatureIterator() {

        return Collections.unmodifiableSet( featureSet ).iterator();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getForm()
     */
    public String getForm() {

        if ( form == null )
            return actionElement.getForm();
        else
            return form;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getImage()
     */
    public String getImage() {

        if ( image == null )
            return actionElement.getImage();
        else
            return image;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getInitialState()
     */

    public String getInitialState() {

        // Unlike the other string getters, this one has no fallback: it returns null until
        // setInitialState is called.
        return initialState;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getJavascript()
     */
    public String getJavascript() {

        if ( javascript == null )
            return actionElement.getJavascript();
        else
            return javascript;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getName()
     */
    public String getName() {

        // The name cannot be overridden and always comes from the wrapped element.
        return actionElement.getName();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getRequiredPermissionIterator()
     */

    public Iterator getRequiredPermissionIterator() {

        return Collections.unmodifiableSet( permissionSet ).iterator();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#getUrl()
     */
    public String getUrl() {

        if ( url == null )
            return actionElement.getUrl();
        else
            return url;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#removeEnvironmentFlag(java.lang.String)
     */

    public void removeEnvironmentFlag( String name ) {

        // Removal runs under the same shared lock as the add methods.
        synchronized (UIContext.class) {

            environmentFlagSet.remove( name );
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#removeFeature(java.lang.String)
     */

    public void removeFeature( String name ) {

        synchronized (UIContext.class) {

            featureSet.remove( name );
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#removeRequiredPermission(java.lang.String)
     */

    public void removeRequiredPermission( String name ) {

        synchronized (UIContext.class) {

            permissionSet.remove( name );
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#setBundle(java.lang.String)
     */
    public void setBundle( String bundle )
        throws UIContextException {

        // Declared to throw UIContextException but only assigns the field; passing null clears the
        // override.
        synchronized (UIContext.class) {

            this.bundle = bundle;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#setCategory(java.lang.String)
     */
    public void setCategory( String category )
        throws UIContextException {

        synchronized (UIContext.class) {

            this.category = category;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#setDescription(java.lang.String)
     */
    public void setDescription( String description )
        throws UIContextException {

        synchronized (UIContext.class) {

            this.description = description;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#setDescriptionKey(java.lang.String)
     */
    public void setDescriptionKey( String descriptionKey )
        throws UIContextException {

        synchronized (UIContext.class) {

            this.descriptionKey = descriptionKey;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#setDisplay(java.lang.String)
     */
    public void setDisplay( String display )
        throws UIContextException {

        synchronized (UIContext.class) {

            this.display = display;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#setDisplayKey(java.lang.String)
     */
    public void setDisplayKey( String displayKey )
        throws UIContextException {

        synchronized (UIContext.class) {

            this.displayKey = displayKey;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#setForm(java.lang.String)
     */
    public void setForm( String form )
        throws UIContextException {

        synchronized (UIContext.class) {

            this.form = form;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#setImage(java.lang.String)
     */
    public void setImage( String image )
        throws UIContextException {

        synchronized (UIContext.class) {

            this.image = image;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#setInitialState(java.lang.String)
     */

    public void setInitialState( String initialState ) {

        synchronized (UIContext.class) {

            this.initialState = initialState;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#setJavascript(java.lang.String)
     */
    public void setJavascript( String javascript )
        throws UIContextException {

        synchronized (UIContext.class) {

            this.javascript = javascript;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#setUrl(java.lang.String)
     */
    public void setUrl( String url )
        throws UIContextException {

        synchronized (UIContext.class) {

            this.url = url;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#toXML()
     */

    public String toXML() {

        // Both convenience overloads build into a fresh buffer through the three-argument form;
        // this one starts at indent 0.
        StringBuffer sb = new StringBuffer();

        toXML( 0, sb );

        return sb.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#toXML(int)
     */

    public String toXML( int indent ) {

        StringBuffer sb = new StringBuffer();

        toXML( indent, sb );

        return sb.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIActionElement#toXML(int, java.lang.StringBuffer)
     */

    public void toXML( int indent, StringBuffer stringBuffer ) {

        // Attributes come from the raw override fields, not the getters, so inherited values from
        // the wrapped element are not written; the name is the exception and always comes from
        // getName(). Values are appended as given.
        XMLHelper.indent( indent, stringBuffer );

        stringBuffer.append( "<" ).append( "dm" ).append( ":" ).append(
            "action-element-ref" );

        stringBuffer.append( " " ).append( "name" );

        stringBuffer.append( "=\"" ).append( getName() ).append( "\"" );

        if ( bundle != null ) {

            stringBuffer.append( " " ).append( "bundle" );

            stringBuffer.append( "=\"" ).append( bundle ).append( "\"" );
        }

        if ( category != null ) {

            stringBuffer.append( " " ).append( "category-ref" );

            stringBuffer.append( "=\"" ).append( category ).append( "\"" );
        }

        if ( description != null ) {

            stringBuffer.append( " " ).append( "description" );

            stringBuffer.append( "=\"" ).append( description ).append( "\"" );
        }

        if ( descriptionKey != null ) {

            stringBuffer.append( " " ).append( "descriptionKey" );

            stringBuffer.append( "=\"" ).append( descriptionKey ).append( "\"" );
        }

        if ( display != null ) {

            stringBuffer.append( " " ).append( "display" );

            stringBuffer.append( "=\"" ).append( display ).append( "\"" );
        }

        if ( displayKey != null ) {

            stringBuffer.append( " " ).append( "displayKey" );

            stringBuffer.append( "=\"" ).append( displayKey ).append( "\"" );
        }

        if ( form != null ) {

            stringBuffer.append( " " ).append( "form" );

            stringBuffer.append( "=\"" ).append( form ).append( "\"" );
        }

        if ( javascript != null ) {

            stringBuffer.append( " " ).append( "javascript" );

            stringBuffer.append( "=\"" ).append( javascript ).append( "\"" );
        }

        if ( image != null ) {

            stringBuffer.append( " " ).append( "image" );

            stringBuffer.append( "=\"" ).append( image ).append( "\"" );
        }

        if ( initialState != null ) {

            stringBuffer.append( " " ).append( "initialState" );

            stringBuffer.append( "=\"" ).append( initialState ).append( "\"" );
        }

        if ( url != null ) {

            stringBuffer.append( " " ).append( "url" );

            stringBuffer.append( "=\"" ).append( url ).append( "\"" );
        }

        // Without any feature, permission or environment flag the element closes itself with "/>".
        // Otherwise, for example name "a", bundle "b" and one feature "f" at indent 0, the output
        // is `<dm:action-element-ref name="a" bundle="b">`, then `<dm:enable>` indented by 2,
        // `<dm:feature name="f"/>` indented by 4, `</dm:enable>` at 2, and
        // `</dm:action-element-ref>` at 0.
        if ( !featureSet.isEmpty() || !permissionSet.isEmpty() || !environmentFlagSet.isEmpty() ) {

            stringBuffer.append( ">\n" );
            // The indent grows by 2 per nesting level and is brought back down by the same steps
            // after the enable block, so the closing tags line up with their opening tags.
            indent += 2;

            XMLHelper.indent( indent, stringBuffer );
            stringBuffer.append( "<" ).append( "dm" ).append( ":" ).append(
                "enable" ).append( ">\n" );
            indent += 2;

            // Children are written by kind: all features first, then permissions, then environment
            // flags, each as a self-closing element with a name attribute.
            Iterator featureIter = featureSet.iterator();

            while ( featureIter.hasNext() ) {

                String curr = (String) featureIter.next();

                XMLHelper.indent( indent, stringBuffer );
                stringBuffer.append( "<" ).append( "dm" ).append( ":" ).append(
                    "feature" );

                stringBuffer.append( " " ).append( "name" );
                stringBuffer.append( "=\"" ).append( curr ).append( "\"/>\n" );
            }

            Iterator permissionIter = permissionSet.iterator();

            while ( permissionIter.hasNext() ) {

                String curr = (String) permissionIter.next();

                XMLHelper.indent( indent, stringBuffer );
                stringBuffer.append( "<" ).append( "dm" ).append( ":" ).append(
                    "permission" );

                stringBuffer.append( " " ).append( "name" );
                stringBuffer.append( "=\"" ).append( curr ).append( "\"/>\n" );
            }

            Iterator environmentFlagIter = environmentFlagSet.iterator();

            while ( environmentFlagIter.hasNext() ) {

                String curr = (String) environmentFlagIter.next();

                XMLHelper.indent( indent, stringBuffer );
                stringBuffer.append( "<" ).append( "dm" ).append( ":" ).append(
                    "environment" );

                stringBuffer.append( " " ).append( "name" );
                stringBuffer.append( "=\"" ).append( curr ).append( "\"/>\n" );
            }

            indent -= 2;

            XMLHelper.indent( indent, stringBuffer );
            stringBuffer.append( "</" ).append( "dm" ).append( ":" ).append(
                "enable" ).append( ">\n" );

            indent -= 2;

            XMLHelper.indent( indent, stringBuffer );
            // Neither branch ends with a newline, so the caller decides what follows the element
            // in the buffer.
            stringBuffer.append( "</" ).append( "dm" ).append( ":" ).append(
                "action-element-ref" ).append( ">" );
        }
        else
            stringBuffer.append( "/>" );
    }
}
