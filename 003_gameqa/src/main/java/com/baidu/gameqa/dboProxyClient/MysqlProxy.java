/*
 * Sends SQL commands to a remote proxy over HTTP GET through DBOProxyAccessor. Query results
 * arrive as a JSON array and are turned into nested lists, while statement responses are returned
 * as raw text. On failure each method logs the exception; executeQuery then returns null and
 * executeNoneQuery returns text prefixed with "#Error".
 */
package com.baidu.gameqa.dboProxyClient;

import com.baidu.gameqa.Lib.common.SimpleLogger;
import com.baidu.gameqa.dboProxyClient.common.DBOProxyAccessor;

import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;

public class MysqlProxy {

	private final String executeQueryurlPath = "DBOProxyServer/webapi/mysql/executeQuery";
	private final String executeNoneQueryurlPath = "DBOProxyServer/webapi/mysql/executeNoneQuery";

	public List<List<String>> executeQuery(HashMap<String, String> query) {
		List<List<String>> result = null;
		try {
			String listJson = DBOProxyAccessor.getResponse(executeQueryurlPath,
					null, query);
			// The cast is unchecked, so the element types of the parsed JSON are not verified
			// here.
			@SuppressWarnings("unchecked")
			List<List<String>> list = JSONArray.toList(JSONArray
					.fromObject(listJson));
			result = list;
		} catch (Exception ex) {
			SimpleLogger.logError(getClass(), ex);
		}
		return result;
	}

	public String executeNoneQuery(HashMap<String, String> query) {
		// Starts empty so that when the request throws, the appended error text is the whole
		// result.
		String result = "";
		try {
			result = DBOProxyAccessor.getResponse(executeNoneQueryurlPath,
					null, query);
		} catch (Exception ex) {
			SimpleLogger.logError(getClass(), ex);
			// failures are reported to the caller as an "#Error"-prefixed message
			result += "#Error" + ex.getMessage();
		}
		return result;
	}

}
