package cn.jj.LogPicker.jsonObj;

/**
 * 进入后台、退出等事件的参数：会话时间（毫秒）。
 */
public class JsonTimeslot {
	long timeslot;

	public JsonTimeslot(long timeslot) {
		this.timeslot = timeslot;
	}

	public long getTimeslot() {
		return timeslot;
	}
}
