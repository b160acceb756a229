/*
 * Reads from files under two separate roots. Each test rewrites its files first, so the order in
 * which the tests run does not matter. The second test checks that a read loads the file of the
 * root it is given, not whatever document the previous call left behind.
 */
package oracle.security.am.webgate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class T2PWebGateReadTest {
	
	@ClassRule
	public static TemporaryFolder root = new TemporaryFolder();
	
	@ClassRule
	public static TemporaryFolder secondRoot = new TemporaryFolder();
	
	@Test
	public void readsHostAndPortOfTheListThePrimaryMemberNames() throws Exception {
		ObAccessClientFiles.write(root.getRoot(), "accesshost-5575");
		
		Map<String, String> expected = new HashMap<String, String>();
		expected.put(Constants.host, "accesshost");
		expected.put(Constants.port, "5575");
		// The maps must be equal, so the result holds exactly the host and port entries and
		// nothing more.
		assertEquals(expected, T2PWebGate.readOAMServerHostPortValues(root.getRoot().getPath()));
	}
	
	@Test
	public void readsEachRootFromItsOwnFile() throws Exception {
		ObAccessClientFiles.write(root.getRoot(), "accesshost-5575");
		ObAccessClientFiles.write(secondRoot.getRoot(), "accesshost-5575");
		// Updating secondRoot first means any document still loaded belongs to the other root.
		// Reading root must still return the untouched "accesshost" and "5575".
		assertTrue(T2PWebGate.updateOAMServerHostPortValues(secondRoot.getRoot().getPath(), ObAccessClientFiles.newHostAndPort()));
		
		Map<String, String> values = T2PWebGate.readOAMServerHostPortValues(root.getRoot().getPath());
		assertEquals("accesshost", values.get(Constants.host));
		assertEquals("5575", values.get(Constants.port));
	}
}
