package com.ibm.portal.portlet.service.url;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Defines constants for URL generation services to employ.
 * 
 * However note that IBM Portal versions my not implement all of them. For compliance reasons, they are nevertheless defined here. 
 * For example, the NORMAL or SOLO state might not be supportable on some Portals. In that case, the implementation might throw an exception if used. 
 * Or the published URL might  just do nothing. Please do not assume that the Portal implementation you are running on, will treat these constants as indicated.
 * 
 */
public interface Constants
{

	/**
	 * Interface used by the constants. Not supposed to be subject of implementation.
	 */
	public interface PortalState extends Constants {};

	/**
	 * Signalling a solo state.
	 */
	public static final PortalState SOLO = new SoloStateConstant();

	/**
	 * Signalling a normal state.
	 */
	public static final PortalState NORMAL = new NormalStateConstant();

	// Do NOT place the constant definitions below this point . . .

	static class SoloStateConstant
			implements
				PortalState,
				Serializable
	{
		// suppress warning for missing registered UID
		static final long serialVersionUID = 6000L;

		/**
		 * Protected constructor
		 */
		protected SoloStateConstant()
		{		
		}

		// (description of this method is inherited from Serializable class)
		private Object readResolve() throws ObjectStreamException
		{
			// readResolve swaps any deserialized copy for the SOLO singleton, so identity checks
			// against SOLO still hold after serialization. Without it, each read would create a
			// new instance that == and the default equals treat as different from SOLO.
			return SOLO;
		}

		// (description of this method is inherited from Object class)
		public String toString()
		{
			// The fixed text is the only readable difference between the two constants in logs and
			// debugging output.
			return "SOLO";
		}
	}

	static class NormalStateConstant
			implements
				PortalState,
				Serializable
	{
		// suppress warning for missing registered UID
		static final long serialVersionUID = 6000L;

		/**
		 * Protected constructor.
		 */
		protected NormalStateConstant()
		{		
		}

		// (description of this method is inherited from Serializable class)
		private Object readResolve() throws ObjectStreamException
		{
			// Same rule as for SOLO: a deserialized instance resolves to NORMAL, so == comparisons
			// keep working.
			return NORMAL;
		}

		// (description of this method is inherited from Object class)
		public String toString()
		{
			return "NORMAL";
		}
	}

}
