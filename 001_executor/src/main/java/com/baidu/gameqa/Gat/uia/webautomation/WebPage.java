/*
 * Finds page controls by name. Each name's XPath is read from "pageName.properties" on the
 * classpath and looked up in the browser's current page. The returned control then performs the
 * single action chosen for it.
 */
package com.baidu.gameqa.Gat.uia.webautomation;

import com.baidu.gameqa.Lib.common.ConfigReader;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * 页面：控件名到XPath的对应关系在"页面名.properties"中
 */
public class WebPage {
	private WebBrowser browser;
	private String pageName;

	public WebPage(WebBrowser browser, String pageName) {
		this.browser = browser;
		this.pageName = pageName;
	}

	public WebControll getWebControll(String controllName) {
		// For page "GameHomePage" the XPath comes from GameHomePage.properties; findElement throws
		// if nothing matches, and the lookup is repeated on every call.
		return new WebControll(browser.driver.findElement(By.xpath(ConfigReader.GetValue(pageName + ".properties", controllName))));
	}

	/**
	 * 页面控件，action选定操作后由exec执行："inputText"输入第一个值，"click"点击
	 */
	public static class WebControll {
		private WebElement element;
		private String actionName;

		WebControll(WebElement element) {
			this.element = element;
		}

		public WebControll action(String actionName) {
			this.actionName = actionName;
			return this;
		}

		public void exec(String... values) {
			// action must be called before exec, otherwise actionName is null and equals throws;
			// any other action name does nothing, and "inputText" needs at least one value.
			if (actionName.equals("inputText")) {
				element.sendKeys(values[0]);
			} else if (actionName.equals("click")) {
				element.click();
			}
		}
	}
}
