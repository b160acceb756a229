/*
 * Checks that a root holding no ObAccessClient.xml reads as an empty map, that an update and a
 * later transformDoc both return false, and that no webgate directory appears.
 */
package oracle.security.am.webgate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MissingFileTest {
	
	@ClassRule
	public static TemporaryFolder root = new TemporaryFolder();
	
	@Test
	public void aRootWithNoFileReadsNothingAndWritesNothing() throws Exception {
		assertTrue(T2PWebGate.readOAMServerHostPortValues(root.getRoot().getPath()).isEmpty());
		assertFalse(T2PWebGate.updateOAMServerHostPortValues(root.getRoot().getPath(), ObAccessClientFiles.newHostAndPort()));
		assertFalse(ObAccessClientParser.transformDoc());
		// The failed update must not create the config path as a side effect.
		assertFalse(new File(root.getRoot(), "webgate").exists());
	}
}
