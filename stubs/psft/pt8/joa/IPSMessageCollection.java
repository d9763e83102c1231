// Stand-in for the PeopleSoft 8 Java Object Adapter client (psft.pt8.joa): the messages of a
// session.
package psft.pt8.joa;

import java.util.ArrayList;
import java.util.List;

public class IPSMessageCollection {
	final List messages = new ArrayList();

	public void deleteAll() {
		messages.clear();
	}

	public long getCount() {
		return messages.size();
	}

	public IPSMessage item(long index) {
		return (IPSMessage) messages.get((int) index);
	}
}
