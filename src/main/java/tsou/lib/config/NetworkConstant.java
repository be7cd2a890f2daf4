/*
 * Base address to which every server request path and image path is appended.
 */
package tsou.lib.config;

public class NetworkConstant {

	public static String sPortServe() {
		return "http://appserver.example/MobiSoftManage/";
	}
}
