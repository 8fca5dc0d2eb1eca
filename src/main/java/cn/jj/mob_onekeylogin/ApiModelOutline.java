/*
 * Declares an empty final class with no fields or methods.
 */
package cn.jj.mob_onekeylogin;

public final class ApiModelOutline {
}
