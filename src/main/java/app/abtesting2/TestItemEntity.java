/*
 * Describes one debug menu item. The item's type code, title, description, defaults, choices and
 * restart flag have Gson names. Display colour, click listener and action are transient, so Java
 * serialization skips them, and so does Gson by default. Static factories build action items (type
 * 3), switch items (type 2) and input items (type 4). The switch and input factories store the new
 * entity back into their listener, so that listener's onClick can read the entity's default value.
 * Equality and hashing depend on the title alone, so two items with the same title count as
 * duplicates in sets and lists.
 */
package app.abtesting2;

import com.normebex.NormeBex.R;

import app.debugitem.InputItemListener;
import app.debugitem.ItemClickListener;
import app.debugitem.SwitchItemListener;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @see DebugConfig
 */
public class TestItemEntity implements Serializable {

    @SerializedName("type")
    public int itemType;

    @SerializedName("title")
    public String title;

    @SerializedName("dec")
    public String description;

    @SerializedName("defaultBool")
    public boolean defaultBool;

    @SerializedName("defaultContent")
    public String defaultContent;

    @SerializedName("selectList")
    public List<String> selectList;

    @SerializedName("needImmediatelyRestartApp")
    public boolean restartRequired;

    public transient int textColor = R.color.black;

    public transient ItemClickListener clickListener;

    public transient Runnable action;

    /**
     * Stores each argument as given, with no checks or copies. Every factory below passes through
     * here.
     */
    public TestItemEntity(String title, int itemType, String defaultContent, List<String> selectList,
                          boolean defaultBool, String description,
                          int textColor, boolean restartRequired, ItemClickListener clickListener,
                          Runnable action) {
        this.title = title;
        this.itemType = itemType;
        this.defaultContent = defaultContent;
        this.selectList = selectList;
        this.defaultBool = defaultBool;
        this.description = description;
        this.textColor = textColor;
        this.restartRequired = restartRequired;
        this.clickListener = clickListener;
        this.action = action;
    }

    /**
     * The action item has type 3, no defaults or listener, and a black text colour. Only the
     * Runnable carries its behaviour.
     */
    public static TestItemEntity createActionItem(String title, Runnable action) {
        return new TestItemEntity(title, 3, null, null, false,
                null, R.color.black, false, null, action);
    }

    public static TestItemEntity createSwitchItem(String title, boolean defaultBool,
                                                  SwitchItemListener switchItemListener) {
        // Stores the listener as clickListener and also keeps it in the local parameter, so the
        // back-link below can be set on the concrete type.
        final TestItemEntity entity = new TestItemEntity(title, 2, null,
                null, defaultBool, null,
                R.color.black, false, switchItemListener, null);
        // Without this link, SwitchItemListener.onClick returns early and never reports
        // defaultBool. A null listener throws NullPointerException here.
        switchItemListener.entity = entity;
        return entity;
    }

    public static TestItemEntity createInputItem(String title, String defaultContent,
                                                 InputItemListener inputItemListener) {
        final TestItemEntity entity = new TestItemEntity(title, 4, defaultContent,
                null, false, null,
                R.color.black, false, inputItemListener, null);
        // Links the entity so that InputItemListener.onClick can hand defaultContent to onInput.
        inputItemListener.entity = entity;
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TestItemEntity)) return false;

        TestItemEntity that = (TestItemEntity) o;

        // Only the title is compared, matching hashCode. Items that differ in type or defaults but
        // share a title are therefore equal.
        return title.equals(that.title);
    }

    @Override
    public int hashCode() {
        return title != null ? title.hashCode() : 0;
    }


    @Override
    public String toString() {
        // Writes the type, then the description under the label describe, then the title under the
        // label configName.
        StringBuilder sb = new StringBuilder("TestItemEntity{");
        sb.append("type=").append(itemType);
        sb.append(", describe='");
        sb.append(description).append('\'')
                .append(", configName='");
        sb.append(title).append('}');
        return sb.toString();
    }
}
