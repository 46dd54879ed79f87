package app.abtesting2;

import b.j.e.v.b_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @see TestItemEntity
 */
public class DebugConfig implements Serializable {

    @b_2("entityList")
    public List<TestItemEntity> entityList = new ArrayList<>();

    @b_2("abTestingList")
    public List<AbTestingEntity> abTestingList = new ArrayList<>();

    @b_2("enabled")
    public boolean enabled;

    public DebugConfig() {
        // A new config starts enabled, with empty lists.
        enabled = true;
    }
}
