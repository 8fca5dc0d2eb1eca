/*
 * Stand-in for the chinaums Unify pay request (com.chinaums.pppay.unify.UnifyPayRequest); the SDK
 * isn't served.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
