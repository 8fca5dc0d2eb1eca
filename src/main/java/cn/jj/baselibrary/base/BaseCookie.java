package cn.jj.baselibrary.base;

/**
 * Declares no members, so its instances carry no state.
 */
public class BaseCookie {

}
