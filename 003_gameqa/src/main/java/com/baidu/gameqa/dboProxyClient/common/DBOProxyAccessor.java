/*
 * Builds and sends one HTTP GET to the proxy server and returns the response body as a string. The
 * base address comes from the proxyServer key in proxyClient.properties, with urlPath appended and
 * each map entry added as a query parameter. The three shorter overloads forward to the
 * four-argument form, passing null for what they omit. Each call creates its own client and closes
 * it in finally, even when the request throws.
 */
package com.baidu.gameqa.dboProxyClient.common;

import com.baidu.gameqa.Lib.common.ConfigReader;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

public class DBOProxyAccessor {

	public static String getResponse(String urlPath, String accept){
		return getResponse(urlPath, accept, null, null);
	}
	
	public static String getResponse(String urlPath, String accept, HashMap<String, String> requestParams){
		return getResponse(urlPath, accept, null, requestParams);
	}
	
	public static String getResponse(String urlPath, String accept, String acceptEncoding){
		return getResponse(urlPath, accept, acceptEncoding, null);
	}
	
	public static String getResponse(String urlPath, String accept, String acceptEncoding, HashMap<String, String> requestParams){
		String result = null;
		Invocation.Builder request;
		Client client = ClientBuilder.newClient();
		WebTarget target = client.
				target(ConfigReader.GetValue("proxyClient.properties", "proxyServer")).path(urlPath);
		if (requestParams != null) {
			target = DBOProxyAccessor.setRequestParameters(target, requestParams);
		}
		// A null or empty accept leaves the request without an explicit media type.
		if (accept !=null && !accept.isEmpty()) {
			request = target.request(accept);
		}
		else {
			request = target.request();
		}
		if (acceptEncoding !=null && !acceptEncoding.isEmpty()) {
			request = request.acceptEncoding(acceptEncoding);
		}
		try {
			Response response = request.get();
			result = response.readEntity(String.class);
		} finally {
			client.close();
		}
		return result;
	}
	
	/**
	 * Parameters are added in HashMap iteration order, which is unspecified; queryParam returns a
	 * new target, hence the reassignment.
	 */
	private static WebTarget setRequestParameters(WebTarget target, HashMap<String, String> requestParams) {
		if (requestParams == null) {
			return target;
		}
		for(Map.Entry<String, String> entry : requestParams.entrySet()){
		    target=target.queryParam(entry.getKey().toString(), entry.getValue().toString());
		}
		return target;
	}

}
