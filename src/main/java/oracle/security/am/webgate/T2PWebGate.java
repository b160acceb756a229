package oracle.security.am.webgate;

import java.util.HashMap;
import java.util.Map;

/*
 * Main class that provides public APIs to update/read the primary OAM Server host and port
 * values in ObAccessClient.xml file.
 * 
 */

public class T2PWebGate {
	
	/*
	 * Public API to update primary OAM Server host and port value.
	 * 
	 * connectorRootDir - Connector server instance root directory path
	 * properties - Map containing 
	 * key->'primaryOAMServerHost', value-> host value
	 * key->'primaryOAMServerPort', value-> port value
	 * (both above keys and there corresponding values are a must)
	 * 
	 */
	
	public static boolean updateOAMServerHostPortValues(String connectorRootDir, Map<String, String> properties) {
		
		boolean success = false;
		
		// Both keys must be present. A missing one returns false before the file is read.
		if (properties == null || properties.isEmpty())
			return success;
		
		try {
						
			String hostValue = properties.get(Constants.host);			
			String portValue = properties.get(Constants.port);
			
			if (hostValue == null || portValue == null)
				return success;
			
			ObAccessClientParser.init(connectorRootDir);
			
			// The list name is spliced into both queries so they target the ValNameList the
			// primary member refers to.
			String primaryServerListName = ObAccessClientParser.getNodeValue(Constants.primaryServerNodeXPathQuery);			
			String hostXPathQuery = "//ValNameList[@ListName='" + primaryServerListName + "']" + "/NameValPair[@ParamName='host']";
			String portXPathQuery = "//ValNameList[@ListName='" + primaryServerListName + "']" + "/NameValPair[@ParamName='port']";
			
			// The old values are read before the update, because the updates overwrite the same
			// nodes.
			Map<String, String> hostPortMap = readOAMServerHostPortValues(connectorRootDir);
			String oldHostValue = hostPortMap.get(Constants.host);
			String oldPortValue = hostPortMap.get(Constants.port);
			
			boolean hostUpdateSuccess = ObAccessClientParser.updateNode(hostXPathQuery, hostValue);
			// The port is updated only after the host update succeeds.
			boolean portUpdateSuccess = hostUpdateSuccess && ObAccessClientParser.updateNode(portXPathQuery, portValue);
			// A host set without its port is put back, so the shared document keeps no half update.
			if (hostUpdateSuccess && !portUpdateSuccess)
				ObAccessClientParser.updateNode(hostXPathQuery, oldHostValue);
			
			if (hostUpdateSuccess && portUpdateSuccess) {
								
				// This keeps a list name that embeds host or port in step. For example, "a-1" with
				// old host "a" and new host "b" becomes "b-1".
				String newListName = primaryServerListName.replace(oldHostValue, hostValue).replace(oldPortValue, portValue); 
				if (!primaryServerListName.equals(newListName)) {					
					// Both the member Value and the ListName are renamed so the reference still
					// resolves. The ListName query uses the old name because that attribute is
					// still unchanged.
					ObAccessClientParser.updateNode(Constants.primaryServerNodeXPathQuery, newListName);
					ObAccessClientParser.updateNodeListName("//ValNameList[@ListName='" + primaryServerListName + "']", newListName);
				}
				
				// The file is written only when both host and port were updated.
				boolean transformed = ObAccessClientParser.transformDoc();			
				if (transformed)
					success = true;
			}
			
		} catch(Exception ex) {
			
			// Any exception is reported as false after the stack trace is printed.
			success = false;
			
			ex.printStackTrace();
		}
		
		return success;
	}
		
	/*
	 * Public API to read primary OAM Server host and port value.
	 * 
	 * connectorRootDir - Connector server instance root directory path
	 * 
	 * returns Java Map instance with 
	 * key->'primaryOAMServerHost', value-> primary OAM Server host value
	 * key->'primaryOAMServerPort', value-> primary OAM Server port value
	 * 
	 */
	
	public static Map<String, String> readOAMServerHostPortValues(String connectorRootDir) {		
		
		// Values that are not found are left out rather than stored as null. After an exception,
		// the map holds whatever was read before it.
		Map<String, String> hostPortMap = new HashMap<String, String>();		
		
		try {
			
			ObAccessClientParser.init(connectorRootDir);
			String primaryServerListName = ObAccessClientParser.getNodeValue(Constants.primaryServerNodeXPathQuery);			
			String hostXPathQuery = "//ValNameList[@ListName='" + primaryServerListName + "']" + "/NameValPair[@ParamName='host']";
			String portXPathQuery = "//ValNameList[@ListName='" + primaryServerListName + "']" + "/NameValPair[@ParamName='port']";
					
			String hostVal = ObAccessClientParser.getNodeValue(hostXPathQuery);		
			if (hostVal != null)
				hostPortMap.put(Constants.host, hostVal);
			
			String portVal = ObAccessClientParser.getNodeValue(portXPathQuery);
			if (portVal != null)
				hostPortMap.put(Constants.port, portVal);
					
		} catch (Exception e) {
			
			e.printStackTrace();
		}		
		
		return hostPortMap;
	}
	
}
