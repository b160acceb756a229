/*
 * Test fixture shared by the T2PWebGate and parser tests. write puts a known file on disk,
 * newHostAndPort supplies the update input, and onDisk reads back only what has actually been
 * saved.
 */
package oracle.security.am.webgate;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

/*
 * Test helper: writes a small ObAccessClient.xml under a root and reads values back from disk.
 */

class ObAccessClientFiles {
	
	/*
	 * writes root/webgate/config/ObAccessClient.xml: a list named "other" first, then the list
	 * that the primary server member names, with host "accesshost" and port "5575"
	 */
	
	static File write(File root, String primaryListName) throws Exception {
		// The root path and the constant are joined as strings, not resolved, so the constant
		// carries the separator after the root.
		File file = new File(root.getPath() + Constants.obAccessClientXmlPath);
		// Creates webgate/config first, so Files.write does not fail on a missing parent.
		file.getParentFile().mkdirs();
		// The "other" list comes first, so a query for the first host pair finds "otherhost" and
		// not the primary list. The member's Value equals primaryListName, which ties it to the
		// list named after it.
		String xml = "<ObAccessClient>"
				+ "<ValList ListName=\"primary_server_list\"><ValListMember Value=\"" + primaryListName + "\"/></ValList>"
				+ "<ValNameList ListName=\"other\"><NameValPair ParamName=\"host\" Value=\"otherhost\"/>"
				+ "<NameValPair ParamName=\"port\" Value=\"1\"/></ValNameList>"
				+ "<ValNameList ListName=\"" + primaryListName + "\"><NameValPair ParamName=\"host\" Value=\"accesshost\"/>"
				+ "<NameValPair ParamName=\"port\" Value=\"5575\"/></ValNameList>"
				+ "</ObAccessClient>";
		// Files.write truncates an existing file, so calling write again restores the starting
		// content.
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return file;
	}
	
	/*
	 * properties that set host "newhost" and port "7777"
	 */
	
	static Map<String, String> newHostAndPort() {
		Map<String, String> properties = new HashMap<String, String>();
		properties.put(Constants.host, "newhost");
		properties.put(Constants.port, "7777");
		return properties;
	}
	
	/*
	 * evaluates an XPath as a string on a fresh parse of the file on disk ("" when nothing matches)
	 */
	
	static String onDisk(File file, String xPathQuery) throws Exception {
		// Parses the file again on each call, so changes held only in the parser's memory stay
		// invisible here.
		return XPathFactory.newInstance().newXPath().evaluate(xPathQuery,
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file));
	}
}
