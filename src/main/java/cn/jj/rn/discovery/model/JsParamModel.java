package cn.jj.rn.discovery.model;

/**
 * A request to open a view (type 1001): which view, and its parameters as JSON.
 */
public class JsParamModel {
    private String targetView;
    private String paramValue;

    public String getTargetView() {
        return targetView;
    }

    public void setTargetView(String targetView) {
        this.targetView = targetView;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
