package com.baidu.gameqa.wuat.steps.demo;

import static org.testng.Assert.*;

import com.baidu.gameqa.Gat.uia.webautomation.WebBrowser;
import com.baidu.gameqa.Gat.uia.webautomation.WebPage;
import com.baidu.gameqa.Gat.util.GlobalConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.testng.annotations.Test;

public class GameHomePageStepsTest {

	@Test
	public void loginSearchesForKeyword() throws Exception {
		BlockingQueue<String> searches = new LinkedBlockingQueue<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
		// Every path returns the same form page; only /s is also recorded.
		server.createContext("/", exchange -> {
			if (exchange.getRequestURI().getPath().equals("/s")) {
				searches.add(exchange.getRequestURI().getQuery());
			}
			byte[] page = "<form action='/s'><input id='kw' name='wd'><input type='submit' id='su'></form>".getBytes();
			exchange.getResponseHeaders().add("Content-Type", "text/html");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		Files.writeString(Paths.get("Login.xml"), "<StepParameters><StepParameter ID='login01'><Parameter Name='searchkeyword' Value='game'/></StepParameter></StepParameters>");
		// The step reads searchkeyword for login01 from this file, so the submitted query should
		// be "wd=game".
		GlobalConfig.setStepsParameterFilePath("Login.xml");
		WebBrowser browser = new WebBrowser();
		try {
			new GameHomePageSteps().login(browser, new WebPage(browser, "GameHomePage"), "login01");
			// poll waits up to 30 seconds and returns null if no search arrives, which fails the
			// assertion.
			assertEquals(searches.poll(30, TimeUnit.SECONDS), "wd=game");
		} finally {
			// Quitting in finally ends Chrome and frees the port even when the assertion fails.
			browser.quit();
			server.stop(0);
		}
	}
}
