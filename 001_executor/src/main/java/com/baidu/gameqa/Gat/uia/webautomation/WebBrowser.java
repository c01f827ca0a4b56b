/*
 * Drives one Chrome session through Selenium. The constructor reads browserArguments and
 * chromeDriverPath from GlobalConfig.properties and starts the browser. WebPage uses the driver
 * field to find elements, and quit ends the session.
 */
package com.baidu.gameqa.Gat.uia.webautomation;

import com.baidu.gameqa.Lib.common.ConfigReader;

import java.io.File;
import java.time.Duration;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;

/**
 * Chromium浏览器，通过Selenium和GlobalConfig.properties中设置的chromedriver驱动
 */
public class WebBrowser {
	/**
	 * Package-private so that WebPage, in the same package, can reach the driver.
	 */
	WebDriver driver;

	public WebBrowser() {
		ChromeOptions options = new ChromeOptions();
		// The value is comma-separated, so "--headless,--no-sandbox" becomes two arguments; if the
		// key is missing, GetValue returns null and split throws.
		options.addArguments(ConfigReader.GetValue("GlobalConfig.properties", "browserArguments").split(","));
		ChromeDriverService service = new ChromeDriverService.Builder()
				.usingDriverExecutable(new File(ConfigReader.GetValue("GlobalConfig.properties", "chromeDriverPath"))).build();
		driver = new ChromeDriver(service, options);
	}

	/**
	 * 打开页面，页面须在timeoutSeconds秒内加载完成
	 */
	public void navigateTo(String url, int timeoutSeconds) {
		// The page-load timeout stays set on the session for later navigations; get throws if
		// loading takes longer.
		driver.manage().timeouts().pageLoadTimeout(Duration.ofSeconds(timeoutSeconds));
		driver.get(url);
	}

	public void quit() {
		driver.quit();
	}
}
