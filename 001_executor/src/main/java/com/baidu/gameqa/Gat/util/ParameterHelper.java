/*
 * Reads XML data files. getElementByID parses the whole file and returns the first element with
 * the given tag and ID. getWebUIStepParameter applies it to the step-parameter file named in
 * GlobalConfig and collects that element's Parameter Name/Value pairs.
 */
package com.baidu.gameqa.Gat.util;

import com.baidu.gameqa.Gat.dataobject.stepparameter.WebUIStepParameter;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 读取XML数据文件中的步骤参数
 */
public class ParameterHelper {

	/**
	 * 从GlobalConfig指向的步骤参数文件中读取指定ID的参数
	 */
	public static WebUIStepParameter getWebUIStepParameter(String stepParameterID) throws Exception {
		WebUIStepParameter stepParameter = new WebUIStepParameter();
		// If no StepParameter has this ID, the result is null and the next line throws a
		// NullPointerException.
		Element element = getElementByID(GlobalConfig.getStepsParameterFilePath(), "StepParameter", stepParameterID);
		NodeList parameters = element.getElementsByTagName("Parameter");
		for (int i = 0; i < parameters.getLength(); i++) {
			Element parameter = (Element) parameters.item(i);
			// When two Parameters share a Name, the later one replaces the earlier in the map.
			stepParameter.parameters.put(parameter.getAttribute("Name"), parameter.getAttribute("Value"));
		}
		return stepParameter;
	}

	/**
	 * @return the first element named tagName whose ID attribute is id, or null
	 */
	public static Element getElementByID(String filePath, String tagName, String id) throws Exception {
		// The file is parsed anew on every call, so edits made between calls are seen; nothing is
		// cached.
		NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(filePath)).getElementsByTagName(tagName);
		for (int i = 0; i < elements.getLength(); i++) {
			// The ID match is exact and case-sensitive, and the first match in document order
			// wins.
			if (((Element) elements.item(i)).getAttribute("ID").equals(id)) {
				return (Element) elements.item(i);
			}
		}
		return null;
	}
}
