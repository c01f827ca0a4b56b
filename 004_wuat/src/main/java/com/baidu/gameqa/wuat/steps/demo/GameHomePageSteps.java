/*
 * Drives one browser step: it parses the step parameter string, opens a fixed URL, logs how many
 * parameters were parsed, types the "searchkeyword" value into control Test01 and then clicks
 * Test02.
 */
package com.baidu.gameqa.wuat.steps.demo;

import com.baidu.gameqa.Gat.dataobject.WUATStepMethodDesc;
import com.baidu.gameqa.Gat.dataobject.stepparameter.WebUIStepParameter;
import com.baidu.gameqa.Gat.uia.webautomation.WebBrowser;
import com.baidu.gameqa.Gat.uia.webautomation.WebPage;
import com.baidu.gameqa.Gat.util.ParameterHelper;
import com.baidu.gameqa.Lib.common.SimpleLogger;

public class GameHomePageSteps {
    @WUATStepMethodDesc
    public void login(WebBrowser browser, WebPage pageInstance, String stepParameter) throws Exception{
       SimpleLogger.logInfo(this.getClass(),"start method login");
        // The parsed object supplies both the logged parameter count and the typed value.
        WebUIStepParameter wuiParameter = ParameterHelper.getWebUIStepParameter(stepParameter);
        String urlText = "http://www.baidu.com";
        browser.navigateTo(urlText,180);
        SimpleLogger.logInfo(getClass(),String.valueOf(wuiParameter.parameters.size()));
        // Text is entered before the click, so Test02 acts on the filled-in field.
        pageInstance.getWebControll("Test01").action("inputText").exec(wuiParameter.getValue("searchkeyword"));
        pageInstance.getWebControll("Test02").action("click").exec();
    }

}
