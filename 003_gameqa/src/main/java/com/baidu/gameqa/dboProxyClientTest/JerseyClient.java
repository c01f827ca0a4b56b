/*
 * Standalone manual check that calls the proxy's executeQuery endpoint on localhost directly
 * through the JAX-RS client, without MysqlProxy, and prints the request URI and the response body.
 */
package com.baidu.gameqa.dboProxyClientTest;

import com.baidu.gameqa.Lib.common.ConfigReader;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

public class JerseyClient {

	private String url = "http://localhost:8080/simple-service-webapp/webapi/myresource";

	public static void main(String[] args) {
		WebTarget target = ClientBuilder.newClient().
		target("http://localhost:8080").
		path("DBOProxyServer/webapi/mysql/executeQuery").
		queryParam("connectionString", ConfigReader.GetValue("proxyClient.properties", "connectionString")).
		queryParam("user", "test").
		queryParam("password", "PASSWORD").
		queryParam("commandText", "select * from wanba_game limit 5");
		
		Response response = target.request().acceptEncoding("UTF-8").get();
		
		String content = response.readEntity(String.class);
		// Printing the URI shows the encoded query string that was actually sent.
		System.out.println(target.getUri().toString());
		System.out.println(content);

	}

}
