/*
 * Maps one wire between a source and a target portlet instance on a page to and from an XML "wire"
 * element. Data comes in either from the element through init, or from a stored PBPortletWire
 * through the loading constructor and load; exportCreate writes the same fields back as attributes
 * plus locale children. create and update turn the fields into a WireStub through getStub and run
 * the matching wire command as the configured user, while delete sends a stub carrying only the
 * object ID. setParent must have found an enclosing content-node before getStub runs, because the
 * stub's composition IDs are read from myPage.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.propertybroker.wire.CreateWiresCommand;
import com.ibm.wps.command.propertybroker.wire.DeleteWiresCommand;
import com.ibm.wps.command.propertybroker.wire.UpdateWiresCommand;
import com.ibm.wps.command.propertybroker.wire.WireStub;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import org.w3c.dom.Element;

public  class WireItem
    extends AbstractConfigItem
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp. " +
        "All Rights reserved.";
        
    /**
     * User name as text; getStub turns it into a principal, and when no principal comes back
     * create and update do nothing.
     */
    String myUser;
    /**
     * Resolved portlet instance items; getStub reads their objectID and myPortletInstance to fill
     * the stub.
     */
    PortletInstanceItem mySourcePortletInstance;
    PortletInstanceItem myTargetPortletInstance;
    /**
     * Each end is described either by an action with a parameter or by a property; load fills at
     * most one of these for each end.
     */
    String mySourceAction;
    String mySourceParameter;
    String mySourceProperty;
    String myTargetAction;
    String myTargetParameter;
    String myTargetProperty;
    String myVersion;
    /**
     * Kept as an Integer so that null means "not given"; exportCreate and getStub then skip it.
     */
    Integer myOrdinal;  
    /**
     * One entry per locale, each holding a title and a description.
     */
    LocaleData[] myLocaleData;
    /**
     * Nearest ancestor whose xmlName is "content-node", set by setParent; its objectID is used as
     * both the source and the target composition.
     */
    CompositionItem myPage;
    
    //for loading:
    PBPortletWire myWire;
    //myLocaleData should be loaded with locales() size data.    
 
    public WireItem( ConfigData configData )
    {
        super( configData );
    }
    
    /**
     * Wraps a wire that already exists in the datastore: it copies the wire's object ID, keeps the
     * record for load, and marks the item as bound.
     */
    WireItem( ConfigData configData, PBPortletWire wire )
    {
        this( configData );
        this.objectID = (ObjectID)wire.getObjectID();
        myWire = wire;
        this.bound = true;
    }

    public String xmlName()
    {
        return "wire";
    }
    
    /**
     * Both instance references go through PortletInstanceItemFactory, so they become
     * PortletInstanceItem objects that getStub can read later.
     */
    public void init( Element element )
        throws XmlFormatException
    {
        super.init( element );
        
        myUser = AbstractConfigItem.getAttributeString( 
            element, "user" );
        
        mySourcePortletInstance = (PortletInstanceItem)
            AbstractConfigItem.getAttributeOIDReference(
                element, "source-portletinstanceref",
                PortletInstanceItemFactory.INSTANCE, this  );
        
        myTargetPortletInstance = (PortletInstanceItem)
            AbstractConfigItem.getAttributeOIDReference(
                element, "target-portletinstanceref",
                PortletInstanceItemFactory.INSTANCE, this  );

        mySourceAction = AbstractConfigItem.getAttributeString( 
            element, "source-action" );
        mySourceParameter = AbstractConfigItem.getAttributeString( 
            element, "source-param" );
        mySourceProperty = AbstractConfigItem.getAttributeString( 
            element, "source-property" );
        myTargetAction = AbstractConfigItem.getAttributeString( 
            element, "target-action" );
        myTargetParameter = AbstractConfigItem.getAttributeString( 
            element, "target-param" );
        myTargetProperty = AbstractConfigItem.getAttributeString( 
            element, "target-property" );
        myVersion = AbstractConfigItem.getAttributeString( 
            element, "version" );
        myOrdinal = AbstractConfigItem.getAttributeInt( 
            element, "ordinal", this );

        myLocaleData = LocaleData.initLocaleData( element, this );
    }

    /**
     * Needs myWire to be set, either by the loading constructor or by locate. For each end, a
     * parameter ID is checked first; the property is looked up only when the parameter ID is null,
     * and when both are null the fields for that end keep their values.
     */
    public void load()
        throws DataBackendException, XmlCommandException
    {
        myUser = userIdToString( myWire.getUserDescriptorObjectID() );
        mySourcePortletInstance = PortletInstanceItem.resolveReference(
            configData, myWire.getSourcePortletInstanceObjectID(), this );
        myTargetPortletInstance = PortletInstanceItem.resolveReference(
            configData, myWire.getTargetPortletInstanceObjectID(), this );

        com.ibm.portal.ObjectID paramId = myWire.getSourcePortletParameterObjectID();
        if ( null != paramId ) 
        {
            // A parameter record stores only the object ID of its action, so a second lookup is
            // needed to get the action name.
            PBPortletParameter param = PBPortletParameter.find( paramId );
            PBPortletAction action =
                PBPortletAction.find( param.getPortletActionObjectID() );
            mySourceAction = action.getActionName();
            mySourceParameter = param.getParameterName();
        } 
        else 
        {
            com.ibm.portal.ObjectID propId = myWire.getSourcePortletPropertyObjectID();
            if ( null != propId )
            {
                PBPortletProperty prop = PBPortletProperty.find( propId );
                mySourceProperty = prop.getPropertyName();
            } 
        }
        // The target end is resolved by the same parameter-before-property rule as the source end.
        paramId = myWire.getTargetPortletParameterObjectID();
        if ( null != paramId ) 
        {
            PBPortletParameter param = PBPortletParameter.find( paramId );
            PBPortletAction action =
                PBPortletAction.find( param.getPortletActionObjectID() );
            myTargetAction = action.getActionName();
            myTargetParameter = param.getParameterName();
        } 
        else 
        {
            com.ibm.portal.ObjectID propId = myWire.getTargetPortletPropertyObjectID();
            if ( null != propId ) 
            {
                PBPortletProperty prop = PBPortletProperty.find( propId );
                myTargetProperty = prop.getPropertyName();
            } 
        }
        myVersion = myWire.getVersion();
        myOrdinal = new Integer(myWire.getOrdinal());

        Collection locales = myWire.getLocales();
        // The array is sized to the locale collection and filled in iteration order; for example,
        // two locales fill slots 0 and 1.
        myLocaleData = new LocaleData[locales.size()];
        int i = 0;
        for( Iterator it = locales.iterator(); it.hasNext(); )
        {
            Locale locale = (Locale)it.next();
            myLocaleData[i] = 
                new LocaleData( locale, 
                                myWire.getTitle( locale ),
                                myWire.getDescription( locale ),
                                this );
            i++;
        }
    }



    /**
     * Climbs from the given parent through the parent links, so a wire under a portlet-instance
     * that sits under a content-node is two levels up from its page. super.setParent runs first,
     * so the parent is recorded even when no content-node is found and the exception follows.
     */
    public void setParent( ConfigItem parent )
        throws XmlCommandException
    {
        super.setParent( parent );
        ConfigItem ci = parent;
        while( ci != null )
        {
            if ( ci.xmlName() == "content-node" )
            {
                myPage = (CompositionItem)ci;
                break;
            }
            ci = ci.parent;
        }
        if ( myPage == null )
        {
            throw new XmlFormatException( 
                XmlCommandMessages.INVALID_PARENT_2,
                new Object[]{ "wire", "content-node" }, 
                this, null );
        }
    }

    /**
     * Resolves the stored wire's source composition ID to a CompositionItem and passes it to
     * setParent, so that composition becomes the parent and can supply myPage.
     */
    private void loadParent( ConfigItem context )
        throws XmlCommandException
    {
        setParent( CompositionItem.resolveReference( configData,
                                                               ObjectKey.getObjectKey( 
                myWire.getSourceCompositionObjectID()), 
                                                               context ) );
    }
    

    /**
     * Starts from the element built by exportLocate and adds only non-null fields. An action takes
     * precedence over a property: when the source action is set, source-property is not written
     * even if it has a value, and source-param is written only together with the action.
     */
    public Element exportCreate()
        throws XmlCommandException
    {
        Element elem = exportLocate();

        if ( myUser != null )
            elem.setAttribute( "user", myUser );

        if ( mySourcePortletInstance != null )
            elem.setAttribute( "source-portletinstanceref", mySourcePortletInstance.getOIDReference() );

        if ( myTargetPortletInstance != null )
            elem.setAttribute( "target-portletinstanceref", myTargetPortletInstance.getOIDReference() );


        if( mySourceAction != null )
        {
            elem.setAttribute( "source-action", mySourceAction );
            if( mySourceParameter != null )
            {
                elem.setAttribute( "source-param", mySourceParameter ) ;
            }
        }
        else if( mySourceProperty != null )
        {
            elem.setAttribute( "source-property", mySourceProperty );
        }

        // The target end follows the same action-before-property rule as the source end.
        if( myTargetAction != null )
        {
            elem.setAttribute( "target-action", myTargetAction );
            if( myTargetParameter != null )
            {
                elem.setAttribute( "target-param", myTargetParameter ) ;
            }
        }
        else if( myTargetProperty != null )
        {
            elem.setAttribute( "target-property", myTargetProperty );
        }

        if ( myVersion != null )
            elem.setAttribute( "version", myVersion );
        if ( myOrdinal != null )
            elem.setAttribute( "ordinal", myOrdinal.toString() );

        // Each locale entry becomes its own child element, in array order.
        if( myLocaleData != null )
        {
            for( int i=0; i<myLocaleData.length; i++ )
            {
                elem.appendChild( myLocaleData[i].export() );
            }
        }
        return elem;        
    }

    /**
     * Looks the wire up by object ID first and then by unique name. On success the object ID is
     * taken from the record found, so later update and delete address that wire. It returns false
     * when neither lookup finds one.
     */
    public boolean locate()
        throws XmlCommandException, DataBackendException
    {
        if ( objectID != null )
            myWire = PBPortletWire.find( objectID );
        if ( myWire == null )
        {
            com.ibm.portal.ObjectID unID = getUniqueNameOID();
            if ( unID != null )
                myWire = PBPortletWire.find( unID );
        }
        if( myWire != null )
        {
            objectID = (ObjectID)myWire.getObjectID();
            return true;
        }
        return false;
    }
    
    /**
     * A null stub means getStub has already warned that the user was not found, so nothing is
     * created.
     */
    public void create()
        throws XmlCommandException, CommandException, DataBackendException
    {                               
        WireStub stub = getStub();
        if( stub == null )
            return;
        CreateWiresCommand cmd = new CreateWiresCommand();
        cmd.setUser( configData.getPumaUser() );
        cmd.setWires( new WireStub[] { stub } );
        cmd.execute();
    }        

    /**
     * Uses the same stub as create, so an unknown user skips the update in the same way.
     */
    public void update()
        throws XmlCommandException, CommandException, DataBackendException
    {
        WireStub stub = getStub();
        if( stub == null )
            return;
        UpdateWiresCommand cmd = new UpdateWiresCommand();
        cmd.setUser( configData.getPumaUser() );
        cmd.setWires( new WireStub[]{ stub } );
        cmd.execute();
    }

    
    /**
     * Only the GUID is needed here and getStub is not called, so an unknown user or a missing page
     * does not stop the delete.
     */
    public void delete()
        throws XmlCommandException, CommandException, DataBackendException
    {
        WireStub stub = new WireStub();
        stub.setGuid( objectID );
        DeleteWiresCommand cmd = new DeleteWiresCommand();
        cmd.setUser( configData.getPumaUser() );
        cmd.setWires( new WireStub[]{ stub } );
        cmd.execute();
    }
        

    
    /**
     * Builds the stub handed to the create and update commands. Source and target composition are
     * both myPage, so every wire built here links portlets on a single page. An
     * AuthorizationDataException becomes an XmlCommandException, while a null principal only
     * produces a warning and returns null.
     */
    private WireStub getStub()
        throws DataBackendException, XmlCommandException
    {
        WireStub stub = new WireStub();
        stub.setGuid( objectID );
        stub.setSourceCompositionObjectId( myPage.objectID );
        stub.setTargetCompositionObjectId( myPage.objectID );
        
        if ( myUser != null )
        {
            ACPrincipal user = null;
            try
            {
                user = ACManager.getAccessControl().createPrincipal(
                    myUser, ResourceType.USER ); 
            }
            catch( AuthorizationDataException e )
            {
                throw new XmlCommandException( 
                    XmlCommandMessages.USERID_NOT_FOUND_1, 
                    new Object[] { myUser }, null, e );
            }
            if( user == null )
            {
                outputWarning( XmlCommandMessages.USER_NOT_FOUND_NOUPDATE_2,
                               new Object[] { myUser, "wire" } );
                return null;
            }
            stub.setWireUserId( user.getObjectID() );
        }        
        
        if ( mySourcePortletInstance != null )
        {
            stub.setSourcePortletInstanceObjectId( 
                mySourcePortletInstance.objectID );
            // The stub also needs the ID of the portlet descriptor behind each instance, which is
            // found from the instance's myPortletInstance.
            stub.setSourceCpid( PortletDescriptor.find( 
                mySourcePortletInstance.myPortletInstance ).getObjectID() );
        }
        if ( myTargetPortletInstance != null )
        {
            stub.setTargetPortletInstanceObjectId( 
                myTargetPortletInstance.objectID );
            stub.setTargetCpid( PortletDescriptor.find( 
                myTargetPortletInstance.myPortletInstance ).getObjectID() );
        }

        // Unlike exportCreate, a parameter is sent only when both the action and the parameter are
        // set; otherwise the property, if present, is used.
        if ( mySourceAction != null
             && mySourceParameter != null )
        {
            stub.setSourceParameter( mySourceAction, mySourceParameter );
        }
        else if ( mySourceProperty != null )
        {
            stub.setSourceProperty( mySourceProperty );
        }

        if ( myTargetAction != null
             && myTargetParameter != null )
        {
            stub.setTargetParameter( myTargetAction, myTargetParameter );
        }
        else if ( myTargetProperty != null )
        {
            stub.setTargetProperty( myTargetProperty );
        }

        if( myVersion != null )
        {
            stub.setVersion( myVersion );
        }
        if( myOrdinal != null )
        {
            stub.setOrdinal( myOrdinal.intValue() );
        }

        //localizedstub
        if( myLocaleData != null )
        {
            // Each locale entry becomes a LocalizedStub; a null title or description is left unset
            // instead of being passed on.
            for( int i=0; i<myLocaleData.length; i++ )
            {
                LocaleData ld = myLocaleData[i];
                LocalizedStub ls = new LocalizedStub();
                ls.setLocale( ld.locale );
                if( ld.title != null )
                {
                    ls.setTitle( ld.title );
                }
                if( ld.description != null )
                {
                    ls.setDescripten( ld.description );
                }
                stub.addLocalizedStub( ls );
            }
        }

        return stub;
    }

    /**
     * Starts from the parent's text and adds one tab-indented line per field. User, action,
     * parameter, property and version lines are always printed, showing "null" when unset, while
     * instance, ordinal and locale lines appear only when present.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer( super.toString() );
        buffer.append( "\tuser: " ).append( myUser ).append( '\n' );
        if( mySourcePortletInstance != null )
        {
            buffer.append( "\tsource-portletinstance: " ).
                append( mySourcePortletInstance.shortString() ).append( '\n' );
        }
        if( myTargetPortletInstance != null )
        {
            buffer.append( "\ttarget-portletinstance: " ).
                append( myTargetPortletInstance.shortString() ).append( '\n' );
        }

        buffer.append( "\tsource-action: " ).append( mySourceAction ).
            append( '\n' );
        buffer.append( "\tsource-param: " ).append( mySourceParameter ).
            append( '\n' );
        buffer.append( "\tsource-property: " ).append( mySourceProperty ).
            append( '\n' );
        buffer.append( "\ttarget-action: " ).append( myTargetAction ).
            append( '\n' );
        buffer.append( "\ttarget-param: " ).append( myTargetParameter ).
            append( '\n' );
        buffer.append( "\ttarget-property: " ).append( myTargetProperty ).
            append( '\n' );
        buffer.append( "\tversion: " ).append( myVersion ).
            append( '\n' );
        if( myOrdinal != null )
        {
            buffer.append( "\tordinal: " ).append( myOrdinal.toString() ).
                append( '\n' );
        }
        if( myLocaleData != null )
        {
            buffer.append( "\tlocale data: " ).
                append( Arrays.asList( myLocaleData ) ).append( '\n' );
        }
        return buffer.toString();
    }
}
