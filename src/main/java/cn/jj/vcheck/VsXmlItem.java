/*
 * Plain holder for one LastVersion entry of the update response, with every field kept as the raw
 * text read by VsXmlParser.
 */
package cn.jj.vcheck;

public class VsXmlItem {

	// 返回标签
	public static String APKVERSION = "VersionID";

	public static String ADDRESS = "FileURL";

	// =========================
	// VersionID 版本号
	// HashCode 文件的Hash码
	// FileSize 文件的大小
	// FileURL 文件地址
	// Comment 升级日志
	// =========================

	// 整数类型
	public String VersionID;

	// 字符串类型
	public String FileURL;

	public String HashCode;

	public String FileSize;

	public String Comment;

	public String Compulsory;

	public String getFileURL() {
		return FileURL;
	}

	public void setFileURL(String fileURL) {
		FileURL = fileURL;
	}

	/**
	 * VersionID must contain only an integer, since VsAlertDialog parses it with Integer.valueOf
	 * and abandons the check otherwise.
	 */
	public String getVersionID() {
		return VersionID;
	}

	public void setVersionID(String versionID) {
		VersionID = versionID;
	}

	public String getFileSize() {
		return FileSize;
	}

	public void setFileSize(String fileSize) {
		FileSize = fileSize;
	}

	public String getHashCode() {
		return HashCode;
	}

	public void setHashCode(String hashCode) {
		HashCode = hashCode;
	}

	public String getCompulsory() {
		return Compulsory;
	}

	public void setCompulsory(String compulsory) {
		Compulsory = compulsory;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}
}
