// Stand-in for the PeopleSoft 8 Java Object Adapter client (psft.pt8.joa): a message a session
// recorded.
package psft.pt8.joa;

public class IPSMessage {
	private final long code;
	private final String source;
	private final String text;

	IPSMessage(long code, String source, String text) {
		this.code = code;
		this.source = source;
		this.text = text;
	}

	public long getCode() {
		return code;
	}

	public String getSource() {
		return source;
	}

	public String getText() {
		return text;
	}
}
