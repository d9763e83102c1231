// Stand-in for the PeopleSoft 8 Java Object Adapter client (psft.pt8.joa): a session with the
// in-memory application server of API. Signing in is not checked: any user connects. A component
// interface the server does not have is null.
package psft.pt8.joa;

public class ISession {
	boolean connected;
	final IPSMessageCollection messages = new IPSMessageCollection();

	public boolean connect(long reserved, String userId, String password, String connectId, byte[] externalAuth) {
		connected = true;
		return true;
	}

	public boolean disconnect() {
		connected = false;
		return true;
	}

	public Object getCompIntfc(String name) throws JOAException {
		if (!connected) {
			throw new JOAException("Not connected");
		}
		API.CompIntfcDefinition definition = (API.CompIntfcDefinition) API.COMP_INTFCS.get(name);
		return definition == null ? null : new IObject(this, definition);
	}

	public boolean getErrorPending() {
		return messages.getCount() > 0;
	}

	public boolean getWarningPending() {
		return false;
	}

	public IPSMessageCollection getPSMessages() {
		return messages;
	}
}
