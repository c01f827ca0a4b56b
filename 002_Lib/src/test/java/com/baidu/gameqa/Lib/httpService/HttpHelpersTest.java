/*
 * Tests HttpClientHelper and HttpUnitHelper against a local JDK HttpServer. The /echo path answers
 * with the method, the query and the body joined by single spaces. The /moved path redirects to
 * /echo with status 302.
 */
package com.baidu.gameqa.Lib.httpService;

import static org.testng.Assert.*;

import com.baidu.gameqa.Lib.httpclientService.HttpClientHelper;
import com.baidu.gameqa.Lib.httpunitService.HttpUnitHelper;
import com.meterware.httpunit.WebRequest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class HttpHelpersTest {
	HttpServer server;
	String base;

	@BeforeClass
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back when base is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			// A GET with no query and no body gives "GET null ", because getQuery returns null and
			// the body is empty.
			byte[] text = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
					+ new String(exchange.getRequestBody().readAllBytes())).getBytes();
			exchange.sendResponseHeaders(200, text.length);
			exchange.getResponseBody().write(text);
			exchange.close();
		});
		server.createContext("/moved", exchange -> {
			exchange.getResponseHeaders().add("Location", "/echo");
			// A length of -1 tells HttpServer that the response has no body.
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void httpClientSendsGetOrPostAndRecordsRedirects() throws Exception {
		// With false the helper sends a POST that keeps the query and has an empty body, so the
		// reply is "POST a=1 ".
		assertEquals(HttpClientHelper.getResponseText(base + "/echo?a=1", false), "POST a=1 ");
		// With true the helper sends a GET and follows the 302; the redirect leaves no query on
		// the URL, so the query shows as null.
		assertEquals(HttpClientHelper.getResponseText(base + "/moved", true), "GET null ");
		// The single hop to /echo is recorded as an absolute URI.
		assertEquals(HttpClientHelper.getRedrectURL(), Arrays.asList(URI.create(base + "/echo")));
	}

	@Test
	public void httpUnitSendsParametersThroughSharedConversation() throws Exception {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("name", "value");
		WebRequest get = HttpUnitHelper.createWebRequest(base + "/echo", "GET");
		HttpUnitHelper.setParameters(get, parameters);
		WebRequest post = HttpUnitHelper.createWebRequest(base + "/echo", "POST");
		HttpUnitHelper.setParameters(post, parameters);
		// createConversation returns the same object every time, so both requests share one
		// conversation.
		assertSame(HttpUnitHelper.createConversation(), HttpUnitHelper.createConversation());
		// GET parameters travel in the query string, while the POST below sends them in the body
		// and leaves the query null.
		assertEquals(HttpUnitHelper.createConversation().getResponse(get).getText(), "GET name=value ");
		assertEquals(HttpUnitHelper.createConversation().getResponse(post).getText(), "POST null name=value");
		// A method other than GET or POST gives null instead of a request.
		assertNull(HttpUnitHelper.createWebRequest(base + "/echo", "PUT"));
	}
}
