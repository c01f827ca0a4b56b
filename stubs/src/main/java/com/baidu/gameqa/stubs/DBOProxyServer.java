package com.baidu.gameqa.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 * Stand-in for DBOProxyServer, the database proxy program that MysqlProxy calls, which this repository
 * does not hold: runs commandText on a JDBC connection made from the request's parameters.
 */
public class DBOProxyServer {

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/DBOProxyServer/webapi/mysql/executeQuery", exchange -> handle(exchange, true));
		server.createContext("/DBOProxyServer/webapi/mysql/executeNoneQuery", exchange -> handle(exchange, false));
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange, boolean isQuery) throws IOException {
		HashMap<String, String> query = new HashMap<String, String>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
		}
		int status = 200;
		StringBuilder body = new StringBuilder();
		try (Connection connection = DriverManager.getConnection(query.get("connectionString"), query.get("user"), query.get("password"));
				Statement statement = connection.createStatement()) {
			if (isQuery) {
				ResultSet rows = statement.executeQuery(query.get("commandText"));
				int columns = rows.getMetaData().getColumnCount();
				body.append('[');
				while (rows.next()) {
					body.append(body.length() > 1 ? ",[" : "[");
					for (int i = 1; i <= columns; i++) {
						body.append(i > 1 ? "," : "").append(toJson(rows.getString(i)));
					}
					body.append(']');
				}
				body.append(']');
			} else {
				body.append(statement.executeUpdate(query.get("commandText")));
			}
		} catch (SQLException ex) {
			status = 500;
			body.setLength(0);
			body.append(ex.getMessage());
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static String toJson(String value) {
		if (value == null) {
			return "null";
		}
		StringBuilder text = new StringBuilder("\"");
		for (char c : value.toCharArray()) {
			text.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return text.append('"').toString();
	}
}
