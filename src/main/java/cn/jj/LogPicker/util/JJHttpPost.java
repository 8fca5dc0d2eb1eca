package cn.jj.LogPicker.util;

/**
 * JJHttp 在 init 时创建的 POST 发送器；请求本身由 JJHttp 通过 AsyncHttpClient 发出。
 */
public class JJHttpPost {
}
