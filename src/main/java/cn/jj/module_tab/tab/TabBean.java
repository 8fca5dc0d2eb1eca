package cn.jj.module_tab.tab;

/**
 * One tab of the script's tab JSON (fastjson bean): its ids, images, Lottie animations and the
 * bar's day/night backgrounds.
 */
public class TabBean {
    private String id;
    private String index;
    private String img;
    private String img_d;
    private String img_n;
    private String anim_in;
    private String anim_out;
    private String bgPath;
    private String nightBgPath;
    private int dayNightModel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_d() {
        return img_d;
    }

    public void setImg_d(String img_d) {
        this.img_d = img_d;
    }

    public String getImg_n() {
        return img_n;
    }

    public void setImg_n(String img_n) {
        this.img_n = img_n;
    }

    public String getAnim_in() {
        return anim_in;
    }

    public void setAnim_in(String anim_in) {
        this.anim_in = anim_in;
    }

    public String getAnim_out() {
        return anim_out;
    }

    public void setAnim_out(String anim_out) {
        this.anim_out = anim_out;
    }

    public String getBgPath() {
        return bgPath;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public String getNightBgPath() {
        return nightBgPath;
    }

    public void setNightBgPath(String nightBgPath) {
        this.nightBgPath = nightBgPath;
    }

    public int getDayNightModel() {
        return dayNightModel;
    }

    public void setDayNightModel(int dayNightModel) {
        this.dayNightModel = dayNightModel;
    }
}
