/*
 * Sends a bodiless GET or POST to a URL and returns the response body as text, with one shared
 * client and one shared context for every call. Because the context is reused, the redirect list
 * read afterwards belongs to the latest request.
 */
package com.baidu.gameqa.Lib.httpclientService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public class HttpClientHelper {
	// shared across requests so the redirect locations of the last request can be read
	private static HttpClientContext context;
	private static CloseableHttpClient httpclient;
	static {
		context = HttpClientContext.create();
		httpclient = HttpClients.createDefault();
	}

	/**
	 * useGet is unboxed, so a null Boolean throws NullPointerException; true selects GET, false
	 * POST.
	 */
	public static String getResponseText(String url, Boolean useGet)
			throws Exception {
		String text = "";
		if (useGet) {
			text = getResponseText(getmethod(url));
		} else {
			text = getResponseText(postmethod(url));
		}
		return text;
	}

	public static List<URI> getRedrectURL() {
		return context.getRedirectLocations();
	}

	private static CloseableHttpResponse getmethod(String url)
			throws ClientProtocolException, Exception {
		HttpGet httpget = new HttpGet(url);
		return httpclient.execute(httpget, context);
	}

	private static CloseableHttpResponse postmethod(String url)
			throws ClientProtocolException, Exception {
		HttpPost httppost = new HttpPost(url);
		return httpclient.execute(httppost, context);
	}

	private static String getResponseText(CloseableHttpResponse response)
			throws Exception {
		String line = "";
		StringBuilder resultStr = new StringBuilder();
		try {
        // Decodes with the platform's default charset, not any charset the response declares.
        BufferedReader reader = new BufferedReader(new InputStreamReader(
        		response.getEntity().getContent()));
        // readLine drops line terminators, so lines join with no separator; for example "a\nb"
        // comes back as "ab".
        while ((line = reader.readLine()) != null) {
            resultStr.append(line);
        }
		} finally {
		// Closing in finally releases the connection to the shared client even when reading fails.
		response.close();
		}
		return resultStr.toString();
	}
}
