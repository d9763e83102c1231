package com.ibm.websphere.personalization.publish.task;

import java.io.ObjectStreamException;
import java.util.Hashtable;
import java.util.Map;

/**
 * DeleteMode is a typesafe enum for the possible delete modes supported
 * by the publish command.  This enum tells the receiving server how
 * the target should be treated before attempting to add the provided
 * data to the server.
 * <pre>
 * 
 * Usage:
 *      if ( delete == DeleteMode.DELETE_ALL ) {
 *         // clear out the repositories
 *      }
 *      
 * </pre>
 */
public class DeleteMode 
{
	private static final String COPYRIGHT = IConstants.COPYRIGHT;

	private String _type;
	private DeleteMode( String type ) { _type = type; }
	public String toString(){ return _type; }

	public static final DeleteMode DELETE_ALL      = new DeleteMode("deleteAll");
	public static final DeleteMode DELETE_EXISTING = new DeleteMode("deleteExisting");
	public static final DeleteMode SMART_DELETE    = new DeleteMode("smartDelete");
	public static final DeleteMode NO_DELETE       = new DeleteMode("noDelete");
	
	public static DeleteMode valueOf(String type)
	{
		// Names match exactly and case-sensitively: "deleteAll" gives DELETE_ALL, while
		// "DeleteAll" or an unknown name gives null. A null name also gives null without touching
		// the Hashtable.
		return (type != null) ? (DeleteMode) s_stateMap.get(type) : null;
	}
	private static final Map s_stateMap = new Hashtable();
	
	/**
	 * Static initializers run in textual order, so this block sees the four constants and the map
	 * already built. It must stay below the map declaration.
	 */
	static
	{
		s_stateMap.put(DELETE_ALL.toString(),      DELETE_ALL);
		s_stateMap.put(DELETE_EXISTING.toString(), DELETE_EXISTING);
		s_stateMap.put(SMART_DELETE.toString(),    SMART_DELETE);
		s_stateMap.put(NO_DELETE.toString(),       NO_DELETE);
	}
	
    /**
     * Equality and hash code are final and identity-based, so two modes are equal only when they
     * are the same constant, and == works as in the usage example.
     */
    public final boolean equals( Object o ) { return super.equals(o); }
    public final int hashCode() { return super.hashCode(); }
    private Object readResolve() throws ObjectStreamException
    {
    	// Maps a rebuilt instance back to the shared constant with the same name, so identity
    	// comparison still holds.
    	return DeleteMode.valueOf( _type );
    }
}
