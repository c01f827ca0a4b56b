/*
 * Declares an empty public class with no fields or methods.
 */
package com.baidu.gameqa.wuat.customizecontrolls.adminplatform;

public class NavigationTab{

}
