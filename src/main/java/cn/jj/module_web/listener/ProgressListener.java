package cn.jj.module_web.listener;

/**
 * 文件上传结束：result 为 "1" 成功，"0" 失败
 */
public interface ProgressListener {
    void transferFinished(String result, String fileName);
}
