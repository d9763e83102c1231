package com.ibm.wps.scripting.wire;

/**
 * 
 * Transport independent opaque ticket definition.
 * Tickets are compared by the content of their secret.
 */

public final class Ticket 
		implements java.io.Serializable
    {
    public static final String COPYRIGHT = Copyright.LONG;
        
    // Instance data
        
    private byte[] ticket_secret;
    private String ticket_text;

    public Ticket (byte[] secret, String text)
        {
        // A secret shorter than 16 bytes is rejected. The array is kept as given, not copied.
        if (secret == null || secret.length < 16) throw new IllegalArgumentException ("secret is trivial");
        this.ticket_secret = secret;
        this.ticket_text = text;
        }
        
    /** Compares the secrets of both tickets, testing the obvious cases first.
     * @param t Ticket to compare against
     * @return true if tickets are same
     */
    public final boolean compareWith (Ticket t)
    	{
    	if (t == null) return false;
    	// The same array instance means the same secret, so there is no need to compare bytes.
    	if (t == this || t.ticket_secret == this.ticket_secret) return true;
    	boolean same = t.ticket_secret.length == this.ticket_secret.length;
    	for (int i=0; same && i<this.ticket_secret.length; i++) same = t.ticket_secret [i] == this.ticket_secret [i];
    	return same;
    	}

    // WireData
    
    public final boolean equals (Object o)
    	{
    	// instanceof is false for null, so a null argument returns false here.
    	if (!(o instanceof Ticket)) return false;
    	return compareWith ((Ticket)o);
    	}
    
    public final int hashCode()
    	{
    	// Hash code derived from the secret content, so that equal tickets
    	// (e.g. after being serialized by value) get equal hash codes.
    	if (this.ticket_secret == null) return 0;
    	// For example, a 16-byte secret starts at 17.
    	int hc = 1+this.ticket_secret.length;                // use the secret len for init value
    	for (int i=0; i<this.ticket_secret.length; i++)
    		{
    		// >> binds more tightly than &, so this is (hc >> 23) & 0x1ff. When hc starts at 17,
    		// the result is 0.
    		int hi9 = hc >> 23 & 0x01ff;                     // top 9 bits of the current hash
    		// Masking turns a negative byte into the range 0 to 255 before it is used in the math.
    		int lo8 = this.ticket_secret [i] & 0x00ff;       // get a 8 bits value
    		hc = (hc<<8) ^ ((hi9+i+1) * (lo8+5)) ^ ~lo8;     // spice in the numbers a bit
    		}
    	return hc;
    	}
    
    /**
     * Only the display text, or a fixed placeholder, is shown. The secret is never shown.
     */
    public final String toString()
    	{return (this.ticket_text != null) ? this.ticket_text : "opaque ticket"; }

    }
