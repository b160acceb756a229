/*
 * Writes the file once for the class, so both tests share it. One test updates it, the other only
 * compares its bytes before and after. Each assertion therefore holds whichever test runs first.
 */
package oracle.security.am.webgate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class T2PWebGateUpdateTest {
	
	@ClassRule
	public static TemporaryFolder root = new TemporaryFolder();
	
	private static File file;
	
	@BeforeClass
	public static void writeFile() throws Exception {
		file = ObAccessClientFiles.write(root.getRoot(), "accesshost-5575");
	}
	
	@Test
	public void setsHostAndPortRenamesTheListAndWritesTheFile() throws Exception {
		assertTrue(T2PWebGate.updateOAMServerHostPortValues(root.getRoot().getPath(), ObAccessClientFiles.newHostAndPort()));
		// The new list name joins the new host and port with a hyphen: "newhost" and "7777" become
		// "newhost-7777". The member Value changes along with it.
		assertEquals("newhost-7777", ObAccessClientFiles.onDisk(file, Constants.primaryServerNodeXPathQuery + "/@Value"));
		assertEquals("newhost", ObAccessClientFiles.onDisk(file, "//ValNameList[@ListName='newhost-7777']/NameValPair[@ParamName='host']/@Value"));
		assertEquals("7777", ObAccessClientFiles.onDisk(file, "//ValNameList[@ListName='newhost-7777']/NameValPair[@ParamName='port']/@Value"));
	}
	
	@Test
	public void withoutBothKeysReturnsFalseAndLeavesTheFile() throws Exception {
		// The snapshot is taken inside the test, so it captures whatever state the file is in,
		// updated or not.
		byte[] before = Files.readAllBytes(file.toPath());
		Map<String, String> hostOnly = new HashMap<String, String>();
		hostOnly.put(Constants.host, "newhost");
		
		// A null map, an empty map and a host without a port are each rejected. Together they must
		// leave every byte of the file as it was.
		assertFalse(T2PWebGate.updateOAMServerHostPortValues(root.getRoot().getPath(), null));
		assertFalse(T2PWebGate.updateOAMServerHostPortValues(root.getRoot().getPath(), new HashMap<String, String>()));
		assertFalse(T2PWebGate.updateOAMServerHostPortValues(root.getRoot().getPath(), hostOnly));
		assertArrayEquals(before, Files.readAllBytes(file.toPath()));
	}
}
