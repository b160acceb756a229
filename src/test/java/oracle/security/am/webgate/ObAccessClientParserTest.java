/*
 * Exercises ObAccessClientParser's static API on one file, written and loaded once for the class.
 * All tests share a single parsed document, so each one changes nodes that the other tests never
 * read. For example, renaming the accesshost-5575 list leaves the ValListMember value and the
 * "other" host untouched.
 */
package oracle.security.am.webgate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ObAccessClientParserTest {
	
	@ClassRule
	public static TemporaryFolder root = new TemporaryFolder();
	
	private static File file;
	
	@BeforeClass
	public static void parseFile() throws Exception {
		file = ObAccessClientFiles.write(root.getRoot(), "accesshost-5575");
		ObAccessClientParser.init(root.getRoot().getPath());
	}
	
	@Test
	public void getNodeValueReturnsTheValueOfTheFirstMatch() throws Exception {
		// The primary server query matches the ValListMember, whose Value names the primary list.
		assertEquals("accesshost-5575", ObAccessClientParser.getNodeValue(Constants.primaryServerNodeXPathQuery));
		// Two NameValPairs have ParamName host. The first in document order belongs to "other",
		// hence "otherhost".
		assertEquals("otherhost", ObAccessClientParser.getNodeValue("//NameValPair[@ParamName='host']"));
	}
	
	@Test
	public void updateNodeThenTransformDocWritesTheFile() throws Exception {
		String otherPort = "//ValNameList[@ListName='other']/NameValPair[@ParamName='port']";
		
		assertTrue(ObAccessClientParser.updateNode(otherPort, "2"));
		// Disk still shows "1" here, which proves that updateNode only changes the in-memory
		// document until transformDoc runs.
		assertEquals("1", ObAccessClientFiles.onDisk(file, otherPort + "/@Value"));
		assertTrue(ObAccessClientParser.transformDoc());
		assertEquals("2", ObAccessClientFiles.onDisk(file, otherPort + "/@Value"));
	}
	
	@Test
	public void updateNodeListNameRenamesAList() throws Exception {
		assertTrue(ObAccessClientParser.updateNodeListName("//ValNameList[@ListName='accesshost-5575']", "renamed"));
		assertEquals("accesshost", ObAccessClientParser.getNodeValue("//ValNameList[@ListName='renamed']/NameValPair[@ParamName='host']"));
		// A query with no match yields null, not an empty string.
		assertNull(ObAccessClientParser.getNodeValue("//ValNameList[@ListName='accesshost-5575']/NameValPair"));
	}
	
	@Test
	public void queriesWithoutAMatchOrItsAttributeChangeNothing() throws Exception {
		assertNull(ObAccessClientParser.getNodeValue("//Missing"));
		assertFalse(ObAccessClientParser.updateNode("//Missing", "x"));
		assertFalse(ObAccessClientParser.updateNodeListName("//Missing", "x"));
		// a ValList has no Value, a NameValPair no ListName
		assertFalse(ObAccessClientParser.updateNode("//ValList", "x"));
		assertFalse(ObAccessClientParser.updateNodeListName("//NameValPair", "x"));
	}
}
