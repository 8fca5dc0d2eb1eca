/*
 * Records one user operation as a plain bean: a screen position on three float axes plus a long
 * time value. It has no @JSONField annotations, so if fastjson serialises it, the keys come from
 * the getter names and not from fixed names.
 */
package cn.jj.LogPicker.jsonObj;

public class JsonOperation {
	String operation;

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public float getScreen_x() {
		return screen_x;
	}

	public void setScreen_x(float screen_x) {
		this.screen_x = screen_x;
	}

	public float getScreen_y() {
		return screen_y;
	}

	public void setScreen_y(float screen_y) {
		this.screen_y = screen_y;
	}

	public float getScreen_z() {
		return screen_z;
	}

	public void setScreen_z(float screen_z) {
		this.screen_z = screen_z;
	}

	public long getTimeslot() {
		return timeslot;
	}

	public void setTimeslot(long timeslot) {
		this.timeslot = timeslot;
	}

	float screen_x;
	float screen_y;
	float screen_z;
	long  timeslot;
	public JsonOperation(String operation, float screen_x, float screen_y,
			float screen_z, long timeslot) {
		super();
		this.operation = operation;
		this.screen_x = screen_x;
		this.screen_y = screen_y;
		this.screen_z = screen_z;
		this.timeslot = timeslot;
	}
}
