/*
 * One log message for Gson serialization, with one-letter JSON keys. Each instance gets its own id
 * and creation timestamp when it is constructed. The other fields are public and are set by the
 * caller after construction.
 */
package app.log.entity;

import com.google.gson.annotations.SerializedName;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.UUID;

public class NormalMsgEntity {
  @SerializedName("f")
  public String function;
  @SerializedName("c")
  public String file;
  @SerializedName("n")
  public int line;
  @SerializedName("p")
  public int level;
  @SerializedName("l")
  public String label;
  @SerializedName("m")
  public String message;
  @SerializedName("d")
  public String metadata;
  /**
   * The key letters overlap with those in BaseMsgEntity, where "d" and "i" hold different fields,
   * so the two objects cannot share one flat JSON object.
   */
  @SerializedName("i")
  public final String id;
  @SerializedName("t")
  public final String timestamp;

  /**
   * id is a random UUID with its hyphens removed, which leaves 32 hex characters. timestamp is the
   * current instant moved to UTC and formatted by ZonedDateTime.toString, so it ends in Z.
   */
  public NormalMsgEntity() {
    super();
    id = (UUID.randomUUID().toString().replace("-", ""));
    timestamp = (ZonedDateTime
        .now()
        .withZoneSameInstant(ZoneOffset.UTC)
        .toString());
  }

  /**
   * line and level are numbers and are printed without quotes. All other fields are quoted,
   * including nulls.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("NormalMsgEntity{");
    sb.append("id='").append(id).append('\'');
    sb.append(", timestamp='").append(timestamp).append('\'');
    sb.append(", label='").append(label).append('\'');
    sb.append(", level=").append(level);
    sb.append(", file='").append(file).append('\'');
    sb.append(", function='").append(function).append('\'');
    sb.append(", line=").append(line);
    sb.append(", message='").append(message).append('\'');
    sb.append(", metadata='").append(metadata).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
