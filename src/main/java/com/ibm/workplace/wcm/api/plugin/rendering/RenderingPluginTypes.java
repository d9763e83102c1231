package com.ibm.workplace.wcm.api.plugin.rendering;

/**
 * Interface for defining standard {@link RenderingPluginType} for rendering plugins. You can use these types to
 * structure the layout of your authoring controls.
 * 
 * <p>
 * Alternatively, you can create addition <code>RenderingPluginType</code>'s specific to your implementation. Use the
 * {@link #OTHER} type..
 * 
 */
public interface RenderingPluginTypes {

	/**
	 * Shared instances of each standard type. Interface fields are implicitly public, static and
	 * final, and these are created once when the interface is initialized.
	 */
	public final static Logic LOGIC = new Logic();

	public final static User USER = new User();

	public final static Content CONTENT = new Content();

	public final static Portlet PORTLET = new Portlet();

	public final static Page PAGE = new Page();

	public final static RenderingState RENDERING_STATE = new RenderingState();

	public final static Portal PORTAL = new Portal();
	
	public final static Social SOCIAL = new Social();

	public final static Connector CONNECTOR = new Connector();

	/**
	 * OTHER is the type for plugins that fit none of the types above. A custom type can also
	 * subclass RenderingPluginTypeImpl in the same way as the classes below.
	 */
	public final static Other OTHER = new Other();

	
	/**
	 * Logic should be used for plugins that make determinations based on context information.
	 * 
	 */
	public static class Logic extends RenderingPluginTypeImpl {
		/**
		 * Each constructor passes a type name and then two resource keys, one ending in _TITLE and
		 * one in _DESC. Keep that order when adding a type.
		 */
		public Logic() {
			super("Logic", "RENDERING_PLUGIN_TYPE_LOGIC_TITLE", "RENDERING_PLUGIN_TYPE_LOGIC_DESC");
		}
	}

	/**
	 * User should be used for authentication and user based plugins.
	 * 
	 */
	public static class User extends RenderingPluginTypeImpl {
		public User() {
			super("User", "RENDERING_PLUGIN_TYPE_USER_TITLE", "RENDERING_PLUGIN_TYPE_USER_DESC");
		}
	}

	/**
	 * Content should be used for plugins that are responsible for rendering on the client.
	 * 
	 */
	public static class Content extends RenderingPluginTypeImpl {
		public Content() {
			super("Content", "RENDERING_PLUGIN_TYPE_CONTENT_TITLE", "RENDERING_PLUGIN_TYPE_CONTENT_DESC");
		}
	}

	/**
	 * Portlet should be used for plugins that perform remote portlet rendering.
	 * 
	 */
	public static class Portlet extends RenderingPluginTypeImpl {
		public Portlet() {
			super("Portlet", "RENDERING_PLUGIN_TYPE_PORTLET_TITLE", "RENDERING_PLUGIN_TYPE_PORTLET_DESC");
		}
	}
	
	/**
	 * Page should be used for plugins that deal with pages.
	 * 
	 */
	public static class Page extends RenderingPluginTypeImpl {
		public Page() {
			super("Page", "RENDERING_PLUGIN_TYPE_PAGE_TITLE", "RENDERING_PLUGIN_TYPE_PAGE_DESC");
		}
	}
	
	/**
	 * RenderingState should be used for plugins that deal with the rendering state.
	 * 
	 */
	public static class RenderingState extends RenderingPluginTypeImpl {
		public RenderingState() {
			// The name here is RenderingState with no underscore, while the keys use
			// RENDERING_STATE. The name is not derived from the key.
			super("RenderingState", "RENDERING_PLUGIN_TYPE_RENDERING_STATE_TITLE", "RENDERING_PLUGIN_TYPE_RENDERING_STATE_DESC");
		}
	}
	
	/**
	 * Portal should be used for plugins that deal with Portal.
	 * 
	 */
	public static class Portal extends RenderingPluginTypeImpl {
		public Portal() {
			super("Portal", "RENDERING_PLUGIN_TYPE_PORTAL_TITLE", "RENDERING_PLUGIN_TYPE_PORTAL_DESC");
		}
	}
	
	/**
	 * Social should be used for plugins that deal with Social.
	 * 
	 */
	public static class Social extends RenderingPluginTypeImpl {
		public Social() {
			super("Social", "RENDERING_PLUGIN_TYPE_SOCIAL_TITLE", "RENDERING_PLUGIN_TYPE_SOCIAL_DESC");
		}
	}

	/**
	 * Connector should be used for plugins that deal with connector.
	 * 
	 */
	public static class Connector extends RenderingPluginTypeImpl {
		public Connector() {
			super("Connector", "RENDERING_PLUGIN_TYPE_CONNECTOR_TITLE", "RENDERING_PLUGIN_TYPE_CONNECTOR_DESC");
		}
	}
	
	/**
	 * Other may be most appropriate for all other kinds of rendering plugins.
	 * 
	 */
	public static class Other extends RenderingPluginTypeImpl {
		public Other() {
			super("Other", "RENDERING_PLUGIN_TYPE_OTHER_TITLE", "RENDERING_PLUGIN_TYPE_OTHER_DESC");
		}
	}

}
