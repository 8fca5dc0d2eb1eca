/*
 * Callback reporting whether an initialization attempt succeeded.
 */
package cn.jj.csj_ad;

public interface OnInitListener {
    void onInit(boolean success);
}
