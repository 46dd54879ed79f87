/*
 * Device and app details for a log message. Gson writes each field under the single-letter key
 * given in its SerializedName, and toString lists every field by its Java name for debugging. A
 * field left null is omitted from Gson output by default and prints as 'null' in toString.
 */
package app.log.entity;

import com.google.gson.annotations.SerializedName;

public class BaseMsgEntity
{
	/**
	 * The one-letter keys are the wire format. Renaming a Java field is safe, but changing a key
	 * breaks readers of the JSON.
	 */
	@SerializedName("d")
	public String deviceModel;

	@SerializedName("n")
	public String deviceNetwork;

	@SerializedName("i")
	public String deviceId;

	@SerializedName("c")
	public String deviceLocale;

	@SerializedName("o")
	public String osName;

	@SerializedName("v")
	public String osVersion;

	@SerializedName("a")
	public String appVersion;

	@SerializedName("s")
	public String installId;

	@SerializedName("u")
	public String userId;

	/**
	 * Field values are appended without escaping, so a value that contains a quote makes the text
	 * ambiguous.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("BaseMsgEntity{");
		sb.append("deviceModel='").append(deviceModel).append('\'');
		sb.append(", deviceNetwork='").append(deviceNetwork).append('\'');
		sb.append(", deviceId='").append(deviceId).append('\'');
		sb.append(", deviceLocale='").append(deviceLocale).append('\'');
		sb.append(", osName='").append(osName).append('\'');
		sb.append(", osVersion='").append(osVersion).append('\'');
		sb.append(", appVersion='").append(appVersion).append('\'');
		sb.append(", installId='").append(installId).append('\'');
		sb.append(", userId='").append(userId).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
