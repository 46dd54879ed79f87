/*
 * Serializable debug configuration with Gson field names: a list of test items, a list of A/B
 * testing entities, and an enabled flag that the constructor sets to true.
 */
package app.abtesting2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @see TestItemEntity
 */
public class DebugConfig implements Serializable {

    @SerializedName("entityList")
    public List<TestItemEntity> entityList = new ArrayList<>();

    @SerializedName("abTestingList")
    public List<AbTestingEntity> abTestingList = new ArrayList<>();

    @SerializedName("enabled")
    public boolean enabled;

    public DebugConfig() {
        enabled = true;
    }
}
