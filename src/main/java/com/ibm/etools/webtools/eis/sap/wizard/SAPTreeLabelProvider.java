/*
 * Supplies the text and icon for each node in a tree of discovery objects, choosing both by the
 * node's type string. Icons come from the plugin's image registry by path. Text is the node's
 * name, or a localized heading for input and output nodes, followed by the wrapped SAP object's
 * description in parentheses when it has one. The listener, disposal and property methods do
 * nothing, so the provider holds no state and never asks the viewer to refresh labels.
 */
package com.ibm.etools.webtools.eis.sap.wizard;

import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPGroupInfo;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider
 */
public final class SAPTreeLabelProvider
	implements ILabelProvider {
	public void addListener( ILabelProviderListener listener ) {
	}

	public void dispose() {
	}

	/**
	 * Every element is cast to DiscoveryObject, so any other element type raises
	 * ClassCastException. A type outside the eight handled strings returns null, meaning the node
	 * shows no icon.
	 */
	public Image getImage( Object object ) {
		String str = ( (DiscoveryObject) object ).getType();
		if( str.equals( "discovery.bapi.busObj" ) )
			return SAPPlugin.getDefault().getImage( "obj16/sapbapibizobj_obj" );
		else if( str.equals( "discovery.rfm.group" ) )
			return SAPPlugin.getDefault().getImage( "obj16/saprfmbizobj_obj" );
		else if( str.equals( "discovery.bapi.function" ) )
			return SAPPlugin.getDefault().getImage( "obj16/sapbapibizfct_obj" );
		else if( str.equals( "discovery.rfm.function" ) )
			return SAPPlugin.getDefault().getImage( "obj16/saprfmbizfct_obj" );
		else if( str.equals( "discovery.input" ) )
			return SAPPlugin.getDefault().getImage( "obj16/sapinpparam_obj" );
		else if( str.equals( "discovery.output" ) )
			return SAPPlugin.getDefault().getImage( "obj16/sapoutparam_obj" );
		else if( str.equals( "discovery.field" ) )
			return SAPPlugin.getDefault().getImage( "obj16/sapparam_obj" );
		else if( str.equals( "discovery.table" ) )
			return SAPPlugin.getDefault().getImage( "obj16/saptblparam_obj" );
		else
			return null;
	}

	public String getText( Object object ) {
		DiscoveryObject dobj = (DiscoveryObject) object;
		String name = dobj.getName();
		// A missing name becomes empty so the buffer always has a starting string.
		if( name == null )
			name = "";
		String str = dobj.getType();
		Object obj = null;
		// The wrapped SAP object supplies the description. The branches below cast it to a
		// concrete class chosen by the type string, so each type string must match the kind of
		// object it wraps.
		if( object instanceof SAPDiscoveryObject )
			obj = ( (SAPDiscoveryObject) object ).getSAPObject();
		StringBuffer buffer = new StringBuffer( name );
		String description = null;
		// Input and output nodes replace the name with a localized label and get no description.
		// Table nodes and unknown types keep the bare name.
		if( str.equals( "discovery.input" ) )
			buffer = new StringBuffer( UIResourceHandler
				.getString( "SAPTreeLabelProvider.UI_import" ) );
		else if( str.equals( "discovery.output" ) )
			buffer = new StringBuffer( UIResourceHandler
				.getString( "SAPTreeLabelProvider.UI_export" ) );
		else if( str.equals( "discovery.bapi.busObj" ) )
			description = ( (SAPBusObjectInfo) obj ).getDescription();
		else if( str.equals( "discovery.bapi.function" ) )
			description = ( (SAPBusObjectMethodInfo) obj ).getDescription();
		else if( str.equals( "discovery.field" ) )
			description = ( (ParamMetaData) obj ).getDescription();
		else if( str.equals( "discovery.rfm.function" ) )
			description = ( (SAPFunctionInfo) obj ).getDescription();
		else if( str.equals( "discovery.rfm.group" ) )
			description = ( (SAPGroupInfo) obj ).getDescription();
		// Example: a function named "BAPI_X" with the description "Read" gives "BAPI_X (Read)"; a
		// null or empty description leaves just "BAPI_X".
		if( description != null && !description.equals( "" ) ) {
			buffer.append( " (" ).append( description ).append( ')' );
		}
		return buffer.toString();
	}

	public boolean isLabelProperty( Object object, String string ) {
		// Returning false means no property change ever alters a label.
		return false;
	}

	public void removeListener( ILabelProviderListener listener ) {
	}
}
