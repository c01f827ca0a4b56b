package com.baidu.gameqa.Lib.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * 读取classpath上的properties配置文件
 */
public class ConfigReader {

	/**
	 * @return the key's value, or null when the file lacks it
	 */
	public static String GetValue(String fileName, String key) {
		Properties properties = new Properties();
		try (InputStream stream = ConfigReader.class.getClassLoader().getResourceAsStream(fileName)) {
			properties.load(stream);
		} catch (IOException ex) {
			throw new UncheckedIOException(fileName, ex);
		}
		return properties.getProperty(key);
	}
}
