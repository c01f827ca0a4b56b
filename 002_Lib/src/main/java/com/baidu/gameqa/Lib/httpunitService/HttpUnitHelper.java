package com.baidu.gameqa.Lib.httpunitService;

import com.meterware.httpunit.GetMethodWebRequest;
import com.meterware.httpunit.PostMethodWebRequest;
import com.meterware.httpunit.WebConversation;
import com.meterware.httpunit.WebRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper for HTTPUnit API
 * 
 * 
 */
public class HttpUnitHelper {

	// WebConversation under current session.
	private static WebConversation currentConversation = null;

	// static helper, no instances
	private HttpUnitHelper() {
	}

	/**
	 * return the shared WebConversation, creating it on first use.
	 * 
	 * @return WebConversation
	 */
	public static WebConversation createConversation() {

		// Every caller gets the same conversation, so session state carries over between requests.
		if (currentConversation != null)
			return currentConversation;

		currentConversation = new WebConversation();

		return currentConversation;
	}

	/**
	 * create web request
	 * 
	 * @param url
	 * @param method
	 * @return request
	 */
	public static WebRequest createWebRequest(String url, String method) {
		WebRequest request = null;

		Integer actionNum = 0;

		// Matching is case-sensitive, and a null method throws NullPointerException here.
		if (method.equals("GET")) {
			actionNum = 1;
		} else if (method.equals("POST")) {
			actionNum = 2;
		}

		// Any other method string falls through to default, so callers get null.
		switch (actionNum) {
		case 1:
			request = new GetMethodWebRequest(url);
			break;
		case 2:
			request = new PostMethodWebRequest(url);
			break;
		default:
			break;
		}

		return request;
	}

	/**
	 * Set parameters for request
	 * 
	 * @param request
	 * @param parmsdict
	 */
	public static void setParameters(WebRequest request, HashMap<String, String> parmsdict) {
		for (Map.Entry<String, String> entry : parmsdict.entrySet()) {
			// A null key or value throws NullPointerException.
			request.setParameter(entry.getKey().toString(), entry.getValue().toString());
		}
	}
}
