/*
 * Declares an empty class with no fields or methods.
 */
package cn.jj.module_base.base;

public class BaseCookie {

}
