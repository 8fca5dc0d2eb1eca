/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package cn.jj.weblibrary.Activity;

public class MainActivity {


}
