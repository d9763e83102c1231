package com.ibm.wps.scripting.server;

import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Decoration;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.wps.scripting.util.model.Denominator;
import com.ibm.wps.scripting.util.model.Flags;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireObject;

import java.util.Iterator;
import java.util.Set;

/**
 * Packs and unpacks decoration info for the scripting proxy.
 */
final class DecorationMarshall
{
	/** Class wide copyright statement. */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
//------------------------------------------------------------------------------------------------------------
//	PUBLIC INTERFACE
//------------------------------------------------------------------------------------------------------------
	
	/** Do not allow instances. */
	private DecorationMarshall() { }
	
	/**
	 * Wires the current list of skins.
	 * 
	 * @param session the session doing this. 
	 * @param miw      describes the wired model
	 * @param collectSet collects the ObjectIDs of the skins
	 * @return the wired skins.
	 */
	public static final WireModel wireSkinList( WPScriptSession session, ModelIDWrapper miw, Set collectSet )
		throws Exception
	{
		// Each skin's ObjectID enters collectSet before its wire object is built. If an exception
		// is thrown partway, collectSet can hold IDs that are missing from the returned model.
		WireModel wm = new WireModel( miw );
		SkinList model = Butler.getSkinList( session );
		for( Iterator it=model.iterator(); it.hasNext(); )
		{
			Skin skin = (Skin)it.next();
			collectSet.add( skin.getObjectID() );
			WireObject wo = new WireObject( ServerMarshall.wireIdOf( skin ) );

			//General Name stuff.
			ServerMarshall.wireLocalizedData( wo, skin );
			
			//And other stuff.
			wireDecoration( wo, skin );
			// The skin type is sent as the int from getType().
			wo.addData( "Skin.getSkinType()", new Integer( skin.getSkinType().getType() ) );
			wm.addObject( wo );
		}
		return wm;
	}
	
	/**
	 * Wires the current list of themes.
	 * 
	 * @param session the session doing this. 
	 * @param miw      describes the wired model
	 * @param collectSet collects the ObjectIDs of the themes
	 * @return the wired themes.
	 */
	public static final WireModel wireThemeList( WPScriptSession session, ModelIDWrapper miw, Set collectSet )
		throws Exception
	{
		WireModel wm = new WireModel( miw );
		ThemeList model = Butler.getThemeList( session );
		for( Iterator it=model.iterator(); it.hasNext(); )
		{
			Theme theme = (Theme)it.next();
			// As with skins, the ID is collected before wiring, so a failure midway leaves
			// collectSet ahead of the model.
			collectSet.add( theme.getObjectID() );
			WireObject wo = new WireObject( ServerMarshall.wireIdOf( theme ) );

			//General Name stuff.
			ServerMarshall.wireLocalizedData( wo, theme );
			
			//And other stuff.
			wireDecoration( wo, theme );
			// Only themes with a default skin get this entry. It is stored with writeObjectID
			// rather than as a wire ID.
			ObjectID skinID = theme.getDefaultSkinObjectID();
			if( null != skinID )
				wo.addData( "Identifiable.getObjectID()", ServerMarshall.writeObjectID( skinID ) );
			wm.addObject( wo );
		}
		return wm;
	}
	
//------------------------------------------------------------------------------------------------------------
//	HELPER METHODS
//------------------------------------------------------------------------------------------------------------
	
	/** Used to wire in decoration flags and generic data. */
	private static final void wireDecoration( WireObject wo, Decoration decor )
		throws Exception
	{
		Flags flags = new Flags();
		// Each state sets its own bit: 2048 for active, 4096 for default and 8192 for system. The
		// value sent is whatever flags.hashCode() returns after all three are set.
		flags.setFlag( 2048, decor.isActive() );
		flags.setFlag( 4096, decor.isDefault() );
		flags.setFlag( 8192, decor.isSystem() );
		wo.addData( "Decoration.Flags", new Integer( flags.hashCode() ) );
		
		wo.addData( "Decoration.getResourceRoot()", decor.getResourceRoot() );
		wo.addData( "Decoration.getContextRoot()", decor.getContextRoot() );
		// The common name is derived from the resource root, not read from the decoration.
		wo.addData( "CommonlyNamed.getCommonName()", Denominator.generateCommonName( decor.getResourceRoot() ) );
		wo.addData( "MoreLocalized.getDefaultLocale()", decor.getDefaultLocale() );
	}
}
