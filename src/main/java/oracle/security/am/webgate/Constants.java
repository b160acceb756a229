/*
 * String constants for the webgate config editor: the config file path, XPath and attribute names
 * for the primary server entry, map keys, and message texts.
 */
package oracle.security.am.webgate;

/*
 * Class containing all the String constants used in ObAccessClient.xml file parsing
 */

public class Constants {
	
	public static final String backwardSlashChar = "\\";
	
	/**
	 * Appended as is to the root given to init, e.g. /opt/c becomes
	 * /opt/c/webgate/config/ObAccessClient.xml.
	 */
	public static final String obAccessClientXmlPath = "/webgate/config/ObAccessClient.xml";
	
	public static final String obAccessClientXmlFile = "ObAccessClient.xml";
	
	/**
	 * Only the first matching member is used; its Value attribute names the list holding host and
	 * port.
	 */
	public static final String primaryServerNodeXPathQuery = "//ValList[@ListName='primary_server_list']/ValListMember";
	
	/**
	 * Key in both the input and returned host/port maps.
	 */
	public static final String host = "primaryOAMServerHost";
	
	public static final String port = "primaryOAMServerPort";
	
	public static final String node = "Node ";
	
	public static final String nodeNotFound = " could not be found";
	
	public static final String hostNodeNotFound = "Node for host could not be found";
	
	public static final String portNodeNotFound = "Node for port could not be found";	
	
	public static final String fileDoesNotExist = "File at specified location does not exist. Please check the path ";
	
	public static final String xmlFormatProblem = "Please check file is properly formatted.";
	
	public static final String fileIOProblem = "Make sure file is not corrupted.";
	
	public static final String possibleProblems = "Operation could not be completed. Reason might be one or more of the following problems";
	
	public static final String noProperties = "No properties have been specified for modification";
	
	/**
	 * Attribute read by getNodeValue and set by updateNode.
	 */
	public static final String value = "Value";
	
	public static final String listName = "ListName";	

}
