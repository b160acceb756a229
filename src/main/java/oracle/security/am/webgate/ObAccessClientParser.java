package oracle.security.am.webgate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/*
 * Parser for ObAccessClient.xml file.
 * 
 */

public class ObAccessClientParser {
	
	/**
	 * Shared by all callers. It is parsed once and then edited in place until transformDoc writes
	 * it back. init with another root drops it, unsaved edits included, and parses that root's file.
	 */
	private static Document doc;
	
	/**
	 * This is set only after a successful parse, and cleared when init is given another root.
	 * While it is true, init and the accessors skip parsing.
	 */
	private static boolean alreadyParsed = false;
	private static String obAccessClientFilePath;

	private static XPathFactory xPathFactory = 	XPathFactory.newInstance();
	private static XPath xPath = xPathFactory.newXPath();
	
	/*
	 * must be called first for any of the below parsing functions to work
	 * 
	 * root directory under which webgate/config/ObAccessClient.xml lives is passed 	
	 * 
	 */
	
	public static void init(String connectorRootDir) throws Exception {
		// The root is joined to the fixed relative path with no separator handling, so the root
		// should not end in a slash.
		String previousFilePath = obAccessClientFilePath;
		obAccessClientFilePath = connectorRootDir + Constants.obAccessClientXmlPath;
		if (!obAccessClientFilePath.equals(previousFilePath)) {
			alreadyParsed = false;
			doc = null;
		}
		if(!alreadyParsed)
			parseObAccessClientXML();
	}
	
	/*
	 * private function to parse the ObAccessClient.xml file
	 */	
	
	private static void parseObAccessClientXML() throws Exception {
		
		File obAccessClientXmlFile = new File(obAccessClientFilePath);
		// A missing file fails before the parser runs, as a FileNotFoundException with no message.
		if (!obAccessClientXmlFile.exists()) {
			
	        throw new FileNotFoundException();
	    }	
	    
	    try {
	    	
	    	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    	// external entities and DTDs are not resolved
	    	dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    	dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    	dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    DocumentBuilder db = dbf.newDocumentBuilder();
		    // If parsing throws, alreadyParsed stays false, so the next call tries to parse again.
		    doc = db.parse(obAccessClientFilePath);		 
		    alreadyParsed = true;
		    
	    } catch(Exception ex) {
	    	throw ex;
	    }
	    
	}
	
	/*
	 * private function to search node in ObAccessClient doc
	 */	
	
	private static Node searchNode(String xPathQuery) throws XPathExpressionException {		
		   
		Node nodeElement = null;
		
		try {
			
			// NODE returns the first match in document order, or null when nothing matches.
			nodeElement = (Node) xPath.evaluate(xPathQuery, doc, XPathConstants.NODE);
			
		} catch(XPathExpressionException ex) {
			
			throw ex;
		}
		
		return nodeElement;
	}
	
	/*
	 * function to transform the current doc in Java memory to ObAccessClient.xml file
	 */
	
	public static boolean transformDoc() throws Exception {
		
		// Nothing is written until a document has been parsed.
		if (doc == null)
			return false;
		
		boolean isSuccess = false;		

		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer = tf.newTransformer();
		
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		
		DOMSource fileContent = new DOMSource(doc);
		// This overwrites the file at the path recorded by the last init call. The stream is
		// closed even when transform throws.
		try (FileOutputStream outputStream = new FileOutputStream(obAccessClientFilePath)) {
			Result output = new StreamResult(outputStream);
			transformer.transform(fileContent,output);
		}
		
		// Failures reach the caller as exceptions. The only false return is for an unparsed
		// document.
		isSuccess = true;
		
		return isSuccess;		
	}
	
	/*
	 * function to get value of any node present in ObAccessClient doc
	 */	
	
	public static String getNodeValue(String xPathQuery) throws Exception {
		
		if (!alreadyParsed) {
			parseObAccessClientXML();
			if (doc == null) {
				return null;
			}
		}
		
		String nodeValue = null;				
		Node nodeElement = searchNode(xPathQuery);		
	    
		// The result is null when the query matches no node.
		if (nodeElement != null) {
	    	NamedNodeMap nodeMap = nodeElement.getAttributes();
			Node node = nodeMap.getNamedItem(Constants.value);
			nodeValue = node.getNodeValue();			
		}		
				
		return nodeValue;
	}
	
	/*
	 * function to update value of any node present in ObAccessClient doc
	 */
	
	public static boolean updateNode(String xPathQuery, String newValue) throws Exception {
		
		boolean isUpdateSuccess = false;
		
		if (!alreadyParsed) {
			parseObAccessClientXML();
			if (doc == null)
				return isUpdateSuccess;
		}
		
		// This returns false and leaves the document unchanged when nothing matches or the match
		// has no Value attribute.
		Node nodeElement = searchNode(xPathQuery);
		
		if (nodeElement == null)
			return isUpdateSuccess;						 
			 
		NamedNodeMap nodeMap = nodeElement.getAttributes();
		 
		if(nodeMap == null)
			return isUpdateSuccess;
			
		Node node = nodeMap.getNamedItem(Constants.value);
		
		if(node == null)
			return isUpdateSuccess;
			
		// Only the in-memory document changes. Call transformDoc to persist the edit.
		node.setNodeValue(newValue);
		isUpdateSuccess = true;
		
		return isUpdateSuccess;
	}
	
	/*
	 * function to update List name ('ListName' attribute) of any node present in ObAccessClient doc
	 */
	
	public static boolean updateNodeListName(String xPathQuery, String newListName) throws Exception {
		
		boolean isUpdateSuccess = false;
		
		if (!alreadyParsed) {
			parseObAccessClientXML();
			if (doc == null)
				return isUpdateSuccess;
		}
		
		Node nodeElement = searchNode(xPathQuery);
		
		if (nodeElement == null)
			return isUpdateSuccess;							 
			 
		NamedNodeMap nodeMap = nodeElement.getAttributes();
		 
		if(nodeMap == null)
			return isUpdateSuccess;
			
		// This returns false when the match has no ListName attribute.
		Node node = nodeMap.getNamedItem(Constants.listName);
		
		if(node == null)
			return isUpdateSuccess;
			
		node.setNodeValue(newListName);
		isUpdateSuccess = true;
		
		return isUpdateSuccess;
	}
}
