// Stand-in for the PeopleSoft 8 Java Object Adapter client (psft.pt8.joa): its checked exception.
package psft.pt8.joa;

public class JOAException extends Exception {
	public JOAException(String message) {
		super(message);
	}
}
