package com.ibm.portal.state.accessors.url;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * <p>
 * Defines the type and state of any portal resources.
 * </p>
 */
public interface PortalResources {
	/**
	 * Defines the possible states of a resource instance (if applicable)
	 */
	public static interface State extends PortalResources {
		// no methods to define
	}

	/**
	 * Defines the various types of a resource.
	 */
	public static interface Type extends PortalResources {
		// no methods to define
	}

	/**
	 * State used for resources without any state
	 */
	public static final State NO_STATE = new NoState();

	/**
	 * Resource type for files
	 */
	public static final Type TYPE_FILES = new TypeFiles();

	/**
	 * Resource type for icons
	 */
	public static final Type TYPE_ICONS = new TypeIcons();

	/**
	 * Resource type for sounds
	 */
	public static final Type TYPE_SOUNDS = new TypeSounds();

	/**
	 * Resource type for voice grammars
	 */
	public static final Type TYPE_VOICE_GRAMMARS = new TypeVoiceGrammars();

	// ///////////////////////////////////////////////////////////
	// interface implementation: State
	// ///////////////////////////////////////////////////////////
	/**
	 * Implementation of {@link PortalResources#NO_STATE}
	 */
	static class NoState implements State, Serializable {
		// version reference for serialization
		static final long serialVersionUID = 5100L;

		// restricted visibility of constructor
		protected NoState() {
		}

		// ensure singleton behavior during serialization
		private Object readResolve() throws ObjectStreamException {
			// Deserialization would otherwise yield a second NoState object; returning the shared
			// constant keeps identity checks against NO_STATE true. All five classes here use
			// serialVersionUID 5100L, and changing it stops streams written with the old value
			// from being read.
			return NO_STATE;
		}

		// implementation of <code>Object.toString</code>
		public String toString() {
			// Returns the field name, so printed output shows which constant is held.
			return "NO_STATE";
		}
	}

	// ///////////////////////////////////////////////////////////
	// interface implementation: Type
	// ///////////////////////////////////////////////////////////
	/**
	 * Implementation of {@link PortalResources#TYPE_FILES}
	 */
	static class TypeFiles implements Type, Serializable {
		// version reference for serialization
		static final long serialVersionUID = 5100L;

		// restricted visibility of constructor
		protected TypeFiles() {
		}

		// ensure singleton behavior during serialization
		private Object readResolve() throws ObjectStreamException {
			// Same replacement as in NoState, so only one TYPE_FILES instance exists after
			// deserialization.
			return TYPE_FILES;
		}

		// implementation of <code>Object.toString</code>
		public String toString() {
			// Each toString mirrors its field name; keep them in step when renaming a constant.
			return "TYPE_FILES";
		}
	}

	/**
	 * Implementation of {@link PortalResources#TYPE_ICONS}
	 */
	static class TypeIcons implements Type, Serializable {
		// version reference for serialization
		static final long serialVersionUID = 5100L;

		// restricted visibility of constructor
		protected TypeIcons() {
		}

		// ensure singleton behavior during serialization
		private Object readResolve() throws ObjectStreamException {
			// Resolves to TYPE_ICONS so == comparisons on a deserialized type still match.
			return TYPE_ICONS;
		}

		// implementation of <code>Object.toString</code>
		public String toString() {
			return "TYPE_ICONS";
		}
	}

	/**
	 * Implementation of {@link PortalResources#TYPE_SOUNDS}
	 */
	static class TypeSounds implements Type, Serializable {
		// version reference for serialization
		static final long serialVersionUID = 5100L;

		// restricted visibility of constructor
		protected TypeSounds() {
		}

		// ensure singleton behavior during serialization
		private Object readResolve() throws ObjectStreamException {
			// Resolves to TYPE_SOUNDS for the same identity reason.
			return TYPE_SOUNDS;
		}

		// implementation of <code>Object.toString</code>
		public String toString() {
			return "TYPE_SOUNDS";
		}
	}

	/**
	 * Implementation of {@link PortalResources#TYPE_VOICE_GRAMMARS}
	 */
	static class TypeVoiceGrammars implements Type, Serializable {
		// version reference for serialization
		static final long serialVersionUID = 5100L;

		// restricted visibility of constructor
		protected TypeVoiceGrammars() {
		}

		// ensure singleton behavior during serialization
		private Object readResolve() throws ObjectStreamException {
			// Resolves to TYPE_VOICE_GRAMMARS for the same identity reason.
			return TYPE_VOICE_GRAMMARS;
		}

		// implementation of <code>Object.toString</code>
		public String toString() {
			return "TYPE_VOICE_GRAMMARS";
		}
	}

}
