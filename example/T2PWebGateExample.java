/*
 * Command-line driver for T2PWebGate. With three arguments it applies HOST and PORT under ROOT and
 * prints the update's result. It then always reads and prints the values, so the printed map shows
 * the state after any update.
 */
import java.util.HashMap;
import java.util.Map;

import oracle.security.am.webgate.Constants;
import oracle.security.am.webgate.T2PWebGate;

/*
 * Example: prints the primary server host and port under ROOT, or sets them to HOST and PORT.
 * 
 * java -cp target/classes example/T2PWebGateExample.java ROOT [HOST PORT]
 */

public class T2PWebGateExample {
	
	public static void main(String[] args) {
		
		// Only one or three arguments are accepted, so a HOST without a PORT stops here with exit
		// status 2.
		if (args.length != 1 && args.length != 3) {
			System.err.println("usage: T2PWebGateExample ROOT [HOST PORT]");
			System.exit(2);
		}
		
		if (args.length == 3) {
			Map<String, String> properties = new HashMap<String, String>();
			properties.put(Constants.host, args[1]);
			properties.put(Constants.port, args[2]);
			System.out.println(T2PWebGate.updateOAMServerHostPortValues(args[0], properties));
		}
		
		System.out.println(T2PWebGate.readOAMServerHostPortValues(args[0]));
	}
}
