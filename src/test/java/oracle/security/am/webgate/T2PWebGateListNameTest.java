/*
 * Checks that when the primary list name is "primary", which contains neither the old host nor the
 * old port, an update keeps the name and still writes the new host into that list.
 */
package oracle.security.am.webgate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class T2PWebGateListNameTest {
	
	@ClassRule
	public static TemporaryFolder root = new TemporaryFolder();
	
	@Test
	public void keepsAListNameThatHoldsNeitherOldHostNorPort() throws Exception {
		File file = ObAccessClientFiles.write(root.getRoot(), "primary");
		assertTrue(T2PWebGate.updateOAMServerHostPortValues(root.getRoot().getPath(), ObAccessClientFiles.newHostAndPort()));
		// Compare the update test, where the name "accesshost-5575" becomes "newhost-7777".
		assertEquals("primary", ObAccessClientFiles.onDisk(file, Constants.primaryServerNodeXPathQuery + "/@Value"));
		assertEquals("newhost", ObAccessClientFiles.onDisk(file, "//ValNameList[@ListName='primary']/NameValPair[@ParamName='host']/@Value"));
	}
}
